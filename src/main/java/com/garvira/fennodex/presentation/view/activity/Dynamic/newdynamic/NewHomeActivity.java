/*
 * Runs the home feed screen: a pull-to-refresh list of JSON feed items with load-more and
 * auto-play scroll listeners, a tutor filter, a top-bar popup menu and a bottom "create" sheet.
 * The presenter (NewHomePresenter) and subscriber tasks fetch data. messageHandler is the one
 * channel back from the list adapter and from onSelect, and it dispatches on the message code. Red
 * dots for help, messages and appointments come from flags in the "user_info" PrefsStore;
 * onBroadcastReceived writes those flags and onResume reads them back. onPause saves the list's
 * scroll state and onResume restores it, with -88 marking "nothing saved".
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.lSRunningActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;
import com.garvira.fennodex.util.play.PlayService;

import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.ListRefreshBinding2;
import app.contact.model.ContactEntry;
import app.home.dynamic.AppointmentNoticeTask;
import app.home.dynamic.AuditStatusSubscriber;
import app.home.dynamic.CustomerServiceClickListener;
import app.home.dynamic.HomeLanguageSubscriber;
import app.home.dynamic.LangShowSubscriber;
import app.home.dynamic.NewHomePresenter;
import app.home.dynamic.PointCheckTask;
import app.home.dynamic.PopupDismissListener;
import app.home.dynamic.RadioClickListener;
import app.home.dynamic.MakeMoneyHelpClickListener;
import app.home.dynamic.WhyLearnClickListener;
import app.home.dynamic.HelpMenuClickListener;
import app.home.dynamic.TutorInfoSubscriber;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.tasks.AutoPlayScrollListener;
import app.dynamic.tasks.LoadMoreCallback;
import app.dynamic.tasks.RefreshListener;
import app.feed.ui.HomeTeacherAdapter;
import app.service.holder.PlayServiceHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home feed screen. It shows dynamicList through HomeTeacherAdapter, filters the feed by the
 * tutor chosen in the picker, and takes clicks and audio requests from the adapter through
 * messageHandler.
 */
public class NewHomeActivity extends BaseActivity<NewHomePresenter, ListRefreshBinding2> {




    // 列表管理器
    public LinearLayoutManager layoutManager;

    // 动态列表适配器
    public HomeTeacherAdapter dynamicAdapter;

    // 筛选条件
    public String tutorsId = "";      // 导师ID
    /**
     * Label of the tutor chosen in the picker; copied into the adapter's selectedLang and into
     * both tutor text views when the picker returns a contact with a non-empty userId.
     */
    public String tutorsInfo = "";    // 导师信息
    public String customerServiceId = "";
    /**
     * -88 is the "nothing saved" sentinel. onPause overwrites it with the first visible row's top
     * edge, which is zero or negative when that row is partly scrolled off. onResume restores the
     * scroll only after this value has changed.
     */
    public int savedScrollOffset = -88; // 保存的滚动偏移
    /**
     * Adapter position of the first visible row when the screen paused. For example, row 5 pushed
     * 40 px above the top saves position 5 and offset -40.
     */
    public int savedScrollPosition = -88; // 保存的滚动位置



    public String currentFilter ="";

    // 动态数据列表
    public List<JSONObject> dynamicList = new ArrayList<>(); // 动态内容列表

    /**
     * 点击事件
     */
    public void Newbooking(View view) {
        // Reads the id stored for an appointment that is ready to start; the get2 result is turned
        // into a string before the emptiness check.
        String appointmentId = new PrefsStore("user_info").get2( "appointmentReadyStartNotification", "").toString();
        // With no stored id the tap does nothing, so the booking screen always opens with a real
        // id extra.
        if (StringUtils.isNotEmpty(appointmentId)) {
            startActivity(new Intent(this, NewbookingActivity.class).putExtra("id", appointmentId));
        }
    }


