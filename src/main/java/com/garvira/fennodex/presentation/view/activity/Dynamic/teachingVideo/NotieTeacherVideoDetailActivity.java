/*
 * Shows one teaching video with its comment answers, and passes loading and user actions to the
 * CommentAnswerTask view model. onCreate reads the "id" and "mid" extras and loads the detail.
 * Scrolling stops inline players that are not fullscreen, and a drag that reaches the bottom of
 * the scroll content requests the next answer page. The button handlers read the JSON videoDetail
 * held by the view model and start like, follow, comment and favourite tasks. messageHandler acts
 * on coded messages, one of which scrolls to a chosen answer using the adapter's row heights.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.util.CommonUtils;
import app.media.files.StringUtils;
import app.databinding.MediaDetailLayoutBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;
import app.home.dynamic.CommentSendTask;
import app.home.dynamic.FollowMemberTask;
import app.home.dynamic.NoticeTeacherVideoLikeTask;
import app.home.dynamic.TeachingVideoClickListener;
import app.home.dynamic.FavoriteClickListener;
import app.home.dynamic.CommentAnswerTask;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import java.util.List;

import org.json.JSONException;

public class NotieTeacherVideoDetailActivity extends BaseActivity<CommentAnswerTask, MediaDetailLayoutBinding> {
    /**
     * 需要判断是否要刷新页面 或者 直接刷新页面
     */
    public static boolean needRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The view model is created before the binding so that setViewModel on the next lines
        // receives a non-null object.
        viewModel = new CommentAnswerTask(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notie_teacher_video_detail);
        getBinding().setViewModel(getViewModel());
        // mediaId is passed to loadDetail here and in onResume; the message with code 54546
        // empties it, so any later reload passes an empty mediaId.
        videoId = getIntent().getStringExtra("id");
        mediaId = getIntent().getStringExtra("mid");
        AppLog.logError("____midmid______", mediaId);
        setTitle(R.string.TeachingVideo);
        getViewModel().loadDetail(videoId, mediaId);
        // Any vertical scroll releases both the view model's player, whose reference is also
        // dropped, and the layout's own player. A player in fullscreen is left running so that
        // scrolling cannot stop it.
        getBinding().scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int value) {
                if (getViewModel().videoView != null) {
                    if (!IjkVideoView.isFullScreen(getViewModel().videoView)) {
                        getViewModel().videoView.release();
                        getViewModel().videoView = null;
                    }
                }
                if (!IjkVideoView.isFullScreen(getBinding().videoView)) {
                    getBinding().videoView.release();
                }

            }
        });

        // Pages through answers. pageRequested is reset on every ACTION_DOWN, so each drag gesture
        // asks for at most one more page. For example, with content 2000 px tall and a view 800 px
        // tall, the request fires when scrollY reaches 1200. Returning false lets the ScrollView
        // still handle the touch itself.
        getBinding().scrollView.setOnTouchListener(new View.OnTouchListener() {
            private boolean pageRequested;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pageRequested = false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int scrollY = v.getScrollY();
                    int height = v.getHeight();
                    int scrollViewMeasuredHeight = getBinding().scrollView.getChildAt(0).getMeasuredHeight();
                    if (scrollY == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollY);
                    }
                    if ((scrollY + height) == scrollViewMeasuredHeight && !pageRequested) {
                        pageRequested = true;
                        // pageNo is raised before the request, so the first bottom reach after
                        // loading asks for the page after the current one.
                        getViewModel().pageNo++;
                                getViewModel().loadAnswerPage(getViewModel().pageNo + "", getViewModel().pageSize + "");

                    }
                }
                return false;
            }
        });

    }

    /**
     * Does nothing until the detail has loaded. A missing "content" or "videoCover" key only
     * prints the exception, and nothing is shared.
     */
    public void onShares(View view) {
        if (getViewModel().videoDetail == null) {
            return;
        }
        try {
            shareContentWithImage(videoId, getString(R.string.TeachingVideo), getViewModel().videoDetail.getString("content").toString(), getViewModel().videoDetail.getString("videoCover"), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String videoId = "";
    public String mediaId = "";

    @Override
    public void onPause() {
        super.onPause();
        // Releasing the shared player singleton stops playback whenever this screen leaves the
        // foreground.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        //////////////首次加载就没有值为true  在加载就刷新页面
        if (!needRefresh) {
            needRefresh = true;
            getViewModel().loadDetail(videoId, mediaId);
        }
    }

    /**
     * Empty input is ignored; otherwise the text goes to CommentSendTask, which uses the view
     * model.
     */
    public void Submit(View view) {
        String str = getBinding().commentInput.getText().toString();
        if (StringUtils.isNotEmpty(str)) {
            new CommentSendTask(getViewModel(), str).start();
        }
    }

    public void Comments(View view) {
        AppUtils2.showKeyboard(getBinding().commentInput);
    }

    /**
     * Sends the opposite of the current "liked" value: true to like an unliked video, false to
     * unlike a liked one.
     */
    public void onPraise(View v) {
        try {
            if (getViewModel().videoDetail.getBoolean("liked")) {
                new NoticeTeacherVideoLikeTask(getViewModel(), false, getViewModel().videoDetail.getString("id")).start();
            } else {
                new NoticeTeacherVideoLikeTask(getViewModel(), true, getViewModel().videoDetail.getString("id")).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void OnUsercenter(View v) {
        try {
            // Opens the author's teacher home, keyed by the detail's memberId.
            startActivity(new Intent(this, TeacherHomeActivity.class).putExtra("id", getViewModel().videoDetail.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a popup menu anchored below the tapped view, with a video action item and a favourite
     * item. The favourite item's label depends on "isFavorites".
     */
    public void OnDelete(View view) {
        CommentAnswerTask presenter = getViewModel();
        View popupView = ((LayoutInflater) presenter.activity.getSystemService("layout_inflater"))
                .inflate(R.layout.teachview_dialog_layout, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.findViewById(R.id.mycontext_set).setOnClickListener(new TeachingVideoClickListener(presenter));
        try {
            // the favourite entry toggles between save and unsave
            if (presenter.videoDetail.getBoolean("isFavorites")) {
                ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.Unsave);
            } else {
                ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.collection);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new FavoriteClickListener(presenter, popupWindow));
        // The background drawable set above and the focusable flag let the popup close on an
        // outside tap or the back key.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
    }

    public void OnFollow(View view) {
        try {
            // A likeShip of 0 starts a follow (true); any other value starts an unfollow (false).
            if (getViewModel().videoDetail.getInt("likeShip") == 0) {
                new FollowMemberTask(getViewModel(), true).start();
            } else {
                new FollowMemberTask(getViewModel(), false).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on msg.what, and codes that are not listed are ignored.
     */
    public Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3254435:
                    // For this code, msg.obj must be non-null because its text is shown in the
                    // translate dialog.
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 54546:
                    // The scroll offset is the sum of answer row heights. If answerIndex > 0 and
                    // there are at least two heights, it starts from heights[1], then adds
                    // heights[0..answerIndex-1]. For example, heights [100,150,120] with
                    // answerIndex 2 gives 150+100+150 = 400. The target y is then the header
                    // height plus 400.
                    List<Integer> li = getViewModel().answerAdapter.heights;
                    int sum = 0;
                    if (getViewModel().answerIndex > 0) {
                        if (li.size() > 1) {
                            sum = li.get(1);

                        }
                    }

                    for (int i = 0; i < getViewModel().answerIndex; i++) {
                        sum = sum + li.get(i);
                    }
                    mediaId = "";
                    int padding = CommonUtils.dpToPx(0.0f);
                    StringUtils.scrollTo(0, padding + getBinding().headerLayout.getHeight() + sum, getBinding().scrollView);
                    getBinding().commentList.setSelection(getViewModel().answerIndex);
                    break;
                case 555555:
                    // Marks the fragment's condition as changed, then brings MainActivity forward
                    // with FLAG_ACTIVITY_CLEAR_TOP. If MainActivity already exists in the task,
                    // the activities above it are finished.
                    TeacherVideoFragment.conditionChanged = true;
                    startActivity(new Intent(NotieTeacherVideoDetailActivity.this, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    break;

            }
        }
    };

}
