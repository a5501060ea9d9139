/*
 * Click handler for a teacher card's avatar that opens TeacherHomeActivity with the member's id
 * and avatar taken from memberInfo and the nickname taken from userInfo.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCardAvatarClickListener implements View.OnClickListener {
    public final JSONObject memberInfo, userInfo;
    public final TeacherGridAdapter owner;

    public TeacherCardAvatarClickListener(TeacherGridAdapter owner, JSONObject memberInfo,
                             JSONObject userInfo) {
        this.owner = owner;
        this.memberInfo = memberInfo;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, TeacherHomeActivity.class);
        // startActivity sits after all three getString calls, so if memberId, avatar or nickname
        // is missing the JSONException skips navigation entirely and is only printed.
        try {
            intent.putExtra("id", memberInfo.getString("memberId"));
            intent.putExtra("avatar", memberInfo.getString("avatar"));
            intent.putExtra("nickname", userInfo.getString("nickname"));
            owner.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
