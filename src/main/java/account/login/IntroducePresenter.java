/*
 * Presenter for the introduction screen; it only passes the activity to MessageTask and keeps a
 * typed reference for callers.
 */
package account.login;

import app.chat.base.MessageTask;

import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;

public class IntroducePresenter extends MessageTask {
    public IntroduceActivity activity;
    public IntroducePresenter(final IntroduceActivity argActivity) {
        super(argActivity);
        activity = argActivity;
    }
}
