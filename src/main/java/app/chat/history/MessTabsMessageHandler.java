/*
 * Handler for MessTabsdActivity that reacts to every message, whatever its what value, by starting
 * a new UnreadBadgeTask for the activity.
 */
package app.chat.history;

import android.os.Handler;
import android.os.Message;

import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;

public class MessTabsMessageHandler extends Handler {

        public final MessTabsdActivity activity;

        public MessTabsMessageHandler(MessTabsdActivity activity) {
            this.activity = activity;

        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            new UnreadBadgeTask(this.activity).start2();
        }
    }
