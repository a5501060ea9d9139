/*
 * Click listener that closes the LishiChatActivity it was built with by calling finish() on it,
 * whatever view was clicked.
 */
package app.chat.history;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;

public class BackClickListener implements View.OnClickListener {

    public final LishiChatActivity activity;

    public BackClickListener(LishiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
