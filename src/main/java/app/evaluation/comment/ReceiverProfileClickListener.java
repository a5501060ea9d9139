/*
 * Opens IntroductionActivity for the reply author, passing the comment's rid as the "id" extra.
 * CommentDetailLoader attaches it to the rAvatar view.
 */
package app.evaluation.comment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverProfileClickListener implements View.OnClickListener {

    public final CommentDetailLoader parent;
    public final JSONObject json;

    public ReceiverProfileClickListener(CommentDetailLoader parent, JSONObject json){
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(parent.activity, IntroductionActivity.class);
        try {
            // If rid cannot be read, the exception is printed and the activity still starts,
            // without an id extra.
            intent2.putExtra("id", json.getString("rid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parent.activity.startActivity(intent2);
    }
}
