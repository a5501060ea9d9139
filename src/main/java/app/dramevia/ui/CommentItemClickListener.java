/*
 * Opens the message screen for a tapped comment: the row position picks a JSONObject from the
 * activity's comments list, and that comment's "id" string is passed as the "id" extra to
 * DrameViaCommmessActivity.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommmessActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for comment list items.
 */
public class CommentItemClickListener implements AdapterView.OnItemClickListener {

    private final DrameViaCommenListActivity activity;

    public CommentItemClickListener(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into activity.comments, so the adapter's rows
        // must be in the same order as that list.
        JSONObject object = activity.comments.get(position);

        Intent i = new Intent(activity, DrameViaCommmessActivity.class);
        try {
            // If the comment has no "id", getString throws JSONException, which is printed, and
            // the activity is not started.
            i.putExtra("id", object.getString("id"));
            activity.startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
