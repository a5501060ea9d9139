/*
 * Opens IntroductionActivity for the clicked ranking user from the owning RankingAdapter's
 * context, with the user's "memberId" as the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroOpenListener implements View.OnClickListener {
    private final JSONObject user;
    private final RankingAdapter owner;

    public IntroOpenListener(RankingAdapter owner, JSONObject user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        try {
            // If "memberId" is missing, getString throws before startActivity, so the exception is
            // logged and no screen opens.
            owner.context.startActivity(new Intent(owner.context, IntroductionActivity.class).putExtra("id", user.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
