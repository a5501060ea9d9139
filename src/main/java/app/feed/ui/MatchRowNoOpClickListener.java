/*
 * Click listener that does nothing; the adapter passed in is not kept.
 */
package app.feed.ui;

import android.view.View;

public class MatchRowNoOpClickListener implements View.OnClickListener {

    public MatchRowNoOpClickListener(MatchListAdapter matchListAdapter) {
    }

    @Override
    public void onClick(View view) {

    }
}
