/*
 * Presenter for the video recording screen; it only hands the activity to MessageTask and keeps a
 * typed reference to it.
 */
package account.login;

import app.chat.base.MessageTask;

import com.garvira.fennodex.presentation.view.activity.misc.RecordingVidioActivity;

public class RecordingVidioPresenter extends MessageTask {
    public RecordingVidioActivity activity;

    public RecordingVidioPresenter(final RecordingVidioActivity argActivity) {
        super(argActivity);
        activity = argActivity;
    }

}
