/*
 * Shows a paged feed of popular posts fetched from "/dynamic/elite.json" and rendered by
 * HotDynamicAdapter from the shared dynamicList of maps. onCreate wires the views, hands the
 * adapter both the list and this activity's handler, attaches load-more and refresh listeners that
 * receive this activity, and then calls loadEliteDynamics. Each load sends the current pageNo and
 * pageSize off the main thread, then in onResult takes pageNo back from the response, clears the
 * list when it is 1, appends one map per item and calls notifyMoreFinish(true). Handler messages
 * turn a row position into a detail screen, a like-count screen or a like/unlike task.
 */
package com.garvira.fennodex.presentation.view.activity.hot;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.media.files.App;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.hot.listeners.HotDynamicLoadMoreListener;
import app.hot.listeners.HotDynamicRefreshListener;
import app.hot.listeners.LikeDynamicTask;
import app.hot.listeners.UnlikeDynamicTask;
import app.feed.ui.HotDynamicAdapter;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 热门动态
 */
public class HotDynamicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared with the adapter, which is built on this same instance in onCreate. Values are
     * Strings except "liked", which is a Boolean, and "images", which is either a JSONArray or the
     * String "[]".
     */
    public List<HashMap<String, Object>> dynamicList;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View dynamicItemView;
    public HotDynamicAdapter adapter;
    public ImageView shareImageView;
    /**
     * The page to request next. onResult overwrites it with the pageNo the server reports, and a
     * value of 1 makes onResult clear the list before appending.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * The list exists before onCreate runs, so the adapter created there wraps this exact
     * instance.
     */
    public HotDynamicActivity() {
        dynamicList = new ArrayList<>();
    }

    /**
     * onCreate gives this handler to the adapter. For messages 1, 2 and 3, obj must be an Integer
     * index into dynamicList, and an index outside the list throws IndexOutOfBoundsException.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The message's obj, as a String, goes to showTranslateDialog with false as the
                // first argument.
                case 3434:
                    showTranslateDialog(false, msg.obj.toString());
                    break;

                // The obj String is used as the audio URL for the floating-window player.
                case 98989899:
                    String url = msg.obj.toString();
                    HotDynamicActivity.this.playAudioWithFloatWindow(url);
                    break;

                case 1:
                    int position1 = (Integer) msg.obj;
                    HashMap<String, Object> dynamic1 = dynamicList.get(position1);
                    Intent dynamicDetailIntent = new Intent(HotDynamicActivity.this, DynamicDetailedActivity.class);
                    // Copies the map's "id" entry into the intent extra also named "id".
                    AppHelper.putMapValueInIntent(dynamic1,"id",dynamicDetailIntent,"id");
                    HotDynamicActivity.this.startActivity(dynamicDetailIntent);
                    break;

                case 2:
                    // The id is sent as a String, together with the fixed "key" extra
                    // "DynamicActivity".
                    startActivity(new Intent(HotDynamicActivity.this, PraiseCountActivity.class)
                            .putExtra("id", dynamicList.get((Integer) msg.obj).get("id").toString()).putExtra("key", "DynamicActivity"));
                    break;
                case 3:
                    int position2 = (Integer) msg.obj;
                    HashMap<String, Object> dynamic2 = dynamicList.get(position2);
                    // Unboxing requires a "liked" entry. Every map built by loadEliteDynamics has
                    // one. If true, an UnlikeDynamicTask runs, otherwise a LikeDynamicTask, and
                    // both receive the id, the map itself and its position.
                    boolean liked = (Boolean) dynamic2.get("liked");
                    if (liked) {
                        new UnlikeDynamicTask(HotDynamicActivity.this, dynamic2.get("id").toString(), dynamic2, position2).start();
                    } else {
                        new LikeDynamicTask(HotDynamicActivity.this, dynamic2.get("id").toString(), dynamic2, position2).start();
                    }
                    break;

            }
        }
    };

    public void loadEliteDynamics() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api=InstanceRegistry.getInstance(RemoteApi.class);
                // Both paging values go out as decimal Strings, so pageNo 2 becomes "2".
                String pageNoString = new StringBuilder().append(pageNo).append("").toString();
                String pageSizeString = new StringBuilder().append(pageSize).append("").toString();
                HttpApi dynamicApi = ApiManager.getInstance().create(DynamicApi.class);
                // The HttpResult emitted here is the object that onResult casts back.
                subscriber.onNext(dynamicApi.request("/dynamic/elite.json",
                        AppHelper.createTwoEntryMap("pageNo", pageNoString, "pageSize", pageSizeString)));
            }

            @Override
            public void onResult(Object object) {
                HttpResult result = (HttpResult) object;
                if (result.success) {
                    try {
                        JSONObject object1 = new JSONObject(result.data.toString());
                        // Because the server's pageNo decides whether to clear, a response with
                        // pageNo 1, such as a refresh, replaces the list instead of duplicating
                        // it.
                        pageNo = object1.getInt("pageNo");
                        if (pageNo == 1) {
                            dynamicList.clear();
                        }
                        // Notifies right after a possible clear, before any rows are rebuilt.
                        adapter.notifyDataSetChanged();
                        JSONArray array = object1.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            HashMap<String, Object> dynamic = new HashMap<>();
                            dynamic.put("createTime", jsonObject.getString("createTime"));
                            dynamic.put("lastComment", jsonObject.getString("lastComment"));
                            // Empty audioSecond, likeCount and commentCount fall back to "0".
                            // getString throws JSONException on a missing key, which ends the loop
                            // and keeps the items already added.
                            if (StringUtils.isNotEmpty(jsonObject.getString("audioSecond"))) {
                                dynamic.put("audioSecond", jsonObject.getString("audioSecond"));
                            } else {
                                dynamic.put("audioSecond", "0");
                            }
                            if (StringUtils.isNotEmpty(jsonObject.getString("likeCount"))) {
                                dynamic.put("likeCount", jsonObject.getString("likeCount"));
                            } else {
                                dynamic.put("likeCount", "0");
                            }
                            dynamic.put("id", "" + jsonObject.getString("id"));
                            dynamic.put("browseCount", "" + jsonObject.getString("browseCount"));

                            // shareCount is optional. If it is absent, an empty String is stored,
                            // not "0".
                            if (jsonObject.has("shareCount")) {
                                dynamic.put("shareCount", jsonObject.getString("shareCount"));
                            } else {
                                dynamic.put("shareCount", "");
                            }
                            dynamic.put("text", jsonObject.getString("text"));
                            dynamic.put("audio", jsonObject.getString("audio"));
                            dynamic.put("nickname", jsonObject.getString("nickname"));
                            dynamic.put("liked", jsonObject.getBoolean("liked"));
                            dynamic.put("browsed", "" + jsonObject.getString("browsed"));
                            if (StringUtils.isNotEmpty(jsonObject.getString("commentCount"))) {
                                dynamic.put("commentCount", jsonObject.getString("commentCount"));
                            } else {
                                dynamic.put("commentCount", "0");
                            }
                            dynamic.put("avatar", jsonObject.getString("avatar"));
                            dynamic.put("memberId", jsonObject.getString("memberId"));


                            // The JSON text of images decides the stored type. "[]" has length 2,
                            // and a JSON null reads as "null" with length 4, so both store the
                            // String "[]". A longer text is stored as a JSONArray, and the adapter
                            // side must handle both types.
                            if (jsonObject.getString("images").toString().length() > 5) {
                                dynamic.put("images", jsonObject.getJSONArray("images"));
                            } else {
                                dynamic.put("images", "[]");
                            }
                            dynamicList.add(dynamic);
                        }
                        // Only the first page re-attaches the adapter and jumps to the top, so
                        // later pages keep the scroll position.
                        if (pageNo == 1) {
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(0);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.notifyMoreFinish(true);
                    } catch (JSONException ignore) {
                        adapter.notifyDataSetChanged();
                        recyclerView.notifyMoreFinish(true);
                    }
                } else {
                    // On failure the load-more state is ended as well. For any of the four listed
                    // message codes, App.CallConfigHolder is reset and login opens with
                    // NEW_TASK|CLEAR_TASK, which replaces the current task's activity stack.
                    AppHelper.logAppendedObject(result.data, new StringBuilder(), "");
                    recyclerView.notifyMoreFinish(true);
                    if (result.message.toString().equals("0000001") || result.message.toString().equals("0000002") || result.message.toString().equals("0000003") || result.message.toString().equals("0000004")) {
                        App.CallConfigHolder.reset();
                        startActivity(new Intent(HotDynamicActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            }
        }.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end analytics calls are paired between onResume and onPause.
        MobclickAgent.onPageStart("HotDynamicActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotDynamicActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_dynamic);
        setTitle(R.string.ThostpopularLifeTimepostsTop);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setSelected(true);

        adapter = new HotDynamicAdapter(dynamicList, this);
        shareImageView = (ImageView) findViewById(R.id.dynamic_shar_image_view);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        dynamicItemView = findViewById(R.id.dynaimic_shat_item_view);

        // The avatar comes from the "user_info" preferences and defaults to "". The adapter always
        // receives the converted URL, but shareImageView is loaded only when that URL is
        // non-empty.
        String imageUrl = MediaFiles.toImageUrlSafe(
                new PrefsStore("user_info").get("avatar", "").toString());
        adapter.imageUrl = imageUrl;
        if (StringUtils.isNotEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(shareImageView);
        }

        recyclerView.setAdapter(adapter);
        adapter.handler = this.handler;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The load-more state is marked finished before the first request is made.
        recyclerView.notifyMoreFinish(true);
        recyclerView.setLoadMoreListener(new HotDynamicLoadMoreListener(this));

        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off,
                R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefreshLayout.setOnRefreshListener(new HotDynamicRefreshListener(this));

        // The cast requires the drawable resource to be an animation; otherwise it throws
        // ClassCastException.
        dynamicItemView.setBackgroundResource(R.drawable.remote_recording_transition);
        ((AnimationDrawable) dynamicItemView.getBackground()).start();

        findViewById(R.id.newhotsssynamic_S).setOnClickListener(this);
        findViewById(R.id.dynamic_shar_image_view_layout).setOnClickListener(this);

        // The first request uses the initial pageNo of 1, so onResult re-attaches the adapter and
        // scrolls to the top.
        loadEliteDynamics();
    }

    @Override
    public void onClick(View view) {
        // Both clickable views open the same post-composing screen.
        switch (view.getId()) {
            case R.id.newhotsssynamic_S:
            case R.id.dynamic_shar_image_view_layout:
                startActivity(new Intent(this, SendDynamicActivity.class));
                break;
        }
    }
}
