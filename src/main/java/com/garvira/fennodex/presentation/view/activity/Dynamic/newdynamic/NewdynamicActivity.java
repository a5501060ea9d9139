/*
 * Shows a paged feed of posts in a RecyclerView with swipe-to-refresh, and plays an inline video
 * once its item is fully in view, releasing it when the item scrolls away. The activity builds a
 * DynamicFeedAdapter around dynamicList and the Handler. That Handler takes integer message codes
 * and turns them into presenter tasks (favorite, delete, contest visit), tab switches, the photo
 * viewer, translation and mute toggling. onPause stops playback and saves the list position.
 * onResume starts several presenter subscribers, sets the badge icons from the "user_info"
 * preferences and scrolls back to the saved position. Static lists and flags hold data that the
 * popup, the photo viewer and other screens read, and a chooser dialog sends the user to screens
 * that compose new posts.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.lSRunningActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.ProfileBaseBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.tasks.CheckStateTask;
import app.dramevia.listeners.media.MuteState;
import app.feed.ui.DynamicFeedAdapter;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;
import app.home.dynamic.AddFavoriteSubscriber;
import app.home.dynamic.AppointmentNoticeSubscriber;
import app.home.dynamic.DeleteItemTask;
import app.home.dynamic.LangShowInfoTask;
import app.home.dynamic.NewdynamicPresenter;
import app.home.dynamic.NewdynamicContestVisitTask;
import app.home.dynamic.NewdynamicRadioStatusSubscriber;
import app.home.dynamic.RemoveFavoriteSubscriber;
import app.home.dynamic.NewdynamicCustomerServiceIdTask;
import app.home.dynamic.ShowPointSubscriber;
import app.home.dynamic.TeacherAuditTask;
import app.home.dynamic.UserInfoSubscriber;
import app.fennodex.core.AppLog;
import app.service.holder.PlayServiceHolder;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter and binding types fill BaseActivity's generic slots. The viewModel and binding
 * fields it inherits are assigned in onCreate, and every later getViewModel() or getBinding() call
 * needs them.
 */
public class NewdynamicActivity extends BaseActivity<NewdynamicPresenter, ProfileBaseBinding> {
    /**
     * Built in onCreate over dynamicList. Items are removed from dynamicList directly, and the
     * adapter is told afterwards with notifyDataSetChanged.
     */
    public DynamicFeedAdapter adapter;

    /**
     * Each row is one post as a key/value map. The Handler reads the "id", "dynamictype" and
     * "memberId" keys from a row when deleting a post or opening its photos.
     */
    public List<HashMap<String, Object>> dynamicList = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * Feed page counter. It starts at 1, load-more increments it before calling loadDynamics, and
     * every refresh path sets it back to 1.
     */
    public int pageNumber = 1;
    public int pageSize = 10;

    /**
     * Holds the notice shown in the popup. The notice row reads its "title" and "url" keys, and a
     * missing key makes that click only dismiss the popup.
     */
    public static JSONObject noticeInfo;

    /**
     * Static, so this list and the two below outlive any single activity instance. showDialogss
     * uses only element 0 of memberList and groupList, whose "members" and "groups" values hold
     * JSON array text.
     */
    public static List<HashMap<String, Object>> memberList = new ArrayList<>();
    public static List<HashMap<String, Object>> groupList = new ArrayList<>();
    /**
     * Rebuilt from scratch each time a post's photos are opened: one map per image URL, with an
     * empty "likeCount".
     */
    public static List<HashMap<String, Object>> photoList = new ArrayList<>();

    /**
     * onResume reloads the first page only when this flag is false, then sets it back to true. As
     * a result, a single false value triggers exactly one reload.
     */
    public static boolean needsReload = true;
    public static String lastTag = "";
    public static String customerServiceId = "";
    /**
     * The video that the idle-scroll handler last found fully visible. The mute toggle acts on it
     * and on no other video.
     */
    public IjkVideoView currentVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Debug log written on every creation.
        AppLog.logError("_________post4Rs___________________", "______NewdynamicActivity__________");

        // handler is an instance field set up while the object is built, so it is already non-null
        // here even though it is declared further down the class.
        adapter = new DynamicFeedAdapter(this, dynamicList, handler);
        viewModel = new NewdynamicPresenter(this);
        // The content view must be inflated through DataBindingUtil before any getBinding() call
        // below, since the binding is what exposes listView, refreshLayout and the icon views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_newdynamic);
        getBinding().setViewModel(getViewModel());

