/*
 * Passes the member id from a JSON object to showNotice on the ProposalDetailSubscriber's activity
 * when clicked; a missing "memberId" key is logged and nothing is shown.
 */
package app.invitation.task;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberClickListener implements View.OnClickListener {

    public final ProposalDetailSubscriber holder;
    public final JSONObject member;

    public OpenMemberClickListener(ProposalDetailSubscriber holder, JSONObject member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        try {
            holder.activity.showNotice(member.getString("memberId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
