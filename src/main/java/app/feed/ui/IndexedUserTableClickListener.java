/*
 * Opens UserTableActivity for one user from a JSON object, passing the nickname, the id as "mid"
 * and the avatar, using the owning adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexedUserTableClickListener implements View.OnClickListener {
    public final IndexedUserListAdapter owner;
    public final JSONObject user;

    public IndexedUserTableClickListener(IndexedUserListAdapter owner, JSONObject user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context,
                UserTableActivity.class);
        // If any of the three keys is missing, the stack trace is printed and no activity starts.
        try {
            intent.putExtra("nickname", user.getString("nickname").toString());
            intent.putExtra("mid", user.getString("id").toString());
            intent.putExtra("avatar", user.getString("avatar").toString());
            owner.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
