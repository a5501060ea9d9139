/*
 * Selection callback for the mother tongue: reset() takes the ContactEntry stored under "data" in
 * params, shows its name in text_singlelanguage and stores its userId as motherTongueId.
 */
package app.hot.trans.score;

import com.garvira.fennodex.presentation.view.activity.hot.fm.HotSelectUserActivity;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class MotherLanguageSelectCallback extends RequestParams {

    public final HotSelectUserActivity selectActivity;

    public MotherLanguageSelectCallback(final HotSelectUserActivity activity){
        selectActivity = activity;
    }

    @Override
    public void reset() {
        ContactEntry lan = (ContactEntry) this.params.get("data");
        selectActivity.text_singlelanguage.setText(lan.name);
        selectActivity.motherTongueId = lan.userId;
    }
}
