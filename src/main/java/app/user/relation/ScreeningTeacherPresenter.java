/*
 * Wraps a ScreeningTeacherActivity in a MessageTask and exposes it through the public activity
 * field. No further behaviour is defined.
 */
package app.user.relation;

import com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity;

import app.chat.base.MessageTask;

public class ScreeningTeacherPresenter extends MessageTask {
    public ScreeningTeacherActivity activity;

    public ScreeningTeacherPresenter(ScreeningTeacherActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
