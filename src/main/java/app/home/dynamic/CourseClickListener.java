/*
 * Opens the course detail screen for one course row. A click builds an intent to KCDetileActivity
 * carrying the course's id and launches it from the activity of the CourseListSubscriber's
 * HomePresenter.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseClickListener implements View.OnClickListener {
    public final CourseListSubscriber owner;
    public final JSONObject courseData;

    public CourseClickListener(CourseListSubscriber owner, JSONObject courseData) {
        this.owner = owner;
        this.courseData = courseData;
    }

    @Override
    public void onClick(View v) {
        try {
            // If courseData has no id, getString throws before startActivity, so the click only
            // prints the stack trace and nothing opens.
            Intent intent = new Intent(owner.owner.activity, KCDetileActivity.class);
            intent.putExtra("id", courseData.getString("id"));
            owner.owner.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
