/*
 * Opens CaogaoDetileActivity for a course-list item, starting it from the host adapter's activity
 * with the item's "id" as an extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

//草稿
public class DraftDetailClickListener implements View.OnClickListener {
    public final CourseListAdapter host;
    public final JSONObject json;

    public DraftDetailClickListener(CourseListAdapter host, JSONObject json) {
        this.host = host;
        this.json = json;
    }

    @Override
    public void onClick(View view) {
        try {
            // json.getString throws if "id" is absent. The catch then only logs, and no screen
            // opens.
            host.activity.startActivity(new Intent(host.activity, CaogaoDetileActivity.class).putExtra("id", json.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
