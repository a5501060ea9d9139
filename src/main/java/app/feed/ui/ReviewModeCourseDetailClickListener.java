/*
 * Opens a course's detail screen from CourseGridAdapter2 and chooses the screen by the adapter's
 * isTeacher flag. Teachers get TeacherKCdetileActivity with the course id and the adapter's
 * creator member id. Everyone else gets KCDetileActivity with only the id.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewModeCourseDetailClickListener implements View.OnClickListener {

   public final CourseGridAdapter2 owner;
   public final JSONObject course;

   public ReviewModeCourseDetailClickListener(CourseGridAdapter2 owner, JSONObject course) {
      this.owner = owner;
      this.course = course;
   }

   public final void onClick(View v) {
      try {
         if (this.owner.isTeacher) {
            Intent intent = new Intent(this.owner.context, TeacherKCdetileActivity.class);
            intent.putExtra("id", this.course.getString("id")).putExtra("courseCreatorMemmberId", this.owner.creatorMemberId);
            this.owner.context.startActivity(intent);
         } else {
            this.owner.context.startActivity(new Intent(this.owner.context, KCDetileActivity.class).putExtra("id", this.course.getString("id")));
         }
      } catch (JSONException e) {
         // A course without an "id" throws before startActivity, so no screen opens; the error is
         // only printed.
         e.printStackTrace();
      }
   }
}
