/*
 * Shows a paged, pull-to-refresh feed of teaching videos and autoplays the fully visible video
 * when scrolling stops. loadVideos is the one fetch path: refresh, the double-click broadcast, a
 * filter change, load-more and view creation all set pageNo and call it. Its result either
 * replaces the items (page 1) or appends to them. The static keyword, conditionText and
 * conditionChanged fields are read on each load and resume, and onResume or handler message 555555
 * reload with the current filter. The adapter receives the handler and sends it messages for
 * muting, translation and course checks.
 */
package app.dynamic.teachingvideo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherViewLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.TeachingVideoFeedAdapter;
import app.helper.AppHelper;
import app.home.dynamic.NewdynamicPresenter;
import app.dramevia.listeners.media.MuteState;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;
import app.presentation.base.CourseCheckTask;
import app.fennodex.core.AppLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherVideoFragment extends BaseTalkActivity {


    /**
     * Search keyword sent with every list request; because it is static, it keeps its value across
     * instances of the screen.
     */
    public static String keyword = "";
    /**
     * Filter label shown in conditionView; when it is empty, the "no limit" string is shown
     * instead.
     */
    public static String conditionText = "";
    /**
     * When set, the next onResume reloads; onResume clears it back to false first, so the reload
     * runs once.
     */
    public static boolean conditionChanged;
    public LinearLayout emptyView;

    public LinearLayoutManager layoutManager;
    public FloatingActionButton publishButton;
    public TextView conditionView;
    public IjkVideoView videoView;
    public TeachingVideoFeedAdapter adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Passed to the adapter in onCreateView; loadVideos changes it in place and then notifies the
     * adapter.
     */
    public List<JSONObject> items = new ArrayList<>();
    /**
     * Page to fetch next. Load-more increments it before loading, and a failed load of a later
     * page decrements it again: for example, 3 becomes 4 and returns to 3 on failure.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    @Override
    public void handleBroadcast(String state, Serializable data) {
        super.handleBroadcast(state, data);
        if (state.equals("Doubleclick")) {
            swipeRefresh.setRefreshing(false);
            pageNo = 1;
            loadVideos();
        }
    }

    /**
     * Passed to the adapter in onCreateView; dispatches on msg.what.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4545:
                    //点击静音按钮
                    if (MuteState.muted) {
                        MuteState.muted = false;
                        if (videoView == null) {
                            videoView = adapter.videoView;
                        }
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                            videoView.setMute(MuteState.muted);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        MuteState.muted = true;
                        if (videoView == null) {
                            videoView = adapter.videoView;
                        }
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                            videoView.setMute(MuteState.muted);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 3254435:
                    // msg.obj is converted with toString and shown in the translation dialog.
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 34533:
                        // msg.obj carries a class id; an empty one is ignored, and otherwise a
                        // CourseCheckTask runs for it from this fragment.
                        String classid = msg.obj.toString();
                        if(StringUtils.isNotEmpty(classid)) {
                            new CourseCheckTask(TeacherVideoFragment.this,classid,"NewHomActivity2").start2();
                        }
                    break;
                //2.返回筛选回调回来
                case 555555:
                    // Same filter refresh as onResume: show the label or the no-limit text, then
                    // reload from page 1.
                    if (StringUtils.isNotEmpty(conditionText)) {
                        conditionView.setText(conditionText);
                    } else {
                        conditionView.setText(R.string.nolimit);
                    }
                    pageNo = 1;
                    loadVideos();
                    break;
            }
        }
    };

    /**
     * Fetches page pageNo of size pageSize with the static keyword and posts the whole HttpResult
     * to onResult. On success, the server's pageNo replaces the local one, page 1 clears items and
     * reattaches the adapter, and the datas array is appended. The empty view shows only when
     * items is empty. Load-more is re-enabled after success, a parse failure and a server failure,
     * so the next scroll to the end can trigger another load.
     */
    public final void loadVideos() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                subscriber.onNext(remoteApi.getTeachingVideoList(AppHelper.appendIntAndStringReturn(new StringBuilder(), pageNo, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""), keyword, ""));
            }

            @Override
            public void onResult(Object result) {
                HttpResult r = (HttpResult) result;
                if (r.success) {
                    try {
                        JSONObject json = new JSONObject(r.data.toString());
                        Log.e("_____86_____", json.toString());
                        // Taking the server's pageNo keeps the local counter in step with the page
                        // the server reports returning.
                        pageNo = json.getInt("pageNo");
                        if (pageNo == 1) {
                            items.clear();
                        }
                        adapter.notifyDataSetChanged();

                        JSONArray jsonArray = json.getJSONArray("datas");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_data = jsonArray.getJSONObject(i);
                            items.add(json_data);
                        }
                        if (pageNo == 1) {
                            recyclerView.setAdapter(adapter);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.setLoadMoreEnable(true);
                        if (items.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        recyclerView.setLoadMoreEnable(true);
                    }

                } else {
                    StringBuilder builder = new StringBuilder();
                    AppHelper.logAppendedObject(r.data, builder, "");
                    // A failed load-more rolls the page back so the next attempt asks for the same
                    // page; page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    recyclerView.setLoadMoreEnable(true);
                    // These four message codes open the login screen; other failure codes leave
                    // the screen as it is apart from the page rollback.
                    if (r.message.toString().equals("0000001") || r.message.toString().equals("0000002") || r.message.toString().equals("0000003") || r.message.toString().equals("0000004")) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }.start2();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_video_view, container, false);
        view.findViewById(R.id.new_dyvidenamic_S).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                startActivity(new Intent(getActivity(), SendTeachingVideoActivity.class));
            }
        });
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recyclddasdser_v);
        conditionView = (TextView) view.findViewById(R.id.tiaojian);
        publishButton = (FloatingActionButton) view.findViewById(R.id.new_dyvidenamic_S);


        adapter = new TeachingVideoFeedAdapter(getActivity(), items, handler);
        // The adapter's recording flag follows NewdynamicPresenter.showShielding being "2";
        // onResume applies the same rule again and also sets the publish button's visibility.
        if (NewdynamicPresenter.showShielding.equals("2")) {
            adapter.recording = true;
        } else {
            adapter.recording = false;
        }
        emptyView = (LinearLayout) view.findViewById(R.id.dynamic_shar_item_titless);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.titleVisible = true;
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page before fetching; loadVideos rolls it back if the
                // request fails.
                pageNo++;
                loadVideos();
            }
        });
        view.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转筛选界面
                Intent languageIntent = new Intent(getActivity(), TeacherViewLanguageActivity.class);
                getActivity().startActivity(languageIntent);
            }
        });
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        //////刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not after loading; the reload still starts from
                // page 1.
                swipeRefresh.setRefreshing(false);
                pageNo = 1;
                loadVideos();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These are updated on every scroll event, so the idle handler knows how many children
            // to scan.
            public int firstVisible;
            public int lastVisible;
            public int visibleCount;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Autoplay is decided only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // visibleCount is last minus first. For example, positions 3 to 5 give 2, so
                    // children 0 to 2 are scanned.
                    for (int i = 0; i <= visibleCount; i++) {
                        if(recyclerView.getChildAt(i)!=null) {
                            IjkVideoView videoView = recyclerView.getChildAt(i).findViewById(R.id.ijkview);
                            if (videoView != null) {

                                Rect rect = new Rect();
                                boolean localVisibleRect = videoView.getLocalVisibleRect(rect);
                                int height = videoView.getHeight();

                                AppLog.logError("_______autoPlayVideo________", rect.top + "_______" + rect.bottom + "__________________" + height + "_________" + localVisibleRect + "_____" + lastVisible + "__" + videoView.getTag(R.string.Aboutlearning).toString());
                                // Only a video whose visible rectangle covers its whole height
                                // (top 0, bottom equal to its height) is chosen. It becomes the
                                // fragment's current videoView and starts unless its tag is
                                // "GONE". The break then ends the scan, so at most one video
                                // autoplays per stop.
                                if (rect.top == 0 && rect.bottom == height) {
                                    TeacherVideoFragment.this.videoView = videoView;
                                    //如果不等于隐藏才播放
                                    if (!videoView.getTag(R.string.Aboutlearning).toString().equals("GONE")) {
                                        videoView.start();
                                    }
                                    break;
                                } else if (rect.top > 150) {
                                    videoView.release();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisible = TeacherVideoFragment.this.layoutManager.findFirstVisibleItemPosition();
                lastVisible = TeacherVideoFragment.this.layoutManager.findLastVisibleItemPosition();
                // Before the first scroll event, visibleCount stays 0, so only child 0 is checked.
                visibleCount = lastVisible - firstVisible;
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows leaving the window release their video unless it is fullscreen, so a
                // fullscreen video is not released when its row detaches.
                IjkVideoView videoView = view.findViewById(R.id.ijkview);
                if (videoView != null && !videoView.isFullScreen())
                    videoView.release();
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });
        pageNo = 1;
        loadVideos();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conditionChanged) {
            conditionChanged = false;
            if (StringUtils.isNotEmpty(conditionText)) {
                conditionView.setText(conditionText);
            } else {
                conditionView.setText(R.string.nolimit);
            }
            pageNo = 1;
            loadVideos();
        }

        if (NewdynamicPresenter.showShielding.equals("2")) {
            adapter.recording = true;
            publishButton.setVisibility(View.VISIBLE);
        } else {
            publishButton.setVisibility(View.GONE);
            adapter.recording = false;
        }
    }
}
