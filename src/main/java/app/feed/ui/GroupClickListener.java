/*
 * Routes a tap on a group row either to the group chat or to the group's details screen. When the
 * owning adapter is expanded, it opens ChatActivity as a group conversation. Otherwise it searches
 * the adapter's pendingItems for an entry with the same "id". On a match it opens the chat; with
 * no match, or when pendingItems is null, it opens GroupDataActivity with id, faceUrl and name.
 * JSON errors are printed and no screen is started.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupClickListener implements View.OnClickListener {

    public final MemberListAdapter owner;
    public final JSONObject group;

    public GroupClickListener(MemberListAdapter owner, JSONObject group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (owner.expanded) {
            Intent intent = new Intent(owner.context, ChatActivity.class);
            try {
                intent.putExtra("identify", group.getString("id"));
                // TIMConversationType.Group marks the identify value as a group conversation for
                // the chat screen.
                intent.putExtra("type", TIMConversationType.Group);
                owner.context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (owner.pendingItems != null) {
            // Open the chat if the group is already in the list, otherwise show the group's details
            boolean isContained = false;
            // The loop checks every entry without breaking, so a duplicate match just sets the
            // flag again. An entry missing "id" is printed and skipped, and the flag keeps its
            // value.
            for (int i = 0; i < owner.pendingItems.size(); i++) {
                JSONObject obj = owner.pendingItems.get(i);
                try {
                    if (group.getString("id").equals(obj.getString("id"))) {
                        isContained = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Example: with pendingItems holding ids A and B, tapping group B opens the chat,
            // while tapping group C opens the details screen.
            if (isContained) {
                Intent intent = new Intent(owner.context, ChatActivity.class);
                try {
                    intent.putExtra("identify", group.getString("id"));
                    intent.putExtra("type", TIMConversationType.Group);
                    owner.context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The group was not found among pendingItems. The details screen gets faceUrl
                // under the "avatar" extra.
                Intent intent = new Intent(owner.context, GroupDataActivity.class);
                try {
                    intent.putExtra("id", group.getString("id"));
                    intent.putExtra("avatar", group.getString("faceUrl"));
                    intent.putExtra("name", group.getString("name"));
                    owner.context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Intent intent = new Intent(owner.context, GroupDataActivity.class);
            try {
                intent.putExtra("id", group.getString("id"));
                intent.putExtra("avatar", group.getString("faceUrl"));
                intent.putExtra("name", group.getString("name"));
                owner.context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
