/*
 * Hosts two tabs: recent conversations (MsgCategoryActivity) and history (LishiJilvActivity), each
 * with a custom indicator whose label colour marks the selected tab. While resumed, the activity
 * observes MessageNotifier, listens for the "com.garvira.fennodex.action.system" broadcast,
 * launches UnreadBadgeTask, and launches MessageTabLabelTask with the comma-joined peers of
 * non-group conversations. Registration in onResume is undone in onPause, so the receiver and
 * observer are each held once per visible period. A broadcast whose "type" equals one specific
 * literal starts a DelayedSendThread that reports through a MessTabsMessageHandler.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMConversation;

import app.helper.AppHelper;
import chat.conversation.ConversationManager;
import app.conversation.Conversation;
import chat.message.MessageNotifier;
import app.chat.history.DelayedSendThread;
import app.chat.history.MessTabsMessageHandler;
import app.chat.history.MessageTabLabelTask;
import app.chat.history.UnreadBadgeTask;
import app.fennodex.core.AppLog;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class MessTabsdActivity extends TabActivity implements Observer {



    /**
     * Static, so it holds the TabHost of the most recently created instance and is reassigned in
     * each onCreate.
     */
    public static TabHost tabHost;

    /**
     * Each call inflates a fresh indicator view with no parent, sets its label and uses the same
     * background drawable.
     */
    public final View createTabView(final String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.contactsfdf_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_item_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.contaci_tab_item);
        imageView.setImageResource(R.drawable.tab_contact_item_bg);
        tv.setText(text);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_tabsd);
        tabHost = getTabHost();
        // The tags "message" and "notice" are the ids the change listener receives. The addTab
        // order makes these tabs indices 0 and 1, which is what updateTabColors compares against
        // getCurrentTab.
        TabHost.TabSpec tab1 = tabHost.newTabSpec("message")
                .setIndicator(createTabView(getString(R.string.Recent)))
                .setContent(new Intent(this, MsgCategoryActivity.class));

        tabHost.addTab(tab1);
        TabHost.TabSpec tab2 = tabHost.newTabSpec("notice")
                .setIndicator(createTabView(getString(R.string.Historyddd)))
                .setContent(new Intent(this, LishiJilvActivity.class));
        tabHost.addTab(tab2);

        // Called only after both tabs are added, so both indicator labels get their initial
        // colour.
        updateTabColors(tabHost);

        tabHost.setOnTabChangedListener(new TabChangeListener());

    }

    /**
     * When this fires, tabId is already current, so selecting by tag again does not switch tabs.
     * The colour refresh is what changes.
     */
    public class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            tabHost.setCurrentTabByTag(tabId);
            MessTabsdActivity.this.updateTabColors(tabHost);
        }

    }

    /**
     * Walks every indicator child and colours the current index yellow and the rest text_color.
     * For example, with tab 1 selected, child 0 gets text_color and child 1 gets yellow.
     */
    public final void updateTabColors(TabHost tabhost) {
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) AppHelper.findTabWidgetChild(tabhost, i, R.id.tab_item_text);
            if (tabhost.getCurrentTab() == i) {
                //selected tab
                tv.setTextColor(getResources().getColorStateList(R.color.yellow));
            } else {
                //unselected tab
                tv.setTextColor(getResources().getColorStateList(R.color.text_color));
            }
        }
    }


    /**
     * Null intents and a null or empty "type" extra are dropped before dispatch.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra("type");
                Serializable data = intent.getSerializableExtra("data");
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                handleBroadcast(MessTabsdActivity.this, type, data);
            }
        }

    };

    /**
     * Only the type reaches handleAction, so the data extra has no effect on what happens.
     */
    public static void handleBroadcast(MessTabsdActivity activity, String type, Serializable data) {
        activity.handleAction(type);
    }

    /**
     * Comparing with the literal first means a null type cannot throw here. Only the first branch
     * does anything.
     */
    public final void handleAction(String type) {
        Log.e("_____type______", type + "___________");
        if ("asdfasdfsadfsadfsd".equals(type)) {
            MessTabsMessageHandler handler = new MessTabsMessageHandler(this);
            // A new thread is started for every matching broadcast, so repeated broadcasts start
            // threads in parallel.
            DelayedSendThread showThread = new DelayedSendThread(this,handler);
            showThread.start();
        } else if ("receiveMsg".equals(type)) {
        } else if ("readMsgCategory".equals(type)) {
        } else if ("deleteMsgCategory".equals(type)) {
        }
    }

    /**
     * Mirrors onResume: the observer and receiver are released before super.onPause, so no
     * callbacks arrive while paused.
     */
    @Override
    public void onPause() {
        MessageNotifier.getInstance().deleteObserver(this);
        unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageNotifier.getInstance().addObserver(this);
        UnreadBadgeTask task = new UnreadBadgeTask(this);
        task.launch();
        IntentFilter filter = new IntentFilter("com.garvira.fennodex.action.system");
        registerReceiver(receiver, filter);
        // Builds the same comma-joined peer list as LishiJilvActivity.loadConversations. For
        // example, a single peer p builds "p," before the trailing-comma step.
        String exceptConversationGuids = "";
        for (TIMConversation item:ConversationManager.INSTANCE.listConversations()) {
            Conversation conversation = new Conversation(item);
            AppLog.logError("_______getType_______", conversation.getType().name());
            if (!conversation.getType().name().equals("Group")){
                exceptConversationGuids =      AppHelper.newBuilderFrom(exceptConversationGuids).append(
                        conversation.getPeer()).append(",").toString();
            }
        }
        if (exceptConversationGuids.endsWith(",")) {
            exceptConversationGuids = AppHelper.substringFromStart(exceptConversationGuids, -1, 0);
        }

        MessageTabLabelTask messageTabLabelTask = new MessageTabLabelTask(this,exceptConversationGuids);
        messageTabLabelTask.launch();
}


    /**
     * Observer callback for MessageNotifier. Its body is empty, so notifications lead to no action
     * in this class.
     */
    @Override
    public void update(Observable observable, Object data) {
    }



}
