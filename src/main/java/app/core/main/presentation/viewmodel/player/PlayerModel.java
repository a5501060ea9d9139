package app.core.main.presentation.viewmodel.player;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamincRecording;

import app.chat.base.MessageTask;

/**
 * View model of SendDynamincRecording; the recording screen's bindings reach the activity through
 * it.
 */
public class PlayerModel extends MessageTask {
    public SendDynamincRecording activity;

    public PlayerModel(SendDynamincRecording activity) {
        super(activity);
        this.activity = activity;
    }
}
