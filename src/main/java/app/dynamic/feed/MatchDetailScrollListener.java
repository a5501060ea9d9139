/*
 * Hides the floating view once the scroll offset passes the scroll anchor's y position and shows
 * it otherwise. For example, with the anchor at 400, scrollY 401 hides it while 400 or less shows
 * it. INVISIBLE keeps the view's layout space.
 */
package app.dynamic.feed;

import android.view.View;

import app.databinding.SettingsBinding;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

public class MatchDetailScrollListener implements MyScrollView.ScrollListener {

    public final MatchDetailActivity activity;

    public MatchDetailScrollListener(MatchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerticalScroll(int scrollY) {
        if (activity.getBinding().scrollAnchor.getY() < scrollY) {
            activity.getBinding().floatingView.setVisibility(View.INVISIBLE);
        } else {
            activity.getBinding().floatingView.setVisibility(View.VISIBLE);
        }
    }
}
