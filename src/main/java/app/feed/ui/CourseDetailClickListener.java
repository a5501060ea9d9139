/*
 * Opens TeacherKCdetileActivity for a tapped course tile, passing the JSON item's "id" and the
 * adapter's sortKey as "courseCreatorMemmberId". If the item has no string "id", the JSONException
 * is printed and no screen opens.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailClickListener implements View.OnClickListener {

    public final CourseGridAdapter holder;
    public final JSONObject comments;

    public CourseDetailClickListener(CourseGridAdapter holder, JSONObject comments) {
        this.holder = holder;
        this.comments = comments;
    }

    @Override
    public void onClick(View v) {
        try {
            // getString runs before startActivity, so a missing id stops the launch entirely.
            holder.context.startActivity(new Intent(holder.context, TeacherKCdetileActivity.class)
                    .putExtra("id", comments.getString("id"))
                    .putExtra("courseCreatorMemmberId", holder.sortKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
