/*
 * Shows the signed-in member's own profile page: a collapsing header with avatar, cover, nickname
 * and languages, a row of highlightable section labels above a pager, and a pop-up menu of account
 * actions. onCreate and onResume read the cached teachingState from the "user_info" prefs and
 * start presenter loads. The presenter hands the profile JSON back to applyUserInfo, which fills
 * the header and writes nickname, avatar, teachingState and the whole JSON back into those prefs.
 * applyUserInfo and onResume fill fields such as avatarUrl, coverUrl, description, favoritesCount
 * and upToDate, which the click handlers and the pop-up menu read later. A picked picture arrives
 * in onResult and is uploaded as avatar or cover depending on the presenter state that onIcon or
 * onAddover set just before opening the picker.
 */
package com.garvira.fennodex.presentation.view.activity.My;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.HiddenbyyouActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;
import com.garvira.fennodex.presentation.view.activity.misc.AppCommentActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;
import com.garvira.fennodex.presentation.view.activity.pay.ProfessorTabActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingListActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import static app.ui.base.BaseActivity.sendSystemBroadcast;
import app.media.files.AppUtil;
import app.media.files.ChatConstants;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.CollapsingBaseBinding;
import app.chat.message2.AvatarEditChecker;
import app.chat.message2.AvatarUpdateTask;
import app.chat.message2.BalanceLoader;
import app.chat.message2.CoverUpdater;
import app.chat.message2.MemberIdLoader;
import app.chat.message2.MycontextPresenter;
import app.chat.message2.ProfileCountsLoader;
import app.chat.message2.TeacherAuditChecker;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.profile.language.MycontextBackListener;
import app.teacher.profile.ProfileFragment;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的首页Activity
 */
public class MycontextActivity extends BaseActivity<MycontextPresenter, CollapsingBaseBinding> {
    /**
     * Pager adapter built in onCreate from the fragment list; its page titles are read from
     * tabTitles by position.
     */
    public SectionsPagerAdapter pagerAdapter;
    /**
     * Raw avatar and cover values copied from the profile JSON in applyUserInfo. Image loading and
     * sharing pass them through MediaFiles.toImageUrlSafe first, while onVoer and onIcons hand
     * them to ImageActivity as they are.
     */
    public String avatarUrl, coverUrl;
    /**
     * Filled in onCreate before the adapter is attached; getPageTitle indexes it with the same
     * positions as the fragment list.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * teachingState starts from prefs in onCreate and is overwritten by applyUserInfo; "1", "2"
     * and "3" select behaviour in onIcon, setAuditTeacherActivity and the header. videoPath keeps
     * the last file chosen as cover, and closeUntilTime is set only while teachingState is "3".
     */
    public String videoPath = "", nickname = "", description = "", teachingState = "", closeUntilTime = "";
    /**
     * Static, so every instance shares it; it is read by the menu's customer-service entry, where
     * an empty value shows the "no online customer service" toast instead of opening a chat. This
     * class only reads it.
     */
    public static String customerServiceId = "";
    /**
     * Shown in the pop-up menu next to the favorites entry, capped at "99+"; it stays 0 until a
     * profile with "favoritesCount" arrives.
     */
    public int favoritesCount = 0;
    /**
     * Set by the version check in onResume; false makes both the header marker and the menu's
     * update badge visible. It keeps its last value when no newest version is stored.
     */
    public boolean upToDate = true;

