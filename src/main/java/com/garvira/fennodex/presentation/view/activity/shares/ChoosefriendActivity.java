/*
 * Shows a preview of content being shared and the user's friends to send it to. onCreate runs
 * initViews, which reads the type and str_context extras, fills the header by type and sets up the
 * pull-to-refresh list, then asks ShareFriendPresenter to load friends. The reply arrives in
 * onResult, which builds, sorts and shows indexed items, or offers showFriendDialog when there are
 * no friends. A tap reaches messageHandler with a row position, and BlockCheckTask checks that
 * friend. Only on its go-ahead reply is the stamped content shared, the typed note sent and
 * M2mMsgActivity opened.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.gallery.ui.ShieldingItem;
import app.registry.ObjectRegistry;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.ConfigHolder;
import app.fennodex.core.SortComparator;
import app.match.detail.presenter.MatchDetailPresenter;
import app.im.presenter.SendShareTask;
import app.im.presenter.ShareFriendPresenter;
import app.im.presenter.ShareToFriendTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.shares.listeners.BlockCheckTask;
import app.feed.ui.IndexedShareAdapter;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user choose the friend to share the content to.
 */

public class ChoosefriendActivity extends BaseActivity {
    /**
     * Preview source, either the str_context object itself or the first entry of its datas array.
     */
    public JSONObject contentJson;
    /**
     * Rebuilt on each getFriend reply; each map holds summary, avatar, id and nickname.
     */
    public List<HashMap<String, Object>> dataList = new ArrayList<>();
    public String type = "";
    public String strContext;
    /**
     * Sorted entries given to the adapter; messageHandler indexes them by tapped position.
     */
    public List<ShieldingItem> items;
    public PullLoadMoreRecyclerView recyclerView;
    public IndexedShareAdapter adapter;
    public CharacterParser parser;
    /**
     * Orders items in onResult; it is created at the end of initViews.
     */
    public SortComparator comparator;


