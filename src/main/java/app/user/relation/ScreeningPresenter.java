/*
 * Holds the ScreeningActivity so helpers such as ScreeningFieldUpdater can reach its views; it
 * adds no behaviour of its own.
 */
package app.user.relation;

import com.garvira.fennodex.presentation.view.activity.User.ScreeningActivity;

import app.chat.base.MessageTask;

public class ScreeningPresenter extends MessageTask {
    public ScreeningActivity activity;

    public ScreeningPresenter(ScreeningActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
