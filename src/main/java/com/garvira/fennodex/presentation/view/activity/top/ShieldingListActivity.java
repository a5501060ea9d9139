/*
 * Shows the users the account has blocked, fetched page by page from
 * /relation/block/getBlockList.json, with an index side bar and pull-to-refresh. loadBlockList
 * asks for page pageNo in the background. On the result it takes pageNo back from the response,
 * clears blockedUsers on page 1 and appends the page's rows. It then rebuilds the sorted contacts
 * and a new ShieldingAdapter wired to messageHandler. The adapter's messages open a profile (3432)
 * or unblock a user through UnblockUserTask (423432). A refresh resets pageNo to 1 and load-more
 * raises it, each before fetching.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.topic.list.ShieldingListSideBarListener;
import app.topic.list.UnblockUserTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.gallery.ui.ShieldingAdapter;
import app.gallery.ui.ShieldingItem;
import app.media.files.BackgroundTask;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * List of blocked users.
 */

public class ShieldingListActivity extends BaseActivity {

    public PullLoadMoreRecyclerView listView;
    public ShieldingAdapter adapter;
    public SideBar sideBar;
    public TextView dialogText;
    public CharacterParser characterParser;
    public SortComparator pinyinComparator7;
    /**
     * Raw rows from every page loaded since the last page-1 response; the shown rows are rebuilt
     * from this list.
     */
    public List<JSONObject> blockedUsers = new ArrayList<>();
    /**
     * Replaced with a fresh sorted list on every response; the adapter's positions refer to it.
     */
    public List<ShieldingItem> contacts;
    /**
     * The 1-based page requested next. After each response it holds the pageNo the server sent
     * back; the page size stays 10.
     */
    public int pageNo=1;
    public int pageSize=10;

    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // open the profile of the user whose id is in msg.obj
                case 3432:
                    // Only the id comes with the message, so nickname and avatar are sent as empty
                    // strings.
                    startActivity(new Intent(ShieldingListActivity.this, IntroductionActivity.class).
                            putExtra("id", msg.obj.toString())
                            .putExtra("nickname","")
                            .putExtra("avatar",""));
                    break;
                // unblock the user whose id is in msg.obj
                case 423432:
                    // The task receives the activity and the user id.
                    new UnblockUserTask(ShieldingListActivity.this, msg.obj.toString()).execute();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shielding_list);
        setTitle(R.string.Shieldingpeople);
        characterParser = CharacterParser.instance;
        pinyinComparator7 = new SortComparator();
        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        listView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new PullLoadListener());
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new ShieldingListSideBarListener(this));
        loadBlockList();
    }

    public void loadBlockList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // Both numbers are sent to the server as strings.
                String pageNoText = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageNo, "");
                String pageSizeText = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "");
                HttpResult result;
                // The request runs while holding the lock of the shared RemoteApi instance, so
                // other code that synchronizes on it waits until this request returns.
                synchronized (remoteApi) {
                    HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pageNo", pageNoText);
                    params.put("pageSize", pageSizeText);
                    result = api.request("/relation/block/getBlockList.json", params);
                }
                // A failed request emits null in place of the data string.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object object) {
                String json = (String) object;
                // The spinner stops before parsing, so it also stops when the JSON is bad.
                listView.completeLoading();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The server's pageNo overrides the local one. For example, a refresh sends 1,
                    // gets 1 back and clears the old rows. A load-more that sends 3 and gets 3
                    // back appends to the rows of pages 1 and 2.
                    pageNo = jsonObject.getInt("pageNo");
                    if (pageNo == 1) {
                        blockedUsers.clear();
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        blockedUsers.add(jsonArray.getJSONObject(i));
                    }
                    // Items are rebuilt from every row collected so far and then sorted. The new
                    // adapter is attached to the list for every page.
                    contacts = toContactList(ShieldingListActivity.this, blockedUsers);
                    Collections.sort(contacts, pinyinComparator7);
                    adapter = new ShieldingAdapter(ShieldingListActivity.this, contacts);
                    adapter.handler = messageHandler;
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The label text and the frame follow the total of the kept rows, not only
                    // this page: a single kept row shows the frame.
                    if (blockedUsers.size() >= 1) {
                        ((TextView) findViewById(R.id.Theseusersareblockedbyyou)).setText(R.string.Theseusersareblockedbyyou);
                        findViewById(R.id.shielding_frame_view).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) findViewById(R.id.Theseusersareblockedbyyou)).setText(R.string.Youhaventblockedanyoneelseyet);
                        findViewById(R.id.shielding_frame_view).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Parsing stops at the first error, which is printed. Changes made before it,
                    // such as a clear or appended rows, remain.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Builds the rows from JSON: name and index letter come from "nickname", path from "avatar",
     * tag from "id". A missing key throws JSONException, which is printed, and the item is still
     * added with only the fields set before the error. For example, a row without "avatar" keeps
     * its name and letter but gets no path or tag.
     */
    public static List toContactList(ShieldingListActivity activity, List contactList) {
        List<ShieldingItem> contactItems = new ArrayList<>();
        for (int i = 0; i < contactList.size(); i++) {
            ShieldingItem item = new ShieldingItem();
            JSONObject json = (JSONObject) contactList.get(i);
            try {
                item.name = json.get("nickname").toString();
                // The nickname is converted to pinyin so the index letter comes from its first
                // letter.
                String pinyin = activity.characterParser.toPinyin(json.get("nickname").toString());
                // An empty pinyin has no first letter, so it is filed under "#".
                String upperSubstring = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                // For example, a pinyin starting with "z" gives "Z", while one starting with a
                // digit gives "#".
                if (upperSubstring.matches("[A-Z]")) {
                    item.letter = upperSubstring.toUpperCase();
                } else {
                    item.letter = "#";
                }
                item.path = json.get("avatar").toString();
                item.tag = json.get("id").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contactItems.add(item);
        }
        return contactItems;
    }


    public class PullLoadListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the next response clear the collected rows.
            pageNo = 1;
            loadBlockList();
        }

        @Override
        public void onLoadMore() {
            // Load-more asks for the page after the last one loaded. Page 1 comes only from the
            // first load or a refresh.
            pageNo = pageNo + 1;
            // The spinner is stopped before the request starts; the next response stops it again.
            listView.completeLoading();
            loadBlockList();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause.
        MobclickAgent.onPageStart("ShieldingListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShieldingListActivity");
        MobclickAgent.onPause(this);
    }
}
