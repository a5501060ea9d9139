/*
 * Click handler that opens TeacherHomeActivity for a teacher grid item, copying memberId, avatar
 * and nickname from the item JSON into the "id", "avatar" and "nickname" extras.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenTeacherListener implements View.OnClickListener {
    public final CourseTeacherGridAdapter host;
    public final JSONObject data;

    public OpenTeacherListener(CourseTeacherGridAdapter teacherGridAdapter, JSONObject data) {
        this.host = teacherGridAdapter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, TeacherHomeActivity.class);
        try {
            intent.putExtra("id", data.getString("memberId"));
            intent.putExtra("avatar", data.getString("avatar"));
            intent.putExtra("nickname", data.getString("nickname"));
            // Because the start call is inside the try, a missing field among the three is caught
            // here and no activity is started.
            host.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
