/*
 * Opens IntroductionActivity for the comment's sender, passing sid as the "id" extra.
 * CommentDetailLoader attaches it to the sNickname view.
 */
package app.evaluation.comment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderProfileClickListener implements View.OnClickListener {

    public final CommentDetailLoader parent;
    public final JSONObject json;

    public SenderProfileClickListener(CommentDetailLoader parent, JSONObject json){
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(parent.activity, IntroductionActivity.class);
        try {
            // If sid cannot be read, the stack trace is printed and the profile opens without an
            // id extra.
            intent1.putExtra("id", json.getString("sid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parent.activity.startActivity(intent1);
    }
}
