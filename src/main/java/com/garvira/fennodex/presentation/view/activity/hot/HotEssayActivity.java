/*
 * Shows a paged list of popular essays from "/article/elite.json", optionally filtered by
 * language, in HotEssayAdapter through the shared essayList. A language picked elsewhere returns
 * result code 199 with "lan_name" and "lan_id". onActivityResult stores them in lanName and
 * langId, updates the filter labels, resets pageNo to 1 and reloads. Each load sends pageNo,
 * pageSize and langId, and builds the request while holding the monitor of the RemoteApi instance
 * taken from InstanceRegistry. onResult rebuilds or extends the list from the response's pageNo.
 * When the list is empty it shows an empty layout, and if a language is set, a prompt with that
 * language's name styled.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.hot.listeners.EssayPostClickListener;
import app.hot.listeners.EssayPostWithLangListener;
import app.hot.listeners.HotEssayLoadMoreListener;
import app.hot.listeners.HotEssayPostClickListener;
import app.hot.listeners.HotEssayQueryClickListener;
import app.hot.listeners.HotEssayRefreshListener;
import app.feed.ui.HotEssayAdapter;
import app.util.CommonUtils;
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
 * 热门文章
 */
public class HotEssayActivity extends BaseActivity {
    /**
     * Values are Strings except the Booleans "liked" and "isFavorite". "shareCount" is only
     * present when the server sent it, so readers get null otherwise.
     */
    public List<HashMap<String, Object>> essayList;

    /**
     * langId starts empty, so the first request sends an empty langId. lanName decides whether the
     * empty-state prompt and the filter label mention a language.
     */
    public String langId = "", lanName = "";
    public int pageNo = 1, pageSize = 10;

    public TextView emptyTextView, filterNameView, filterLabel;
    public ImageView avatarView;
    public LinearLayout emptyLayout, filterLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public HotEssayAdapter adapter;

