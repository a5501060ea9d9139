/*
 * On tap, fills an Intent for UserTableActivity with the user's nickname, memberId and avatar. It
 * then posts the memberId to the host TeachingVideoFeedAdapter's handler.
 */
package app.feed.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserItemClickListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter host;
    public final JSONObject user;

    public UserItemClickListener(TeachingVideoFeedAdapter host, JSONObject user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, UserTableActivity.class);
        try {
            intent.putExtra("nickname",user.getString("nickname"));
            intent.putExtra("mid",user.getString("memberId"));
            intent.putExtra("avatar",user.getString("avatar"));
            // The keys are read in order inside one try, so a missing nickname, memberId or avatar
            // stops before the message is sent. The message carries memberId as a String under
            // what code 34533.
            Message message = host.handler.obtainMessage();
            message.obj = user.getString("memberId");
            message.what = 34533;
            host.handler.sendMessage(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
