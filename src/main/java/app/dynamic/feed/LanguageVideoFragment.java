/*
 * Shows two paged lists of video posts, running and ended, in one LoadMoreRecyclerView by swapping
 * between two adapters, each bound to its own list of JSONObject rows. Tab clicks,
 * pull-to-refresh, the "Doubleclick" broadcast and load-more all go through loadVideos. Its
 * onResult fills the matching list and either resets the adapter or refreshes it, and undoPage
 * rolls the page counter back on failure. When a scroll settles, row players are started or paused
 * by how much of each one shows, and currentVideoView keeps the one started. The handler flips the
 * shared MuteState on that view, and rows that detach have their player released.
 */
package app.dynamic.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSselectLanActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.lSRunningActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.LanguageVideoAdapter;
import app.helper.AppHelper;
import app.dramevia.listeners.media.MuteState;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageVideoFragment extends BaseTalkActivity implements View.OnClickListener {
    public TextView inProgressTab;
    public TextView closedTab;
    public View runningIndicator;
    public View endedIndicator;
    public TextView noPostsText;
    public TextView teacherTypeText;
    /**
     * These lists are handed to the adapters in onCreateView, and loadVideos clears and fills them
     * in place, so the adapters keep seeing them only while the same list objects are kept.
     */
    public List<JSONObject> runningItems = new ArrayList<>();
    public List<JSONObject> endedItems = new ArrayList<>();
    public LanguageVideoAdapter runningAdapter;
    public LanguageVideoAdapter endedAdapter;
    public LoadMoreRecyclerView videoList;
    public LinearLayoutManager layoutManager;
    public FloatingActionButton addButton;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Page counters are 1-based. Load-more increments before requesting, refresh and tab switches
     * reset to 1, and onResult overwrites them with the server's pageNo.
     */
    public int runningPage = 1;
    public int pageSize = 10;
    public int endedPage = 1;
    /**
     * Chooses which tab every reload, load-more and mute toggle acts on, and whether a page-1
     * response may set its adapter on videoList.
     */
    public boolean showingRunning = true;
    /**
     * The player last started by the scroll logic; the mute handler acts only on it. It can be
     * null, since the last scroll branch may assign a missing next player.
     */
    public IjkVideoView currentVideoView;
    /**
     * Both adapters receive this handler in onCreateView. A message whose what is 4545 flips
     * MuteState.muted. If currentVideoView is playing, it is started again with the new mute state
     * and the shown tab's adapter is told its data changed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4545) {
                if (MuteState.muted) {
                    MuteState.muted = false;
                    if (currentVideoView != null && currentVideoView.isPlaying()) {
                        currentVideoView.start();
                        currentVideoView.setMute(MuteState.muted);
                        (showingRunning ? runningAdapter : endedAdapter).notifyDataSetChanged();
                    }
                } else {
                    MuteState.muted = true;
                    // Muting also requires DynamicMainActivity.currentPosition to be 1, while
                    // unmuting does not; the flag itself flips in both cases, even when nothing is
                    // playing.
                    if (currentVideoView != null && currentVideoView.isPlaying() && DynamicMainActivity.currentPosition == 1) {
                        currentVideoView.start();
                        currentVideoView.setMute(MuteState.muted);
                        (showingRunning ? runningAdapter : endedAdapter).notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void handleBroadcast(String action, Serializable tag) {
        super.handleBroadcast(action, tag);
        // Reloads page 1 of the shown tab. The spinner is cleared right after loadVideos returns,
        // not when the response arrives.
        if (action.equals("Doubleclick")) {
            if (showingRunning) {
                runningPage = 1;
                loadVideos("running", "", "", "" + runningPage, "" + pageSize);
            } else {
                endedPage = 1;
                loadVideos("end", "", "", "" + endedPage, "" + pageSize);
            }
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflater 是LayoutInflater，一般都不用第三个参数，默认false，false 是不要加到容器中，改成true 就是加到容器中了
        View view = inflater.inflate(R.layout.langdubisai_layout, container, false);
        // Each tap builds a new full-screen popup. Tapping its background dismisses it, and its
        // one entry opens MyDrameViaActivity.
        view.findViewById(R.id.more_icns_bule).setOnClickListener(v -> {
            PopupWindow popwindow;
            Context context = getActivity();
            View popview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_dynamic_dialog_bg_layout, null);
            popwindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popwindow, popview, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, popview, R.id.ckground_col_chatr, View.GONE);
            TextView profesionalVideoTV = popview.findViewById(R.id.mycontext_feedback_shacr);
            profesionalVideoTV.setText(R.string.MyDrameVia);
            popview.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new MyDrameViaClickListener(this, popwindow));
            popview.setOnClickListener(new DismissClickListener(this, popwindow));
            popwindow.setFocusable(true);
            // Anchored below the tapped icon with a 30-pixel vertical offset; setFocusable lets
            // the popup take touches and keys.
            popwindow.showAsDropDown(v, 0, 30);

        });
        inProgressTab = view.findViewById(R.id.Inprogress);
        addButton = view.findViewById(R.id.new_dySDSDSDnamic_S);
        closedTab = view.findViewById(R.id.Closed);
        noPostsText = view.findViewById(R.id.Nopostsmatchthesearchyet);
        teacherTypeText = view.findViewById(R.id.teacher_type);
        inProgressTab.setOnClickListener(this);
        closedTab.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Each adapter stays bound to its own list, so switching tabs swaps the adapter on
        // videoList instead of changing list contents.
        runningAdapter = new LanguageVideoAdapter(getActivity(), runningItems);
        runningAdapter.loading = false;
        runningIndicator = view.findViewById(R.id.matic_view1);
        endedIndicator = view.findViewById(R.id.matic_view2);
        endedAdapter = new LanguageVideoAdapter(getActivity(), endedItems);
        endedAdapter.loading = true;
        videoList = view.findViewById(R.id.recyasdasdcler_v);
        refreshLayout = view.findViewById(R.id.swiprefresh_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        videoList.setLayoutManager(layoutManager);
        endedAdapter.handler = handler;
        runningAdapter.handler = handler;
        // The running tab is shown first; its page 1 is requested at the end of this method.
        videoList.setAdapter(runningAdapter);
        runningAdapter.notifyDataSetChanged();
        videoList.setLoadMoreEnabled(true);
        view.findViewById(R.id.user_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        videoList.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more bumps the shown tab's counter before requesting, and undoPage steps it
                // back if that request fails. Example: runningPage 2 becomes 3, and a failed
                // page-3 response returns it to 2.
                if (showingRunning) {
                    runningPage++;
                    loadVideos("running", "", "", "" + runningPage, "" + pageSize);
                } else {
                    endedPage++;
                    loadVideos("end", "", "", "" + endedPage, "" + pageSize);
                }
                videoList.setLoadMoreEnabled(true);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (showingRunning) {
                    runningPage = 1;
                    loadVideos("running", "", "", "" + runningPage, "" + pageSize);
                } else {
                    endedPage = 1;
                    loadVideos("end", "", "", "" + endedPage, "" + pageSize);
                }
                // As with the broadcast, the spinner stops as soon as the request is started.
                refreshLayout.setRefreshing(false);
            }
        });
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written by every onScrolled call and read when scrolling stops. They are adapter
            // positions, while the idle loop indexes attached child views from 0.
            public int firstVisible;
            public int lastVisible;
            public int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Playback is chosen only once scrolling stops, and only while
                // DynamicMainActivity.currentPosition is 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (DynamicMainActivity.currentPosition == 1) {
                        // visibleCount is lastVisible - firstVisible, so the loop runs through index
                        // visibleCount to reach the last visible row. For example, positions 3 to 5
                        // give 2, and children 0 to 2 are tested.
                        for (int i = 0; i <= visibleCount; i++) {
                            if (recyclerView.getChildAt(i) != null) {
                                IjkVideoView videoView = recyclerView.getChildAt(i).findViewById(R.id.ijkview);

                                if (videoView != null) {
                                    Rect rect = new Rect();
                                    // rect is the part of the player inside its clipping parents,
                                    // in the player's own coordinates, so rect.top is the number
                                    // of pixels hidden above it.
                                    videoView.getLocalVisibleRect(rect);
                                    int videoheight = videoView.getHeight();

                                    AppLog.logError("_______autoPlayVideo______", rect.top + "_________" + lastVisible + "_______________" + rect.bottom + "_____________" + videoheight + "_______");
                                    // The next child's player is looked up up front, because three
                                    // of the branches below hand playback to it.
                                    IjkVideoView nextijkview = recyclerView.getChildAt(i + 1) != null ? recyclerView.getChildAt(i + 1).findViewById(R.id.ijkview) : null;

                                    // The first child whose player is shown from its top edge
                                    // starts with the current mute state, and the scan stops
                                    // there.
                                    if (rect.top == 0) { // 说明第一个视频正在当前界面正常显示
                                        videoView.start();
                                        currentVideoView = videoView;
                                        videoView.setMute(MuteState.muted);
                                        return;
                                    } else if (rect.top == rect.bottom - videoheight) {// 说明视频正在恰好下一屏
                                        videoView.pause();
                                        if (nextijkview != null) {
                                            nextijkview.start();
                                            currentVideoView = nextijkview;
                                            nextijkview.setMute(MuteState.muted);
                                        }

                                    } else if (rect.top <= rect.bottom - videoheight + 150) {//说明视频下一个条目正在滑动

                                        if (nextijkview != null) {
                                            nextijkview.pause();
                                        }
                                        videoView.pause();
                                    } else if (rect.top > 150) {// 说明视频即将要划到下一个条目
                                        videoView.pause();
                                        if (nextijkview != null) {
                                            nextijkview.start();
                                            nextijkview.setMute(MuteState.muted);
                                        }
                                        currentVideoView = nextijkview;
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) videoList.getLayoutManager();
                View topView = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstVisibleItemPosition());
                // bottom is the first visible row's top offset, or 0 when there is no such row; at
                // exactly 0 the add button is left unchanged.
                int bottom = topView == null ? 0 : topView.getTop();
                if (bottom != 0) {
                    new PrefsStore("user_info").get2("appointmentReadyStartNotification", "").toString();


                    // Scrolling back toward the list start (dy < 0) grows the add button in from
                    // its centre over 100 ms, and any other scroll shrinks it away. Each animation
                    // runs only when the visibility actually changes.
                    if (dy < 0) { //说明上滑
                        if (addButton.getVisibility() == View.GONE) {
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(100);
                            addButton.startAnimation(scaleAnimation);
                            addButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (addButton.getVisibility() == View.VISIBLE) {
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(100);
                            addButton.startAnimation(scaleAnimation);
                            addButton.setVisibility(View.GONE);
                        }
                    }
                }
                // layoutManager is the same LinearLayoutManager set on videoList, so these match
                // the positions read through getLayoutManager above.
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisible - firstVisible;
            }
        });

        videoList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the window has its player released unless it is already released;
                // nothing is restarted when rows attach again.
                IjkVideoView videoPlayer = view.findViewById(R.id.ijkview);
                if (videoPlayer != null && !videoPlayer.released) {
                    videoPlayer.release();
                }

            }
        });
        view.findViewById(R.id.user_title_layout).setOnClickListener(this);
        loadVideos("running", "", "", "" + runningPage, "" + pageSize);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player held by the VideoPlayerManager singleton, which both tab clicks also
        // stop.
        VideoPlayerManager.getInstance().stop();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Switching to ended stops playback, requests page 1 and swaps in endedAdapter at
            // once. The page-1 response then sets the adapter again and posts auto-play.
            case R.id.Closed:
                showingRunning = false;
                inProgressTab.setTextColor(getResources().getColor(R.color.text_color));
                closedTab.setTextColor(getResources().getColor(R.color.startblue_bg));
                runningIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                endedIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
                endedPage = 1;
                VideoPlayerManager.getInstance().stop();
                loadVideos("end", "", "", "" + endedPage, "" + pageSize);
                videoList.setAdapter(endedAdapter);
                break;
            // Switching to running sets no adapter here. The page-1 response sets runningAdapter,
            // since showingRunning is true by then, and posts AutoPlayRunnable.
            case R.id.Inprogress:
                VideoPlayerManager.getInstance().stop();
                showingRunning = true;
                inProgressTab.setTextColor(getResources().getColor(R.color.startblue_bg));
                closedTab.setTextColor(getResources().getColor(R.color.text_color));
                runningIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
                endedIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                runningPage = 1;
                runningPage = 1;
                loadVideos("running", "", "", "" + runningPage, "" + pageSize);
                break;
            case R.id.new_dySDSDSDnamic_S:
                startActivity(new Intent(getActivity(), lSRunningActivity.class));
                break;
            case R.id.user_title_layout:
                startActivity(new Intent(getActivity(), LSselectLanActivity.class));
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        AppLog.logError("_________setUserVisibleHint___________", "______当前frangmen是否显示____________________" + isVisibleToUser);
    }

    /**
     * flag is "running" or "end". The other filters are always passed as empty strings here. The
     * response is filed by flag, in the tab it was requested for.
     */
    public void loadVideos(String flag, String teacherTypeId, String followed, String page, String pagesize) {
        // runInBackground calls RemoteApi.getArticleCard with the string arguments and passes the
        // HttpResult to subscriber.onNext; onResult receives that same object and casts it back.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult data = api.getArticleCard(flag, teacherTypeId, followed, page, pagesize);
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object data) {
                HttpResult response = (HttpResult) data;
                // A failed response, or a JSON error, leaves the items untouched and steps back
                // the page counter that a load-more bumped.
                if (response.success) {
                    try {
                        // Expected shape: data holds an object videos, which holds an array datas
                        // of post objects and a string pageNo.
                        JSONObject json = new JSONObject(response.data.toString());
                        json = json.getJSONObject("videos");

                        JSONArray jsonArray = json.getJSONArray("datas");
                        // Any flag other than "running" is filed under the ended list.
                        if ("running".equals(flag)) {
                            // Page 1 replaces the list and later pages append. The check reads the
                            // counter field, not the page argument.
                            if (runningPage == 1) {
                                runningItems.clear();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject rest = jsonArray.getJSONObject(i);
                                runningItems.add(rest);
                            }
                            // On page 1, while this tab is shown, the adapter is set again, and
                            // auto-play of the first row is posted so it runs after layout.
                            if (runningPage == 1 && showingRunning) {
                                videoList.setAdapter(runningAdapter);
                                videoList.post(new AutoPlayRunnable(LanguageVideoFragment.this));
                            } else {
                                runningAdapter.notifyDataSetChanged();
                            }
                            // The server's pageNo overwrites the counter, so the next load-more
                            // asks for pageNo plus one.
                            runningPage = Integer.parseInt(json.getString("pageNo"));
                        } else {
                            if (endedPage == 1) {
                                endedItems.clear();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject rest = jsonArray.getJSONObject(i);
                                endedItems.add(rest);
                            }
                            if (endedPage == 1 && !showingRunning) {
                                videoList.setAdapter(endedAdapter);
                                // The ended tab posts AutoPlayRetryRunnable, which performs the
                                // same first-row start.
                                videoList.post(new AutoPlayRetryRunnable(LanguageVideoFragment.this));
                            } else {
                                endedAdapter.notifyDataSetChanged();
                            }
                            endedPage = Integer.parseInt(json.getString("pageNo"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        undoPage(flag, page);
                    }
                } else {
                    undoPage(flag, page);
                }
            }
        }.start2();
    }

    /**
     * Steps a counter back by one only when the failed request was past page 1 and the counter
     * still equals that page. Example: runningPage 3 after a failed page-3 request becomes 2; if a
     * refresh has since reset it to 1, it stays 1.
     */
    private void undoPage(String flag, String page) {
        int requested = Integer.parseInt(page);
        if (requested > 1) {
            if ("running".equals(flag)) {
                if (runningPage == requested) {
                    runningPage--;
                }
            } else if (endedPage == requested) {
                endedPage--;
            }
        }
    }
}