    /**
     * Only message 32545 is handled. Its obj String goes to showTranslateDialog with false, and
     * any other message does nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 32545:
                    showTranslateDialog(false,msg.obj.toString());
                    break;
            }
        }
    };

    public HotEssayActivity() {
        essayList = new ArrayList<>();
    }

    public void loadEliteEssays() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api=InstanceRegistry.getInstance(RemoteApi.class);
                String pageNoString = new StringBuilder().append(pageNo).append("").toString();
                String pageSizeString = new StringBuilder().append(pageSize).append("").toString();
                // langId is read once, before the lock, so the request uses the value current at
                // that moment.
                String langIdString = langId;
                HttpResult result;
                // The request is built and sent while holding the registry's RemoteApi instance.
                // Any other code that synchronizes on that object waits until this request
                // returns.
                synchronized (api) {
                    HttpApi articleApi = ApiManager.getInstance().create(ArticleApi.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("pageNo", pageNoString);
                    params.put("pageSize", pageSizeString);
                    params.put("langId", langIdString);
                    result = articleApi.request("/article/elite.json", params);
                }

                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object object) {
                HttpResult result = (HttpResult) object;
                if (result.success) {
                    // Logs the whole raw response body at error level before parsing.
                    AppLog.logError("____________", result.data.toString());
                    try {
                        JSONObject object1 = new JSONObject(result.data.toString());
                        // pageNo comes back from the server. A value of 1, as after a filter
                        // change or refresh, clears the list before items are appended.
                        pageNo = object1.getInt("pageNo");
                        if (pageNo == 1) {
                            essayList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        JSONArray array = object1.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            HashMap<String, Object> article = new HashMap<>();
                            article.put("id", jsonObject.getString("id"));
                            article.put("content", jsonObject.getString("content"));
                            article.put("createTime", "" + jsonObject.getString("createTime"));
                            article.put("lastComment", jsonObject.getString("lastComment"));
                            article.put("revisers", jsonObject.getString("revisers"));
                            article.put("nickname", jsonObject.getString("nickname"));
                            // images is kept as its JSON text here and is not parsed into an
                            // array.
                            article.put("images", jsonObject.getString("images"));
                            article.put("avatar", jsonObject.getString("avatar"));
                            // Absent shareCount leaves no key at all. A missing isFavorite
                            // defaults to false.
                            if (jsonObject.has("shareCount")) {
                                article.put("shareCount", jsonObject.getString("shareCount"));
                            }
                            if (jsonObject.has("isFavorite")) {
                                article.put("isFavorite", jsonObject.getBoolean("isFavorite"));
                            } else {
                                article.put("isFavorite", false);
                            }
                            // These keys are required, and a missing one throws JSONException,
                            // which keeps the items already added and skips the empty-state setup
                            // below.
                            article.put("liked", jsonObject.getBoolean("liked"));
                            article.put("likers", "" + jsonObject.getString("likers"));
                            article.put("subject", "" + jsonObject.getString("subject"));
                            article.put("langName", "" + jsonObject.getString("langName"));
                            article.put("langId", "" + jsonObject.getString("langId"));
                            article.put("mid", "" + jsonObject.getString("mid"));
                            article.put("comments", "" + jsonObject.getString("comments"));
                            essayList.add(article);
                        }
                        // On the first page the adapter is re-attached, but unlike the dynamic
                        // feed there is no scroll back to the top.
                        if (pageNo == 1) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.notifyMoreFinish(true);
                        if (essayList.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(lanName)) {
                                // The highlighted language name is sized from the screen width;
                                // for example, a width of 1080 gives 1080 / 18 = 60.
                                int size = CommonUtils.getScreenWidth() / 18;
                                ColorStateList list = ColorStateList.valueOf(0xff3a7ab3);
                                String tagText = getString(R.string.Iwanttobethefirstmembertopublishwrite)
                                        + " " + lanName + " " + getString(R.string.postforlearnings);
                                SpannableStringBuilder builder = new SpannableStringBuilder(tagText);
                                if (StringUtils.isNotEmpty(tagText)) {
                                    // The span covers the language name with its two surrounding
                                    // spaces. With lanName "English", indexOf(second text) is
                                    // len(first)+9, so start = len(first)+9-7-2 = len(first).
                                    builder.setSpan(
                                            new TextAppearanceSpan(null, Typeface.NORMAL, size, list, null),
                                            tagText.indexOf(getString(R.string.postforlearnings)) - lanName.length() - 2,
                                            tagText.indexOf(getString(R.string.postforlearnings)),
                                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                emptyTextView.setText(builder);
                                // Tapping the prompt text gets its own listener that receives this
                                // activity. Tapping the empty layout is handled below whether or
                                // not a language is set.
                                emptyTextView.setOnClickListener(new EssayPostWithLangListener(HotEssayActivity.this));
                            }
                            emptyLayout.setOnClickListener(new EssayPostClickListener(HotEssayActivity.this));
                        }
                    } catch (JSONException ignore) {
                        // On a parse error the empty layout is still toggled from the list's
                        // current size, and the load-more state is ended.
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(essayList.size() > 0 ? View.GONE : View.VISIBLE);
                        recyclerView.notifyMoreFinish(true);
                    }
                } else {
                    AppHelper.logAppendedObject(result.data, new StringBuilder(), "");
                    recyclerView.notifyMoreFinish(true);
                    // For these codes, login opens without clearing the task and without resetting
                    // any stored configuration.
                    if (result.message.toString().equals("0000001")
                            || result.message.toString().equals("0000002")
                            || result.message.toString().equals("0000003")
                            || result.message.toString().equals("0000004")) {
                        startActivity(new Intent(HotEssayActivity.this,
                                LoginActivity.class));
                    }
                }
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 199 is handled, and data must then be non-null. An empty lan_name
        // switches the label to "not filtered", but langId still takes whatever "lan_id" held.
        if (resultCode == 199) {
            lanName = data.getStringExtra("lan_name");
            langId = data.getStringExtra("lan_id");
            if (StringUtils.isNotEmpty(lanName)) {
                filterLabel.setText(R.string.learns);
                filterNameView.setText(lanName);
            } else {
                filterLabel.setText(R.string.notfiltered);
                filterNameView.setText("");
            }
            // Resetting to page 1 makes the response clear the old, differently filtered items.
            pageNo = 1;
            loadEliteEssays();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotEssayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotEssayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_essay);
        setTitle(R.string.ThemostpopularWritingspostsTop);

        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setSelected(true);

        adapter = new HotEssayAdapter(essayList, this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        emptyTextView = (TextView) findViewById(R.id.nopostschsear);
        emptyLayout = (LinearLayout) findViewById(R.id.dynamic_shar_item_titless);
        filterLayout = (LinearLayout) findViewById(R.id.select_question);

        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off,
                R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        filterNameView = (TextView) findViewById(R.id.chat_home_key);
        filterLabel = (TextView) findViewById(R.id.tiaojian);
        avatarView = (ImageView) findViewById(R.id.essay_item_icon);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.handler = this.handler;

        // Unlike the dynamic feed, the avatar is passed to Glide even when the converted URL is
        // empty.
        String imageUrl = MediaFiles.toImageUrlSafe(
                new PrefsStore("user_info").get("avatar", "").toString());
        Glide.with(this).load(imageUrl)
                .into(avatarView);

        adapter.avatarUrl = imageUrl;
        recyclerView.setLoadMoreListener(new HotEssayLoadMoreListener(this));
        // The cast needs the drawable resource to be an animation; otherwise it throws
        // ClassCastException.
        findViewById(R.id.dynaimic_shat_item_view).setBackgroundResource(R.drawable.remote_recording_transition);
        ((AnimationDrawable) findViewById(R.id.dynaimic_shat_item_view).getBackground()).start();
        swipeRefreshLayout.setOnRefreshListener(new HotEssayRefreshListener(this));

        // The post button and the filter area get listeners that receive this activity. The filter
        // area's listener is where the flow back to onActivityResult with code 199 is expected to
        // start.
        findViewById(R.id.Hotsssnew_dynamic_S).setOnClickListener(new HotEssayPostClickListener(this));
        findViewById(R.id.select_question).setOnClickListener(new HotEssayQueryClickListener(this));

        // The first load uses pageNo 1 and the empty langId, so it is unfiltered.
        loadEliteEssays();
    }
}
