/*
 * Shows one tab's lessons in a pull-to-refresh list that can page in more rows, and picks the
 * background task that fetches each page from the "type" intent extra. onCreate gives the adapter
 * the shared lessons list, then wires refresh and load-more so that both adjust pageNo and call
 * loadLessons. loadLessons passes the activity itself to the chosen task, along with the page
 * number and size. showReserveHint hides the list and shows a hint sentence with two clickable
 * phrases: one opens the invitation-sending screen, the other opens a help page in a web view.
 * onResume starts two badge tasks, keyed by entries of a day-timestamp list that is built in
 * onCreate.
 */
package com.garvira.fennodex.presentation.view.activity.myilessons;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.media.files.DateUtils;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.lesson.actions.InvitationTabBadge;
import app.lesson.actions.LessonListLoadTask;
import app.lesson.actions.LessonListRefreshTask;
import app.lesson.actions.LessonsTabBadge;
import app.lesson.actions.UpcomingLessonsLoadTask;
import app.feed.ui.LessonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyilessonsActivity extends BaseActivity {

    public LoadMoreRecyclerView recyclerView;
    public LessonAdapter adapter;

    public SwipeRefreshLayout refreshLayout;

    /**
     * List handed to the adapter in onCreate; this class never reassigns the field.
     */
    public List<JSONObject> lessons = new ArrayList<JSONObject>();

    /**
     * One-based page counter. Pull-to-refresh resets it to 1, and load-more increments it before
     * loading; for example, after two load-more events from a fresh start it is 3.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Day-start timestamp strings from DateUtils.getDayStartTimestamps(5); onResume reads entries
     * 0 and 5 as the two keys for the invitation badge query.
     */
    public List<String> tipKeys;

    /**
     * Tab kind from the intent; it selects the task in loadLessons and is copied into the
     * adapter's tabType.
     */
    public String type = "";

    @SuppressLint("ResourceAsColor")
    public void showReserveHint() {

        TextView Atthismomentyouh = findViewById(R.id.Atthismomentyouh);
        TextView olessonstostar = findViewById(R.id.olessonstostar);
        Atthismomentyouh.setVisibility(View.VISIBLE);
        olessonstostar.setVisibility(View.VISIBLE);
        // The hint replaces the list instead of overlaying it, so the list stays gone until
        // something makes it visible again.
        recyclerView.setVisibility(View.GONE);


        String one = getString(R.string.publishPublicInvitationsandaitpeopletorespond);
        // The span positions below are found by searching this joined string, so changing the
        // pieces, their order or the separating spaces moves the clickable regions.
        String three = getString(R.string.Youcan)+" "+one+" "+getString(R.string.ors)+" "+getString(R.string.sendPrivateInvitationstoanyspecificusers);

        final SpannableStringBuilder style = new SpannableStringBuilder(three);

        int indexOne = three.indexOf(one);
        // Requires the first phrase after position 0. Because the "Youcan" text comes before it,
        // this normally holds; if the phrase is missing (-1) or at 0, nothing is styled and the
        // TextView keeps its layout text.
        if (indexOne > 0) {
            ClickableSpan clickablePublishInvitation = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(MyilessonsActivity.this, SendInvitaionActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Without this the span draws the default underline; the link shows as bold
                    // coloured text instead.
                    ds.setUnderlineText(false); //设置下划线
                    ds.clearShadowLayer();
                }
            };

            // Bold, click and colour all cover the same half-open range [indexOne, indexOne +
            // one.length()), so the tappable area matches the styled text.
            style.setSpan(new StyleSpan(Typeface.BOLD), indexOne, indexOne + one.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(clickablePublishInvitation, indexOne, indexOne + one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#3a7ab3")), indexOne, indexOne + one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSendPrivate = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(MyilessonsActivity.this, WebViewActivity.class);
                    PrefsStore mStore = new PrefsStore(null);
                    // The stored language picks the help page: "zh" and an empty value both load
                    // the same page, and any other non-empty value loads the English one.
                    String databaseAutoLogin = mStore.get2("language", "").toString();
                    if (StringUtils.isNotEmpty(databaseAutoLogin)) {
                        if (databaseAutoLogin.equals("zh")) {
                            intent.putExtra("url", "http://www.app-help.example/static/help/idx_reserve.html");
                        } else {
                            intent.putExtra("url", "http://www.app-help.example/static/help/idx_reserve.en.html");
                        }
                    } else {
                        intent.putExtra("url", "http://www.app-help.example/static/help/idx_reserve.html");
                    }
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); //设置下划线
                    ds.clearShadowLayer();
                }
            };

            final StyleSpan boldSpan3 = new StyleSpan(Typeface.BOLD);
            // The private-invitation phrase is the last piece of the sentence, so its spans run
            // from its first occurrence to the end of the string.
            int indexAll1 = three.indexOf(getString(R.string.sendPrivateInvitationstoanyspecificusers));
            style.setSpan(boldSpan3, indexAll1, three.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(clickableSendPrivate, indexAll1, three.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#3a7ab3")), indexAll1, three.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView tv = (TextView) findViewById(R.id.Atthismomentyouh);
            tv.setText(style);
            // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod.
            tv.setMovementMethod(LinkMovementMethod.getInstance());

            // Colour painted behind a link while it is pressed.
            tv.setHighlightColor(getResources().getColor(R.color.background_colors));


        }

    }

    /**
     * Page number and size go to the task as decimal strings. Only SEEK_A_TUTOR leaves load-more
     * on; the other two types switch it off on every load, so the listener set in onCreate stops
     * paging for them.
     */
    public void loadLessons() {
        if (type.equals("SEEK_A_TUTOR")) {
            String pageNoString = pageNo + "";
            String pageSizeString = pageSize + "";
            new UpcomingLessonsLoadTask(this, pageNoString, pageSizeString).start2();
        } else if (type.equals("PRACTICE_TOGETHER")) {
            recyclerView.setLoadMoreEnabled(false);
            String pageNoString = pageNo + "";
            String pageSizeString = pageSize + "";
            new LessonListLoadTask(this, pageNoString, pageSizeString).start2();
        } else {
            recyclerView.setLoadMoreEnabled(false);
            String pageNoString = pageNo + "";
            String pageSizeString = pageSize + "";
            new LessonListRefreshTask(this, pageNoString, pageSizeString).start2();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myilessons);

        // Any value other than SEEK_A_TUTOR or PRACTICE_TOGETHER, such as HISTORY_TOGETHER, falls
        // into the LessonListRefreshTask branch.
        type = getIntent().getStringExtra("type");

        tipKeys = DateUtils.getDayStartTimestamps(5);

        adapter = new LessonAdapter(this, lessons);
        adapter.tabType = type;

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.weiprefersh_layout);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadLessons();
                // The spinner is cleared right after the task starts, not when its result arrives.
                refreshLayout.setRefreshing(false);
            }
        });

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Enabled for every type here; loadLessons then turns it off again for types other than
        // SEEK_A_TUTOR.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadLessons();
            }
        });

        // Must come after recyclerView is assigned, because loadLessons calls setLoadMoreEnabled
        // on it for two of the types.
        loadLessons();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so both badges are requested again each time the tab comes back
        // into view.
        String key1 = tipKeys.get(0);
        String key2 = tipKeys.get(5);

        InvitationTabBadge msgAppointmentTab = new InvitationTabBadge(this, key1, key2);
        msgAppointmentTab.start2();

        LessonsTabBadge msgMyLessons2 = new LessonsTabBadge(this);
        msgMyLessons2.start2();
    }
}
