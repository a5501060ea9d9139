/*
 * Click handler that opens the course detail screen from the loader's activity and passes that
 * activity's courseId as "id". The id is read at click time, not when the listener is built.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;

public class OpenCourseDetailListener implements View.OnClickListener {

    final NewBookingLoader parent;

    public OpenCourseDetailListener(NewBookingLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startActivity(new Intent(parent.activity, KCDetileActivity.class)
                .putExtra("id", parent.activity.courseId));
    }
}
