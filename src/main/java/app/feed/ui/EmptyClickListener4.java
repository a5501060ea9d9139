package app.feed.ui;

import android.view.View;

/**
 * Click listener that does nothing; the adapter argument is not kept.
 */
public class EmptyClickListener4 implements View.OnClickListener {

    public EmptyClickListener4(MatchListAdapter matchListAdapter) {
    }

    @Override
    public void onClick(View view) {

    }
}
