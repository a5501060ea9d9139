/*
 * Builds the screen for inviting contacts to translate the item whose id arrives in the "id"
 * extra. onCreate hands this activity to listener and task classes for the list, the letter side
 * bar and the confirm counter; those classes work on its public fields. It then starts
 * InvitationIdsLoadTask. toShieldingItems turns raw contact maps into ShieldingItem rows, each
 * with a name, avatar path, id tag and index letter.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.translation.listeners.InvitationCloseClickListener;
import app.dynamic.translation.listeners.InvitationCloseClickListener2;
import app.dynamic.translation.listeners.InvitationItemClickListener;
import app.dynamic.translation.listeners.InvitationSendClickListener;
import app.dynamic.translation.listeners.InvitationSideBarListener;
import app.dynamic.translation.listeners.InvitationIdsLoadTask;
import app.feed.ui.InviteContactsAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitationTandlationActivity extends BaseActivity {

    /**
     * The public fields are shared state for the listener and task classes built with this
     * activity.
     */
    public ListView listView;
    public TextView confirmCountView;
    public InviteContactsAdapter adapter;
    public int selectedCount;
    public CharacterParser characterParser;
    public List<ShieldingItem> shieldingItems;
    public SideBar sideBar;
    public TextView dialogTextView;
    public SortComparator comparator;
    public List<HashMap<String, Object>> userItems = new ArrayList<HashMap<String, Object>>();
    public List<String> selectedIds = new ArrayList<>();
    public String invitationId = "";

    static {
        new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriends);
        invitationId=getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.invitation_tpis)).setText(R.string.Invitefriendstotranslate);
        // toShieldingItems reads this parser through the activity, so it must be set before any
        // conversion runs.
        characterParser = CharacterParser.instance;
        comparator = new SortComparator();
        confirmCountView = (TextView) findViewById(R.id.confirm_coun);
        listView = (ListView) findViewById(R.id.invitations_list);

        findViewById(R.id.confirm_cancel).setOnClickListener(new InvitationCloseClickListener(this));
        confirmCountView.setOnClickListener(new InvitationCloseClickListener2(this));
        confirmCountView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new InvitationItemClickListener(this));
        confirmCountView.setOnClickListener(new InvitationSendClickListener(this));
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogTextView = (TextView) findViewById(R.id.dialog);
        // The side bar shows the touched letter in dialogTextView and reports letter changes to
        // InvitationSideBarListener.
        sideBar.setTextView(dialogTextView);
        sideBar.setOnTouchingLetterChangedListener(new InvitationSideBarListener(this));
        // Started last, so every view and listener is already in place whenever the task uses
        // them.
        new InvitationIdsLoadTask(this, invitationId).execute();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitationTandlationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitationTandlationActivity");
        MobclickAgent.onResume(this);
    }


    /**
     * Each map must hold non-null "nickname", "avatar" and "id" values, or toString throws. The
     * index letter comes from the first character of the nickname through the shared parser. A
     * helper result of "M" gives the letter "M", while "3" fails the single A–Z match and gives
     * "#". Rows are added in input order with no sorting here.
     */
    public static List toShieldingItems(InvitationTandlationActivity activity, List list) {
        List<ShieldingItem> shieldingItems = new ArrayList<ShieldingItem>();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) list.get(i);
            ShieldingItem shieldingItem = new ShieldingItem();
            shieldingItem.name = hashMap.get("nickname").toString();
            String pinyin = AppHelper.getUpperSubstring(hashMap, "nickname", activity.characterParser, 0, 1);
            if (pinyin.matches("[A-Z]")) {
                shieldingItem.letter = pinyin.toUpperCase();
            } else {
                shieldingItem.letter = "#";
            }
            shieldingItem.path = hashMap.get("avatar").toString();
            shieldingItem.tag = hashMap.get("id").toString();
            shieldingItems.add(shieldingItem);
        }
        return shieldingItems;
    }
}
