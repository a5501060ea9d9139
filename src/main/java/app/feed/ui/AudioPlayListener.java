/*
 * On a click, reads the item's "audio" string and hands it, together with the whole item, to the
 * owning LikerListAdapter's sendUserHomeMessage.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayListener implements View.OnClickListener {
    private final JSONObject item;
    private final LikerListAdapter owner;

    public AudioPlayListener(LikerListAdapter owner, JSONObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing "audio" key makes getString throw JSONException, which is logged, and
            // nothing is sent.
            owner.sendUserHomeMessage(item.getString("audio").toString(), item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
