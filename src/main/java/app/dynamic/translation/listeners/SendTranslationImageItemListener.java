/*
 * Opens ImageActivity for the tapped picture in the selected-pictures grid. It passes "key" as "1"
 * and the picture's "image_src", read from the static selectedPictures list at the tapped
 * position.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTranslationImageItemListener implements AdapterView.OnItemClickListener {
    public final SendTandlation_Activity activity;

    public SendTranslationImageItemListener(SendTandlation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent1 = new Intent(activity, ImageActivity.class);
        JSONObject jsonObject = SendTandlation_Activity.selectedPictures.get(position);
        intent1.putExtra("key", "1");
        try {
            // If the entry lacks "image_src", the exception is only printed and ImageActivity
            // still starts, without that extra.
            intent1.putExtra("image_src", jsonObject.getString("image_src"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent1);
    }
}
