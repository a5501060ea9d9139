/*
 * Shows one member's comments in two tabs, reviews and complaints, on the same layout as the
 * language comments screen, with one recycler view shared by both tabs. onCreate reads only the
 * "memberId" extra, starts NicknameSubscriber for that member and
 * LanguageGongxueCommentsSubscriber for the lists, and builds one CommentListAdapter for each
 * list. A swipe refresh runs the comments subscriber again; showReviews and showComplaints swap
 * adapters and choose between the list and the empty placeholder.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.LanguageGongxueCommentsSubscriber;
import app.teacher.profile.NicknameSubscriber;
import app.feed.ui.CommentListAdapter;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*语言评论*/
public class LanguageGongxueCommentsActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;

    /**
     * Each adapter stays bound to its own list, so a tab switch only changes which adapter is
     * attached.
     */
    public CommentListAdapter reviewsAdapter;
    public CommentListAdapter complaintsAdapter;

    /**
     * The list given to reviewsAdapter; complaints, below, is given to complaintsAdapter.
     */
    public List<JSONObject> reviews = new ArrayList<JSONObject>();
    public List<JSONObject> complaints = new ArrayList<JSONObject>();
    /**
     * The only extra this screen reads; langId is never assigned here and keeps its empty default.
     */
    public String memberId = "";
    public String langId = "";

    /**
     * Set by the tab click handlers before the matching show method runs.
     */
    public boolean showingReviews = true;



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_comments);
        memberId = getIntent().getStringExtra("memberId");
        // The nickname lookup starts before any views are found and runs separately from the
        // comment load.
        new NicknameSubscriber(this, memberId).start();
        // The logged langId is always empty here, because this screen does not read it.
        AppLog.logError("______langidlangid____", memberId + "_____________" + langId);

        ((TextView) findViewById(R.id.Tutoring)).setText(R.string.APracticesadsadTogetherLessons);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        reviewsAdapter = new CommentListAdapter(this, reviews);
        complaintsAdapter = new CommentListAdapter(this, complaints);

        // Reviews is attached first, with no highlight or placeholder decision until a show method
        // runs.
        recyclerView.setAdapter(reviewsAdapter);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new LanguageGongxueCommentsSubscriber(LanguageGongxueCommentsActivity.this).start();
                // The spinner stops immediately after the subscriber starts, not when it finishes.
                refreshLayout.setRefreshing(false);
            }
        });

        findViewById(R.id.Reviews).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingReviews = true;
                showReviews();
            }
        });

        findViewById(R.id.Complaints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingReviews = false;
                showComplaints();
            }
        });

        // The first comment load starts after the adapters and listeners exist.
        new LanguageGongxueCommentsSubscriber(this).start();
    }


    /**
     * An empty complaints list hides the refresh layout, so swipe refresh cannot be used from this
     * tab until it has entries.
     */
    public void showComplaints() {
        highlightTab(R.id.Complaints_text, R.id.Complaints_view);
        recyclerView.setAdapter(complaintsAdapter);
        if (complaints.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            // Both tabs share the same Nocomplaints placeholder.
            findViewById(R.id.Nocomplaints).setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            findViewById(R.id.Nocomplaints).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility rule as showComplaints, applied to the reviews list.
     */
    public void showReviews() {
        highlightTab(R.id.Reviews_text, R.id.Reviews_view);
        recyclerView.setAdapter(reviewsAdapter);
        if (reviews.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.Nocomplaints).setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            findViewById(R.id.Nocomplaints).setVisibility(View.VISIBLE);
        }
    }
    /*高亮显示*/
    public final void highlightTab(int textId, int navLine) {
        ((TextView) findViewById(R.id.Reviews_text)).setTextColor(getResources().getColor(R.color.text_color_huise));
        ((TextView) findViewById(R.id.Complaints_text)).setTextColor(getResources().getColor(R.color.text_color_huise));

        // Both underlines and texts are cleared first, so only the pair passed in is coloured
        // yellow.
        findViewById(R.id.Reviews_view).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.Complaints_view).setBackgroundColor(getResources().getColor(R.color.transparent));

        ((TextView) findViewById(textId)).setTextColor(getResources().getColor(R.color.yellow));
        findViewById(navLine).setBackgroundColor(getResources().getColor(R.color.yellow));
    }
}
