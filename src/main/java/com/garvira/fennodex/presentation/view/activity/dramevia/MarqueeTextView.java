/*
 * A text view for marquee text, where both constructors just pass through to AppCompatTextView and
 * one override fakes focus, so scrolling needs no real focus.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.support.v7.widget.AppCompatTextView;

import android.content.Context;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this two-argument constructor for views declared in XML, so
     * removing it breaks use in layouts.
     */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always reports focus, so focus-dependent marquee scrolling keeps running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
