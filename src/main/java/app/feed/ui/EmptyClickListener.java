package app.feed.ui;

import android.view.View;

/**
 * Swallows clicks without acting; the adapter argument is not kept.
 */
public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(UserListAdapter2 host) {
    }

    @Override
    public void onClick(View view) {
    }
}
