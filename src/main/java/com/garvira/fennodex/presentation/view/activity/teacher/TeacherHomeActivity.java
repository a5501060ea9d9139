/*
 * Shows a teacher's profile page and routes the viewer's actions on it. onCreate binds a
 * TeacherHomePresenter to the layout and publishes five header labels through static fields. It
 * redirects away when the id is the viewer's own or the customer-service id, then starts loader
 * tasks that report back through the presenter. The onScrot handlers and Courses share one
 * pattern: clear every header highlight, turn one label and its underline yellow, and pass an id
 * map to introFragment. onBroadcastReceived applies the same highlight when a "huagongahusr" event
 * arrives, and the friend, follow and block actions go through dialogs or tasks bound to the
 * presenter.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingActivity;

import app.media.files.ChatConstants;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.TeacherProfileBinding;
import app.fennodex.core.AppLog;
import app.teacher.profile2.AddFriendTask;
import app.teacher.profile2.BlockRelationTask;
import app.teacher.profile2.DialogDismissClickListener;
import app.teacher.profile2.DismissDialogListener;
import app.teacher.profile2.EditTopCheckSubscriber;
import app.teacher.profile2.FollowTeacherTask;
import app.teacher.profile2.MemberCacheSubscriber;
import app.teacher.profile2.ConfirmUnfollowClickListener;
import app.teacher.profile2.TeacherProfileLoader;
import app.teacher.profile2.TeacherHomePresenter;
import app.teacher.profile2.TeacherStatsTask;
import app.teacher.profile2.UnblockUserTask;
import app.teacher.profile2.ConfirmDeleteFriendClickListener;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.TeacherHomeDialogDismissListener;
import app.teacher.profile.TeacherProfileFragment;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static app.helper.AppHelper.bindTeacherHomeActivity;
import app.helper.AppHelper;
import static app.helper.AppHelper.setPopupBackgroundAndVisibility;
import static app.helper.AppHelper.setTextAndChildVisibility;
import static app.helper.AppHelper.setTextAndWindowChild;
import static app.helper.AppHelper.setViewAndChildVisibility;
import static app.ui.base.BaseActivity.sendSystemBroadcast;

public class TeacherHomeActivity extends BaseActivity<TeacherHomePresenter, TeacherProfileBinding> {

    /**
     * Shared static handles to the header labels, assigned in onCreate and cleared in onDestroy.
     * They stay valid only while the instance that set them is alive.
     */
    public static TextView firstTabView, secondTabView, thirdTabView, fourthTabView, fifthTabView;

    /**
     * Share line used by the menu's share action. When it is empty on first use, it is filled once
     * with a default string.
     */
    public String shareText = "";
    /**
     * Profile id read from the "id" extra. It stays null when the extra is missing, and the loader
     * tasks in onCreate still receive it.
     */
    public String teacherId = "", shareContent = "";
    /**
     * Holds the single-fragment adapter built in setupViewPager.
     */
    public TeacherPagerAdapter pagerAdapter;
    /**
     * Created in setupViewPager. The tab handlers call it directly, so a handler run before
     * setupViewPager would hit a null field.
     */
    public TeacherProfileFragment introFragment;
    /**
     * Avatar address opened by onAvactiv. When it is non-empty, the share action attaches it as an
     * image.
     */
    public String avatarUrl = "";
    /**
     * Titles appended by setupViewPager and read by position in getPageTitle. Each setupViewPager
     * call appends again instead of replacing.
     */
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Read by showMenuPopup. The value 1 offers unblock there, and any other value offers
     * shielding.
     */
    public int shieldState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before setContentView so that setTeacher binds a live object.
        viewModel = new TeacherHomePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_home);
        getBinding().setTeacher(getViewModel());

        // Publishes this instance's labels. onDestroy compares descText against the first handle
        // to decide whether to clear them.
        firstTabView = getBinding().descText;
        secondTabView = getBinding().timeText;
        thirdTabView = getBinding().levelText;
        fourthTabView = getBinding().introText;
        fifthTabView = getBinding().tagText;

        teacherId = getIntent().getStringExtra("id");
        // Runs before the redirect checks below, so it also fires for ids that end up on another
        // screen.
        new MemberCacheSubscriber(getViewModel(), teacherId).execute();

        // Opening one's own id switches to MyTeacherContextActivity. finish() does not return, so
        // the rest of onCreate, including the tasks, still runs.
        if (StringUtils.isNotEmpty(teacherId)) {
            if (teacherId.equals(Application.CurrentUser.getId())) {
                startActivity(new Intent(this, MyTeacherContextActivity.class).putExtra("id", teacherId));
                finish();
            }
        }

        // The customer-service id opens the IM screen instead, passing the id as "memberId".
        if (teacherId != null && teacherId.equals(NewdynamicActivity.customerServiceId)) {
            finish();

            startActivity(new Intent(this, CustomerIMActivity.class).putExtra("memberId", teacherId));
        }

        // Starts the profile load and the top-check query. Both deliver their results through the
        // presenter, not through this method.
        new TeacherProfileLoader(getViewModel(), teacherId).execute();
        new EditTopCheckSubscriber(getViewModel()).execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handles only if they still point at this instance's views. This way a
        // newer instance that reassigned them keeps its own labels.
        if (firstTabView == getBinding().descText) {
            firstTabView = secondTabView = thirdTabView = fourthTabView = fifthTabView = null;
        }
        // The shared video player is released on both pause and destroy, so no playback outlives
        // the visible screen.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().release();
    }

    /**
     * Highlights nameText with the divider underline and sends id "12" to the fragment only, with
     * no system broadcast. onBroadcastReceived maps an incoming "12" back to the same pair.
     */
    public void Courses(View view) {
        // Collapses the app bar and scrolls the header row back to its start before recoloring.
        getBinding().appBar.setExpanded(false, true);
        getBinding().scrollView.scrollTo(0, 0);
        resetTabColors();
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().nameText)).divider.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "12");
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
    }


    /**
     * Starts the stats task and builds the pager. The pager holds only introFragment, so getCount
     * returns 1 and one tab appears even though five or six titles are stored.
     */
    public void setupViewPager(String teacherType) {
        new TeacherStatsTask(getViewModel(), teacherId).execute();

        List<android.support.v4.app.Fragment> list = new ArrayList<android.support.v4.app.Fragment>();
        getBinding().tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        Bundle bundle = new Bundle();
        bundle.putString("id", teacherId);
        introFragment = new TeacherProfileFragment();
        introFragment.setArguments(bundle);
        list.add(introFragment);

        tabTitles.add(getString(R.string.Introductiontothe));
        // Teacher type "1" omits the teaching-video title. For example, type "1" yields five
        // titles and any other type yields six.
        if (!teacherType.equals("1")) tabTitles.add(getString(R.string.TeachingVideo));
        tabTitles.add(getString(R.string.POSTS));
        tabTitles.add(getString(R.string.friends));
        tabTitles.add(getString(R.string.Photoalbum));
        tabTitles.add(getString(R.string.Thechatroom));


        // Uses the support fragment manager, so the pager's fragments follow this activity's
        // lifecycle.
        pagerAdapter = new TeacherPagerAdapter(getSupportFragmentManager(), list);
        getBinding().viewPager.setAdapter(pagerAdapter);

        // Tabs are generated from the adapter's count and getPageTitle, not directly from
        // tabTitles.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        getBinding().collapsingToolbar.setTitleEnabled(false);

        // The first two callbacks only log. onPageSelected moves the pager to item 0 whenever a
        // page is selected.
        getBinding().viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLog.logError("___onPageScrolled__________", position + "________1_____" + positionOffset + "____________" + positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                AppLog.logError("___onPageScrolled__________", position + "______3_______");

            }

            @Override
            public void onPageSelected(int state) {
                getBinding().viewPager.setCurrentItem(0);
                AppLog.logError("___onPageScrolled__________", state + "______2_______");
            }
        });
    }


    /**
     * Clears all highlights. Each bindTeacherHomeActivity call takes text_color and one label and
     * returns the binding, whose next label feeds the outer call. The chain runs in the order
     * descText, timeText, levelText, introText, tagText, subtitleText, nameText, and ends by
     * whitening line.
     */
    public void resetTabColors() {
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.text_color, getBinding().descText)).timeText)).levelText)).introText)).tagText)).subtitleText)).nameText)).line.setBackgroundColor(getResources().getColor(R.color.white));

        // Whitens the remaining six underlines, so all seven underline views are reset before one
        // is colored yellow.
        getBinding().dividerTop.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().separator.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().shadowView.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().bottomLine.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().spacer.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().divider.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * Back action that closes the screen.
     */
    public void OnFishsf(View view) {
        finish();
    }

    public void OnMoreDialog(View view) {
        showMenuPopup(view);
    }

    /**
     * For teacher type "1", shows the explanatory dialog instead of the notice for this id.
     * onSendMessage uses the same check.
     */
    public void OnTimeTable(View view) {
        if (getViewModel().teacherType.equals("1")) {
            showKnowDialog(getString(R.string.aaccountboaccountut));
        } else showNotice(teacherId);

    }

    /**
     * Picks one of three paths. An existing friend gets an unfriend confirmation. A pending
     * invitation gets an information dialog. Otherwise a friend request and a follow are sent
     * together.
     */
    public void onAddFends(View view) {
        if (getViewModel().isFriend) {
            TeacherHomePresenter presenter = getViewModel();
            String message = getString(R.string.Suretounfriend);
            // The dialog is created from the presenter's activity with outside-tap cancel
            // disabled. Its content is replaced by the shared alert layout after it is shown.
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissClickListener(presenter, dialog));
            // Cancel only dismisses the dialog, while confirm hands the dialog to the
            // delete-friend listener.
            window.findViewById(R.id.queren).setOnClickListener(new ConfirmDeleteFriendClickListener(presenter, dialog));
        } else if (getViewModel().invitationSent) {
            String message = getString(R.string.Invitationalreadysend);
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            // Sets the message and hides the cancel button. The confirm button is relabeled as an
            // acknowledgement that only dismisses.
            setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            window.findViewById(R.id.queren).setOnClickListener(new TeacherHomeDialogDismissListener(this, dialog));
        } else {
            // Both tasks start at once with no ordering between them, so their callbacks can reach
            // the presenter in either order.
            new AddFriendTask(getViewModel(), teacherId).execute();
            new FollowTeacherTask(getViewModel(), teacherId).execute();
        }
    }


    /**
     * When not following, it follows at once. When following, unfollowing needs confirmation in
     * the shared alert layout.
     */
    public void onFocus(View view) {
        if (!getViewModel().following) new FollowTeacherTask(getViewModel(), teacherId).execute();
        else {
            TeacherHomePresenter presenter = getViewModel();
            String message = getString(R.string.Suretounfollow);
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogListener(presenter, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new ConfirmUnfollowClickListener(presenter, dialog));
        }
    }

    /**
     * Opens the avatar full screen. The "key" value "2" and the address are passed as extras.
     */
    public void onAvactiv(View view) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("key", "2");
        intent.putExtra("url", avatarUrl);
        startActivity(intent);
    }


    /**
     * Header item 0 highlights descText with line. It is the only tab handler that expands the app
     * bar.
     */
    public void onScrot0(View view) {
        getBinding().appBar.setExpanded(true, true);
        getBinding().scrollView.scrollTo(0, 0);
        resetTabColors();
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().descText)).line.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "1");
        // Sends id "1" both as a system broadcast and directly to the fragment. An incoming
        // "huagongahusr" uses ids one lower, so receiving "0" highlights this same pair.
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
    }

    /**
     * Highlights timeText with dividerTop and sends id "2". An incoming "1" restores the same
     * pair.
     */
    public void onScrot1(View view) {
        getBinding().appBar.setExpanded(false, true);
        getBinding().scrollView.scrollTo(0, 0);
        resetTabColors();
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().timeText)).dividerTop.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "2");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
    }

    /**
     * Highlights levelText with separator and sends id "3". Unlike items 0 and 1, it leaves the
     * header scroll position where it is.
     */
    public void onScrot2(View view) {
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().levelText)).separator.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "3");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
    }

    /**
     * Highlights introText with shadowView and sends id "4", also without scrolling the header.
     */
    public void onScrot3(View view) {
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();

        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().introText)).shadowView.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "4");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
    }

    /**
     * Scrolls the header far to x = 10000 so the trailing labels come into view, then highlights
     * tagText with bottomLine and sends id "5".
     */
    public void onScrot4(View view) {
        getBinding().scrollView.scrollTo(10000, 0);
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().tagText)).bottomLine.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "5");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
        // Message 43 is posted with a 190 ms delay. scrollHandler then resets and re-colors
        // tagText and bottomLine after the scroll and broadcast have run.
        scrollHandler.sendEmptyMessageDelayed(43, 190);
    }

    /**
     * Same far scroll for the last item, highlighting subtitleText with spacer and sending id "6".
     * No delayed re-highlight is posted here.
     */
    public void onScrot5(View view) {
        getBinding().scrollView.scrollTo(10000, 0);
        getBinding().appBar.setExpanded(false, true);

        resetTabColors();
        ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().subtitleText)).spacer.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "6");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        introFragment.handleBroadcast("fsdfsdfdsfd", map);
    }


    /**
     * Refreshes the block state and relationship each time the screen returns, including after the
     * shielding or report screens opened from the menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        new BlockRelationTask(getViewModel(), teacherId).execute();
        getViewModel().loadRelationship(teacherId);
    }

    @Override
    public void onBroadcastReceived(String action, Serializable intentdata) {
        super.onBroadcastReceived(action, intentdata);
        // Only this action is handled. Every highlight is reset first, so an unmatched id leaves
        // nothing highlighted.
        if (action.equals("huagongahusr")) {
            resetTabColors();
            // Assumes the payload is a HashMap with an "id" entry. A missing entry makes toString
            // throw a NullPointerException.
            String Stringhashmap = ((HashMap<String, Serializable>) intentdata).get("id").toString();
            AppLog.logError("_______ididid_____", Stringhashmap);
            // Incoming ids run from 0 to 5 plus 12, one lower than the ids sent by onScrot0 to
            // onScrot5. For example, receiving "4" scrolls to x = 10000 and highlights tagText
            // with bottomLine, the pair onScrot4 marks when it sends "5".
            if (Stringhashmap.equals("1")) {
                getBinding().scrollView.scrollTo(0, 0);
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().timeText)).dividerTop.setBackgroundColor(getResources().getColor(R.color.yellow));


            } else if (Stringhashmap.equals("0")) {
                getBinding().scrollView.scrollTo(0, 0);
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().descText)).line.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (Stringhashmap.equals("2")) {
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().levelText)).separator.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (Stringhashmap.equals("3")) {
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().introText)).shadowView.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (Stringhashmap.equals("4")) {
                getBinding().scrollView.scrollTo(10000, 0);
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().tagText)).bottomLine.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (Stringhashmap.equals("5")) {
                getBinding().scrollView.scrollTo(10000, 0);
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().subtitleText)).spacer.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (Stringhashmap.equals("12")) {
                getBinding().scrollView.scrollTo(0, 0);
                ((TeacherProfileBinding) bindTeacherHomeActivity(this, R.color.yellow, getBinding().nameText)).divider.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
        }
    }


    /**
     * Opens the one-to-one message screen keyed by "memberId", unless the teacher type is "1".
     */
    public void onSendMessage(View view) {
        if (getViewModel().teacherType.equals("1")) {
            showKnowDialog(getString(R.string.aaccountboaccountut));
        } else {
            startActivity(new Intent(this, M2mMsgActivity.class).putExtra("memberId", teacherId));
        }
    }

    // Re-highlights the fifth tab shortly after scrolling to it
    public Handler scrollHandler = new Handler() {
        // Handles only what == 43, posted by onScrot4. Its anonymous class holds a reference to
        // this activity.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 43:
                    resetTabColors();
                    getBinding().tagText.setTextColor(getResources().getColor(R.color.yellow));
                    getBinding().bottomLine.setBackgroundColor(getResources().getColor(R.color.yellow));
                    break;
            }
        }
    };


    /**
     * Builds a full-screen menu offering report, share and shield or unblock. Each item dismisses
     * the popup after acting.
     */
    public void showMenuPopup(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // The popup covers the screen. Tapping its background dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Helper chains set the backdrop and report item visible and hide the upcoming-lessons
        // item.
        setViewAndChildVisibility(setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.ckground_coljb, View.VISIBLE, R.id.home_dynamic_shieldingjb), View.VISIBLE, popupView, R.id.Allmyupcominglessons, View.GONE);
        popupView.findViewById(R.id.home_dynamic_shieldingjb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen for this teacher with the share content as text. The
                // object type and empty first, second and third ids, image and audio are passed as
                // extras.
                Intent intent = new Intent(TeacherHomeActivity.this, UserHomeReportActivity.class);
                intent.putExtra("toId", teacherId);
                intent.putExtra("auditObjectType", "42323");
                intent.putExtra("firstId", "");
                intent.putExtra("secondId", "");
                intent.putExtra("thirdId", "");
                intent.putExtra("text", shareContent);
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Shows the share item and sets its label. The helper also makes the home_dynamic
        // container visible.
        TextView home_dyn_share = (TextView) popupView.findViewById(R.id.mycontext_feedback_shacr);
        home_dyn_share.setVisibility(View.VISIBLE);
        setTextAndChildVisibility(home_dyn_share, R.string.share, popupView, R.id.home_dynamic, View.VISIBLE);

        TextView home_shielding = (TextView) popupView.findViewById(R.id.mycontext_feedback);
        home_shielding.setText(R.string.shielding);
        popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills shareText with the default recommendation only when it is empty. Later
                // shares reuse the stored value.
                if (!StringUtils.isNotEmpty(shareText))
                    shareText = getString(R.string.ATalkeermemberrecommendedyou);
                // With a non-empty avatar, the share includes the avatar converted by
                // toImageUrlSafe. Otherwise a text-only share is sent. Both are tagged "member".
                if (StringUtils.isNotEmpty(avatarUrl)) shareContentWithImage(teacherId, shareContent, shareText, MediaFiles.toImageUrlSafe(avatarUrl), "member");
                else shareContent(teacherId, shareContent, shareText, "member");
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.home_dynamic_shielding).setVisibility(View.VISIBLE);
        // The icon and label follow shieldState. The value 1 shows unblock, and any other value
        // shows shielding.
        if (shieldState == 1) {
            ((ImageView) popupView.findViewById(R.id.home_shielding)).setImageResource(R.drawable.shielding_false);
            ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.unblock);
        } else {
            ((ImageView) popupView.findViewById(R.id.home_shielding)).setImageResource(R.drawable.shielding_trues);
            ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.shielding);
        }
        popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When shieldState is 1, it unblocks directly through a task. Otherwise it opens
                // ShieldingActivity for this id.
                if (shieldState == 1) {
                    new UnblockUserTask(getViewModel(), teacherId).execute();
                } else startActivity(new Intent(TeacherHomeActivity.this, ShieldingActivity.class).putExtra("id", teacherId));
                popupWindow.dismiss();
            }
        });
        // Taps on the backdrop, outside any item, close the menu.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Focusable so the popup takes key input, including back, and is shown 26 pixels below the
        // anchor view.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 26);
    }


    /**
     * Serves a fixed fragment list that is built once in setupViewPager.
     */
    public class TeacherPagerAdapter extends FragmentPagerAdapter {
        public List<android.support.v4.app.Fragment> fragments;

        public TeacherPagerAdapter(FragmentManager manager, List<android.support.v4.app.Fragment> list) {
            super(manager);
            this.fragments = list;
        }

        /**
         * Return fragment with respect to Position .
         */

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            AppLog.logError("___positionposition_________", position + "____");
            // Positions index straight into the list, so only positions below fragments.size() are
            // valid.
            return fragments.get(position);
        }

        /**
         * Return the Number of items present .
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position n returns tabTitles entry n for 0 to 5, and any other position returns
            // null. Since getCount returns the fragment count, only position 0 is normally asked
            // for.
            switch (position) {
                case 0:
                    return tabTitles.get(0);
                case 1:
                    return tabTitles.get(1);
                case 2:
                    return tabTitles.get(2);
                case 3:
                    return tabTitles.get(3);
                case 4:
                    return tabTitles.get(4);
                case 5:
                    return tabTitles.get(5);

            }

            return null;
        }
    }
}
