/*
 * Scroll listener that hides the essay head text once the vertical scroll offset passes the target
 * view's y position, and shows it again otherwise.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

public class EssayHeadScrollListener implements MyScrollView.ScrollListener {
    public final EssayContextActivity activity;
    public final View target;

    public EssayHeadScrollListener(EssayContextActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onVerticalScroll(int y) {
        // The comparison is strict. Example: with the target at y 300, an offset of 301 hides the
        // head and an offset of 300 shows it.
        if (target.getY() < y) {
            activity.findViewById(R.id.essay_itemdfdfdf_text_head).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.essay_itemdfdfdf_text_head).setVisibility(View.VISIBLE);
        }
    }
}
