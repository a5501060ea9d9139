/*
 * Lets the user pick a conversation to share an item into. onCreate loads the item named by the
 * "id" and "type" extras through the presenter. Each resume rebuilds channels from the IM
 * conversation manager. The ChannelHandler built in the constructor carries the share to the
 * chosen peer through the sender and callback chain. The static isActive flag is shared by every
 * instance: once the confirm dialog clears it, any later resume closes the screen.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.tencent.imsdk.TIMConversation;

import app.chat.adapter.ConversationAdapter;
import chat.conversation.ConversationManager;
import app.conversation.Conversation;
import app.conversation.ConversationBase;
import app.databinding.SummaryBaseBinding;
import app.chat.message2.ListEmptyFlagLoader;
import app.chat.message2.ListNonEmptyChecker;
import app.chat.message2.ProfileSaver;
import app.chat.message2.ProfileTypeSaver;
import app.chat.message2.ShareDataTask;
import app.chat.message2.SharingPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.shares.listeners.ChannelItemClickListener;
import app.shares.listeners.DelayedMessageThread;
import app.shares.listeners.OpenChatroomClickListener;
import app.shares.listeners.OpenFriendsClickListener;
import app.shares.listeners.OpenTimelineClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SharingChannelsActivity extends BaseActivity<SharingPresenter, SummaryBaseBinding> {
    public static boolean isActive = true;
    public static String title = "";

    /**
     * Backs the adapter and is read by ChannelHandler at index arg1, so row positions and list
     * indices must stay in step.
     */
    public List<ConversationBase> channels = new LinkedList<>();
    public List items = new ArrayList<>();

    public ConversationAdapter adapter;
    public Handler handler;
    public String targetId = "";
    public String type = "";

    public String secondaryId = "";

    public int selectedIndex = -1;

    public SharingChannelsActivity() {
        // The handler exists before any listener or task can post to it.
        handler = new ChannelHandler(this);
    }

    /**
     * distinguish sets both the confirm label and MainActivity's start target: true gives
     * Findoutuser and "UserHomeActivity", false gives selectThechatroom and "ChatHomeActivity".
     */
    public void showSelectDialog(final boolean distinguish, String text) {
        final AlertDialog dialog = new AlertDialog.Builder(SharingChannelsActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);
        // show() must come first because an AlertDialog installs its own layout when first shown,
        // which would replace content set before that.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(text);
        TextView quxiao = (TextView) window.findViewById(R.id.quxiaos);
        quxiao.setText(R.string.Knowthe);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
        TextView textView1 = (TextView) window.findViewById(R.id.queren);
        textView1.setTextColor(getResources().getColor(R.color.white));
        if (distinguish) {
            textView1.setText(R.string.Findoutuser);
        } else {
            textView1.setText(R.string.selectThechatroom);
        }
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before finishing, confirm marks the chat home for refresh and clears isActive.
                // It then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes any
                // activities above an existing MainActivity in the task.
                ChatHomeActivity.needsRefresh = true;
                isActive = false;
                finish();
                if (distinguish) {
                    Intent intent = new Intent(SharingChannelsActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "UserHomeActivity");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SharingChannelsActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "ChatHomeActivity");
                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must be assigned before getViewModel is used below, and the progress dialog is
        // shown on the presenter's own activity reference.
        viewModel = new SharingPresenter(this);
        binding = DataBindingUtil.setContentView(SharingChannelsActivity.this, R.layout.activity_sharing_channels);
        targetId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("titile");
        SharingPresenter presenter = getViewModel();
        String id = targetId;
        String shareType = type;
        SharingChannelsActivity owner = presenter.activity;
        owner.showProgressDialog(owner.getString(R.string.load_more_text));
        // 按分享类型加载要分享的内容
        if (shareType.equals("member")) {
            // Only member and group types have their own loaders; ShareDataTask takes the type
            // before the id, unlike the other two.
            new ProfileSaver(presenter, id, shareType).execute();
        } else if (shareType.equals("group")) {
            new ProfileTypeSaver(presenter, id, shareType).execute();
        } else {
            new ShareDataTask(presenter, shareType, id).execute();
        }
        setTitle(R.string.Sharesto);
        // The adapter wraps this same channels list, so clearing and refilling it in onResume
        // needs no new adapter. Rows are not clickable by themselves and show no unread counts.
        adapter = new ConversationAdapter(this, R.layout.item_conversation, channels);
        adapter.clickable = false;
        adapter.showUnread = false;
        findViewById(R.id.ytimeline).setOnClickListener(new OpenTimelineClickListener(this));
        findViewById(R.id.hooseafriend).setOnClickListener(new OpenFriendsClickListener(this));
        findViewById(R.id.hooseachatroom).setOnClickListener(new OpenChatroomClickListener(this));
        getBinding().listView.setOnItemClickListener(new ChannelItemClickListener(this));
        new ListEmptyFlagLoader(getViewModel()).execute();
        new ListNonEmptyChecker(getViewModel()).execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isActive) {
            // finish() does not return early, so the rest of onResume still runs on a closing
            // screen.
            finish();
        }
        // Message 9876 on ChannelHandler sets this back to false.
        adapter.autoRefresh = true;
        List<Conversation> old = new LinkedList<>();
        List<TIMConversation> cons = ConversationManager.INSTANCE.listConversations();
        for (TIMConversation tim : cons) {
            old.add(new Conversation(tim));
        }
        channels.clear();
        for (TIMConversation tim : cons) {
            // 只保留单聊和群聊会话
            int ordinal = tim.getType().ordinal();
            if (ordinal != 1 && ordinal != 2) {
                continue;
            }
            Conversation convo = new Conversation(tim);
            channels.add(convo);
        }
        getBinding().listView.setAdapter(adapter);
        new DelayedMessageThread(this).start();
    }

}
