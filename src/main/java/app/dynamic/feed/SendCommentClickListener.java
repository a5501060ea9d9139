/*
 * Starts sending the typed comment, disabling the send button first so further taps cannot start
 * another request while one runs. CommentSendTask enables the button again when the reply arrives.
 */
package app.dynamic.feed;

import android.view.View;

import app.media.files.StringUtils;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

public class SendCommentClickListener implements View.OnClickListener {

    public final MatchDetailContextActivity activity;

    public SendCommentClickListener(MatchDetailContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final View dynamicSendsView = activity.findViewById(R.id.dynamic_sends);
        dynamicSendsView.setEnabled(false);
        final String content = activity.inputEdit.getText().toString();
        // Empty input enables the button again at once, since no task will run to do it.
        if (StringUtils.isNotEmpty(content)) {
            activity.position = "";
            // Send comment.
            new CommentSendTask(activity, content).start2();
        } else {
            // Empty comment.
            dynamicSendsView.setEnabled(true);
        }
    }
}
