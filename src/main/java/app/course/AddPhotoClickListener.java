/*
 * Opens the photo picker with a limit equal to the number of slides that can still be added, up to
 * 50 in total, or shows a toast once 50 are reached. A non-empty courseId means an existing course
 * is being edited, so the static CaogaoDetileActivity.imagePaths list is counted; otherwise the
 * static SendKechengActivity.selectedFiles list for a new course is counted.
 */
package app.course;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class AddPhotoClickListener implements View.OnClickListener {
    public final KCcailiaoListActivity activity;

    public AddPhotoClickListener(KCcailiaoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isNotEmpty(this.activity.courseId)) {
            // Both lists hold one leading entry that is not a slide, so size - 1 is the slide
            // count. With 10 entries, the limit passed is 50 - (10 - 1) = 41.
            if (CaogaoDetileActivity.imagePaths.size() - 1 < 50) {
                this.activity.startRecordWithLimit(true, 50 - (CaogaoDetileActivity.imagePaths.size() - 1));
            } else {
                AppUtils2.showLongToastRes(R.string.Hasreachedthephotosonline);
            }
        } else {
            // For a new course, the selectedFiles list built by SubmitCoursesClickListener also
            // starts with an empty entry, so the same size - 1 count applies.
            if (SendKechengActivity.selectedFiles.size() - 1 < 50) {
                this.activity.startRecordWithLimit(true, 50 - (SendKechengActivity.selectedFiles.size() - 1));
            } else {
                AppUtils2.showLongToastRes(R.string.Hasreachedthephotosonline);
            }
        }
    }
}
