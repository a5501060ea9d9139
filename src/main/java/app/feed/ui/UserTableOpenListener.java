/*
 * Opens UserTableActivity for a user, passing the nickname, the id as "mid" and the avatar from
 * the JSON as extras.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTableOpenListener implements View.OnClickListener {
    private final JSONObject user;
    private final UserHomeAdapter owner;

    public UserTableOpenListener(UserHomeAdapter owner, JSONObject user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, UserTableActivity.class);
        try {
            intent.putExtra("nickname", user.getString("nickname").toString());
            intent.putExtra("mid", user.getString("id").toString());
            intent.putExtra("avatar", user.getString("avatar").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // startActivity is outside the try, so a missing key stops the later extras from being
        // added, but the screen still opens with the ones put so far.
        owner.activity.startActivity(intent);
    }
}
