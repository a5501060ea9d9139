/*
 * Opens TeacherVideoDetailActivity from the adapter's context, passing the item's "id" string as
 * the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherVideoClickListener implements View.OnClickListener {
    public final JSONObject data;
    public final FeedAdapter holder;

    public TeacherVideoClickListener(FeedAdapter holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }


    @Override
    public void onClick(View v) {

        try {

            holder.context.startActivity(
                    new Intent(holder.context, TeacherVideoDetailActivity.class)
                            .putExtra("id", data.getString("id").toString())
            );


        } catch (JSONException e) {
            // If "id" is missing, no activity starts and only the stack trace is printed.
            e.printStackTrace();
        }
    }

}
