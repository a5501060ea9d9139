/*
 * Opens ImageActivity for the tapped thumbnail, looking the picture up by list position in
 * SendQuestionActivity's static selectedImages list.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePreviewItemClickListener implements AdapterView.OnItemClickListener {
    public final SendQuestionActivity activity;

    public ImagePreviewItemClickListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(activity, ImageActivity.class);
        // The position indexes selectedImages directly, so the adapter's rows must follow that
        // list's order.
        JSONObject pictureObject = SendQuestionActivity.selectedImages.get(position);
        intent.putExtra("key", "1");
        try {
            // The stored path is turned into an absolute path; if "image_src" is missing, the
            // error is logged and the activity still starts without that extra.
            intent.putExtra("image_src", new File(pictureObject.getString("image_src")).getAbsolutePath());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.startActivity(intent);
    }
}
