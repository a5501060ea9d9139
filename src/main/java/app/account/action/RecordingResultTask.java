/*
 * Upload callback for the dynamic recording screen: when params reports status complete, it
 * returns the recording's file path and duration to the calling screen and closes it.
 */
package app.account.action;

import android.app.Activity;
import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamincRecording;

import app.databinding.PlayerBinding;
import app.helper.AppHelper;
import app.media.files.RequestParams;

public class RecordingResultTask extends RequestParams {
    private final SendDynamincRecording recording;

    public RecordingResultTask(SendDynamincRecording recording) {
        this.recording = recording;
    }

    @Override
    public void reset() {
        // Any other status does nothing here, leaving the screen and its progress dialog as they
        // were.
        if (((String) params.get("status")).equals("complete")) {
            Intent intent = new Intent();
            intent.putExtra("audo_url", recording.filePath);
            recording.mseLong = AppHelper.parseViewInt(recording.getBinding().firstDuration);

            // The duration read from the firstDuration view is turned into a string and put under
            // record_line.
            AppHelper.appendAndPutExtra(new StringBuilder(), recording.mseLong, "",
                    intent, "record_line");
            recording.setResult(Activity.RESULT_OK, intent);
            recording.dismissProgressDialog();
            recording.finish();
        }
    }
}
