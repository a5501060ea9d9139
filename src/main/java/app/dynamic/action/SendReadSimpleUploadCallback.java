/*
 * Upload callback for SendReadActivity that publishes a reading with no picture list once an
 * upload reports back. On status complete it stores the returned uri in activity.lastText; on any
 * other status it still publishes with the previous lastText.
 */
package app.dynamic.action;

import app.home.dynamic.SendReadPresenter;
import app.media.files.RequestParams;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class SendReadSimpleUploadCallback extends RequestParams {
    public final SendReadActivity activity;
    public final String contentId;
    public final String type;

    public SendReadSimpleUploadCallback(SendReadActivity activity, String contentId, String type) {
        this.activity = activity;
        this.contentId = contentId;
        this.type = type;
    }

    @Override
    public void reset() {
        // params must contain status; a missing key makes this call throw NullPointerException.
        if(params.get("status").equals("complete")) {
            activity.lastText = (String) params.get("uri");
        }
        SendReadPresenter presenter = activity.getViewModel();
        presenter.publishReading(contentId, activity.languageId, type, null, activity.lastText, activity.audioLength);
    }
}
