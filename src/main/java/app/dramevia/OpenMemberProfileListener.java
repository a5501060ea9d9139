/*
 * Click handler that opens the member introduction screen for a comment's author, passing the
 * comment JSON's "memberId" as the "id" extra.
 */
package app.dramevia;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberProfileListener implements View.OnClickListener {
    public final DrameViaCommentFragment.CommentAdapter owner;
    public final JSONObject memberJson;

    public OpenMemberProfileListener(DrameViaCommentFragment.CommentAdapter owner, JSONObject memberJson) {
        this.owner = owner;
        this.memberJson = memberJson;
    }

    @Override
    public void onClick(View v) {
        try {
            // The activity comes from the adapter's fragment. A missing "memberId" is only logged,
            // and nothing opens.
            owner.fragment.getActivity().startActivity(new Intent(owner.fragment.getActivity(), IntroductionActivity.class)
                    .putExtra("id", memberJson.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
