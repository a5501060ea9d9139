/*
 * Shows the user's contacts in an alphabetical list with a letter side bar so they can be invited
 * to the readme item whose id arrives as the "id" extra. onCreate only wires views: item clicks,
 * letter touches and the button clicks are handled by listener classes that receive this activity.
 * InviteListLoadTask, started with the id, does the loading. buildShieldingItems turns raw contact
 * maps into ShieldingItem rows, giving each one index letter, either A to Z or "#".
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.readme;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.umeng.analytics.MobclickAgent;

import app.dynamic.invite.CancelClickListener;
import app.dynamic.invite.CloseClickListener;
import app.dynamic.invite.InviteItemClickListener;
import app.dynamic.invite.InviteListLoadTask;
import app.dynamic.invite.ShareSelectedClickListener;
import app.dynamic.invite.SideBarLetterListener;
import app.feed.ui.InviteContactsAdapter;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitereadmeActivity extends BaseActivity {
    public TextView countText, dialogText;
    public ListView listView;
    public List<HashMap<String, Object>> inviteList = new ArrayList<>();
    public InviteContactsAdapter adapter;
    public int count;
    public SideBar sideBar;
    public List<ShieldingItem> contacts;
    public List<String> letters = new ArrayList<String>();
    public SortComparator dataHelper;
    public CharacterParser sortFormat;
    public String readmeId = "";

    static {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitereadme);
        readmeId = getIntent().getStringExtra("id");
        sortFormat = CharacterParser.instance;
        dataHelper = new SortComparator();
        countText = (TextView) this.findViewById(R.id.confirm_coun);
        listView = (ListView) this.findViewById(R.id.invitations_list);
        this.findViewById(R.id.confirm_cancel).setOnClickListener(new CloseClickListener(this));
        // A View holds only one click listener, so the ShareSelectedClickListener set a few lines
        // below replaces this CancelClickListener on countText.
        countText.setOnClickListener(new CancelClickListener(this));
        // The count button starts hidden.
        countText.setVisibility(View.GONE);
        listView.setOnItemClickListener(new InviteItemClickListener(this));
        countText.setOnClickListener(new ShareSelectedClickListener(this));
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        String id = readmeId;
        // The list is filled by this task, not by onCreate itself.
        new InviteListLoadTask(this,id).start();
        ((TextView)findViewById(R.id.invitation_tpis)).setText(R.string.Invitefriendstopractice);
    }

    /**
     * Each map must hold non-null "nickname", "avatar" and "id" values, because toString() is
     * called on them directly and a missing key throws NullPointerException. The index letter is
     * the first character taken by AppHelper.getUpperSubstring through the shared CharacterParser.
     * A result of "B" is kept as "B", while "7" or any non-Latin result becomes "#". The returned
     * list keeps the input order, and an empty input gives an empty list.
     */
    public static List<ShieldingItem> buildShieldingItems(InvitereadmeActivity inviteation, List<HashMap<String, Object>> contactMaps) {
        List<ShieldingItem> itemList = new ArrayList<ShieldingItem>();
        for (int i = 0; i < contactMaps.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            HashMap<String, Object> imInfo = contactMaps.get(i);
            item.name = imInfo.get("nickname").toString();
            String temp = AppHelper.getUpperSubstring(imInfo, "nickname", inviteation.sortFormat,0,1);
            if (temp.matches("[A-Z]")) {
                item.letter = temp.toUpperCase();
            } else {
                item.letter = "#";
            }
            item.path = imInfo.get("avatar").toString();
            item.tag = imInfo.get("id").toString();
            itemList.add(item);
        }

        return itemList;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitereadmeActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitereadmeActivity");
        MobclickAgent.onResume(this);
    }
}
