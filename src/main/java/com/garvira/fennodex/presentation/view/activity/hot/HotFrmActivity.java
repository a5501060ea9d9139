/*
 * Shows a paged, pull-to-refresh list of popular posts, optionally narrowed to one language picked
 * in another screen. onCreate binds the views and wires the adapter, load-more, refresh and click
 * listeners, then starts the first loadPosts. loadPosts reads pageNo, pageSize and langId, fetches
 * one page in the background, and its onResult turns the JSON into maps appended to the shared
 * items list behind DynamicListAdapter. onActivityResult stores a new language, resets pageNo to 1
 * and reloads, while the adapter posts messages back through handler to open a translation dialog
 * or play audio.
 */
package com.garvira.fennodex.presentation.view.activity.hot;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.hot.listeners.FrmPostClickListener;
import app.hot.listeners.FrmPostWithLangListener;
import app.hot.listeners.HotFrmLoadMoreListener;
import app.hot.listeners.HotFrmPostClickListener;
import app.hot.listeners.HotFrmQueryClickListener;
import app.hot.listeners.HotFrmRefreshListener;
import app.feed.ui.DynamicListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class HotFrmActivity extends BaseActivity {
    public LinearLayout emptyLayout;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView iconView;
    public TextView langLabel;
    public TextView filterLabel;
    public TextView emptyText;
    /**
     * Language name shown in langLabel and spliced into the empty-state hint; set together with
     * langId in onActivityResult.
     */
    public String langName = "";
    /**
     * Page sent with the next request. onResult overwrites it with the pageNo echoed by the
     * server, and an echoed 1 clears items before rows are appended.
     */
    public int pageNo = 1;
    /**
     * Fixed page size, sent as a string with each request.
     */
    public int pageSize = 10;
    /**
     * Language id sent as the filter; stays empty until a language is picked.
     */
    public String langId = "";
    public DynamicListAdapter adapter;
    /**
     * Rows for DynamicListAdapter, one map per post keyed by the JSON field names; loadPosts
     * clears and appends to this list, then calls notifyDataSetChanged.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public LinearLayout selectQuestionLayout;
    /**
     * Built with the activity instance, so it belongs to the main thread's looper; onCreate
     * assigns it to adapter.handler, and msg.obj is passed on as a string.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // message codes sent by the list adapter
            switch (msg.what) {
                case 2454:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_frm);
        setTitle(R.string.ThemostpopularPronunciationspostsTop);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Selection is what lets a TextView with marquee ellipsizing scroll, if the layout sets
        // it.
        textView.setSelected(true);

        adapter = new DynamicListAdapter(items, this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        emptyText = (TextView) findViewById(R.id.nopostschsear);
        emptyLayout = (LinearLayout) findViewById(R.id.dynamic_shar_item_titless);
        selectQuestionLayout = (LinearLayout) findViewById(R.id.select_question);

        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        langLabel = (TextView) findViewById(R.id.chat_home_key);
        filterLabel = (TextView) findViewById(R.id.tiaojian);
        iconView = (ImageView) findViewById(R.id.essay_item_icon);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.handler = handler;
        // The avatar comes from the user_info store with an empty default, goes through
        // MediaFiles, then is loaded into iconView and also handed to the adapter as bannerUrl.
        PrefsStore userInfoStore = new PrefsStore("user_info");
        String imageStr = MediaFiles.toImageUrlSafe(userInfoStore.get("avatar", "").toString());
        Glide.with(this).load(imageStr).into(iconView);
        adapter.bannerUrl = imageStr;

        recyclerView.setLoadMoreListener(new HotFrmLoadMoreListener(this));
        // This background must be an animation-list drawable, or the cast on the next line throws
        // ClassCastException; start() then runs it.
        findViewById(R.id.dynaimic_shat_item_view).setBackgroundResource(R.drawable.remote_recording_transition);
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.dynaimic_shat_item_view).getBackground();
        animationDrawable.start();
        swipeRefreshLayout.setOnRefreshListener(new HotFrmRefreshListener(this));
        findViewById(R.id.new_dynamic_S).setOnClickListener(new HotFrmPostClickListener(this));
        findViewById(R.id.select_question).setOnClickListener(new HotFrmQueryClickListener(this));

        // The first load uses pageNo 1 and an empty langId.
        loadPosts();
    }

    /**
     * Fields are read when the background work runs, not when the task is created. Every branch of
     * onResult calls finishLoadMore(true), so the load-more state is released on success, parse
     * failure and server failure.
     */
    public final void loadPosts() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // pageNo and pageSize go out as strings built by AppHelper; the HttpResult from
                // RemoteApi is emitted to onResult.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getFmEliteList(AppHelper.appendIntAndStringReturn(new StringBuilder(), pageNo, ""),
                        AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""), langId));
            }

            @Override
            public void onResult(Object o) {
                // onResult changes views, so it has to be delivered on the main thread.
                HttpResult result = (HttpResult) o;
                if (result.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        Log.e("_____86_____", jsonObject.toString());

                        pageNo = jsonObject.getInt("pageNo");
                        // The clear depends on the page number in the response, not the one
                        // requested; the notify after it tells the adapter about the removal
                        // before new rows arrive.
                        if (pageNo == 1) {
                            items.clear();
                        }
                        adapter.notifyDataSetChanged();

                        JSONArray array = jsonObject.getJSONArray("datas");
                        // Keys read with plain getters must be present; a missing one throws
                        // JSONException partway through, and rows already added in this loop are
                        // kept.
                        for (int i = 0; i < array.length(); i++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            JSONObject object = array.getJSONObject(i);
                            hashMap.put("createTime", object.getString("createTime"));
                            hashMap.put("lastComment", object.getString("lastComment"));
                            hashMap.put("likers", object.getInt("likers"));
                            hashMap.put("text", object.getString("text"));
                            hashMap.put("second", object.getInt("second"));
                            hashMap.put("nickname", object.getString("nickname"));
                            hashMap.put("subject", object.getString("subject"));
                            hashMap.put("liked", object.getBoolean("liked"));
                            hashMap.put("avatar", object.getString("avatar"));
                            hashMap.put("id", object.getString("id"));
                            hashMap.put("record", object.getString("record"));
                            hashMap.put("recordCount", object.getString("recordCount"));
                            hashMap.put("followers", object.getInt("followers"));
                            hashMap.put("langName", object.getString("langName"));

                            // shareCount and isFavorite are optional and default to an empty
                            // string and false, so every map has both keys.
                            if (object.has("shareCount")) {
                                String shareCount = object.getString("shareCount");
                                hashMap.put("shareCount", shareCount);
                            } else {
                                hashMap.put("shareCount", "");
                            }

                            if (object.has("isFavorite")) {
                                hashMap.put("isFavorite", object.getBoolean("isFavorite"));
                            } else {
                                hashMap.put("isFavorite", false);
                            }

                            hashMap.put("images", object.getJSONArray("images"));
                            hashMap.put("langId", object.getString("langId"));
                            hashMap.put("memberId", object.getString("memberId"));
                            items.add(hashMap);
                        }
                        // On a first page the adapter is attached again so the list is rebuilt
                        // from the refilled data.
                        if (pageNo == 1) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.finishLoadMore(true);

                        if (items.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            // A hint naming the language is built only when a filter is set;
                            // otherwise emptyText keeps its current text and listener.
                            if (StringUtils.isNotEmpty(langName)) {
                                // TextAppearanceSpan takes its size in pixels: a 1080-pixel-wide
                                // screen gives 60.
                                int size = CommonUtils.getScreenWidth() / 18;
                                int color = 12944717;
                                ColorStateList colorStateList = ColorStateList.valueOf(-color);
                                String name = getString(R.string.Iwanttobethefirstmembertopublish);
                                name = name + " " + langName + " " + getString(R.string.postonlearning);
                                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                                if (StringUtils.isNotEmpty(name)) {
                                    // highlight the language name in front of the trailing text
                                    TextAppearanceSpan span2 = new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null);
                                    // The span starts langName.length() + 2 characters before the
                                    // suffix, covering the language name with a space on each
                                    // side. Example: prefix "A", langName "Fr", suffix "B" give "A
                                    // Fr B"; the suffix is at 5, so the span runs from 1 to 5, the
                                    // text " Fr ".
                                    builder.setSpan(span2, name.indexOf(getString(R.string.postonlearning)) - langName.length() - 2, name.indexOf(getString(R.string.postonlearning)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                emptyText.setText(builder);
                                emptyText.setOnClickListener(new FrmPostClickListener(HotFrmActivity.this));
                            }
                            // The empty layout is made clickable whether or not a filter is set.
                            emptyLayout.setOnClickListener(new FrmPostWithLangListener(HotFrmActivity.this));
                        }
                    } catch (JSONException e) {
                        // On a parse failure, rows added before the bad entry stay, and the empty
                        // layout follows the current count.
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                        recyclerView.finishLoadMore(true);
                    }
                } else {
                    // Server failure: load-more is released and result.data is logged; only the
                    // four listed message codes open LoginActivity, and this activity stays open
                    // beneath it.
                    recyclerView.finishLoadMore(true);
                    StringBuilder logBuilder = new StringBuilder();
                    AppHelper.logAppendedObject(result.data, logBuilder, "");
                    if (result.message.toString().equals("0000001")
                            || result.message.toString().equals("0000002")
                            || result.message.toString().equals("0000003")
                            || result.message.toString().equals("0000004")) {
                        startActivity(new Intent(HotFrmActivity.this, LoginActivity.class));
                    }
                }
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 199 is handled; the lan_name and lan_id extras replace the current
        // filter.
        if (resultCode == 199) {
            langName = data.getStringExtra("lan_name");
            langId = data.getStringExtra("lan_id");
            if (StringUtils.isNotEmpty(langName)) {
                filterLabel.setText(R.string.learns);
                langLabel.setText(langName);
            } else {
                // An empty name clears langLabel and shows the not-filtered text.
                langLabel.setText("");
                filterLabel.setText(R.string.notfiltered);
            }
            // Requests the first page; items is cleared once the response reports page 1.
            pageNo = 1;
            loadPosts();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the simple class name and paired with onPageEnd in onPause, so
        // the two names must match.
        MobclickAgent.onPageStart(HotFrmActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(HotFrmActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }
}