    /**
     * Presenter and binding must be created before anything calls getViewModel() or getBinding();
     * the rest of the method then routes on the cached teaching state and builds the pager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new MycontextPresenter(this);
        // setContentView through DataBindingUtil both inflates the layout and returns the binding
        // that every later getBinding() call uses.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mycontext);
        getBinding().setViewModel(getViewModel());

        // Value cached by an earlier applyUserInfo; on a first launch it is empty and the page is
        // treated like any non-"2" state.
        teachingState = new PrefsStore("user_info").get2("teachingState", "").toString();
        if (StringUtils.isNotEmpty(teachingState)) {
            // A member in state "2" gets the teacher variant of this page. finish() does not
            // return, so the rest of onCreate still runs on this closing instance.
            if (teachingState.equals("2")) {
                finish();
                startActivity(new Intent(this, MyTeacherContextActivity.class));
                // Zero enter and exit animations make the swap to the teacher page look like a
                // single screen.
                overridePendingTransition(0, 0);
            } else if (teachingState.equals("3")) {
                getViewModel().checkMyTopPost();
            } else {
                getViewModel().checkMyTopPost();
            }
        } else {
            getViewModel().checkMyTopPost();
        }

        // Counts are loaded here and again on each onResume, so they refresh whenever the page
        // comes back.
        new ProfileCountsLoader(getViewModel(), "").execute();

        try {
            StringUtils.isNotEmpty(getIntent().getStringExtra("type"));
        } catch (NullPointerException e) {

        }

        new MemberIdLoader(getViewModel()).execute();
        // The back button is shown and wired only when the current user has a non-empty id.
        if (StringUtils.isNotEmpty(Application.currentUser.getId())) {
            findViewById(R.id.introdution_back).setVisibility(View.VISIBLE);
            findViewById(R.id.introdution_back).setOnClickListener(new MycontextBackListener(this));
        }
        // The tab titles scroll rather than squeeze to fit.
        getBinding().tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // getCount uses this list's size and getPageTitle reads tabTitles at the same positions,
        // so a new page needs a fragment here and a title at the matching index below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ProfileFragment());
        // The teaching-video title is inserted only for state "3", which moves every later title
        // one position further.
        tabTitles.add(getString(R.string.Introductiontothe));
        if (teachingState.equals("3")) {
            tabTitles.add(getString(R.string.TeachingVideo));
        }
        tabTitles.add(getString(R.string.POSTS));
        tabTitles.add(getString(R.string.friends));
        tabTitles.add(getString(R.string.FOLLOWERS));
        tabTitles.add(getString(R.string.Photoalbum));
        tabTitles.add(getString(R.string.Thechatroom));
        tabTitles.add(getString(R.string.Focuson));

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        getBinding().contentPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page count and titles, so both
        // lists have to be filled before this call.
        getBinding().tabLayout.setupWithViewPager(getBinding().contentPager);
        // The collapsing toolbar's own title is switched off; the header layout shows the member's
        // name instead.
        getBinding().collapsingToolbar.setTitleEnabled(false);
    }

    /**
     * Reacts only to the "picture" key, whose map carries the chosen paths under "files". Each
     * path goes through the branch picked by the presenter state: 2 crops and uploads an avatar, 3
     * uploads a cover directly, and any other state ignores the result. A null "files" value makes
     * the loop throw a NullPointerException.
     */
    @Override
    public void onResult(String key, Map data) {
        if ("picture".equals(key)) {
            ArrayList<String> paths = (ArrayList<String>) data.get("files");
            for (final String path : paths) {
                if (getViewModel().state == 2) {
                    // Crop callback handed to startImageCrop below: its reset() reads the cropped
                    // file path stored under "path" and does nothing when that file does not
                    // exist.
                    RequestParams avatar = new RequestParams() {
                        @Override
                        public void reset() {
                            final File avatarFile = new File(((String) params.get("path")));
                            if (avatarFile.exists()) {
                                showWaitingDialog(getString(R.string.Aretryingtouploadthevideo));
                                // The upload callback reads "status" and, on "complete", "uri"; a
                                // missing status would throw a NullPointerException at the equals
                                // call.
                                MediaFiles.uploadAvatar(avatarFile.getAbsolutePath(), new RequestParams() {
                                    @Override
                                    public void reset() {
                                        // Every status dismisses the waiting dialog; only a
                                        // "complete" one saves the uploaded uri as the avatar.
                                        if (((String) params.get("status")).equals("complete")) {
                                            dismissAlertDialog();
                                            // Saving the uploaded uri as the member's avatar is
                                            // left to AvatarUpdateTask, which runs with the
                                            // presenter.
                                            new AvatarUpdateTask(getViewModel(), (String) params.get("uri")).execute();
                                        } else {
                                            dismissAlertDialog();
                                        }
                                    }
                                });
                            }
                        }
                    };
                    startImageCrop(avatar, path, 1, 1, 400, 400);
                } else if (getViewModel().state == 3) {
                    // Covers skip cropping. When several paths arrive, each one is uploaded in
                    // turn and videoPath ends up holding the last one.
                    videoPath = path;
                    final File file = new File(videoPath);
                    if (file.exists()) {
                        if (file.exists()) {
                            showWaitingDialog(getString(R.string.Aretryingtouploadthevideo));
                            MediaFiles.uploadCover(file.getAbsolutePath(), new RequestParams() {
                                @Override
                                public void reset() {
                                    // Every status dismisses the dialog; only a "complete" one
                                    // saves the uploaded uri as the cover.
                                    if (((String) params.get("status")).equals("complete")) {
                                        dismissAlertDialog();
                                        new CoverUpdater(getViewModel(), (String) params.get("uri")).execute();
                                    } else {
                                        dismissAlertDialog();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the cover in ImageActivity with key "2", and only when a cover value is known; an
     * empty coverUrl makes the tap do nothing.
     */
    public void onVoer(View view) {
        if (StringUtils.isNotEmpty(coverUrl)) {
            Intent imageIntent = new Intent(MycontextActivity.this, ImageActivity.class);
            imageIntent.putExtra("key", "2");
            imageIntent.putExtra("url", coverUrl);
            startActivity(imageIntent);
        }
    }

    /**
     * 设置个人信息
     */
    public void applyUserInfo(JSONObject result) {
        // getString throws JSONException for a missing "nickname", "desc", "avatar", "learnLangs"
        // or "cover". The single catch at the end then skips every later step, so the order of the
        // steps below decides which views are already updated when a key is absent.
        try {
            // Caching the state lets the next onCreate and onResume choose between this page and
            // the teacher page before any network reply.
            if (result.has("teachingState")) {
                teachingState = result.getString("teachingState");
                new PrefsStore("user_info").put("teachingState", teachingState);
                if (teachingState.equals("2")) {
                    finish();
                    startActivity(new Intent(this, MyTeacherContextActivity.class));
                    overridePendingTransition(0, 0);
                } else if (teachingState.equals("3")) {
                    // State "3" requires a "teachingQulification" object; its optional
                    // "closeUntilTime" feeds the message built in setAuditTeacherActivity.
                    JSONObject jsonObject = result.getJSONObject("teachingQulification");
                    AppLog.logError("______teachingQulification______", jsonObject.toString());
                    if (jsonObject.has("closeUntilTime")) {
                        closeUntilTime = jsonObject.getString("closeUntilTime");
                    }
                    // In state "3" the header shows the reopen-qualification text; any other state
                    // except "2" hides the header layout.
                    getBinding().tabFourText.setText(R.string.Reopeningteacherqualifications);
                    getBinding().headerLayout.setVisibility(View.VISIBLE);
                } else {
                    getBinding().headerLayout.setVisibility(View.GONE);
                }
            }

            // The full JSON is cached before the field reads, so it is stored even when a later
            // required key is missing.
            new PrefsStore("user_info").put("user_info", result.toString());
            nickname = result.getString("nickname");
            if (result.has("favoritesCount")) {
                favoritesCount = result.getInt("favoritesCount");
            }
            description = result.getString("desc");
            new PrefsStore("user_info").put("nickname", nickname);
            getBinding().bioText.setText(result.getString("nickname"));
            avatarUrl = result.getString("avatar");
            new PrefsStore("user_info").put("avatar", avatarUrl);
            // Mirrors the new nickname and avatar into the Tencent IM self profile under its tag
            // keys; errors are dropped and success is only logged.
            java.util.HashMap<String, Object> profileMap = new HashMap<>();
            profileMap.put("Tag_Profile_IM_Nick", nickname);
            profileMap.put("Tag_Profile_IM_Image", avatarUrl);
            TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    AppLog.logError("__________更新腾讯云数据成功__________", "________onSuccess______");
                }
            });
            if (result.has("nativeLang")) {
                getBinding().likesText.setText(result.getString("nativeLang"));
            }
            // "learnLangs" comes as text. Example: ["en","fr"] loses its quotes to give [en,fr],
            // the first substring drops the leading bracket and the second drops the trailing one,
            // leaving en,fr. A one-character value makes the second substring throw
            // StringIndexOutOfBoundsException, which the JSONException catch does not handle.
            String learnLang = result.getString("learnLangs");
            String lang = learnLang.replaceAll("\"", "");
            if (StringUtils.isNotEmpty(lang)) {
                lang = lang.substring(1, lang.length());
                lang = lang.substring(0, lang.length() - 1);
                if (StringUtils.isNotEmpty(lang)) {
                    getBinding().followingText.setText(lang);
                }
            }

            // The avatar falls back to the chan_icons drawable both when no avatar is set and when
            // the conversion yields an empty url.
            if (StringUtils.isNotEmpty(avatarUrl)) {
                String avatarImgUrl = MediaFiles.toImageUrlSafe(avatarUrl);
                if (StringUtils.isNotEmpty(avatarImgUrl)) {
                    Glide.with(this).load(avatarImgUrl).into(getBinding().profileAvatar);
                } else {
                    Glide.with(this).load(R.drawable.chan_icons).into(getBinding().profileAvatar);
                }
            } else {
                Glide.with(this).load(R.drawable.chan_icons).into(getBinding().profileAvatar);
            }

            // The cover has no fallback: if the converted url is empty the shareIcon view keeps
            // whatever it showed before.
            coverUrl = result.getString("cover");
            if (StringUtils.isNotEmpty(coverUrl)) {
                String newUrl = coverUrl;
                CommonUtils.init();
                newUrl = MediaFiles.toImageUrlSafe(newUrl);
                if (StringUtils.isNotEmpty(newUrl)) {
                    Glide.with(this).load(newUrl).into(getBinding().shareIcon);
                }
            }
            // The avatar view's online flags are set on every profile load; the online state is
            // true only for "onlineState" equal to "1" and false when it is another value or
            // missing.
            getBinding().profileAvatar.setIfmyonline_show(true);
            getBinding().profileAvatar.setIfshow_online(false);
            if (result.has("onlineState")) {
                if (result.getString("onlineState").equals("1")) {
                    getBinding().profileAvatar.setIfmyonline(true);
                } else {
                    getBinding().profileAvatar.setIfmyonline(false);
                }
            } else {
                getBinding().profileAvatar.setIfmyonline(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only state "1" may pick a new avatar directly. Setting presenter state 2 before opening the
     * picker is what routes the picked file into onResult's avatar branch; other states go through
     * AvatarEditChecker with "2".
     */
    public void onIcon(final View view) {
        if (teachingState.equals("1")) {
            this.getViewModel().state = 2;
            getViewModel().activity.startRecordWithLimit(true, 1);
        } else {
            new AvatarEditChecker(getViewModel(), "2").execute();
        }
    }

    public void Wallet(View view) {
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    /**
     * Presenter state 3 routes the next picked file into onResult's cover branch.
     */
    public void onAddover(View view) {
        this.getViewModel().state = 3;
        getViewModel().activity.startRecordWithLimit(true, 1);
    }

    /**
     * Puts all eight label and indicator pairs back to text_color and white. Every OnScroser
     * handler and the broadcast handler call this first, then mark one pair yellow, so exactly one
     * pair stays highlighted.
     */
    public void resetTabColors() {
        getBinding().tabThreeText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().titleText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().subtitleText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabFiveText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabSixText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabTwoText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().tabOneText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().nameText.setTextColor(getResources().getColor(R.color.text_color));

        getBinding().tabThreeIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().dividerView.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabFiveIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().overlayView.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabSixIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().tabOneIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().separatorView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * OnScroser1 to OnScroser8 each mark one pair and broadcast event fsdfsdfdsfd with ids "1" to
     * "8". Only this first one expands the app bar; the others collapse it. Handlers 1 and 2
     * scroll the label strip to its start, 5 to 8 scroll it with x 10000 toward its far end, and 3
     * and 4 leave it where it is.
     */
    public void OnScroser1(View view) {
        getBinding().tabScrollView.scrollTo(0, 0);
        getBinding().appBar.setExpanded(true, true);
        resetTabColors();
        getBinding().tabThreeText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabThreeIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "1");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    public void OnScroser2(View view) {
        getBinding().tabScrollView.scrollTo(0, 0);
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().titleText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().dividerView.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "2");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    /**
     * Leaves the label strip where it is, unlike handlers 1, 2 and 5 to 8.
     */
    public void OnScroser3(View view) {
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().tabFiveText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabFiveIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "3");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    public void OnScroser4(View view) {
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().subtitleText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().overlayView.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "4");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    public void OnScroser5(View view) {
        getBinding().tabScrollView.scrollTo(10000, 0);
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().tabSixText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabSixIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "5");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    public void OnScroser6(View view) {
        getBinding().tabScrollView.scrollTo(10000, 0);
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().tabTwoText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "6");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    public void OnScroser7(View view) {
        getBinding().tabScrollView.scrollTo(10000, 0);
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().tabOneText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().tabOneIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "7");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    public void OnScroser8(View view) {
        getBinding().tabScrollView.scrollTo(10000, 0);
        getBinding().appBar.setExpanded(false, true);
        resetTabColors();
        getBinding().nameText.setTextColor(getResources().getColor(R.color.yellow));
        getBinding().separatorView.setBackgroundColor(getResources().getColor(R.color.yellow));
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", "8");
        sendSystemBroadcast(ChatConstants.EventType.fsdfsdfdsfd, param);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity and removes activities above it;
     * the "starttype" extra names the page MainActivity should show.
     */
    public void onTimeTable(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyTimeTableActivity");
        startActivity(intent);
    }

    /**
     * Same route as onTimeTable, with a different "starttype" value.
     */
    public void onMycourse(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("starttype", "MyilessonsTabActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public void onLearning(View view) {
        startActivity(new Intent(this, MylearningLanActivity.class));
    }

    /**
     * Clearing currentActivityName and ending the analytics page pairs with the calls at the end
     * of onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentActivityName = "";
        MobclickAgent.onPageEnd("MycontextActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Compares the stored newest version with the app's version name, both read through
     * StringUtils.toInt. Example: stored "12" and current "11" give 11 < 12, so the cover marker
     * is shown and upToDate becomes false. An empty pref skips the check entirely.
     */
    @Override
    public void onResume() {
        super.onResume();
        String version = new PrefsStore(null).get2("newestversion", "").toString();

        if(StringUtils.isNotEmpty(version)) {
            String currVersion = "" + AppUtil.getVersionName();
            String newOne = version;
            String oldOne = currVersion;
            int num1 = StringUtils.toInt(newOne);
            int num2 = StringUtils.toInt(oldOne);
            Log.e("__________", version + "___________" + num2);
            if (num2 < num1) {
                getBinding().coverImage.setVisibility(View.VISIBLE);
                upToDate = false;
            } else {
                upToDate = true;
                getBinding().coverImage.setVisibility(View.INVISIBLE);
            }
        }

        // value stays true only while none of the three prefs equals "1". For example, mant_show
        // set to "1" makes value false and shows the toolbar icon.
        boolean value;
        String isFull = new PrefsStore("user_info").get2("mant_show", "").toString();
        value = !(StringUtils.isNotEmpty(isFull) && isFull.equals("1"));
        isFull = new PrefsStore("user_info").get2("memberWithdrawSuccessNotification", "").toString();
        value = value && !(StringUtils.isNotEmpty(isFull) && isFull.equals("1"));
        isFull = new PrefsStore("user_info").get2("memberWalletChangeNotification", "").toString();
        value = value && !(StringUtils.isNotEmpty(isFull) && isFull.equals("1"));
        if (value) {
            getBinding().toolbarIcon.setVisibility(View.INVISIBLE);
        } else {
            getBinding().toolbarIcon.setVisibility(View.VISIBLE);
        }

        // This local teachingState shadows the field and is read fresh from prefs. State "2" skips
        // the profile reload because this page is about to be replaced by the teacher page.
        currentActivityName = "MycontextActivity";
        String teachingState = new PrefsStore("user_info").get2("teachingState", "").toString();
        if (StringUtils.isNotEmpty(teachingState)) {
            if (!teachingState.equals("2")) {
                getViewModel().loadUserProfile();
            }
        } else {
            getViewModel().loadUserProfile();
        }

        new ProfileCountsLoader(getViewModel(), "").execute();
        MobclickAgent.onPageStart("MycontextActivity");
        MobclickAgent.onResume(this);

        // The balance is reloaded on every resume, after the profile and count loads have been
        // started.
        new BalanceLoader(getViewModel()).execute();
    }

    /**
     * Builds the menu from a fresh inflation on every call, so text changes such as the favorites
     * suffix never pile up. Content width wraps while height fills the parent.
     */
    public void showDialog(final View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.my_context_diaologs_layout, null);
        int w = WindowManager.LayoutParams.WRAP_CONTENT;
        int h = WindowManager.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(contentView, w, h);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView look_studt = contentView.findViewById(R.id.mycontext_set);
        look_studt.setText(R.string.set);
        contentView.findViewById(R.id.shar_bule_icon).setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.set_bule_icon).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.kefu_views).setVisibility(View.GONE);
        contentView.findViewById(R.id.help_bule_icon).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.face_bule_iffffconss_heid).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.more_share_collection_icon).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.essayontextcivity_view_fivepj).setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.face_bule_iffffconsspj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(MycontextActivity.this, AppCommentActivity.class));
            }
        });

        contentView.findViewById(R.id.face_bule_iffffconss_heid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityWithExtras(MycontextActivity.this, HiddenbyyouActivity.class, null, false);
                popupWindow.dismiss();
            }
        });
        // Read once when the menu is built and captured by the toggle's listener. The toggle
        // offers the other language: stored "zh" shows English and switches to "en", any other
        // non-empty value shows Chinese and switches to "zh", and an empty value behaves like
        // "zh".
        final String language = new PrefsStore(null).get2("language", "").toString();
        if (StringUtils.isNotEmpty(language)) {
            String text;
            if (language.equals("zh")) {
                text = getString(R.string.en);
                ((ImageView) contentView.findViewById(R.id.shar_language_icon)).setImageResource(R.drawable.en);
            } else {
                ((ImageView) contentView.findViewById(R.id.shar_language_icon)).setImageResource(R.drawable.cn);
                text = getString(R.string.zh);
            }
            ((TextView) contentView.findViewById(R.id.morelanguage_share)).setText(text);
        } else {
            ((ImageView) contentView.findViewById(R.id.shar_language_icon)).setImageResource(R.drawable.en);
            ((TextView) contentView.findViewById(R.id.morelanguage_share)).setText(R.string.en);
        }
        contentView.findViewById(R.id.morelanguage_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(language)) {
                    if (language.equals("zh")) {
                        getViewModel().switchLanguage("en");
                    } else {
                        getViewModel().switchLanguage("zh");
                    }
                } else {
                    getViewModel().switchLanguage("en");
                }
            }
        });

        // The update badge reflects the last version check made in onResume.
        if (!upToDate) {
            contentView.findViewById(R.id.read_count_bg_m).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.read_count_bg_m).setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.more_share).setVisibility(View.VISIBLE);

