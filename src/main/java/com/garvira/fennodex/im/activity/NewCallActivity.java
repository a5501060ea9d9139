/*
 * Runs a one-to-one voice or video call screen with a text and picture chat beside it. onCreate
 * splits the "content" extra on "-" to choose the direction (outgoing unless the second field
 * equals the app name) and the type (third field "1" is video), sets up the RTC engine and local
 * preview, starts the invitation countdown for outgoing calls and launches loaders on the
 * CallController view model. Signalling and engine callbacks from EventListener lead to either
 * onCallEstablished or endCall, with view work moved onto the UI thread. Background threads and
 * the per-second Timer talk to the screen only through integer codes posted to uiHandler.
 * onDestroy undoes the registrations made in onCreate and leaves the channel joined on acceptance.
 */
package com.garvira.fennodex.im.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.media.files.StringUtils;
import app.chat.StringCallback;
import app.databinding.PostBinding;
import app.chat.adapter.ChatMessageAdapter;
import app.call.appointment.AppointmentReadyTask;
import app.call.appointment.AppointmentParser;
import app.call.appointment.CallController;
import app.call.appointment.CallAcceptTask;
import app.call.appointment.ButtonVisibilityTask;
import app.call.appointment.CallLanguageTask;
import app.call.appointment.UserInfoLoader;
import app.call.appointment.ClassStartDialogTask;
import app.call.appointment.MessageSendHandler;
import app.call.appointment.PeerBlockQuery;
import app.call.appointment.ShowMantFlagLoader;
import app.call.appointment.TempIdPoller;
import app.call.appointment.CallStatusPoller;
import app.call.appointment.HeartbeatThread;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;
import app.chat.message.CustomMessageItem;
import app.chat.message.ImageMessage;
import app.chat.message.ChatMessage;
import app.chat.message.TextMessage;
import app.call.ui.LogRefreshRunnable;
import app.call.ui.ScrollToBottomRunnable;
import app.call.ui.ScrollToEndRunnable;
import app.chat.menu.ChatPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.FinishRunnable;
import app.chat.groupsettings.InterestPopupWindow;
import app.presentation.base.EmotionFragment;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.service.holder.PlayServiceHolder;
import app.rtc.events.EventListener;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.VoIPCallActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.util.play.PlayService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.FragmentTransaction;

/**
 * Registered in getUserComponent().listeners during onCreate and removed in onDestroy, so the
 * listener callbacks below reach this instance only while it exists; the callbacks that touch
 * views wrap that work in runOnUiThread.
 */
public class NewCallActivity extends BaseActivity<CallController, PostBinding> implements EmotionFragment.OnEmotionClickListener, EventListener {
    /**
     * Backs the chat ListView over the messages list; it also receives uiHandler in onCreate so it
     * can post codes back to this activity.
     */
    public ChatMessageAdapter messageAdapter;
    public List<ChatMessage> messages = new ArrayList<>();
    public AudioManager audioManager;
    /**
     * 0 when this side placed the call (countdown running, waiting for acceptance), 1 when the
     * second content field matched the app name and this side is receiving.
     */
    public int callDirection;

    /**
     * Both appointmentId and price are read from the intent in onCreate; price "-1" together with
     * PAYMENT_TEACHING makes onCallEstablished start TempIdPoller.
     */
    public String appointmentId = "";
    public String price = "";
    /**
     * Set equal to calleeId at the end of onCreate, so after parsing both hold the remote account
     * whichever way the call goes.
     */
    public String peerId;
    public InterestPopupWindow popupHelper;
    /**
     * Stays 0 until the first remote video frame is decoded; onRemoteVideoDecoded uses it as a
     * run-once guard and onUserOffline ends the call only for this uid.
     */
    public int firstRemoteUid = 0;
    /**
     * Static, so the values survive into onNewIntent and are visible without an instance; callType
     * is 1 for video and 0 for voice, remoteUid is the uid rebound in onNewIntent.
     */
    public static int remoteUid,callType;
    public FrameLayout remoteVideoContainer;
    public FrameLayout localVideoContainer;
    /**
     * Flipped by toggleControls; true while the video views and content are collapsed and the side
     * layout is showing instead.
     */
    public boolean controlsHidden = false;
    public String paymentType = "PAYMENT_TEACHING";
    public String calleeId = "";
    public String tag = "";
    public HeadsetPlugReceiver headsetReceiver;
    public EmotionFragment emotionFragment;
    /**
     * Drag state for the small local preview: raw touch coordinates of the previous event, the
     * view size captured on first touch, and the screen bounds measured in onCreate for video
     * calls only.
     */
    public int lastTouchX,lastTouchY, viewHeight, screenHeight = 0, screenWidth;
    /**
     * -1 means the preview size has not been captured yet; the touch listener reads it once and
     * keeps it.
     */
    public int viewWidth = -1;
    /**
     * Shared by the timed auto-hide (code 567) and the manual toggle in onHeid, so either one sees
     * the state the other left.
     */
    public boolean bottomBarHidden = false;
    /**
     * Lets the body of onCallEstablished run once even though both onLocalInvitationAccepted and
     * onJoinChannel call it; this matters because timerTask may only be scheduled once.
     */
    public boolean callPending = true;
  /**
   * Incremented once a second on the Timer thread and read on the UI thread when code 1011
   * arrives; reset to 0 in onCreate because a static outlives the previous call screen.
   */
  public static  int elapsedSeconds;
  /**
   * True from onCreate until the start of onDestroy; showDialog checks it so a delayed dialog
   * request after teardown shows nothing.
   */
  public static boolean isAlive;
   /**
    * Created during construction on the main thread, so this no-argument Handler posts to the main
    * Looper and every case below may touch views.
    */
   public Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes handled: 23221 removes the adapter item at arg1, 23324 opens the translate
            // dialog with obj, 6374 shows the reminder dialog, 444 starts the ring, 1011 refreshes
            // the timers, 567 hides the video bars; unknown codes are ignored.
            int cmd = msg.what;
            switch (cmd){
                case 23221:
                    // arg1 is a position in the adapter's list; re-setting the adapter and
                    // notifying redraws the list without the removed entry.
                    messageAdapter.messages.remove(msg.arg1);
                     getBinding().listView.setAdapter(messageAdapter);
                    messageAdapter.notifyDataSetChanged();
                    break;
                case 23324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 6374:
                    // Posted by the thread started in onCallEstablished two seconds after the call
                    // is established.
                    getViewModel()
                            .showDialog(getString(R.string.aImportantImportantbout), getString(R.string.ImportantReminder));
                    break;
                case 444:
                    try{
                        if (getViewModel().ringPlayer != null) {
                            AppLog.logError("_______isPlaying______",getViewModel().ringPlayer.isPlaying()+"");
                            // Plays only when nothing is playing and callState is still 0, and
                            // then sets callState to 1, so a later 444 finds callState 1 and does
                            // nothing.
                            if (!getViewModel().ringPlayer.isPlaying() && getViewModel().callState == 0) {
                                getViewModel().callState = 1;
                                getViewModel().ringPlayer.prepare();
                                getViewModel().ringPlayer.start();
                                AudioManager audio = (AudioManager) getViewModel().activity.getSystemService(Context.AUDIO_SERVICE);
                                // Forces the speaker on in ringtone mode and switches the
                                // secondaryButton and sortIcon images to the same speaker-on image
                                // that updateSpeakerButtons uses.
                                audio.setSpeakerphoneOn(true);
                                audio.setMode(AudioManager.MODE_RINGTONE);
                                getViewModel().activity.getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshengqidakai);
                                getViewModel().activity.getBinding().sortIcon.setImageResource( R.drawable.yangshengqidakai);
                                getViewModel().activity.getBinding().filterIcon.setImageResource( R.drawable.yangshengqidakai);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case 1011:
                    // Code 1011 comes from timerTask every second; both labels show the same
                    // formatted value, for example 65 seconds as "01:05".
                    getBinding().callTimer.setText(formatDuration(elapsedSeconds));
                    getBinding().totalTimer.setText(formatDuration(elapsedSeconds));
                    break;
                case 567:  //5秒后隐藏顶部和底部栏

                    bottomBarHidden = true;
                    Animation outAnimation = AnimationUtils.loadAnimation(NewCallActivity.this, R.anim.slide_out_bottom);
                    // The flag is set for voice calls too, but only video calls have bars to
                    // animate away.
                    if (callType == 1){
                        getBinding().headerLayout.startAnimation(outAnimation);
                        getBinding().footerLayout.startAnimation(outAnimation);
                        getBinding().headerLayout.setVisibility(View.GONE);
                        getBinding().footerLayout.setVisibility(View.GONE);
                    }

                    break;

            }
        }
    };

