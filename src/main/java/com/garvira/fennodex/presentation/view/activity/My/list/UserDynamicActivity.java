/*
 * Lists one user's posts in a vertical feed with paging, pull-to-refresh and auto-playing videos.
 * dynamicList and handler are both passed to UserDynamicAdapter, and each message code on handler
 * picks a task or screen: like or unlike, favourite or unfavourite, delete, detail, likers, new
 * post, translation, audio, mute and a jump to MainActivity. Load-more advances page and refresh
 * resets it to 1, and then loadDynamicList starts DynamicListLoader with this activity. Once
 * scrolling stops, a listener plays the first fully visible video; detached rows and onPause
 * release players.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.account.action.LaunchFlags;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.feed.ui.UserDynamicAdapter;
import app.dramevia.listeners.media.MuteState;
import app.list.task.DynamicDeleteTask;
import app.list.task.DynamicDeleteTask2;
import app.list.task.DynamicFavoriteTask;
import app.list.task.DynamicLikeTask;
import app.list.task.DynamicListLoader;
import app.list.task.DynamicUnfavoriteTask;
import app.list.task.DynamicUnlikeTask;
import app.list.task.UserInfoLoadTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDynamicActivity extends BaseActivity {
    public UserDynamicAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    /**
     * Filled from the id, name and count extras in onCreate; userId must be non-null there because
     * equals is called on it.
     */
    public String userId = "", userName = "", postCount = "";
    /**
     * page starts at 1, is reset to 1 on refresh and grows by one on each load-more;
     * selectedPosition starts at 0 and is the only index code 99999 uses.
     */
    public int page = 1, pageSize = 10, selectedPosition = 0;
    /**
     * The adapter is built on this same list object, and every handler case that takes a position
     * reads its entry from here.
     */
    public List<HashMap<String, Object>> dynamicList = new ArrayList<HashMap<String, Object>>();
    public View shareItemView;
    public ImageView shareImageView;
    public LinearLayout shareImageLayout;
    /**
     * Last video the scroll listener found fully visible; it is null until then, and while it is
     * null the mute toggle leaves the player alone.
     */
    public IjkVideoView currentVideoView;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // These codes must match the ones UserDynamicAdapter sends through this handler, which it
            // receives in onCreate.
            switch (message.what) {
                // Code 98989899 needs a non-null message.obj, whose string is passed to
                // playAudioWithFloatWindow.
                case 98989899:
                    playAudioWithFloatWindow(message.obj.toString());
                    break;
                case 99999:
                    // Deletes the entry at selectedPosition, not a position from the message, so
                    // selectedPosition must already point at the intended post; its id and that
                    // position go to DynamicDeleteTask2.
                    HashMap map4 = dynamicList.get(selectedPosition);
                    new DynamicDeleteTask2(UserDynamicActivity.this, map4.get("id").toString(), selectedPosition).start();
                    break;
                case 4545:
                    // Toggles the mute state of the playing video
                    if (LaunchFlags.guideShown) {
                        // Both static flags flip together, and setMute receives guideShown, which
                        // now equals MuteState.muted; when no video is held or it is not playing,
                        // only the flags change and the adapter is not refreshed.
                        LaunchFlags.guideShown = false;
                        MuteState.muted = false;
                        if (currentVideoView != null && currentVideoView.isPlaying()) {
                            currentVideoView.start();
                            currentVideoView.setMute(LaunchFlags.guideShown);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        LaunchFlags.guideShown = true;
                        MuteState.muted = true;
                        if (currentVideoView != null && currentVideoView.isPlaying()) {
                            currentVideoView.start();
                            currentVideoView.setMute(LaunchFlags.guideShown);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 3254435:
                    // Code 3254435 opens the translate dialog for the message text, with false as
                    // the first argument.
                    showTranslateDialog(false, message.obj.toString());
                    break;
                case 97545665:
                    // Code 97545665 expects JSON text with id, type and index keys; a null obj is
                    // ignored, and bad JSON or a missing key throws JSONException, which is only
                    // printed, so no favourite task starts.
                    if (message.obj != null) {
                        try {
                            JSONObject json = new JSONObject(message.obj.toString());
                            new DynamicFavoriteTask(UserDynamicActivity.this, json.getString("id").toString(), json.getString("type").toString(), json.getString("index")).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 98989898:
                    // obj must be an Integer list position; the entry's dynamictype and id, plus
                    // that position, go to DynamicDeleteTask.
                    int postion = (Integer) message.obj;
                    HashMap map = dynamicList.get(postion);
                    new DynamicDeleteTask(UserDynamicActivity.this, map.get("dynamictype").toString(), map.get("id").toString(), postion).start();
                    break;
                case 1:
                    int pos = (Integer) message.obj;
                    HashMap map2 = dynamicList.get(pos);
                    // Code 1 opens the detail screen for the post at the Integer position in obj,
                    // passing only its id.
                    Intent intent = new Intent(UserDynamicActivity.this, DynamicDetailedActivity.class);
                    intent.putExtra("id", map2.get("id").toString());
                    startActivity(intent);
                    break;
                case 2:
                    // Code 2 opens PraiseCountActivity with the post's id and the key
                    // "DynamicActivity".
                    startActivity(new Intent(UserDynamicActivity.this, PraiseCountActivity.class) //点赞
                            .putExtra("id", dynamicList.get((Integer) message.obj).get("id").toString()).putExtra("key", "DynamicActivity"));
                    break;
                case 3:
                    int postion2 = (Integer) message.obj;
                    HashMap map3 = dynamicList.get(postion2);               //点赞
                    // The entry's "liked" Boolean picks the task: true starts DynamicUnlikeTask
                    // and false starts DynamicLikeTask; both receive the id, the map itself and
                    // the position.
                    if ((Boolean) map3.get("liked")) {
                        new DynamicUnlikeTask(UserDynamicActivity.this, map3.get("id").toString(), map3, postion2).start();
                    } else {
                        new DynamicLikeTask(UserDynamicActivity.this, map3.get("id").toString(), map3, postion2).start();
                    }
                    break;
                case 9:
                    // Code 9 opens SendDynamicActivity with no extras.
                    startActivity(new Intent(UserDynamicActivity.this, SendDynamicActivity.class));
                    break;
                case 973534:
                    //收藏
                    if (message.obj != null) {
                        // Code 973534 follows the same pattern as 97545665 but needs only id and
                        // index, and starts DynamicUnfavoriteTask.
                        try {
                            JSONObject newJson = new JSONObject(message.obj.toString());
                            new DynamicUnfavoriteTask(UserDynamicActivity.this, newJson.getString("id").toString(), newJson.getString("index")).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 555555:
                    // finish() only schedules closing, so the lines after it still run;
                    // conditionChanged is set before MainActivity starts, and CLEAR_TOP closes the
                    // activities above an existing MainActivity in the task.
                    UserDynamicActivity.this.finish();
                    TeacherVideoFragment.conditionChanged = true;
                    UserDynamicActivity.this.startActivity(new Intent(UserDynamicActivity.this, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the shared player on every pause stops playback whenever this screen leaves
        // the foreground, not only when it is destroyed.
        VideoPlayerManager.getInstance().release();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        userId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("name");
        postCount = getIntent().getStringExtra("count");
        // The title is set only when name and count are both non-empty; for example "Ann" and "8"
        // give Ann, then the posts label, then (8).
        if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(postCount)) {
            setTitleText(userName + getString(R.string.Allposts) + "(" + postCount + ")");
        }
        recyclerView = findViewById(R.id.recycler_v);
        adapter = new UserDynamicAdapter(UserDynamicActivity.this, dynamicList, handler);
        shareItemView =  findViewById(R.id.dynaimic_shat_item_view);
        shareImageView = (ImageView) findViewById(R.id.dynamic_shar_image_view);
        shareImageLayout = (LinearLayout) findViewById(R.id.dynamic_shar_image_view_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(UserDynamicActivity.this));
        recyclerView.setAdapter(adapter);
        // Requires the "id" extra, because equals is called on it. showFollow is true only
        // when the listed user is the signed-in user.
        if (userId.equals(Application.instance2.getMemberId())) {
            adapter.showFollow = true;
        } else {
            adapter.showFollow = false;
        }
        recyclerView.notifyMoreFinish(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the loader starts, so the new number is already set when
                // DynamicListLoader runs; after pages 1 and 2 it becomes 3.
                page++;
                loadDynamicList(UserDynamicActivity.this);
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiprefresh_layout);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, and the spinner is turned off right after
                // start() returns, not when loading ends.
                page = 1;
                loadDynamicList(UserDynamicActivity.this);
                refreshLayout.setRefreshing(false);
            }
        });

        // When scrolling stops, plays the first fully visible video and stops those scrolled away
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem, lastCompletelyVisibleItem;
            private int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // m indexes attached child views, not adapter positions, so the visibleCount
                    // from the last onScrolled call bounds how many rows are checked; before any
                    // scroll it is 0 and nothing plays.
                    for (int m = 0; m < visibleCount; m++) {
                        if (recyclerView.getChildAt(m) != null) {
                            // Rows without an ijkview are skipped, so posts without video never
                            // end the search.
                            IjkVideoView videoView = (IjkVideoView) recyclerView.getChildAt(m).findViewById(R.id.ijkview);
                            if (videoView != null) {
                                Rect visibleRect = new Rect();
                                // getLocalVisibleRect fills visibleRect with the on-screen part of
                                // the view, in the view's own pixel coordinates.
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
                                // Fully visible means the visible part runs from the view's top to
                                // its full height; with height 400, top 0 and bottom 400 plays,
                                // but top 0 and bottom 300 does not.
                                if (visibleRect.top ==0 && visibleRect.bottom == height) {
                                    currentVideoView = videoView;
                                    // A tag of "GONE" still makes the view current but leaves it
                                    // unstarted; break ends the scan, so only the first fully
                                    // visible video is chosen.
                                    if (!videoView.getTag(R.string.Aboutlearning).toString().equals("GONE")) {
                                        videoView.start();
                                    }
                                    break;
                                } else {
                                    // A view is released only when more than 150 pixels of its top
                                    // are hidden; a view at top 100 is left alone, so a partly
                                    // hidden video can keep playing.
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
                // Holds the last visible position from findLastVisibleItemPosition, which may be
                // only partly shown.
                lastCompletelyVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // For positions 5 and 7, visibleCount is 3, so children 0 to 2 are checked. A
                // difference of 0 checks one child.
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
                // A full-screen video keeps its player when its row detaches from the list.
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.release();
                }
            }
        });
        new UserInfoLoadTask(UserDynamicActivity.this).start();

    }

    /**
     * Both the load-more and refresh listeners call this helper; it starts a new DynamicListLoader
     * on each call, so overlapping calls run separate loaders.
     */
    public static void loadDynamicList(final UserDynamicActivity activity) {
        new DynamicListLoader(activity).start();
    }

}
