/*
 * Opens UserTableActivity for one user from the liker list, passing the JSON object's nickname, id
 * and avatar as the extras nickname, mid and avatar.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LikerUserTableClickListener implements View.OnClickListener{
    public final LikerListAdapter adapter;
    public final JSONObject user;

    public LikerUserTableClickListener(LikerListAdapter adapter, JSONObject user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserTableActivity.class);
        // A missing key throws JSONException and stops the copying at that key; the activity still
        // starts, with only the extras that were added before the exception.
        try {
            intent.putExtra("nickname", user.getString("nickname").toString());
            intent.putExtra("mid", user.getString("id").toString());
            intent.putExtra("avatar", user.getString("avatar").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        adapter.context.startActivity(intent);
    }
}
