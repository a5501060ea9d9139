/*
 * Opens IntroductionActivity for a comment's author when tapped, passing the member's mid value as
 * the id extra. If mid is missing, the exception is only printed and nothing opens.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionMidClickListener implements View.OnClickListener {
    public final CommentListAdapter host;
    public final JSONObject member;

    public IntroductionMidClickListener(CommentListAdapter host, JSONObject member) {
        this.host = host;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        try {
            host.context.startActivity(new Intent(host.context, IntroductionActivity.class).putExtra("id", member.getString("mid")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
