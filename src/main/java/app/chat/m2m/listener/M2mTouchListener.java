/*
 * On each touch event, calls scrollToLatest and then resetInputPanels(false, true) on the
 * activity. It returns false so the touched view still handles the event.
 */
package app.chat.m2m.listener;

import android.view.MotionEvent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

/**
 * Touch listener
 */

public class M2mTouchListener implements View.OnTouchListener {

    public final M2mMsgActivity activity;

    public M2mTouchListener(M2mMsgActivity m2mMsgActivity) {
        this.activity = m2mMsgActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scrollToLatest();
        activity.resetInputPanels(false, true);
        return false;
    }
}
