/*
 * Opens the introduction screen for the member behind the invitation that the loader's activity
 * shows, passing invitationData's memberId as the "id" extra.
 */
package app.invitation.task;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class IntroductionOpenListener implements View.OnClickListener {

    public final InvitationDetailLoader holder;

    public IntroductionOpenListener(InvitationDetailLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.activity.startActivity(new Intent(holder.activity, IntroductionActivity.class)
                    .putExtra("id", holder.activity.invitationData.getString("memberId")));
        } catch (JSONException e) {
            // If invitationData has no memberId, getString throws, the stack trace is printed and
            // no screen opens.
            e.printStackTrace();
        }
    }
};
