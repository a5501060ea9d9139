/*
 * Handles the confirm button of a dialog on the MyJiaoKCActivity screen: it closes the dialog and
 * starts a QuitCourseTask for the stored course id.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyJiaoKCActivity;

public class CourseDeleteConfirmListener implements View.OnClickListener {
    public final MyJiaoKCActivity activity;
    public final AlertDialog dialog;
    public final String courseId;

    public CourseDeleteConfirmListener(MyJiaoKCActivity activity2, AlertDialog dialog2, String courseId2) {
        this.activity = activity2;
        this.dialog = dialog2;
        this.courseId = courseId2;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, so it is gone whatever the task's outcome.
        this.dialog.dismiss();
        new QuitCourseTask(this.activity, this.courseId).execute();
    }
}
