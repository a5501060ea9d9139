/*
 * Does nothing when clicked, and ignores the adapter argument, so attaching it makes a tap have no
 * effect.
 */
package app.feed.ui;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(IndexedUserListAdapter host) {
    }

    @Override
    public void onClick(View view) {
    }
}
