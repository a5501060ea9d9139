/*
 * Shows a paged, pull-to-refresh list of translation posts fetched from "/trans/elite.json" and
 * filtered by a pair of language ids. onCreate wires the views, the adapter and the listeners,
 * then calls loadData. loadData sends pageNo, pageSize and the two ids, and its result handler
 * parses each post into a HashMap in dataList, which the adapter reads directly. A new filter
 * comes back through onActivityResult with result code 199, which stores the ids and names, resets
 * pageNo to 1 and reloads. An empty result shows a prompt naming the filtered languages instead of
 * the list.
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
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.hot.listeners.HotTransLoadMoreListener;
import app.hot.listeners.HotTransRefreshListener;
import app.hot.listeners.OpenQueryHotListener;
import app.hot.listeners.OpenSendTranslationListener;
import app.hot.listeners.TransComposeClickListener;
import app.hot.listeners.TransTranslateClickListener;
import app.feed.ui.TranslationPostListAdapter;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 精选翻译
 */
public class HotTransActivity extends BaseActivity {
    public String lanName = "";//语种名称
    /**
     * lanId is sent to the server as "tLangId".
     */
    public String lanId = "";//语种id

    /**
     * Page that the next loadData requests. The value returned in the response overwrites it, and
     * page 1 replaces the list instead of appending to it.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView noPostsText;
    public LinearLayout dynamicShareLayout, selectQuestionLayout;
    public TextView chatHomeKey, conditionsText;
    public TranslationPostListAdapter adapter;
    public ImageView essayIcon;
    /**
     * Filter name and id from the query screen; learningId is sent as "sLangId".
     */
    public String learningName = "";
    public String learningId = "";

