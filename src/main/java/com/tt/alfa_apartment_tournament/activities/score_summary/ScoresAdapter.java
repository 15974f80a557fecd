/*
 * Binds each game of a round to one row of a score list and, on a tap, opens the game's photo
 * screen with the game's id. The score card type given at construction picks the layout for every
 * row. "1" gives a row with two nested horizontal lists, one per team, both fed from the same
 * score entries. Any other value gives a row with text scores. The view holder looks up only the
 * views of the chosen layout, so its test on the type must match the one in onCreateViewHolder.
 * Taps on the row and on items of either nested list all lead to the same detail screen.
 */
package com.tt.alfa_apartment_tournament.activities.score_summary;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.activities.game_photos.GamePhotos;
import com.tt.alfa_apartment_tournament.api.response_model.ScoresSummaryResponse;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightTextView;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor; a null list gives an item count of zero.
     */
    List<ScoresSummaryResponse.Game> scoresArray = new ArrayList<>();
    Context context;
    /**
     * Decides layout and binding for all rows, compared as a string against "1" and "2".
     */
    String score_card_type;
    View view;
    /**
     * Shared by all holders: each new holder of the common layout replaces both with its own
     * managers, so they refer only to the last holder built.
     */
    LinearLayoutManager layoutManager_One, layoutManager_Two;
    /**
     * These hold the adapters of the most recently bound row only; each row's nested lists keep
     * their own adapter.
     */
    TeamOneScoreAdapter teamOneAdapter;
    TeamTwoScoreAdapter teamTwoAdapter;
    String sportId;

    /**
     * One detector serves both nested lists of every row. Its single-tap callback returns true,
     * and that is what lets the intercept handlers tell a tap from a scroll.
     */
    final GestureDetector mGestureDetector;

    public ScoresAdapter(List<ScoresSummaryResponse.Game> scoresArray, Context mContext, String score_card_type) {
        // Detects single taps on the nested score lists; built before the context field is set
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        this.scoresArray = scoresArray;
        this.context = mContext;
        this.score_card_type = score_card_type;

        sportId = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_SPORT_ID, "");
    }

    @Override
    public ScoresAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (score_card_type.equals("1")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_common, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_cricket, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ScoresAdapter.ViewHolder holder, int position) {
        // A null game leaves the holder as it was, so a recycled holder keeps showing whatever it
        // last held.
        if (scoresArray.get(position) != null) {
            final ScoresSummaryResponse.Game params = scoresArray.get(position);
            if (params != null) {

                holder.tvTeam_One_Name.setText(params.getTeam1Name());
                holder.tvTeam_two_Name.setText(params.getTeam2Name());

                // The winner position is compared as a string. "1" marks team one and "2" marks
                // team two. Any other value shows neither image.
                holder.img_OneWinner.setVisibility(View.INVISIBLE);
                holder.img_twoWinner.setVisibility(View.INVISIBLE);
                if (params.getWinnerPosition().equals("1")) {
                    holder.img_OneWinner.setVisibility(View.VISIBLE);
                } else if (params.getWinnerPosition().equals("2")) {
                    holder.img_twoWinner.setVisibility(View.VISIBLE);
                }

                // Types other than "1" use the text layout and read only the first score entry, so
                // the game must carry at least one.
                if (!score_card_type.equals("1")) {
                    final ScoresSummaryResponse.Score score = params.getScores().get(0);

                    // Type "2" builds a cricket line: for example, runs 120, wickets 3 and overs
                    // 20 give "120 / 3 in 20 Overs". Any other type except "1" shows each team's
                    // ready-made description.
                    if(score_card_type.equals("2")) {
                        holder.tvTeam_One_Score.setText(score.getTeam1Runs() + " / " + score.getTeam1Wickets() + " in " + score.getTeam1Overs() + " Overs");
                        holder.tvTeam_two_Score.setText(score.getTeam2Runs() + " / " + score.getTeam2Wickets() + " in " + score.getTeam2Overs() + " Overs");
                    }else {
                        holder.tvTeam_One_Score.setText(score.getTeam1Desc());
                        holder.tvTeam_two_Score.setText(score.getTeam2Desc());
                    }

                    // The listener captures this game, and rebinding a recycled holder replaces
                    // it, so a tap opens the game the row now shows.
                    holder.layoutCricket.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToDetailView(params);
                        }
                    });
                } else {
                    // Both nested lists read the same score entries. One shows team one's points
                    // and the other team two's, so their cells line up by index.
                    teamOneAdapter  = new TeamOneScoreAdapter(context, params.getScores());
                    holder.rvTeam_One.setAdapter(teamOneAdapter);

                    teamTwoAdapter  = new TeamTwoScoreAdapter(context, params.getScores());
                    holder.rvTeam_Two.setAdapter(teamTwoAdapter);

                    holder.layoutCommon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           goToDetailView(params);
                        }
                    });

                    // A tap on a nested list item would otherwise be taken by the inner list. It
                    // is intercepted here and opens the same detail screen as a tap on the row. A
                    // recycled holder first drops the listener of the game it showed before.
                    holder.rvTeam_One.removeOnItemTouchListener(holder.gameTapOne);
                    holder.gameTapOne = new RecyclerView.OnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                            View childView = rv.findChildViewUnder(e.getX(), e.getY());

                            // The detector sees only events that land on an item. The intercept is
                            // claimed only when the detector reports a single tap; returning false
                            // otherwise leaves scrolling to the inner list.
                            if (childView != null && mGestureDetector.onTouchEvent(e)) {
                                goToDetailView(params);
                                return true;
                            }

                            return false;
                        }

                        @Override
                        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                        }
                    };
                    holder.rvTeam_One.addOnItemTouchListener(holder.gameTapOne);

                    // Same handling as the first list, with its own listener slot so each list
                    // removes only the listener it added itself.
                    holder.rvTeam_Two.removeOnItemTouchListener(holder.gameTapTwo);
                    holder.gameTapTwo = new RecyclerView.OnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                            View childView = rv.findChildViewUnder(e.getX(), e.getY());

                            if (childView != null && mGestureDetector.onTouchEvent(e)) {
                                goToDetailView(params);
                                return true;
                            }

                            return false;
                        }

                        @Override
                        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                        }

                        @Override
                        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                        }
                    };
                    holder.rvTeam_Two.addOnItemTouchListener(holder.gameTapTwo);
                }
            }
        }
    }

    private void goToDetailView(ScoresSummaryResponse.Game params) {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the stored context is not an
        // Activity. The detail screen receives the game id under the "gameId" extra.
        context.startActivity(new Intent(context, GamePhotos.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("gameId", params.getGameId()));
    }

    @Override
    public int getItemCount() {
        return scoresArray != null ? scoresArray.size() : 0;
    }

    /**
     * It is non-static so it can read the adapter's score card type and context when it picks its
     * views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutCommon, layoutCricket;
        RobotoLightTextView tvTeam_One_Name, tvTeam_two_Name, tvTeam_One_Score, tvTeam_two_Score;
        RecyclerView rvTeam_One, rvTeam_Two;
        ImageView img_OneWinner, img_twoWinner;
        /**
         * These are the item touch listeners last added to each nested list. They are kept so the
         * next bind can remove them before adding new ones, and they are null before the first
         * bind.
         */
        RecyclerView.OnItemTouchListener gameTapOne, gameTapTwo;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTeam_One_Name = (RobotoLightTextView) itemView.findViewById(R.id.tvTeam_One_Name);
            tvTeam_two_Name = (RobotoLightTextView) itemView.findViewById(R.id.tvTeam_two_Name);

            img_OneWinner = (ImageView) itemView.findViewById(R.id.img_OneWinner);
            img_twoWinner = (ImageView) itemView.findViewById(R.id.img_twoWinner);

            // Views that are absent from the chosen layout stay null; only the branch that matches
            // the inflated layout is looked up.
            if (!score_card_type.equals("1")) {
                layoutCricket = (LinearLayout) itemView.findViewById(R.id.layoutCricket);

                tvTeam_One_Score = (RobotoLightTextView) itemView.findViewById(R.id.tvTeam_One_Score);
                tvTeam_two_Score = (RobotoLightTextView) itemView.findViewById(R.id.tvTeam_two_Score);
            } else {
                layoutCommon = (LinearLayout) itemView.findViewById(R.id.layoutCommon);

                rvTeam_One = (RecyclerView) itemView.findViewById(R.id.rvTeam_One);
                rvTeam_Two = (RecyclerView) itemView.findViewById(R.id.rvTeam_Two);

                // Each nested list gets its own horizontal manager, since a layout manager can
                // serve only one RecyclerView at a time.
                layoutManager_One = new LinearLayoutManager(context);
                layoutManager_One.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTeam_One.setLayoutManager(layoutManager_One);

                layoutManager_Two = new LinearLayoutManager(context);
                layoutManager_Two.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTeam_Two.setLayoutManager(layoutManager_Two);
            }
        }
    }
}
