/*
 * Toggles following of a student on tap. It reads the student's current likeShip flag and starts a
 * StudentFollowToggleTask for studentMemberId with the opposite flag.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeShipClickListener implements View.OnClickListener {
    public final StudentGridAdapter host;
    public final JSONObject student;

    public LikeShipClickListener(StudentGridAdapter host, JSONObject student) {
        this.host = host;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        try {
            // The task always gets the negation of likeShip. If likeShip or studentMemberId is
            // missing, no task starts and the error is only printed.
            if (student.getBoolean("likeShip")) {
                new StudentFollowToggleTask(host, false, student.getString("studentMemberId")).execute();
            } else {
                new StudentFollowToggleTask(host, true, student.getString("studentMemberId")).execute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
