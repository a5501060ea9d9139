/*
 * Send button for the comment box: it reads the edit text and, when it is not empty, starts
 * DialogCommentReplyTask with the text and the adapter's comment key.
 */
package app.dramevia.ui;

import android.view.View;

import app.media.files.StringUtils;

public class CommentSubmitClickListener implements View.OnClickListener {
    public final CommentLoadTask adapter;

    public CommentSubmitClickListener(CommentLoadTask adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String mTextContent = adapter.activity.commentEdit.getText().toString();
        if (StringUtils.isNotEmpty(mTextContent)) {
            new DialogCommentReplyTask(adapter.activity, adapter.commentKey, mTextContent).execute();
        }
    }
}
