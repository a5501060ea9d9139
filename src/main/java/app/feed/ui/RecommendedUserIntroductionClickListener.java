/*
 * Opens IntroductionActivity for a recommended user from the owner's activity, passing id,
 * nickname and avatar read from the user JSONObject.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedUserIntroductionClickListener implements View.OnClickListener {
            public final UserListAdapter owner;
            public final JSONObject user;

            public RecommendedUserIntroductionClickListener(UserListAdapter owner, JSONObject user) {
                this.owner = owner;
                this.user = user;
            }

            @Override
            public void onClick(View view) {
                try {
                    // All three extras are read before startActivity runs, so a missing key logs
                    // the exception and nothing opens.
                    owner.activity.startActivity(new Intent(owner.activity, IntroductionActivity.class)
                            .putExtra("id", user.getString("id"))
                            .putExtra("nickname", user.getString("nickname"))
                            .putExtra("avatar", user.getString("avatar")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
