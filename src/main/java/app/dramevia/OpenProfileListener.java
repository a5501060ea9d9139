/*
 * Opens IntroductionActivity for the member named by the JSON's "memberId", passed as the "id"
 * extra, when a comment's author view is clicked.
 */
package app.dramevia;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenProfileListener implements View.OnClickListener {

    public final CommentItemHandler itemHandler;
    public final JSONObject memberJson;

    public OpenProfileListener(CommentItemHandler commentItemHandler, JSONObject memberJson) {
        this.itemHandler = commentItemHandler;
        this.memberJson = memberJson;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached to an activity at click time. A missing "memberId" is only
        // printed, and no screen opens.
        try {
            itemHandler.detailFragment.getActivity().startActivity(new Intent(itemHandler.detailFragment.getActivity(), IntroductionActivity.class).putExtra("id", memberJson.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
