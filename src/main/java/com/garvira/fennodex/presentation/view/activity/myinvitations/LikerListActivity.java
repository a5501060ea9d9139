/*
 * Lists the members who liked a given member, whose id comes from the "id" extra. loadLikers sends
 * one background request for page 1 with a page size of Integer.MAX_VALUE. On success it refills
 * the shared likers list from the "datas" array and sets the adapter again to redraw. Refresh,
 * load-more and the first load all run this same full reload. Row taps come back through
 * messageHandler as message 10 carrying a position, which opens either the user's own profile
 * screen or the other member's introduction.
 */
package com.garvira.fennodex.presentation.view.activity.myinvitations;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.LikerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LikerListActivity extends BaseActivity {
    public LikerListAdapter adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Filled in place by loadLikers, so it stays the same object the adapter was built with.
     */
    public List<JSONObject> likers = new ArrayList<JSONObject>();
    public String userId = "";



    /**
     * Built during construction on the main thread, so messages are handled on that thread and can
     * start activities.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 10 carries the row position as a boxed Integer in obj; other message codes
            // are ignored.
            if (msg.what == 10) {
                int position = (int) msg.obj;
                String id = null;
                try {
                    id = likers.get(position).getString("id").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("_________idididid____",likers.get(position).toString());
                // Tapping one's own entry opens the personal profile screen, and only the id is
                // passed to it.
                if (id.equals(Application.session.getMemberId())) {
                    Intent intent = new Intent(LikerListActivity.this, MycontextActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LikerListActivity.this, IntroductionActivity.class);
                    intent.putExtra("id", id);
                    // If avatar or nickname is missing, the extras set before the exception are
                    // kept and the intro screen still opens.
                    try {
                        String avatar = likers.get(position).getString("avatar").toString();
                        intent.putExtra("avatar", avatar);
                        String nickname = likers.get(position).getString("nickname").toString();
                        intent.putExtra("nickname", nickname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            }
        }
    };

    public void loadLikers() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                String id = LikerListActivity.this.userId;
                HttpApi apiService = ApiManager.getInstance().create(AccountApi.class);
                // all likers on a single page
                HashMap map = new HashMap();
                map.put("pageNo", "1");
                // A page size of Integer.MAX_VALUE returns every liker in one response, so there
                // is no real paging.
                map.put("pageSize", "2147483647");
                map.put("proccessId", id);
                subscriber.onNext(apiService.request("/member/getlikerChangesCard.json", map));
            }

            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                // Failed requests change nothing; the list keeps its previous rows.
                if (httpResult.success) {

                    AppLog.logError("_______BResultBResult___________",httpResult.data.toString());

                    JSONObject jsonobject = null;
                    try {
                        jsonobject = new JSONObject(httpResult.data.toString());
                        JSONArray array = jsonobject.getJSONArray("datas");
                        // The list is cleared only after "datas" parses. If a later element fails,
                        // the list keeps the rows added so far, and the adapter is not set again.
                        likers.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            likers.add(object);
                        }

                        // Setting the adapter again makes the list rebind every row from the
                        // refilled list.
                        recyclerView.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

        }.start2();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liker_list);
        setTitle(R.string.Mynewfan);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LikerListAdapter(likers,this, messageHandler);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreEnabled(true);
        // Read before the first loadLikers call, which reads userId from the background thread.
        userId = getIntent().getStringExtra("id");
        AppLog.logError("________LikerListActivity______",userId+"___________");

        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reloads the whole list from page 1 rather than appending, then
                // re-enables itself for the next event.
                loadLikers();
                recyclerView.setLoadMoreEnabled(true);
            }
        });


        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadLikers();
                // The spinner is cleared as soon as the request starts, before any result arrives.
                refreshLayout.setRefreshing(false);

            }
        });


        loadLikers();
    }
}
