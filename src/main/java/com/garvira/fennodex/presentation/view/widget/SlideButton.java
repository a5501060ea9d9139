package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ui.dialog.DialogCallback;

/**
 * An on/off switch: the background shows the state and a round knob sits at the left (off) or the
 * right (on).
 */
public class SlideButton extends FrameLayout {

    public final ImageView knob;
    public DialogCallback callback;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        knob = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        knob.setImageDrawable(circle);
        addView(knob, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    /**
     * true puts the knob at the off side, false at the on side.
     */
    public void setImageViewAdmi(boolean off) {
        ((LayoutParams) knob.getLayoutParams()).gravity = off ? Gravity.LEFT : Gravity.RIGHT;
        knob.requestLayout();
    }
}
