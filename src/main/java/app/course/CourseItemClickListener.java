/*
 * When a row of the unjoined-course list is tapped, opens KCDetileActivity with that course's "id"
 * as the "id" extra. It reads the list through the UnjoinedCourseTask that installed it, so the
 * tapped position must be a valid index into that task's activity.courseList.
 */
package app.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseItemClickListener implements AdapterView.OnItemClickListener {
    public final UnjoinedCourseTask task;

    public CourseItemClickListener(UnjoinedCourseTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jsonObject = this.task.activity.courseList.get(position);
        Intent intent2 = new Intent(this.task.activity, KCDetileActivity.class);
        try {
            intent2.putExtra("id", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.task.activity.startActivity(intent2);
    }
}
