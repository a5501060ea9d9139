/*
 * Keeps a typed reference to MyTimeTableActivity next to the MessageTask base, so tasks such as
 * TimeTableLoadSubscriber can reach that activity.
 */
package app.timetable.appointment;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;

import app.chat.base.MessageTask;

public class MyTimeTableHelper extends MessageTask {
    public MyTimeTableActivity activity;
    public MyTimeTableHelper(MyTimeTableActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
