/*
 * Lists the chat rooms the user has joined as an indexed list with pull-to-refresh, and opens a
 * room's group chat when one is picked. onCreate wires the list and side bar, then starts
 * ChooseRoomLoader. The loader and SideBarLetterListener are handed this activity, and its public
 * fields are the state they can reach. A pick reaches messageHandler as what 9876 with a position
 * into sortedContacts. toContactList turns raw room maps into ShieldingItem rows with an index
 * letter, and showAlert offers a dialog that switches to the room tabs.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.group.topic.GroupTopicParams;
import app.group.topic.GroupTopicTask;
import app.topic.list.ChooseRoomLoader;
import app.topic.list.SideBarLetterListener;
import app.feed.ui.IndexedAdapter;
import app.registry.ObjectRegistry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Show Rooms user has joined.
 */

public class ChooseroomActivity extends BaseActivity {

    /**
     * Read by position in messageHandler, so it must be filled before a pick arrives; it starts
     * null.
     */
    public List<ShieldingItem> sortedContacts;
    /**
     * The "context" extra, passed unchanged to GroupTopicTask for the chosen room.
     */
    public String context;
    public List<HashMap<String,Object>> contacts = new ArrayList<>();
    public PullLoadMoreRecyclerView listView;
    public IndexedAdapter adapter;
    public SideBar sideBar;
    public TextView dialogText;
    public CharacterParser characterParser;
    public SortComparator pinyinComparator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        setTitle(R.string.Iparticipateinchatrooms);
        context = getIntent().getStringExtra("context");
        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        // The refresh spinner cycles through these four colours, alternating the two yellows.
        listView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new PullLoadListener());
        characterParser =CharacterParser.instance;
        pinyinComparator = new SortComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        // First fetch. A pull-to-refresh runs a new loader of the same kind.
        new ChooseRoomLoader(this).execute();
    }

    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
           super.handleMessage(msg);
            // 9876: a room was picked, msg.obj holds its position in the list
            if(msg.what == 9876){
               // msg.obj must be an Integer inside the bounds of sortedContacts, or the cast or
               // get throws.
               int positon = (Integer) msg.obj;
               ShieldingItem item = sortedContacts.get(positon);
               GroupTopicParams params = ObjectRegistry.getInstance(GroupTopicParams.class);
               // The chat screen is started right after the task, without waiting for it; both
               // take the room id from item.tag.
               new GroupTopicTask(params, item.tag.toString(),context).execute();
               Intent intent = new Intent(ChooseroomActivity.this,GrpMsgActivity.class);
               intent.putExtra("id", item.tag.toString());
               startActivity(intent);
           }
        }
    };

    public class PullLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {
        @Override
        public void onRefresh() {
            new ChooseRoomLoader(ChooseroomActivity.this).execute();
        }
        @Override
        public void onLoadMore() {
            // Load-more only stops the spinner: rooms arrive in one load, with no further pages.
            listView.completeLoading();
        }
    }

    /**
     * show() runs before the window content is set, so the custom layout replaces the dialog's
     * default content instead of being overwritten when the dialog first appears.
     */
    public void showAlert(String text) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        // Touching outside does not close the dialog; only its buttons do.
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
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.selectThechatroom);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isActive is cleared before leaving. The tab switches then reach into the static
                // tabHost fields, which must already be set by MainActivity and SocialActivity.
                SharingChannelsActivity.isActive = false;
                ChooseroomActivity.this.finish();
                MainActivity.tabHost.setCurrentTab(3);
                SocialActivity.tabHost.setCurrentTab(2);
                dialog.dismiss();
            }});
    }

    /**
     * Maps each raw room entry to a ShieldingItem: name from "nickname", path from "avatar", tag
     * from "id". Every map must have all three keys, since toString() on a missing value throws.
     * The returned list keeps the input order.
     */
    public static List toContactList(ChooseroomActivity activity, List contactList) {
        List<ShieldingItem> contactItems = new ArrayList<ShieldingItem>();
        for(int i = 0; i < contactList.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            HashMap map = (HashMap) contactList.get(i);
            item.name = map.get("nickname").toString();
            String upperSubstring = AppHelper.getUpperSubstring(map,"nickname", activity.characterParser,0, 1);
            // The index letter must be exactly one character from A to Z. For example "M" stays
            // "M", while "3" or an empty string files the room under "#".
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
