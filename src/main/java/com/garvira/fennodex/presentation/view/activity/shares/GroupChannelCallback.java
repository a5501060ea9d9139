/*
 * Runs after the group share succeeds and picks the next step. When the activity's secondaryId is
 * non-empty, GroupCardSender sends that value to the same group, and GroupOpenCallback opens the
 * chat afterwards. Otherwise GrpMsgActivity opens at once, with the group peer under "id".
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.media.files.StringUtils;
import app.chat.VoidCallback;
import app.chat.message2.GroupCardSender;

public class GroupChannelCallback implements VoidCallback {
    public final ChannelHandler handler;
    public final String peer;

    public GroupChannelCallback(ChannelHandler handler, String peer) {
        this.handler = handler;
        this.peer = peer;
    }

    @Override
    public void onSuccess() {
        if (StringUtils.isNotEmpty(handler.activity.secondaryId)) {
            new GroupCardSender(handler.activity.getViewModel(), peer, handler.activity.secondaryId, new GroupOpenCallback(this)).execute();
        } else {
            Intent intent = new Intent(handler.activity, GrpMsgActivity.class);
            intent.putExtra("id", peer);
            handler.activity.startActivity(intent);
        }
    }
}
