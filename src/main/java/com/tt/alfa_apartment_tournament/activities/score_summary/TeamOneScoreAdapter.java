/*
 * Fills one horizontal row of score cells for team one inside a game row, one cell per score
 * entry, each showing that entry's team one points. It is given the same score list as the team
 * two adapter built for the same game. Both rows therefore have the same number of cells and line
 * up by index, and the order of cells follows the order of the list.
 */
package com.tt.alfa_apartment_tournament.activities.score_summary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.api.response_model.ScoresSummaryResponse;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightTextView;

import java.util.List;

public class TeamOneScoreAdapter extends RecyclerView.Adapter<TeamOneScoreAdapter.ViewHolder> {
    /**
     * This is the list held by the game; a null list shows no cells.
     */
    List<ScoresSummaryResponse.Score> score;
    Context context;

    public TeamOneScoreAdapter(Context context, List<ScoresSummaryResponse.Score> score) {
        this.context = context;
        this.score = score;
    }

    @Override
    public TeamOneScoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_team_score, parent, false);
        TeamOneScoreAdapter.ViewHolder holder = new TeamOneScoreAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TeamOneScoreAdapter.ViewHolder holder, int position) {
        // A null entry leaves the cell as it was last bound, keeping any earlier text and divider
        // state.
        if (score.get(position) != null) {
            ScoresSummaryResponse.Score param = score.get(position);
            // The points value is set as text as it stands, with no formatting applied here.
            holder.tvTeam_Score.setText(param.getTeam1Point());

            // Only the cell at index 4, the fifth, hides its divider here. For example, with five
            // entries the last cell shows no divider. Every other cell shows it, recycled or not.
            if (position == 4) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell per entry, null entries included, so the count matches the team two row for the
        // same game.
        return score != null ? score.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RobotoLightTextView tvTeam_Score;
        LinearLayout divider;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTeam_Score = (RobotoLightTextView) itemView.findViewById(R.id.tvTeam_Score);
            divider = (LinearLayout) itemView.findViewById(R.id.divider);
        }
    }
}
