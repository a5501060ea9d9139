/*
 * Opens FendListActivity for the teacher shown in a TeacherProfileFragment. It passes the
 * teacher's id under "id" and hands the teacher's name and this listener's count to AppHelper.
 */
package app.teacher.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.My.list.FendListActivity;

public class FriendListClickListener implements View.OnClickListener {
    public final ProfileCountsLoader parent;
    /**
     * Holds the friend count from ProfileCountsLoader, not a list index; for 8 friends it is 8.
     * The listener is created only when that count is above zero.
     */
    public final int position;

    public FriendListClickListener(ProfileCountsLoader parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = parent.fragment.getContext();
        Intent intent1 = new Intent(context, FendListActivity.class);
        intent1.putExtra("id", parent.fragment.teacherId);

        AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent1, "name", parent.fragment.teacherName), position, "", intent1, "count");

        parent.fragment.startActivity(intent1);
    }
}
