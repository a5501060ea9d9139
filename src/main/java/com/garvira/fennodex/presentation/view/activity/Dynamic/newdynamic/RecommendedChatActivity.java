/*
 * Pages through suggested users or suggested chat rooms, chosen by the intent extra "type". The
 * value "user" selects users, and any other value selects rooms. A load runs on a BackgroundTask
 * and shares three fields with the UI thread: pageNo, loading and noMoreData. Scrolling to the
 * bottom moves pageNo on and loads the next page, while pull to refresh and adapter message 455 go
 * back to page 1. Each load records the page it asked for. showPage drops a result whose page is
 * no longer current, and finishLoad clears loading only for the current page. Tapping a row opens
 * a user introduction or a group data screen.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.HttpApi;
import app.net.http.ApiManager;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.RecommendedUserAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RecommendedChatActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;

    public RecommendedUserAdapter adapter;
    public List<JSONObject> items = new ArrayList<>();
    public String type = "";
    /**
     * Pages count from 1; every request sends this number along with pageSize 20.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * loading blocks new scroll loads while a request is running. noMoreData is set by an empty
     * page and cleared when a reset goes back to page 1.
     */
    private boolean loading = false;
    private boolean noMoreData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_chat);
        type = getIntent().getStringExtra("type");
        if (type.equals("user")) {
            setTitle(R.string.Suggestedusers);
        } else {
            setTitle(R.string.Suggestedchatrooms);
        }
        adapter = new RecommendedUserAdapter(this, items);
        // The adapter gets the same type, so its rows match the kind of data loaded.
        adapter.mode = type;
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.recommend_swipe);
        listView = (ListView) findViewById(R.id.recommend_list);
        // Handing over the handler lets the adapter post message 455.
        adapter.handler = handler;
        swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showPage replace the items instead of appending. The
                // spinner is hidden right after the load starts, not when it ends.
                pageNo = 1;
                noMoreData = false;
                if (type.equals("user")) {
                    loadSuggestedUsers();
                } else {
                    loadSuggestedGroups();
                }
                swipeRefresh.setRefreshing(false);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, so the list and items must stay in the same
                // order.
                JSONObject object = items.get(position);
                if (type.equals("user")) {
                    Intent intent = new Intent(RecommendedChatActivity.this, IntroductionActivity.class);
                    try {
                        intent.putExtra("id", object.getString("id"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(RecommendedChatActivity.this, GroupDataActivity.class);
                    try {
                        intent.putExtra("id", object.getString("id"));
                        intent.putExtra("name", object.getString("name"));
                        // Rooms give their image under "faceUrl", passed on as "avatar".
                        intent.putExtra("avatar", object.getString("faceUrl"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //滑动监听
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 判断是否滚动到顶部
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = listView.getChildAt(0);
                    if (null != firstVisibleItemView && firstVisibleItemView.getTop() == 0) {
                        // at the top nothing is loaded
                    }
                }
                // 判断是否滚动到底部
                else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // The bottom is reached when the last child's bottom edge equals the list
                    // height. For example, with 20 items, first visible 12 and 8 visible, 12 + 8 =
                    // 20 is the total.
                    View lastVisibleItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (null != lastVisibleItemView && lastVisibleItemView.getBottom() == listView.getHeight()
                            && !loading && !noMoreData) {
                        // pageNo moves on before the load, so the load records the new page. The
                        // load sets loading, which stops repeated scroll callbacks from asking for
                        // the same page again.
                        pageNo++;
                        if (type.equals("user")) {
                            loadSuggestedUsers();
                        } else {
                            loadSuggestedGroups();
                        }
                    }
                }
            }
        });


        // The first load is for page 1.
        if (type.equals("user")) {
            loadSuggestedUsers();
        } else {
            loadSuggestedGroups();
        }

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the adapter. It reloads from page 1, so items are replaced.
                case 455:
                    pageNo = 1;
                    noMoreData = false;
                    if (type.equals("user")) {
                        loadSuggestedUsers();
                    } else {
                        loadSuggestedGroups();
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    //获取建议聊天室
    public void loadSuggestedGroups() {
        loading = true;
        // The page is recorded here so the result and the end of the load can be matched against
        // pageNo later.
        final int requested = pageNo;
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                int page = pageNo;
                int size = pageSize;
                HttpResult httpResult;
                // requests are serialized on the shared API instance
                synchronized (remoteApi) {
                    // Building the service and sending the request both happen inside the lock.
                    HttpApi service = ApiManager.getInstance().create(AppointmentApi.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pageNo", page);
                    params.put("pageSize", size);
                    httpResult = service.request("/tencent_im/homepage/suggestedgroups.json", params);
                }
                // On failure null is emitted; showPage then leaves items unchanged but still
                // refreshes the list.
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
            }

            @Override
            public void onFinished(boolean success) {
                // Runs when the task finishes, and for a stale page leaves loading as it is.
                finishLoad(requested);
            }

            @Override
            public void onResult(Object o) {
                // The String result goes to showPage together with the page it was requested for.
                showPage(requested, (String) o);
            }
        }.start();
    }

    //获取建议用户
    public void loadSuggestedUsers() {
        loading = true;
        final int page = pageNo;
        final int size = pageSize;
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // pageNo and pageSize are read on the UI thread when the load starts.
                HttpResult hr = InstanceRegistry.getInstance(RemoteApi.class).getSuggestedUsers(page, size);
                // A failed response is passed on as null, the same as in the group load.
                subscriber.onNext(hr.success ? hr.data.toString() : null);
            }

            @Override
            public void onFinished(boolean success) {
                finishLoad(page);
            }

            @Override
            public void onResult(Object o) {
                showPage(page, (String) o);
            }
        }.start();
    }

    /**
     * Ends the load of this page, unless a newer one has moved pageNo on since it was requested.
     */
    private void finishLoad(int page) {
        // Example: page 2 is requested, then a refresh sets pageNo to 1. Page 2 finishing leaves
        // loading true until the page 1 load clears it.
        if (page == pageNo) {
            loading = false;
        }
    }

    /**
     * Shows one page of users or chat rooms. A result for a page other than the current one is
     * dropped. An empty page marks the end of the data.
     */
    private void showPage(int page, String s) {
        // A stale page is dropped, so an older, slower response cannot mix into the list after a
        // refresh.
        if (page != pageNo) {
            return;
        }
        // An empty or null result leaves items as they are.
        if (StringUtils.isNotEmpty(s)) {
            try {
                JSONArray jsonArray = new JSONArray(s);
                // An empty array stops scroll loads until a refresh or message 455 clears
                // noMoreData.
                if (jsonArray.length() == 0) {
                    noMoreData = true;
                }
                // Page 1 replaces the whole list, and later pages append to it.
                if (page == 1) {
                    items.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    items.add(jsonArray.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (page == 1) {
            // Setting the adapter again on page 1 sends the list back to its top.
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
}
