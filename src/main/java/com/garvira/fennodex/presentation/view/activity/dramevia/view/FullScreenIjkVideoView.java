/*
 * IjkVideoView for a view that is already full screen: release goes straight to the parent,
 * enterFullScreen is overridden to do nothing, and both constructors only forward to the parent.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public class FullScreenIjkVideoView extends IjkVideoView {
    public FullScreenIjkVideoView(Context context) {
        super(context);
    }

    @Override
    public void release() {
       super.release();
    }

    // Already full screen, so switching to full screen does nothing here.
    @Override
    public void enterFullScreen(Activity activity) {

    }

    public FullScreenIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
