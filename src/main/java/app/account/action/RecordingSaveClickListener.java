/*
 * Save button of the recording screen: it reads the recorded length from the total-time view,
 * uploads the audio file when the length is long enough, and then hands the uploaded address and
 * the length to a save task on the activity's presenter.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyRecordingActivity;

import app.databinding.RecordingPlayerBinding;
import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.my.task.MyRecordingPresenter;
import app.my.task.RecordingSaveTask;

public class RecordingSaveClickListener implements View.OnClickListener {
    private final MyRecordingActivity activity;

    public RecordingSaveClickListener(MyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Storing the value on the activity also lets the back listener tell whether there is
        // recorded time to warn about.
        activity.totalRecordedSeconds = AppHelper.parseViewInt(activity.getBinding().totalTimeText);
        // Zero seconds does nothing; 1 to 19 shows a dialog instead of uploading; e.g. 12 gets the
        // dialog while 20 starts the upload.
        if (activity.totalRecordedSeconds > 0) {
            if (activity.totalRecordedSeconds >= 20) {
                activity.showProgressDialog(activity.getString(R.string.Aretryingtouploadthevideo));
                MediaFiles.uploadFile(activity.currentFilePath,
                        "audio_profile", "mp3", new RequestParams() {
                            @Override
                            public void reset() {
                                // The progress dialog closes on every reported status, success or
                                // not.
                                activity.dismissProgressDialog();
                                if (((String) params.get("status")).equals("complete")) {
                                    // currentFilePath is overwritten with the uri returned by the
                                    // upload, so from here it names the uploaded copy rather than
                                    // the local file.
                                    activity.currentFilePath = (String) params.get("uri");
                                    MyRecordingPresenter presenter = activity.getViewModel();
                                    String audioPat = activity.currentFilePath;
                                    String seconds = AppHelper.appendIntAndStringReturn(new StringBuilder(),
                                            activity.totalRecordedSeconds, "");
                                    new RecordingSaveTask(presenter, audioPat, seconds).start2();
                                } else {
                                    // After a failed upload the save button is enabled again so
                                    // the user can retry.
                                    activity.findViewById(R.id.title_layout_save).setEnabled(true);
                                }
                            }
                        });
            } else {
                activity.showKnowDialog(activity.getString(R.string.abgfgfhgfhjhgjffgout));
            }
        }
    }
}
