/*
 * Shows the users someone follows as a letter-indexed contact list, with pull-to-refresh, a letter
 * side bar, and navigation to a user's profile. onCreate sets the title from the intent, sets up
 * the list and the side bar, and starts GuanzhuLoadTask with this activity. The task and the
 * side-bar listener work through the public fields. buildContactIndex maps raw rows to
 * ShieldingItem entries carrying name, avatar, id and online state. The handler turns a message
 * holding a list position into an IntroductionActivity launch.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.list.task.GuanzhuSideBarListener;
import app.list.task.GuanzhuLoadTask;
import app.feed.ui.IndexedContactAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuanzhuActivity extends BaseActivity {
    public String name = "";
    public String count = "";
    public PullLoadMoreRecyclerView listView;
    public IndexedContactAdapter adapter;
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
        setContentView(R.layout.activity_guanzhu);

        // The "id" extra is read and discarded.
        getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        count = getIntent().getStringExtra("count");

        // The title needs both extras non-empty. There is no "-1" case here, so name "Ann" with
        // count "-1" would still show "(-1)".
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(count)){
            setTitleText( name + " " + getString(R.string.follodsdfwee)+"(" + count +")");
        }

        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        listView.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new GuanzhuLoadListener());

        helper = CharacterParser.instance;
        util = new SortComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new GuanzhuSideBarListener(GuanzhuActivity.this));

        new GuanzhuLoadTask(GuanzhuActivity.this).execute();
    }
    public class GuanzhuLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener{

        @Override
        public void onRefresh() {
            // The loading indicator is cleared before the reload starts, not when it finishes.
            listView.setLoadCompleted();
            new GuanzhuLoadTask(GuanzhuActivity.this).execute();
        }

        @Override
        public void onLoadMore() {
            listView.setLoadCompleted();
        }
    }
    /**
     * Returns one entry per row in input order, and an empty list for empty input. Each row must
     * hold nickname, avatar, id and onlineState; any missing value throws NullPointerException at
     * its toString call. The letter is the nickname's first converted character when it is a
     * single A–Z, so "K" stays "K", while a digit or an empty result becomes "#".
     */
    public static List buildContactIndex(GuanzhuActivity activity, List list){

        List<ShieldingItem> contacts = new ArrayList<>();
        for (int i = 0; i <list.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            HashMap<String, Object> hashMap = (HashMap<String, Object>) list.get(i);
            item.name = hashMap.get("nickname").toString();  // 设置姓名
            String token =  AppHelper.getUpperSubstring(hashMap,"nickname",activity.helper,0,1);// 获取拼音首字祖
            if(token.matches("[A-Z]")){ // 正则表达式，判断首字母是否是英文字母
                item.letter=token.toUpperCase();
            }else{
                item.letter="#";
            }
            item.path = hashMap.get("avatar").toString();
            item.tag = hashMap.get("id").toString();
            item.note = hashMap.get("onlineState").toString();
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
     * Created without an explicit Looper during construction, so it handles messages on the thread
     * that built the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only code 1 is handled, and all other messages are ignored. msg.obj must be a boxed
            // Integer list position, because the cast to int throws ClassCastException for any
            // other type.
            if (msg.what == 1){
                int pos = (int) msg.obj;
                Intent intent = new Intent(GuanzhuActivity.this, IntroductionActivity.class);
                // The position indexes list directly. The id, avatar and nickname of that row are
                // copied into extras under the same names for the profile screen.
                HashMap<String, Object> map = list.get(pos);
                AppHelper.putMapValueInIntent(map, "id", intent, "id");
                AppHelper.putMapValueInIntent(map, "avatar", intent, "avatar");
                AppHelper.putMapValueInIntent(map, "nickname", intent, "nickname");
                startActivity(intent);
            }
        }
    };
}
