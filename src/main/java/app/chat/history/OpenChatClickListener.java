/*
 * Click listener that opens ChatActivity for the LishiChatActivity's current memberId, passing it
 * in the "identify" extra with the IM SDK's C2C conversation type in "type", so the history screen
 * leads into a one-to-one chat.
 */
package app.chat.history;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;
import com.tencent.imsdk.TIMConversationType;

public class OpenChatClickListener implements View.OnClickListener {

    public final LishiChatActivity activity;

    public OpenChatClickListener(LishiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("identify", activity.memberId);
        intent.putExtra("type", TIMConversationType.C2C);
        activity.startActivity(intent);
    }
}
