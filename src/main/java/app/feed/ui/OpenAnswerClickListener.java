/*
 * Click listener on a popup menu in the question list. It opens InvitedanswerActivity from the
 * owning adapter's context, passes the given id as the "id" extra, and then dismisses the popup.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

    public class OpenAnswerClickListener implements View.OnClickListener {
        public final String answerId;
        public final QuestionListAdapter owner;
        public final PopupWindow popup;

        public OpenAnswerClickListener(QuestionListAdapter host, String str, PopupWindow popupWindow) {
            this.owner = host;
            this.answerId = str;
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View v) {
            owner.context.startActivity(new Intent(owner.context, InvitedanswerActivity.class).putExtra("id", answerId));
            // The popup is dismissed after startActivity, so the menu closes as the new screen
            // opens.
            popup.dismiss();
        }
    }
