/*
 * Opens GroupDataActivity for the current group conversation when clicked. It passes the
 * conversation id as the "id" extra, along with two values from the view model.
 */
package app.chat.m2m.listener;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.chat.presenter.GroupChatController;

/**
 * Group info
 */

public class GrpMsgGroupInfoListener implements View.OnClickListener {
    public final GrpMsgActivity activity;

    public GrpMsgGroupInfoListener(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupDataActivity.class);
        intent.putExtra("id", activity.conversationId);
        // The "name" extra carries viewModel.currentUid and the "avatar" extra carries
        // fetchedType; the receiving screen reads them under those keys.
        intent.putExtra("name", activity.getViewModel().currentUid);
        intent.putExtra("avatar", activity.getViewModel().fetchedType);
        activity.startActivity(intent);
    }
}
