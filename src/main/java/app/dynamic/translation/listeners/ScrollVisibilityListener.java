/*
 * Scroll callback that hides the read_me_adpter_learnsfsfsfsing view once the given view's y
 * position is above the scroll offset, and shows it otherwise.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

public class ScrollVisibilityListener implements MyScrollView.ScrollListener {

    public final TranslationContextActivity activity;
    public final View view;

    public ScrollVisibilityListener(TranslationContextActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onVerticalScroll(int scrollY) {
        // Example: with the view at y=300, a scrollY of 400 hides the target, while a scrollY of
        // 300 shows it, because only a strictly smaller y hides it.
        if (view.getY() < scrollY) {
            activity.findViewById(R.id.read_me_adpter_learnsfsfsfsing).setVisibility(View.GONE);
        }else{
            activity.findViewById(R.id.read_me_adpter_learnsfsfsfsing).setVisibility(View.VISIBLE);
        }
    }
}
