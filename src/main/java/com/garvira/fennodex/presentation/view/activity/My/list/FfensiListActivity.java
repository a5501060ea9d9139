/*
 * Shows a user's fans as a letter-indexed list with pull-to-refresh and a letter side bar.
 * onCreate builds the title from the intent's name and count, sets up the list and the side bar,
 * and starts FfensiListLoadTask with this activity. The task and the side-bar listener read and
 * fill the activity's public fields. buildContactIndex converts raw map rows into ShieldingItem
 * entries tagged with an index letter.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.list.task.FfensiListLoadTask;
import app.list.task.FfensiListSideBarListener;
import app.feed.ui.IndexedUserListAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FfensiListActivity extends BaseActivity {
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
    /**
     * Starts at Integer.MAX_VALUE, and nothing in this class lowers it.
     */
    public int total = Integer.MAX_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffensi_list);

        // The "id" extra is read but its value is discarded; this class keeps no id.
        getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        count = getIntent().getStringExtra("count");

        // The title is set only when name and count are both non-empty, and a count of "-1" hides
        // that view instead. Unlike the friends list, no space is inserted before the string
        // resource, so name "Ann" with count "5" gives "Ann" plus Afanof plus "(5)".
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(count)){

            if (count.equals("-1")){
                findViewById(R.id.dasfasfvsdfen).setVisibility(View.GONE);
            }else{
                setTitleText( name + getString(R.string.Afanof)+"(" + count +")");
            }
        }

        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        listView.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new FfensiListLoadListener());

        // helper must be assigned before the load task runs, because buildContactIndex reaches it
        // through the activity.
        helper = CharacterParser.instance;
        util = new SortComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new FfensiListSideBarListener(this));

        new FfensiListLoadTask(this).execute();
    }


    /**
     * Produces one entry per row in input order, and an empty list for empty input. Each row must
     * hold a "json" value, or toString throws NullPointerException. The nickname's first converted
     * character becomes the letter when it is a single A–Z, so "M" stays "M"; anything else, such
     * as a digit or an empty result, becomes "#".
     */
    public static List buildContactIndex(FfensiListActivity activity, List list){
        List<ShieldingItem> contacts = new ArrayList<ShieldingItem>();
        String token ;
        for (int i = 0; i <list.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            HashMap<String, Object> hashMap = (HashMap<String, Object>) list.get(i);
            item.name = hashMap.get("json").toString();
            token = AppHelper.getUpperSubstring(hashMap,"nickname",activity.helper,0,1);// 获取拼音首字祖
            if(token.matches("[A-Z]")){ // 正则表达式，判断首字母是否是英文字母
                item.letter=token.toUpperCase();
            }else{
                item.letter="#";
            }
            contacts.add(item);
        }
        return contacts;
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pull-to-refresh re-runs the full load task. Load-more only ends the loading indicator and
     * requests nothing more.
     */
    public class FfensiListLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener{

        @Override
        public void onRefresh() {
            new FfensiListLoadTask(FfensiListActivity.this).execute();
        }

        @Override
        public void onLoadMore() {
            listView.setLoadCompleted();
        }
    }

}
