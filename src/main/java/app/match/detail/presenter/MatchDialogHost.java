/*
 * Holds the JoinMatchActivity that the dialog listeners and SubmitPracticeSubscriber reach through
 * host.activity; the same activity is also passed to the MessageTask base.
 */
package app.match.detail.presenter;

import com.garvira.fennodex.presentation.view.activity.match.JoinMatchActivity;

import app.chat.base.MessageTask;

public class MatchDialogHost extends MessageTask {

    public JoinMatchActivity activity;

    public MatchDialogHost(JoinMatchActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
