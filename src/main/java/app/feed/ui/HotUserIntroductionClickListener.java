/*
 * Opens IntroductionActivity for a user when tapped, passing the member's memberId value as the id
 * extra. If memberId is missing, the JSONException is caught and only printed, so no screen opens.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HotUserIntroductionClickListener implements View.OnClickListener {
    public final HotUserAdapter host;
    public final JSONObject member;

    public HotUserIntroductionClickListener(HotUserAdapter host, JSONObject member) {
        this.host = host;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        try {
            host.context.startActivity(new Intent(host.context, IntroductionActivity.class).putExtra("id", member.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
