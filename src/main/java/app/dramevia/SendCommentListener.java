/*
 * Click handler that submits the typed reply text, with the adapter's content and anchor, through
 * CommentSubmitSubscriber. An empty input sends nothing.
 */
package app.dramevia;

import android.view.View;

import app.media.files.StringUtils;

public class SendCommentListener implements View.OnClickListener {
    public final DrameViaCommentFragment.CommentAdapter owner;

    public SendCommentListener(DrameViaCommentFragment.CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String replayContent = owner.fragment.commentEdit.getText().toString();
        if (StringUtils.isNotEmpty(replayContent)) {
            DrameViaCommentFragment fragment = owner.fragment;
            String content = owner.content;
            new CommentSubmitSubscriber(fragment, content, replayContent, owner.anchor).start2();
        }
    }
}
