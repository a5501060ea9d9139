/*
 * Touch listener that calls resetPanels(true, true) on the chat activity for every touch event. It
 * returns false so the touched view still handles the event itself.
 */
package app.call.ui;

import android.view.MotionEvent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;

public class ChatInputTouchEnabler implements View.OnTouchListener {
    public final ChatActivity activity;

    public ChatInputTouchEnabler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.resetPanels(true, true);
        return false;
    }
}
