/*
 * Reads a member id from the launching intent, then at once opens TeacherHomeActivity for it and
 * finishes itself, after binding the layout to a UserRelationPresenter and wiring the toolbar. The
 * remaining methods are view click handlers for a member profile. They open learning, teaching,
 * image and chat screens with the member's fields as extras. They follow, unfollow, invite or
 * unfriend based on the presenter's isFollowing, isFriend and hasSentInvite flags, and show a
 * popup menu for report, share and block. The string fields start empty and are read by those
 * handlers when they build intents and share content.
 */
package com.garvira.fennodex.presentation.view.activity.User;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserLearningActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserTablearActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.MainBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.helper.AppHelper;
import app.appbar.state.AppBarStateListener;
import app.ui.callbacks.DismissDialogListener;
import app.ui.callbacks.UnblockUserTask;
import app.user.relation.CancelDialogClickListener;
import app.user.relation.ConfirmDeleteClickListener;
import app.user.relation.ConfirmUnfollowMemberClickListener;
import app.user.relation.DismissDialogClickListener;
import app.user.relation.FollowTask;
import app.user.relation.SendInvitationTask;
import app.user.relation.UserRelationPresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionActivity extends BaseActivity<UserRelationPresenter, MainBinding> {


	/**
	 * Id of the member whose profile this is; filled in onCreate from extraMap or from the id
	 * extra.
	 */
	public String memberId = "";
	/**
	 * A value of 1 means the member is blocked and the popup offers unblock; any other value
	 * offers blocking.
	 */
	public int shieldState = 0;
            public String targetMemberId;
            public String shareText;
            public String nickname;
            public String avatarUrl;
            public String coverUrl;

	        /**
	         * Starts every string field as an empty string, so isNotEmpty checks and intent extras
	         * see "" rather than null until a value is assigned.
	         */
	        public IntroductionActivity() {
                new ArrayList<>();
                this.targetMemberId = "";
                this.shareText = "";
                this.nickname = "";
                this.avatarUrl = "";
                this.coverUrl = "";
            }
        
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The presenter is created before the binding so setMainModel can attach it to the layout.
        viewModel = new UserRelationPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_introduction);

        getBinding().setMainModel(getViewModel());

        setSupportActionBar(getBinding().toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Add back button action
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getBinding().toolbar.setTitle("");
        // The title shows the nickname when the state is COLLAPSED and is cleared when it is IDLE;
        // any other state leaves it unchanged. The check compares state names as strings.
        getBinding().coursedetailAppbar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {
                Log.e("STATE", state.name());
                if (state.name().equals("COLLAPSED")) {
                    getBinding().toolbar.setTitle(nickname);
                } else if (state.name().equals("IDLE")) {
                    getBinding().toolbar.setTitle("");

                }
            }
        });

	        // Example: an extraMap of {"memberId":"42"} gives memberId "42"; with a missing or
	        // empty extraMap the id extra is used instead. If extraMap is present but is not valid
	        // JSON or lacks memberId, memberId stays "" and the id extra is not tried.
	        String extraMap = "";
	        try {
                extraMap = getIntent().getStringExtra("extraMap");
            } catch (NullPointerException e) {
            }
	        if (StringUtils.isNotEmpty(extraMap)) {
	            try {
                    memberId = new JSONObject(extraMap).getString("memberId");
                } catch (JSONException e) {
                    e.printStackTrace();
                } 
	        } else {
	        	memberId = getIntent().getStringExtra("id");
	        }

		// The member id is handed on and this activity finishes right away, so it does not stay on
		// the back stack.
		startActivity(new Intent(IntroductionActivity.this,TeacherHomeActivity.class)
						.putExtra("id", memberId));
		finish();
	
	}

	
	

	
	/**
	 * Opens the member's learning screen; the member id travels under the key mid, alongside
	 * nickname and avatar.
	 */
	public void OnXuexi(View v) {
	    Intent xuexi = new Intent(IntroductionActivity.this,UserLearningActivity.class);
	    xuexi.putExtra("nickname", nickname);
        xuexi.putExtra("mid", memberId);
        xuexi.putExtra("avatar", avatarUrl);
        startActivity(xuexi);
	}
	
	  
    /**
     * Page end and pause are reported here to close the analytics page timing that onResume opens.
     */
    @Override
	public void onPause() {
		super.onPause();
		/**
		 * 友盟
		 */
		MobclickAgent.onPageEnd("IntroductionActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Sends the same extras as OnXuexi, to the teaching table screen.
	 */
	public void OnJiaoshou(View v) {
	    Intent jiaoshou = new Intent(IntroductionActivity.this,UserTablearActivity.class);
	    jiaoshou.putExtra("nickname", nickname);
        jiaoshou.putExtra("mid", memberId);
        jiaoshou.putExtra("avatar", avatarUrl);
        startActivity(jiaoshou);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 友盟
		 */
		MobclickAgent.onPageStart("IntroductionActivity");
		MobclickAgent.onResume(this);
		
	}
	


	/**
	 * Opens ImageActivity for the avatar URL with type avater; unlike OnCover it runs even when
	 * avatarUrl is empty.
	 */
	public void OnImageView(View v) {

		Intent intent = new Intent(IntroductionActivity.this,
				ImageActivity.class);
		intent.putExtra("key", "2");
		intent.putExtra("url", avatarUrl);
		intent.putExtra("id", memberId);
		intent. putExtra("type", "avater");
        startActivity(intent);
	}
	
	public void OnCover(View view) {
	      // Does nothing when no cover URL is set.
	      if (StringUtils.isNotEmpty(coverUrl)) {
            Intent intent = new Intent(IntroductionActivity.this,
                    ImageActivity.class);
            intent.putExtra("key", "2");
            intent.putExtra("url", coverUrl);
            intent.putExtra("id", memberId);
            intent.putExtra("type", "cover");
            startActivity(intent);
          }
	}
	
	/**
	 * The chat screen receives targetMemberId, not memberId, under its memberId key.
	 */
	public void onSendMessage(View view) {
        Intent chatIntent = new Intent(this, M2mMsgActivity.class);
        chatIntent.putExtra("memberId", targetMemberId);
        startActivity(chatIntent);
    }

	
	public void OnTimeTable(View v) {
	    Intent intent = new Intent(IntroductionActivity.this,UserTableActivity.class);
	    intent.putExtra("nickname",nickname );
	    intent.putExtra("mid",memberId );
	    intent.putExtra("avatar",avatarUrl);
    showNotice(memberId);
	}


	/**
	 * When not following, a follow starts at once with no dialog. When already following, a
	 * confirm dialog asks first: its quxiaos view closes it and its queren view unfollows through
	 * the presenter.
	 */
	public void onFocus(View view) {
        AlertDialog dialog;
        if (!getViewModel().isFollowing) {
            new FollowTask(getViewModel(), targetMemberId).start();
            return;
        }

        String title = getString(R.string.Suretounfollow);

        dialog = AppHelper
                .showDialog(new AlertDialog.Builder(getViewModel().activity,R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(title);

        window.findViewById(R.id.quxiaos).setOnClickListener(
                new DismissDialogClickListener(getViewModel(), dialog));


        window.findViewById(R.id.queren).setOnClickListener(
                new ConfirmUnfollowMemberClickListener(getViewModel(), dialog));
    }
	
    /**
     * Three cases follow from the presenter flags: a friend gets an unfriend confirmation, a
     * non-friend with an invitation already sent only sees a notice, and otherwise an invitation
     * and a follow are both started for targetMemberId.
     */
    public void onAddFends(View view) {
        AlertDialog dialog;
        if (getViewModel().isFriend) {
            String title = getString(R.string.Suretounfriend);
            dialog = AppHelper
                    .showDialog(new AlertDialog.Builder(getViewModel().activity, R.style.newdialgsss), false);
            Window window = dialog.getWindow();

            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(title);

            window.findViewById(R.id.quxiaos).setOnClickListener(
                    new CancelDialogClickListener(getViewModel(), dialog));

            window.findViewById(R.id.queren).setOnClickListener(
                    new ConfirmDeleteClickListener(getViewModel(), dialog));

        } else {

            if (getViewModel().hasSentInvite) {
                String string = getString(R.string.Invitationalreadysend);
                final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.newdialgsss)
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                Window windows = alertDialog.getWindow();

                windows.setContentView(R.layout.alertdialog_activity);
                TextView textView = (TextView) windows.findViewById(R.id.alerdialg_text);
                // The queren view is relabelled and closes the notice through
                // DismissDialogListener.
                AppHelper.setTextAndWindowChild(textView, string, windows, R.id.quxiaos, View.GONE);
                ((TextView) windows.findViewById(R.id.queren)).setText(R.string.Knowthe);

                windows.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(this, alertDialog));
            } else {
                // The invitation and the follow are started one after the other; neither waits for
                // the other here.
                new SendInvitationTask(getViewModel(), targetMemberId).start();

                new FollowTask(getViewModel(), targetMemberId).start();

            }
        }
    }
    

    public void OnMoreDialog(View v) {
        showMenuPopup(v);
    }


    /**
     * Builds a full-screen popup with report, share and block or unblock entries, each of which
     * dismisses the popup after acting.
     */
    public void showMenuPopup(final View v) {

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(
                R.layout.home_dynamic_dialog_bg_layout, null);
        // The popup's background fills the screen. A tap on it dismisses the popup through the
        // listener set on the root view.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(
                popupWindow,
                view,
                R.id.ckground_coljb, View.VISIBLE, R.id.home_dynamic_shieldingjb),
                View.VISIBLE,
                view,
                R.id.Allmyupcominglessons, View.GONE);


        view.findViewById(R.id.home_dynamic_shieldingjb).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IntroductionActivity.this,
                                UserHomeReportActivity.class);
                        intent.putExtra("toId", memberId);
                        // The report screen gets memberId as toId and the nickname as text; the
                        // other content ids and media URLs are left empty.
                        intent.putExtra("auditObjectType", "42323");
                        intent.putExtra("firstId", "");
                        intent.putExtra("secondId", "");
                        intent.putExtra("thirdId", "");
                        intent.putExtra("text", nickname);
                        intent.putExtra("imgUrl", "");
                        intent.putExtra("audioUrl", "");
                        startActivity(intent);


                        popupWindow.dismiss();

                    }
                });

        view.findViewById(R.id.mycontext_feedback_shacr).setVisibility(View.VISIBLE);
        AppHelper.setTextAndChildVisibility(
                (TextView) view.findViewById(R.id.mycontext_feedback_shacr),
                R.string.share,
                view,
                R.id.home_dynamic,
                View.VISIBLE);

        ((TextView) view.findViewById(R.id.mycontext_feedback)).setText(R.string.shielding);

        view.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty share text falls back to a string resource, and the fallback is
                        // kept in shareText so later shares reuse it.
                        if (!StringUtils.isNotEmpty(shareText)) {
                            shareText = getString(R.string.ATalkeermemberrecommendedyou);
                        }
                        if (StringUtils.isNotEmpty(avatarUrl)) {
                            // With an avatar the share carries an image URL from
                            // MediaFiles.toImageUrlSafe; without one, a text-only share is sent.
                            String imgUrl = MediaFiles.toImageUrlSafe(avatarUrl);
                            shareContentWithImage(memberId, nickname,
                                    shareText, imgUrl, "member");
                        } else {
                            shareContent(memberId, nickname,
                                    shareText, "member");
                        }
                        popupWindow.dismiss();
                    }
                });

                view.findViewById(R.id.home_dynamic_shielding).setVisibility(View.VISIBLE);

                // Label and icon follow shieldState at the moment the popup is built, replacing
                // the shielding text set just above.
                if (shieldState == 1) {
                    ((ImageView) view.findViewById(R.id.home_shielding)).setImageResource(R.drawable.shielding_false);
                    ((TextView) view.findViewById(R.id.mycontext_feedback)).setText(R.string.unblock);
                } else {
                    ((ImageView) view.findViewById(R.id.home_shielding)).setImageResource(R.drawable.shielding_trues);
                    ((TextView) view.findViewById(R.id.mycontext_feedback)).setText(R.string.shielding);
                }
                view.findViewById(R.id.mycontext_feedback).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // State is read again at click time: 1 starts UnblockUserTask, and
                        // anything else opens ShieldingActivity for memberId.
                        if (shieldState == 1) {
                            new UnblockUserTask(IntroductionActivity.this)
                                    .start();
                        } else {
                            Intent intent = new Intent(
                                    IntroductionActivity.this,
                                    ShieldingActivity.class);
                            intent.putExtra("id", memberId);
                            startActivity(intent);
                        }
                        popupWindow.dismiss();

                    }
                });

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Focus is set before showAsDropDown so it applies to this showing; the popup appears 26
        // pixels below the anchor view.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 26);
    }
    

       
    }
