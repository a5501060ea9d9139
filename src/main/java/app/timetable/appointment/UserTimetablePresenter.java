/*
 * Holds the user timetable screen that the load tasks update, and the teachingState written by
 * TeachingStateLoadTask. teachingState stays empty until a profile loads.
 */
package app.timetable.appointment;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONArray;

import app.chat.base.MessageTask;

public class UserTimetablePresenter extends MessageTask {
    public UserTableActivity activity;

    public String teachingState = "";
    public UserTimetablePresenter(UserTableActivity context) {
        super(context);
        new JSONArray();
        new JSONArray();
        this.activity = context;
    }
}
