/*
 * Shows a paged, pull-to-refresh list of popular questions, optionally narrowed to one language
 * chosen in another screen. onCreate binds the views and wires HotQuestionAdapter, the load-more,
 * refresh and click listeners, then runs the first loadQuestions. loadQuestions sends pageNo,
 * pageSize and langId to /qa/elite.json in the background, and its onResult parses each entry into
 * a map in the shared items list. onActivityResult replaces the language filter, resets pageNo to
 * 1 and reloads. The adapter reports row actions back through handler, which opens a translation
 * dialog.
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
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.QaApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.hot.listeners.HotQALoadMoreListener;
import app.hot.listeners.HotQARefreshListener;
import app.hot.listeners.QAPostClickListener;
import app.hot.listeners.QAPostListener;
import app.hot.listeners.QAPostWithLangListener;
import app.hot.listeners.QAQueryClickListener;
import app.feed.ui.HotQuestionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class HotQAActivity extends BaseActivity {
    public LinearLayout emptyLayout;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView iconView;
    public HotQuestionAdapter adapter;
    public TextView langLabel;
    public TextView filterLabel;
    /**
     * Page sent with the next request, overwritten by the pageNo echoed in each response; an
     * echoed 1 clears items before new rows are added.
     */
    public int pageNo = 1;
    /**
     * Fixed page size, sent as a string.
     */
    public int pageSize = 10;
    public TextView emptyText;
    /**
     * Language name shown in langLabel and inserted into the empty-state hint; replaced in
     * onActivityResult.
     */
    public String langName = "";
    /**
     * Language id placed in the request map; empty until a language is picked.
     */
    public String langId = "";
    public LinearLayout selectQuestionLayout;

    /**
     * Created with the activity instance on the main thread, so it runs there; onCreate hands it
     * to adapter.handler, and msg.obj reaches showTranslateDialog as a string.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // message code sent by the list adapter
            switch (msg.what) {
                case 3434:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_qa);
        setTitle(R.string.ThemostpopularpostsTop);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Selecting the title is what lets a TextView with marquee ellipsizing scroll, if the
        // layout sets it.
        textView.setSelected(true);

        // items is declared further down but initialized when the instance is constructed, so it
        // is already non-null here.
        adapter = new HotQuestionAdapter(items, this);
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
        // The avatar is read from the user_info store with an empty default, passed through
        // MediaFiles, loaded into iconView and stored on the adapter as headerUrl.
        PrefsStore userInfoStore = new PrefsStore("user_info");
        String imageStr = MediaFiles.toImageUrlSafe(userInfoStore.get("avatar", "").toString());
        Glide.with(this).load(imageStr).into(iconView);
        adapter.headerUrl = imageStr;

        recyclerView.setLoadMoreListener(new HotQALoadMoreListener(this));
        // The drawable must be an animation-list, or the AnimationDrawable cast on the next line
        // throws ClassCastException.
        findViewById(R.id.dynaimic_shat_item_view).setBackgroundResource(R.drawable.remote_recording_transition);
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.dynaimic_shat_item_view).getBackground();
        animationDrawable.start();
        swipeRefreshLayout.setOnRefreshListener(new HotQARefreshListener(this));
        findViewById(R.id.new_dynamic_S).setOnClickListener(new QAPostClickListener(this));
        findViewById(R.id.select_question).setOnClickListener(new QAQueryClickListener(this));

        // The first request uses page 1 and an empty langId.
        loadQuestions();
    }


    /**
     * pageNo, pageSize and langId are read when the background work runs. finishLoadMore(true) is
     * called in each branch of onResult, so the loading footer is released whatever the response.
     */
    public final void loadQuestions() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                String pageNoStr = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageNo, "");
                String pageSizeStr = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "");
                String lang = langId;
                // The request goes through ApiManager's QaApi service, with pageNo, pageSize and
                // langId as string entries in one map; the HttpResult is emitted to onResult.
                HttpApi httpApi = ApiManager.getInstance().createService(QaApi.class);
                HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNoStr, "pageSize", pageSizeStr);
                map.put("langId", lang);
                subscriber.onNext(httpApi.request("/qa/elite.json", map));
            }


            @Override
            public void onResult(Object o) {
                // Views are changed here, so this callback has to arrive on the main thread.
                HttpResult result = (HttpResult) o;
                if (result.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        Log.e("_____86_____", jsonObject.toString());
                        pageNo = jsonObject.getInt("pageNo");
                        // The clear follows the page number the server reports; the notify right
                        // after lets the adapter drop the old rows before new ones are appended.
                        if (pageNo == 1) {
                            items.clear();
                        }
                        adapter.notifyDataSetChanged();
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // Every key read with a plain getter is required. If an entry lacks one,
                        // JSONException ends the loop and entries already added stay and are
                        // shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("id", object.getString("id"));
                            hashMap.put("content", object.getString("content"));
                            hashMap.put("createTime", object.getString("createTime"));
                            hashMap.put("lastComment", object.getString("lastComment"));
                            hashMap.put("likers", object.getInt("likers"));
                            hashMap.put("answers", object.getInt("answers"));
                            // shareCount is copied only when present, so unlike isFavorite this
                            // key can be missing from a row.
                            if (object.has("shareCount")) {
                                hashMap.put("shareCount", object.getString("shareCount"));
                            }

                            // The value is first read as a string to test its length: "[]" (2
                            // characters) stores the string "[]", while ["en"] (6 characters) is
                            // parsed as a JSONArray. A row therefore holds either type under this
                            // key.
                            if (object.getString("langNames").toString().length() > 5) {
                                hashMap.put("langNames", object.getJSONArray("langNames"));
                            } else {
                                hashMap.put("langNames", "[]");
                            }

                            // Prefixing "" keeps these stored values as Strings.
                            hashMap.put("nickname", "" + object.getString("nickname"));
                            hashMap.put("subject", "" + object.getString("subject"));
                            hashMap.put("liked", object.getBoolean("liked"));

                            // Same length test for images: short values store the string "[]",
                            // longer ones the parsed JSONArray.
                            if (object.getString("images").toString().length() > 5) {
                                hashMap.put("images", object.getJSONArray("images"));
                            } else {
                                hashMap.put("images", "[]");
                            }

                            hashMap.put("langIds", "" + object.getString("langIds"));
                            hashMap.put("mid", "" + object.getString("mid"));
                            hashMap.put("avatar", "" + object.getString("avatar"));

                            // A missing isFavorite defaults to false, so every row has the key.
                            if (object.has("isFavorite")) {
                                hashMap.put("isFavorite", object.getBoolean("isFavorite"));
                            } else {
                                hashMap.put("isFavorite", false);
                            }
                            items.add(hashMap);
                        }

                        // A first page re-attaches the adapter so the list is rebuilt from the
                        // refilled data.
                        if (pageNo == 1) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.finishLoadMore(true);
                        if (items.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            // The language hint is built only when a filter is set; otherwise
                            // emptyText keeps its current text and listener.
                            if (StringUtils.isNotEmpty(langName)) {
                                // Span size is in pixels: a 720-pixel-wide screen gives 40.
                                int size = CommonUtils.getScreenWidth() / 18;
                                String name;
                                SpannableStringBuilder builder;
                                int color = 12944717;
                                ColorStateList colorStateList = ColorStateList.valueOf(-color);
                                name = getString(R.string.Iwanttobethefirstmembertopublish);
                                name = name + " " + langName + " " + getString(R.string.postonlearning);
                                String string = name;
                                builder = new SpannableStringBuilder(name);
                                if (StringUtils.isNotEmpty(name)) {
                                    // highlight the language name in front of the trailing text
                                    TextAppearanceSpan span2 = new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null);
                                    // The span starts langName.length() + 2 characters before the
                                    // suffix, so it covers the name with a space on either side.
                                    // Example: prefix "Hi", langName "de", suffix "X" give "Hi de
                                    // X"; the suffix is at 6, so the span runs from 2 to 6, the
                                    // text " de ".
                                    builder.setSpan(span2, string.indexOf(getString(R.string.postonlearning)) - langName.length() - 2, string.indexOf(getString(R.string.postonlearning)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                emptyText.setText(builder);
                                // Tapping the hint text uses the language-aware listener, while
                                // the whole layout below gets QAPostListener in every empty case.
                                emptyText.setOnClickListener(new QAPostWithLangListener(HotQAActivity.this));
                            }
                            emptyLayout.setOnClickListener(new QAPostListener(HotQAActivity.this));
                        }
                    } catch (JSONException e) {
                        // A parse failure keeps the rows parsed so far; visibility follows the
                        // current count and the load-more state is released.
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
                        recyclerView.finishLoadMore(true);
                    }
                } else {
                    // Server failure: result.data is logged, load-more is released, and only the
                    // four listed message codes open LoginActivity on top of this screen.
                    StringBuilder logBuilder = new StringBuilder();
                    AppHelper.logAppendedObject(result.data, logBuilder, "");
                    recyclerView.finishLoadMore(true);
                    if (result.message.toString().equals("0000001")
                            || result.message.toString().equals("0000002")
                            || result.message.toString().equals("0000003")
                            || result.message.toString().equals("0000004")) {
                        startActivity(new Intent(HotQAActivity.this, LoginActivity.class));
                    }
                }
            }
        }.start();
    }

    /**
     * Rows for HotQuestionAdapter, one map per question keyed by JSON field names; loadQuestions
     * clears and appends to it and then notifies the adapter.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 199 is acted on; lan_name and lan_id replace the filter, and other
        // results leave the list as it is.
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
            // The first page is requested again, and items is cleared when the response reports
            // page 1.
            pageNo = 1;
            loadQuestions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the simple class name and paired with onPageEnd in onPause, so
        // both calls must use the same name.
        MobclickAgent.onPageStart(HotQAActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(HotQAActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }
}