    /**
     * Builds "MM:SS", or "HH:MM:SS" once an hour is reached, zero-padding each part below 10.
     * Example: 3725 gives hours 1 ("01"), remainder 125, minutes 2 ("02"), seconds 5 ("05"), and
     * so "01:02:05"; 125 gives "02:05". More than 99 hours prints every digit of the hours.
     */
    public String formatDuration(int seconds) {
        String hourStr;
        int hours = seconds / (60 * 60);
        StringBuilder hoursSb = new StringBuilder();
        if(hours > 9){
            hoursSb.append(hours).append("");
        }else {
            hoursSb.append("0").append(hours);
        }
        hourStr = hoursSb.toString();

        int leftSeconds = seconds % (60 * 60);
        String minuteStr;
        int minutes = leftSeconds / 60;

        StringBuilder minutesSb = new StringBuilder();
        if(minutes > 9){
            minutesSb.append(minutes).append("");
        }else {
            minutesSb.append("0").append(minutes);
        }
        minuteStr = minutesSb.toString();
        int seconds1 = leftSeconds%60;
        String sencondsStr ;
        if(seconds1 > 9){
            sencondsStr = seconds1 + "";
        }else {
            sencondsStr = "0" + seconds1;
        }
        String formatRet;
        if (hours > 0) {
            formatRet = hourStr + ":" + minuteStr + ":" + sencondsStr;
        }else {
            formatRet = minuteStr + ":" + sencondsStr;
        }
        return formatRet;
    }

    /**
     * Click handler taking the View; it only forwards to startFloatWindow.
     */
    public void ImWeiduView(View v){

        startFloatWindow();
    }
    /**
     * With overlay permission, collapses the call views through toggleControls, hides WeiduImage
     * and starts FloatWindowService with type "0". Without it, shows the dialog whose button opens
     * the overlay permission settings. Because toggleControls flips state, a second call while
     * already collapsed would show the views again.
     */
    public final void startFloatWindow() {
        if (BaseActivity.canDrawOverlay(this)) {
            toggleControls();
            findViewById(R.id.WeiduImage).setVisibility(View.GONE);
            Intent intents = new Intent(this, FloatWindowService.class);
            intents.putExtra("type","0");
            startService(intents);
        }else {
            showDialog(getString(R.string.Floatingwindowdsdsdnotenabled),getString(R.string.Floatingwindownotenabled));
        }
    }
    /**
     * When collapsing, the local preview surface is removed outright, not just hidden; onNewIntent
     * builds a new local surface before it calls this method to expand again.
     */
    public void toggleControls() {
        if (controlsHidden) {
            controlsHidden = false;
            remoteVideoContainer.setVisibility(View.VISIBLE);
            getBinding().contentLayout.setVisibility(View.VISIBLE);
            getBinding().bottomLayout2.setVisibility(View.VISIBLE);
            getBinding().sideLayout.setVisibility(View.GONE);
        } else {
            remoteVideoContainer.setVisibility(View.GONE);
            localVideoContainer.setVisibility(View.GONE);
            localVideoContainer.removeAllViews();
            getBinding().contentLayout.setVisibility(View.GONE);
            getBinding().bottomLayout2.setVisibility(View.GONE);
            getBinding().sideLayout.setVisibility(View.VISIBLE);
            controlsHidden = true;
        }
    }

    /**
     * Used for the local hang-up button, the countdown running out and the headset broadcast.
     * finish() does not stop this method, so the refusal still goes out afterwards, passing null
     * as the invitation.
     */
    public void hangUp(){

        // onFinish is empty in this class, so the cancel is what takes effect; the same
        // cancel-then-onFinish pair appears wherever the countdown is stopped.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        finish();
        getAppComponent().refuseRemoteInvitation(null);
    }

