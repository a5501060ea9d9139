/*
 * On a click, opens the activity's language-select dialog with a RequestParams callback. The
 * callback takes the chosen ContactEntry, stores its userId in feedbackText and shows its name in
 * stateView.
 */
package app.feedback.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class ReloadDataClickListener implements View.OnClickListener {
    public final STFeedBookActivity activity;

    public ReloadDataClickListener(STFeedBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLanguageSelectDialog(true, new RequestParams() {
            @Override
            public void reset() {
                // The chosen entry is read from the "data" key. SubmitFeedbackTask later sends
                // feedbackText as its third argument and clears both values after a successful
                // submission.
                ContactEntry entry = (ContactEntry) params.get("data");
                STFeedBookActivity target = ReloadDataClickListener.this.activity;
                target.feedbackText = entry.userId;
                target.stateView.setText(entry.name);
            }
        });
    }
}
