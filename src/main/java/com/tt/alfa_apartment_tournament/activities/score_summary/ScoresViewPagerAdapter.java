/*
 * Supplies one page per tournament round to a view pager, each page a vertical list of that
 * round's games bound by a ScoresAdapter with the shared score card type. instantiateItem inflates
 * a page and returns the page view itself as its key object, which isViewFromObject matches and
 * destroyItem removes from the container. The adapter of each page is stored under its round id,
 * so a page built again replaces the earlier entry. No pager state is saved or restored.
 */
package com.tt.alfa_apartment_tournament.activities.score_summary;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.api.response_model.ScoresSummaryResponse;
import com.tt.alfa_apartment_tournament.custom_fonts.OpenSansLightTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoresViewPagerAdapter extends PagerAdapter {
    Context mContext;
    /**
     * These view fields refer to the page inflated most recently, not to the page currently on
     * screen.
     */
    RecyclerView rvScores;
    /**
     * Page count, order and titles all come from this list, which must be non-null.
     */
    List<ScoresSummaryResponse.Round> roundsArray = new ArrayList<>();
    String score_card_type;
    /**
     * Keyed by round id, so only the latest adapter for each round is kept.
     */
    HashMap<String, ScoresAdapter> adapterMap = new HashMap<>();
    private LayoutInflater inflater;
    AVLoadingIndicatorView loading;
    OpenSansLightTextView tvPhotoHint;

    final GestureDetector mGestureDetector;

    public ScoresViewPagerAdapter(Context mContext, List<ScoresSummaryResponse.Round> roundsArray, String score_card_type) {
        // Built before the context field is set
        mGestureDetector = new GestureDetector(this.mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        this.roundsArray = roundsArray;
        this.mContext = mContext;
        this.score_card_type = score_card_type;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return roundsArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return roundsArray.get(position).getRoundName();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {

        View viewLayout = inflater.inflate(R.layout.adap_viewpager, view, false);
        assert viewLayout != null;

        loading = (AVLoadingIndicatorView) viewLayout.findViewById(R.id.loading);

        rvScores = (RecyclerView) viewLayout.findViewById(R.id.rvScores);
        tvPhotoHint = (OpenSansLightTextView) viewLayout.findViewById(R.id.tvPhotoHint);

        rvScores.setHasFixedSize(false);
        rvScores.setHorizontalScrollBarEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScores.setLayoutManager(mLayoutManager);
        loading.setVisibility(View.VISIBLE);
        // A round with null games gets no adapter, and its hint keeps the visibility set in the
        // layout.
        final List<ScoresSummaryResponse.Game> games = roundsArray.get(position).getGames();

        if (games != null) {
            adapterMap.put(roundsArray.get(position).getRoundId(), new ScoresAdapter(games, mContext, score_card_type));
            rvScores.setAdapter(adapterMap.get(roundsArray.get(position).getRoundId()));

            // The hint shows only for a round with at least one game; an empty round hides it.
            if (games.size()>0){
                tvPhotoHint.setVisibility(View.VISIBLE);
            }else{
                tvPhotoHint.setVisibility(View.GONE);
            }
        }

        loading.setVisibility(View.GONE);

        view.addView(viewLayout, 0);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
