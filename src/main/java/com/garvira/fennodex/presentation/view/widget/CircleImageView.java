package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image in a circle with an optional border: CircleImageViewOnline without its status badges.
 */
public class CircleImageView extends CircleImageViewOnline {

    public CircleImageView(Context context) {
        super(context);
        show_online = false;
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show_online = false;
    }
}
