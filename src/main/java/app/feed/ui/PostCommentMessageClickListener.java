/*
 * Posts empty message 2345 to the owning user-list adapter's handler and does nothing else itself.
 */
package app.feed.ui;

import android.view.View;

public class PostCommentMessageClickListener implements View.OnClickListener {
    public final UserListAdapter owner;

    public PostCommentMessageClickListener(UserListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.handler.sendEmptyMessage(2345);
    }
}
