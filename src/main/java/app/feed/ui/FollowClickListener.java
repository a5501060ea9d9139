/*
 * Handles taps on a user row's follow control, using the "isFollow" flag in that user's JSON. A
 * value of "1" hands off to the owner's unfollow dialog. Any other value starts FollowUserTask,
 * marks the JSON as followed and switches the row icon right away.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    /**
     * This is the row view passed in at construction, not the clicked view. The follow icon is
     * looked up in it.
     */
    public final View view;
    public final JSONObject userJson;

    public FollowClickListener(UserListAdapter owner, JSONObject userJson, View view) {
        this.owner=owner;
        this.userJson=userJson;
        this.view =view;
    }

    @Override
    public void onClick(View view) {
                                // A missing "isFollow" or "id" throws JSONException, which is
                                // caught, so the tap then changes nothing.
                                try {
                                    String follow = userJson.getString("isFollow");
                                    if (follow.equals("1")) {
                                        owner.showUnfollowDialog(userJson, userJson.getString("id"), this.view);
                                    } else {
                                        new FollowUserTask(owner, userJson.getString("id")).start2();
                                        userJson.put("isFollow", "1");
                                        ((ImageView)this.view.findViewById(R.id.inviet_user_add_view_add)).setImageResource(R.drawable.yiuganzhusfs);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

    }
}
