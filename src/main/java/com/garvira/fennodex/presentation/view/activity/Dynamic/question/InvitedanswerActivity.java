/*
 * Lets the user invite users to answer a question. onCreate reads the question id, binds the list,
 * the letter side bar and the confirm controls, and starts an InvitedUsersLoadTask only when the
 * id passes StringUtils.isValid. convertUsers turns raw user maps into ShieldingItem rows, each
 * carrying a display name, an avatar path, the user id and a section letter for the side bar. The
 * confirm count view starts hidden, and its click handling ends with InvitedAnswerSubmitListener.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.umeng.analytics.MobclickAgent;

import app.feed.ui.InviteContactsAdapter;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.question.context.InvitedAnswerCancelListener;
import app.question.context.InvitedAnswerCloseListener;
import app.question.context.InvitedAnswerItemClickListener;
import app.question.context.InvitedAnswerSubmitListener;
import app.question.context.InvitedUsersLoadTask;
import app.question.context.SideBarSectionListener;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvitedanswerActivity extends BaseActivity {
    public String questionId = "";

    public List<HashMap<String, Object>> users = new ArrayList<>();

    public List<ShieldingItem> items;

    public List<String> selectedUserIds = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    public CharacterParser characterParser;

    public SortComparator sortComparator;

    public TextView confirmCount;

    public InviteContactsAdapter adapter;

    public int count;

    public ListView invitationList;

    public SideBar sideBar;

    public TextView dialogText;

    /**
     * Each map must hold nickname, avatar and id entries, since calling toString on a missing one
     * throws NullPointerException. characterParser must already be set by onCreate. The string
     * AppHelper.getUpperSubstring returns for nickname becomes the letter when it is a single A to
     * Z character, and "#" otherwise: "L" gives "L" and "3" gives "#". The tag holds the user id.
     */
    public static List convertUsers(InvitedanswerActivity activity, List list) {
        List arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ShieldingItem shieldingItem = new ShieldingItem();
            HashMap hashMap = (HashMap) list.get(i);
            shieldingItem.name = hashMap.get("nickname").toString();
            String upperSubstring = AppHelper.getUpperSubstring(hashMap, "nickname", activity.characterParser, 0, 1);
            if (upperSubstring.matches("[A-Z]")) {
                shieldingItem.letter = upperSubstring.toUpperCase();
            } else {
                shieldingItem.letter = "#";
            }
            shieldingItem.path = hashMap.get("avatar").toString();
            shieldingItem.tag = hashMap.get("id").toString();
            arrayList.add(shieldingItem);
        }
        return arrayList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitedanswer);
        this.questionId = getIntent().getStringExtra("id");
        this.characterParser = CharacterParser.instance;
        this.sortComparator = new SortComparator();
        ((TextView) findViewById(R.id.invitation_tpis)).setText(R.string.Invitefriendstoanswer);
        this.confirmCount = (TextView) findViewById(R.id.confirm_coun);
        this.invitationList = (ListView) findViewById(R.id.invitations_list);
        findViewById(R.id.confirm_cancel).setOnClickListener(new InvitedAnswerCloseListener(this));
        // A view holds one click listener, so this one is replaced by the
        // InvitedAnswerSubmitListener set a few lines below.
        this.confirmCount.setOnClickListener(new InvitedAnswerCancelListener(this));
        this.confirmCount.setVisibility(View.GONE);
        this.invitationList.setOnItemClickListener(new InvitedAnswerItemClickListener(this));
        this.confirmCount.setOnClickListener(new InvitedAnswerSubmitListener(this));
        this.sideBar = (SideBar) findViewById(R.id.sidrbar);
        this.dialogText = (TextView) findViewById(R.id.dialog);
        this.sideBar.setTextView(this.dialogText);
        this.sideBar.setOnTouchingLetterChangedListener(new SideBarSectionListener(this));
        // With no valid id no load starts, and the list stays empty.
        if (StringUtils.isValid(this.questionId)) {
            new InvitedUsersLoadTask(this, this.questionId).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InvitedanswerActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InvitedanswerActivity");
        MobclickAgent.onResume(this);
    }
}
