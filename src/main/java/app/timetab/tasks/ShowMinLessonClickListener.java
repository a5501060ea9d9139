/*
 * Installed by AvailableTimeBlocksLoader.onSuccess on one of its buttons. A new task is created on
 * every click, so repeated taps start repeated updates.
 */
package app.timetab.tasks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.ZuixiaoKeshiActivity;

/**
 * A click starts UpdateAppointmentTimeTask for the activity the loader fills.
 */
public class ShowMinLessonClickListener implements View.OnClickListener {
    public final AvailableTimeBlocksLoader parent;

    public ShowMinLessonClickListener(AvailableTimeBlocksLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ZuixiaoKeshiActivity activity = parent.activity;
        new UpdateAppointmentTimeTask(activity).execute();
    }
}