    /**
     * The Timer runs timerTask on its own background thread; it is scheduled in onCallEstablished
     * and cancelled in onDestroy.
     */
    public Timer timer = new Timer();
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Only the counter is changed here; the labels are updated on the UI thread through
            // code 1011.
            elapsedSeconds++;
            Log.d("方法二", "2-------2");
            uiHandler.sendEmptyMessage(1011);
        }
    };
    /**
     * Rebuilds the shared ChatPresenter.imageUrls list from scratch out of the adapter's messages,
     * keeping the original-size URL of each image. Runs after history is prepended and after each
     * new message, so the list follows the chat contents.
     */
    public void collectImageUrls() {
        ChatPresenter.imageUrls.clear();
        List<ChatMessage> myArray = messageAdapter.messages;
        if (myArray.size() > 0) {
            for (int i = 0; i < myArray.size(); i++) {
                ChatMessage item = myArray.get(i);
                // Only the first element of each message is examined; a message whose first
                // element is not an image is skipped even if a later element is one.
                if (item.message.getElement(0).getType().name().toString().equals("Image")) {
                    List<TIMImage> img2 = ((TIMImageElem) item.message.getElement(0)).getImageList();
                    for (TIMImage IM : img2) {
                        if (IM.getType() == TIMImageType.Original) {
                            ChatPresenter.imageUrls.add(IM.getUrl());
                        }
                    }
                }
            }

        }
    }

    /**
     * Cancels the hangup timer and task and clears the references, so a second call does not
     * cancel them again; it can run twice, for example from onUserOffline and then from onDestroy.
     * ShowMantFlagLoader runs only when callerAvatar is non-empty, which onCreate rules out for
     * outgoing calls.
     */
    public void releaseMedia() {
        if (getViewModel().hangupTimer != null) {
            getViewModel().hangupTimer.cancel();
            getViewModel().hangupTimer = null;
        }
        if (getViewModel().hangupTask != null) {
            getViewModel().hangupTask.cancel();
            getViewModel().hangupTask = null;
        }
        if (getViewModel().ringPlayer != null) {
            getViewModel().ringPlayer.stop();
        }
        if (StringUtils.isNotEmpty(CallAcceptActivity.callerAvatar)) {
            new ShowMantFlagLoader(getViewModel(), CallAcceptActivity.callerAvatar).execute();
        }
    }

    /**
     * Called from onLocalInvitationAccepted and from onJoinChannel. AppointmentReadyTask and the
     * countdown cancel run on every call; everything inside the callPending block runs only the
     * first time.
     */
    public void onCallEstablished() {
        new AppointmentReadyTask(getViewModel()).execute();

        countDownTimer.cancel();
        countDownTimer.onFinish();

        if (callPending) {
            if (this.callDirection == 0) {
                // peerId was set equal to calleeId in onCreate, so both branches pass the same
                // account unless one of the fields has been changed since.
                getViewModel().setRight(this.calleeId);
            } else {
                getViewModel().setRight(this.peerId);
            }
            callPending = false;
            if(audioManager.isWiredHeadsetOn()){
                Log.e("_____onCallEstablish_______","_____耳机插入了__");
            }else {
                Log.e("_____onCallEstablish________","_______耳机没有插入____");
            }
            if (getViewModel().ringPlayer != null){
                getViewModel().ringPlayer.stop();
            }

            if (StringUtils.isNotEmpty(price)) {
                Integer.parseInt(price);
            }
            // Only an outgoing call without a tag starts CallStatusPoller.
            if (!StringUtils.isNotEmpty(tag) && this.callDirection == 0) {
                new CallStatusPoller(getViewModel(), getIntent().getStringExtra("langId"), this.calleeId, paymentType).execute();
            }
            Log.e("_____temporaryprice______",paymentType+"___________"+price);
            if(StringUtils.isNotEmpty(paymentType)) {
                // Starts TempIdPoller only for teaching payment with price "-1"; callType is
                // passed as text, for example "1" for video.
                if (paymentType.equals("PAYMENT_TEACHING") && StringUtils.isNotEmpty(price)  && price.equals("-1")) {
                    new TempIdPoller(getViewModel(), this.calleeId, callType + "").execute();
                }
            }
            // 每秒累计通话时长
            timer.schedule(timerTask, 1000, 1000);
            // The icon is shown only when the device reports exactly two cameras; any other count
            // hides it.
            if (callType == 1){
                if (Camera.getNumberOfCameras() == 2){
                    getBinding().pauseIcon.setVisibility(View.VISIBLE);
                }else {
                    getBinding().pauseIcon.setVisibility(View.GONE);
                }
                new ClassStartDialogTask(getViewModel()).execute();
                // After five seconds posts 567, which slides the header and footer out; onHeid
                // brings them back.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(5000);
                            uiHandler.sendEmptyMessage(567);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                getBinding().bottomLayout.setVisibility(View.GONE);

            }else {
                // Voice calls hide the remote video area and show the side layout instead.
                getBinding().bottomLayout.setVisibility(View.GONE);
                getBinding().sideLayout.setVisibility(View.VISIBLE);
                remoteVideoContainer.setVisibility(View.GONE);
            }
            new ButtonVisibilityTask(getViewModel(), this.peerId).execute();
            Log.e("__________Udatetime_________","__________________"+CallAcceptActivity.callerAvatar);
            // Non-empty only for calls that were not placed from here, since onCreate clears it on
            // the outgoing path; the inner check repeats the outer one.
            if (StringUtils.isNotEmpty(CallAcceptActivity.callerAvatar)){
                CallController controller = getViewModel();
                String updateId = CallAcceptActivity.callerAvatar;
                if (StringUtils.isNotEmpty(updateId)) {
                    Log.e("_______Udatetime______", VoIPCallActivity.lastCallState + "______AAA______" + controller.callTimeTimerSecond + "____" + controller.callTimeTimerSecond);
                    new HeartbeatThread(controller, updateId).start();
                }
            }
            // The speaker is turned on once the call is up; updateSpeakerButtons reads this state
            // to choose the icons.
            getAppComponent().rtcEngine.setEnableSpeakerphone(true);
            // Waits two seconds, then posts 6374 to show the reminder dialog.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                        uiHandler.sendEmptyMessage(6374);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }




    }
    /**
     * Click handler taking the View; performs the full hangUp, including the refusal.
     */
    public void OnHangup(View v){
        hangUp();
    }
    /**
     * Declines an incoming call: ends the screen, marks the pending invitation with status 0 when
     * one exists, then refuses it, passing null when none is stored. An invitation arriving during
     * the call is refused with status 1 in onRemoteInvitationReceived instead.
     */
    public void OnHangupJujue(View v){
        endCall();
        if (getDataComponent().remoteInvitation != null){
            getDataComponent().remoteInvitation.setResponse("{\"status\":0}");
        }
        getAppComponent().refuseRemoteInvitation(getDataComponent().remoteInvitation);

        updateSpeakerButtons();
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }
    /**
     * Same effect as ImWeiduView.
     */
    public void OnHeids(View v){
        startFloatWindow();
    }
    /**
     * Accepting does not itself run onCallEstablished; in this class only
     * onLocalInvitationAccepted and onJoinChannel do.
     */
    public void OnJieshou(View v){
        getAppComponent().acceptRemoteInvitation(getDataComponent().remoteInvitation);
        updateSpeakerButtons();
    }
    /**
     * Flips controller.muted, mutes or unmutes the local audio stream to match, and swaps the
     * three mute icons so they always show the new state.
     */
    public void OnMute(View v){
        CallController controller = getViewModel();
        if (controller.muted) {
            controller.activity.getAppComponent().rtcEngine.muteLocalAudioStream(false);
            controller.activity.getBinding().primaryButton.setBackgroundResource(R.drawable.yinping_dakais);
            controller.activity.getBinding().moreIcon.setImageResource(R.drawable.yuyindakai);
            controller.activity.getBinding().thumbIcon.setImageResource(R.drawable.yinping_dakais);
            controller.muted = false;
        } else {
            controller.activity.getAppComponent().rtcEngine.muteLocalAudioStream(true);
            controller.activity.getBinding().moreIcon.setImageResource(R.drawable.yuyinguanbi);
            controller.activity.getBinding().primaryButton.setBackgroundResource(R.drawable.yinpin_guanbis);
            controller.activity.getBinding().thumbIcon.setImageResource(R.drawable.yinpin_guanbis);
            controller.muted = true;
        }
    }
    /**
     * The speaker state and its icons are handled in the view model.
     */
    public void OnSpeaker(View v){

        getViewModel().toggleSpeaker();
    }
    /**
     * Unlike hangUp, sends no refusal; it cancels the countdown and finishes, leaving the
     * remaining cleanup to onDestroy.
     */
    public void endCall() {
        Log.e("________1111111_______","___onEncCallClicked_________");

        countDownTimer.cancel();
        countDownTimer.onFinish();
        finish();

    }
    /**
     * Order matters: the listener is registered and the statics reset before anything else, the
     * view model exists before the binding receives it, and the call direction must be parsed
     * before the engine setup and the branch that depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserComponent().listeners.put(this, 0);
        // Lets the call screen turn the display on, show over the keyguard and keep the screen
        // awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        elapsedSeconds = 0;
        isAlive = true;

        viewModel= new CallController(this);
        binding = android.databinding.DataBindingUtil.setContentView(this,R.layout.activity_new_call);
        getBinding().setViewModel(getViewModel());


        popupHelper = new InterestPopupWindow(this, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);

        // content holds dash-separated fields; strs[2] is read, so it needs at least three.
        // Example: "A-B-1" with B equal to the app name gives direction 1, calleeId A, video;
        // "A-C-0" with C different gives direction 0, calleeId C, voice. Empty content skips
        // parsing and leaves calleeId "" and callType at its previous static value.
        String content = getIntent().getStringExtra("content");
        appointmentId = getIntent().getStringExtra("appointmentId");
        Log.e("_____context___newcall_____",content);
        remoteVideoContainer = (FrameLayout) findViewById(R.id.remote_video_view_container);
        localVideoContainer = (FrameLayout) findViewById(R.id.local_video_view_container);
        if(StringUtils.isNotEmpty(content)) {
            String[] strs = content.split("-");
            calleeId = strs[1];
            if(calleeId.equals(Application.instance2.getAppName())){
                callDirection = 1;
                calleeId = strs[0];
                getBinding().dateText.setText("");
                new CallLanguageTask(getViewModel(), this.calleeId).execute();
            }else {
                callDirection = 0;
                getBinding().dateText.setText(R.string.ec_voip_calling_wait);
                // Only the outgoing side runs the countdown; it hangs up if no acceptance arrives
                // within the tick limit.
                countDownTimer.start();
            }
            // The drag limits are the display width and the display height less 70 pixels.
            if (strs[2].equals("1")){
                callType = 1;
                WindowManager wm = this.getWindowManager();
                screenWidth = wm.getDefaultDisplay().getWidth();
                screenHeight = wm.getDefaultDisplay().getHeight()-70;
                // Makes the small local preview draggable while keeping it inside the screen
                // bounds measured just above.
                localVideoContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 首次触摸时记录控件尺寸
                        if (viewWidth == -1){
                            viewWidth = v.getWidth();
                            viewHeight = v.getHeight();
                        }

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: //捕获手指触摸按下动作
                                lastTouchX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                                lastTouchY = (int) event.getRawY();
                                break;

                            case MotionEvent.ACTION_MOVE://捕获手指触摸移动动作
                                int dx = (int) event.getRawX() - lastTouchX;
                                int dy = (int) event.getRawY() - lastTouchY;
                                Log.e("____ACTION_MOVE__________",String.valueOf(dx).concat("_________").concat(event.getRawY()+"").concat("____")
                                        .concat(v.getLeft()+"").concat("_____").concat(v.getTop()+"").concat("____").concat(v.getRight()+"").concat("_____").concat(v.getBottom()+"")
                                        .concat("_____").concat(v.getWidth()+"").concat("___").concat(screenHeight+"").concat("____").concat(screenWidth+""));
                                boolean isCanMove = true;

                                int left = v.getLeft();
                                int top = v.getTop();
                                int right = v.getRight();
                                int bottom = v.getBottom();
                                // Edge example: left 0 and dx -20 give max(0, -20) + 20 = 20, and
                                // laying out at left + dx puts the view back at 0, so it cannot
                                // leave the left edge.
                                if (left <=0 ) {//左边不允许滑出
                                    left = Math.max(0, left + dx) - dx;
                                    right = left + viewWidth;
                                    // Each edge branch clamps the position and keeps the size at
                                    // viewWidth by viewHeight.
                                    v.layout(left + dx, top + dy, right + dx, bottom + dy);
                                    isCanMove = false;
                                }
                                // Example: screenWidth 1080, viewWidth 300, left 780 and dx 50
                                // give min(780, 830) - 50 = 730, so the layout lands at 780 and
                                // the right edge stays at 1080.
                                if (right >= screenWidth) {//右边不允许滑出
                                    left = Math.min(screenWidth - viewWidth, left + dx) - dx;
                                    right = left + viewWidth;
                                    v.layout(left + dx, top + dy, right + dx, bottom + dy);
                                    isCanMove = false;
                                }
                                if (top <= 0) {//上边不允许滑出
                                    top = Math.max(0, top + dy) - dy;
                                    bottom = top + viewHeight;
                                    v.layout(left + dx, top + dy, right + dx, bottom + dy);
                                    isCanMove = false;
                                }
                                if (bottom >= screenHeight) {//下边不允许滑出
                                    top = Math.min(screenHeight - viewHeight, top + dy) - dy;
                                    bottom = top + viewHeight;
                                    v.layout(left + dx, top + dy, right + dx, bottom + dy);
                                    isCanMove = false;
                                }
                                // Reached only when no edge was touched; the view moves by the
                                // full delta.
                                if (isCanMove) {
                                    v.layout(left + dx, top + dy, right + dx, v.getBottom() + dy);
                                }


                                //更新触摸位置
                                lastTouchX = (int) event.getRawX();
                                lastTouchY = (int) event.getRawY();
                                break;

                            case MotionEvent.ACTION_UP:
                                lastTouchX = (int) event.getRawX();
                                lastTouchY = (int) event.getRawY();
                                break;
                        }
                        // Returning true consumes the gesture, so the following MOVE and UP events
                        // are delivered to this listener.
                        return true;
                    }
                });
            }else {
                // Voice layout: hides the remote video area and recolours the text views.
                callType = 0;
                remoteVideoContainer.setVisibility(View.GONE);
                getBinding().captionText.setTextColor(getResources().getColor(R.color.text_color));
                getBinding().dateText.setTextColor(getResources().getColor(R.color.text_color));
                getBinding().nameText.setTextColor(getResources().getColor(R.color.text_color));
                getBinding().nameText.setText(R.string.voicecallschat);
                getBinding().durationText.setTextColor(getResources().getColor(R.color.text_color));
                getBinding().statusText2.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
        this.peerId = this.calleeId;
        // Copies the remote account to the app component as well.
        getAppComponent().calleeId = this.calleeId;

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Stops and shuts down the shared PlayService before the call audio starts.
        PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
        if (playService != null) {
            playService.stop();
            playService.stopSelf();
        }
        Intent intent = getIntent();
        messageAdapter = new ChatMessageAdapter(this, R.layout.item_message, messages);
        // Gives the adapter this activity's handler and context.
        messageAdapter.handler = uiHandler;
        messageAdapter.hostContext = this;
        if (StringUtils.isNotEmpty(CallAcceptActivity.callerName)){
            messageAdapter.avatarUrl= CallAcceptActivity.callerName;
        }

        price = intent.getStringExtra("price");
        getBinding().listView.setAdapter(messageAdapter);
        // When scrolling stops with the first row visible, asks the view model for older history
        // before the current first message, or with null when the list is empty; results come back
        // through onResult "showMessages".
        getBinding().listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int firstVisible;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && firstVisible == 0) {
                    ChatMessageAdapter adapter = (ChatMessageAdapter)view.getAdapter();
                    ChatMessage message = adapter.getCount() > 0 ? adapter.getMessage(0) : null;
                    getViewModel().loadHistory(message);
                }
            }
        });
        // getStringExtra returns null for a missing extra, so tag may be null; onCallEstablished
        // checks it with StringUtils.isNotEmpty.
        try {
            tag = getIntent().getStringExtra("tag");
        } catch (NullPointerException e) {
        }
        getAppComponent().configEngine(VideoEncoderConfiguration.VD_960x720, null, null,content);

        // The local preview is first placed in the large container; onRemoteVideoDecoded later
        // moves this same view into the small one.
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoContainer.addView(surface); //添加surfaceView到ui视图里
        getAppComponent().setLocalVideo(true,surface,0);
        if (callType ==1){
            remoteVideoContainer.setVisibility(View.VISIBLE);
        }else {
            remoteVideoContainer.setVisibility(View.GONE);
        }
        Log.e("_____price_____",callDirection+"_______"+calleeId+"_____sendUser___"+price +"____________"+tag);
        if (this.callDirection == 0) {
            // Only when started with taggg "UserPriceListActivity" are price, direction and langId
            // copied to the app component.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("taggg")) && getIntent().getStringExtra("taggg").equals("UserPriceListActivity")){
                getAppComponent().price =price;
                getAppComponent().callDirection =callDirection;
                Application.instance2.getAppName();
                getAppComponent().langId = getIntent().getStringExtra("langId");
            }
            // Cleared for outgoing calls, so releaseMedia and onCallEstablished skip ShowMantFlagLoader
            // and HeartbeatThread.
            CallAcceptActivity.callerAvatar = "";
            new CallAcceptTask(getViewModel(), intent.getStringExtra("langId"), this.calleeId, callDirection + "").execute();
            getBinding().bottomLayout.setVisibility(View.VISIBLE);
            new UserInfoLoader(getViewModel(), this.calleeId).execute();
            // Outgoing calls use a popup duration of 0, incoming calls 30000.
            getViewModel().popupDurationMs = 0;
            getAppComponent().rtcEngine.setParameters(" {\"che.video.local.camera_index\":1}");

        } else {
            Log.e("______mCallId_____","_____recvUser___");
            getBinding().bottomLayout.setVisibility(View.VISIBLE);
            new UserInfoLoader(getViewModel(), this.peerId).execute();

            getViewModel().popupDurationMs = 30000;
            // Incoming calls swap the Hangup view for newcalviews.
            findViewById(R.id.Hangup).setVisibility(View.GONE);
            findViewById(R.id.newcalviews).setVisibility(View.VISIBLE);
        }
        new AppointmentParser(getViewModel(), "").execute();
        // Lets the view model receive message notifications; it is removed again in onDestroy.
        MessageNotifier.getInstance().addObserver(getViewModel());

        // Registered here and unregistered in onDestroy.
        headsetReceiver= new HeadsetPlugReceiver();
        IntentFilter filter= new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);		//注册监听耳机状态
        registerReceiver(headsetReceiver, filter);

        // Any later call of cancelCallback closes this screen.
        getUserComponent().cancelCallback = ()->{
            finish();
            Log.e("_____111111111____","___2222222222222222222___");
        };
    }

    /**
     * isAlive is cleared first so pending dialog requests do nothing. The channel left is app name
     * plus calleeId, the same name joined in onLocalInvitationAccepted.
     */
    @Override
    public void onDestroy() {
        isAlive = false;
        releaseMedia();
        timer.cancel();
        countDownTimer.cancel();
        if (getViewModel().hangupTimer != null){
            getViewModel().hangupTimer.cancel();
        }
        if (getViewModel().ringTimer != null){
            getViewModel().ringTimer.cancel();
        }

        MessageNotifier.getInstance().deleteObserver(getViewModel());
        getUserComponent().listeners.remove(this);
        CommonUtils.removePreviewOverlay(this);
        stopService(new Intent(this, FloatWindowService.class));
        unregisterReceiver(headsetReceiver);
        getViewModel().isCallActive = false;
        getAppComponent().leaveChannel(Application.instance2.getAppName()+calleeId);
        getAppComponent().setLocalVideo(false,null,0);
        super.onDestroy();
    }
    /**
     * Manual toggle for the header and footer in video calls, using the same flag as the timed
     * hide; it also closes the keyboard and emotion panel.
     */
    public void onHeid(View v){
        if (bottomBarHidden ) {
            bottomBarHidden = false;
            Animation inAnimation = AnimationUtils.loadAnimation(NewCallActivity.this, R.anim.slide_in_bottom);
            if (callType == 1){
                getBinding().headerLayout.startAnimation(inAnimation);
                getBinding().footerLayout.startAnimation(inAnimation);
                getBinding().headerLayout.setVisibility(View.VISIBLE);
                getBinding().footerLayout.setVisibility(View.VISIBLE);
            }

        } else {         // 隐藏，使用“动画”
            bottomBarHidden = true;
            Animation outAnimation = AnimationUtils.loadAnimation(NewCallActivity.this, R.anim.slide_out_bottom);
            if (callType == 1){
                getBinding().headerLayout.startAnimation(outAnimation);
                getBinding().footerLayout.startAnimation(outAnimation);
                getBinding().headerLayout.setVisibility(View.GONE);
                getBinding().footerLayout.setVisibility(View.GONE);
            }

        }

        hidePanel(true,true);
    }
    /**
     * Back is always consumed: it closes the emotion panel but never leaves the call screen.
     * Repeated back events and other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (getWindow().peekDecorView() != null) {
                hidePanel(false, true);
            }
            return true;
        }
        return false;
    }

    /**
     * checkKeyboard hides the soft keyboard; checkInput removes any fragment in the panel and
     * hides commentFrame.
     */
    public void hidePanel(boolean checkKeyboard,boolean checkInput) {
        if (checkKeyboard) {
            AppUtils2.hideKeyboard(getBinding().searchInput);
        }

        if (checkInput) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.panel);
            if (fragment != null) {
                // 移除表情面板
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
            getBinding().commentFrame.setVisibility(View.GONE);
        }
    }
    /**
     * Reads the engine's speakerphone state and sets the three icons to match it.
     */
    public void updateSpeakerButtons() {
        if (  getAppComponent().rtcEngine.isSpeakerphoneEnabled()) {
            getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshengqidakai);
            getBinding().sortIcon.setImageResource( R.drawable.yangshengqidakai);
            getBinding().filterIcon.setImageResource( R.drawable.yinpin_guanbi);
        } else {
            getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshegnqiguanbi);
            getBinding().sortIcon.setImageResource( R.drawable.yangshegnqiguanbi);
            getBinding().filterIcon.setImageResource(R.drawable.yinping_dakai);
        }
    }
    /**
     * Only shown while isAlive is true. The dialog cannot be dismissed by touching outside it; its
     * button opens the overlay permission screen for this package and dismisses the dialog.
     */
    public void showDialog(String con,String title) {
        if(isAlive) {
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();

            window.setContentView(R.layout.dialog_know_activity);
            TextView textView = (TextView) window.findViewById(R.id.dialogknow_context);
            textView.setText(con);
            if (StringUtils.isNotEmpty(title)){
                ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(title);
                ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
            }else {
                ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
            }
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Enable);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.yellow));
            window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {//打开悬浮窗权限设置并关闭弹窗
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 0);
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Does nothing until the view model has callInfo. The popup returns text split on "&&&" into a
     * Chinese part and an English part, which are sent to the peer as a "Hobby" custom message.
     */
    public void ShowOopo(View v){

        boolean IsVideo = callType != 0;
        if (getViewModel().callInfo != null){
            popupHelper.showPopup(getBinding().replyFrame, getViewModel().callInfo, new StringCallback() {
                @Override
                public void onSuccess(String data) {
                    JSONObject object = new JSONObject();
                    try {
                        String[] strs = data.split("&&&");
                        object.put("chineseText",strs[0]);
                        object.put("englishText",strs[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CustomMessageItem message = new CustomMessageItem("Hobby",object.toString());
                    ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId).sendMessage(message.message, new TIMValueCallBack<TIMMessage>() {
                        public void notifyComplete() {
                            MessageNotifier.getInstance().notifyMessage(null);
                        }

                        @Override
                        public void onError(int i, String s) {
                            MessageNotifier.getInstance().notifyMessage(null);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            notifyComplete();

                        }
                    });
                    // Notifies with the message right away so it shows locally; the send callback
                    // later notifies with null on success or error, which refreshes the list
                    // without adding anything.
                    MessageNotifier.getInstance().notifyMessage(message.message);

                }
            }, IsVideo);
        }
    }
    /**
     * Voice version of startFloatWindow: hides replyLayout instead of collapsing the video views;
     * onNewIntent shows it again for voice calls.
     */
    public void YuyinHeiser(View v){
        if (BaseActivity.canDrawOverlay(this)) {
            getBinding().replyLayout.setVisibility(View.GONE);
            Intent intents = new Intent(this, FloatWindowService.class);
            intents.putExtra("type","0");
            startService(intents);


        }else {

            showDialog(getString(R.string.Floatingwindowdsdsdnotenabled),getString(R.string.Floatingwindownotenabled));

        }
    }

    /**
     * "showMessages" prepends history, "showMessage" appends one message, "picture" sends the
     * chosen files; other events are ignored.
     */
    @Override
    public void onResult(String event, Map result) {
        if ("showMessages".equals(event)) {
            List<ChatMessage> messages = (List<ChatMessage>)result.get("messages");
            ArrayList<ChatMessage> messages2 = new ArrayList<>();
            for(ChatMessage item:messages) {
                Log.e("____________",  item.message.getElement(0).getType().name().toString()+"______");
                messages2.add(item);
            }
            ChatMessageAdapter adapter = (ChatMessageAdapter) getBinding().listView.getAdapter();
            adapter.prependMessages(messages2);

            if (messages2.size() > 0) {
                // Keeps the reader's place after prepending. Example: 20 older messages added to a
                // list now counting 35 selects position 20, which was the first row before
                // loading; if there are no others, it selects the last loaded row and scrolls
                // again after two seconds.
                if (getBinding().listView.getCount() > messages2.size()) {
                    getBinding().listView.setSelection(messages2.size());
                } else {
                    getBinding().listView.setSelection(messages2.size() - 1);
                    getBinding().listView.postDelayed(new ScrollToEndRunnable(this, messages2), 2000);
                }
            }
            collectImageUrls();
        } else if ("showMessage".equals(event)) {
            ChatMessage message	= (ChatMessage)result.get("message");
            ChatMessageAdapter adapter = (ChatMessageAdapter)getBinding().listView.getAdapter();
            // A null message still refreshes the list; after each update the list jumps to the
            // last row and again 800 ms later.
            if (message != null) {
                adapter.messages.add(message);
            }
            adapter.notifyDataSetChanged();
            if (getBinding().listView.getCount() > 0) {
                getBinding().listView.setSelection(getBinding().listView.getCount() - 1);
                getBinding().listView.postDelayed(new ScrollToBottomRunnable(this), 800);
            }
            messageAdapter.notifyDataSetChanged();
            collectImageUrls();
        }  else if ("picture".equals(event)) {
            // Each path becomes an ImageMessage sent like text: PeerBlockQuery runs first and
            // carries the MessageSendHandler that sends it.
            List<String> list = (List<String>)result.get("files");
            File[] files = new File[list.size()];
            for (int i = 0, length = list.size(); i < length; ++i) {
                files[i] = new File(list.get(i));
            }
            for (File file : files) {
                ImageMessage message = new ImageMessage(file.getAbsolutePath());
                CallController controller = getViewModel();
                MessageSendHandler action = new MessageSendHandler(controller, message);
                new PeerBlockQuery(controller, action).execute();
            }
        }
    }
    @Override
    public void onClientError(String account, ErrorInfo errorInfo) {
        Log.e("________1111111_______",account+"___________onPeerOnlineStatusQueried___"+account);
    }

    @Override
    public void onChannelStatus(String account, boolean b) {
        Log.e("________1111111_______",b+"___________onPeerOnlineStatusQueried___"+account);

    }

    /**
     * Any invitation that arrives while this screen is open is refused with status 1.
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        remoteInvitation.setResponse("{\"status\":1}");
        Log.e("________1111111_______","___onInvitationReceived______");
        getAppComponent().refuseRemoteInvitation(remoteInvitation);

    }

    /**
     * Ends the call only when the ended invitation's channel id or content equals the current
     * channel name; with no channel name known it does nothing.
     */
    @Override
    public void onRemoteInvitationEnded(RemoteInvitation remoteInvitation) {
        String remoteChannelId = getDataComponent().channelName;
        Log.e("________1111111_______","___onInvitationRefused_______");
        if (remoteChannelId == null){
            return;
        }
        if (!TextUtils.equals(remoteChannelId, remoteInvitation.getChannelId())
                && !TextUtils.equals(remoteChannelId, remoteInvitation.getContent())) {
            //ignore remote invitation that is not sent for this channel
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endCall();
            }
        });
    }

    /**
     * Caller-side success: the countdown is stopped at once, then on the UI thread the call is set
     * up and the channel named app name plus calleeId is joined, which onDestroy leaves.
     */
    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {
        Log.e("________1111111_______","___onLocalInvitationAccepted_____");
        countDownTimer.cancel();
        countDownTimer.onFinish();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onCallEstablished();
                updateSpeakerButtons();
                getAppComponent().joinChannel(Application.instance2.getAppName()+calleeId, Application.instance2.getAppName());
                getViewModel().blockChecked = true;
            }
        });
        Log.e("________1111111_______","____________onLocalInvitationAccepted___"+s);
    }

    /**
     * A cancelled outgoing invitation simply closes the screen on the UI thread.
     */
    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        Log.e("________1111111_______","___onLocalInvitationCanceled_____");
        runOnUiThread(() -> endCall());
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {
        Log.e("________1111111_______","___onLocalInvitationRefused_____"+s);
        // The callee id is read but the response is not examined.
        String inviteeID = localInvitation.getCalleeId();
        countDownTimer.cancel();
        countDownTimer.onFinish();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every refusal ends the call, whatever the response text. The countdown is
                // already cancelled either way.
                endCall();

            }
        });

    }

    /**
     * The account is split on "-" and needs at least three fields; onCallEstablished runs only
     * when the second field equals the app name and the third is "0".
     */
    @Override
    public void onJoinChannel(String account, int i, int i1) {
        if (StringUtils.isNotEmpty(account)){
            String[] strs = account.split("-");
            if (strs[1].equals(Application.instance2.getAppName()) && strs[2].equals("0")){

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCallEstablished();
                    }
                });
            }
        }
        Log.e("________1111111_______",account+"___onJoinChannelSuccess__________"+i+"____________"+i1);

    }

    /**
     * Event code 19 finishes the screen through FinishRunnable. Event code 6 carries a uid and a
     * muted flag and hides or shows the first surface in the remote container when its tag equals
     * that uid.
     */
    @Override
    public void onEngineEvent(int eventCode, Object... args) {
        if (19 == eventCode) {
            boolean muted = (boolean) args[0];
            runOnUiThread(new FinishRunnable(this));
        }
        if(6 == eventCode) {
            int uid = (int) args[0];
            boolean muted = (boolean) args[1];

            runOnUiThread(() -> {
                FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
                SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
                Object tag = surfaceView.getTag();
                if (tag != null && (int) tag == uid) {
                    surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * Runs once per screen: the first decoded uid is stored and every later frame is ignored. The
     * local preview moves from the large container into the small one, drawn on top, and a fresh
     * surface in the large container renders the remote uid with cropping.
     */
    @Override
    public void onRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        Log.e("________1111111_______","___onFirstRemoteVideoDecoded_________"+uid);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (firstRemoteUid != 0) {
                    return;
                }
                firstRemoteUid = uid;
                Log.e("________1111111_______","___setupRemoteVideo____________"+uid);
                remoteUid = uid;
                // 本地画面移到小窗口，远端画面占满大窗口
                View localView = remoteVideoContainer.getChildAt(0);
                remoteVideoContainer.removeAllViews();
                SurfaceView localSurface = (SurfaceView) localView;
                // Both z-order settings make the small local surface draw above the full-size
                // remote surface behind it.
                localSurface.setZOrderMediaOverlay(true);
                localSurface.setZOrderOnTop(true);
                localVideoContainer.addView(localView);
                localVideoContainer.setVisibility(View.VISIBLE);
                SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                remoteVideoContainer.addView(surface);
                getRtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                remoteVideoContainer.setVisibility(View.VISIBLE);
                findViewById(R.id.NewCallReCall).setVisibility(View.VISIBLE);
                runOnUiThread(new LogRefreshRunnable(NewCallActivity.this));
            }
        });

    }

    /**
     * Only the uid that supplied the first remote video ends the call; while firstRemoteUid is
     * still 0, only a uid of 0 would match.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        Log.e("________1111111_______", "____onUserOffline____________" + uid);
        if (uid == firstRemoteUid) {
        releaseMedia();
         finish();
        }
    }

    @Override
    public void onInvitationDelivered(LocalInvitation localInvitation) {
        Log.e("________1111111_______","____________onInvitationReceivedByPeer___"+localInvitation.getContent());
    }

    @Override
    public void onChannelNotice(String account) {

    }

    @Override
    public void onLastmileQuality(int quality) {
        Log.e("________1111111_______","________________onLastmileQuality_______________");
    }

    @Override
    public void onLastmileProbe(IRtcEngineEventHandler.LastmileProbeResult result) {
        Log.e("________1111111_______","____________________onLastmileProbeResult________________"+result.toString());
    }

    /**
     * Switches between the device's cameras through the engine.
     */
    public void switchCamera(View v){
        getRtcEngine().switchCamera();
    }

    public void onShowInput(View view) {
        hidePanel(false,true);
    }
    /**
     * Empty input is ignored. The text goes through the same PeerBlockQuery and MessageSendHandler
     * path as pictures, and the field is cleared straight away without waiting for the send
     * result.
     */
    public void sendText(View view) {
         if (getBinding().searchInput.getText().length() > 0) {
            TextMessage message = new TextMessage(getBinding().searchInput.getText());

            CallController controller = getViewModel();
            MessageSendHandler action = new MessageSendHandler(controller, message);
            new PeerBlockQuery(controller, action).execute();
            getBinding().searchInput.setText(null);
        }
    }
    public void onCamera(View v){
        hidePanel(true,true);
        // 9 is passed to openPhotoPicker together with true.
        openPhotoPicker(true, 9);
    }
    /**
     * The button's selected state says whether the panel is open. Opening hides only the keyboard
     * and puts the single reused EmotionFragment into the panel; closing also removes the fragment
     * and hides commentFrame.
     */
    public void emotionClick(View view) {
        boolean selected = view.isSelected();
        hidePanel(true,selected);

        view.setSelected(!selected);
        if (view.isSelected()) {
            if (emotionFragment == null) {
                emotionFragment = new EmotionFragment();
                emotionFragment.listener = this;
            }
            getBinding().commentFrame.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.panel, emotionFragment);
            transaction.commit();
        }
    }
    /**
     * Inserts the key text with an image span over it, so the field shows the picture while its
     * text keeps the key. Example: a text size of 40 px gives 52 px square bounds; a selected
     * range is replaced and a plain cursor inserts at its position.
     */
    @Override
    public void onEmotionSelected(String key) {
        SpannableString ss = new SpannableString(key);
        BitmapDrawable drawable = CommonUtils.loadAssetBitmapDrawable("emotion/" + key + ".png");
        double textSize = getBinding().searchInput.getTextSize();
        int px = (int) (textSize * 1.3);
        drawable.setBounds(0, 0, px, px);
        ImageSpan imageSpan = new ImageSpan(drawable);
        ss.setSpan(imageSpan,0, key.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int selectionStart = getBinding().searchInput.getSelectionStart();
        int selectionEnd = getBinding().searchInput.getSelectionEnd();
        getBinding().searchInput.getText().replace(selectionStart, selectionEnd, ss);
    }

    /**
     * Video calls rebuild both views: the remote surface is bound again to the static remoteUid, a
     * new local preview goes into the small container, and toggleControls then flips the collapsed
     * views back. Voice calls only show replyLayout again.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
         if (callType == 1){
             if (remoteVideoContainer != null){
                      findViewById(R.id.NewCallReCall).setVisibility(View.VISIBLE);
                      hidePanel(true,true);
                     remoteVideoContainer.removeAllViews();
                     SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                     remoteVideoContainer.addView(surface);
                     getRtcEngine().setupRemoteVideo(new VideoCanvas(surface,VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));

                     localVideoContainer.removeAllViews();
                     SurfaceView surface2 = RtcEngine.CreateRendererView(getBaseContext());
                     getAppComponent().setLocalVideo(true,surface2,0);
                     surface2.setZOrderMediaOverlay(true);
                     surface2.setZOrderOnTop(true);
                     localVideoContainer.addView(surface2);
                     localVideoContainer.setVisibility(View.VISIBLE);

                    toggleControls();
             }

         }else {
             getBinding().replyLayout.setVisibility(View.VISIBLE);
         }

    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public  void onResume(){
        super.onResume();
    }
    /**
     * Handles only "chatstatup" broadcasts whose map has a "type" entry: "onInvitationRefused"
     * ends the screen, "CallHeadsetPlugReceiver" releases media and hangs up.
     */
    @Override
    public void onBroadcastReceived(String event, Serializable data) {
        super.onBroadcastReceived(event, data);
        if (event.equals("chatstatup")){
            HashMap map=(HashMap)data;
            String key=(String)map.get("type");
            if (key.equals("onInvitationRefused")){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endCall();
                    }
                });
            }else if (key.equals("CallHeadsetPlugReceiver")){

                releaseMedia();
                Log.e("_______CallHeadsetPlugReceiver______","___111111111______");
                hangUp();
            }
        }
    }
    /**
     * Registered in onCreate for ACTION_HEADSET_PLUG; intents without a "state" extra, or with any
     * value other than 0 or 1, are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver{//广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {	//判断是否有键“state”
                // Per ACTION_HEADSET_PLUG, state 0 is unplugged and 1 is plugged. isSpeaker is set
                // before toggleSpeaker so the toggle starts from a known value. The broadcast is
                // sticky, so this also fires once right after registration with the current state.
                if (intent.getIntExtra("state", 0) == 0) {
                    getViewModel().isSpeaker = false;
                    getViewModel().toggleSpeaker();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    getViewModel().isSpeaker = true;
                    getViewModel().toggleSpeaker();
                }
            }
        }
    }


    /**
     * Created in an instance initializer, so it already exists when onCreate starts it for
     * outgoing calls and when any callback cancels it.
     */
    public CountDownTimer countDownTimer;
    public int tickCount = 0;
    {
        // Fifty seconds with a tick each second. onFinish is empty, so reaching the end does
        // nothing; the hang-up comes from the tick count instead.
        countDownTimer = new CountDownTimer(50000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // tickCount is never reset; on the 46th tick it reaches 46, which is over 45, and
                // hangUp cancels the timer, so no further ticks arrive.
                tickCount++;
                Log.e("_____countTimersscountTimerss______________",tickCount+"");
                if (tickCount > 45){
                    hangUp();
                }
            }

            @Override
            public void onFinish() {

            }

        };
    }
}
