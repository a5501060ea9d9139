/*
 * Lets the user pick contacts to invite into a group, starting InvitationSendTask with the group
 * id from the intent and reading rows from invitationData and contacts. Tapping a selectable row
 * toggles its checkbox, stores the state by position in the adapter's static checkedStates map,
 * and keeps a running count in the confirm button label. Confirm starts an InvitationInviteTask
 * for each checked position using that contact's tag, shows a success toast and closes. The side
 * bar jumps the list to a letter section.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.gallery.ui.ShieldingItem;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.m2m.listener.InvitationInviteTask;
import app.chat.m2m.listener.InvitationSendTask;
import app.feed.ui.InviteContactsAdapter;
import app.feed.ui.ItemViewHolder;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared across instances; it is cleared whenever an instance is destroyed.
     */
    public static List<HashMap<String, Object>> invitationCache = new ArrayList<>();
    public TextView confirmButton;
    public InviteContactsAdapter invitationAdapter;
    public String groupId;
    public ListView invitationList;
    public List<String> pendingIds = new ArrayList();
    /**
     * Number of checked rows, raised or lowered on each toggle and shown in the confirm label.
     */
    public int selectedCount;
    public CharacterParser contactSorter;
    public TextView letterDialog;
    public SideBar sideBar;
    public SortComparator progressTracker;
    public List<ShieldingItem> contacts;
    public List<HashMap<String, Object>> invitationData = new ArrayList();

    /**
     * Turns maps with nickname, avatar and id keys into ShieldingItem rows. The section letter is
     * what AppHelper.getUpperSubstring returns for the nickname when that is a single A to Z
     * letter, and # otherwise, so a result such as 7 lands under #. A null activity throws
     * NullPointerException.
     */
    public static List buildContactList(InvitationActivity invitationActivity, List list) {
        if (invitationActivity == null) {
            throw null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                ShieldingItem item = new ShieldingItem();
                HashMap map = (HashMap) list.get(i);
                item.name = map.get("nickname").toString();
                String upperCaseSubstring = AppHelper.getUpperSubstring(map, "nickname", invitationActivity.contactSorter, 0, 1);
                if (upperCaseSubstring.matches("[A-Z]")) {
                    item.letter = upperCaseSubstring.toUpperCase();
                } else {
                    item.letter = "#";
                }
                item.path = map.get("avatar").toString();
                item.tag = map.get("id").toString();
                arrayList.add(item);
            }
            return arrayList;
        }
    }

    /**
     * Cancel closes the screen. Confirm walks positions 0 to checkedStates.size() - 1 and invites
     * the contact at each checked position. It then shows the success toast right after starting
     * the tasks, without waiting for them, and closes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_cancel:
                finish();
                return;
            case R.id.confirm_coun:
                HashMap<Integer, Boolean> hashMap = InviteContactsAdapter.checkedStates;
                for (int i = 0; i < hashMap.size(); i++) {
                    if (hashMap.get(i).booleanValue()) {
                        String obj = this.contacts.get(i).tag.toString();
                        InvitationInviteTask invitationSendTask = new InvitationInviteTask(this, obj);
                        invitationSendTask.start();
                    }
                }
                AppUtils2.showLongToastRes(R.string.Invitethesuccessful);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invitation);
        this.groupId = getIntent().getStringExtra("id");
        this.confirmButton = (TextView) findViewById(R.id.confirm_coun);
        this.confirmButton.setOnClickListener(this);
        findViewById(R.id.confirm_cancel).setOnClickListener(this);
        this.invitationList = (ListView) findViewById(R.id.invitations_list);
        InvitationSendTask invitationLoadTask = new InvitationSendTask(this, this.groupId);
        invitationLoadTask.start();
        this.invitationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes invitationData here and contacts on confirm, so both lists
                // must line up with the adapter rows.
                HashMap invitationData = (HashMap) InvitationActivity.this.invitationData.get(position);
                // Rows whose status text is visible, or whose data map is empty, cannot be
                // selected.
                if (((TextView) view.findViewById(R.id.invitaion_text)).getVisibility() != View.VISIBLE && invitationData.size() >= 1) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) view.getTag();
                    itemViewHolder.checkBox.toggle();
                    InviteContactsAdapter.checkedStates.put(position, itemViewHolder.checkBox.isChecked());
                    if (itemViewHolder.checkBox.isChecked()) {
                        InvitationActivity.this.selectedCount++;
                    } else {
                        InvitationActivity.this.selectedCount--;
                    }
                    InvitationActivity invitationActivity = InvitationActivity.this;
                    if (invitationActivity.selectedCount > 0) {
                        TextView textView = invitationActivity.confirmButton;
                        // The label becomes the confirm string followed by the count in
                        // parentheses, so three checked rows give (3); at zero it falls back to
                        // the plain confirm string.
                        AppHelper.appendIntAndSetText(new StringBuilder().append(InvitationActivity.this.getString(R.string.confirm)).append("("), InvitationActivity.this.selectedCount, ")", textView);
                        return;
                    }
                    invitationActivity.confirmButton.setText(invitationActivity.getString(R.string.confirm));
                }
            }
        });
        // The shared CharacterParser instance is kept for buildContactList.
        this.contactSorter = CharacterParser.instance;
        this.progressTracker = new SortComparator();
        this.sideBar = (SideBar) findViewById(R.id.sidrbar);
        this.letterDialog = (TextView) findViewById(R.id.dialog);
        this.sideBar.setTextView(this.letterDialog);
        this.sideBar.setOnTouchingLetterChangedListener(new SideBar.SectionChangeListener() {
            @Override
            public void onSectionChanged(String str) {
                // A letter with no section in the adapter returns -1 and leaves the list where it
                // is.
                int positionForSection = InvitationActivity.this.invitationAdapter.getPositionForSection(str.charAt(0));
                if (positionForSection != -1) {
                    InvitationActivity.this.invitationList.setSelection(positionForSection);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invitationCache.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitationActivity");
        MobclickAgent.onResume(this);
    }
}
