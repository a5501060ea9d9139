/*
 * Forwards a click to the notice activity's shareTranslation and nothing else. It behaves exactly
 * like NoticeHeaderRefreshClickListener.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class NoticeRefreshClickListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;

    public NoticeRefreshClickListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTranslation();
    }
}
