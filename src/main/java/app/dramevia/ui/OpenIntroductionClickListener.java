/*
 * Opens the introduction screen for the member behind a comment, passing the JSON "memberId" as
 * the "id" extra. The activity comes from the CommentLoadTask; if memberId is missing, only the
 * stack trace is printed and nothing opens.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIntroductionClickListener implements View.OnClickListener {
    public final CommentLoadTask adapter;
    public final JSONObject json;

    public OpenIntroductionClickListener(CommentLoadTask adapter, JSONObject json) {
        this.adapter = adapter;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.activity.startActivity(new Intent(adapter.activity, IntroductionActivity.class).putExtra("id", json.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
