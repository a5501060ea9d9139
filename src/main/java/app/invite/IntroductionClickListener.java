/*
 * When the bound view is clicked, opens IntroductionActivity for one member, starting it from the
 * owner presenter's activity and passing the member's "memberId" as the "id" extra.
 */
package app.invite;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionClickListener implements View.OnClickListener {
    public final DynamicDetailPresenter owner;
    public final JSONObject member;

    public IntroductionClickListener(DynamicDetailPresenter owner, JSONObject member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        try {
            // If the member object has no "memberId", the JSONException is logged and nothing
            // opens.
            owner.activity.startActivity(new Intent(owner.activity, IntroductionActivity.class).putExtra("id",member.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