    /**
     * initViews must run before loadFriend, because onResult uses recyclerView, parser and
     * comparator, which initViews sets. A JSONException from initViews is printed, and loading
     * still starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choosefriend);
        try {
            initViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ObjectRegistry.getInstance(ShareFriendPresenter.class).loadFriend(this);
    }

    /*Load friend from backend*/
    public class PullRefreshListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {
        @Override
        public void onRefresh() {
            // Unlike load-more, a refresh does not end the pull here; onResult calls
            // setPullLoadMoreCompleted when the getFriend reply comes in.
            ObjectRegistry.getInstance(ShareFriendPresenter.class).loadFriend(ChoosefriendActivity.this);
        }
        @Override
        public void onLoadMore() {
            // There is no paging, so the gesture is simply ended.
            recyclerView.setPullLoadMoreCompleted();
        }
    }
/*
* Initialize header view
* */
    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    /**
     * Note typed alongside the share; it is read only once the block check allows sending.
     */
    public EditText inputEdit;
    /**
     * Looks up header views, parses the shared content, fills the header, then configures the
     * list. A JSONException from any getString on the way leaves the list setup at the end undone.
     */
    public final void initViews() throws JSONException {
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.timeline_user_name);
        contentView = findViewById(R.id.timeline_context);
        inputEdit = findViewById(R.id.mytimeline_edit);
        iconView = findViewById(R.id.time_lime_icon);
        type = getIntent().getStringExtra("type");
        strContext = getIntent().getStringExtra("str_context");
        /*Parse the shared content*/
        try {
            // Seven types parse str_context as one object; every other type, including fmr,
            // article, qa and traslation, takes the first element of its datas array, e.g.
            // {"datas":[{"text":"hi"}]} gives {"text":"hi"}. Only NullPointerException is caught,
            // so malformed JSON throws JSONException out of initViews.
            if (type.equals("dynamic"))
                contentJson = new JSONObject(strContext);
            else if (type.equals("group"))
                contentJson = new JSONObject(strContext);
            else if (type.equals("member"))
                contentJson = new JSONObject(strContext);
            else if (type.equals("readAloud"))
                contentJson = new JSONObject(strContext);
            else if (type.equals("matchinvite"))
                contentJson = new JSONObject(strContext);
            else if (type.equals("dramevia"))
                contentJson = new JSONObject(strContext);
            else if (type.equals("teachingVideo"))
                contentJson = new JSONObject(strContext);
            else
                contentJson = new JSONObject(strContext).getJSONArray("datas").getJSONObject(0);
        } catch (NullPointerException e) {
        }
        // The icon source prefers avatar, then faceUrl, else an empty string; Glide loads only
        // when the converted URL is non-empty.
        String url = contentJson.has("avatar")?contentJson.getString("avatar"):contentJson.has("faceUrl")?contentJson.getString("faceUrl"):"";
        url = MediaFiles.toImageUrlSafe(url);
        if (StringUtils.isNotEmpty(url))
            Glide.with(this).load(url).into(iconView);
        // This runs after the generic load, so for dramevia the nested video avatar is what
        // ends up in the icon.
        if(type.equals("dramevia")){
            String url4 = contentJson.getJSONObject("video").getString("avatar");
            url4 = MediaFiles.toImageUrl(url4);
            Glide.with(this).load(url4).into(iconView);}
        // For fmr, dynamic, article, qa and traslation, the body comes from text or content. The
        // title is a per-type string plus a space, passed with the current user name to
        // AppHelper.appendAndSetText. A type with no branch keeps the layout's text.
        if (type.equals("fmr")) {
            contentView.setText(contentJson.getString("text"));
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.fmrchatadpter)).append(" "), ConfigHolder.getInstance().userName, titleView);
        } else if (type.equals("dynamic")) {
            contentView.setText(contentJson.getString("text"));
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.dynamicchatadpter)).append(" "), ConfigHolder.getInstance().userName, titleView);
        } else if (type.equals("article")) {
            contentView.setText(contentJson.getString("content"));
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.articlechatadpter)).append(" "), ConfigHolder.getInstance().userName, titleView);
        } else if (type.equals("qa")) {
            contentView.setText(contentJson.getString("content"));
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.qachatadpter)).append(" "), ConfigHolder.getInstance().userName, titleView);
        } else if (type.equals("traslation")) {
            contentView.setText(contentJson.getString("content"));
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.traslationchatadpter)).append(" "), ConfigHolder.getInstance().userName, titleView);
        } else if (type.equals("member")) {
            // Title and description are replaced only when present and non-empty; otherwise the
            // layout's own text remains.
            if (StringUtils.isNotEmpty(contentJson.optString("nickname")))
                titleView.setText(contentJson.getString("nickname"));
            if (StringUtils.isNotEmpty(contentJson.optString("desc")))
                contentView.setText(contentJson.getString("desc"));
        } else if (type.equals("group")) {
            // Unlike member, group uses getString for its checks, so a missing name or
            // introduction throws JSONException and stops initViews before the list is set up.
            if (StringUtils.isNotEmpty(contentJson.getString("name")))
                titleView.setText(contentJson.getString("name"));
            contentView.setText(contentJson.getString("introduction"));
        } else if (type.equals("readAloud")) {
            titleView.setText(R.string.AReadAloudContest);
            contentView.setText(contentJson.getString("content"));
        } else if (type.equals("teachingVideo")) {
            titleView.setText(R.string.TeachingVideo);
            contentView.setText(contentJson.getString("subject"));
        } else if (type.equals("matchinvite")) {
            // matchinvite reuses the read-aloud title resource and takes its body from content.
            titleView.setText(R.string.AReadAloudContest);
            contentView.setText(contentJson.getString("content"));

        } else if (type.equals("dramevia")) {
            // For dramevia the subject is nested under the contest object.
            String subject = contentJson.getJSONObject("contest").getString("subject");

            SpannableStringBuilder sp = new SpannableStringBuilder(subject);
            // With size 0 and no family, the appearance span changes only the color, to opaque
            // dark gray; the StyleSpan then makes the whole subject bold. The differing inclusive
            // flags matter only for text inserted at a span edge.
            sp.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(0xff343434), null), 0, subject.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, subject.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(sp);

        }

        // Because this comes last, the list is configured only when header parsing raised no
        // JSONException; parser is the shared CharacterParser instance.
        recyclerView = findViewById(R.id.fragment_list_rv);
        recyclerView = findViewById(R.id.fragment_list_rv);
        recyclerView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);

        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(new PullRefreshListener());
        parser = CharacterParser.instance;
        comparator = new SortComparator();
    }

    /*
     * Hint dialog that offers to look for users
     * @param str
     * */
    public void showFriendDialog(String str) {
        // The layout is set on the window after show(), because AlertDialog installs its own
        // content when first shown and would replace any content set earlier.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Taps outside do not close the dialog; one of its two buttons must be used.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView transactionrecord = window.findViewById(R.id.alerdialg_text);
        transactionrecord.setText(str);
        // The quxiaos button is relabelled and does nothing but dismiss.
        TextView queding = window.findViewById(R.id.quxiaos);
        queding.setText(R.string.Knowthe);

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Despite the variable name, this is the queren button, restyled yellow with white text
        // and relabelled to find users.
        View cancel = window.findViewById(R.id.queren);
        cancel.setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Findoutusers);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        // Clears SharingChannelsActivity.isActive, closes this screen, and switches the main tab
        // host to index 3 and the social tab host to index 1. Unlike the chatroom dialog, it sets
        // no chat refresh flag.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharingChannelsActivity.isActive = false;
                ChoosefriendActivity.this.finish();
                MainActivity.tabHost.setCurrentTab(3);
                SocialActivity.tabHost.setCurrentTab(1);
                alertDialog.dismiss();
            }
        });

    }


    /*Turns the loaded friend maps into list items with their index letter*/
    public final List<ShieldingItem> buildItemList(List<HashMap<String, Object>> items) {
        List<ShieldingItem> item = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShieldingItem shieldingitem = new ShieldingItem();
            HashMap ost = items.get(i);
            // Each map must hold non-null nickname, avatar and id, or toString throws.
            shieldingitem.name = ost.get("nickname").toString();
            // Only a single A–Z from AppHelper.getUpperSubstring is kept as the letter, e.g. M
            // stays M, while a digit, symbol or empty result is filed under #.
            String pinyin = AppHelper.getUpperSubstring(ost, "nickname", parser, 0, 1);
            if (pinyin.matches("[A-Z]")) {
                shieldingitem.letter = pinyin.toUpperCase();
            } else {
                shieldingitem.letter = "#";
            }
            shieldingitem.path = ost.get("avatar").toString();
            shieldingitem.tag = ost.get("id").toString();
            item.add(shieldingitem);
        }
        return item;
    }

    /**
     * Handles presenter replies; only the getFriend tag is processed, with the friend list as a
     * JSON array string under msg.
     */
    @Override
    public void onResult(String tag, Map item) {
        if(tag.equals("getFriend")){
            try {
                // The pull ends before parsing, so the indicator stops even if the reply is
                // malformed.
                recyclerView.setPullLoadMoreCompleted();
                JSONArray array = new JSONArray(item.get("msg").toString());
                // Cleared before refilling, so a refresh replaces rather than appends. A
                // JSONException partway leaves only the entries parsed so far, and the old adapter
                // stays on screen.
                dataList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    // Every element must have summary, avatar, id and nickname, since getString
                    // throws on a missing key.
                    map.put("summary", json.getString("summary"));
                    map.put("avatar", json.getString("avatar"));
                    map.put("id", json.getString("id"));
                    map.put("nickname", json.getString("nickname"));
                    dataList.add(map);
                }
                // An empty list shows the dialog and leaves items and the adapter as they were.
                if (dataList.size() == 0) {
                    showFriendDialog(getString(R.string.Youhavenoconlactsyet));
                } else {
                    items = buildItemList(dataList);
                    Collections.sort(items, comparator);
                    // Each successful reply builds a new adapter; handing it messageHandler is
                    // what routes row taps back here.
                    adapter = new IndexedShareAdapter(this, items);
                    adapter.handler = messageHandler;
                    recyclerView.setAdapter(adapter);
                }
            } catch (JSONException e) {
            }
        }
    }

    /*
     * Checks the chosen friend, then sends the shared content and opens the chat
     * */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A tap arrives with what 98764 and the row position in obj. The friend's tag is
                // read now, so replacing items later does not change this send.
                case 98764:
                    int position = (int) msg.obj;
                    final String tag = items.get(position).tag.toString();


                    // The share runs only when BlockCheckTask replies with what 98787 on this
                    // inner handler; any other reply leaves the share unsent and the chat
                    // unopened.
                    BlockCheckTask checkTask = new BlockCheckTask(ChoosefriendActivity.this, tag, new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 98787:
                                    try {
                                        // The payload is the raw str_context plus the sender's
                                        // name and member id. A parse failure skips the share, but
                                        // the note and navigation still happen.
                                        JSONObject json = new JSONObject(strContext);
                                        json.put("invite_name",ConfigHolder.getInstance().userName);
                                        json.put("invite_id",MatchDetailPresenter.memberId);
                                        ShareFriendPresenter presenter = ObjectRegistry.getInstance(ShareFriendPresenter.class);
                                        new ShareToFriendTask(presenter, tag, json.toString()).execute();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // A non-empty note is sent separately through SendShareTask to
                                    // the same friend.
                                    String str = inputEdit.getText().toString();
                                    if (StringUtils.isNotEmpty(str)) {
                                        ShareFriendPresenter sharePresenter = ObjectRegistry.getInstance(ShareFriendPresenter.class);
                                        new SendShareTask(sharePresenter, tag, str).execute();
                                    }
                                    // The chat opens keyed by memberId right after the tasks are
                                    // started; nothing here checks their outcome.
                                    Intent intent = new Intent(ChoosefriendActivity.this, M2mMsgActivity.class);
                                    intent.putExtra("memberId", tag);
                                    startActivity(intent);
                                    break;
                            }
                        }});
                    checkTask.execute();

                    break;
            }

        }
    };

}