    /**
     * The adapter posts to this handler. Each code calls toString on msg.obj, so a message with a
     * null obj would throw here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                case 3943:
                    showTranslateDialog(false, msg.obj.toString());
            }
        }
    };

    /**
     * One map per post, with keys copied from the JSON. The adapter holds this same list, so it is
     * only cleared and appended to, never reassigned.
     */
    public List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotTransActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotTransActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_frm);
        setTitle(R.string.ThemostpopularTranslationspostsTop);
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER);
        textView.setSelected(true);
        // The adapter is built around dataList itself, so later changes to the list plus
        // notifyDataSetChanged are enough to redraw.
        adapter = new TranslationPostListAdapter(dataList, this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        noPostsText = (TextView) findViewById(R.id.nopostschsear);
        dynamicShareLayout = (LinearLayout) findViewById(R.id.dynamic_shar_item_titless);
        selectQuestionLayout = (LinearLayout) findViewById(R.id.select_question);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        chatHomeKey = (TextView) findViewById(R.id.chat_home_key);
        conditionsText = (TextView) findViewById(R.id.tiaojian);
        essayIcon = (ImageView) findViewById(R.id.essay_item_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Rows hand audio playback and the translate dialog back to this activity through the
        // handler.
        adapter.handler = handler;
        PrefsStore prefsStore = new PrefsStore("user_info");
        // The stored avatar path, empty by default, is turned into a full URL. The same URL is
        // loaded into the header icon and given to the adapter for its rows.
        String imagePathShort = prefsStore.get2("avatar", "").toString();
        String imagePathLong = MediaFiles.toImageUrlSafe(imagePathShort);
        Glide.with(this).load(imagePathLong).into(essayIcon);
        adapter.iconUrl = imagePathLong;
        recyclerView.setLoadMoreListener(new HotTransLoadMoreListener(this));
        findViewById(R.id.dynaimic_shat_item_view).setBackgroundResource(R.drawable.remote_recording_transition);
        // The cast relies on the animation resource set on the line before; without it the
        // background would not be an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.dynaimic_shat_item_view).getBackground();
        animationDrawable.start();
        refreshLayout.setOnRefreshListener(new HotTransRefreshListener(this));
        findViewById(R.id.new_dynamic_S).setOnClickListener(new OpenSendTranslationListener(this));
        findViewById(R.id.select_question).setOnClickListener(new OpenQueryHotListener(this));
        // The first load runs with pageNo 1 and empty language ids, which gives the unfiltered
        // list.
        loadData();
    }


    /**
     * Requests one page with the current pageNo and language filter. Callers set pageNo and the
     * ids before calling; onActivityResult does this for a new filter.
     */
    public void loadData() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                String pageNoStr = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageNo, "");
                String pageSizeStr = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "");
                String questionLan = learningId;
                String MothnerLan = lanId;
                HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                String pageNoParam = AppHelper.concatStrings(pageNoStr, "");
                String pageSizeParam = AppHelper.concatStrings(pageSizeStr, "");
                // Params sent: pageNo, pageSize, sLangId taken from learningId, and tLangId taken
                // from lanId.
                HashMap params = AppHelper.createTwoEntryMap("pageNo", pageNoParam, "pageSize", pageSizeParam);
                params.put("sLangId", questionLan);
                params.put("tLangId", MothnerLan);
                // The HttpResult goes to onResult through the subscriber.
                subscriber.onNext(api.request("/trans/elite.json", params));
            }

            @Override
            public void onResult(Object t) {
                HttpResult res = (HttpResult) t;
                if (res.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(res.data.toString());
                        // The server's page number, not the one requested, decides whether the
                        // list is cleared.
                        pageNo = jsonObject.getInt("pageNo");
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // Every field read with get... is required. One missing or mistyped
                            // field ends the whole response here. Earlier items of the page stay
                            // in dataList and are shown.
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                map.put("createTime", object.getString("createTime"));
                                map.put("likers", object.getInt("likers"));
                                map.put("lastComment", object.getString("lastComment"));
                                map.put("nickname", object.getString("nickname"));
                                map.put("subject", object.getString("subject"));
                                map.put("liked", object.getBoolean("liked"));
                                // shareCount is left out of the map when absent. isFavorite
                                // defaults to false so the key is always present.
                                if (object.has("shareCount"))
                                    map.put("shareCount", object.getString("shareCount"));
                                if (object.has("isFavorite"))
                                    map.put("isFavorite", object.getBoolean("isFavorite"));
                                else
                                    map.put("isFavorite", false);
                                map.put("tLangName", object.getString("tLangName"));
                                map.put("sLangId", object.getString("sLangId"));
                                map.put("avatar", object.getString("avatar"));
                                map.put("content", object.getString("content"));
                                map.put("id", object.getString("id"));
                                map.put("trans", object.getInt("trans"));
                                map.put("sLangName", object.getString("sLangName"));
                                // The field is read as text to test its size. For example, "[]"
                                // has length 2 and is stored as the string "[]", while a longer
                                // value is stored as a JSONArray. Readers of "images" therefore
                                // get one of two types.
                                String imagesStr = object.getString("images").toString();
                                if (imagesStr.length() > 5) {
                                    map.put("images", object.getJSONArray("images"));
                                } else {
                                    map.put("images", "[]");
                                }
                                map.put("tLangId", object.getString("tLangId"));
                                map.put("mid", object.getString("mid"));
                            } catch (JSONException e) {
                                refreshLayout.setRefreshing(false);
                                recyclerView.setLoadComplete(true);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // The map is added only after every required field parsed, so a
                            // half-filled post never enters the list.
                            dataList.add(map);
                        }
                        if (pageNo == 1) {
                            recyclerView.setAdapter(adapter);
                        }
                        // The list is empty only if page 1 brought no posts, since any other page
                        // keeps the earlier items.
                        if (dataList.size() > 0) {
                            dynamicShareLayout.setVisibility(View.GONE);
                        } else {
                            dynamicShareLayout.setVisibility(View.VISIBLE);
                            // The target name comes from a static field of
                            // QueryConditionsActivity, not from this activity's lanName.
                            String targetName = QueryConditionsActivity.targetName;
                            // The two names are tested joined together, so text in either one
                            // shows the prompt.
                            if (StringUtils.isNotEmpty(targetName + learningName)) {
                                SpannableStringBuilder builder = null;
                                // Span text size scales with screen width; for example, a
                                // 1080-pixel-wide screen gives 60.
                                int textsize = CommonUtils.getScreenWidth() / 18;
                                ColorStateList redColors = ColorStateList.valueOf(0xff3a7ab3);
                                String postForNulls = "";
                                boolean isForm = false;
                                String myself = "";
                                // isForm is true only when both names are present, which picks the
                                // two-name message. Otherwise the single name is learningName if
                                // set, else targetName.
                                if (StringUtils.isNotEmpty(learningName)) {
                                    postForNulls = learningName;
                                    if (StringUtils.isNotEmpty(targetName)) {
                                        isForm = true;
                                    }
                                } else {
                                    postForNulls = targetName;
                                }
                                if (!isForm) {
                                    myself = getString(R.string.Iwanttobethefirstmembertopublishwritre) + " " + postForNulls + " " + getString(R.string.postforlearningst);
                                    builder = new SpannableStringBuilder(myself);
                                    if (StringUtils.isNotEmpty(myself))
                                        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textsize, redColors, null), myself.indexOf(getString(R.string.postforlearningst)) - postForNulls.length() - 2
                                                , myself.indexOf(getString(R.string.postforlearningst)),
                                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    noPostsText.setText(builder);
                                } else {
                                    myself = getString(R.string.Iwanttobethefirstmembertopublishwritre) + " " + targetName + " " + getString(R.string.or) + " " + postForNulls + " " + getString(R.string.postforlearningst);
                                    builder = new SpannableStringBuilder(myself);
                                    if (StringUtils.isNotEmpty(targetName))
                                        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textsize, redColors, null), myself.indexOf(getString(R.string.or)) - targetName.length() - 2
                                                , myself.indexOf(getString(R.string.or)),
                                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    if (StringUtils.isNotEmpty(postForNulls))
                                        builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textsize, redColors, null), myself.indexOf(getString(R.string.or)) + 2
                                                , myself.indexOf(getString(R.string.postforlearningst)),
                                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    noPostsText.setText(builder);
                                }
                                // Tapping the prompt passes targetName on to the translate
                                // listener.
                                noPostsText.setOnClickListener(new TransTranslateClickListener(HotTransActivity.this, targetName));
                            }
                            dynamicShareLayout.setOnClickListener(new TransComposeClickListener(HotTransActivity.this));
                        }
                        // Every parse outcome ends by stopping the spinner, re-enabling load-more
                        // and redrawing.
                        refreshLayout.setRefreshing(false);
                        recyclerView.setLoadComplete(true);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // Missing "pageNo" or "datas" ends up here. The refresh indicator is
                        // stopped and the list is redrawn as it stands.
                        refreshLayout.setRefreshing(false);
                        recyclerView.setLoadComplete(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the list is not redrawn; only the refresh and load-more states
                    // are reset.
                    AppHelper.logAppendedObject(res.data, new StringBuilder(), "");
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadComplete(true);
                    // Only these four message codes open LoginActivity; any other failure just
                    // stops loading.
                    if (res.message.toString().equals("0000001") || res.message.toString().equals("0000002") || res.message.toString().equals("0000003") || res.message.toString().equals("0000004")) {
                        startActivity(new Intent(HotTransActivity.this, LoginActivity.class));
                    }
                }
            }
        }.start2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 199) {
            lanName = data.getStringExtra("lan_name");
            lanId = data.getStringExtra("lan_id");
            learningId = data.getStringExtra("learning_id");
            learningName = data.getStringExtra("learning");

            // The label has the form "learning-->mother", with the Donotspecify text standing in
            // for an empty side. For example, "French" with no lanId gives "French-->" followed by
            // that text. If both ids are empty, the notfiltered text is shown instead.
            if (StringUtils.isNotEmpty(lanId + learningId)) {
                String v = "";
                if (StringUtils.isNotEmpty(learningId)) {
                    v = AppHelper.appendTwoStringsReturn(new StringBuilder(), learningName, "-->");
                } else {
                    v = getString(R.string.Donotspecify) + "-->";
                }
                if (StringUtils.isNotEmpty(lanId)) {
                    v = AppHelper.newBuilderFrom(v).append(lanName).toString();
                } else {
                    v = AppHelper.newBuilderFrom(v).append(getString(R.string.Donotspecify)).toString();
                }
                conditionsText.setText(v);
            } else {
                conditionsText.setText(R.string.notfiltered);
            }
            // Resetting to page 1 makes the response clear the old posts before the filtered ones
            // are added.
            pageNo = 1;
            loadData();
        }
    }
}
