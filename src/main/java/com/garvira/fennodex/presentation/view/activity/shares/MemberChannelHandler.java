/*
 * Receives BlockRelationSubscriber's result for one peer. Only message code 98787 continues the
 * share, sending the view model's payload to that peer through C2CShareSender with a
 * MemberShareCallback. Every other code ends the chain without sending anything.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.os.Handler;
import android.os.Message;

import app.chat.message2.C2CShareSender;

public class MemberChannelHandler extends Handler {
    public final ChannelHandler owner;
    public final String peer;

    public MemberChannelHandler(ChannelHandler owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 98787:
                new C2CShareSender(owner.activity.getViewModel(), peer, owner.activity.getViewModel().payload, new MemberShareCallback(this)).execute();
            default:
                break;
        }
    }
}
