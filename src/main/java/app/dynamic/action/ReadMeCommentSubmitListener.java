/*
 * Checks and submits a comment typed in ReadMeComments, starting ReadMeCommentPostTask when the
 * text is not empty.
 */
package app.dynamic.action;

import android.view.View;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

public class ReadMeCommentSubmitListener implements View.OnClickListener {
    private final ReadMeComments activity;

    public ReadMeCommentSubmitListener(ReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The send button is disabled first to block repeated taps. This listener enables it again
        // only when the text is empty; otherwise it stays disabled here.
        activity.findViewById(R.id.dynamic_sends).setEnabled(false);
        // Text made only of whitespace trims to empty and takes the error branch.
        String commentText = AppHelper.getTrimmedText(activity.commentInput);
        if (StringUtils.isNotEmpty(commentText)) {
            new ReadMeCommentPostTask(activity, commentText).execute();
        } else {
            AppUtils2.showLongToastRes(R.string.Contentcannotbeempty);
            activity.findViewById(R.id.dynamic_sends).setEnabled(true);
        }
    }
}
