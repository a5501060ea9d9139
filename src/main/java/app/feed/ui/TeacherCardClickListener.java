/*
 * Click listener that opens TeacherHomeActivity for one teacher, passing memberId and avatar from
 * the member JSON and nickname from the profile JSON as the id, avatar and nickname extras.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCardClickListener implements View.OnClickListener {
    public final JSONObject memberJson;
    public final JSONObject profileJson;
    public final TeacherGridAdapter owner;

    public TeacherCardClickListener(TeacherGridAdapter owner, JSONObject memberJson, JSONObject profileJson) {
        this.owner = owner;
        this.memberJson = memberJson;
        this.profileJson = profileJson;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, TeacherHomeActivity.class);
        // startActivity comes last inside the try, so a missing key in either JSON object skips it
        // and only prints the stack trace.
        try {
            intent.putExtra("id", this.memberJson.getString("memberId"));
            intent.putExtra("avatar", this.memberJson.getString("avatar"));
            intent.putExtra("nickname", this.profileJson.getString("nickname"));
            this.owner.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
