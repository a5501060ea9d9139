/*
 * On click, fills an intent for UserTableActivity with the user's nickname, the id as "mid" and
 * the avatar. It then sends message 3425, with the id in obj, to the owning adapter's
 * messageHandler.
 */
package app.feed.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserClickListener implements View.OnClickListener{

    public final HomeTeacherAdapter owner;
    public final JSONObject user;

    public UserClickListener(HomeTeacherAdapter userOwner, JSONObject jsonObject) {
        this.owner = userOwner;
        this.user = jsonObject;
    }

    @Override
    public void onClick(View v) {
        Intent it_user =  new Intent(owner.context,UserTableActivity.class);
        // A missing nickname, id or avatar throws JSONException before the message is built, so
        // the handler receives nothing for that click.
        try {
            it_user.putExtra("nickname", user.getString("nickname"));
            it_user.putExtra("mid",user.getString("id"));
            it_user.putExtra("avatar",user.getString("avatar"));

            Message msg = owner.messageHandler.obtainMessage();
            msg.obj=user.getString("id").toString();
            msg.what = 3425;
            owner.messageHandler.sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