        ((TextView) contentView.findViewById(R.id.more_share)).setText(R.string.Sharemypage);

        ((TextView) contentView.findViewById(R.id.mycontext_feedback)).setText(R.string.help);
        ((TextView) contentView.findViewById(R.id.more_essay)).setText("Parlora Service");

        // Sharing writes the default text into description itself, so later shares reuse it. An
        // avatar image is attached only when an avatar is set.
        contentView.findViewById(R.id.more_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNotEmpty(description)) {
                    description = getString(R.string.ATalkeermemberrecommendedyou);
                }
                if (StringUtils.isNotEmpty(avatarUrl)) {
                    String url = MediaFiles.toImageUrlSafe(avatarUrl);
                    shareContentWithImage(Application.currentUser.getId(), nickname, description, url, "member");
                } else {
                    shareContent(Application.currentUser.getId(), nickname, description, "member");
                }
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityWithExtras(MycontextActivity.this, SetActivity.class, null, false);
                popupWindow.dismiss();
            }
        });
        // Example: 150 favorites append " (99+) " to the label's existing text, while 7 append "
        // (7) ".
        String count = "";
        if (favoritesCount > 99) {
            count = "99+";
        } else {
            count = "" + favoritesCount;
        }
        ((TextView) contentView.findViewById(R.id.more_share_collection)).setText(((TextView) contentView.findViewById(R.id.more_share_collection)).getText().toString() + " (" + count + ") ");

        contentView.findViewById(R.id.more_share_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startActivityWithExtras(MycontextActivity.this, FavoritesActivity.class, null, false);
                popupWindow.dismiss();
            }
        });

        // Re-reads the language pref at tap time: "zh" or empty opens the Chinese help page, and
        // any other value opens the English one.
        contentView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String language = new PrefsStore(null).get2("language", "").toString();
                if (StringUtils.isNotEmpty(language)) {
                    if (language.equals("zh")) {
                        startActivity(new Intent(MycontextActivity.this, WebViewActivity.class)
                                .putExtra("url", "http://www.parlora.example/static/help/index.html"));
                    } else {
                        startActivity(new Intent(MycontextActivity.this, WebViewActivity.class)
                                .putExtra("url", "http://www.parlora.example/static/help/index.en.html"));
                    }
                } else {
                    startActivity(new Intent(MycontextActivity.this, WebViewActivity.class)
                            .putExtra("url", "http://www.parlora.example/static/help/index.html"));
                }
                popupWindow.dismiss();
            }
        });

        // Opens a chat with customerServiceId only when it is non-empty; the menu closes in both
        // cases.
        contentView.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(customerServiceId)) {
                    Intent chat = new Intent(MycontextActivity.this, CustomerIMActivity.class);
                    chat.putExtra("memberId", customerServiceId);
                    startActivity(chat);
                } else {
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.face_bule_iffffconss).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.more_essay_five).setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.more_essay_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shielding = new Intent(MycontextActivity.this, ShieldingListActivity.class);
                startActivity(shielding);
                popupWindow.dismiss();
            }
        });

        // A tap on any part of the content that has no listener of its own closes the menu.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        // Focusable lets the pop-up take key input such as back. It opens below the anchor view
        // shifted 133 pixels upward, overlapping the anchor.
        popupWindow.showAsDropDown(view, 0, -133);
    }

    /**
     * super runs first so the base activity also sees every event. For "huagongahusr" the data
     * must be a HashMap holding "id"; other data throws ClassCastException and a missing id throws
     * NullPointerException. Id n marks the same pair as handler OnScroser(n+1): "0" marks the pair
     * of OnScroser1 and "7" that of OnScroser8. Unknown ids leave every pair reset.
     */
    @Override
    public void onBroadcastReceived(String event, Serializable data) {
        super.onBroadcastReceived(event, data);
        if (event.equals("huagongahusr")) {
            resetTabColors();
            Serializable dic = data;
            HashMap hashMap = ((HashMap) dic);
            Serializable id = (Serializable) hashMap.get("id");
            String inx = id.toString();
            if (inx.equals("1")) {
                getBinding().titleText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().dividerView.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("0")) {
                getBinding().tabScrollView.scrollTo(0, 0);
                getBinding().tabThreeText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabThreeIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("2")) {
                getBinding().tabScrollView.scrollTo(0, 0);
                getBinding().tabFiveText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabFiveIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("3")) {
                getBinding().subtitleText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().overlayView.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("4")) {
                getBinding().tabSixText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabSixIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("5")) {
                getBinding().tabScrollView.scrollTo(10000, 0);
                getBinding().tabTwoText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("6")) {
                getBinding().tabScrollView.scrollTo(10000, 0);
                getBinding().tabOneText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().tabOneIndicator.setBackgroundColor(getResources().getColor(R.color.yellow));
            } else if (inx.equals("7")) {
                getBinding().tabScrollView.scrollTo(10000, 0);
                getBinding().nameText.setTextColor(getResources().getColor(R.color.yellow));
                getBinding().separatorView.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
        }
    }

    /**
     * State "1" first runs checkPhoneBinding; only a reply message with what 100 starts
     * TeacherAuditChecker, and other codes do nothing. State "3" fills the closed-until date into
     * both placeholders of the message and shows it through the presenter. Any other state does
     * nothing.
     */
    public void setAuditTeacherActivity(View view) {
        if (teachingState.equals("1")) {
            checkPhoneBinding(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 100) {
                        new TeacherAuditChecker(getViewModel()).execute();
                    }
                }
            });
        } else if (teachingState.equals("3")) {
            String info = String.format(getString(R.string.automaticallyautomatically),
                    StringUtils.formatDate(closeUntilTime), StringUtils.formatDate(closeUntilTime));
            this.getViewModel().showContactDialog(info);
        }
    }

    public void onMore(final View view) {
        showDialog(view);
    }

    /**
     * Unlike onVoer there is no empty check, so ImageActivity can receive an empty or null url.
     */
    public void onIcons(final View view) {
        Intent imageIntent = new Intent(MycontextActivity.this, ImageActivity.class);
        imageIntent.putExtra("key", "2");
        imageIntent.putExtra("url", avatarUrl);
        startActivity(imageIntent);
    }

    public void onBack(View view) {
        finish();
    }

    public void onProfessor(View view) {
        startActivity(new Intent(this, ProfessorTabActivity.class));
    }

    public void setEditInformationActivity(View view) {
        startActivity(new Intent(this, EditInformationActivity.class));
    }

    /**
     * Inner rather than static so getPageTitle can read the activity's tabTitles. Pages and titles
     * are matched by position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, which is the fragment list's size.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
