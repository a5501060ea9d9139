/*
 * Last step of the one-to-one chain: after the second C2CShareSender succeeds, it opens
 * M2mMsgActivity with the member peer under "memberId". It reaches the sharing activity through
 * parent, owner, owner.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

import app.chat.VoidCallback;

public class M2mOpenCallback implements VoidCallback {
    public final MemberShareCallback parent;

    public M2mOpenCallback(MemberShareCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(parent.owner.owner.activity, M2mMsgActivity.class);
        intent.putExtra("memberId", parent.owner.peer);
        parent.owner.owner.activity.startActivity(intent);
    }
}
