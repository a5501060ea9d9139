/*
 * Selection callback for the learning language: reset() expects a ContactEntry under "data" in
 * params, shows its name on the text label and stores its userId as learningId.
 */
package app.hot.trans.score;

import com.garvira.fennodex.presentation.view.activity.hot.fm.HotSelectUserActivity;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class LearnLanguageSelectCallback extends RequestParams {

    public final HotSelectUserActivity selectActivity;

    public LearnLanguageSelectCallback(final HotSelectUserActivity activity){
        selectActivity = activity;
    }

    @Override
    public void reset() {
        ContactEntry lan = (ContactEntry) this.params.get("data");
        selectActivity.text.setText(lan.name);
        selectActivity.learningId = lan.userId;
    }

}
