/*
 * Gives touch feedback through alpha: ACTION_DOWN sets 0.5, and ACTION_UP or ACTION_CANCEL sets 1.
 * A finger moved off the view keeps it dimmed until one of those arrives; other actions leave the
 * alpha as it is.
 */
package com.tt.alfa_apartment_tournament.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is touched. It consumes no event, so the row's click still works.
 */
public class CustomTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
        }
        return false;
    }
}
