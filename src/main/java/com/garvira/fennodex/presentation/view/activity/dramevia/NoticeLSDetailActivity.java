/*
 * Plays a contest's video above a two-tab pager of rules and comments, and offers share, report
 * and save or unsave from a popup menu. onCreate reads the Intent extras, configures the player
 * and listeners, then starts LoadContestDetailTask. setupPager, a public static method that takes
 * the activity as self, builds the tabs. When detailJson has a non-empty videoUri, it also
 * attaches the controller and starts playback. detailJson and isFavorite are shared state:
 * setupPager reads detailJson and sets isFavorite, and showMorePopup reads both for its labels and
 * actions.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ParticipatingFragment;
import app.dramevia.ContestRulesFragment;
import app.dramevia.DrameViaDetailFragment;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.DismissDialogClickListener;
import app.dramevia.ui.LoadContestDetailTask;
import app.dramevia.ui.NoticeUnsaveConfirmListener;
import app.dramevia.ui.NoticeDetailMatchClickListener;
import app.dramevia.ui.NoticeDialogClickListener;
import app.dramevia.ui.NoticeFullScreenClickListener;
import app.dramevia.ui.NoticeMuteToggleListener;
import app.dramevia.ui.NoticePageChangeListener;
import app.dramevia.ui.SaveNoticeTask;
import app.dramevia.ui.StandardVideoController;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeLSDetailActivity extends BaseActivity {

    /**
     * onKeyDown intercepts back only while this equals 1; any other value leaves key handling to
     * the base class.
     */
    public int fullscreenState = 0;
    public static String defaultText = "";

    public IjkVideoView videoPlayer;
    public StandardVideoController videoController;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public DetailPagerAdapter pagerAdapter;
    public JSONObject detailJson;
    /**
     * These default to "", but onCreate overwrites videoId, commentId and secondClassCommentId
     * with whatever getStringExtra returns.
     */
    public String videoId = "", commentId = "", secondClassCommentId = "";
    /**
     * Passed as the "toId" extra of the report screen; starts empty.
     */
    public String targetUserId = "";
    /**
     * Starts false and is overwritten from detailJson in setupPager. It drives both the save/unsave
     * label and the action in the popup menu.
     */
    public boolean isFavorite = false;
    public String tag = "";

    public static JSONObject cachedDetail = null;

    public List<String> tabTitles = new ArrayList<String>();
    /**
     * Created with the activity so that setupPager and onKeyDown reach the same instances.
     * onKeyDown reads the comments fragment's reply views directly.
     */
    public DrameViaDetailFragment commentsFragment = new DrameViaDetailFragment();
    public ContestRulesFragment rulesFragment = new ContestRulesFragment();

    public NoticeLSDetailActivity() {
        new ParticipatingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_lsdetail);

        // getStringExtra returns null for a missing key rather than throwing, so these fields
        // become null, not "", when the extras are absent.
        videoId = getIntent().getStringExtra("id");
        try {
            commentId = getIntent().getStringExtra("commentId");
        }
        catch (NullPointerException e){}
        try {
            secondClassCommentId = getIntent().getStringExtra("secondClassCommentId");
        }
        catch (NullPointerException e){}
        try {
            tag=getIntent().getStringExtra("tag");
        }catch (NullPointerException e){

        }



        videoPlayer = (IjkVideoView) findViewById(R.id.ijkvies);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        videoController = new StandardVideoController(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Looping, caching, MediaCodec decoding, SurfaceView output and progress saving are
        // switched on here. The config reaches the player before any URL is set in setupPager.
        PlayerConfig baseConfig = new PlayerConfig();
        baseConfig.looping = true;
        baseConfig.enableCache = true;
        baseConfig.enableMediaCodec = true;
        baseConfig.usingSurfaceView = true;
        baseConfig.savingProgress = true;
        PlayerConfig playerConfig = new PlayerConfig(baseConfig);

        videoPlayer.setPlayerConfig(playerConfig);

        viewPager.addOnPageChangeListener(new NoticePageChangeListener(this));
        this.findViewById(R.id.my_more).setOnClickListener(new NoticeDialogClickListener(this));
        new LoadContestDetailTask(this).execute();
    }

    /**
     * Serves a fixed list of fragments and takes titles from the outer tabTitles by position.
     * setupPager supplies two fragments and two titles in the same order, so position 0 is Rules
     * and 1 is Comments.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public DetailPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond 2 return null. getCount keeps requests within the fragment list,
            // which setupPager fills with two entries.
            switch (position) {
                case 0:
                    return tabTitles.get(0);
                case 1:
                    return tabTitles.get(1);
                case 2:
                    return tabTitles.get(2);
            }
            return null;
        }
    }

    /**
     * Both fragments get the same arguments Bundle. The titles must be in tabTitles before
     * setupWithViewPager, because the TabLayout builds its tabs from getPageTitle during that
     * call.
     */
    public static void setupPager(final NoticeLSDetailActivity self, Bundle arguments, JSONObject contestDetail) {
        ArrayList fragments = new ArrayList<>();
        self.rulesFragment.setArguments(arguments);
        fragments.add(self.rulesFragment);
        self.commentsFragment.setArguments(arguments);
        fragments.add(self.commentsFragment);

        // Set up page view
        self.tabTitles.add(self.getString(R.string.Rules));
        self.tabTitles.add(self.getString(R.string.Commentsss));

        // DetailPagerAdapter is an inner class that reads self's tabTitles, so it is created
        // through the activity instance.
        self.pagerAdapter = self.new DetailPagerAdapter(self.getSupportFragmentManager(), fragments);
        self.viewPager.setAdapter(self.pagerAdapter);
        self.tabLayout.setupWithViewPager(self.viewPager);


        self.findViewById(R.id.Entries).setOnClickListener(new NoticeDetailMatchClickListener(self));

        try {
            // If videoUri or isFavorite is missing, the JSONException skips all player setup and
            // leaves isFavorite at its previous value. The switch to the comments tab at the end
            // still runs.
            String videoUrl = self.detailJson.getString("videoUri");
            self.isFavorite = self.detailJson.getBoolean("isFavorite");

            if (StringUtils.isNotEmpty(videoUrl)) {

                self.videoPlayer.setUrl(videoUrl);
                // The title is period, a space, then languageName from contestDetail; for example,
                // "S2" and "English" give "S2 English".
                self.videoPlayer.setTitle(contestDetail.getString("period") + " " + contestDetail.getString("languageName"));
                String videoCover = self.detailJson.getString("videoCover");
                Glide.with(self).load(videoCover).into(self.videoController.getThumb());

                self.videoController.setFullscreenVisibility(true);
                // The play button's selected state is the inverse of the shared MuteState.muted
                // flag, so it matches the current mute setting when the screen opens.
                self.videoController.setOnplayButtonSelect(!MuteState.muted);
                self.videoController.setFullsetOncLiner(new NoticeMuteToggleListener(self));

                self.videoController.setOnfullScreenButtonOncliner(new NoticeFullScreenClickListener(self));

                self.videoPlayer.setVideoController(self.videoController);
                self.videoPlayer.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Opens on the Comments tab, index 1.
        self.viewPager.setCurrentItem(1);
    }


    /**
     * Builds a popup with share, report and save or unsave rows, hiding the other rows of the
     * shared layout, and shows it under v. Each row's click acts and then dismisses the popup.
     */
    public void showMorePopup(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppHelper.setViewAndChildVisibility(
                AppHelper.setPopupBackgroundAndVisibility(popupWindow, contentView, R.id.essayontextcivity_view_three, View.GONE,
                        R.id.essayontextcivity_view_two),
                View.GONE, contentView, R.id.essayontextcivity_view_four, View.GONE);
        AppHelper.setTwoChildVisibilities(contentView,R.id.mycontext_set,View.GONE,R.id.essayontextcivity_view_one,View.GONE);
        TextView mycontext = (TextView) contentView.findViewById(R.id.mycontext_feedback);
        mycontext.setText(R.string.share);

        TextView more_essay = (TextView) contentView.findViewById(R.id.more_essay);
        AppHelper.setTextAndChildVisibility(more_essay,R.string.delete,contentView,R.id.more_essay,View.GONE);

        contentView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sharing runs only once detailJson is loaded. A missing id, subject or avatar
                    // skips the share, but the popup still closes.
                    if (detailJson != null) {
                        shareContentWithImage(detailJson.getString("id").toString(),detailJson.getString("subject"),"",detailJson.getString("avatar"),"dramevia");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();// 分享
                }
                popupWindow.dismiss();
            }
        });
        View reportRow = contentView.findViewById(R.id.essayontextcivity_view_fousssr_report);
        AppHelper.setViewAndChildVisibility(reportRow,View.VISIBLE,contentView,R.id.more_essay_four_report,View.VISIBLE);
        contentView.findViewById(R.id.more_essay_four_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoticeLSDetailActivity.this, DynamicReportActivity.class);
                // Only targetUserId and videoId come from this screen; every other extra is a
                // fixed value.
                intent.putExtra("toId", targetUserId);
                intent.putExtra("auditObjectType", "90");    //審核項目類別
                intent.putExtra("firstId", videoId); //第一id
                intent.putExtra("secondId", "");//第二id
                intent.putExtra("thirdId", "");//第三id
                intent.putExtra("text", "");
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        TextView saveText = (TextView) contentView.findViewById(R.id.more_essay_foussssr);
        // The label reflects isFavorite when the popup opens. Each call rebuilds the popup and
        // re-reads the flag.
        if (isFavorite) {
            saveText.setText(R.string.Unsave);
        } else {
            saveText.setText(R.string.collection);
        }


        contentView.findViewById(R.id.more_essay_foussssr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaving asks for confirmation in a dialog whose buttons are handled by
                // DismissDialogClickListener and NoticeUnsaveConfirmListener. Saving starts
                // SaveNoticeTask straight away with videoId and "langShow".
                if (isFavorite) {
                    String text = getString(R.string.Suretounsavethispost);
                    final AlertDialog dialog = new AlertDialog.Builder(NoticeLSDetailActivity.this).create();
                    dialog.setCanceledOnTouchOutside(false);
                    // show() precedes setting the window content because an AlertDialog installs
                    // its own content on first show.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    TextView content = (TextView) window.findViewById(R.id.alerdialg_text);
                    content.setText(text);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogClickListener(NoticeLSDetailActivity.this,dialog));
                    window.findViewById(R.id.queren).setOnClickListener(new NoticeUnsaveConfirmListener(NoticeLSDetailActivity.this,dialog));
                } else {
                    new SaveNoticeTask(NoticeLSDetailActivity.this,videoId,"langShow").execute();//收藏
                }
                popupWindow.dismiss();
            }
        });
        // Focus must be set before showAsDropDown, since PopupWindow applies a focusability change
        // only on the next show or update. A focusable popup receives key events such as back.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the activity's resources, which already hold the new
        // configuration at this point. Both branches only log.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 加入横屏要处理的代码
            AppLog.logError("_______onConfigurationChanged________", "______________加入横屏要处理的代码________________");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //加入竖屏要处理的代码
            AppLog.logError("_______onConfigurationChanged________", "______________加入竖屏要处理的代码________________");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also runs right after onCreate, before setupPager may have set a URL. start is called
        // only when the player is not already playing, so returning after onPause resumes
        // playback.
        if (videoPlayer != null) {
            if (!videoPlayer.isPlaying())
                videoPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is being destroyed.
        videoPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fullscreenState == 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                System.out.println("按下了back键   onKeyDown()");
                boolean handled = true;
                DrameViaDetailFragment fragment = commentsFragment;
                LinearLayout replyLayout = fragment.commentBottomLayout;
                // Close the open reply input first; otherwise leave the screen
                if (replyLayout != null && replyLayout.getVisibility() == View.VISIBLE) {
                    // Restores the bottom buttons and the relative view, hides the reply box, and
                    // reloads the comments. The key is then consumed by returning true.
                    fragment.commentBottomButtonLayout.setVisibility(View.VISIBLE);
                    fragment.relativeView.setVisibility(View.VISIBLE);
                    fragment.commentBottomLayout.setVisibility(View.GONE);
                    fragment.loadComments();
                } else {
                    handled = false;
                }
                if (!handled) {
                    // With the reply box closed, the activity finishes here and the method returns
                    // false.
                    this.finish();
                }
                return handled;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // The player's handleBackPress gets the first chance; the default back handling runs only
        // when it returns false.
        if (!videoPlayer.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
