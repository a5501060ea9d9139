/*
 * Sends the text typed in the activity's editText as a new SendCommentTask for the holder's
 * commentId when the send view is clicked. Empty input sends nothing, and the field is not cleared
 * here.
 */
package app.dramevia.ui;

import android.view.View;

import app.media.files.StringUtils;

public class CommentSendListener implements View.OnClickListener
{
    public final LoadCommentDetailTask holder;

    public CommentSendListener(LoadCommentDetailTask holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        String commentText = holder.activity.editText.getText().toString();
        if (StringUtils.isNotEmpty(commentText))
        {
            new SendCommentTask(holder.activity, holder.commentId, commentText).execute();
        }
    }
}
