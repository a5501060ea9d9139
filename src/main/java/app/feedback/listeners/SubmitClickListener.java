/*
 * On a click, starts a SubmitFeedbackTask if the feedback edit text passes
 * AppHelper.isEditTextValid. Otherwise it shows a long toast saying the content cannot be empty
 * and sends nothing.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;

public class SubmitClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public SubmitClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.isEditTextValid(activity.feedEdit)) {
            new SubmitFeedbackTask(activity).execute();
        } else {
            AppUtils2.showLongToast(R.string.Thecontentcannotbeempty);
        }
    }
}
