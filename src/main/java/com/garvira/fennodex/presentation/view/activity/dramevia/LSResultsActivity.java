/*
 * Shows a paged list of contest result videos for the language show, filtered by the contest
 * status, language and period read from the launching intent. readIntent resets the page, builds
 * the adapter over the shared videos list, wires pull-to-refresh, load-more, scroll and detach
 * listeners, and then starts the first load. loadResults fetches one page through
 * RemoteApi.getArticleCard. Its onResult parses the contest, button state, ranking, end time and
 * the videos array, and replaces the list on page "1" or appends to it on later pages. Scrolling
 * to rest autoplays a video and records it in currentVideoView, which the mute message acts on;
 * detached rows and onPause release players.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.DialogDismissClickListener;
import app.dramevia.ui.LoadResultsTask;
import app.dramevia.ui.PlayerStartRunnable;
import app.dramevia.ui.RankingNavigationClickListener;
import app.dramevia.ui.ResultsBackToTabListener;
import app.dramevia.listeners.media.MuteState;
import app.feed.ui.DrameViaResultsAdapter;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LSResultsActivity extends BaseActivity {
    /**
     * The same list instance is handed to every adapter readIntent creates. loadResults appends
     * each page's items to it and clears it first on page "1", so the adapter always reads this
     * one list.
     */
    public List<JSONObject> videos = new ArrayList<>();
    /**
     * Set by the scroll listener when it starts or picks a video; the mute toggle in
     * messageHandler only touches this view.
     */
    public IjkVideoView currentVideoView;
    public DrameViaResultsAdapter resultsAdapter;
    public LoadMoreRecyclerView loadMoreRecyclerView;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These defaults last only until readIntent, which overwrites all of them from the intent
     * extras; contestStatus then comes from the "running" extra.
     */
    public String contestId="", period = "", languageId = "", languageName = "", contestStatus = "running";
    /**
     * 1-based page number. readIntent and pull-to-refresh reset it to 1, and load-more increments
     * it before requesting.
     */
    public int page = 1;
    /**
     * Set from the response's btnStatus, myVideoStatus and myVideoId. Their string values pick the
     * branch taken when the bottom button new_dynamic_S is tapped.
     */
    public String buttonStatus = "", myVideoStatus="", myVideoId="";
    public LinearLayout languageSelectBar;
    /**
     * Number of items asked for per page; it is sent as a string next to the page number.
     */
    public int pageSize = 10;
    /**
     * Last "contest" object a response carried; it stays null until a response contains one. The
     * retry button of showStatusDialog reads its ids.
     */
    public JSONObject contest;
    /**
     * Both listeners are kept so that readIntent, which runs again for every onNewIntent, can
     * remove the previous instance before adding a new one; without that each new intent would
     * stack another listener on the list.
     */
    private RecyclerView.OnScrollListener resultsScrollListener;
    private RecyclerView.OnChildAttachStateChangeListener resultsAttachListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsresults);
        // The title view is looked up in the framework layout and may be absent, hence the null
        // check.
        TextView Textview = (TextView) findViewById(com.garvira.framework.R.id.title_text);
        if (Textview != null) {
            Textview.setText("Language Show");
        }
        // All list setup lives in readIntent so that onNewIntent can repeat it for a new intent.
        readIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the extras and rebuilds the adapter and listeners; the page is reset to 1 so
        // the next load replaces the list.
        readIntent(intent);

    }

    /**
     * Installed as the adapter's handler in readIntent. Message 89 opens the rules screen with the
     * current filter values, and 4545 flips the global MuteState.muted flag.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                    // open the contest rules
                    case 89:

                        Intent details = new Intent(LSResultsActivity.this, LSRulesActivity.class);
                        details.putExtra("contestId", contestId);
                        details.putExtra("period", period);
                        details.putExtra("languageId", languageId);
                        details.putExtra("languageName", languageName);
                        startActivity(details);
                        break;
                    // toggle mute on the playing video
                    case 4545:
                        // The flag always flips, but it is applied to currentVideoView only if
                        // that view is playing. Otherwise only the flag changes, and the next
                        // video the scroll listener starts gets it through
                        // setMute(MuteState.muted). notifyDataSetChanged makes the rows rebind
                        // with the new flag.
                        if (MuteState.muted) {
                            MuteState.muted = false;
                            if (currentVideoView != null) {
                                if (currentVideoView.isPlaying()) {
                                    currentVideoView.start();
                                    currentVideoView.setMute(MuteState.muted);
                                    resultsAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            MuteState.muted = true;
                            if (currentVideoView != null) {
                                if (currentVideoView.isPlaying()) {
                                    currentVideoView.start();
                                    currentVideoView.setMute(MuteState.muted);
                                    resultsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                }

            }



    };

    public final void readIntent(Intent intent) {
        // Reset first so that the load started at the end of this method counts as page 1 and
        // clears the old items.
        page = 1;
        contestId = intent.getStringExtra("contestId");
        period = intent.getStringExtra("period");
        languageId = intent.getStringExtra("languageId");
        languageName = intent.getStringExtra("languageName");
        try {
            // Without a "running" extra this is null, which sends no status filter, so the
            // results list every contest's videos.
            contestStatus = intent.getStringExtra("running");
        } catch (NullPointerException e) {
            contestStatus = "running";
        }

        // A new adapter is created for each intent but wraps the same videos list, and it gets
        // messageHandler so its messages reach this activity.
        resultsAdapter = new DrameViaResultsAdapter(LSResultsActivity.this, videos);
        resultsAdapter.handler = messageHandler;
        // The title bar image becomes a "more" button that opens showMyDrameViaPopup anchored to
        // it.
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.more_whit);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDrameViaPopup(v);
            }
        });
        languageSelectBar = findViewById(R.id.linear_view);
        swipeRefreshLayout = findViewById(R.id.swiprefresh_layout);
        loadMoreRecyclerView = findViewById(R.id.recycler_v);

        layoutManager = new LinearLayoutManager(this);
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        loadMoreRecyclerView.setAdapter(resultsAdapter);
        loadMoreRecyclerView.setLoadMoreEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // The spinner is hidden at once instead of when the load finishes. Page 1 makes onResult
        // clear the list before adding the fresh items.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                page = 1;
                // Page and page size are turned into strings through AppHelper; onResult compares
                // the page string with "1" to decide between replacing and appending.
                loadResults(contestStatus, languageId, period, AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));
            }
        });

        loadMoreRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page number advances before the request is made, so each load-more asks for
                // the next page after the last one requested.
                loadMoreRecyclerView.setLoadMoreEnabled(true);
                page += 1;
                loadResults(contestStatus, languageId, period, AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));
            }

        });

        // Tapping the language bar opens the language selection screen.
        languageSelectBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LSResultsActivity.this, LSselectLanActivity.class));

            }
        });

        // Removes the listener added by an earlier readIntent call, so only one scroll listener
        // drives autoplay and the bar animation.
        if (resultsScrollListener != null) {
            loadMoreRecyclerView.removeOnScrollListener(resultsScrollListener);
        }
        resultsScrollListener = new RecyclerView.OnScrollListener() {
            // These three fields are written in onScrolled and read in onScrollStateChanged when
            // scrolling stops.
            int firstVisible;
            int lastVisible;
            int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // visibleCount is set in onScrolled as the last minus the first visible position.
                    // Before any scroll it is 0, so nothing autoplays. With positions 2..5
                    // visible, visibleCount is 3 and children 0..2 are checked, each paired with child i +
                    // 1.
                    for (int i = 0; i < visibleCount; i++) {
                        if (recyclerView.getChildAt(i) != null) {
                            IjkVideoView childVideoView = recyclerView.getChildAt(i).findViewById(R.id.ijkview);
                            if (childVideoView != null) {
                                Rect rect = new Rect();
                                childVideoView.getLocalVisibleRect(rect);
                                int height = childVideoView.getHeight();
                                AppLog.logError("_______autoPlayVideo______", rect.top + "_________" + lastVisible + "_______________" + rect.bottom + "_____________" + height + "_______");
                                IjkVideoView ijkVideoView2 = recyclerView.getChildAt(i + 1).findViewById(R.id.ijkview);
                                // A visible rect with top 0 means this row's video is not clipped
                                // at its top edge. It starts playing, becomes currentVideoView,
                                // and the return leaves the other children untouched.
                                if (rect.top == 0) {
                                    childVideoView.start();
                                    currentVideoView = childVideoView;
                                    childVideoView.setMute(MuteState.muted);
                                    return;
                                } else if (rect.top == rect.bottom - height) {
                                    childVideoView.pause();
                                    ijkVideoView2.start();
                                    currentVideoView = ijkVideoView2;
                                    ijkVideoView2.setMute(MuteState.muted);
                                } else if (rect.top <= rect.bottom - height + 30) {
                                    ijkVideoView2.pause();
                                    childVideoView.pause();
                                } else if (rect.top > 30) {
                                    childVideoView.pause();
                                    if (ijkVideoView2 != null) {
                                        ijkVideoView2.start();
                                        ijkVideoView2.setMute(MuteState.muted);
                                    }
                                    currentVideoView = ijkVideoView2;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // visibleCount is the last visible position minus the first one, so it is one less
                // than the number of rows on screen.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible;
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) loadMoreRecyclerView.getLayoutManager();
                View topView = layoutManager2.findViewByPosition(layoutManager2.findFirstVisibleItemPosition());
                // The language bar only reacts while the first visible row is not flush with the
                // top of the list.
                if (topView.getTop() != 0) {
                    new PrefsStore("user_info").get2("appointmentReadyStartNotification", "").toString();

                    // A negative dy means the user scrolls back up, which shows the bar; any other
                    // dy hides it. The visibility check stops the animation from restarting on
                    // every scroll event.
                    if (dy < 0) {
                        if (languageSelectBar.getVisibility() == View.GONE) {
                            Animation animation = AnimationUtils.loadAnimation(LSResultsActivity.this, R.anim.anlarge_out);
                            animation.setDuration(350);
                            languageSelectBar.startAnimation(animation);
                            languageSelectBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (languageSelectBar.getVisibility() == View.VISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(LSResultsActivity.this, R.anim.anlarge_in);
                            animation.setDuration(350);
                            languageSelectBar.startAnimation(animation);
                            languageSelectBar.setVisibility(View.GONE);
                        }
                    }

                }
            }


        };
        loadMoreRecyclerView.addOnScrollListener(resultsScrollListener);


        if (resultsAttachListener != null) {
            loadMoreRecyclerView.removeOnChildAttachStateChangeListener(resultsAttachListener);
        }
        // A row leaving the window has its player released unless that video is in full screen, so
        // a full-screen video keeps playing while its row is recycled.
        resultsAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                IjkVideoView ijkVideoView = view.findViewById(R.id.ijkview);
                if (ijkVideoView != null && !ijkVideoView.fullScreen) {
                    ijkVideoView.release();
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
        };
        loadMoreRecyclerView.addOnChildAttachStateChangeListener(resultsAttachListener);


        // The first load goes through LoadResultsTask only when both languageId and period are
        // non-empty; in every other case loadResults is called directly with page 1.
        if (StringUtils.isNotEmpty(languageId)) {
            if (StringUtils.isNotEmpty(period)) {
                new LoadResultsTask(LSResultsActivity.this).start2();
            } else {
                loadResults(contestStatus, languageId, period, AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));
            }

        } else {
            loadResults(contestStatus, languageId, period, AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));

        }

        // Routes the bottom button by buttonStatus. PARTICIPATE opens the entry screen with the
        // current filters. MY_VIDEO either opens the user's video or shows a status dialog. Any
        // other value, including the empty default before the first response arrives, opens the
        // end-of-contest dialog.
        findViewById(R.id.new_dynamic_S).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonStatus.equals("PARTICIPATE")) {
                    Intent details = new Intent(LSResultsActivity.this, LSCompetitionActivity.class);
                    details.putExtra("contestId", contestId);
                    details.putExtra("period", period);
                    details.putExtra("languageId", languageId);
                    details.putExtra("languageName", languageName);
                    startActivity(details);
                } else if (buttonStatus.equals("MY_VIDEO")) {
                    // STILL_RUNNING and any status not listed here both open the detail screen for
                    // myVideoId. PENDING, DISAPPROVED, BEING_TRANSCODE and TRANSCODE_FAIL show a
                    // dialog with a matching message instead.
                    if (myVideoStatus.equals("STILL_RUNNING")) {
                        Intent details = new Intent(LSResultsActivity.this, LSDetailActivity.class);
                        details.putExtra("id", myVideoId);
                        startActivity(details);
                    } else if (myVideoStatus.equals("PENDING")) {
                        String itemString = getString(R.string.Entrsubmittedisubmittedes);
                        showStatusDialog(itemString, myVideoStatus);
                    } else if (myVideoStatus.equals("DISAPPROVED")) {
                        String itemString = getString(R.string.Thevideoyousubmittedisdisapproved) + "\n\n" + getString(R.string.Youcansubmitanewvideo);
                        showStatusDialog(itemString, myVideoStatus);
                    } else if (myVideoStatus.equals("BEING_TRANSCODE")) {
                        String itemString = getString(R.string.Thevideoyousubmittedisbeingtranscoded) + "\n\n" + getString(R.string.Thanksforyourpatience);
                        showStatusDialog(itemString, myVideoStatus);
                    } else if (myVideoStatus.equals("TRANSCODE_FAIL")) {
                        String itemString = getString(R.string.Thetranscodingofyourvideofailed) + "\n\n" + getString(R.string.Pleasesubmitanewvideo);
                        showStatusDialog(itemString, myVideoStatus);
                    } else {
                        Intent details = new Intent(LSResultsActivity.this, LSDetailActivity.class);
                        details.putExtra("id", myVideoId);
                        startActivity(details);
                    }
                } else {
                    openEUIalertDialog_New3(LSResultsActivity.this);
                }
            }
        });
    }

    /**
     * The dialog is shown before its window content is replaced with the custom layout, so the
     * layout takes the place of the content AlertDialog sets up when shown. Each of its three
     * click targets gets the alert so its listener class can dismiss it.
     */
    private void openEUIalertDialog_New3(Context context) {
        final AlertDialog alert = new AlertDialog.Builder(context, R.style.newdialgsss).create();
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.match_detail_end_dialog);

        window.findViewById(R.id.alerdialg_title).setOnClickListener(new RankingNavigationClickListener(LSResultsActivity.this, alert));
        window.findViewById(R.id.alerdialg_title_content).setOnClickListener(new ResultsBackToTabListener(LSResultsActivity.this, alert));
        window.findViewById(R.id.cancel).setOnClickListener(new DialogDismissClickListener(LSResultsActivity.this, alert));

    }

    public void showStatusDialog(String itemString, final String status) {
        // Touching outside does not close this dialog; only its button does.
        final AlertDialog alert = new AlertDialog.Builder(LSResultsActivity.this, R.style.newdialgsss).create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        Window window = alert.getWindow();
        window.setContentView(R.layout.alertdialog_lan_activity);
        ((TextView) (window.findViewById(R.id.alerdialg_text))).setText(itemString);
        // DISAPPROVED and TRANSCODE_FAIL turn the button into a highlighted "participate again"
        // action. Every other status gets a plain acknowledge button.
        if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
            ((TextView) (window.findViewById(R.id.queren))).setText(R.string.Participateagain);
            ((TextView) (window.findViewById(R.id.queren))).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) (window.findViewById(R.id.queren))).setTextColor(getResources().getColor(R.color.white));
        } else {
            ((TextView) (window.findViewById(R.id.queren))).setText(R.string.Knowthe);
            ((TextView) (window.findViewById(R.id.queren))).setTextColor(getResources().getColor(R.color.text_color));
        }

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry takes its ids from the contest JSON of the last response, not from the
                // activity's filter fields. If a key is missing, the JSONException is printed and
                // nothing opens, but the dialog is still dismissed below.
                if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
                    Intent details = new Intent(LSResultsActivity.this, LSCompetitionActivity.class);
                    try {
                        details.putExtra("contestId", contest.getString("id"));
                        details.putExtra("period", contest.getString("period"));
                        details.putExtra("languageId", contest.getString("languageId"));
                        details.putExtra("languageName", contest.getString("languageName"));
                        startActivity(details);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                alert.dismiss();
            }
        });
    }

    /**
     * The results load of loadResults; PlayerStartRunnable reaches this activity's list through it.
     */
    public class AutoPlayCallback extends BackgroundTask {
        /**
         * Captures the enclosing activity so that code given the task object, such as
         * PlayerStartRunnable, can reach this activity's fields.
         */
        public final LSResultsActivity activity = LSResultsActivity.this;
    }

    /**
     * The languageId and period parameters shadow the fields of the same name, and page and
     * pageSize are strings here, unlike the int fields.
     */
    public void loadResults(final String status, final String languageId, final String period, final String page, final String pageSize) {

        new AutoPlayCallback() {

            @Override
            public void runInBackground(Subscriber s) throws Throwable {
                RemoteApi api = ((InstanceRegistry) null).getInstance(RemoteApi.class);
                // The API result is passed to the subscriber; onResult then receives it as an
                // Object and casts it to HttpResult.
                s.onNext(api.getArticleCard(status, languageId, period, page, pageSize));
            }

            @Override
            public void onResult(Object s1) {

                HttpResult s = (HttpResult) s1;
                // An unsuccessful result leaves the list, the button and all fields unchanged.
                if (s.success) {

                    try {
                        // The payload is parsed again from its string form so that the org.json
                        // accessors can be used on it.
                        final JSONObject datas = new JSONObject(s.data.toString());
                        if (datas.has("contest")) {
                            contest = datas.getJSONObject("contest");
                        }

                        // With btnStatus present, the button label follows it. ALREADY_CLOSED only
                        // changes the text and leaves visibility as it was, while the other values
                        // also make the button visible. Without btnStatus the button is hidden and
                        // buttonStatus keeps its previous value.
                        if (datas.has("btnStatus")) {

                            buttonStatus = datas.getString("btnStatus");

                            if (buttonStatus.equals("ALREADY_CLOSED")) {
                                ((TextView) findViewById(R.id.new_dynamic_S)).setText(R.string.alreadyclosed);
                            } else {
                                if (buttonStatus.equals("MY_VIDEO")) {
                                    ((TextView) findViewById(R.id.new_dynamic_S)).setText(R.string.myvideo);
                                } else {
                                    ((TextView) findViewById(R.id.new_dynamic_S)).setText(R.string.Participate);
                                }
                                findViewById(R.id.new_dynamic_S).setVisibility(View.VISIBLE);
                            }

                            if (datas.has("myVideoStatus")) {
                                myVideoStatus = datas.getString("myVideoStatus");
                            }

                            if (datas.has("myVideoId")) {
                                myVideoId = datas.getString("myVideoId");
                            }

                            // A contest opened with status "end" always tells the adapter
                            // ALREADY_CLOSED, whatever button status the server sent.
                            if ("end".equals(contestStatus)) {
                                resultsAdapter.contestStatus = "ALREADY_CLOSED";
                            } else {
                                resultsAdapter.contestStatus = buttonStatus;
                            }
                        } else {
                            findViewById(R.id.new_dynamic_S).setVisibility(View.GONE);
                        }


                        // A non-empty rank array replaces the adapter's ranking. An empty array
                        // leaves the previous ranking in place, and a missing key clears it to
                        // null.
                        if (datas.has("rank")) {
                            JSONArray jsonArray1 = datas.getJSONArray("rank");

                            if (jsonArray1.length() > 0) {
                                resultsAdapter.shownUsers = jsonArray1;
                            }
                        } else {
                            resultsAdapter.shownUsers = null;
                        }

                        // The contest's endTime string is handed to the adapter in its searchText
                        // field.
                        if (datas.has("contest") && datas.getJSONObject("contest").has("endTime")) {
                            resultsAdapter.searchText = datas.getJSONObject("contest").getString("endTime");
                        }
                        // videos.datas is required; if it is missing, the JSONException skips
                        // everything below, including the empty-state update and the autoplay
                        // post.
                        JSONObject distoday = datas.getJSONObject("videos");
                        JSONArray jsonArray = distoday.getJSONArray("datas");
                        // Page "1" empties the list even when the new page has no items, which
                        // then shows the empty-state view below. Later pages only append.
                        if (page.equals("1")) {
                            videos.clear();
                        }

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                videos.add(jsonArray.getJSONObject(i));
                            }

                            // On the first page the adapter is set again, so the list rebinds from
                            // scratch instead of only refreshing its rows.
                            if (page.equals("1")) {
                                loadMoreRecyclerView.setAdapter(resultsAdapter);
                            }
                            resultsAdapter.notifyDataSetChanged();
                        }

                        // The empty-state message and the list are shown in turn, depending on
                        // whether any items have been collected over all loaded pages.
                        if (videos.size() > 0) {
                            findViewById(R.id.Sorrytherearnoresults).setVisibility(View.GONE);
                            loadMoreRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.Sorrytherearnoresults).setVisibility(View.VISIBLE);
                            loadMoreRecyclerView.setVisibility(View.GONE);
                        }

                        // Posted to the list so that PlayerStartRunnable runs after the list has
                        // handled this data change; it gets this task, whose activity field leads
                        // back here.
                        loadMoreRecyclerView.post(new PlayerStartRunnable(this));

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        }.start2();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback through the shared player manager whenever the screen leaves the
        // foreground.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Header labels show the language name and period when each is non-empty. When both are
        // empty, the language label shows the "not filtered" text instead.
        if (StringUtils.isNotEmpty(languageName)) {
            ((TextView) findViewById(R.id.text_lsersults)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_lsersults)).setText(languageName);
        } else {
            ((TextView) findViewById(R.id.text_lsersults)).setVisibility(View.GONE);

        }
        if (StringUtils.isNotEmpty(period)) {
            ((TextView) findViewById(R.id.lserults_text)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lserults_text)).setText(period);
        } else {
            ((TextView) findViewById(R.id.lserults_text)).setVisibility(View.GONE);
        }

        if (!StringUtils.isNotEmpty(languageName) && !StringUtils.isNotEmpty(period)) {
            ((TextView) findViewById(R.id.text_lsersults)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_lsersults)).setText(R.string.notfiltered);
        }
    }


    /**
     * This shows a full-screen popup. Tapping anywhere on it dismisses it, and its single item
     * opens MyDrameViaActivity.
     */
    public void showMyDrameViaPopup(View view) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated without a parent and fills the whole screen, so any tap on
        // its background reaches the dismiss listener below.
        View popupView = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height);

        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, popupView, R.id.ckground_col_chatr, View.GONE);
        ((TextView) popupView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.MyDrameVia);
        // The one menu entry is relabelled "My DrameVia"; it opens MyDrameViaActivity and then
        // closes the popup.
        popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LSResultsActivity.this.startActivity(new Intent(LSResultsActivity.this, MyDrameViaActivity.class));
                popupWindow.dismiss();
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // show the popup window
        popupWindow.setFocusable(true);
        // The popup is made focusable so it takes key input, and it opens 30 pixels below the
        // anchor view.
        popupWindow.showAsDropDown(view, 0, 30);
    }
}
