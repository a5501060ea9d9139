/*
 * Sends the text in activity.commentEdit as a new comment through PostCommentTask when the send
 * view is clicked.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

/**
 * Click listener for send comment button.
 */
public class SendCommentClickListener implements View.OnClickListener {

    private final DrameViaCommenListActivity activity;

    public SendCommentClickListener(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String messageContent = activity.commentEdit.getText().toString();
        // Empty input does nothing. The keyboard is hidden before posting, and the text stays in
        // the box until PostCommentTask clears it on success.
        if (StringUtils.isNotEmpty(messageContent)) {
            AppUtils2.hideKeyboard(activity.commentEdit);
            new PostCommentTask(activity, messageContent).start2();
        }
    }
}
