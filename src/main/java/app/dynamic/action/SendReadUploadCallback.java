/*
 * Callback run once for each uploaded picture while SendReadActivity publishes a reading. Each
 * completed upload appends its uri to pathList. When pathList has as many entries as
 * SendReadActivity.pictures, it uploads the recorded audio first and then publishes, or publishes
 * at once if there is no recording.
 */
package app.dynamic.action;

import app.home.dynamic.SendReadPresenter;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class SendReadUploadCallback extends RequestParams {
    public final SendReadActivity activity;
    public final String contentId;
    public final String type;

    public SendReadUploadCallback(SendReadActivity activity, String contentId, String type) {
        this.activity = activity;
        this.contentId = contentId;
        this.type = type;
    }

    @Override
    public void reset() {
        // params must hold "status". Only "complete" is counted; any other status turns save back
        // on and closes the progress dialog, as a failed publish does.
        if(params.get("status").equals("complete")){
            // pathList grows by one per completed picture, and it is the list handed to
            // publishReading.
            activity.pathList.add((String) params.get("uri"));
            activity.hasPendingUpload = false;
            //判断是否文件都上传完毕
            if (activity.pathList.size() == SendReadActivity.pictures.size()) {
                if (StringUtils.isNotEmpty(activity.recordPath)) {
                    // The audio callback publishes even when the audio upload does not complete,
                    // using the previous lastText as the audio value.
                    MediaFiles.uploadAudioReadme(activity.recordPath, new RequestParams() {
                        @Override
                        public void reset() {
                            if(params.get("status").equals("complete")) {
                                activity.lastText = (String) params.get("uri");
                            }
                            SendReadPresenter presenter = activity.getViewModel();
                            presenter.publishReading(contentId, activity.languageId, type, activity.pathList, activity.lastText, activity.audioLength);
                        }
                    });
                } else {
                    // Without a recording, lastText keeps whatever value the activity already
                    // holds.
                    SendReadPresenter presenter = activity.getViewModel();
                    presenter.publishReading(contentId, activity.languageId, type, activity.pathList, activity.lastText, activity.audioLength);
                }
            }
        } else {
            // runOnUiThread puts the button and dialog changes on the main thread, where views
            // must be touched.
            activity.runOnUiThread(() -> {
                activity.saveButton.setEnabled(true);
                activity.dismissProgressDialog();
            });
        }
    }
}
