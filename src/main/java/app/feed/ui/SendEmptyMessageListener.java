/*
 * Click handler that only sends empty message 2345 to the user list adapter's handler.
 */
package app.feed.ui;

import android.view.View;

public class SendEmptyMessageListener implements View.OnClickListener {
    public final UserListAdapter host;

    public SendEmptyMessageListener(UserListAdapter myCommentAdapter) {
        this.host = myCommentAdapter;
    }
    
    @Override
    public void onClick(View v) {
        host.handler.sendEmptyMessage(2345);
    }
}
