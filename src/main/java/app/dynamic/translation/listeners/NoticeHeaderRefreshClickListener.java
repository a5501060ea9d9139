/*
 * Passes a click straight to shareTranslation on the notice translation activity and does nothing
 * else, the same as NoticeRefreshClickListener.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class NoticeHeaderRefreshClickListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;

    public NoticeHeaderRefreshClickListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTranslation();
    }
}
