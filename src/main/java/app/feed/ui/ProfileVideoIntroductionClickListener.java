/*
 * When tapped, starts the profile introduction screen, using the clicked item's member id as the
 * "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileVideoIntroductionClickListener implements View.OnClickListener {

    public final FeedAdapter owner;
    public final JSONObject json;

    public ProfileVideoIntroductionClickListener(FeedAdapter owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, IntroductionActivity.class);

        // If "memberId" is missing, the exception is only printed and the screen still opens, just
        // without an "id" extra.
        try{
            intent.putExtra("id", json.getString("memberId").toString());
        }catch (JSONException e){
        e.printStackTrace();
    }

        owner.context.startActivity(intent);
    }
}
