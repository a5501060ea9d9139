/*
 * Handles a tap on a SocialActivity popup entry, where a flag set at construction picks the
 * action: open CreateChatsActivity, or open a customer-service chat. The customer-service target
 * is read from the static MycontextActivity.customerServiceId at click time. When that id is
 * empty, a toast says no agent is online. Every path ends by dismissing the popup.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class ChatOrServiceClickListener
implements View.OnClickListener {
    public final SocialActivity activity;
    /**
     * True makes every click open chat creation; false sends it to customer service.
     */
    public final boolean createChats;
    public final PopupWindow popupWindow;

    public ChatOrServiceClickListener(SocialActivity socialActivity, boolean bl, PopupWindow popupWindow) {
        this.activity = socialActivity;
        this.createChats = bl;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (this.createChats) {
            Intent intent = new Intent(this.activity, CreateChatsActivity.class);
            this.activity.startActivity(intent);
        } else if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)) {
            Intent intent = new Intent(this.activity, CustomerIMActivity.class);
            intent.putExtra("memberId", MycontextActivity.customerServiceId);
            this.activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
        }
        this.popupWindow.dismiss();
    }
}
