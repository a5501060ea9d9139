/*
 * Opens a course's detail screen when its cell is tapped. It picks the teacher or learner detail
 * activity from the adapter's isTeacher flag and passes the course id read from the cell's JSON.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程监听器
 */
public class CourseClickListener implements View.OnClickListener {
	
  private final JSONObject course;

  private final CourseGridAdapter2 adapter;

  public CourseClickListener(CourseGridAdapter2 adapter, JSONObject course)
  {
    this.adapter = adapter;
    this.course = course;
  }

	@Override
	public void onClick(View view) {
    try {
      if (adapter.isTeacher) {
        // Teachers also get the adapter's creatorMemberId as an extra; learners get only the
        // course id.
        adapter.context.startActivity(new Intent(adapter.context, TeacherKCdetileActivity.class).putExtra("id", course.getString("id")).putExtra("courseCreatorMemmberId", adapter.creatorMemberId));
      } else {
        adapter.context.startActivity(new Intent(adapter.context, KCDetileActivity.class).putExtra("id", course.getString("id")));
      }
    } catch (JSONException e) {
      // If the JSON has no id, no screen opens and the tap only logs the exception.
      e.printStackTrace();
    }
	}
}
