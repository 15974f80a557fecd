/*
 * Stand-in for the loading indicator view of com.wang.avi:library, which no registry here serves:
 * the platform's indeterminate spinner under the name the layouts and screens use.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A plain ProgressBar, without the library's show and hide.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
