/*
 * Opens TeacherKCdetileActivity for one course when its row is clicked, passing the course's "id"
 * string and the holder's creatorMemberId as extras. The intent's context comes from the holder's
 * fragment, and that same fragment starts the activity.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

import app.teacher.profile.TeacherProfileFragment.CourseItemHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailClickListener implements View.OnClickListener {
    public final CourseItemHolder holder;
    public final JSONObject item;
    public CourseDetailClickListener(CourseItemHolder holder, JSONObject item) { this.holder= holder; this.item= item; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.getActivity(), TeacherKCdetileActivity.class);
        try {
            // If the item has no "id", getString throws, the exception is printed, and no activity
            // is started.
            intent.putExtra("id", item.getString("id"));
            intent.putExtra("courseCreatorMemmberId", holder.creatorMemberId);
            holder.fragment.startActivity(intent);
        } catch (JSONException e) { e.printStackTrace(); }

    }
}
