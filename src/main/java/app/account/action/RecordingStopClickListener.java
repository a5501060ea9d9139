/*
 * Stop button of the dynamic recording screen; a click hands over to the activity's
 * exitWithOutUploadConfirm.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamincRecording;

public class RecordingStopClickListener implements View.OnClickListener {
    private final SendDynamincRecording recording;

    public RecordingStopClickListener(SendDynamincRecording recording) {
        this.recording = recording;
    }

    @Override
    public void onClick(View view) {
        recording.exitWithOutUploadConfirm();
    }
}
