/*
 * Opens the detail screen for the comment JSON given at construction. It passes the comment's id
 * string as the "id" extra and starts the screen from the owning adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.evaluation.CommentdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentClickListener implements View.OnClickListener{

    public final M2mMessageAdapter owner;
    public final JSONObject comment;

    public CommentClickListener(M2mMessageAdapter commentOwner, JSONObject jsonObject) {
        this.owner = commentOwner;
        this.comment = jsonObject;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.activity.startActivity(new Intent(owner.activity, CommentdetailsActivity.class).putExtra("id",comment.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
