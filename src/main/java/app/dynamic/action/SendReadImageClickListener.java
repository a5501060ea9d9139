/*
 * Opens the full image screen for a tapped picture in the send-read grid. The tapped position
 * indexes the static SendReadActivity.pictures list.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReadImageClickListener implements AdapterView.OnItemClickListener {
    public final SendReadActivity activity;

    public SendReadImageClickListener(SendReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImageActivity.class);
        // The position must be a valid index into pictures, which must match the grid's order.
        JSONObject jsonObject = SendReadActivity.pictures.get(position);
        intent.putExtra("key","1");
        try {
            // If the entry has no image_src, the error is printed and ImageActivity still opens,
            // with only the key extra set.
            intent.putExtra("image_src",jsonObject.getString("image_src"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);

    }
}
