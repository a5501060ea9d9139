/*
 * Opens the chat-history screen for a tapped row and passes that row's whole JSON object along as
 * a string.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;

import org.json.JSONObject;

public class HistoryChatClickListener implements View.OnClickListener {

    public final ChatHistoryAdapter owner;
    public final JSONObject json;

    public HistoryChatClickListener(ChatHistoryAdapter owner,  JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, LishiChatActivity.class);
        // The object is serialized with toString, so the receiving activity has to parse the
        // "json" extra back into JSON itself.
        intent.putExtra("json", json.toString());
        owner.activity.startActivity(intent);
    }
}
