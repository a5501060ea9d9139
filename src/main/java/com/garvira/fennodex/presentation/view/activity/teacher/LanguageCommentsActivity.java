/*
 * Shows comments on one member's language in two tabs, reviews and complaints, which share one
 * recycler view. onCreate reads the member, language and nickname extras, gives each tab its own
 * adapter over its own list, and starts LanguageCommentsSubscriber; a swipe refresh starts it
 * again. showReviews and showComplaints swap the adapter and decide whether to show the list or
 * the empty placeholder, and highlightTab colours the chosen tab.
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
import app.teacher.profile.LanguageCommentsSubscriber;
import app.feed.ui.LanguageCommentAdapter;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*语言评论*/
public class LanguageCommentsActivity extends BaseActivity {

    /**
     * Wraps the list; it is hidden whenever the current tab's list is empty.
     */
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;

    /**
     * Both adapters exist for the whole screen, so switching tabs only swaps which one is
     * attached.
     */
    public LanguageCommentAdapter reviewsAdapter;
    public LanguageCommentAdapter complaintsAdapter;

    /**
     * The list given to reviewsAdapter; complaints, below, is given to complaintsAdapter.
     */
    public List<JSONObject> reviews = new ArrayList<JSONObject>();
    public List<JSONObject> complaints = new ArrayList<JSONObject>();
    public String memberId = "";
    public String langId = "";

    /**
     * Records the last chosen tab; the click handlers set it before calling the matching show
     * method.
     */
    public boolean showingReviews = true;

    public String langName = "";

    public String nickname = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language_comments);
        // All four values come from intent extras and are null if the caller did not supply them.
        memberId = getIntent().getStringExtra("memberId");
        langId = getIntent().getStringExtra("langId");
        langName = getIntent().getStringExtra("langName");
        nickname = getIntent().getStringExtra("nickname");

        AppLog.logError("______langidlangid____", memberId + "_____________" + langId);

        setTitleText(nickname);
        ((TextView) findViewById(R.id.Tutoring)).setText(getString(R.string.Tutoring) + " " + langName);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        reviewsAdapter = new LanguageCommentAdapter(this, reviews);
        complaintsAdapter = new LanguageCommentAdapter(this, complaints);

        // The reviews adapter is attached first, but neither tab is highlighted and no placeholder
        // is chosen until a show method runs.
        recyclerView.setAdapter(reviewsAdapter);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        // Four colours that alternate between the two yellow shades for the refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new LanguageCommentsSubscriber(LanguageCommentsActivity.this).start();
                // The spinner is cleared right after the subscriber is started, without waiting
                // for it to finish.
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

        // The first load starts once every view and listener is in place.
        new LanguageCommentsSubscriber(this).start();
    }

    /**
     * When the complaints list is empty, the refresh layout is hidden, so a swipe refresh cannot
     * be started from this tab until it has entries.
     */
    public void showComplaints() {
        highlightTab(R.id.Complaints_text, R.id.Complaints_view);
        recyclerView.setAdapter(complaintsAdapter);
        if (complaints.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            // Both tabs toggle the same Nocomplaints placeholder.
            findViewById(R.id.Nocomplaints).setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            findViewById(R.id.Nocomplaints).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showComplaints for the reviews list, using the same placeholder.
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

        // Both tabs are reset to grey text and transparent underlines first, so exactly one tab
        // ends up yellow; textId and navLine must be the text and underline of the same tab.
        findViewById(R.id.Reviews_view).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.Complaints_view).setBackgroundColor(getResources().getColor(R.color.transparent));

        ((TextView) findViewById(textId)).setTextColor(getResources().getColor(R.color.yellow));
        findViewById(navLine).setBackgroundColor(getResources().getColor(R.color.yellow));
    }
}
