/*
 * Runs a contest detail screen with a video player on top and a tabbed pager of rules and comments
 * below. onCreate reads intent extras, configures the player, wires the pager and more button, and
 * starts LoadContestDetailTask2. bindDetail is static and reads activity.detailJson, so that field
 * must be set first; it builds the pager, starts an entry-count load, sets up video and records
 * the favorite flag. updateCounts mirrors like, share and comment state into three fragment
 * instances, and showMorePopup builds a share, report and save menu whose label depends on
 * favorite.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.DetailDialogDismissListener;
import app.dramevia.ui.DetailUnsaveConfirmListener;
import app.dramevia.ui.DetailSaveTask;
import app.dramevia.ui.FullScreenClickListener;
import app.dramevia.ui.LoadContestDetailTask2;
import app.dramevia.ui.LoadEntryCountTask;
import app.dramevia.ui.MuteToggleListener;
import app.dramevia.ui.OpenAllMatchClickListener;
import app.dramevia.ui.PageChangeListener;
import app.dramevia.ui.ShowDialogClickListener;
import app.dramevia.ui.StandardVideoController;
import app.dramevia.ContestRulesFragment;
import app.dramevia.DrameViaCommentFragment;
import app.dramevia.ParticipatingFragment;
import app.dramevia.listeners.media.MuteState;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LSDetailActivity extends BaseActivity {

    public ViewPager viewPager;
    public JSONObject detailJson;
    public TabLayout tabLayout;
    public LSDetailPagerAdapter pagerAdapter;
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen; onCreate resets it to null each
     * time.
     */
    public static JSONObject cachedDetail;
    public static String cachedLabel = "";
    /**
     * The three fragments are created when the activity is constructed; only rules and comments
     * are placed in the pager by bindDetail, yet updateCounts writes to all three.
     */
    public DrameViaCommentFragment commentsFragment = new DrameViaCommentFragment();
    public ContestRulesFragment rulesFragment = new ContestRulesFragment();
    public ParticipatingFragment detailFragment = new ParticipatingFragment();
    /**
     * Starts as an empty string but is replaced by the "id" extra, which is null when the intent
     * lacks it.
     */
    public String postId = "";
    /**
     * Only the value 1 changes back-key handling in onKeyDown; nothing in this class assigns it.
     */
    public int pageMode = 0;
    public String commentId = "";
    public String secondClassCommentId = "";
    public String toUserId = "";
    public IjkVideoView videoPlayer;
    public StandardVideoController videoController;
    /**
     * Set from detailJson's isFavorite in bindDetail; decides both the menu label and which action
     * the save row takes.
     */
    public boolean favorite =  false;
    public String tag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsdetail);
        postId = this.getIntent().getStringExtra("id");
        try {
            // Like postId, each of these fields becomes null when its extra is missing, replacing
            // the empty default.
            commentId = this.getIntent().getStringExtra("commentId");
        } catch (NullPointerException e) {
        }
        try {
            secondClassCommentId = this.getIntent().getStringExtra("secondClassCommentId");
        }catch (NullPointerException e){

        }
        try {
            tag= this.getIntent().getStringExtra("tag");
        }catch (NullPointerException e){
        }

        // Cleared so a detail cached by an earlier instance is not seen by this one.
        cachedDetail = null;
        videoPlayer = (IjkVideoView) this.findViewById(R.id.ijkvies);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        videoController = new StandardVideoController(this);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        // Options are set on a first PlayerConfig built with a null builder, and that object is
        // then passed to a second PlayerConfig constructor, which is the one given to the player.
        PlayerConfig configSource = new PlayerConfig((PlayerConfig.PlayerConfigBuilder) null);
        configSource.enableCache = true;
        configSource.autoPlay = true;
        configSource.enableMediaCodec = true;
        configSource.gestureEnabled = true;
        configSource.autoRotate = true;
        PlayerConfig playerConfig = new PlayerConfig(configSource);
        videoPlayer.setPlayerConfig(playerConfig);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        findViewById(R.id.my_more).setOnClickListener(new ShowDialogClickListener(this));
        // Started last, after the player, pager listener and more button are in place.
        new LoadContestDetailTask2(this).execute();

    }
  //同步三个页面的点赞状态，以及点赞、分享、评论的个数
    public void updateCounts(boolean liked, int praisCount, int shareCount, int commentsCount) {
       {
            // The three blocks each do the same steps for one fragment: like icon, counts in that
            // fragment's JSON, then the three count text views. Their root view and JSON field
            // names differ: rootView/videoJson, contentView/videoInfo and rootView/video.
            DrameViaCommentFragment fragment = commentsFragment;
            if (liked) {
                ((ImageView) fragment.rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
            } else {
                ((ImageView) fragment.rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
            }
            try {
                fragment.videoJson.put("liked", liked);
                fragment.videoJson.put("likeCount", praisCount);
                fragment.videoJson.put("shareCount", shareCount);
                fragment.videoJson.put("commentCount", commentsCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each count goes through AppHelper with an empty string as its second argument.
            AppHelper.setTextFromIntAndString(praisCount, "", (TextView) fragment.rootView.findViewById(R.id.text_preaise_count));
            AppHelper.setTextFromIntAndString(shareCount, "", (TextView) fragment.rootView.findViewById(R.id.text_share_count));
            AppHelper.setTextFromIntAndString(commentsCount, "", (TextView) fragment.rootView.findViewById(R.id.text_comment_count));
        }
        {
            ContestRulesFragment fragment = rulesFragment;
            AppLog.logError("______setTextViewsetTextView____", praisCount + "_______" + shareCount + "__________" + commentsCount);
            if (liked) {
                ((ImageView) fragment.contentView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
            } else {
                ((ImageView) fragment.contentView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
            }
            try {
                fragment.videoInfo.put("liked", liked);
                fragment.videoInfo.put("likeCount", praisCount);
                fragment.videoInfo.put("shareCount", shareCount);
                fragment.videoInfo.put("commentCount", commentsCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.setTextFromIntAndString(praisCount, "", (TextView) fragment.contentView.findViewById(R.id.text_preaise_count));
            AppHelper.setTextFromIntAndString(shareCount, "", (TextView) fragment.contentView.findViewById(R.id.text_share_count));
            AppHelper.setTextFromIntAndString(commentsCount, "", (TextView) fragment.contentView.findViewById(R.id.text_comment_count));
        }
        {
            ParticipatingFragment fragment = detailFragment;
            AppLog.logError("______setTextViewsetTextView____", praisCount + "_______" + shareCount + "__________" + commentsCount);
            // Only this fragment's icon lookup is wrapped, so a NullPointerException here skips
            // the icon but still runs the JSON and text updates below.
            try {
                if (liked) {
                    ((ImageView) fragment.rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.praise_on);
                } else {
                    ((ImageView) fragment.rootView.findViewById(R.id.rules_praaise)).setImageResource(R.drawable.dianzanaa);
                }
            } catch (NullPointerException e) {
            }
            try {
                fragment.video.put("liked", liked);
                fragment.video.put("likeCount", praisCount);
                fragment.video.put("shareCount", shareCount);
                fragment.video.put("commentCount", commentsCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.setTextFromIntAndString(praisCount, "", (TextView) fragment.rootView.findViewById(R.id.text_preaise_count));
            AppHelper.setTextFromIntAndString(shareCount, "", (TextView) fragment.rootView.findViewById(R.id.text_share_count));
            AppHelper.setTextFromIntAndString(commentsCount, "", (TextView) fragment.rootView.findViewById(R.id.text_comment_count));
        }
    }

    /**
     * Rules is added at index 0 and comments at index 1, and titles are appended in the same
     * order, so getPageTitle(position) returns the title of the fragment at that position. Both
     * fragments get the same extras bundle as arguments.
     */
    public static void bindDetail(LSDetailActivity activity, Bundle extras, JSONObject jsonObject) {
        List<Fragment> fragments = new ArrayList<>();
        activity.rulesFragment.setArguments(extras);
        fragments.add(activity.rulesFragment);
        activity.commentsFragment.setArguments(extras);
        fragments.add(activity.commentsFragment);
        activity.tabTitles.add(activity.getString(R.string.Rules));
        activity.tabTitles.add(activity.getString(R.string.Commentsss));
        // LSDetailPagerAdapter is an inner class, so it needs an enclosing activity for the
        // tabTitles it reads.
        activity.pagerAdapter = activity.new LSDetailPagerAdapter(activity.getSupportFragmentManager(), fragments);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        activity.tabLayout.setupWithViewPager(activity.viewPager);


        try {
            // A missing id, languageId or period throws JSONException, which skips only the
            // entry-count load; the Entries listener and the video setup below still run.
            String id = activity.detailJson.getString("id").toString();
            String languageId = activity.detailJson.getString("languageId").toString();
            String period = activity.detailJson.getString("period").toString();
            new LoadEntryCountTask(activity,id,languageId,period,"updateFirst").execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.findViewById(R.id.Entries).setOnClickListener(new OpenAllMatchClickListener(activity));
        // A missing videoUri or isFavorite skips the whole video setup, and favorite keeps its
        // previous value (false by default).
        try
        {
              String videoUri= activity.detailJson.getString("videoUri");
             activity.favorite = activity.detailJson.getBoolean("isFavorite");
            // An empty videoUri leaves the player without a URL or controller, but favorite has
            // already been updated from isFavorite.
            if(StringUtils.isNotEmpty(videoUri))
            {
                activity.videoPlayer.setUrl(videoUri);
                // The title comes from the jsonObject argument rather than detailJson: period "2"
                // and languageName "English" give "2 English".
                activity.videoPlayer.setTitle(jsonObject.getString("period")+" "+jsonObject.getString("languageName"));
                // A missing videoCover throws here after the URL and title are set, so the
                // controller is never attached and start is skipped.
                String videoCover = activity.detailJson.getString("videoCover");
                Glide.
                        with(activity).
                        load(videoCover).
                        into(activity.videoController.getThumb());
                activity.videoController.setFullscreenVisibility(true);
                // The play button's selected state is the inverse of the static MuteState.muted
                // flag, so it follows the mute state shared across screens.
                activity.videoController.setOnplayButtonSelect(!MuteState.muted);
                activity.videoController.setFullsetOncLiner(new MuteToggleListener(activity));
                activity.videoController.setOnfullScreenButtonOncliner(new FullScreenClickListener(activity));
                // The controller is attached only after its thumbnail, buttons and listeners are
                // configured, and before playback starts.
                activity.videoPlayer.setVideoController(activity.videoController);

                activity.videoPlayer.start();
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Runs even when the JSON blocks above failed, opening the pager on the comments tab at
        // index 1.
        activity.viewPager.setCurrentItem(1);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released after the superclass teardown.
        videoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when not already playing, so a resume after onPause continues playback.
        if (videoPlayer != null && !videoPlayer.isPlaying())
            videoPlayer.start();
    }
    @Override
    public void onBackPressed() {
        // The player gets the first chance at the back press; the activity's default handling runs
        // only when the player reports it did not handle it.
        if (!videoPlayer.handleBackPress()) {
            super.onBackPressed();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Neither orientation branch does anything beyond logging.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            AppLog.logError("_______onConfigurationChanged________", "______________加入横屏要处理的代码________________");
        }else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            AppLog.logError("_______onConfigurationChanged________", "______________加入竖屏要处理的代码________________");
        }
    }


   public class LSDetailPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public LSDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions 0 to 2 map to tabTitles; any other position yields null. With the two
            // fragments bindDetail supplies, getCount is 2, so only 0 and 1 are requested.
            switch (position) {
                case 2:
                    return tabTitles.get(2);
                case 1:
                    return tabTitles.get(1);
                case 0:
                    return tabTitles.get(0);
            }
            return null;
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance held in the list, so the pager shows the same fragment objects
            // that updateCounts and onKeyDown read.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Outside pageMode 1 every key, back included, gets the default handling.
        if(pageMode==1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                System.out.println("按下了back键   onKeyDown()");
                boolean handled = true;
                DrameViaCommentFragment fragment = commentsFragment;
                LinearLayout replyLayout = fragment.commentLayout;
                // 回复面板打开时先关闭面板，否则退出页面
                if (replyLayout != null && replyLayout.getVisibility() == View.VISIBLE) {
                    fragment.relaviete_views.setVisibility(View.VISIBLE);
                    fragment.commen_frame_bottn_views.setVisibility(View.VISIBLE);
                    fragment.commentLayout.setVisibility(View.GONE);
                    fragment.loadPage();
                } else {
                    handled = false;
                }
                // When no panel was open the activity finishes itself and the method returns false
                // instead of deferring to the superclass.
                if (!handled) {
                    finish();
                }
                return handled;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }else {
            return super.onKeyDown(keyCode, event);
        }



    }

    /**
     * Inflates a shared dialog layout, hides the rows this screen does not use, relabels the
     * feedback row as share, shows the report row and sets the save row's label, then anchors the
     * popup below the given view.
     */
    public void showMorePopup(View view)
    {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The AppHelper calls here and on the next line are handed View.GONE for the rows of this
        // layout that this screen leaves out.
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, layout, R.id.essayontextcivity_view_three, View.GONE,R.id.essayontextcivity_view_two),View.GONE,layout, R.id.essayontextcivity_view_four,View.GONE);
        AppHelper.setTwoChildVisibilities(layout,R.id.mycontext_set,View.GONE,R.id.essayontextcivity_view_one,View.GONE);
        ((TextView)layout.findViewById(R.id.mycontext_feedback)).setText(R.string.share);
        AppHelper.setTextAndChildVisibility((TextView) layout.findViewById(R.id.more_essay), R.string.delete,layout, R.id.more_essay,View.GONE);
        layout.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sharing happens only once detailJson is loaded; the popup is dismissed
                    // either way, and a missing id, subject or avatar only logs the exception.
                    if (detailJson != null) {
                        shareContentWithImage(detailJson.getString("id").toString(),detailJson.getString("subject"),"",detailJson.getString("avatar"),"dramevia");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                popupWindow.dismiss();
            }
        });
        AppHelper.setViewAndChildVisibility(layout.findViewById(R.id.essayontextcivity_view_fousssr_report),View.VISIBLE,layout, R.id.more_essay_four_report,View.VISIBLE);
        layout.findViewById(R.id.more_essay_four_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets toUserId as the target, postId as firstId and object type
                // "90", with every other id and media field empty.
                Intent intent = new Intent(LSDetailActivity.this,DynamicReportActivity.class);
                intent.putExtra("toId",toUserId);
                intent.putExtra("auditObjectType","90");
                intent.putExtra("firstId",postId);
                intent.putExtra("secondId","");
                intent.putExtra("thirdId","");
                intent.putExtra("text","");
                intent.putExtra("imgUrl","");
                intent.putExtra("audioUrl","");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // The label reflects favorite at the moment the popup is built; the click handler below
        // checks favorite again when tapped.
        if(favorite)
        {
            ((TextView)layout.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        }else {
            ((TextView)layout.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }

        layout.findViewById(R.id.more_essay_foussssr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Removing a saved post needs confirmation in a dialog, while saving runs
                // DetailSaveTask right away with postId and "langShow".
                if(favorite)
                {
                    String tips = getString(R.string.Suretounsavethispost);
                    AlertDialog  dialog = new AlertDialog.Builder(LSDetailActivity.this, R.style.Transparenttm).create();
                    dialog.setCanceledOnTouchOutside(false);
                    // The custom layout is set on the window after show(), so it replaces the
                    // default content the dialog puts in place when shown.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    TextView alert_text = (TextView) window.findViewById(R.id.alerdialg_text);
                    alert_text.setText(tips);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DetailDialogDismissListener(LSDetailActivity.this, dialog));
                    window.findViewById(R.id.queren).setOnClickListener(new DetailUnsaveConfirmListener(LSDetailActivity.this, dialog));
                }else {
                    new DetailSaveTask(LSDetailActivity.this, postId, "langShow").execute();
                }

                // Dismissed in both branches; the confirmation dialog is separate and stays open
                // after the popup closes.
                popupWindow.dismiss();
            }
        });
        // Made focusable before showing so the popup takes focus while it is open.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);



    }
}
