/*
 * Shows a chat group's profile screen with tabbed pages and lets the user view the avatar, share
 * or report the group, and ask to join. onCreate reads the group's id, name and avatar from the
 * launching Intent into static fields and publishes messageHandler through ChatConstants.handler.
 * Background tasks then refill the presenter. Message 10001 reloads group info, and message 99999
 * re-checks the member cap before joining. refreshTabs rebuilds the fragment list that the
 * activity and GroupPagerAdapter share, choosing three tabs or two.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.ChatConstants;
import app.media.files.StringUtils;
import app.databinding.MainTabsBinding;
import app.chat.base.MainStartupHelper;
import app.chat.presenter.GroupDataPresenter;
import app.chat.presenter.LoadGroupCountTask;
import app.chat.presenter.LoadGroupInfoTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.m2m.listener.GroupDataDismissListener;
import app.chat.m2m.listener.GroupJoinTask;
import app.chat.m2m.listener.GroupMaxCountTask;
import app.chat.groupsettings.FriendsListFragment;
import app.chat.groupsettings.GroupInfoFragment;
import app.chat.groupsettings.GroupSettingsFragment;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupDataActivity extends BaseActivity<GroupDataPresenter, MainTabsBinding> {
    /**
     * Static, so the values set by the most recently created instance are the ones every instance
     * and any other class sees.
     */
    public static String groupId;
    public static String groupName;
    public static String groupAvatar;


    /**
     * Not assigned here, but passed to the share action in showMenuPopup.
     */
    public static String groupDescription;
    public static String groupNote;
    public GroupPagerAdapter pagerAdapter;
    public List<Fragment> tabFragments;
    /**
     * Compared with MainStartupHelper.maxGroupCount both before the confirm dialog and again when
     * message 99999 arrives.
     */
    public int memberCount = 0;
    /**
     * Not assigned in this class; OnGroupAdd reads it to enforce the chat-room limit before the
     * member-count check.
     */
    public static int joinedRoomCount;
    /**
     * This Handler is published through ChatConstants.handler in onCreate, so code outside this
     * activity can post these message codes to it.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10001:
                    GroupDataPresenter viewModel = getViewModel();


                    new LoadGroupInfoTask(viewModel).execute();
                    break;
                case 99999:
                    GroupDataActivity activity = GroupDataActivity.this;
                    // The cap is checked again at join time, not only when the confirm dialog
                    // opened. With a cap of 500 and memberCount at 500, the alert shows, with the
                    // cap turned into a string for the format argument, and no GroupJoinTask
                    // starts.
                    if (activity.memberCount >= MainStartupHelper.maxGroupCount) {
                        showAlertDialog(String.format(getString(R.string.Sorrynomorememberisadmittedastherearealready500members), MainStartupHelper.maxGroupCount + ""));

                    } else {
                        new GroupJoinTask(activity).execute();
                    }
                    break;
            }
        }
    };

    /**
     * Clears and refills the same list object the adapter holds, so notifyDataSetChanged is enough
     * to update the pager. A creator gets three tabs and a hidden subtitle; anyone else gets two
     * tabs and a visible subtitle.
     */
    public void refreshTabs(boolean iscreater) {
        tabFragments.clear();
        if (iscreater) {
            tabFragments.add(new GroupInfoFragment());
            tabFragments.add( new FriendsListFragment());
            tabFragments.add(new GroupSettingsFragment());

            getBinding().subtitleText.setVisibility(View.GONE);
        } else {
            getBinding().subtitleText.setVisibility(View.VISIBLE);
            tabFragments.add(new GroupInfoFragment());
            tabFragments.add( new FriendsListFragment());
        }
        // Without this call the ViewPager keeps the old page count, and getPageTitle would not
        // match the new list size.
        pagerAdapter.notifyDataSetChanged();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and binding must exist before getBinding().setModel and before any task
        // that reads getViewModel.
        viewModel = new GroupDataPresenter(this);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_group_data);
        getBinding().setModel(getViewModel());
        // Published before any task starts, so messages posted by other code reach this instance's
        // handler.
        ChatConstants.handler = messageHandler;
        groupId = getIntent().getStringExtra("id");
        groupName = getIntent().getStringExtra("name");
        groupAvatar = getIntent().getStringExtra("avatar");

        if (StringUtils.isNotEmpty(groupName)) {
            getBinding().detailText.setText(groupName);
        }
        // The tab list starts empty; the pager shows no pages until refreshTabs fills it.
        tabFragments = new ArrayList<>();

        pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), tabFragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().collapsingToolbar.setTitleEnabled(false);
        // Runs once per creation, unlike the info and count loads in onResume.
        new GroupMaxCountTask(this).execute();

    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GroupDataActivity"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Only this instance's handler is cleared, so a newer instance keeps receiving messages.
        if (ChatConstants.handler == messageHandler) {
            ChatConstants.handler = null;
        }
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Group info and member count reload on every resume, so returning from the settings or
        // report screens shows fresh data.
        new LoadGroupInfoTask(getViewModel()).execute();
        MobclickAgent.onPageStart("GroupDataActivity"); //统计页面
        new LoadGroupCountTask(getViewModel()).execute();

        MobclickAgent.onResume(this);          //统计时长
    }

    /**
     * Shows a one-button notice. The dialog is shown first so its window exists, then its whole
     * layout is replaced. Both button listeners simply dismiss it.
     */
    public void showAlertDialog(String alertmessage) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
