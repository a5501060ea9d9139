package app.core.main.call;

import android.app.Activity;
import android.content.Intent;

import com.garvira.fennodex.im.activity.ProcessDialogActivity;

import app.media.files.App;

/**
 * Opens the call dialog for a chat partner, as the chat screen does: callType "1" is a video call
 * and "0" a voice call.
 */
public class CallLauncher {

    public static void startVideoCall(Activity activity, String memberId, String nickname) {
        start(activity, memberId, nickname, "1");
    }

    public static void startAudioCall(Activity activity, String memberId, String nickname) {
        start(activity, memberId, nickname, "0");
    }

    public static void start(Activity activity, String memberId, String nickname, String callType) {
        Intent intent = new Intent(activity, ProcessDialogActivity.class);
        intent.putExtra("HostId", App.CallConfigHolder.getHostId());
        intent.putExtra("user_id", memberId);
        intent.putExtra("callType", callType);
        intent.putExtra("user_name", nickname);
        intent.putExtra("tag", "ChatActivity");
        activity.startActivity(intent);
    }
}
