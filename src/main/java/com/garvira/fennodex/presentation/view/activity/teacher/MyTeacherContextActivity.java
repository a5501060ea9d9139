/*
 * Shows a member's teacher profile page, for the id passed in the intent or else the app's current
 * member id. onCreate binds the layout to a MyTeacherPresenter, builds a pager around one
 * ProfileFragment, and starts background tasks that fill the presenter. Eight custom tab labels
 * are highlighted in yellow. Tapping one (OnScroser1 to OnScroser8) broadcasts the choice and
 * hands it straight to the fragment, and a received broadcast can highlight a tab the same way.
 * onResume refreshes the balance, the social and teaching-language data, and the red dots, and
 * sets upToDate, which the popup menu built by showDialog later reads.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.CommonUtils;
import static app.ui.base.BaseActivity.sendSystemBroadcast;
import app.media.files.AppUtil;
import app.media.files.ChatConstants;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.CourseDetailBinding2;
import app.teacher.profile2.BalanceLoader;
import app.teacher.profile2.CheckModifyPermissionTask;
import app.teacher.profile2.CheckMyTopTask;
import app.teacher.profile2.LoadCountsTask;
import app.teacher.profile2.LoadProfileTask;
import app.teacher.profile2.MyTeacherPresenter;
import app.teacher.profile2.SocialLoginIconsLoader;
import app.teacher.profile2.TeachLangLoader;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.ProfileFragment;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.HiddenbyyouActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AppCommentActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的个人主页
 */
public class MyTeacherContextActivity extends BaseActivity<MyTeacherPresenter, CourseDetailBinding2> {
    /**
     * Adapter built in onCreate over the fragment list; it reads titles from the enclosing
     * activity to label pages.
     */
    public TabPagerAdapter pagerAdapter;

    /**
     * Eight page labels filled in onCreate, indexed 0 to 7 by TabPagerAdapter.getPageTitle.
     */
    public List<String> titles = new ArrayList<String>();

    /**
     * False only after onResume finds a stored newest version above the installed one; showDialog
     * reads it to show or hide the update badge in the popup.
     */
    public boolean upToDate = true;

    /**
     * Member whose profile is shown; passed to ProfileFragment as its "id" argument.
     */
    public String userId = "";

