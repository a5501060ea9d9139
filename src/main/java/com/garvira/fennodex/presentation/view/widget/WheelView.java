package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.view.WheelStraightPicker;

/**
 * A text wheel to pick one entry of a list.
 */
public class WheelView extends WheelStraightPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
