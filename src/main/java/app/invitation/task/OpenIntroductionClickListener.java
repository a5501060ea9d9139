/*
 * Opens the introduction screen for the teacher named in a JSON object, using the activity held by
 * the ProposalDetailSubscriber to start it.
 */
package app.invitation.task;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIntroductionClickListener implements View.OnClickListener {

    public final ProposalDetailSubscriber holder;
    public final JSONObject introduction;

    public OpenIntroductionClickListener(ProposalDetailSubscriber holder, JSONObject introduction) {
        this.holder = holder;
        this.introduction = introduction;
    }

    @Override
    public void onClick(View v) {
        try {
            // The teachMemberId value goes in the "id" extra; if the key is missing, the
            // JSONException is only logged and no screen opens.
            holder.activity.startActivity(new Intent(holder.activity, IntroductionActivity.class).putExtra("id", introduction.getString("teachMemberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
