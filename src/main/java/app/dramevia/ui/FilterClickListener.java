/*
 * Binds one keyword to a view so that a click calls LSlistActivity.showTranslateDialog with false
 * and that keyword. Several views can each get their own instance with a different keyword.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSlistActivity;

/**
 * Click listener that opens the translate dialog for a keyword.
 */
public class FilterClickListener implements View.OnClickListener {

    private final LSlistActivity activity;
    private final String keyword;

    public FilterClickListener(LSlistActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        activity.showTranslateDialog(false, keyword);
    }
}
