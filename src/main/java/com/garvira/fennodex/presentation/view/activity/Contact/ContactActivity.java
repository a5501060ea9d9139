/*
 * Shows a three-tab contacts screen (messages, notices, contacts) whose tabs each host their own
 * activity, and keeps an unread-count badge up to date. While resumed it observes MessageNotifier
 * and listens for the system action broadcast; onPause undoes both, so updates arrive only while
 * the screen is in front. An incoming message from a sender other than one fixed id makes it
 * broadcast an event, sum the unread counts of all conversations and write the total into the
 * first tab of both this TabHost and MessTabsdActivity's. A message from that id is processed
 * instead.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import chat.conversation.ConversationManager;
import app.chat.message.ChatMessage;
import chat.message.MessageNotifier;
import app.contact.presenters.ContactActivityPresenter;
import app.contact.presenters.ContactUnreadCountTask;
import app.ui.base.BaseActivity;
import app.media.files.ChatConstants;
import app.util.CommonUtils;
import app.helper.AppHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContactActivity extends TabActivity implements Observer {
    /**
     * Static and set in onCreate; update reads it to find the badge of tab 0.
     */
    public static TabHost tabHost;
    public ContactActivityPresenter presenter;

    public final View createTabView(final String text) {
        // Builds the custom indicator for one tab; only the label text is set here, and colours
        // come from updateTabColors.
        View view = LayoutInflater.from(this).inflate(R.layout.contact_tab_item,null);
        TextView tv = (TextView) view.findViewById(R.id.tab_item_text);
        ImageView img = (ImageView) view.findViewById(R.id.contaci_tab_item);
        tv.setText(text);
        return view;
    }

    public class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            // Reselects the tab by its tag before recolouring, so the current index matches the
            // tag that was just chosen.
            tabHost.setCurrentTabByTag(tabId);
            updateTabColors(tabHost);
        }
    }

    public final void updateTabColors(TabHost tabHost) {

        // The current tab's label turns white and every other label gets text_color; with three
        // tabs and tab 1 selected, labels 0 and 2 get text_color.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            if (tabHost.getCurrentTab() == i) {

                tv.setTextColor(getResources().getColorStateList(R.color.white));
            } else {
                tv.setTextColor(getResources().getColorStateList(R.color.text_color));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContactActivityPresenter(this);
        setContentView(R.layout.activity_contact);
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("message").setIndicator(createTabView(getString(R.string.message))).setContent(new Intent(this, MessTabsdActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("notice").setIndicator(createTabView(getString(R.string.notice))).setContent(new Intent(this, NoticeActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("contact").setIndicator(createTabView(getString(R.string.contact))).setContent(new Intent(this, ContactFendsActivity.class)));
        // Colours are applied once here because the listener runs only on later tab changes.
        updateTabColors(tabHost);
        tabHost.setOnTabChangedListener(new ContactActivity.TabChangeListener());
        findViewById(R.id.bazarr_text_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });
    }

    @Override
    public void onPause() {
        // Pairs with onResume: the observer and receiver are removed here and added again there,
        // so they are registered only while resumed.
        MessageNotifier.getInstance().deleteObserver(this);
        unregisterReceiver(messageReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageNotifier.getInstance().addObserver(this);
        // Recounts unread messages each time the screen comes back.
        new ContactUnreadCountTask(presenter).execute();
        IntentFilter intentFilter = new IntentFilter("com.garvira.fennodex.action.system");
        registerReceiver(messageReceiver, intentFilter);
    }

    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // A broadcast without a type is ignored; the data extra is passed along, but
            // dispatchMessage does not use it.
            if (intent != null) {
                String at = intent.getStringExtra("type");
                Serializable data = intent.getSerializableExtra("data");
                if (TextUtils.isEmpty(at)) return;
                dispatchMessage(ContactActivity.this,at,data);
            }
        }
    };

    public void showMenuPopup(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View Layout = layoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // Fills the screen so taps outside the menu land on the layout, whose click listener
        // dismisses it.
        final PopupWindow popup = new PopupWindow(Layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(
                popup, Layout, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback),
                View.GONE, Layout, R.id.ckground_col_chatr, View.GONE);
        ((TextView) Layout.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
        Layout.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactActivity.this.startActivity(new Intent(ContactActivity.this, MySharInvitefriendsActivity.class));
                popup.dismiss();
            }
        });
        Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        // Focusable so the popup receives Back and key input; it is shown 30 pixels below the
        // anchor view.
        popup.setFocusable(true);
        popup.showAsDropDown(v, 0, 30);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only MessageNotifier notifications that carry an argument are handled, and the argument
        // is cast to TIMMessage.
        if ((o instanceof MessageNotifier) && (arg != null)) {
            TIMMessage timMessage = (TIMMessage) arg;
            ChatMessage message = CommonUtils.createMessageItem(timMessage);
            if (message != null) {
                // Messages whose sender id is 21403656 are only processed; all others refresh the
                // unread badges.
                if (!message.getSenderId().toString().equals("21403656")) {
                    HashMap params = AppHelper.createSingleEntryMap("id", "0");
                    BaseActivity.sendSystemBroadcast(ChatConstants.EventType.asdfasdfsadfsadfsd, params);

                    long unreadCount = 0;

                    // Sums unread counts over every conversation; e.g. conversations with 2 and 3
                    // unread give 5 on both badges, and a total of 0 hides them.
                    List<TIMConversation> list = ConversationManager.INSTANCE.listConversations();
                    for (TIMConversation timConversation : list) {
                        unreadCount += timConversation.getUnreadMessageNum();
                    }

                    TextView unReadTv = (TextView) AppHelper.findTabChildTabView(tabHost, 0, R.id.num);
                    // Reads MessTabsdActivity's static TabHost, so that activity must have set it
                    // before this runs.
                    TextView unReadTv2 = (TextView) AppHelper.findTabChildTabView(MessTabsdActivity.tabHost, 0, R.id.num);
                    if (unreadCount > 0) {
                        unReadTv.setVisibility(View.VISIBLE);
                        unReadTv.setText(unreadCount + "");

                        unReadTv2.setVisibility(View.VISIBLE);
                        unReadTv2.setText(unreadCount + "");

                    } else {
                        unReadTv.setVisibility(View.GONE);
                        unReadTv2.setVisibility(View.GONE);
                    }

                } else {
                    message.process();
                }
            }
        }
    }

    public static void dispatchMessage(ContactActivity contactActivity, String type, Serializable data) {
        contactActivity.handleMessageType(type);
    }

    public final void handleMessageType(String type) {
        Log.e("_____type______", type + "___________");
        // Only this event type recounts unread messages; the other listed types do nothing.
        if ("asdfasdfsadfsadfsd".equals(type)) {
            new ContactUnreadCountTask(presenter).execute();
        } else if ("receiveMsg".equals(type)) {
        } else if ("readMsgCategory".equals(type)) {
        } else if ("deleteMsgCategory".equals(type)) {
        }
    }
}
