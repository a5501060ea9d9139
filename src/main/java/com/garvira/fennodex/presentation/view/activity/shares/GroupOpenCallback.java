/*
 * Last step of the group chain: once GroupCardSender succeeds, it opens GrpMsgActivity for the
 * parent's peer under "id". It reaches the activity through parent, then handler, then activity.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.chat.VoidCallback;

public class GroupOpenCallback implements VoidCallback {
    public final GroupChannelCallback parent;

    public GroupOpenCallback(GroupChannelCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(parent.handler.activity, GrpMsgActivity.class);
        intent.putExtra("id", parent.peer);
        parent.handler.activity.startActivity(intent);
    }
}