        layoutManager = new LinearLayoutManager(this);
        getBinding().listView.setLayoutManager(layoutManager);
        // Gives the adapter a view inside this layout to anchor to, so it must be set after the
        // binding exists.
        adapter.anchorView = getBinding().rightIconView;
        getBinding().listView.setAdapter(adapter);
        // Tells the RecyclerView that item changes do not change its own size, which lets it skip
        // relayout of the container when the adapter is notified.
        getBinding().listView.setHasFixedSize(true);
        getBinding().listView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the load call, so a second load-more moves on
                // again from the new value; for example 1 becomes 2, then 3.
                pageNumber++;
                getViewModel().loadDynamics();
            }
        });

        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-runs the language list load and the radio-status and
                // appointment-notice subscribers, and sets the page back to 1.
                NewdynamicActivity.this.getViewModel().loadLanguageList();
                NewdynamicPresenter presenter = NewdynamicActivity.this.getViewModel();
                new NewdynamicRadioStatusSubscriber(presenter).execute();
                pageNumber = 1;
                NewdynamicPresenter presenter1 = NewdynamicActivity.this.getViewModel();
                new AppointmentNoticeSubscriber(presenter1).execute();
                // The spinner is hidden right away instead of after the tasks finish, so it
                // flashes only briefly on each pull.
                getBinding().refreshLayout.setRefreshing(false);
            }
        });

        getBinding().listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every onScrolled call, so the idle handler below sees the range of the
            // last scroll.
            public int lastVisible;
            public int firstVisible;
            public int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, play the first fully visible video
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Walks child indexes 0 through visibleCount inclusive. For example, with
                    // first visible position 3 and last 5, visibleCount is 2 and children 0, 1 and
                    // 2 are checked.
                    for (int i = 0; i <= visibleCount; i++) {

                        // A child index can be empty, for example before any scroll has set
                        // visibleCount; such slots are skipped.
                        if (recyclerView.getChildAt(i) == null) {
                            continue;
                        }
                        IjkVideoView videoView = (IjkVideoView) recyclerView.getChildAt(i).findViewById(R.id.ijkview);
                        if (videoView != null) {
                            Rect bounds = new Rect();
                            boolean localVisibleRect = videoView.getLocalVisibleRect(bounds);
                            int height = videoView.getHeight();
                            AppLog.logError("_______autoPlayVideo________", bounds.top + "_______" + bounds.bottom + "__________________" + height + "_________" + localVisibleRect + "_____" + lastVisible + "__" + videoView.getTag(R.string.Aboutlearning).toString());
                            // A video counts as fully visible only when its visible rectangle
                            // starts at its own top and ends at its full height. For example, a
                            // 400 px view whose visible rect runs from 0 to 400 qualifies, and one
                            // from 0 to 380 does not.
                            if (bounds.top == 0 && bounds.bottom == height) {
                                // Recorded even when the video is not started, so the mute toggle
                                // still targets this item.
                                currentVideo = videoView;
                                // A view tagged "GONE" is selected but not started.
                                if (!videoView.getTag(R.string.Aboutlearning).toString().equals("GONE")) {
                                    videoView.start();
                                }
                                // Stops at the first fully visible video, so at most one video
                                // starts per idle event.
                                break;
                            } else if (bounds.top > 150) {
                                videoView.release();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset computed here is not stored; only the first and last visible
                // positions below feed the idle handler.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().listView.getLayoutManager();
                View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                int offset = firstView == null ? 0 : firstView.getTop();
                firstVisible = NewdynamicActivity.this.layoutManager.findFirstVisibleItemPosition();
                lastVisible = NewdynamicActivity.this.layoutManager.findLastVisibleItemPosition();
                // This is one less than the number of visible items. The loop above makes up for
                // it by using <= on this count.
                visibleCount = lastVisible - firstVisible;
            }
        });

        // Release the video of an item that is scrolled out of the list
        getBinding().listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Each row is checked for a player view, since not every row type contains one.
                IjkVideoView videoView = (IjkVideoView) view.findViewById(R.id.ijkview);
                // A full-screen video keeps playing even after its row leaves the list.
                if (videoView != null && !videoView.fullScreen) {
                    videoView.release();
                }
            }
        });

        // The "newestversion" preference controls the icon at startup: only "1" shows it, and an
        // empty or any other value leaves it invisible. onResume sets this icon again from other
        // preferences straight afterwards.
        String ischuang = new PrefsStore("user_info").get2("newestversion", "").toString();
        if (StringUtils.isNotEmpty(ischuang)){
            if (ischuang.equals("1")){
                getBinding().iconView.setVisibility(View.VISIBLE);
            }else {
                getBinding().iconView.setVisibility(View.INVISIBLE);
            }
        }else {
            getBinding().iconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tapping help clears the icon badge before leaving the screen.
     */
    public void OnHelp(View view) {
        getBinding().iconView.setVisibility(View.INVISIBLE);
        // A showShielding of "2" opens the teacher version of the screen. Any other value,
        // including an empty one, opens the regular MycontextActivity.
        if (StringUtils.isNotEmpty(getViewModel().showShielding)) {
            if (getViewModel().showShielding.equals("2")) {
                startActivity(new Intent(this, MyTeacherContextActivity.class));
            } else {
                startActivity(new Intent(this, MycontextActivity.class));
            }
        } else {
            startActivity(new Intent(this, MycontextActivity.class));
        }

    }

    /**
     * Both the radio button and the prompt button open the same presenter menu anchored to the
     * tapped view.
     */
    public void OnRadio(View view) {
        getViewModel().showMoreMenu(view);
    }

    public void OnPrompt(View view) {
        getViewModel().showMoreMenu(view);
    }

    public void OnTotop(View view) {
        // Scroll back to the top of the list
        getBinding().listView.scrollToPosition(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!PhotoActivity.isVisible && adapter.dataHelper.prepared) {
            adapter.dataHelper.stop();
        }

        // Release the playing video
        VideoPlayerManager.getInstance().release();

        // Analytics page-end and pause calls pair with the page-start and resume calls in
        // onResume.
        MobclickAgent.onPageEnd("NewdynamicActivity");
        MobclickAgent.onPause(this);

        // Only a non-null top child overwrites the saved position, so pausing with an empty list
        // keeps the earlier values. The top child's offset is usually zero or negative when it is
        // partly scrolled off.
        View topChild = layoutManager.getChildAt(0);
        if (topChild != null) {
            // Top offset of the first visible child
            savedOffset = topChild.getTop();
            // Adapter position of the first visible child
            savedPosition = layoutManager.getPosition(topChild);

            AppLog.logError("_________voidgetPositionAndOffset__________", savedOffset + "__________________" + savedPosition);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewdynamicActivity");

        // Each resume starts the language-info, appointment-notice, radio-status, user-info,
        // customer-service-id and show-point tasks, so all of these refresh whenever the screen
        // returns.
        new LangShowInfoTask(this.getViewModel()).execute();
        NewdynamicPresenter presenter1 = NewdynamicActivity.this.getViewModel();
        new AppointmentNoticeSubscriber(presenter1).execute();

        NewdynamicPresenter presenter = NewdynamicActivity.this.getViewModel();
        new NewdynamicRadioStatusSubscriber(presenter).execute();

        MobclickAgent.onResume(this);

        // A false needsReload forces page 1 to be reloaded here, and the flag is set back so the
        // next resume does not reload.
        if (!needsReload) {
            pageNumber = 1;
            getViewModel().loadDynamics();
            needsReload = true;
        }

        // The footer is always shown again on resume. The icon is first hidden with GONE, then set
        // to VISIBLE or INVISIBLE by the checks below.
        getBinding().footerLayout.setVisibility(View.VISIBLE);
        getBinding().iconView.setVisibility(View.GONE);

        final NewdynamicPresenter presenter3 = getViewModel();
        new UserInfoSubscriber(presenter3).execute();
        NewdynamicPresenter presenter4 = getViewModel();
        new NewdynamicCustomerServiceIdTask(presenter4).execute();
        // isList becomes true if any one of "mant_show", "memberWithdrawSuccessNotification" or
        // "memberWalletChangeNotification" is "1". Once it is true, the later checks are skipped.
        boolean isList = false;
        String flag_relation = new PrefsStore("user_info").get2("mant_show", "").toString();
        if (StringUtils.isNotEmpty(flag_relation)) {
            if (flag_relation.equals("1")) {
                isList = true;
            }
        }
        if (!isList) {
            String isshow = new PrefsStore("user_info").get2("memberWithdrawSuccessNotification", "").toString();
            if (StringUtils.isNotEmpty(isshow)) {
                if (isshow.equals("1")) {
                    isList = true;
                }
            }
        }
        // The left icon shows only for a stored count above zero. An empty preference or a count
        // of 0 hides it; for example "3" shows it and "0" hides it.
        String msg_count = new PrefsStore("user_info").get2("server_im_message", "").toString();
        if (StringUtils.isNotEmpty(msg_count)) {
            if (Integer.parseInt(msg_count) > 0) {
                getBinding().leftIconView.setVisibility(View.VISIBLE);
            } else {
                getBinding().leftIconView.setVisibility(View.GONE);
            }
        } else {
            getBinding().leftIconView.setVisibility(View.GONE);
        }

        if (!isList) {
            String isshow = new PrefsStore("user_info").get2("memberWalletChangeNotification", "").toString();
            if (StringUtils.isNotEmpty(isshow)) {
                if (isshow.equals("1")) {
                    isList = true;
                }
            }
        }

        if (isList) {
            getBinding().iconView.setVisibility(View.VISIBLE);
        } else {
            getBinding().iconView.setVisibility(View.INVISIBLE);
        }

        // The middle icon animates only while the play service exists and is playing. When the
        // service is null the icon is left as it was.
        if (PlayServiceHolder.SingletonHolder.instance.playService != null) {
            if (PlayServiceHolder.SingletonHolder.instance.playService.isPlaying() == true) {
                getBinding().middleIconView.setBackgroundResource(R.drawable.radio_play_img_whit_bg);
                // The frame animation has to be started on the drawable that setBackgroundResource
                // just installed, which is why it is fetched again from the view.
                AnimationDrawable anim = (AnimationDrawable) getBinding().middleIconView.getBackground();
                anim.start();
            } else {
                getBinding().middleIconView.setBackgroundResource(R.drawable.mored_home);
            }
        }
        NewdynamicPresenter presenter2 = getViewModel();
        new ShowPointSubscriber(presenter2).execute();

        // Restore the last scroll position
        try {
            // -88 is the starting value of both fields. It still holds when onPause has never
            // saved a position, and in that case the restore is skipped.
            if (savedOffset != -88) {
                AppLog.logError("_________voidgetPositionAndOffset__________", savedOffset + "__________________" + savedPosition);
                if (getBinding().listView.getLayoutManager() != null) {
                    // A negative position means no real adapter position was saved, so no scroll
                    // is attempted.
                    if (savedPosition >= 0) {
                        ((LinearLayoutManager) getBinding().listView.getLayoutManager()).scrollToPositionWithOffset(savedPosition, savedOffset);
                    }
                }
            }
        } catch (NullPointerException e) {
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.logError("______________", "_______onStop_____");
    }

    @Override
    public void onBroadcastReceived(String actionName, Serializable data) {
        super.onBroadcastReceived(actionName, data);
        // Only "notification" and "Doubleclick" actions are handled; other actions reach only the
        // base class.
        if (actionName.equals("notification")) {
            HashMap<String, Object> msg = (HashMap<String, Object>) data;
            String typeName = (String) msg.get("type");
            // For "pub" notifications, only the "KEY_RECOMMAND_TIP" id starts CheckStateTask. A
            // non-string id raises ClassCastException, which is caught and ignored.
            if (typeName.equals("pub")) {
                try {
                    String idName = (String) msg.get("id");
                    if (idName.equals("KEY_RECOMMAND_TIP")) {
                        new CheckStateTask(NewdynamicActivity.this).execute();
                    }

                } catch (ClassCastException e) {
                }
            } else if (typeName.equals("contestRedPointNotification")) {
                // The contest red-point flag is only stored here; this screen does not read it.
                new PrefsStore("user_info").put("contestRedPointNotification", "1");

            } else if (typeName.equals("unread")) {
                // This writes "1" to the same preference that onResume parses as an unread count,
                // so the left icon stays on after the next resume.
                new PrefsStore("user_info").put("server_im_message", "1");
                getBinding().leftIconView.setVisibility(View.VISIBLE);
            } else if (typeName.equals("appointmentReadyStartNotification")) {
                getBinding().titleView.setVisibility(View.VISIBLE);
            } else if (typeName.equals("memberWithdrawSuccessNotification")) {
                // The withdraw and wallet flags written here are the same preferences that
                // onResume checks when deciding the icon badge.
                new PrefsStore("user_info").put("memberWithdrawSuccessNotification", "1");
                getBinding().iconView.setVisibility(View.VISIBLE);
            } else if (typeName.equals("memberWalletChangeNotification")) {
                new PrefsStore("user_info").put("memberWalletChangeNotification", "1");
                getBinding().iconView.setVisibility(View.VISIBLE);
            }
        } else if (actionName.equals("Doubleclick")) {
            // A double tap scrolls to the top and reloads page 1 together with the language list.
            getBinding().listView.scrollToPosition(0);
            getViewModel().loadLanguageList();
            pageNumber = 1;
            getViewModel().loadDynamics();
            getBinding().refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Written in onPause and read in onResume. Both start at -88 so onResume can tell when nothing
     * has been saved yet.
     */
    public int savedOffset = -88, savedPosition = -88;
    /**
     * Receives messages from the adapter and dispatches on msg.what. Each case defines what it
     * expects in msg.obj, arg1 and arg2, and callers must fill those slots to match.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // These cases select tab 2 of the main tab host and then a page of the dynamic
                // view pager; each code maps to one page index (0, 2, 3, 4, 1 and 5 in order).
                case 33322333:
                    MainActivity.tabHost.setCurrentTab(2);
                    DynamicMainActivity.viewPager.setCurrentItem(0);
                    break;
                case 2222222:
                    MainActivity.tabHost.setCurrentTab(2);
                    DynamicMainActivity.viewPager.setCurrentItem(2);
                    break;
                case 1111111:
                    MainActivity.tabHost.setCurrentTab(2);
                    DynamicMainActivity.viewPager.setCurrentItem(3);
                    break;
                case 3333333:
                    MainActivity.tabHost.setCurrentTab(2);
                    DynamicMainActivity.viewPager.setCurrentItem(4);
                    break;
                case 555555:
                    MainActivity.tabHost.setCurrentTab(2);
                    DynamicMainActivity.viewPager.setCurrentItem(1);
                    break;
                case 44444444:
                    MainActivity.tabHost.setCurrentTab(2);
                    DynamicMainActivity.viewPager.setCurrentItem(5);
                    break;
                // obj carries the image URL list, arg1 the image to open first and arg2 the row in
                // dynamicList. For example, three URLs with arg1 1 open the viewer on the second
                // image.
                case 454546546: {
                    Intent i = new Intent(NewdynamicActivity.this, PhotoActivity.class);
                    ArrayList<String> list = (ArrayList<String>) msg.obj;
                    int currentPosition = msg.arg1;
                    int index = msg.arg2;
                    HashMap<String, Object> map = dynamicList.get(index);
                    // The viewer reads these static pending fields, so they must be set before
                    // startActivity below.
                    PhotoActivity.pendingTag = map.get("id").toString();
                    PhotoActivity.pendingTitle = map.get("dynamictype").toString();
                    PhotoActivity.pendingUrl = map.get("memberId").toString();
                    // Cleared first, so photos from an earlier post never carry over.
                    photoList.clear();
                    for (int j = 0; j < list.size(); j++) {
                        HashMap<String, Object> element = new HashMap<>();
                        element.put("uri", list.get(j));
                        element.put("likeCount", "");
                        photoList.add(element);
                    }
                    i.putExtra("tag", "NewdynamicActivity");
                    // Passed as a string, so the receiving side has to parse it back into a
                    // number.
                    i.putExtra("index", currentPosition + "");
                    NewdynamicActivity.this.startActivity(i);
                    break;
                }
                case 56541:
                    // obj's string form is sent with the presenter to record a contest visit.
                    NewdynamicPresenter presenter = NewdynamicActivity.this.getViewModel();
                    String showPalImage = msg.obj.toString();
                    new NewdynamicContestVisitTask(presenter, showPalImage).execute();
                    break;
                case 98989899:
                    // obj's string form is passed to playAudioWithFloatWindow, and the middle icon
                    // goes back to its static image.
                    playAudioWithFloatWindow(msg.obj.toString());
                    getBinding().middleIconView.setBackgroundResource(R.drawable.mored_home);
                    break;
                case 97545665:
                    // obj must be JSON text with "id", "type" and "index" strings. If any key is
                    // missing, the JSONException is logged and no favorite task starts.
                    if (msg.obj != null) {
                        try {
                            JSONObject objs = new JSONObject(msg.obj.toString());
                            NewdynamicPresenter presenter1 = NewdynamicActivity.this.getViewModel();
                            String id = objs.getString("id").toString();
                            String type = objs.getString("type").toString();
                            String index = objs.getString("index");
                            new AddFavoriteSubscriber(presenter1, id, type, index).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 98989898: {
                    // Here obj must be a boxed Integer row position; the row's type and id are
                    // sent with it to the delete task.
                    int position = (int) msg.obj;
                    HashMap<String, Object> map1 = dynamicList.get(position);
                    String dynamictype = map1.get("dynamictype").toString();
                    NewdynamicPresenter presenter2 = NewdynamicActivity.this.getViewModel();
                    String id = map1.get("id").toString();
                    new DeleteItemTask(presenter2, dynamictype, id, position).execute();
                    break;
                }
                case 973534:
                    // Like the add-favorite case, but only "id" and "index" are read and the
                    // remove task is started.
                    if (msg.obj != null) {
                        try {
                            JSONObject jobs = new JSONObject(msg.obj.toString());
                            NewdynamicPresenter presenter1 = NewdynamicActivity.this.getViewModel();
                            String id = jobs.getString("id").toString();
                            String tag = jobs.getString("index");
                            new RemoveFavoriteSubscriber(presenter1, id, tag).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2323123:
                    // arg1 is an int, so this calls the index overload of remove and drops that
                    // row.
                    dynamicList.remove(msg.arg1);
                    // The adapter is attached again before the notify call, then the list scrolls
                    // back to the removed row's index so the view stays near where it was.
                    getBinding().listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    getBinding().listView.scrollToPosition(msg.arg1);
                    break;
                case 575757:
                    // The footer grows in over 350 ms only when it is currently GONE. The list
                    // scrolls to the top in either case.
                    if (getBinding().footerLayout.getVisibility() == View.GONE) {
                        Animation animation = AnimationUtils.loadAnimation(NewdynamicActivity.this, R.anim.anlarge_out);
                        animation.setDuration(350);
                        getBinding().footerLayout.startAnimation(animation);
                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                        Animation translateAnim = AnimationUtils.loadAnimation(NewdynamicActivity.this, R.anim.wat_anlarge_out);
                        translateAnim.setDuration(350);

                    }
                    // Scroll back to the top of the list
                    ((LinearLayoutManager) getBinding().listView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    getBinding().listView.scrollToPosition(0);
                    break;
                case 3254435:
                    // Translation
                    String showContent = msg.obj.toString();
                    // obj's string form is the text shown in the translation dialog.
                    showTranslateDialog(false, showContent);
                    break;
                case 4545:
                    // Flips the shared MuteState flag. Only a current video that is playing gets
                    // the new mute value and the adapter refresh; otherwise just the flag changes.
                    if (MuteState.muted == true) {
                        MuteState.muted = false;
                        if (currentVideo != null) {
                            if (currentVideo.isPlaying()) {
                                // start() is called on a video that is already playing before
                                // setMute, so the new mute setting is applied while playback
                                // continues.
                                currentVideo.start();
                                currentVideo.setMute(MuteState.muted);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        MuteState.muted = true;
                        if (currentVideo != null) {
                            if (currentVideo.isPlaying()) {
                                currentVideo.start();
                                currentVideo.setMute(MuteState.muted);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;

                case 321323:
                    // Switches the main tab host to tab 3 and that screen's own tab host to its
                    // first tab.
                    MainActivity.tabHost.setCurrentTab(3);
                    SocialActivity.tabHost.setCurrentTab(0);
                    break;
            }
        }
    };

    public void NewDynamic(View v) {
        // Opens the same chooser dialog as ShowDialog, anchored to the divider view.
        showDialog(getBinding().dividerView);
    }

    public void Newbooking(View v) {
        // The stored appointment id is passed to the booking screen; if none is stored, the tap
        // does nothing.
        String showContent = new PrefsStore("user_info").get2("appointmentReadyStartNotification", "").toString();
        if (StringUtils.isNotEmpty(showContent)) {
            startActivity(new Intent(this, NewbookingActivity.class).putExtra("id", showContent));
        }
    }


    /**
     * Fills one name-and-avatar slot and makes both views visible. An avatar URL that is empty
     * after MediaFiles.toImageUrlSafe falls back to the bundled placeholder icon.
     */
    public void loadNameAndAvatar(String content, String url, TextView nameText, ImageView avatarImage) {
        nameText.setText(content);
        nameText.setVisibility(View.VISIBLE);
        url = MediaFiles.toImageUrlSafe(url);
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(this).load(url).into(avatarImage);
        } else {
            Glide.with(this).load(R.drawable.chan_icons).into(avatarImage);
        }
        avatarImage.setVisibility(View.VISIBLE);
    }

    public void showDialogss(final View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.new_dynamic_dialog_layout, null);
        // The popup covers the whole screen, so taps on its background reach the dismiss listener
        // set on the root view further down.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView[] name1 = new TextView[3];
        name1[0] = (TextView) view.findViewById(R.id.chat_name_one);
        name1[1] = (TextView) view.findViewById(R.id.chat_name_two);
        name1[2] = (TextView) view.findViewById(R.id.chat_name_three);
        ImageView[] avatar1 = new ImageView[3];
        avatar1[0] = (ImageView) view.findViewById(R.id.chat_icon_one);
        avatar1[1] = (ImageView) view.findViewById(R.id.chat_icon_two);
        avatar1[2] = (ImageView) view.findViewById(R.id.chat_icon_three);
        TextView[] name2 = new TextView[3];
        name2[0] = (TextView) view.findViewById(R.id.user_name_one);
        name2[1] = (TextView) view.findViewById(R.id.user_name_two);
        name2[2] = (TextView) view.findViewById(R.id.user_name_three);
        ImageView[] avatar2 = new ImageView[3];
        avatar2[0] = (ImageView) view.findViewById(R.id.user_icon_one);
        avatar2[1] = (ImageView) view.findViewById(R.id.user_icon_two);
        avatar2[2] = (ImageView) view.findViewById(R.id.user_icon_three);
        // On older platform versions a PopupWindow needs a background drawable before outside
        // touches or the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 30% while the popup is open. The dismiss listener below
        // restores full opacity, so every dismiss path returns the screen to normal.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            }
        });
        try {
            // Only the first group entry is used. Its "groups" JSON array fills the three name and
            // avatar slots in order; an empty list shows the hint text instead.
            if (NewdynamicActivity.groupList.size() > 0) {
                JSONArray array = new JSONArray(NewdynamicActivity.groupList.get(0).get("groups").toString());
                int lenKkk = array.length();
                for (int i = 0; i < lenKkk; ++i) {
                    view.findViewById(R.id.interechat_chat).setVisibility(View.VISIBLE);
                    JSONObject row = array.getJSONObject(i);
                    // Slot i must exist for each array element, since only three slots (indexes 0
                    // to 2) are created above.
                    loadNameAndAvatar(row.getString("name").toString(), row.getString("avatar").toString(), name1[i], avatar1[i]);
                }
            } else {
                ((TextView) view.findViewById(R.id.oumaybeinterestedinachatroom)).setText(R.string.Youcanreateachatroommodifyyourlanguageskills);
            }
            // Same as above for members, using the "nickname" field and the second set of three
            // slots.
            if (NewdynamicActivity.memberList.size() > 0) {
                JSONArray array = new JSONArray(NewdynamicActivity.memberList.get(0).get("members").toString());
                int lent = array.length();
                for (int i = 0; i < lent; ++i) {
                    view.findViewById(R.id.intere_fends).setVisibility(View.VISIBLE);
                    JSONObject row = array.getJSONObject(i);
                    loadNameAndAvatar(row.getString("nickname").toString(), row.getString("avatar").toString(), name2[i], avatar2[i]);
                }
            } else {
                ((TextView) view.findViewById(R.id.oumaybeinterestedinlearningpartner)).setText(R.string.youcanmodifyyourlanguageskillsorsearchastudypartner);
            }
        } catch (JSONException e) {

        }
        view.findViewById(R.id.interechat_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                Intent inte = new Intent(NewdynamicActivity.this, InterestChatActivity.class);
                startActivity(inte);
                popupWindow.dismiss();//hide window
            }
        });
        view.findViewById(R.id.intere_fends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                Intent inte = new Intent(NewdynamicActivity.this, InterestFendsActivity.class);
                startActivity(inte);
                popupWindow.dismiss();//hide window
            }
        });
        // Opens the notice URL in the web view with its navigation bar shown. A JSON error still
        // dismisses the popup, so the user is never left with it open.
        view.findViewById(R.id.interes_noterd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                try {
                    Intent intent = new Intent(NewdynamicActivity.this, WebViewActivity.class);
                    intent.putExtra("title", NewdynamicActivity.noticeInfo.getString("title"));
                    intent.putExtra("navbar_show", true);
                    intent.putExtra("link", NewdynamicActivity.noticeInfo.getString("url"));
                    startActivity(intent);
                    popupWindow.dismiss();//hide window
                } catch (JSONException e) {
                    e.printStackTrace();
                    popupWindow.dismiss();//hide window
                }

            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();//hide window
            }
        });

        // Focusable, so the popup takes key events such as back while it is showing.
        popupWindow.setFocusable(true);
        // Shown 10 px below the anchor view passed in.
        popupWindow.showAsDropDown(v, 0, 10);

        // Slides the content up from one full height of its own to its resting place over 200 ms,
        // and keeps the final position after the animation ends.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);

    }

    public void ShowDialog(View v) {
        // Layout click handler that passes the tapped view straight on to showDialog.
        showDialog(v);
    }

    public void showDialog(final View v) {
        // The dialog has to be shown before its window's content is replaced, because AlertDialog
        // installs its own layout when it is first shown.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.home_new_dynamic_dialog_layout);
        // The invitation and general-post entries are always visible. The entries below appear
        // according to the presenter's state.
        window.findViewById(R.id.mycontext_manan_view).setVisibility(View.VISIBLE);
        window.findViewById(R.id.essayontextcivity_view_0).setVisibility(View.VISIBLE);
        // A showShielding of "1" adds the teacher-audit entry, which starts TeacherAuditTask. "2"
        // adds the tagged invitation and teaching-video entries, and any other value adds neither.
        if (getViewModel().showShielding.equals("1")) {
            window.findViewById(R.id.mycontext_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.mycontext_languae_show2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final NewdynamicPresenter presenter = NewdynamicActivity.this.getViewModel();
                    new TeacherAuditTask(presenter).execute();
                    dialog.dismiss();
                }
            });
        } else if (getViewModel().showShielding.equals("2")) {
            window.findViewById(R.id.mycontext_languae_show1).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show1).setVisibility(View.VISIBLE);

            window.findViewById(R.id.mycontext_languae_show1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sent with tag "2", unlike the default invitation entry below, which sends no
                    // extra.
                    NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendInvitaionActivity.class).putExtra("tag", "2"));
                    dialog.dismiss();
                }
            });

            window.findViewById(R.id.mycontext_languae_show11).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show12).setVisibility(View.VISIBLE);

            window.findViewById(R.id.mycontext_languae_show11).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendTeachingVideoActivity.class));
                    dialog.dismiss();
                }
            });
        }
        // Each entry starts its compose screen and then dismisses the dialog, so returning from
        // that screen lands on the feed.
        window.findViewById(R.id.mycontext_manan_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendInvitaionActivity.class));
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendDynamicActivity.class));
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendQuestionActivity.class));
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendTandlation_Activity.class));
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.more_essay_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, Send_Essay_Activity.class));
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.more_essay_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, SendReadActivity.class));
                dialog.dismiss();
            }
        });

        // The match entry appears only when the presenter's hasMore is true. Its click listener is
        // attached further down whether or not the entry is shown.
        if (getViewModel().hasMore) {
            window.findViewById(R.id.mycontext_reading_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_reading_show).setVisibility(View.VISIBLE);
        }
        // The presenter's refreshing flag controls the visibility of the entry that opens
        // lSRunningActivity.
        if (getViewModel().refreshing) {
            window.findViewById(R.id.mycontext_languae_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show).setVisibility(View.VISIBLE);
        }

        window.findViewById(R.id.mycontext_reading_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, MatchFramentActivity.class));
                dialog.dismiss();
            }
        });


        window.findViewById(R.id.mycontext_languae_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts lSRunningActivity and then closes the dialog.
                NewdynamicActivity.this.startActivity(new Intent(NewdynamicActivity.this, lSRunningActivity.class));
                dialog.dismiss();

            }
        });
    }

}
