/*
 * Touch listener that calls resetPanels(false, true) on the chat activity for every touch event.
 * It returns false so the touched view still processes the touch normally.
 */
package app.call.ui;

import android.view.MotionEvent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;

public class ChatInputTouchListener implements View.OnTouchListener {
    public final ChatActivity activity;

    public ChatInputTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.resetPanels(false, true);
        return false;
    }
}
