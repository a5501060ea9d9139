/*
 * Click handler that calls the activity's showCopyTranslationDialog with false and the filter
 * string fixed at construction, so different buttons can carry different filters.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSRulesActivity;

public class RulesFilterClickListener implements View.OnClickListener {

    public final LSRulesActivity activity;
    public final String filter;

    public RulesFilterClickListener(LSRulesActivity activity, String filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        activity.showCopyTranslationDialog(false, filter);
    }

}
