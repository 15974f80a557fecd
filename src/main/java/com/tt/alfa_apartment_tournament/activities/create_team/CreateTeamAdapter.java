package com.tt.alfa_apartment_tournament.activities.create_team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoBoldEditText;

/**
 * Shows one editable row per player and writes each row's text back into the array passed in,
 * which is the activity's own array.
 */
public class CreateTeamAdapter extends RecyclerView.Adapter<CreateTeamAdapter.ViewHolder> {

    private String[] mDataset;
    int noOfPlayers;
    Context context;
    /**
     * Shared by all rows: after the first keystroke in any row, later binds set the stored value
     * as text instead of as a hint.
     */
    boolean isHint = true;

    public CreateTeamAdapter(Context context, String[] myDataset, int noOfPlayers) {
        this.context = context;
        mDataset = myDataset;
        this.noOfPlayers = noOfPlayers;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        RobotoBoldEditText etPlayerName;
        RelativeLayout wholeLayout;
        public MyCustomEditTextListener myCustomEditTextListener;

        public ViewHolder(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);

            etPlayerName = (RobotoBoldEditText) itemView.findViewById(R.id.etPlayerName);
            wholeLayout = (RelativeLayout) itemView.findViewById(R.id.wholeLayout);

            this.myCustomEditTextListener = myCustomEditTextListener;
            etPlayerName.addTextChangedListener(myCustomEditTextListener);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_team_member, parent, false);

        // Each holder keeps one listener for its lifetime; only the listener's position changes
        // when the holder is rebound.
        ViewHolder vh = new ViewHolder(view, new MyCustomEditTextListener());
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // update the adapter to reflect the new position for the view
        // we are currently displaying
        holder.myCustomEditTextListener.updatePosition(position);

        // The position must already be updated because setText below fires onTextChanged, which
        // writes into the slot at the listener's current position.
        if (null != mDataset[position]) {
            if (isHint) {
                holder.etPlayerName.setHint(mDataset[position]);
            } else {
                holder.etPlayerName.setText(mDataset[position]);
            }

            // Odd positions (the second, fourth player and so on) get a 100 px left indent, and
            // even ones none, also when the holder showed an odd row before.
            if (position % 2 != 0) {
                holder.wholeLayout.setPadding(100, 0, 0, 0);
            } else {
                holder.wholeLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Must not exceed mDataset.length, or binding would index past the end of the array.
        return noOfPlayers;
    }

    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            isHint = false;
            // Stores the field's whole current text in the slot of the row being shown.
            mDataset[position] = charSequence.toString();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
