/*
 * Handler for the chat screen that acts only on message code 98787 and otherwise does nothing
 * beyond the base handler. For that code it opens either ProcessDialogActivity or
 * UserPriceListActivity, chosen by the view model's teachingState and commonLearnLang. Each of the
 * four branches builds an intent with the host id, a callType extra, the partner's nickname and
 * tag "ChatActivity", then adds its own extra where it has one. The view model is read when the
 * message is handled, so its values at handling time decide the branch.
 */
package app.call.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.chat.menu.ChatPresenter;
import app.helper.AppHelper;
import app.media.files.App;

public class ChatActionHandler extends Handler {
    public final ChatActivity activity;
    public final String userIdSuffix;

    public ChatActionHandler(ChatActivity activity, String userIdSuffix) {
        this.activity = activity;
        this.userIdSuffix = userIdSuffix;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // teachingState "2" with commonLearnLang > 0 goes to ProcessDialogActivity. "2" with 0
            // or less goes to UserPriceListActivity with ptype "1". Any other state with > 0 goes
            // to UserPriceListActivity with ptype "2". Any other state with 0 or less goes to
            // ProcessDialogActivity with "chenyao" set to "meiyou".
            case 98787:
                // equals is called on teachingState, so it must not be null when this message
                // arrives.
                if (activity.getViewModel().teachingState.equals("2")) {
                    if (activity.getViewModel().commonLearnLang > 0) {
                        Intent intent = new Intent(activity, ProcessDialogActivity.class);
                        intent.putExtra("HostId", App.CallConfigHolder.getHostId());
                        // AppHelper.putExtraAndNewBuilder is given the intent, key "user_id" and
                        // conversationId, and it returns a builder. userIdSuffix is appended to
                        // that builder, and the resulting text becomes the callType extra.
                        intent.putExtra("callType",
                                AppHelper.putExtraAndNewBuilder(intent, "user_id", activity.conversationId)
                                        .append(userIdSuffix).append("").toString());
                        intent.putExtra("user_name", activity.getViewModel().nickname);
                        intent.putExtra("tag", "ChatActivity");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, UserPriceListActivity.class);
                        intent.putExtra("HostId", App.CallConfigHolder.getHostId());
                        intent.putExtra("callType",
                                AppHelper.putExtraAndNewBuilder(intent, "user_id", activity.conversationId)
                                        .append(userIdSuffix).append("").toString());
                        intent.putExtra("user_name", activity.getViewModel().nickname);
                        intent.putExtra("tag", "ChatActivity");
                        // The ptype value is the only extra that tells this price-list launch
                        // apart from the one below, which sends "2".
                        intent.putExtra("ptype", "1");
                        activity.startActivity(intent);
                    }
                } else {
                    if (activity.getViewModel().commonLearnLang > 0) {
                        Intent intent = new Intent(activity, UserPriceListActivity.class);
                        intent.putExtra("HostId", App.CallConfigHolder.getHostId());
                        intent.putExtra("callType",
                                AppHelper.putExtraAndNewBuilder(intent, "user_id", activity.conversationId)
                                        .append(userIdSuffix).append("").toString());
                        intent.putExtra("user_name", activity.getViewModel().nickname);
                        intent.putExtra("tag", "ChatActivity");
                        intent.putExtra("ptype", "2");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ProcessDialogActivity.class);
                        intent.putExtra("HostId", App.CallConfigHolder.getHostId());
                        intent.putExtra("callType",
                                AppHelper.putExtraAndNewBuilder(intent, "user_id", activity.conversationId)
                                        .append(userIdSuffix).append("").toString());
                        intent.putExtra("user_name", activity.getViewModel().nickname);
                        intent.putExtra("tag", "ChatActivity");
                        intent.putExtra("chenyao", "meiyou");
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }
}
