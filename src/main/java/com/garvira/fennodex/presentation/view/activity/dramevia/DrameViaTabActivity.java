/*
 * Shows a two-tab list of videos in one LoadMoreRecyclerView: the first tab requests type
 * "running" and the second requests type "end". The view swaps between two LanguageVideoAdapter
 * instances, one per tab. onCreate wires the views and listeners and loads the first page of the
 * first tab. A tab tap in onClick resets that tab's page counter, releases the shared video player
 * and calls loadVideos again. loadVideos fills inProgressItems or closedItems from the response
 * and stores the server's page number back into page or closedPage, with the inProgress flag
 * choosing which list, adapter and counter a result touches, while a handler shared by both
 * adapters toggles the global mute state of the playing video.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.DrameViaRefreshListener;
import app.dramevia.ui.LoadMoreListener;
import app.dramevia.ui.NoOpClickListener;
import app.dramevia.ui.ShowTabDialogClickListener;
import app.dramevia.ui.ShowTabVideoPauseRunnable;
import app.dramevia.ui.ShowTabVideoPlayRunnable;
import app.dramevia.ui.VideoAutoPlayScrollListener;
import app.dramevia.ui.VideoPlayerAttachListener;
import app.dramevia.listeners.media.MuteState;
import app.feed.ui.LanguageVideoAdapter;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DrameViaTabActivity extends BaseActivity implements View.OnClickListener {

    public TextView inProgressText;
    public TextView closedText;
    public LanguageVideoAdapter inProgressAdapter;
    public LinearLayoutManager layoutManager;
    public FloatingActionButton addButton;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public IjkVideoView videoView;
    /**
     * Backing list of inProgressAdapter; a page 1 result replaces its contents and later pages
     * append to it.
     */
    public List<JSONObject> inProgressItems = new ArrayList<>();
    public LanguageVideoAdapter closedAdapter;
    /**
     * Backing list of closedAdapter, filled the same way as inProgressItems but only while the
     * second tab is showing.
     */
    public List<JSONObject> closedItems = new ArrayList<>();
    /**
     * Page counters start at 1 and are overwritten by each response's pageNo: page serves the
     * first tab and closedPage the second. pageSize is sent unchanged with every request.
     */
    public int page = 1;
    public int pageSize = 10;
    public int closedPage = 1;
    /**
     * True while the first tab is showing. loadVideos compares it before and after a request, so a
     * response that arrives after a tab switch is dropped.
     */
    public boolean inProgress = true;

    public View inProgressIndicator;
    public View closedIndicator;
    public TextView noPostsText;
    public TextView teacherTypeText;

    /**
     * Given to both adapters in onCreate. Only messages whose what is 4545 are handled, and each
     * one flips the global MuteState.muted flag.
     */
    public Handler muteHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            if (msgWhat == 4545) {
                if (MuteState.muted) {
                    MuteState.muted = false;
                    // The new state is pushed to the player only when one is playing; otherwise
                    // only the flag changes.
                    if (videoView != null && videoView.isPlaying()) {
                        videoView.refresh();
                        videoView.setMute(MuteState.muted);
                        inProgressAdapter.notifyDataSetChanged();

                    }

                } else {
                    MuteState.muted = true;
                    if (videoView != null && videoView.isPlaying()) {
                        videoView.refresh();
                        videoView.setMute(MuteState.muted);
                        inProgressAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_show_tab);
        TextView titleText = (TextView) findViewById(com.garvira.framework.R.id.title_text);
        if (titleText != null) {
            titleText.setText("Language Show");
        }
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.more_whit);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new ShowTabDialogClickListener(this));

        inProgressText = (TextView) findViewById(R.id.Inprogress);
        addButton = (FloatingActionButton) findViewById(R.id.new_dynamic_S);
        closedText = (TextView) findViewById(R.id.Closed);
        inProgressText.setOnClickListener(this);
        closedText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Both adapters live as long as the activity; switching tabs swaps which one the recycler
        // view holds instead of building a new one.
        inProgressAdapter = new LanguageVideoAdapter(this, inProgressItems);
        inProgressAdapter.loading = false;
        inProgressIndicator = findViewById(R.id.matic_view1);
        closedIndicator = findViewById(R.id.matic_view2);

        closedAdapter = new LanguageVideoAdapter(this, closedItems);
        closedAdapter.loading = true;
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler_v);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        noPostsText = (TextView) findViewById(R.id.Nopostsmatchthesearchyet);
        teacherTypeText = (TextView) findViewById(R.id.teacher_type);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Both adapters get the same handler, so a mute toggle raised from either list lands in
        // muteHandler.
        closedAdapter.handler = muteHandler;
        inProgressAdapter.handler = muteHandler;
        // The first tab's adapter is attached while still empty; the first response attaches it
        // again and fills it.
        recyclerView.setAdapter(inProgressAdapter);
        inProgressAdapter.notifyDataSetChanged();
        recyclerView.notifyMoreFinish(true);
        // A view holds one OnClickListener, so this one is replaced further down, where the same
        // view gets this activity and its taps reach onClick.
        findViewById(R.id.user_title_layout).setOnClickListener(new NoOpClickListener(this));
        recyclerView.setLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new DrameViaRefreshListener(this));

        // The scroll and child-attach listeners both receive this activity, whose view and state
        // fields are public.
        recyclerView.addOnScrollListener(new VideoAutoPlayScrollListener(this));

        recyclerView.addOnChildAttachStateChangeListener(new VideoPlayerAttachListener(this));


        findViewById(R.id.user_title_layout).setOnClickListener(this);
        // Loads page 1 of the first tab with type "running" and empty keyword and sort arguments;
        // page and pageSize are turned into strings through AppHelper first.
        loadVideos("running", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));


    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the singleton player so video playback stops while the activity is paused.
        VideoPlayerManager.getInstance().release();
    }

    /** The list load of loadVideos; the autoplay runnables reach this activity through it. */
    public class TabVideoTask extends BackgroundTask {
        public final DrameViaTabActivity activity = DrameViaTabActivity.this;
    }

    /**
     * Whatever their names, every caller passes the page number and page size as the last two
     * arguments. The request runs in the background and its result reaches onResult. The result is
     * only used if the tab that was showing when it was requested is still showing when it arrives.
     */
    public void loadVideos(final String type, final String keyword, final String sortOrder, final String region, final String tag) {
        // Captured before the request so onResult can tell whether the user switched tabs in the
        // meantime.
        final boolean requestedInProgress = inProgress;
        new TabVideoTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(((InstanceRegistry) null).get(RemoteApi.class).getArticleCard(type, keyword, sortOrder, region, tag));
            }

            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                // Failed responses, and responses for a tab that is no longer showing, are ignored
                // and leave the list as it was.
                if (httpResult.success && inProgress == requestedInProgress) {
                    try {
                        // Expects data shaped as videos → datas array plus pageNo. A missing
                        // videos or datas key throws before any list is touched, and the exception
                        // is only printed.
                        JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                        JSONObject js_videos = jsonObject.getJSONObject("videos");
                        JSONArray jsonArray = js_videos.getJSONArray("datas");


                        if (inProgress) {
                            // On page 1 the old items are cleared first, so a refresh or tab
                            // switch replaces the list; later pages append.
                            if (page == 1) inProgressItems.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                inProgressItems.add(jsonArray.getJSONObject(i));
                            }
                            if (page == 1) {
                                // Setting the adapter again on page 1 rebinds every row. The
                                // posted runnable is queued on the view, so it runs on a later
                                // pass of the main loop, after the new adapter is set.
                                recyclerView.setAdapter(inProgressAdapter);
                            recyclerView.post(new ShowTabVideoPlayRunnable(this));
                            } else {
                                inProgressAdapter.notifyDataSetChanged();
                            }
                            // The counter takes whatever page number the server reports: a request
                            // for "2" answered with pageNo "2" leaves page at 2. A non-numeric
                            // value throws NumberFormatException, which is not caught here.
                            page = Integer.parseInt(js_videos.getString("pageNo"));
                        } else {
                            if (closedPage == 1) closedItems.clear();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                closedItems.add(jsonArray.getJSONObject(j));
                            }
                            if (closedPage == 1) {
                                recyclerView.setAdapter(closedAdapter);
                                // The second tab posts the pause runnable instead of the play one
                                // after swapping in its adapter.
                                recyclerView.post(new ShowTabVideoPauseRunnable(this));
                            } else {
                                closedAdapter.notifyDataSetChanged();
                            }
                            closedPage = Integer.parseInt(js_videos.getString("pageNo"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_title_layout:
                Intent intent = new Intent(this, LSselectLanActivity.class);
                startActivity(intent);
                break;
            case R.id.new_dynamic_S:
                Intent sendDynamicActivityIntent = new Intent(this, lSRunningActivity.class);
                startActivity(sendDynamicActivityIntent);

                break;
            case R.id.Closed:
                // The flag flips before the request, so any response still pending for the first
                // tab fails its tab check and is dropped.
                inProgress = false;
                inProgressText.setTextColor(getResources().getColor(R.color.text_color));
                closedText.setTextColor(getResources().getColor(R.color.startblue_bg));
                inProgressIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                closedIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
                // closedPage is reset so the response clears closedItems instead of appending to
                // them.
                closedPage = 1;
                VideoPlayerManager.getInstance().release();
                loadVideos("end", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), closedPage, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));
                // The closed adapter is attached immediately and shows the previous closed items
                // until the new response replaces them.
                recyclerView.setAdapter(closedAdapter);
                break;
            case R.id.Inprogress:
                // Unlike the Closed branch, this one attaches no adapter here; the page 1 response
                // attaches inProgressAdapter again.
                VideoPlayerManager.getInstance().release();
                inProgress = true;
                inProgressText.setTextColor(getResources().getColor(R.color.startblue_bg));
                closedText.setTextColor(getResources().getColor(R.color.text_color));
                inProgressIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
                closedIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                this.page = 1;
                page = 1;
                // Same request as onCreate's first load, restarting the first tab from page 1.
                loadVideos("running", "", "", AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""));
                break;

        }

    }

    /**
     * Popup whose only entry opens MyDrameViaActivity. It is created at MATCH_PARENT in both
     * directions, so a tap anywhere on the content view dismisses it.
     */
    public void showMyDrameViaPopup(View view){
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, contentView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, contentView, R.id.ckground_col_chatr, View.GONE);
        TextView textView = (TextView) contentView.findViewById(R.id.mycontext_feedback_shacr);
        textView.setText(R.string.MyDrameVia);
        contentView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DrameViaTabActivity.this, MyDrameViaActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);

        // The popup opens below the anchor view, shifted 30 pixels down; being focusable, it takes
        // key events while shown.
        popupWindow.showAsDropDown(view, 0, 30);
    }

}