//关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局

        Window window = alertDialog.getWindow();
        // Done after show(), because AlertDialog installs its own content when first shown and
        // would otherwise overwrite this layout.
        window.setContentView(R.layout.alertdialog_activity);

        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(alerdialg_text, alertmessage, window, R.id.quxiaos, View.GONE);


        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView queren = (TextView) window.findViewById(R.id.queren);
        // The confirm button is relabeled, and its listener below dismisses the dialog without
        // further action.
        queren.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks run in order: the room limit first, then the member cap. With joinedRoomCount at 51
     * the room alert shows and the method returns; at 50 it goes on to the member check.
     */
    public void OnGroupAdd(View view) {

        if (joinedRoomCount > 50) {

            showAlertDialog(getString(R.string.Nomorethan50chatroomscanbeadded));
            return;
        }

        if (memberCount < MainStartupHelper.maxGroupCount) {
            // The confirm dialog receives messageHandler, the same handler whose 99999 branch
            // re-checks the cap and runs GroupJoinTask.
            showConfirmDialog(getString(R.string.Suretojoinachatroom), messageHandler);
        } else {

            // Full-room notice: the quxiaos button is relabeled and closes via
            // GroupDataDismissListener, while queren is hidden, leaving one button.
            String alertmessage = getString(R.string.Sorrythischatroomisalreadyfull);
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
//关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局

            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);


            TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
            alerdialg_text.setText(alertmessage);
            TextView quxiaos = (TextView) window.findViewById(R.id.quxiaos);
            quxiaos.setText(R.string.Knowthe);

            window.findViewById(R.id.quxiaos).setOnClickListener(new GroupDataDismissListener(this, alertDialog));
            window.findViewById(R.id.queren).setVisibility(View.GONE);

        }
    }

    public void OnImageView(View view) {
        Intent intent = new Intent(this, ImageActivity.class);
        // ImageActivity receives a fixed key of "2" along with the avatar URL from the static
        // field set in onCreate.
        intent.putExtra("key", "2");
        intent.putExtra("url", groupAvatar);
        startActivity(intent);
    }

    public void OnShars(View view) {
        showMenuPopup(view);
    }

    public void showMenuPopup(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dview = layoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // Sized to MATCH_PARENT, so the inflated background covers the screen; the click listener
        // on dview below closes it on any tap outside the menu items.
        final PopupWindow pw = new PopupWindow(dview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(pw, dview, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.home_dynamic_shielding), View.VISIBLE, dview, R.id.home_shielding, View.GONE);
        TextView mycontext_feedback = (TextView) AppHelper.setChildVisibility(dview, R.id.ckground_col_chatr, View.GONE, R.id.mycontext_feedback);
        mycontext_feedback.setText(R.string.report);
        TextView mycontext_feedback_shacr = (TextView) dview.findViewById(R.id.mycontext_feedback_shacr);
        mycontext_feedback_shacr.setText(R.string.share);
        TextView mycontext_serr = (TextView) dview.findViewById(R.id.mycontext_serr);
        mycontext_serr.setText(R.string.createchats);
        dview.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the static group fields; groupDescription may still be null, since
                // nothing in this class sets it.
                shareContentWithImage(groupId,groupName,groupDescription,groupAvatar,"group");
                pw.dismiss();
            }
        });
        dview.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives the group id as firstId with a fixed audit type of
                // "60"; the other fields are passed as empty strings.
                Intent intent = new Intent(GroupDataActivity.this, DynamicReportActivity.class);
                intent.putExtra("toId", "");
                intent.putExtra("auditObjectType", "60");
                intent.putExtra("firstId", groupId);
                intent.putExtra("secondId", "");
                intent.putExtra("thirdId", "");
                intent.putExtra("text", "");
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
                pw.dismiss();
            }
        });

        dview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        // Focusable so the popup takes input while shown.
        pw.setFocusable(true);
        // Anchored below the tapped view, 20 pixels lower.
        pw.showAsDropDown(view, 0, 20);
    }

    /**
     * Holds the activity's own tabFragments list by reference, so changes made in refreshTabs show
     * through directly.
     */
    public class GroupPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public GroupPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles depend on list size: more than two fragments means the creator layout with a
            // settings tab. Any position without a title returns null.
            if (fragments.size() > 2) {
                if (position == 0) {
                    return getString(R.string.Basicinformation);
                } else if (position == 1) {
                    return getString(R.string.Members);
                } else if (position == 2) {
                    return getString(R.string.set);
                }
            } else {
                if (position == 0) {
                    return getString(R.string.Basicinformation);
                } else if (position == 1) {
                    return getString(R.string.Members);
                }
            }

            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
