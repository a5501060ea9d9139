package app.dramevia;

import android.view.View;

import app.media.files.BackgroundTask;

/**
 * Loads one comment's detail for DrameViaDetailFragment.showCommentDetail. The listeners of the
 * detail panel reach the fragment, the comment id and the panel view through it.
 */
public class CommentItemHandler extends BackgroundTask {
    public final DrameViaDetailFragment detailFragment;
    public final String commentId;
    public final View anchorView;

    public CommentItemHandler(DrameViaDetailFragment detailFragment, String commentId, View anchorView) {
        this.detailFragment = detailFragment;
        this.commentId = commentId;
        this.anchorView = anchorView;
    }
}
