/*
 * Binds a TeacherListActivity to MessageTask and exposes it, letting the teacher-list dialog
 * listeners reach the activity.
 */
package app.user.relation;

import com.garvira.fennodex.presentation.view.activity.User.TeacherListActivity;

import app.chat.base.MessageTask;

public class TeacherListPresenter extends MessageTask {
    public TeacherListActivity activity;

    public TeacherListPresenter(TeacherListActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
