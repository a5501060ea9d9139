/*
 * Forwards a tap to the adapter's handler as empty message 89, and the handler decides what the
 * tap does.
 */
package app.feed.ui;

import android.view.View;

public class ContestRulesClickListener implements View.OnClickListener {
    public final DrameViaResultsAdapter adapter;

    public ContestRulesClickListener(DrameViaResultsAdapter listAdapter) {
        this.adapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.sendEmptyMessage(89);
    }
}
