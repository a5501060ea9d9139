/*
 * Lists one user's teaching videos in a vertical feed with paging, pull-to-refresh and auto-play.
 * dataList holds the JSONObjects that TeachingVideoFeedAdapter shows, and handler, which is also
 * passed to the adapter, takes message codes for mute, size loading, translation and a jump to
 * MainActivity. onCreate starts the first TeachViewLoader at page 1; load-more and refresh change
 * page before starting another one. Once scrolling stops, a listener plays the first fully visible
 * video, and the shared player is released only in onDestroy.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.feed.ui.TeachingVideoFeedAdapter;
import app.dramevia.listeners.media.MuteState;
import app.list.task.TeachViewLoader;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.TotalSizeLoader;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserTeachViewActivity extends BaseActivity {
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    public int page = 1, pageSize = 10;
    public TeachingVideoFeedAdapter adapter;
    /**
     * Set by the scroll listener or, in the mute toggle, taken from adapter.videoView while it is
     * still null.
     */
    public IjkVideoView currentVideoView;
    /**
     * The adapter is built on this same list object.
     */
    public List<JSONObject> dataList = new ArrayList<JSONObject>();
    public String userId = "", userName = "", itemCount = "";
    /**
     * Kept in a field; the scroll listener reads positions through
     * recyclerView.getLayoutManager(), which returns this same manager.
     */
    public LinearLayoutManager layoutManager;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4545:
                    // Toggles the mute state of the playing video
                    if (MuteState.muted) {
                        // The decision and setMute both use MuteState.muted alone, so true becomes
                        // false and unmutes, and false becomes true and mutes.
                        MuteState.muted = false;
                        // If scrolling has not yet picked a video, the adapter's videoView is used
                        // and kept as current; one of the two must be non-null before isPlaying is
                        // called.
                        if (currentVideoView == null) {
                            currentVideoView = adapter.videoView;
                        }
                        // When the video is not playing, only the flag changes; the adapter is
                        // refreshed only after setMute.
                        if (currentVideoView.isPlaying()) {
                            currentVideoView.start();
                            currentVideoView.setMute(MuteState.muted);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        MuteState.muted = true;
                        if (currentVideoView == null) {
                            currentVideoView = adapter.videoView;
                        }
                        if (currentVideoView.isPlaying()) {
                            currentVideoView.start();
                            currentVideoView.setMute(MuteState.muted);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 34533:
                    String translateId = msg.obj.toString();
                    // Code 34533: an empty id starts nothing; otherwise TotalSizeLoader gets the
                    // id and the tag "NewHomActivity2".
                    if (StringUtils.isNotEmpty(translateId)) {
                        new TotalSizeLoader(UserTeachViewActivity.this, translateId, "NewHomActivity2").start();
                    }
                    break;
                case 3254435:
                    // Code 3254435 shows the translate dialog for the message text, with false as
                    // the first argument.
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 555555:
                    // This activity is not finished here; CLEAR_TOP closes it only if MainActivity
                    // is already below it in the task, and conditionChanged is set before that
                    // start.
                    TeacherVideoFragment.conditionChanged = true;
                    UserTeachViewActivity.this.startActivity(new Intent(UserTeachViewActivity.this, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_teach_view);
        userId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("name");
        itemCount = getIntent().getStringExtra("count");
        // The title is set only when name and count are both non-empty; for example "Lee" and "4"
        // give Lee, then the video label, then (4).
        if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(itemCount)) {
            setTitleText(userName + getString(R.string.Teachingfdfddfvideo) + "(" + itemCount + ")");
        }
        recyclerView = findViewById(R.id.recycler_v);
        adapter = new TeachingVideoFeedAdapter(UserTeachViewActivity.this, dataList, handler);
        layoutManager = new LinearLayoutManager(UserTeachViewActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // recording is set to true only for the signed-in user's own list and is never set to
        // false here; userId must be non-null for equals.
        if (userId.equals(Application.instance2.getMemberId())) {
            adapter.recording = true;
        }
        recyclerView.setAdapter(adapter);

        recyclerView.notifyMoreFinish(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the loader starts, so the loader, which receives this
                // activity, finds the new number; the first load-more turns 1 into 2.
                page++;
                new TeachViewLoader(UserTeachViewActivity.this).start();
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new TeachViewLoader(UserTeachViewActivity.this).start();
                // The spinner is turned off right after start() returns, not when loading ends.
                refreshLayout.setRefreshing(false);

            }
        });
        // The first page loads from onCreate, before the scroll listeners are added, and every
        // recreation of the activity loads page 1 again.
        page = 1;
        new TeachViewLoader(UserTeachViewActivity.this).start();
        // When scrolling stops, plays the first fully visible video and stops those scrolled away
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem, lastCompletelyVisibleItem;
            private int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Checks attached children 0 to visibleCount - 1, not adapter positions;
                    // before the first scroll visibleCount is 0.
                    for (int m = 0; m < visibleCount; m++) {
                        if (recyclerView.getChildAt(m) != null) {
                            IjkVideoView videoView = (IjkVideoView) recyclerView.getChildAt(m).findViewById(R.id.ijkview);
                            if (videoView != null) {
                                Rect visibleRect = new Rect();
                                boolean visible = videoView.getLocalVisibleRect(visibleRect);
                                int height = videoView.getHeight();
                                StringBuilder logDetails = new StringBuilder();
                                logDetails.append(visibleRect.top);
                                logDetails.append("_______");
                                logDetails.append(visibleRect.bottom);
                                logDetails.append("__________________");
                                logDetails.append(height);
                                logDetails.append("_________");
                                logDetails.append(visible);
                                logDetails.append("_____");
                                logDetails.append(lastCompletelyVisibleItem);
                                logDetails.append("__");
                                // Every video view reached here must carry a tag under
                                // R.string.Aboutlearning, because toString is called on it both
                                // here and in the play check below.
                                logDetails.append(videoView.getTag(R.string.Aboutlearning).toString());
                                AppLog.logError("_______autoPlayVideo________", logDetails.toString());
                                // With height 400, a visible part from 0 to 400 counts as fully
                                // visible and wins; 0 to 300 does not, and break ends the scan
                                // after the first winner.
                                if (visibleRect.top ==0 && visibleRect.bottom == height) {
                                    currentVideoView = videoView;
                                    if (!videoView.getTag(R.string.Aboutlearning).toString().equals("GONE")) {
                                        videoView.start();
                                    }
                                    break;
                                } else {
                                    // A partly visible video is released only when more than 150
                                    // pixels of its top are hidden; at top 100 it keeps its
                                    // player.
                                    if (visibleRect.top >  150) {
                                        videoView.release();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastCompletelyVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // For positions 5 and 7, visibleCount is 3. Before the first scroll it is 0, so
                // nothing auto-plays.
                visibleCount = lastCompletelyVisibleItem - lastVisibleItem + 1;
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                IjkVideoView videoView = (IjkVideoView) view.findViewById(R.id.ijkview);
                // Full-screen videos keep their player when their row detaches.
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.release();

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In this class the shared player is released only here, not when the screen is paused.
        VideoPlayerManager.getInstance().release();
    }
}
