/*
 * Click handler that sends empty message code 2345 to the UserListAdapter's handler, which decides
 * what the click does.
 */
package app.feed.ui;

import android.view.View;

public class EmptyMessageClickListener implements View.OnClickListener {
    public final UserListAdapter outer;

    public EmptyMessageClickListener(UserListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.handler.sendEmptyMessage(2345);
    }
}
