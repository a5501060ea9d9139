/*
 * Opens KCDetileActivity from the owning adapter's activity, with the course item's "id" string as
 * the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCourseClickListener implements View.OnClickListener {
    public final MyCourseAdapter owner;
    public final JSONObject item;

    public OpenCourseClickListener(MyCourseAdapter owner, JSONObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // If the item lacks an "id" key, getString throws, the stack trace is printed and no
        // screen opens.
        try {
            owner.activity.startActivity(new Intent(this.owner.activity, KCDetileActivity.class).putExtra("id", this.item.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
