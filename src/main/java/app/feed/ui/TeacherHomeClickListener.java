/*
 * On click, starts TeacherHomeActivity from the owning StudentGridAdapter's context with the
 * item's studentMemberId as the "id" extra. If that key is missing, getString throws
 * JSONException, which is logged, and nothing starts.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherHomeClickListener implements View.OnClickListener {

    private final StudentGridAdapter owner;
    private final JSONObject item;

    public TeacherHomeClickListener(StudentGridAdapter owner, JSONObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.context.startActivity(new Intent(owner.context, TeacherHomeActivity.class).putExtra("id", this.item.getString("studentMemberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