    /**
     * The one page in the pager; the OnScroser handlers and OnMyRefer call into it directly, so it
     * must be set before any of them run.
     */
    public ProfileFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the binding is attached, because setCourseModel hands it
        // to the layout right after.
        viewModel = new MyTeacherPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_teacher_context);
        getBinding().setCourseModel(getViewModel());
        userId = getIntent().getStringExtra("id");
       // When the "id" extra is missing or empty, as judged by StringUtils.isNotEmpty, the page
       // falls back to the current member id, so opening the screen with no extras shows one's own
       // profile.
       if(!StringUtils.isNotEmpty(userId)){
           userId = Application.instance2.getMemberId();
       }
        // scrollable tab mode
        getBinding().tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Only the profile fragment is added, so the pager has one page even though eight titles
        // are prepared below.
        List<Fragment> fragments = new ArrayList<Fragment>();
       Bundle bundle = new Bundle();
        bundle.putString("id",userId);
        contentFragment = new ProfileFragment();
        contentFragment.setArguments(bundle);
        fragments.add(contentFragment);
        // Title order matches the tabText1 to tabText8 labels that the OnScroser handlers and
        // onBroadcastReceived colour.
        titles.add(getString(R.string.Introductiontothe));
        titles.add(getString(R.string.TeachingVideo) );
        titles.add(getString(R.string.POSTS));
        titles.add( getString(R.string.friends));
        titles.add( getString(R.string.FOLLOWERS));
        titles.add( getString(R.string.Photoalbum));
        titles.add( getString(R.string.Thechatroom));
        titles.add( getString(R.string.Focuson));

        // Adapter and tab setup come after the titles are filled, because setupWithViewPager asks
        // the adapter for page titles.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().collapsingToolbar.setTitleEnabled(false);

        // The three tasks run last so that the presenter and binding they update are already in
        // place.
        new LoadCountsTask(getViewModel(), "").execute();
        new LoadProfileTask(getViewModel()).execute();
        new CheckMyTopTask(getViewModel()).execute();
    }

    /**
     * Goes back to MainActivity with CLEAR_TOP and a "starttype" extra that names the screen to
     * open there, so an existing MainActivity is reused rather than stacked.
     */
    public void onMycourse(View view){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("starttype", "MyilessonsTabActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Same route as onMycourse, but the "starttype" extra names the timetable screen.
     */
    public void onTimeTable(View view){
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyTimeTableActivity");
        startActivity(intent);

    }
    /**
     * Static, so any code can set it; the next onResume of this activity clears it and relaunches
     * the screen.
     */
    public static boolean needRestart = false;

    public void OnEditInfo(View view){
        startActivity(new Intent(this, EditInformationActivity.class));
    }

    /**
     * Opens the avatar in ImageActivity with key "2" and the presenter's current avatar value as
     * the url.
     */
    public void OnImageView(View view){
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("key","2");
        intent.putExtra("url",getViewModel().avatar);
        startActivity(intent);
    }



    public void OnBinding(View view){
        startActivity(new Intent(this, BindingActivity.class));
    }


    public void OnInviter(View view){
        startActivity(new Intent(this, MySharInvitefriendsActivity.class));
    }

    /**
     * Goes to the invite tabs only once the profile fragment has seen the recruit status on;
     * otherwise it opens the invite-sharing screen.
     */
    public void OnMyRefer(View view){
        if(contentFragment.inviteTabEnabled){
            startActivity(new Intent(this, InviteTabActivity.class));
        } else{
            startActivity(new Intent(this, MySharInvitefriendsActivity.class));
        }
    }

    public void OnMyWhat(View view){
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    public void OnNewUser(View view){
        startActivity(new Intent(this, NewusersListActivity.class));
    }

    /**
     * The permission task decides whether editing may go ahead; the icon uses mode 2 and
     * OnEditVideo uses mode 1.
     */
    public void OnEditIcon(View view){
        final  MyTeacherPresenter presenter = getViewModel();
        new CheckModifyPermissionTask(presenter, 2).execute();
    }

    public void OnEditVideo(View view){
        final  MyTeacherPresenter presenter = getViewModel();
        new CheckModifyPermissionTask(presenter, 1).execute();
    }


    /**
     * The "tag" extra tells SelectTouringActivity which screen opened it.
     */
    public void OnEditTeachlang(View view){
        Intent intent = new Intent(this, SelectTouringActivity.class);
        intent.putExtra("tag","MyTeacherContextActivity");
        startActivity(intent);
    }

    /**
     * Puts all eight labels back to the normal text colour and all eight underlines to white;
     * every highlight path calls this first so only one tab stays yellow.
     */
    public void resetTabColors(){
        getBinding().tabText1.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText2.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText3.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText4.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText5.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText6.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText7.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabText8.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabLine1.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine2.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine3.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine4.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine5.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine6.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine7.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabLine8.setBackgroundColor(getResources().getColor(R.color.white));
    }



    public void OnBack(View view){
        finish();
    }


    /**
     * Pager adapter over a fixed fragment list; as an inner class it reads the activity's titles
     * list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The position comes from the pager and stays below getCount, so the list lookup is in
            // range.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, not titles, so extra titles never add
            // pages.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions 0 to 7 map to the same index in titles; each case depends on titles
            // already holding that many entries.
            switch (position) {
                case 0:
                    return titles.get(0);
                case 1:
                    return titles.get(1);

                case 2:
                    return titles.get(2);
                case 3:
                    return titles.get(3);
                case 4:
                    return titles.get(4);
                case 5:
                    return titles.get(5);
                case 6:
                    return titles.get(6);
                case 7:
                    return titles.get(7);
            }
            // Any position outside 0 to 7 gets no title.
            return null;

        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared video player singleton so no playback outlives the screen.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also released on pause, so video stops as soon as another screen covers this one.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balance is reloaded on every resume so it reflects wallet changes made on other screens.
        new BalanceLoader(getViewModel()).execute();
        // Update check: the stored newest version code is compared with the installed one, e.g.
        // stored "42" against installed 40 shows the dot and sets upToDate to false. If nothing is
        // stored, both the dot and upToDate keep their previous state.
        String newestversion = new PrefsStore(null).get2("newestversion", "").toString();
        boolean hasVersion = StringUtils.isNotEmpty(newestversion);
        if(hasVersion){
            // The installed version code is turned into a string so both sides go through the same
            // StringUtils.toInt conversion.
            String versionName = "" + AppUtil.getVersionCode();
            int newversion =   StringUtils.toInt(newestversion);
            int oldversion = StringUtils.toInt(versionName);
            Log.e("__________",newestversion+"___________"+oldversion);
            if (oldversion < newversion) {
                getBinding().newVersionDot.setVisibility(View.VISIBLE);
                upToDate = false;
            } else  {
                upToDate = true;
                getBinding().newVersionDot.setVisibility(View.INVISIBLE);
            }
        }
        // The wallet dot starts hidden and is shown as soon as any one of three "user_info" flags
        // equals "1": mant_show, the withdraw-success notice or the wallet-change notice.
        boolean isMantShow = true;
        String mant_show = new PrefsStore("user_info").get2("mant_show","").toString();
        if(StringUtils.isNotEmpty(mant_show)){
            if(mant_show.equals("1")){
                isMantShow = false;
            }
        }
        // Each later flag is only checked while isMantShow is still true, so the first flag found
        // at "1" decides.
        String locaWithdrawMessage = new PrefsStore("user_info").get2("memberWithdrawSuccessNotification","").toString();
        if(isMantShow){
            if(StringUtils.isNotEmpty(locaWithdrawMessage)){
                if(locaWithdrawMessage.equals("1")){
                    isMantShow = false;
                }
            }
        }
        if(isMantShow){
            String local_message = new PrefsStore("user_info").get2("memberWalletChangeNotification","").toString();
            if(StringUtils.isNotEmpty(local_message)){
                if(local_message.equals("1")){
                    isMantShow = false;
                }
            }
        }
        // isMantShow true means no flag was set, so the dot is hidden; false shows it.
        if(isMantShow){

            getBinding().walletDot.setVisibility(View.INVISIBLE);
        } else{

            getBinding().walletDot.setVisibility(View.VISIBLE);
        }
        // Social login icons and teaching languages are reloaded on each resume, so edits made in
        // other screens appear here.
        new SocialLoginIconsLoader(getViewModel()).execute();
        new TeachLangLoader(getViewModel()).execute();
        // The flag is cleared before finishing so the fresh instance does not restart again;
        // finish then startActivity swaps this screen for a new copy.
        if(needRestart){
            needRestart = false;
            finish();
            startActivity(new Intent(this, MyTeacherContextActivity.class));
        }
    }

    @Override
    public void onBroadcastReceived(String action, Serializable extras) {
        super.onBroadcastReceived(action, extras);
        // Only this action is handled here; anything else goes only to the base class.
        if(action.equals("huagongahusr")){
            resetTabColors();
            // The extras must be a HashMap holding an "id" entry; the id is read through toString,
            // so its value type does not matter.
            HashMap<?, ?> map  = (HashMap<?, ?>)extras;
            Serializable text = (Serializable) map.get("id");
            String id = text.toString();
            AppLog.logError("_________onSystemReceiver_______","___________________"+id);
            // The ids here are zero-based: "0" highlights tab 1 and "7" highlights tab 8, while
            // the OnScroser handlers send one-based ids "1" to "8".
            if(id.equals("1")){
                getBinding().tabText2.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine2.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if(id.equals("0")){
                // Tabs near the start reset the label strip to the left edge so the chosen label
                // is visible.
                getBinding().tabScrollView.scrollTo(0,0);
                getBinding().tabText1.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine1.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if(id.equals("2")){
                getBinding().tabScrollView.scrollTo(0,0);
                getBinding().tabText3.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine3.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if(id.equals("3")){
                getBinding().tabText4.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine4.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if(id.equals("4")){
                getBinding().tabText5.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine5.setBackgroundColor(getResources().getColor(R.color.yellow));

            } else if(id.equals("5")){
                // Tabs near the end scroll the strip far right so the later labels come into view;
                // tabs in the middle leave the scroll position as it is.
                getBinding().tabScrollView.scrollTo(10000,0);
                getBinding().tabText6.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine6.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if(id.equals("6")){
                getBinding().tabScrollView.scrollTo(10000,0);
                getBinding().tabText7.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine7.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if(id.equals("7")){
                getBinding().tabScrollView.scrollTo(10000,0);
                getBinding().tabText8.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabLine8.setBackgroundColor(getResources().getColor(R.color.yellow));
            }


        }

    }


    /**
     * Entry point from the layout for the more-options popup, which is anchored to the tapped
     * view.
     */
    public void OnMoreDialog(View view){
        showDialog(view);
    }

    /**
     * Tab 1 is the only tab that expands the app bar again; the other seven collapse it.
     */
    public void OnScroser1(View view){
        getBinding().tabScrollView.scrollTo(0,0);
        getBinding().appBarLayout.setExpanded(true, true);
        resetTabColors();
        getBinding().tabText1.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine1.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","1");
        // The selection goes out as a broadcast and is also passed straight to contentFragment, so
        // the fragment gets it even without going through the broadcast path.
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    /**
     * Same steps as OnScroser1 for tab 2, but the app bar collapses.
     */
    public void OnScroser2(View view){
        getBinding().tabScrollView.scrollTo(0,0);
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText2.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine2.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","2");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    /**
     * Tabs 3 and 4 collapse the app bar without moving the label strip.
     */
    public void OnScroser3(View view){
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText3.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine3.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","3");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }


    public void OnScroser4(View view){
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText4.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine4.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","4");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    public void OnScroser5(View view){
        // Tabs 5 to 8 scroll the strip fully right before highlighting.
        getBinding().tabScrollView.scrollTo(10000,0);
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText5.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine5.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","5");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    public void OnScroser6(View view){
        getBinding().tabScrollView.scrollTo(10000,0);
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText6.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine6.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","6");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    public void OnScroser7(View view){
        getBinding().tabScrollView.scrollTo(10000,0);
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText7.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine7.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","7");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    /**
     * Last tab; it sends id "8".
     */
    public void OnScroser8(View view){
        getBinding().tabScrollView.scrollTo(10000,0);
        getBinding().appBarLayout.setExpanded(false, true);
        resetTabColors();
        getBinding().tabText8.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabLine8.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id","8");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, map);
        contentFragment.handleBroadcast("fsdfsdfdsfd",map);
    }

    /**
     * Builds a new popup menu on each call from a freshly inflated layout, so labels changed here,
     * such as the favorites count, never build up across openings.
     */
    public void showDialog(View view){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.my_context_diaologs_layout ,  null);
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        final   PopupWindow popupWindow = new PopupWindow(popView, w, h);
        // The popup gets a background drawable, and setFocusable is applied later, so touches
        // outside it and the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        ((TextView) popView.findViewById(R.id.mycontext_set)).setText(R.string.set);
        // The visibility calls in this block set which menu rows show in this screen's version of
        // the shared layout; the customer-service row kim_views is hidden.
        popView.findViewById(R.id.shar_bule_icon).setVisibility(View.VISIBLE);



        popView.findViewById(R.id.set_bule_icon).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.kefu_views).setVisibility(View.GONE);
        popView.findViewById(R.id.help_bule_icon).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.face_bule_icon).setVisibility(View.VISIBLE);




        ((ImageView)popView.findViewById(R.id.face_bule_icon)).setImageResource(R.drawable.logo);
        popView.findViewById(R.id.face_bule_iffffconss_heid).setVisibility(View.VISIBLE);

        popView.findViewById(R.id.more_share_collection_icon).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.essayontextcivity_view_fivepj).setVisibility(View.VISIBLE);
        // Each action handler closes the popup as well as starting its screen.
        popView.findViewById(R.id.face_bule_iffffconsspj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                startActivity(new Intent(MyTeacherContextActivity.this, AppCommentActivity.class));
            }
        });
        popView.findViewById(R.id.face_bule_iffffconss_heid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.startActivityWithExtras(MyTeacherContextActivity.this, HiddenbyyouActivity.class, null, false);
                popupWindow.dismiss();
            }
        });
        // The current app language is read once here; both the row label and the click handler use
        // it, so the row always offers the language that is not active.
        final String messageLanguage = new PrefsStore(null).get2("language","").toString();
        if(StringUtils.isNotEmpty(messageLanguage)){
            if(messageLanguage.equals("zh")){
                ((TextView) popView.findViewById(R.id.morelanguage_share)).setText(getString(R.string.en));
                ((ImageView)popView.findViewById(R.id.shar_language_icon)).setImageResource(R.drawable.en);
            } else{
                ((ImageView)popView.findViewById(R.id.shar_language_icon)).setImageResource(R.drawable.cn);
                ((TextView) popView.findViewById(R.id.morelanguage_share)).setText(getString(R.string.zh));
            }
        } else{
            ((ImageView)popView.findViewById(R.id.shar_language_icon)).setImageResource(R.drawable.en);
            ((TextView) popView.findViewById(R.id.morelanguage_share)).setText(R.string.en);
        }

        // Switching language goes through the presenter's logout with the target code: "zh" goes
        // to "en", any other stored value goes to "zh", and no stored value goes to "en".
        popView.findViewById(R.id.morelanguage_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtils.isNotEmpty(messageLanguage)){
                    if(messageLanguage.equals("zh")){
                        getViewModel().logout("en");
                    } else{
                        getViewModel().logout("zh");
                    }
                } else{
                    getViewModel().logout("en");
                }

            }
        });
        ((TextView) popView.findViewById(R.id.more_share)).setText(R.string.Sharemypage);
        popView.findViewById(R.id.more_share).setVisibility(View.VISIBLE);


        ((TextView) popView.findViewById(R.id.mycontext_feedback)).setText(R.string.help);

        ((TextView) popView.findViewById(R.id.more_essay)).setText("Parlo Service");

        popView.findViewById(R.id.more_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty descriptions are replaced with a default recommendation string, and that
                // value is kept in the presenter for later shares.
                if(!StringUtils.isNotEmpty(getViewModel().desc)){
                    getViewModel().desc = getString(R.string.ATalkeermemberrecommendedyou);
                }

                // With an avatar, the share carries an image url built by
                // MediaFiles.toImageUrlSafe; otherwise a text-only share is sent. Both share the
                // app's current member id, not userId.
                if ( StringUtils.isNotEmpty(getViewModel().avatar)) {
                    String avatarUrl = MediaFiles.toImageUrlSafe(getViewModel().avatar);
                    shareContentWithImage(Application.instance2.getMemberId(), getViewModel().nickname, getViewModel().desc, avatarUrl,"member");
                } else {
                    shareContent(Application.instance2.getMemberId(), getViewModel().nickname, getViewModel().desc,"member");
                }
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityWithExtras(MyTeacherContextActivity.this,SetActivity.class,null,false);
                popupWindow.dismiss();
            }
        });
        // The update badge in the menu follows upToDate from the last onResume.
        if (!upToDate) {
            popView.findViewById(R.id.read_count_bg_m).setVisibility(View.VISIBLE);
        } else {
            popView.findViewById(R.id.read_count_bg_m).setVisibility(View.GONE);
        }
        // Counts above 99 show as "99+", e.g. 150 gives "99+" and 7 gives "7", appended to the
        // label from the layout in brackets.
        String favoritesCount = getViewModel().favoritesCount > 99 ? "99+" : getViewModel().favoritesCount+"";
        ((TextView) popView.findViewById(R.id.more_share_collection))
                .setText(((TextView) popView.findViewById(R.id.more_share_collection)).getText().toString()+
                        " (" + favoritesCount + ") ");
        popView.findViewById(R.id.more_share_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityWithExtras(MyTeacherContextActivity.this, FavoritesActivity.class, null, false);
                popupWindow.dismiss();
            }
        });

        // The help page opens in a WebViewActivity; the stored language is read again at click
        // time, and "zh" or no value opens the default page while any other value opens the
        // English page.
        popView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageLanguage2 = new PrefsStore(null).get2("language","").toString();
                if(StringUtils.isNotEmpty(messageLanguage2)){
                    if(messageLanguage2.equals("zh")){
                        startActivity(new Intent(MyTeacherContextActivity.this, WebViewActivity.class).putExtra("url", "http://www.parlo.example/static/help/index.html"));

                    } else{
                        startActivity(new Intent(MyTeacherContextActivity.this, WebViewActivity.class).putExtra("url", "http://www.parlo.example/static/help/index.en.html"));

                    }
                } else{
                    startActivity(new Intent(MyTeacherContextActivity.this, WebViewActivity.class).putExtra("url", "http://www.parlo.example/static/help/index.html"));
                }


                popupWindow.dismiss();
            }
        });

        // The unread chat dot shows only for a stored count above zero; an empty value hides it,
        // and a non-numeric value would throw from Integer.parseInt while the menu is being built.
        String imUnreadCounts = new PrefsStore("user_info").get2("server_im_message", "").toString();
        if(StringUtils.isNotEmpty(imUnreadCounts)){
            if(Integer.parseInt(imUnreadCounts) > 0){
                popView.findViewById(R.id.read_im_bg_m).setVisibility(View.VISIBLE);
            } else{
                popView.findViewById(R.id.read_im_bg_m).setVisibility(View.INVISIBLE);
            }
        } else{

            popView.findViewById(R.id.read_im_bg_m).setVisibility(View.INVISIBLE);
        }



        popView.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer service chat needs the static customerServiceId held by
                // MycontextActivity; when it is empty a toast says no one is online and no chat
                // opens.
                if(StringUtils.isNotEmpty(MycontextActivity.customerServiceId )){
                    Intent intent = new Intent(MyTeacherContextActivity.this, CustomerIMActivity.class);
                    intent.putExtra("memberId", MycontextActivity.customerServiceId);
                    startActivity(intent);
                } else{
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }
                popupWindow.dismiss();
            }
        });

        // The blocked-list row is made visible and opens ShieldingListActivity.
        popView.findViewById(R.id.face_bule_iffffconss).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.more_essay_five).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.more_essay_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTeacherContextActivity.this, ShieldingListActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // A tap on the popup's root view, outside any row, closes the menu.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Focusable lets the popup take the back key and outside touches, which together with the
        // background set above lets it be dismissed.
        popupWindow.setFocusable(true);
        // The popup hangs below the anchor view, moved up 133 pixels so it overlaps the anchor.
        popupWindow.showAsDropDown(view,0,-133);
    }





}
