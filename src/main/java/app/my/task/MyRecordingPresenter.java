/*
 * Holds the recording activity so that RecordingSaveTask can close it through the public activity
 * field.
 */
package app.my.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyRecordingActivity;

import app.chat.base.MessageTask;

public class MyRecordingPresenter extends MessageTask {
    public MyRecordingActivity activity;
    public MyRecordingPresenter(MyRecordingActivity activity){
        super(activity);
        this.activity = activity;
    }

}
