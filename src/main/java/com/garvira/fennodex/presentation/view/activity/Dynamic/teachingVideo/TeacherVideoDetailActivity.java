/*
 * Shows one teaching video's detail page and the actions on it. onCreate binds the layout to a
 * TeacherVideoPresenter and asks it to load the video named by the "id" extra. The click handlers
 * then read the presenter's videoData JSON to follow, like, favorite, comment, share or open
 * related screens. Network work goes to task objects that are given the presenter, so their
 * results flow back through it rather than through this class. Playback is released on pause and
 * whenever scrolling leaves a player detached.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.databinding.ProfileBinding;
import app.home.dynamic.TeacherVideoPresenter;
import app.home.dynamic.TeacherVideoCommentSendTask;
import app.home.dynamic.TeacherVideoLikeTask;
import app.home.dynamic.FavoriteToggleClickListener;
import app.home.dynamic.MemberFollowTask;
import app.home.dynamic.ShareClickListener;
import app.media.files.StringUtils;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.fennodex.core.AppUtils2;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

import org.json.JSONException;

public class TeacherVideoDetailActivity extends BaseActivity<TeacherVideoPresenter,ProfileBinding> {
    /**
     * Static, so every instance shares it. Only a false value causes a reload in onResume, and
     * that reload sets it back to true; another screen sets it to false to ask for fresh data.
     */
    public static boolean refreshOnResume = true;
    /**
     * Video id taken from the launching intent. It is reused for reloads, the comment list and
     * sharing.
     */
    public String id = "";

     /**
      * Two message codes are handled and any other is ignored. 555555 flags the fragment's list as
      * changed, then returns to MainActivity with CLEAR_TOP, which finishes the activities stacked
      * above it. 3254435 opens the translate dialog with msg.obj's text.
      */
     public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 555555:
                    TeacherVideoFragment.conditionChanged = true;
                    startActivity(new Intent(TeacherVideoDetailActivity.this, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case 3254435:
                    // msg.obj must be non-null for this code, since toString is called on it.
                    showTranslateDialog(false, msg.obj.toString());
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding so that setProfileModel receives a non-null
        // model.
        viewModel = new TeacherVideoPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_video_detail);
        getBinding().setProfileModel(getViewModel());
        id = getIntent().getStringExtra("id");
        setTitle(R.string.TeachingVideo);
        // The presenter fills videoData from this load. The handlers below read videoData, so they
        // depend on this load having finished.
        getViewModel().loadDetail(id);
        // Runs on every vertical scroll and releases any player that is no longer attached to the
        // window. The presenter's videoView is also set to null after release, so it is not
        // released twice and a new one can be created later.
        getBinding().scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int top) {
                if (getViewModel().videoView != null) {
                    if (!com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView.isAttached(getViewModel().videoView)) {
                        getViewModel().videoView.release();
                        getViewModel().videoView=null;
                    }
                }
                if (!com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView.isAttached(getBinding().videoPlayer)) {
                    getBinding().videoPlayer.release();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the soft keyboard on the comment box.
     */
    public void Comments(View v) {
        AppUtils2.showKeyboard(getBinding().commentEdit);
    }


    /**
     * Cancel only dismisses the dialog. Confirm starts a MemberFollowTask with false and changes
     * the follow button's background at once, before the task's result arrives.
     */
    public void showUnfollowDialog(String title) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(TeacherVideoDetailActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        alerdialg_text.setText(title);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberFollowTask(getViewModel(), false).execute();
                getBinding().followButton.setVisibility(View.VISIBLE);
                getBinding().followButton.setBackgroundResource(R.drawable.yiuganzhusfs);
                dialog.dismiss();
            }
        });

    }
    /**
     * Drops a menu below the tapped view with share and favorite entries. The favorite label
     * follows videoData's "isFavorites" flag. If that key is missing, the JSONException leaves the
     * layout's default label, and the listener is still attached. The popup is passed to the
     * favorite listener along with the presenter.
     */
    public void OnDelete(View v) {

        LayoutInflater layoutInflater = (LayoutInflater) getViewModel().activity.getSystemService(getViewModel().activity.LAYOUT_INFLATER_SERVICE);
        //这个是你弹出来的 pop up window的layout
        View view = layoutInflater.inflate(R.layout.teachview_dialog_layout, null);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.mycontext_set).setOnClickListener(new ShareClickListener(getViewModel()));
        try {
            if (getViewModel().videoData.getBoolean("isFavorites"))
                ((TextView) view.findViewById(R.id.mycontext_feedback)).setText(R.string.Unsave);
            else
                ((TextView) view.findViewById(R.id.mycontext_feedback)).setText(R.string.collection);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.mycontext_feedback).setOnClickListener(new FavoriteToggleClickListener(getViewModel(), pop));
        //可以让我们的pop window点击其他地方就消失
        pop.setFocusable(true);
        pop.showAsDropDown(v);
    }

    public void OnFYoayue(View v) {

        Intent intent = new Intent(TeacherVideoDetailActivity.this, UserTableActivity.class);
        try {
            intent.putExtra("nickname", getViewModel().videoData.getString("nickname"));
            intent.putExtra("mid", getViewModel().videoData.getString("memberId"));
            intent.putExtra("avatar", getViewModel().videoData.getString("avatar"));
            // Reached only if the three getString calls above succeed, because getString throws on
            // a missing key.
            showNotice(getViewModel().videoData.getString("memberId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A likeShip of 0 follows in a single tap. Any other value asks for confirmation before
     * unfollowing.
     */
    public void OnFollow(View v) {
        try {


            if (getViewModel().videoData.getInt("likeShip") == 0) {
                new MemberFollowTask(getViewModel(), true).execute();
            } else {
                showUnfollowDialog(getString(R.string.Suretounfollow));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full comment list for the same video id.
     */
    public void OnMoreComment(View v) {
        startActivity(new Intent(this, TeachViewDialogCommndActivity.class).putExtra("id", id));
    }


    /**
     * Opens the home page of the video's owner, keyed by memberId.
     */
    public void OnUsercenter(View v) {
        try {
            startActivity(new Intent(this, TeacherHomeActivity.class).putExtra("id", getViewModel().videoData.getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty text sends nothing; otherwise the text goes to a TeacherVideoCommentSendTask with the
     * presenter.
     */
    public void Submit(View v) {
        String commnetText = getBinding().commentEdit.getText().toString();
        if (StringUtils.isNotEmpty(commnetText)) {
            new TeacherVideoCommentSendTask(getViewModel(), commnetText).execute();
        }
    }

    /**
     * Releases the shared VideoPlayerManager instance, so playback stops when this screen leaves
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();


        // 释放视频
        VideoPlayerManager.getInstance().release();

    }

    /**
     * Reloads only when another screen has cleared refreshOnResume. The flag is reset first, so
     * one request causes exactly one reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!refreshOnResume) {
            refreshOnResume = true;
            getViewModel().loadDetail(id);
        }

    }

    /**
     * Toggles the like. When "liked" is true it sends false (unlike), otherwise true. It uses the
     * JSON's own "id", not the intent's id.
     */
    public void onPraise(View v) {
        try {
            if (getViewModel().videoData.getBoolean("liked")) {
                new TeacherVideoLikeTask(getViewModel(), false, getViewModel().videoData.getString("id")).execute();
            } else {
                new TeacherVideoLikeTask(getViewModel(), true, getViewModel().videoData.getString("id")).execute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early while the detail is still unloaded. Otherwise it shares the subject, content
     * and avatar under the type "teachingVideo".
     */
    public void onShares(View v) {
        if (getViewModel().videoData == null) {
            return;
        }
        try {
            shareContentWithImage(id, getViewModel().videoData.getString("subject").toString(), getViewModel().videoData.getString("content").toString(), getViewModel().videoData.getString("avatar"), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the topic screen for this video as type "teachingVideo". If any of the three keys is
     * missing, nothing is started.
     */
    public void onTopChat(View v) {

        Intent intent1 = new Intent(this, TopicActivity.class);
        try {
            intent1.putExtra("id", getViewModel().videoData.getString("id").toString());
            intent1.putExtra("nickname", getViewModel().videoData.getString("nickname").toString());
            intent1.putExtra("avatar", getViewModel().videoData.getString("avatar").toString());
            intent1.putExtra("type", "teachingVideo");
            startActivity(intent1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
