/*
 * Lists the user's contacts as an indexed list with pull-to-refresh, and opens a one-to-one chat
 * with the contact that is picked. onCreate wires the list and side bar and starts ContactsLoader;
 * the loader and ContactSideBarListener receive this activity. A pick reaches messageHandler as
 * what 9876. The handler rejects the user's own id, then runs ContactBlockCheck with a handler
 * made for that pick. Only when that handler gets 98787 does it prepare the chat through
 * M2mMsgService and start M2mMsgActivity. toContactList builds the rows, and showAlert offers a
 * dialog leading to the user-search tab.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.fennodex.core.AppUtils2;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.group.topic.GroupTopicResult;
import app.chat.M2mMsgService;
import app.topic.list.ContactBlockCheck;
import app.topic.list.ContactSideBarListener;
import app.topic.list.ContactsLoader;
import app.feed.ui.IndexedAdapter;
import app.registry.ObjectRegistry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Show contact list of user to start a new chat.
 */

public class SelectContactActivity extends BaseActivity {
    /**
     * Read by position when a contact is picked, so it must be set before any pick; it starts
     * null.
     */
    public List<ShieldingItem> contacts;
    /**
     * The "context" extra, handed to prepareChat for the chosen contact.
     */
    public String context;
    public PullLoadMoreRecyclerView listView;
    public IndexedAdapter adapter;
    public SideBar sideBar;
    public TextView dialogText;
    public CharacterParser characterParser;
    public SortComparator pinyinComparator;

    @Override
    public void onResult(String tag, final Map map) {
        if(tag.equals("getData")){
            try {
                new JSONArray(map.get("msg").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public List<HashMap<String,Object>> data = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        setTitle(R.string.Mycontact);
        context = getIntent().getStringExtra("context");
        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        listView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new PullLoadListener());
        characterParser = CharacterParser.instance;
        pinyinComparator = new SortComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new ContactSideBarListener(this));
        // First fetch. A pull-to-refresh starts a fresh ContactsLoader.
        new ContactsLoader(this).execute();
    }

    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 9876: a contact was picked, msg.obj holds its position in the list
            if (msg.what == 9876) {
                // msg.obj must be an Integer inside the bounds of contacts, or the cast or get
                // throws.
                int positon = (Integer) msg.obj;
                final ShieldingItem item = contacts.get(positon);
                final String memberId = item.tag.toString();
                // The self check comes before the block check, so picking oneself shows the toast
                // and starts no check at all.
                if(memberId.equals(Application.instance2.getMemberId())){
                    AppUtils2.showLongToastRes(R.string.Cantsendmessagetoyourself);
                    return;
                }
                // A new handler is made for each pick and holds that pick's memberId. Any message
                // other than 98787 that reaches it opens no chat.
                final Handler handler1 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // 98787: the check passed, the chat can be opened
                        if (msg.what == 98787) {
                           if(memberId.equals(Application.instance2.getMemberId())){
                               AppUtils2.showLongToastRes(R.string.Cantsendmessagetoyourself);
                               return;
                           }
                            ObjectRegistry.getInstance(GroupTopicResult.class);
                            // The "context" extra is put into the chat with the contact
                            // before the chat screen starts.
                            ObjectRegistry.getInstance(M2mMsgService.class).prepareChat(memberId, context);

                            Intent intent = new Intent(SelectContactActivity.this, M2mMsgActivity.class);
                            intent.putExtra("memberId", memberId);
                            // The chat screen receives the id under "memberId", not under "id" as
                            // in the room flow.
                            startActivity(intent);
                        }
                    }
                };
                // Starts the check with the activity, the contact id and handler1. The chat can
                // open later only through handler1.
                new ContactBlockCheck(SelectContactActivity.this, memberId, handler1).execute();
            }
        }
    };


    public class PullLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {
        @Override
        public void onRefresh() {
            new ContactsLoader(SelectContactActivity.this).execute();
        }
        @Override
        public void onLoadMore() {
            // Load-more only stops the spinner: contacts arrive in one load.
            listView.completeLoading();
        }
    }

    /**
     * Built the same way as the room list's dialog: show() runs before the window content is set,
     * outside taps are ignored, and the confirm button is restyled and relabelled.
     */
    public void showAlert(String text) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Knowthe);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }});
        window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Findoutusers);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isActive is cleared first. The dialog then opens tab 3 of MainActivity and tab
                // 1 of SocialActivity, and both static tabHost fields must be set.
                SharingChannelsActivity.isActive = false;
                SelectContactActivity.this.finish();
                MainActivity.tabHost.setCurrentTab(3);
                SocialActivity.tabHost.setCurrentTab(1);
                dialog.dismiss();
            }});
    }

    /**
     * For each raw contact map: name from "nickname", path from "avatar", tag from "id", plus an
     * index letter. All three keys must be present, or toString() on the missing value throws. The
     * order follows the input.
     */
    public static List toContactList(SelectContactActivity activity, List contactList) {
        List<ShieldingItem> contactItems = new ArrayList<ShieldingItem>();
        for(int i = 0; i < contactList.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            HashMap map = (HashMap) contactList.get(i);
            item.name = map.get("nickname").toString();
            String upperSubstring = AppHelper.getUpperSubstring(map,"nickname", activity.characterParser,0, 1);
            // Only a single character from A to Z becomes the letter. For example "K" gives "K",
            // while a digit or an empty result gives "#".
            if (upperSubstring.matches("[A-Z]")) {
                item.letter = upperSubstring.toUpperCase();
            } else {
                item.letter = "#";
            }
            item.path = map.get("avatar").toString();
            item.tag = map.get("id").toString();
            contactItems.add(item);
        }
        return contactItems;
    }
    
}
