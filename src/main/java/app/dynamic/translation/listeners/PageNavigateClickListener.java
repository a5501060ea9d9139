/*
 * Reloads the notice translations list. When pendingTranslatedId holds a number above ten, it
 * first derives the page number from it. The page is then clamped to at least 1 and the pending id
 * is cleared.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.media.files.StringUtils;

public class PageNavigateClickListener implements View.OnClickListener {

    private final NoticeTranslationContextActivity activity;

    public PageNavigateClickListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Step back one page of ten from the pending position before reloading
        if (StringUtils.isNotEmpty(activity.pendingTranslatedId)) {
            int id = Integer.parseInt(activity.pendingTranslatedId);
            if (id > 10) {
                // Example: a pending id of 35 gives page 35 / 10 - 1 = 2 with integer division. An
                // id of 10 or less leaves pageNo as it was.
                activity.pageNo = id / 10 - 1;
                activity.pendingTranslatedId = "" + (id - 10);
            }
        }
        if (activity.pageNo <= 0) {
            activity.pageNo = 1;
        }
        activity.pendingTranslatedId = "";
        activity.loadTranslations(false);
    }
}
