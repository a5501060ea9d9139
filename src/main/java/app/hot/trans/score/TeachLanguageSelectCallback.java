/*
 * Selection callback for the taught language: reset() takes the ContactEntry stored under "data"
 * in params, shows its name in text_professor and stores its userId as professorId.
 */
package app.hot.trans.score;

import com.garvira.fennodex.presentation.view.activity.hot.fm.HotSelectUserActivity;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class TeachLanguageSelectCallback extends  RequestParams{

    public final HotSelectUserActivity selectActivity;

    public TeachLanguageSelectCallback(final HotSelectUserActivity activity){
        selectActivity = activity;
    }

    @Override
    public void reset() {
        ContactEntry lan = (ContactEntry) this.params.get("data");
        selectActivity.text_professor.setText(lan.name);
        selectActivity.professorId = lan.userId;
    }

}
