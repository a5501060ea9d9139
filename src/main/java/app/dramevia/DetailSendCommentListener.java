/*
 * Posts the text typed into the detail fragment's reply input as a second-level reply under the
 * item handler's comment id. The handler's anchor view is passed along for the refresh that
 * follows a successful post.
 */
package app.dramevia;

import android.view.View;

import app.media.files.StringUtils;

public class DetailSendCommentListener implements View.OnClickListener {

    public final CommentItemHandler itemHandler;

    public DetailSendCommentListener(CommentItemHandler commentItemHandler) {
        this.itemHandler = commentItemHandler;
    }

    @Override
    public void onClick(View v) {

        String comment = itemHandler.detailFragment.replyInput.getText().toString();

        // Empty input starts no request.
        if (StringUtils.isNotEmpty(comment)) {
            new PostCommentTask(itemHandler.detailFragment, itemHandler.commentId, comment, itemHandler.anchorView).start();
        }
    }
}
