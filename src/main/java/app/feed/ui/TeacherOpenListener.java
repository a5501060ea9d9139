/*
 * Opens TeacherHomeActivity for a clicked teacher, passing memberId, avatar and nickname from the
 * JSON as the id, avatar and nickname extras.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherOpenListener implements View.OnClickListener {
    private final JSONObject user;
    private final CourseTeacherGridAdapter owner;

    public TeacherOpenListener(CourseTeacherGridAdapter owner, JSONObject user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, TeacherHomeActivity.class);

        try {
            intent.putExtra("id", user.getString("memberId"));
            intent.putExtra("avatar", user.getString("avatar"));
            intent.putExtra("nickname", user.getString("nickname"));
            // startActivity sits inside the try, so if any of the three keys is missing the
            // exception is logged and no screen opens.
            owner.context.startActivity(intent);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
