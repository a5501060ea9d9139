/*
 * Sends a feed record's "content" text to the owner adapter's handler with what 3254435, through a
 * listener installed on the holder's translation button.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoTranslationClickListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter owner;
    public final TeachingVideoFeedAdapter.FeedViewHolder holder;
    public final JSONObject data;

    public TeachingVideoTranslationClickListener(TeachingVideoFeedAdapter owner, TeachingVideoFeedAdapter.FeedViewHolder holder, JSONObject record) {
        this.owner = owner;
        this.holder = holder;
        this.data = record;
    }

    @Override
    public void onClick(View v) {
        // This click only installs the inner listener on translationButton. The message is sent by
        // later clicks on that button, and each of those clicks builds a fresh message.
        holder.translationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = owner.handler.obtainMessage();
                message.what = 3254435;
                try {
                    // If "content" is missing, the JSONException is printed and the message is
                    // still sent with obj left null.
                    message.obj = data.getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                owner.handler.sendMessage(message);
            }
        });
    }

}
