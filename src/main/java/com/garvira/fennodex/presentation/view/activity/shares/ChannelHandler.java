/*
 * Handler that reacts to three message codes posted about the share-target screen, and is built by
 * the activity's constructor. Code 9876 turns off the adapter's auto refresh, and code 7 scrolls
 * back to the top. Code 994999 shares the payload to the conversation at index arg1 of the
 * activity's channels list. Group peers go straight to GroupShareSender with a
 * GroupChannelCallback. Other peers first pass through BlockRelationSubscriber, which reports back
 * to a MemberChannelHandler.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import app.conversation.Conversation;
import app.databinding.SummaryBaseBinding;
import app.chat.message2.GroupShareSender;
import app.shares.listeners.BlockRelationSubscriber;

public class ChannelHandler extends Handler {
    public final SharingChannelsActivity activity;

    public ChannelHandler(SharingChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 9876:
                activity.adapter.autoRefresh = false;
                return;
            case 7:
                // fullScroll moves the view toward the top, and scrollTo(0, 0) then pins the
                // position at exactly the origin.
                activity.getBinding().scrollView.fullScroll(ScrollView.FOCUS_UP);
                activity.getBinding().scrollView.scrollTo(0, 0);
                return;
            case 994999:
                // The cast holds because onResume fills channels only with Conversation objects,
                // so arg1 must be a valid index into that list.
                Conversation ci = (Conversation)activity.channels.get(msg.arg1);
                String peer = ci.conversation.getPeer();
                //群组长度21
                if (peer.startsWith("G#")) {
                    // A peer that starts with G# but is not 21 characters long matches neither
                    // branch, so nothing is sent for it.
                    if (peer.length() == 21) {
                        new GroupShareSender(activity.getViewModel(), peer, activity.getViewModel().payload, new GroupChannelCallback(this, peer)).execute();
                    }
                } else {
                    //C2C
                    new BlockRelationSubscriber(activity, peer, new MemberChannelHandler(this, peer)).execute();
                }
                return;
        }

    }
}
