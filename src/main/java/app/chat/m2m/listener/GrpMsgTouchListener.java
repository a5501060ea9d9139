/*
 * Touch handler that calls activity.hidePanels(false, true) for each touch event it receives. It
 * returns false so the touched view still handles the event itself.
 */
package app.chat.m2m.listener;

import android.view.MotionEvent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

public class GrpMsgTouchListener implements View.OnTouchListener {

    public final GrpMsgActivity activity;

    public GrpMsgTouchListener(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hidePanels(false, true);
        return false;
    }
}
