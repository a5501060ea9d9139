/*
 * Shows a preview of content being shared and a list of chatrooms to send it to. onCreate prepares
 * the pull-to-refresh list, starts ChatroomLoadTask with this activity, then calls initViews,
 * which reads the type and str_context extras and fills the header icon, title and text according
 * to type. When a row reports a tap through messageHandler, the shared JSON is stamped with the
 * current user's name and member id and sent to that room. Any typed note goes to JoinGroupTask,
 * and GrpMsgActivity opens for the room. showChatroomDialog offers a route to the chat tabs, and
 * buildItemList turns maps with nickname, avatar and id into indexed list items.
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
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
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
import app.im.presenter.ImBasePresenter;
import app.im.presenter.JoinGroupTask;
import app.im.presenter.ShareFriendPresenter;
import app.im.presenter.ShareToGroupTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.shares.listeners.ChatroomLoadTask;
import app.feed.ui.IndexedShareAdapter;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user choose the chatroom to share the content to.
 */

public class ChooseChatroomActivity extends BaseActivity {
    /**
     * Optional note typed by the user; it is read only when a chatroom row is tapped.
     */
    public EditText inputEdit;
    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    /**
     * Parsed shared content, either the whole str_context object or the first element of its datas
     * array, depending on type.
     */
    public JSONObject contentJson;
    public List<HashMap<String, Object>> dataList = new ArrayList<>();
    /**
     * Starts as an empty string, but initViews overwrites it with the type extra, which is null
     * when the extra is absent.
     */
    public String type = "";
    public String strContext;
    /**
     * Entries the list shows; messageHandler looks them up by tapped position, so they must be
     * filled before any tap arrives.
     */
    public List<ShieldingItem> items;
    public PullLoadMoreRecyclerView recyclerView;
    public IndexedShareAdapter adapter;
    /**
     * buildItemList uses this to find each nickname's index letter; it is set in onCreate before
     * any list can be built.
     */
    public CharacterParser parser;
    public SortComparator comparator;


    /**
     * The list is configured and ChatroomLoadTask started before initViews, so the list setup
     * holds even if header parsing throws; a JSONException from initViews is printed and the rest
     * of the header stays unfilled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_chatroom);

        recyclerView = findViewById(R.id.fragment_list_rv);
        recyclerView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);

        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(new PullRefreshListener());
        parser = CharacterParser.instance;
        comparator = new SortComparator();


        new ChatroomLoadTask(this).execute();
        try {
            initViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*Load friend from backend*/
    public class PullRefreshListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {


        @Override
        public void onRefresh() {
            // A pull asks ShareFriendPresenter to load data for this activity and ends the pull
            // animation at once, without waiting for a reply.
            ObjectRegistry.getInstance(ShareFriendPresenter.class).loadFriend(ChooseChatroomActivity.this);

            recyclerView.setPullLoadMoreCompleted();
        }

        @Override
        public void onLoadMore() {
            // There is no paging, so load-more just ends the gesture.
            recyclerView.setPullLoadMoreCompleted();

        }
    }

    /*Header views init*/
    public final void initViews() throws JSONException {

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Header views are looked up here, so initViews must run after setContentView.
        inputEdit = findViewById(R.id.mytimeline_edit);
        titleView = findViewById(R.id.timeline_user_name);
        contentView = findViewById(R.id.timeline_context);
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
        // ends up in the icon. Glide replaces the earlier request on the same view.
        if(type.equals("dramevia")){
            String url4 = contentJson.getJSONObject("video").getString("avatar");
            url4 = MediaFiles.toImageUrl(url4);
            Glide.with(this).load(url4).into(iconView);}
        // For fmr, dynamic, article, qa and traslation, the body comes from text or content. The
        // title is a per-type string plus a space, handed with the current user name to
        // AppHelper.appendAndSetText. A type with no branch keeps the layout's own text.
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
            // getString throws JSONException when nickname or desc is absent, which ends
            // initViews; the isNotEmpty check only skips empty values.
            if (StringUtils.isNotEmpty(contentJson.getString("nickname")))
                titleView.setText(contentJson.getString("nickname"));
            if (StringUtils.isNotEmpty(contentJson.getString("desc")))
                contentView.setText(contentJson.getString("desc"));
        } else if (type.equals("group")) {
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

        }else if (type.equals("dramevia")) {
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


    }

    /*Hint dialog that offers to open the chatroom list*/

    public void showChatroomDialog(String str) {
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
        // and relabelled to choose a chatroom.
        View cancel = window.findViewById(R.id.queren);
        cancel.setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.selectThechatroom);
        // Marks the chat home for refresh, clears SharingChannelsActivity.isActive, closes this
        // screen, and switches the main tab host to index 3 and the social tab host to index 2
        // before dismissing.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHomeActivity.needsRefresh = true;
                SharingChannelsActivity.isActive = false;
                ChooseChatroomActivity.this.finish();
                MainActivity.tabHost.setCurrentTab(3);
                SocialActivity.tabHost.setCurrentTab(2);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Static version of ChoosefriendActivity.buildItemList that reads the parser from the given
     * activity, so that activity's onCreate must have run. Every map needs non-null nickname,
     * avatar and id, or toString throws. The letter is kept only if AppHelper.getUpperSubstring
     * returns a single A–Z, e.g. B stays B, while a digit, symbol or empty result becomes #.
     */
    public static List buildItemList(ChooseChatroomActivity chooseChatroomActivity, List items) {
        List<ShieldingItem> item = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ShieldingItem shieldingitem = new ShieldingItem();
            HashMap ost = (HashMap) items.get(i);
            shieldingitem.name = ost.get("nickname").toString();
            String pinyin = AppHelper.getUpperSubstring(ost, "nickname", chooseChatroomActivity.parser, 0, 1);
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

    /*
     * Sends the shared content to the chosen chatroom and opens it
     * */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what 98764 carries the tapped row's position in obj as an Integer;
            // other codes are ignored.
            switch (msg.what) {
                case 98764:/*chatroom*/
                    int position = (int) msg.obj;
                    // item.tag serves as the room id for the share, the join task and the chat
                    // screen.
                    final ShieldingItem item = items.get(position);
                    try {
                        // The payload is the raw str_context, not contentJson, with the sender's
                        // name and member id added. If it fails to parse, nothing is shared, but
                        // the note and navigation below still run.
                        final JSONObject json = new JSONObject(strContext);
                        json.put("invite_name",ConfigHolder.getInstance().userName);
                        json.put("invite_id",MatchDetailPresenter.memberId);
                        ImBasePresenter presenter = ObjectRegistry.getInstance(ImBasePresenter.class);
                        new ShareToGroupTask(presenter, item.tag, json.toString()).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A non-empty note goes to JoinGroupTask with the same room tag; an empty note
                    // is skipped.
                    String str = inputEdit.getText().toString();
                    if (StringUtils.isNotEmpty(str)) {
                        ImBasePresenter presenter = ObjectRegistry.getInstance(ImBasePresenter.class);
                        new JoinGroupTask(presenter, item.tag, str).execute();
                    }
                    // The group chat opens right after the tasks are started; nothing here checks
                    // their outcome.
                    Intent intent2 = new Intent(ChooseChatroomActivity.this, GrpMsgActivity.class);
                    intent2.putExtra("id", item.tag);
                    startActivity(intent2);

                    break;
                default:
                    break;
            }

        }
    };

}