    /**
     * 处理帮助按钮点击事件
     */
    public void OnHelp(android.view.View view) {
        // 清除红点通知
        new PrefsStore( "user_info").put("contestRedPointNotification", "0");
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so the header does not
        // shift when the dot clears.
        getBinding().helpRedDot.setVisibility(android.view.View.INVISIBLE);

        // 根据用户类型跳转到相应页面
        if (StringUtils.isNotEmpty(getViewModel().defaultType)) {
            // Only type "2" opens the teacher profile. Any other non-empty type, and an empty one
            // (below), opens MycontextActivity.
            if (getViewModel().defaultType.equals("2")) {
                // 教师类型用户
                startActivity(new Intent(this, MyTeacherContextActivity.class));
            } else {
                // 其他类型用户
                startActivity(new Intent(this, MycontextActivity.class));
            }
        } else {
            startActivity(new Intent(this, MycontextActivity.class));
        }
    }

    /**
     * 处理提示按钮点击事件，弹出更多菜单
     */
    public void OnPrompt(android.view.View view) {
        // Builds the popup each time the prompt is tapped; nothing is cached between taps.
        NewHomePresenter presenter = getViewModel();
        // Inflated with a null parent, so the layout's root layout params are not applied; the
        // PopupWindow's own WRAP_CONTENT size governs.
        View contentView = ((LayoutInflater) presenter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dynamic_more_dialog, null);
        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Each menu listener gets the same presenter and popupWindow instances created in this
        // call.
        contentView.findViewById(R.id.home_dynamic_shielding).setOnClickListener(new HelpMenuClickListener(presenter, popupWindow));
        // 未读消息红点
        String imCount = new PrefsStore( "user_info").get2("server_im_message", "").toString();
        if (StringUtils.isNotEmpty(imCount)) {
            // The stored count is parsed as an integer: "3" shows the dot and "0" hides it.
            // onBroadcastReceived writes "1" on an "unread" notice, which shows it here.
            if (Integer.parseInt(imCount) > 0) {
                contentView.findViewById(R.id.newdynamiec_red).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.newdynamiec_red).setVisibility(View.GONE);
            }
        } else {
            contentView.findViewById(R.id.newdynamiec_red).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.mycontext_serr).setOnClickListener(new CustomerServiceClickListener(presenter, popupWindow));
        // The radio entry and its divider appear or hide together.
        if (presenter.isFirstLoad) {
            contentView.findViewById(R.id.home_dynamic_shieldingjb).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ckground_col).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.home_dynamic_shieldingjb).setVisibility(View.GONE);
            contentView.findViewById(R.id.ckground_col).setVisibility(View.GONE);
        }
        // Type "1" shows the why-learn entry with its divider and wires its click. For other types
        // nothing is changed here, so those views keep whatever visibility the layout gives them.
        if (NewHomePresenter.defaultType.equals("1")) {
            contentView.findViewById(R.id.home_dynamic_shielding3).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ckground_coljb3).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.home_dynamic_shielding3).setOnClickListener(new WhyLearnClickListener(presenter, popupWindow));
        }
        contentView.findViewById(R.id.home_dynamic_shielding34).setOnClickListener(new MakeMoneyHelpClickListener(presenter, popupWindow));
        contentView.findViewById(R.id.home_dynamic_shieldingjb).setOnClickListener(new RadioClickListener(presenter, popupWindow));
        // A tap on the popup's own background, outside any entry, also goes to a
        // PopupDismissListener.
        contentView.setOnClickListener(new PopupDismissListener(presenter, popupWindow));
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchors the popup under the tapped view, shifted 26 px down with no horizontal shift.
        popupWindow.showAsDropDown(view, 0, 26);
    }



    /**
     * 处理邀请好友按钮点击事件
     */
    public void Referthem(android.view.View view) {
        startActivity(new Intent(this, MySharInvitefriendsActivity.class));
    }

    /**
     * 显示对话框的点击事件处理方法
     * @param view 触发事件的视图组件
     */
    public void ShowDialog(View view) {
        // Forwards the tapped view to showDialog, which builds the bottom "create" sheet.
        showDialog(view);
    }

    /**
     * 当Activity创建时调用的生命周期方法
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化
        viewModel = new NewHomePresenter(this);
        // Inflates the layout and returns its binding. This must come before any getBinding()
        // call, or those calls have no binding to work on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_home);
        getBinding().setViewModel(getViewModel());
        // 设置列表管理器
        layoutManager = new LinearLayoutManager(this);
        // The same layoutManager instance is read in onPause to capture the first visible row.
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // 初始化动态列表适配器
        dynamicAdapter = new HomeTeacherAdapter(dynamicList, this,messageHandler);
        // The adapter is backed by dynamicList itself, so the list must be changed in place and
        // the adapter notified; replacing the field would leave the adapter on the old list.
        getBinding().recyclerView.setAdapter(dynamicAdapter);
        // The handler is also assigned to the adapter's field, on top of the constructor argument;
        // both refer to the same messageHandler.
        dynamicAdapter.parentHandler =messageHandler;
        // Runs once per creation. The tutor, appointment, language-show and point tasks run
        // instead in every onResume.
        new HomeLanguageSubscriber(getViewModel()).execute();

        getBinding().recyclerView.notifyMoreFinish(true);
        // 设置加载更多的监听

        getBinding().recyclerView.setLoadMoreListener(new LoadMoreCallback(this));

        // 设置下拉刷新监听
        getBinding().swipeRefresh.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        // Both the refresh and load-more callbacks receive this activity rather than the
        // presenter.
        getBinding().swipeRefresh.setOnRefreshListener(new RefreshListener(this));



        // 添加滚动监听
        getBinding().recyclerView.addOnScrollListener(new AutoPlayScrollListener(this));

        // 检查新版本信息
        String newestVersion = new PrefsStore( "user_info").get2("newestversion", "").toString();
        // Only the value "1" shows the help dot. onResume always follows onCreate and sets
        // helpRedDot again from other flags, so this result lasts only until the first resume.
        if (StringUtils.isNotEmpty(newestVersion)) {
            if (newestVersion.equals("1")) {
                getBinding().helpRedDot.setVisibility(View.VISIBLE);
            } else {
                getBinding().helpRedDot.setVisibility(View.INVISIBLE);
            }
        } else {
            getBinding().helpRedDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Captures scroll state here because onResume, the matching restore point, runs when the user
     * comes back from a screen opened from this feed.
     */
    @Override
    public void onPause() {
        super.onPause();

        // 保存当前滚动位置和偏移量，用于页面恢复时恢复滚动状态
        View firstView = layoutManager.getChildAt(0);
        // With no visible child, for example an empty feed, the previous values stay; on a first
        // pause they stay at -88.
        if (firstView != null) {
            savedScrollOffset = firstView.getTop();
            savedScrollPosition = layoutManager.getPosition(firstView);
        }

    }

    /**
     * Re-runs the tutor, appointment-notice, language-show and point tasks each time the screen
     * returns to the foreground, then recomputes the red dots and the audio button.
     */
    @Override
    public void onResume() {
        super.onResume();
        new TutorInfoSubscriber(getViewModel()).execute();
        new AppointmentNoticeTask(getViewModel()).execute();
        new LangShowSubscriber(getViewModel()).execute();
        // 检查帮助按钮红点状态
        String showState = new PrefsStore( "user_info").get2("mant_show", "").toString();
        // The help dot stays hidden only if none of three flags is "1": mant_show,
        // memberWithdrawSuccessNotification and memberWalletChangeNotification. Each later check
        // runs only while hideRedDot is still true. For example, mant_show "" and withdraw "1"
        // make it false here, the wallet check is skipped, and the dot shows.
        boolean hideRedDot = !(StringUtils.isNotEmpty(showState) && showState.equals("1"));
        if(hideRedDot){
            String withdrawState = new PrefsStore( "user_info").get2("memberWithdrawSuccessNotification", "").toString();
            hideRedDot = !(StringUtils.isNotEmpty(withdrawState) && withdrawState.equals("1"));
        }
        // 检查消息未读数
        String imCount = new PrefsStore( "user_info").get2("server_im_message", "").toString();
        // Same rule as in OnPrompt: a stored count above zero shows the message dot; empty or zero
        // hides it.
        if (StringUtils.isNotEmpty(imCount)) {
            if (Integer.parseInt(imCount)>0) {
                getBinding().messageRedDot.setVisibility(View.VISIBLE);
            } else {
                getBinding().messageRedDot.setVisibility(View.GONE);
            }
        } else {
            getBinding().messageRedDot.setVisibility(View.GONE);
        }



        if(hideRedDot){
            String walletState = new PrefsStore( "user_info").get2("memberWalletChangeNotification", "").toString();
            hideRedDot =!(StringUtils.isNotEmpty(walletState) && walletState.equals("1"));
        }
        // 帮助按钮红点信息
        if(hideRedDot == false){
            getBinding().helpRedDot.setVisibility(View.VISIBLE);
        }else{
            getBinding().helpRedDot.setVisibility(View.INVISIBLE);
        }
        // 底部按钮音频
        PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
        // The shared holder's service can be null, and then the audio button keeps its current
        // background.
        if (playService != null) {
            // While audio is playing, the button gets the animated drawable and starts it. The
            // cast relies on radio_play_img_whit_bg being an animation-list resource.
            if (playService.isPlaying()){
                getBinding().radioView.setBackgroundResource(R.drawable.radio_play_img_whit_bg);
                AnimationDrawable animationDrawable = (AnimationDrawable) getBinding().radioView.getBackground();
                animationDrawable.start();
            }else{
                getBinding().radioView.setBackgroundResource(R.drawable.mored_home);
            }
        }


        // 检查积分
        new PointCheckTask(getViewModel()).execute();

        // 恢复列表滚动位置
        try {
                // Restores only after onPause has stored a value and a layout manager is attached.
                if (savedScrollOffset != -88 && getBinding().recyclerView.getLayoutManager() != null) {
                    // A negative position, such as the -1 RecyclerView reports for a view without
                    // an adapter position, is never used for scrolling.
                    if(savedScrollPosition>=0){
                        ((LinearLayoutManager) getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(savedScrollPosition, savedScrollOffset);
                    }
                }
        } catch (NullPointerException e){

        }
    }

    /**
     * Routes the tutor-filter tap through messageHandler code 6834, the same path that opens the
     * tutor picker.
     */
    public void onSelect(View view) {
        messageHandler.sendEmptyMessage(6834);

    }

    /**
     * Dispatches on msg.what: 98989899 carries an audio URL, 10 carries a dynamicList position,
     * and 6834 opens the tutor picker. Other codes are ignored. The adapter gets this instance in
     * onCreate.
     */
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           // The URL is whatever msg.obj's toString returns, so the sender must put the URL string
           // in obj.
           if(msg.what ==98989899) {
                String audioUrl = msg.obj.toString();
                playAudioWithFloatWindow(audioUrl);
            }else if(msg.what ==10) {
                // obj must be a boxed Integer that is a valid index into dynamicList at handling
                // time.
                int position = (int) msg.obj;
                JSONObject person = dynamicList.get(position);
                try {
                    String pid = person.getString("id").toString();
                    // Four outcomes come from two tests. The current member with teachingState "2"
                    // goes to MyTeacherContextActivity, the current member otherwise goes to
                    // MycontextActivity, another teacher goes to TeacherHomeActivity, and anyone
                    // else goes to IntroductionActivity. Every intent carries id, avatar and
                    // nickname.
                    if (pid.equals(Application.instance2.getMemberId())) {
                        if(person.getString("teachingState").toString().equals("2")){
                            Intent personIntent = new Intent(NewHomeActivity.this, MyTeacherContextActivity.class);
                            personIntent.putExtra("id",pid);
                            personIntent.putExtra("avatar",dynamicList.get(position).getString("avatar").toString());
                            personIntent.putExtra("nickname",dynamicList.get(position).getString("nickname").toString());
                            startActivity(personIntent);
                        }else{
                            Intent personIntent = new Intent(NewHomeActivity.this, MycontextActivity.class);
                            personIntent.putExtra("id",pid);
                            personIntent.putExtra("avatar",dynamicList.get(position).getString("avatar").toString());
                            personIntent.putExtra("nickname",dynamicList.get(position).getString("nickname").toString());
                            startActivity(personIntent);
                        }
                    } else {
                        if(person.getString("teachingState").toString().equals("2")){
                            Intent personIntent = new Intent(NewHomeActivity.this, TeacherHomeActivity.class);
                            personIntent.putExtra("id",pid);
                            personIntent.putExtra("avatar",dynamicList.get(position).getString("avatar").toString());
                            personIntent.putExtra("nickname",dynamicList.get(position).getString("nickname").toString());
                            startActivity(personIntent);
                        }else{
                            Intent personIntent = new Intent(NewHomeActivity.this, IntroductionActivity.class);
                            personIntent.putExtra("id",pid);
                            personIntent.putExtra("avatar",dynamicList.get(position).getString("avatar").toString());
                            personIntent.putExtra("nickname",dynamicList.get(position).getString("nickname").toString());
                            startActivity(personIntent);
                        }
                    }
                } catch (JSONException e) {
                    // A missing id, teachingState, avatar or nickname key throws JSONException; it
                    // is logged and no screen opens.
                    e.printStackTrace();
                }
            }else if(msg.what ==6834) {
                // The picker hands back its choice as a ContactEntry under the "data" key of the
                // RequestParams, read inside reset().
                showLanguageSelectDialogWithNoLimit(false, new RequestParams() {
                    @Override
                    public void reset() {
                        ContactEntry contactEntry = (ContactEntry) this.params.get("data");
                        // An entry with an empty userId leaves the current filter, adapter and
                        // labels untouched.
                        if(StringUtils.isNotEmpty(contactEntry.userId)) {
                            tutorsId = contactEntry.userId;
                            tutorsInfo = contactEntry.name;
                            // The adapter is told the new selection before the presenter clears
                            // and reloads, so rows drawn meanwhile already reflect the chosen
                            // tutor.
                            dynamicAdapter.selectedLang = tutorsInfo;
                            dynamicAdapter.notifyDataSetChanged();
                            // reset() runs before loadTutorList(), the same order the
                            // "Doubleclick" broadcast uses to reload the feed.
                            getViewModel().reset();
                            getViewModel().loadTutorList();
                            getBinding().tutorsText.setText(getString(R.string.tutors) + " : " + tutorsInfo);
                            getBinding().tutorsFilterText.setText(getString(R.string.tutors) + " : " + tutorsInfo);
                        }
                    }
                });
            }
        }
    };















    /**
     * Handles two actions. "notification" carries a HashMap whose "type" picks which flag to store
     * or which dot to show. "Doubleclick" jumps back to the top and reloads.
     */
    @Override
    public void onBroadcastReceived(String action, Serializable result) {
        super.onBroadcastReceived(action, result);


        if(action.equals("notification")) {
            HashMap<String, String> param = (HashMap<String, String>) result;
            String type = param.get("type");
            // "pub" is accepted but has no effect here.
            if (type.equals("pub")) {

            } else if (type.equals("contestRedPointNotification")) {
                // Only the flag is stored here; OnHelp resets it to "0" when the help button is
                // tapped.
                new PrefsStore( "user_info").put("contestRedPointNotification", "1");
            } else if (type.equals("unread")) {
                // Storing "1" makes the parse in onResume and OnPrompt see a count above zero, so
                // the message dot survives a pause and resume.
                new PrefsStore( "user_info").put("server_im_message", "1");
                getBinding().messageRedDot.setVisibility(View.VISIBLE);
            } else if (type.equals("appointmentReadyStartNotification")) {
                // Shown only on the live broadcast; nothing here stores it or hides it again.
                getBinding().appointmentNotice.setVisibility(View.VISIBLE);
            } else if (type.equals("memberWithdrawSuccessNotification")) {
                // Persisting "1" keeps the help dot on through the next onResume, whose chained
                // checks read this key.
                new PrefsStore( "user_info").put("memberWithdrawSuccessNotification", "1");
                getBinding().helpRedDot.setVisibility(View.VISIBLE);

            } else if (type.equals("memberWalletChangeNotification")) {
                // Same as the withdraw flag: the stored "1" is one of the three keys onResume
                // checks for the help dot.
                new PrefsStore( "user_info").put("memberWalletChangeNotification", "1");
                getBinding().helpRedDot.setVisibility(View.VISIBLE);

            }
        }else if(action.equals("Doubleclick")){
            // Hides the sticky header and its divider before jumping to the top, where the header
            // is not shown.
            getBinding().stickyHeader.setVisibility(View.GONE);
            getBinding().stickyHeaderDivider.setVisibility(View.GONE);

            // Jumps straight to row 0 without animation, then clears and reloads through the
            // presenter.
            getBinding().recyclerView.scrollToPosition(0);
            getViewModel().reset();
            getViewModel().loadTutorList();
            // Stops any refresh spinner still running, since this reload is not driven by a pull
            // gesture.
            getBinding().swipeRefresh.setRefreshing(false);
        }


    }

    /**
     * Builds a full-width bottom sheet of "create" entries. Which entries appear depends on
     * defaultType and on the presenter's isTutorLoaded and isSeekLoaded flags, and each entry
     * closes the dialog after acting.
     */
    public void showDialog(final View view) {
        // show() is called before setContentView, so the dialog's own content is already built
        // when the custom layout replaces it.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.show();
        //自定义 layout 实现
        Window window = dialog.getWindow();
        // Every findViewById below searches this custom layout through the window.
        window.setContentView(R.layout.home_new_dynamic_dialog_layout);
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        //设置 dialog 出现的动画效果
        window.setWindowAnimations(R.style.dialog_style);
        //消除边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Sets width to MATCH_PARENT, together with the zero decor padding above, so the sheet
        // spans the screen edge to edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        // This entry and its divider are always made visible, whatever the user type.
        window.findViewById(R.id.mycontext_manan_view).setVisibility(View.VISIBLE);
        window.findViewById(R.id.essayontextcivity_view_0).setVisibility(View.VISIBLE);

        // Type "1" adds an entry that starts AuditStatusSubscriber. Type "2" adds an invitation
        // entry with tag "2" and a teaching-video entry. Any other type gets neither branch.
        if (getViewModel().defaultType.equals("1")) {

            window.findViewById(R.id.mycontext_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show2).setVisibility(View.VISIBLE);

            window.findViewById(R.id.mycontext_languae_show2).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // 请求
                    new AuditStatusSubscriber(getViewModel()).execute();
                     // Dismisses right after starting the task; the task runs on independently of
                     // the dialog.
                     dialog.dismiss();
                }
            });
        }else{
            if (getViewModel().defaultType.equals("2")) {

                window.findViewById(R.id.mycontext_languae_show1).setVisibility(View.VISIBLE);
                window.findViewById(R.id.essayont_languae_show1).setVisibility(View.VISIBLE);

                window.findViewById(R.id.mycontext_languae_show1).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Same target as the always-shown entry below, but with the "tag" extra
                        // set to "2".
                        startActivity(new Intent(NewHomeActivity.this, SendInvitaionActivity.class).putExtra("tag", "2"));
                         dialog.dismiss();
                    }
                });

                // Second type-"2" entry, with its own divider, leading to the teaching-video
                // screen.
                window.findViewById(R.id.mycontext_languae_show11).setVisibility(View.VISIBLE);
                window.findViewById(R.id.essayont_languae_show12).setVisibility(View.VISIBLE);
                window.findViewById(R.id.mycontext_languae_show11).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        startActivity(new Intent(NewHomeActivity.this, SendTeachingVideoActivity.class));
                         dialog.dismiss();
                    }
                });
            }
        }

        // Untagged invitation entry, available to all user types.
        window.findViewById(R.id.mycontext_manan_view).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, SendInvitaionActivity.class));
                dialog.dismiss();
            }
        });

        // The remaining entries in this group each open one send screen and are wired for every
        // user type.
        window.findViewById(R.id.mycontext_set).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, SendDynamicActivity.class));
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.mycontext_feedback).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, SendQuestionActivity.class));
                dialog.dismiss();
            }
        });


        // Translation send screen.
        window.findViewById(R.id.more_essay).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, SendTandlation_Activity.class));
                dialog.dismiss();
            }
        });

        // Essay send screen.
        window.findViewById(R.id.more_essay_three).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, Send_Essay_Activity.class));
                dialog.dismiss();
            }
        });

        // Reading send screen.
        window.findViewById(R.id.more_essay_four).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, SendReadActivity.class));
                dialog.dismiss();
            }
        });

        // The match entry and its divider are shown only once the presenter reports isTutorLoaded.
        if (getViewModel().isTutorLoaded) {
            window.findViewById(R.id.mycontext_reading_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_reading_show).setVisibility(View.VISIBLE);
        }

        // The running entry and its divider are shown only once the presenter reports
        // isSeekLoaded.
        if (getViewModel().isSeekLoaded) {
            window.findViewById(R.id.mycontext_languae_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show).setVisibility(View.VISIBLE);
        }
        // Listeners are attached whether or not the entry was made visible above.
        window.findViewById(R.id.mycontext_reading_show).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, MatchFramentActivity.class));
                dialog.dismiss();
            }
        });
        // Opens lSRunningActivity and closes the sheet.
        window.findViewById(R.id.mycontext_languae_show).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new Intent(NewHomeActivity.this, lSRunningActivity.class));
                dialog.dismiss();
            }
        });
    }


}
