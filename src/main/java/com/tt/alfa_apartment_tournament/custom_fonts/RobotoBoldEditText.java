/*
 * An EditText that loads Roboto Bold from assets/fonts in its only constructor, the one layout
 * inflation calls, for every instance.
 */
package com.tt.alfa_apartment_tournament.custom_fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class RobotoBoldEditText extends EditText {

    public RobotoBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf"));
    }
}
