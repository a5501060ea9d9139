/*
 * Opens FullScreenActivity for the video of the dynamic shown in DynamicDetailedActivity, passing
 * its videoUri and a tag naming the calling screen.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;

public class DynamicVideoFullScreenClickListener implements View.OnClickListener {
    public final DynamicDetailedActivity activity;

    public DynamicVideoFullScreenClickListener(DynamicDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            // getString throws JSONException when dynamicInfo has no videoUri; then no activity is
            // started and the trace is only printed.
            this.activity.startActivity(new Intent(this.activity, FullScreenActivity.class).putExtra("videoUri", activity.dynamicInfo.getString("videoUri")).putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
