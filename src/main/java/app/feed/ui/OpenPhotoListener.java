/*
 * Opens PhotoActivity for a tapped group-chat image. It passes, as the string extra "index", the
 * position of this message's entry in the static GrpMsgActivity.jtUrls list, along with the tag
 * "GrpMsgActivity".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

public class OpenPhotoListener implements View.OnClickListener {
    public final GroupChatMessageAdapter owner;
    public final GroupChatMessageAdapter.ChatMessage entry;

    public OpenPhotoListener(GroupChatMessageAdapter owner, GroupChatMessageAdapter.ChatMessage entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public void onClick(View view) {
        int item = 0;
        // Looks up entry.id in GrpMsgActivity.jtUrls. The last match wins, and when nothing
        // matches, index 0 is sent.
        for (int i = 0; i < GrpMsgActivity.jtUrls.size(); i++) {
            // equals is called on the stored id, so a jtUrls entry with no "id" throws; with ids
            // [a, b, a] and entry.id a, index 2 is sent.
            if (GrpMsgActivity.jtUrls.get(i).get("id").equals(entry.id)) {
                item = i;
            }
        }
        // The intent is built with Application.instance2 as context but started from the owner's
        // context.
        Intent intent1 = new Intent(Application.instance2, PhotoActivity.class);
        intent1.putExtra("index", item + "");
        intent1.putExtra("tag", "GrpMsgActivity");
        owner.context.startActivity(intent1);
    }
}
