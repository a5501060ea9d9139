/*
 * Handler for GrpMsgActivity that, on message 11, moves the message list selection back to
 * activity.tempCount; it ignores all other message codes.
 */
package app.chat.m2m.listener;

import android.os.Handler;
import android.os.Message;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.databinding.GrpMsgLayoutBinding;

/**
 * Handler
 */

public class GrpMsgHandler extends Handler {

    public final GrpMsgActivity activity;

    public GrpMsgHandler(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // With an empty adapter there is no row to select, so the selection is skipped.
                if (activity.messageAdapter.getCount() > 0) {
                    activity.getBinding().messageList.setSelection(activity.tempCount);
                }
                break;
        }
    }
}
