/*
 * Click handler that dismisses the given dialog, opens ChatActivity for the stored peer id and
 * then finishes the agreed-list activity.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.tencent.imsdk.TIMConversationType;

public class OpenChatClickListener implements View.OnClickListener {
    public final AgreedListActivity activity;
    public final String peerIdentify;
    public final AlertDialog dialog;

    public OpenChatClickListener(AgreedListActivity activity, AlertDialog dialog, String peerIdentify) {
        this.activity = activity;
        this.dialog = dialog;
        this.peerIdentify = peerIdentify;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The peer id goes in the "identify" extra, and the Tencent IM conversation type C2C, a
        // one-to-one chat, goes in the "type" extra.
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("identify", peerIdentify).putExtra("type", TIMConversationType.C2C));
        activity.finish();
    }
}
