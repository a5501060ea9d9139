/*
 * Click listener for one profession topic chip. On click it passes the topic's text and id back to
 * the host activity as a result and then closes that activity.
 */
package app.work.ui.topic;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**<p>
 *     Returns the clicked professional label to the calling screen
 */
public class  ProfessionTopicClick implements View.OnClickListener {
    public final ProfessionTopicsFragment fragment;
    public final JSONObject topic;

    public ProfessionTopicClick(ProfessionTopicsFragment fragment, JSONObject topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        try {

            Intent intent = new Intent();
            intent.putExtra("lable_name",this.topic.getString("topicText").toString());
            // If topicText or id is absent, getString throws, the exception is printed, and the
            // activity neither gets a result nor closes.
            intent.putExtra("lable_id",this.topic.getString("id").toString());
            // Uses result code 1199 with the lable_name and lable_id extras, the same code and
            // keys that HobbyTopicClick uses.
            this.fragment.getActivity().setResult(1199,intent);
            this.fragment.getActivity().finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
