/*
 * Click listener for one hobby topic chip. On click it hands the topic's text and id back to the
 * host activity as a result and closes that activity.
 */
package app.work.ui.topic;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     Returns the clicked hobby topic to the calling screen
 */

public class HobbyTopicClick implements View.OnClickListener {
    public final HobbyTopicsFragment fragment;
    public final JSONObject topic;

    public HobbyTopicClick(HobbyTopicsFragment fragment, JSONObject topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            // A missing topicText or id key throws here, so no result is set and the activity
            // stays open.
            intent.putExtra("lable_name", this.topic.getString("topicText").toString());
            intent.putExtra("lable_id", this.topic.getString("id").toString());
            // The caller must check for result code 1199 and read the lable_name and lable_id
            // extras.
            this.fragment.getActivity().setResult(1199, intent);
            this.fragment.getActivity().finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
