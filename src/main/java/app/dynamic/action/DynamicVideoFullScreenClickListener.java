package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity.DetailHolder;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;

/**
 * Opens FullScreenActivity for the video in the detail screen.
 */
public class DynamicVideoFullScreenClickListener implements View.OnClickListener {
    public final DetailHolder detailHolder;

    public DynamicVideoFullScreenClickListener(DetailHolder detailHolder) {
        this.detailHolder = detailHolder;
    }

    @Override
    public void onClick(View v) {

        try {
            // detailJson must hold "videoUri". Without it, the JSONException is printed and no
            // screen opens.
            this.detailHolder.activity.startActivity(new Intent(this.detailHolder.activity, FullScreenActivity.class).putExtra("videoUri", detailHolder.activity.detailJson.getString("videoUri")).putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
