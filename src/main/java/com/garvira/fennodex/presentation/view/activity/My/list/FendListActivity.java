/*
 * Shows a user's friends as a letter-indexed list with pull-to-refresh and a side bar of letters.
 * onCreate reads id, name and count from the intent to build the title, sets up the list and the
 * side bar, then starts FendListLoadTask with this activity. The task and the side-bar listener
 * work through the activity's public fields. The static buildContactIndex turns raw map rows into
 * ShieldingItem entries, each tagged with an index letter.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.feed.ui.IndexedUserListAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.list.task.FendListLoadTask;
import app.list.task.FendListSideBarListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FendListActivity extends BaseActivity {
    public String id = "";
    public String name = "";
    public String count = "";
    public PullLoadMoreRecyclerView listView;
    public IndexedUserListAdapter adapter;
    public List<HashMap<String, Object>> list = new ArrayList<>();
    public CharacterParser helper;
    public SortComparator util;
    public List<ShieldingItem> contacts;
    public int page = 1;
    public SideBar sideBar;
    public TextView dialogText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fend_list);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        count = getIntent().getStringExtra("count");

        // The title is set only when both extras are non-empty. A count of "-1" hides that view
        // and sets no title. Otherwise name "Ann" with count "12" gives "Ann " plus the
        // Friendsofthe string plus "(12)".
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(count)){
            if (count.equals("-1")){
                findViewById(R.id.fasdfsadftiiete).setVisibility(View.GONE);
            }else{
                setTitleText( name + " " + getString(R.string.Friendsofthe)+"(" + count +")");
            }
        }

        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        listView.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new FendListLoadListener());

        // buildContactIndex reads helper through the activity, so helper must be set before the
        // load task runs; onCreate assigns it before starting the task.
        helper = CharacterParser.instance;
        util = new SortComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new FendListSideBarListener(FendListActivity.this));

        new FendListLoadTask(FendListActivity.this).execute();
    }

    /**
     * A refresh re-runs the whole load task. Load-more only clears the loading indicator and
     * fetches nothing further.
     */
    public class FendListLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener{

        @Override
        public void onRefresh() {
            new FendListLoadTask(FendListActivity.this).execute();
        }

        @Override
        public void onLoadMore() {
            listView.setLoadCompleted();
        }
    }
    /**
     * Returns one entry per input row, in input order, and an empty list for empty input. Every
     * row needs a "json" value, because calling toString on a missing one throws
     * NullPointerException. The index letter is the first character of the nickname as converted
     * through helper. It is kept only if it is a single letter A–Z, so "Z" stays "Z", while "3" or
     * an empty result becomes "#".
     */
    public static List buildContactIndex(FendListActivity activity, List list){
        List<ShieldingItem> contacts = new ArrayList<ShieldingItem>();
        String token ;
        for (int i = 0; i <list.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            HashMap<String, Object> hashMap = (HashMap<String, Object>) list.get(i);
            item.name = hashMap.get("json").toString();
            token =  AppHelper.getUpperSubstring(hashMap,"nickname",activity.helper,0,1);// 获取拼音首字祖
            if(token.matches("[A-Z]")){ // 正则表达式，判断首字母是否是英文字母
                item.letter=token.toUpperCase();
            }else{
                item.letter="#";
            }
            contacts.add(item);
        }
        return contacts;
    }
}
