/*
 * Opens the language picker with no selection limit and writes the one chosen entry back onto the
 * send-question form.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class SendQuestionRefreshClickListener implements View.OnClickListener {
    public final SendQuestionActivity activity;

    public SendQuestionRefreshClickListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reset() reads the pick from params under "data" as a ContactEntry. Its userId replaces
        // any earlier language ids so only one stays selected, and its name is shown in black.
        activity.showLanguageSelectDialogWithNoLimit(false, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry contact = (ContactEntry) params.get("data");
                String userId = contact.userId;

                activity.languageIds.clear();
                activity.languageIds.add(userId);
                activity.languageText.setText(contact.name);
                activity.languageText.setTextColor(activity.getResources().getColor(R.color.black));
            }
        });
    }
}
