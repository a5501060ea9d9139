/*
 * Shows a list of contacts to invite for the item whose id arrives as the "id" intent extra, with
 * a letter side bar and a confirm count button. onCreate starts LoadInvitationListTask and wires
 * list clicks, the side bar and the buttons to listener classes that receive the activity itself.
 * Those classes therefore work on this activity's public fields. convertContacts turns maps of
 * contact data into ShieldingItem rows tagged with an index letter.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.umeng.analytics.MobclickAgent;

import app.dynamic.action.CloseInviteButtonClickListener;
import app.dynamic.action.CloseInviteClickListener;
import app.dynamic.action.InviteFriendsItemClickListener;
import app.dynamic.action.InviteFriendsSubmitClickListener;
import app.dynamic.action.LoadInvitationListTask;
import app.dynamic.action.SectionScrollListener;
import app.feed.ui.InviteContactsAdapter;
import app.gallery.ui.ShieldingItem;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitefriendsActivity extends BaseActivity
{
    public String inviteId = "";
    public ListView inviteList;

    public List<HashMap<String, Object>> friendList = new ArrayList();
    public List<ShieldingItem> contacts;
    public CharacterParser inviteSettings;
    public SortComparator contactStore;

    public TextView confirmCount;
    public int selectedCount;
    public List<String> nameList = new ArrayList();
    public InviteContactsAdapter inviteAdapter;
    public SideBar sideBar;
    public TextView dialogText;

    static {
        new ArrayList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriends);
        this.inviteId = getIntent().getStringExtra("id");
        this.inviteSettings = CharacterParser.instance;
        this.contactStore = new SortComparator();
        // The task is started before the views below are looked up. It receives the activity and
        // the invite id.
        new LoadInvitationListTask(this,this.inviteId).execute();


        this.confirmCount = ((TextView)findViewById(R.id.confirm_coun));
        this.inviteList = ((ListView)findViewById(R.id.invitations_list));
        findViewById(R.id.confirm_cancel).setOnClickListener(new CloseInviteClickListener(this));

        this.confirmCount.setOnClickListener(new CloseInviteButtonClickListener(this));

        // The confirm count stays hidden until other code shows it.
        this.confirmCount.setVisibility(View.GONE);
        this.inviteList.setOnItemClickListener(new InviteFriendsItemClickListener(this));

        this.confirmCount.setOnClickListener(new InviteFriendsSubmitClickListener(this));

        this.sideBar = (SideBar)findViewById(R.id.sidrbar);
        this.dialogText = ((TextView)findViewById(R.id.dialog));
        this.sideBar.setTextView(this.dialogText);
        // Touching a letter on the side bar is handled by SectionScrollListener, and the touched
        // letter is shown in the dialog text view set just above.
        this.sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));
        ((TextView)findViewById(R.id.invitation_tpis)).setText(R.string.Invitefriendscorrectionsorcomments);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("InvitefriendsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("InvitefriendsActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Each map must hold non-null "nickname", "avatar" and "id" values, since each is read with
     * toString(). The output keeps the input order. The index letter comes from the first nickname
     * character as returned by getUpperSubstring with the activity's parser.
     */
    public static List convertContacts(InvitefriendsActivity paramInvitefriendsActivity, List paramList)
    {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < paramList.size(); i++)
        {
            ShieldingItem localContactsBean = new ShieldingItem();
            HashMap localHashMap = (HashMap)paramList.get(i);
            String str1 = localHashMap.get("nickname").toString();
            localContactsBean.name = str1;
            String str2 = AppHelper.getUpperSubstring(localHashMap, "nickname", paramInvitefriendsActivity.inviteSettings, 0, 1);
            // Only a single letter from A to Z is kept: a result of "K" stays "K", while a digit
            // or any other character gives "#".
            if (str2.matches("[A-Z]")) {
                localContactsBean.letter = str2.toUpperCase();
            } else {
                localContactsBean.letter = "#";
            }
            String str3 = localHashMap.get("avatar").toString();
            localContactsBean.path = str3;
            String str4 = localHashMap.get("id").toString();
            localContactsBean.tag = str4;
            localArrayList.add(localContactsBean);
        }
        return localArrayList;
    }
}
