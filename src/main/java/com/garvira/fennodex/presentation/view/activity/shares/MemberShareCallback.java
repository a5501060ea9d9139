/*
 * Runs after the payload reaches the member. If the activity's secondaryId is non-empty, a second
 * C2CShareSender sends that id as the message content, and M2mOpenCallback opens the chat once it
 * succeeds. Otherwise M2mMsgActivity opens immediately, with the peer under "memberId".
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

import app.media.files.StringUtils;
import app.chat.VoidCallback;
import app.chat.message2.C2CShareSender;

public class MemberShareCallback implements VoidCallback {
    public final MemberChannelHandler owner;

    public MemberShareCallback(MemberChannelHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (StringUtils.isNotEmpty(owner.owner.activity.secondaryId)) {
            new C2CShareSender(owner.owner.activity.getViewModel(), owner.peer, owner.owner.activity.secondaryId, new M2mOpenCallback(this)).execute();
        } else {
            Intent intent = new Intent(owner.owner.activity, M2mMsgActivity.class);
            intent.putExtra("memberId", owner.peer);
            owner.owner.activity.startActivity(intent);
        }
    }
}
