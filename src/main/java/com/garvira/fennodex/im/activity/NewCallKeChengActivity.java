/*
 * Runs one lesson call: audio or video through the app component's RTC engine, invitation
 * signalling callbacks, an in-call chat list fed by MessageAdapter, and slide paging that is
 * published over MQTT. onCreate reads the "content", "sendid", "user_id" and "price" extras, picks
 * the caller role (0) or callee role (1) and video or voice, starts the local preview and launches
 * LessonCallController background tasks. The call counts as established after
 * onLocalInvitationAccepted (caller) or onJoinChannel (callee role 1). The first onCallEstablished
 * then starts a one-second Timer whose ticks reach the main thread as message 1011 on
 * messageHandler. Engine and signalling callbacks move UI work onto the main thread with
 * runOnUiThread. onDestroy removes every registration made in onCreate, leaves the channel named
 * member id + teacherId and unbinds MQTT if it was bound.
 */
package com.garvira.fennodex.im.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.VoIPCallActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.util.mqtt.MQTTService;
import com.garvira.fennodex.util.play.PlayService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import app.util.CommonUtils;
import app.media.files.PrefsStore;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.CallBinding2;
import app.call.ui.CallStartTask;
import app.call.ui.OverlayPermissionListener;
import app.call.ui.DialogDismissListener;
import app.call.ui.DialogConfirmListener;
import app.call.ui.LessonCallScrollToBottomRunnable;
import app.call.ui.ScrollToLastItemRunnable;
import app.chat.adapter.MessageAdapter;
import app.chat.message.ChatMessage;
import app.chat.message.ImageMessage;
import app.chat.message.CustomMessageItem;
import app.chat.message.TextMessage;
import app.call.appointment.LessonMessageSendHandler;
import app.call.appointment.LessonHeartbeatThread;
import app.call.appointment.AppointmentStatusChecker;
import app.call.appointment.LessonClassStartDialogTask;
import app.call.appointment.LessonCallController;
import app.call.appointment.BlockStatusQuery;
import app.call.appointment.LessonCallStatusPoller;
import app.call.appointment.LessonTempIdPoller;
import app.call.appointment.LessonAppointmentParser;
import app.call.appointment.LessonUserInfoLoader;
import app.call.appointment.LessonShowMantFlagLoader;
import app.call.appointment.LanguageInfoTask;
import app.call.appointment.LessonCallAcceptTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.FinishRunnable;
import app.chat.groupsettings.InterestPopupWindow;
import app.presentation.base.EmotionFragment;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppLog;
import app.service.binding.ConnectionCallback;
import app.service.binding.MqttServiceConnection;
import app.service.holder.PlayServiceHolder;
import app.rtc.events.EventListener;
import app.rtc.events.EventDispatcher;
import app.helper.AppHelper;
import app.chat.StringCallback;
import app.chat.menu.ChatPresenter;
import chat.message.MessageNotifier;
import chat.conversation.ConversationManager;

import org.eclipse.paho.client.mqttv3.MqttException;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is registered in getUserComponent().listeners during onCreate, which is how the
 * EventListener callbacks below reach it; onDestroy removes it again. LessonCallController is the
 * view model, reached through getViewModel(), and most background work runs as tasks built on it.
 */
public class NewCallKeChengActivity extends BaseActivity<LessonCallController, CallBinding2>
        implements EmotionFragment.OnEmotionClickListener, EventListener, ConnectionCallback {

    /**
     * Static, so it outlives the activity. onCreate fills it from the "content" extra, splits it
     * on "-" and reads the third field: "1" selects video. It is also handed to configEngine.
     */
    public static String content = "";
    /**
     * Static: 1 means video and 0 means voice. onNewIntent, onCallEstablished and ShowOopo read
     * it, and it keeps its value from an earlier call until onCreate parses a non-empty content.
     */
    public static int callType;
    /**
     * The list given to MessageAdapter in onCreate; message 23221 reassigns it to the adapter's
     * own list before removing an item.
     */
    public List<ChatMessage> messages = new ArrayList<ChatMessage>();
    public HeadsetPlugReceiver headsetReceiver;
    /**
     * Taken from the "price" extra. Together with paymentType "PAYMENT_TEACHING", the value "-1"
     * makes onCallEstablished start LessonTempIdPoller.
     */
    public String price = "";
    /**
     * 0 when a non-empty "sendid" extra arrived (this side is calling and waits on
     * countDownTimer), 1 otherwise. onJoinChannel establishes the call only for role 1.
     */
    public int callRole;
    /**
     * Zero until the first remote video frame is decoded. onRemoteVideoDecoded then sets it once
     * and ignores later users, and onUserOffline ends the call only for this uid.
     */
    public int firstRemoteUid = 0;
    /**
     * After onCreate this large container holds the local camera preview. onRemoteVideoDecoded
     * moves that surface into localVideoContainer and renders the remote user in
     * remoteVideoContainerAlt.
     */
    public FrameLayout remoteVideoContainer;
    public FrameLayout remoteVideoContainerAlt;
    public FrameLayout localVideoContainer;
    /**
     * Flipped by every onNewIntent on a video call to alternate between two video layouts.
     */
    public boolean isSwappedView = false;
    public String peerId;
    public String paymentType = "PAYMENT_TEACHING";
    /**
     * Taken from the "user_id" extra. Member id + teacherId forms the channel name that is joined
     * in onLocalInvitationAccepted and left in onDestroy.
     */
    public String teacherId = "";
    /**
     * When the "tag" extra is empty on the caller side, onCallEstablished starts
     * LessonCallStatusPoller.
     */
    public String tag = "";
    public String courseId = "";
    public String appointmentId = "";
    /**
     * Static uid of the first remote user; onNewIntent binds a new remote surface to it.
     */
    public static int remoteUid;

    /**
     * Used only to log whether a wired headset is plugged in when the call is established.
     */
    public AudioManager audioManager;

    public MessageAdapter messageAdapter;
    /**
     * Set by message 567 and toggled by onHeid.
     */
    public boolean panelHidden = false;
    /**
     * Created on the first emotionClick and reused afterwards; its listener is this activity, so
     * onEmotionSelected receives the picks.
     */
    public EmotionFragment emotionFragment;
    /**
     * Stays null until bindMqttService runs, and onDestroy unbinds only when it is non-null,
     * because only role 0 and OnJieshou bind.
     */
    public MqttServiceConnection mqttConnection;
    public MQTTService mqttService;
    /**
     * Sized to the full screen width and height in pixels; ShowOopo uses it.
     */
    public InterestPopupWindow popupHelper;

    /**
     * Lets helper classes outside the activity open the chat list.
     */
    public static void showMessageListFor(NewCallKeChengActivity activity) {
        activity.showMessageList();
    }

    /**
     * Static call duration in seconds. timerTask increments it on the Timer thread and
     * messageHandler reads it on the main thread; onCreate resets it to 0 so a new call does not
     * continue the last one's count.
     */
    public static int elapsedSeconds;


    /**
     * Splits seconds into hours, minutes and seconds, zero-padding each part below 10. For 3725:
     * hours 1 gives "01", remainder 125 gives minutes 2 ("02") and seconds 5 ("05"), and all three
     * parts are joined with ":". For 125, hours is 0, so only "02" and "05" are joined.
     */
    public String formatTime(int seconds) {
        int hours = seconds / 3600;
        StringBuilder builder = new StringBuilder();
        // Only values of 9 or less get a leading zero, so 3 becomes "03" and 12 stays "12".
        if (hours > 9) {
            builder.append(hours).append("");
        } else {
            builder.append("0").append(hours);
        }
        String hourString = builder.toString();
        int remainder = seconds % 3600;
        int minutes1 = remainder / 60;
        StringBuilder builder1 = new StringBuilder();
        if (minutes1 > 9) {
            builder1.append(minutes1).append("");
        } else {
            builder1.append("0").append(minutes1);
        }
        String minuteString = builder1.toString();
        int remainingSecs = remainder % 60;
        String secondString;
        if (remainingSecs > 9) {
            secondString = AppHelper.addIntToString(remainingSecs, "");
        } else {
            secondString = AppHelper.concatStringAndInt("0", remainingSecs);
        }
        // The hour part is included only when hours is above zero, so calls under an hour show
        // minutes and seconds only.
        return hours > 0 ? AppHelper.concatFiveStringsPlain(hourString, ":", minuteString, ":", secondString) : AppHelper.concatThreeStringsPlain(minuteString, ":", secondString);
    }

    /**
     * Puts the chat area into its open state: hides WeiduImage, sets the open icon on badgeImage
     * and shows the list and the control row.
     */
    public final void showMessageList() {
        findViewById( R.id.WeiduImage ).setVisibility( View.GONE );
        getBinding().badgeImage.setImageResource( R.drawable.yizailiaotsdfdf );
        getBinding().messageList.setVisibility( View.VISIBLE );
        getBinding().controlLayout.setVisibility( View.VISIBLE );
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so background threads and the adapter (which receives this handler in onCreate) can
     * send it msg.what codes and have the UI work done here.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 处理接收到的消息
            switch (msg.what) {
                // Posted by timerTask once per second; both timer views show the same formatted
                // duration.
                case 1011:

                    // 更新UI或执行其他操作
                    NewCallKeChengActivity.this.getBinding().callTimer.setText(
                            NewCallKeChengActivity.this.formatTime(elapsedSeconds) );
                    NewCallKeChengActivity.this.getBinding().totalTimer.setText(
                            NewCallKeChengActivity.this.formatTime(elapsedSeconds) );
                    break;
                // Opens the translate dialog with the text carried in msg.obj.
                case 23324:
                    NewCallKeChengActivity.this.showTranslateDialog(
                            false, msg.obj.toString());
                    break;
                // Posted by a helper thread 5 seconds after the call is established.
                case 567:

                    // 更新UI或执行其他操作
                    NewCallKeChengActivity.this.panelHidden = true;
                    AnimationUtils.loadAnimation(NewCallKeChengActivity.this, R.anim.slide_out_bottom);
                    break;

                // Posted by a helper thread 2 seconds after the call is established; shows a
                // reminder dialog through the view model.
                case 6374:
                    // 更新UI或执行其他操作
                    NewCallKeChengActivity.this.getViewModel().showKnowDialog(NewCallKeChengActivity.this.getString(R.string.aImportantImportantbout), NewCallKeChengActivity.this.getString(R.string.ImportantReminder) );
                    break;
                // Removes the adapter row at index msg.arg1 and then re-attaches the adapter so
                // the list redraws from the shortened data.
                case 23221:

                    messages = NewCallKeChengActivity.this.messageAdapter.messages;

                    messages.remove( msg.arg1 );

                    messageAdapter.notifyDataSetChanged();
                    NewCallKeChengActivity.this.getBinding().messageList.setAdapter( messageAdapter );
                    NewCallKeChengActivity.this.messageAdapter.notifyDataSetChanged();
                    break;
                // Opens the current slide image full screen. The index is the view model's
                // timeoutCounter into messageArray, and the title is one-based: counter 2 of 5
                // entries gives "3/5". A JSON error is only printed.
                case 3256:
                    try {
                        JSONObject json = NewCallKeChengActivity.this.getViewModel().messageArray.getJSONObject(
                                NewCallKeChengActivity.this.getViewModel().timeoutCounter );
                        String photoPath = MediaFiles.toImageUrlSafe( json.getString("courseImg") );
                        Intent intent = new Intent(NewCallKeChengActivity.this, ImageActivity.class );
                        intent.putExtra( "key", "2" );
                        intent.putExtra( "url", photoPath );
                        intent.putExtra( "title", NewCallKeChengActivity.this.getViewModel().timeoutCounter + 1 + "/" + NewCallKeChengActivity.this.getViewModel().messageArray.length() );

                        NewCallKeChengActivity.this.startActivity( intent );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Restarts the ring at most once: the player is prepared and started only when it
                // is not playing and maxRetry is still 0, and maxRetry becomes 1 before that, so
                // later 444 messages do nothing. Audio is routed to the loudspeaker in ringtone
                // mode and both speaker icons are updated.
                case 444:
                    LessonCallController viewModel = NewCallKeChengActivity.this.getViewModel();
                    if (viewModel == null) {
                        throw null;
                    }
                    try {
                        if (viewModel.ringPlayer != null) {
                            AppLog.logError("_______isPlaying______", "" + viewModel.ringPlayer.isPlaying());
                            if (!viewModel.ringPlayer.isPlaying() && viewModel.maxRetry == 0) {
                                viewModel.maxRetry = 1;
                                viewModel.ringPlayer.prepare();
                                viewModel.ringPlayer.start();
                                AudioManager audioManager = (AudioManager) viewModel.activity.getSystemService(Context.AUDIO_SERVICE);
                                audioManager.setSpeakerphoneOn(true); //使用扬声器播放
                                audioManager.setMode(AudioManager.MODE_RINGTONE);
                                viewModel.activity.getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshengqidakai);
                                viewModel.activity.getBinding().sortIcon.setImageResource(R.drawable.yangshengqidakai);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Scheduled once, inside the firstEstablish block of onCallEstablished, and cancelled in
     * onDestroy; a java.util.Timer accepts a given TimerTask only once.
     */
    public Timer callTimer = new Timer();
    /**
     * Runs on the Timer's own thread, which cannot touch views, so it only counts and hands the
     * display update to messageHandler.
     */
    public TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // 递增计时器事件

            elapsedSeconds++;
            Log.d("方法二", "2-------2");
            // 将消息发送给主线程
            NewCallKeChengActivity.this.messageHandler.sendEmptyMessage(1011 );
        }
    };
    public int tickCount = 0;
    /**
     * A 50-second countdown with one-second ticks, started only in role 0 while waiting for the
     * callee to answer. Acceptance, refusal or establishment cancels it.
     */
    public CountDownTimer countDownTimer = new CountDownTimer( 10000 * 5, 1000 ) {

        @Override
        public void onTick(long l) {
            NewCallKeChengActivity.this.tickCount++;
            Log.e("_____countTimersscountTimerss______________", "" + tickCount );

            // tickCount is over 45 from the 46th tick onward, about 45 seconds after start(), so
            // an unanswered call ends through endCall before the 50-second timer would finish.
            if ( NewCallKeChengActivity.this.tickCount > 15 * 3 ) {
                endCall();
            }
        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * Guards the one-time setup in onCallEstablished; cleared on the first pass.
     */
    public boolean firstEstablish = true;

    public void ImWeiduView(View view) {
        showMessageList();
    }

    /**
     * Unlike finishCall, this also refuses an invitation through the app component, passing null
     * as the invitation. countDownTimer.onFinish is empty, so calling it has no effect.
     */
    public void endCall() {
        countDownTimer.cancel();
        countDownTimer.onFinish();

        finish();

        getAppComponent().refuseInvitation( null );
    }

    /**
     * Rebuilds the static ChatPresenter.imageUrls list from scratch. A message counts when its
     * first element's type name is "Image", and only its Original-size image URL is added.
     * onResult calls this after every list change so the list follows the adapter's order.
     */
    public void collectImageUrls() {
        ChatPresenter.imageUrls.clear();
        List<ChatMessage> messages = messageAdapter.messages;
        if ( messages.size() > 0 ) {
            for ( int i = 0; i < messages.size(); i++ ) {
                ChatMessage message = messages.get( i );
                if ( message.message.getElement( 0 ).getType().name().toString().equals( "Image" ) ) {
                    for ( TIMImage timImage : ( (TIMImageElem) message.message.getElement( 0 ) ).getImageList() ) {
                        if ( timImage.getType() == TIMImageType.Original ) {
                            ChatPresenter.imageUrls.add( timImage.getUrl() );
                        }
                    }
                }
            }
        }
    }

    /**
     * Binding with BIND_AUTO_CREATE starts MQTTService if needed; the connection reports back
     * through this activity's ConnectionCallback methods.
     */
    public void bindMqttService() {
        mqttConnection = new MqttServiceConnection();
        mqttConnection.callback = this;
        // The connection is kept in mqttConnection so onDestroy can unbind it.
        bindService(new Intent(this, MQTTService.class ), mqttConnection, Context.BIND_AUTO_CREATE );
    }

    /**
     * Stops the view model's countdown timer and task and nulls them, so a second call
     * (onUserOffline or a broadcast, then onDestroy) skips them, and stops the ringtone.
     * LessonShowMantFlagLoader starts only when CallAcceptActivity.callerAvatar is non-empty.
     */
    public void releaseMedia() {
        LessonCallController callController = getViewModel();
        if ( callController.countdownTimer != null ) {
            getViewModel().countdownTimer.cancel();
            getViewModel().countdownTimer = null;
        }
        if ( callController.countdownTask != null ) {
            getViewModel().countdownTask.cancel();
            getViewModel().countdownTask = null;
        }
        if ( getViewModel().ringPlayer != null ) {
            getViewModel().ringPlayer.stop();
        }

        if (StringUtils.isNotEmpty( CallAcceptActivity.callerAvatar ) ) {
            LessonCallController called = getViewModel();
            String imageUrl = CallAcceptActivity.callerAvatar;
            if ( called == null ) {
                throw null;
            }
            new LessonShowMantFlagLoader(called, imageUrl ).execute();
        }
    }

    /**
     * Called from onLocalInvitationAccepted (caller) and onJoinChannel (callee) on the main
     * thread. AppointmentStatusChecker and the countdown cancel run on every call, while the setup
     * below the firstEstablish check runs only on the first.
     */
    public void onCallEstablished() {
        LessonCallController viewModel = getViewModel();
        if (viewModel == null) {
            throw null;
        }
        new AppointmentStatusChecker(viewModel ).execute();


        // Stops the waiting countdown so its 45-tick limit cannot end a call that is now live.
        countDownTimer.cancel();
        countDownTimer.onFinish();

        if ( firstEstablish ) {

            // Role 0 opens the chat conversation with teacherId, other roles with peerId.
            if (callRole == 0) {
                getViewModel().openConversation(teacherId );
            } else {
                getViewModel().openConversation(peerId );
            }

            firstEstablish = false;

            if ( audioManager.isWiredHeadsetOn() ) {
                Log.e("_____onCallEstablish_______", "_____耳机插入了__" );

            } else {
                Log.e("_____onCallEstablish________", "_______耳机没有插入____" );

            }

            // Stops any ringtone still playing now that both sides are connected.
            if ( getViewModel().ringPlayer != null ) {
                getViewModel().ringPlayer.stop();
            }


            if ( StringUtils.isNotEmpty( price ) ) {
                Integer.parseInt( price );
            }
            // Caller side with no "tag" extra: polls call status with the "langId" extra,
            // teacherId as receiver and the current paymentType.
            if ( !StringUtils.isNotEmpty( tag ) && callRole == 0 ) {
                LessonCallController callController = getViewModel();
                String recUser = teacherId;
                String paymentType = this.paymentType;
                String langId = getIntent().getStringExtra( "langId" );
                if ( callController == null ) {
                    throw null;
                }
                new LessonCallStatusPoller( callController, langId, recUser, paymentType ).execute();
            }
            Log.e("_____temporaryprice______", paymentType + "___________" + price );
            // Only the combination paymentType "PAYMENT_TEACHING" with price "-1" starts
            // LessonTempIdPoller; the receiver argument is callType as text, for example "1" on a
            // video call.
            if ((StringUtils.isNotEmpty(paymentType ) && paymentType.equals("PAYMENT_TEACHING" ) ) && (StringUtils.isNotEmpty( price ) && price.equals( "-1" ) ) ) {

                LessonCallController callController = getViewModel();

                String sendUser = teacherId;
                String recUser = "" + callType;
                if ( callController == null ) {
                    throw null;
                }

                new LessonTempIdPoller(callController, sendUser, recUser ).execute();
            }
            // First tick after 1 second, then every second, so the timer shows "00:01" one second
            // after establishment.
            callTimer.schedule( timerTask, 1000, 1000 );

            // pauseIcon is shown only when the device reports exactly two cameras; a voice call
            // hides it again just below.
            int count = Camera.getNumberOfCameras();

            boolean hasBackCamera  = (count == 2);

            if ( hasBackCamera ) {
                getBinding().pauseIcon.setVisibility( View.VISIBLE );
            } else {
                getBinding().pauseIcon.setVisibility( View.GONE );
            }


            // Voice call: shows both avatars. The right one loads the view model's peerId field as
            // the image source; the left one loads the stored "avatar" from the "user_info"
            // preferences.
            if ( callType == 0 ) {
                getBinding().rightIcon.setVisibility( View.VISIBLE );
                Glide.with(this ).load(  ( getViewModel()).peerId ).into(  getBinding().rightIcon );
                getBinding().pauseIcon.setVisibility( View.GONE );
                getBinding().leftIcon.setVisibility( View.VISIBLE );
                String avatar = MediaFiles.toImageUrlSafe( new PrefsStore( "user_info" ).get2( "avatar", "" ).toString() );
                Glide.with(this ).load( avatar ).into( getBinding().leftIcon );
            }

            if ( callType == 1 ) {
                LessonCallController callController = getViewModel();
                if ( callController == null ) {
                    throw null;
                }
                new LessonClassStartDialogTask( callController).execute();
            }

            // Sleeps off the main thread and then posts 567, so the 5-second delay does not block
            // the UI.
            Thread timerThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(5000  );
                        NewCallKeChengActivity.this.messageHandler.sendEmptyMessage(567 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            timerThread.start();



            getBinding().contentLayout.setVisibility( View.VISIBLE );
            getBinding().bottomBar.setVisibility( View.GONE );
            Log.e("__________Udatetime_________", "__________________" + CallAcceptActivity.callerAvatar);
            // LessonHeartbeatThread starts only when callerAvatar is non-empty; the caller branch
            // of onCreate sets it to empty.
            if (StringUtils.isNotEmpty( CallAcceptActivity.callerAvatar ) ) {
                LessonCallController viewModel1 = getViewModel();
                String variable = CallAcceptActivity.callerAvatar;
                if ( viewModel1 == null ) {
                    throw null;
                }
                if (StringUtils.isNotEmpty( variable ) ) {
                    Log.e("_______Udatetime______", VoIPCallActivity.lastCallState + "______AAA______" + viewModel1.elapsedSeconds + "____" + viewModel1.elapsedSeconds );
                    new LessonHeartbeatThread( viewModel1, variable ).start();


                }
            }

            // The call always starts on the loudspeaker; refreshSpeakerState and
            // HeadsetPlugReceiver adjust it afterwards.
            getAppComponent().rtcEngine.setEnableSpeakerphone(true);

            // Same pattern as the first thread, with a 2-second delay before posting 6374.
            Thread timerThread2 = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000  );
                        NewCallKeChengActivity.this.messageHandler.sendEmptyMessage(6374 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            timerThread2.start();
        }
    }

    /**
     * Same slide-opening steps as message 3256, run directly from a click.
     */
    public void OnDatufdfdd(View view) {
        try {
            JSONObject json = getViewModel().messageArray.getJSONObject( getViewModel().timeoutCounter );
            String photoPath = MediaFiles.toImageUrlSafe( json.getString("courseImg") );
            Intent intent = new Intent( this, ImageActivity.class );
            intent.putExtra( "key", "2" );
            intent.putExtra( "url", photoPath );
            intent.putExtra( "title", getViewModel().timeoutCounter + 1 + "/" + getViewModel().messageArray.length() );

            startActivity( intent );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before hanging up; DialogDismissListener and DialogConfirmListener
     * handle the two buttons. The layout is set after show() because an AlertDialog installs its
     * own content when first shown and would replace an earlier one.
     */
    public void OnHangup(View view) {

        String tishi = getString( R.string.abhanghanghangout );

        AlertDialog.Builder builder = new AlertDialog.Builder( this, R.style.newdialgsss );
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView( R.layout.alertdialog_del_activity );
        ( (TextView) window.findViewById( R.id.alerdialg_text) ).setText( tishi );
        window.findViewById( R.id.quxiaos ).setOnClickListener( new DialogDismissListener( this, dialog ) );
        ( (TextView) window.findViewById( R.id.queren) ).setText( R.string.Hangdsdsdsdsdup );
        window.findViewById( R.id.queren ).setOnClickListener( new DialogConfirmListener( this, dialog ) );
    }

    /**
     * Ends the screen and answers the pending remote invitation with status 0 before refusing it.
     * onLocalInvitationRefused reads a status-0 response as a reason to close the calling screen.
     */
    public void OnHangupJujue(View view) {
        finishCall();
        if ( getDataComponent().remoteInvitation != null ) {
            getDataComponent().remoteInvitation.setResponse("{\"status\":0}" );
        }
        getAppComponent().refuseInvitation( getDataComponent().remoteInvitation );
        refreshSpeakerState();
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    public void OnHeids(View view) {
        showMessageList();
    }

    /**
     * Accepts the pending remote invitation, syncs the speaker icons with the engine state and
     * binds MQTT for slide messages.
     */
    public void OnJieshou(View view) {
        getAppComponent().acceptInvitation( getDataComponent().remoteInvitation );
        refreshSpeakerState();
        bindMqttService();
    }

    /**
     * The view model's warningShown flag serves as the mute state: true means the local audio
     * stream is muted. Each click flips it, updates both icons and tells the engine.
     */
    public void OnMute(View view) {
        LessonCallController viewModel = getViewModel();
        if ( viewModel.warningShown ) {
            viewModel.activity.getBinding().primaryButton.setBackgroundResource( R.drawable.yinping_dakais );
            viewModel.activity.getBinding().thumbIcon.setImageResource( R.drawable.yinping_dakais );

            viewModel.activity.getAppComponent().rtcEngine.muteLocalAudioStream(false );
            viewModel.warningShown = false;
        } else {
            viewModel.activity.getBinding().primaryButton.setBackgroundResource( R.drawable.yinpin_guanbis );
            viewModel.activity.getBinding().thumbIcon.setImageResource( R.drawable.yinpin_guanbis );
            viewModel.activity.getAppComponent().rtcEngine.muteLocalAudioStream( true );
            viewModel.warningShown = true;
        }
    }

    /**
     * Toggles the chat list; closing it leaves controlLayout as it was, and WeiduImage is hidden
     * in both cases.
     */
    public void OnShowList(View view) {

        if ( getBinding().messageList.getVisibility() == View.VISIBLE ) {
            getBinding().badgeImage.setImageResource( R.drawable.liaotianfsdfd );
            getBinding().messageList.setVisibility( View.GONE );

        } else {
            getBinding().badgeImage.setImageResource( R.drawable.yizailiaotsdfdf );
            getBinding().messageList.setVisibility( View.VISIBLE );
            getBinding().controlLayout.setVisibility( View.VISIBLE );
        }
        findViewById( R.id.WeiduImage ).setVisibility( View.GONE );
    }

    public void OnSpeaker(View view) {
        getViewModel().toggleSpeakerphone();
    }

    /**
     * Ends the screen only. The timers and channel are torn down by onDestroy; no invitation is
     * refused here.
     */
    public void finishCall() {
        Log.e("________1111111_______", "___onEncCallClicked_________");
        countDownTimer.cancel();
        countDownTimer.onFinish();
        finish();
    }

    /**
     * The first flag hides the keyboard of searchInput; the second removes whatever fragment sits
     * in R.id.panel and hides previewFrame. emotionClick relies on this removal so the panel never
     * holds two fragments.
     */
    public void hideInputPanels(boolean hidePreviewFrame, boolean hideEmotionFrame) {
        if (hidePreviewFrame ) {
            AppUtils2.hideKeyboard(getBinding().searchInput );
        }

        if (hideEmotionFrame ) {

            Fragment localFragment = getSupportFragmentManager().findFragmentById( R.id.panel );
            if ( localFragment != null ) {
                FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
                mTransaction.remove( localFragment );
                mTransaction.commit();
            }
            getBinding().previewFrame.setVisibility( View.GONE );
        }
    }

    /**
     * Publishes {"type":"teacher_control_slides","value":"<index>"} with QoS 0, not retained, on
     * MQTTService.topic, then moves the local pager to the same index. With counter 3 the value is
     * the string "3". When the MQTT client is null, only the local pager moves.
     */
    public void sendSlideControl() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "teacher_control_slides" );
            json.put("value", getViewModel().timeoutCounter + "" );
            final String str = json.toString();
            String messageTopic = MQTTService.topic;

            try {
                if ( MQTTService.mqttClient != null ) {
                    MQTTService.mqttClient.publish( messageTopic, str.getBytes(), 0, false );
                }
            } catch (MqttException localMqttException) {
                localMqttException.printStackTrace();
            }
            getBinding().pager.setCurrentItem( getViewModel().timeoutCounter );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates both speaker icons from the engine's current speakerphone state rather than from a
     * stored flag.
     */
    public void refreshSpeakerState() {
        if (getAppComponent().rtcEngine.isSpeakerphoneEnabled() ) {
            getBinding().secondaryButton.setBackgroundResource( R.drawable.yangshengqidakai );
            getBinding().sortIcon.setImageResource( R.drawable.yinpin_guanbi );
        } else {
            getBinding().secondaryButton.setBackgroundResource( R.drawable.yangshegnqiguanbi );
            getBinding().sortIcon.setImageResource( R.drawable.yinping_dakai );
        }
    }

    /**
     * Does nothing until the view model has callInfo. The popup's result is split on "&&&" into
     * chineseText and englishText, for example "a&&&b". The JSON is sent as a "Hobby" custom
     * message in the C2C conversation with peerId. The message is handed to MessageNotifier at
     * once for local display, and null is notified again when the send finishes either way.
     */
    public void ShowOopo(View view) {
        boolean isGroupCall = ( callType != 0 );
        if ( getViewModel().callInfo != null ) {
            popupHelper.showPopup( getBinding().commentFrame, getViewModel().callInfo, new StringCallback(){

                @Override
                public void onSuccess(final String result) {

                    JSONObject json = new JSONObject();
                    try {
                        String[] arr = result.split( "&&&");
                        json.put("chineseText", arr[ 0 ] );
                        json.put("englishText", arr[ 1 ] );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TIMMessage message = new CustomMessageItem( "Hobby", json.toString() ).message;
                    ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId ).sendMessage( message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            notifyMessageSent();
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            notifyMessageSent();
                        }

                        private void notifyMessageSent() {
                            MessageNotifier.getInstance().notifyMessage( null);
                        }
                    });
                    MessageNotifier.getInstance().notifyMessage( message );
                }

            }, isGroupCall);
        }
    }

    /**
     * With overlay permission, hides replyLayout and starts FloatWindowService with type "0";
     * onNewIntent shows replyLayout again on a voice call. Without permission, the dialog appears
     * only while NewCallActivity.isAlive is true, which onCreate sets.
     */
    public void YuyinHeiser(View view) {
        if ( BaseActivity.canDrawOverlay( this ) ) {
            getBinding().replyLayout.setVisibility( View.GONE );
            Intent intent = new Intent(NewCallKeChengActivity.this, FloatWindowService.class );
            intent.putExtra( "type", "0" );
            startService( intent );
        } else {
            String content = getString( R.string.Floatingwindowdsdsdnotenabled );
            String title = getString( R.string.Floatingwindownotenabled );
            if ( NewCallActivity.isAlive ) {
                final AlertDialog dialog = new AlertDialog.Builder( this, R.style.newdialgsss ).create();
                dialog.setCanceledOnTouchOutside( false );
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView( R.layout.dialog_know_activity );
                ( (TextView) window.findViewById( R.id.dialogknow_context ) ).setText( content );
                if ( StringUtils.isNotEmpty( title ) ) {
                    ( (TextView) window.findViewById( R.id.dialogknow_titile ) ).setText( title );
                    ( (TextView) window.findViewById( R.id.dialogknow_titile ) ).setVisibility( View.VISIBLE );
                } else {
                    ( (TextView) window.findViewById( R.id.dialogknow_titile ) ).setVisibility( View.INVISIBLE );
                }
                ( (TextView) window.findViewById( R.id.queren ) ).setText( R.string.Enable );
                ( (TextView) window.findViewById( R.id.queren ) ).setTextColor( getResources().getColor( R.color.yellow ) );
                window.findViewById( R.id.queren ).setOnClickListener( new OverlayPermissionListener( this, dialog ) );
            }
        }
    }

    /**
     * Handles results from the view model by event name. "showMessages" inserts a page of older
     * messages at the top of the adapter list, keeping their order.
     */
    @Override
    public void onResult(String event, Map data) {
        if ( "showMessages".equals( event ) ) {
            List msgList = (List<ChatMessage> ) data.get( "messages" );
            List<ChatMessage> targetList = new ArrayList<ChatMessage>();
            Iterator iterator = msgList.iterator();

            while ( iterator.hasNext() ) {
                ChatMessage message = (ChatMessage) iterator.next();
                Log.e("____________", message.message.getElement(0 ).getType().name().toString() + "______" );
                targetList.add( message );
            }
            MessageAdapter adapter = (MessageAdapter) getBinding().messageList.getAdapter();
            List<ChatMessage> adapterList = adapter.messages;
            adapterList.addAll( 0, targetList );
            adapter.notifyDataSetChanged();
            if ( targetList.size() > 0 ) {
                // Keeps the reader in place: with 20 older messages added to 10 shown, the count
                // is 30, which is above 20, so index 20, the first previously shown row, is
                // selected. When the page is the whole list, the last row is selected and
                // ScrollToLastItemRunnable runs 2 seconds later.
                if ( getBinding().messageList.getCount() > targetList.size() ) {
                    getBinding().messageList.setSelection( targetList.size() );
                } else {
                    getBinding().messageList.setSelection( targetList.size() - 1 );
                    getBinding().messageList.postDelayed( new ScrollToLastItemRunnable( this, targetList ), 2000 );
                }
            }
            collectImageUrls();
        } else if ( "showMessage".equals( event ) ) {
            ChatMessage message = (ChatMessage) data.get( "message" );
            MessageAdapter adapter = (MessageAdapter) getBinding().messageList.getAdapter();
            List<ChatMessage> adapterList = adapter.messages;
            if ( message != null ) {
                adapterList.add( message );
            }
            adapter.notifyDataSetChanged();
            if ( getBinding().messageList.getCount() > 0 ) {
                getBinding().messageList.setSelection( getBinding().messageList.getCount() - 1 );
                getBinding().messageList.postDelayed( new LessonCallScrollToBottomRunnable( this ), 800 );
            }
            messageAdapter.notifyDataSetChanged();

            collectImageUrls();
        } else if ( "picture".equals( event ) ) {
            List filePaths = (List<String> ) data.get( "files" );
            File[] files = new File[ filePaths.size() ];
            for ( int i = 0, size = filePaths.size(); i < size; i += 1 ) {
                files[i] = new java.io.File( (String ) filePaths.get( i ) );
            }
            int length = files.length;
            for ( int i = 0; i < length; i += 1 ) {
                File file = files[i];
                ImageMessage message = new ImageMessage( file.getAbsolutePath() );
                LessonCallController callController = getViewModel();
                if ( callController == null ) {
                    throw null;
                }
                LessonMessageSendHandler handler = new LessonMessageSendHandler(callController, message );
                new BlockStatusQuery(callController, handler ).execute();
            }
            showMessageList();
        }
    }

    @Override
    public void onChannelStatus(String peerId, boolean status) {
        Log.e("________1111111_______", status + "___________onPeerOnlineStatusQueried___" + peerId);
    }

    /**
     * The view's selected state records whether the emotion panel is open. On a click while it is
     * open, both panels are closed; otherwise only the keyboard is hidden and the fragment is
     * added to R.id.panel. The fragment instance and its listener are kept for later clicks.
     */
    public void emotionClick(View view) {
        boolean isSelected = view.isSelected();
        hideInputPanels(true, isSelected );
        view.setSelected( !isSelected );
        if (view.isSelected() ) {
            if ( emotionFragment == null ) {
                emotionFragment = new EmotionFragment();
                emotionFragment.listener = this;
            }
            getBinding().previewFrame.setVisibility( View.VISIBLE );
            FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
            EmotionFragment fragment = emotionFragment;
            mTransaction.add( R.id.panel, fragment );
            mTransaction.commit();
        }
    }

    @Override
    public void onEmotionSelected(String key) {
        // Loads the asset "emotion/<key>.png" and sizes it to 1.3 times the input text size, so 20
        // px text gives a 26 px square image. It replaces the current selection, so selected text
        // is overwritten and a bare cursor just inserts.
        SpannableString spannableString = new SpannableString( key );
        BitmapDrawable bitmapDrawable = CommonUtils.loadAssetDrawable("emotion/" + key + ".png" );
        int size = ( (int) ( getBinding().searchInput.getTextSize() * 1.3D ) );
        bitmapDrawable.setBounds( 0, 0, size, size );
        // Text typed next to the emoji does not join its image span.
        spannableString.setSpan( new ImageSpan( bitmapDrawable ), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        int selectionStart = getBinding().searchInput.getSelectionStart();
        int selectionEnd = getBinding().searchInput.getSelectionEnd();
        getBinding().searchInput.getText().replace( selectionStart, selectionEnd, spannableString );
    }

    /**
     * Ends the screen only when the ended invitation belongs to this call, meaning its channel id
     * or its content equals the stored channel name. With no channel name stored, the event is
     * ignored.
     */
    @Override
    public void onRemoteInvitationEnded(RemoteInvitation localInvitation) {
        String mCallId = getDataComponent().channelName;
        Log.e("________1111111_______", "___onInvitationRefused_______");

        if ( mCallId == null ) {
            return;
        }
        if ( TextUtils.equals( mCallId, localInvitation.getChannelId() ) || TextUtils.equals( mCallId, localInvitation.getContent() ) ) {
            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    finishCall();
                }
            });
        }
    }

    /**
     * Event 19 finishes the screen through FinishRunnable. Event 6 carries a uid and a muted flag,
     * and it hides or shows the first surface in the large container only when that surface's
     * Integer tag equals the uid.
     */
    @Override
    public void onEngineEvent(int eventId, Object... args) {
        if ( 19 == eventId ) {
            ( (Boolean ) args[ 0 ] ).booleanValue();
            runOnUiThread(new FinishRunnable( this ) );
        }
        if (6 != eventId ) {
            return;
        }
        int uid2 = ( (Integer ) args[ 0 ] ).intValue();
        boolean muted = ( (Boolean ) args[ 1 ] ).booleanValue();
        FrameLayout containerView = (FrameLayout) findViewById( R.id.remote_video_view_container );
        SurfaceView videoView = (SurfaceView) containerView.getChildAt( 0 );
        Integer tagValue = (Integer) videoView.getTag();

        if (tagValue != null && tagValue.intValue() == uid2 ) {
            videoView.setVisibility( muted ? View.GONE : View.VISIBLE );
        }

    }

    /**
     * Only the first decoded remote user is handled; the check and set of firstRemoteUid both run
     * on the main thread, so later users are ignored. The surface moved into the small container
     * is drawn as a media overlay above the remote video. CallStartTask runs once the remote view
     * is in place.
     */
    @Override
    public void onRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.e("________1111111_______", "___onFirstRemoteVideoDecoded_________" + uid );
        runOnUiThread( new Runnable() {

            @Override
            public void run() {

                if ( NewCallKeChengActivity.this.firstRemoteUid != 0 ) {
                    return;
                }

                firstRemoteUid = uid;

                Log.e("________1111111_______", "___setupRemoteVideo____________" + uid );

                remoteUid = uid;

                // move the local preview into the small container and show the remote user in the large one
                SurfaceView remoteSurface = (SurfaceView) NewCallKeChengActivity.this.remoteVideoContainer.getChildAt( 0 );
                NewCallKeChengActivity.this.remoteVideoContainer.removeAllViews();
                remoteSurface.setZOrderMediaOverlay( true );
                remoteSurface.setZOrderOnTop( false );
                NewCallKeChengActivity.this.localVideoContainer.addView( remoteSurface );

                NewCallKeChengActivity.this.localVideoContainer.setVisibility( View.VISIBLE );

                SurfaceView newRemoteSurface = RtcEngine.CreateRendererView( NewCallKeChengActivity.this.getBaseContext() );
                NewCallKeChengActivity.this.remoteVideoContainerAlt.addView( newRemoteSurface );

                NewCallKeChengActivity.this.getRtcEngine().setupRemoteVideo(new VideoCanvas( newRemoteSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid ) );

                NewCallKeChengActivity.this.remoteVideoContainerAlt.setVisibility( View.VISIBLE );
                NewCallKeChengActivity.this.findViewById( R.id.NewCallReCall ).setVisibility(View.VISIBLE );

                NewCallKeChengActivity.this.runOnUiThread(new CallStartTask( NewCallKeChengActivity.this ) );
            }
        });
    }

    /**
     * Only the first remote user leaving ends the call; other uids are just logged.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        Log.e("________1111111_______", "____onUserOffline____________" + uid);
        if (uid == firstRemoteUid ) {
            releaseMedia();
            finish();
        }
    }

    /**
     * Only the callee (role 1) treats a successful join with a non-empty channel name as
     * establishment; the caller establishes from onLocalInvitationAccepted instead.
     */
    @Override
    public void onJoinChannel(String channel, int uid, int elapsed) {

        if (( StringUtils.isNotEmpty(channel) ) && callRole == 1 ) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCallEstablished();
                }
            });
        }
        Log.e("________1111111_______", channel + "___onJoinChannelSuccess__________" + uid +
                "____________" + elapsed);
    }

    @Override
    public void onInvitationDelivered(LocalInvitation localInvitation) {
        Log.e("________1111111_______",
                AppHelper.newBuilderFrom("____________onInvitationReceivedByPeer___" ).append( localInvitation.getContent() ).toString() );
    }

    /**
     * Closes both input panels before opening BaseActivity's photo picker with the arguments true
     * and 9.
     */
    public void onCamera(View view) {
        hideInputPanels(true, true );
        openPhotoPicker(true, 9 );
    }

    /**
     * Registration in listeners comes first so engine and signalling events can reach the screen.
     * The view model is created before the binding because setViewModel hands it to the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
        getUserComponent().listeners.put( this, 0 );
        // keep the screen on, turn it on and dismiss the keyguard
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD );
        elapsedSeconds = 0;
        NewCallActivity.isAlive = true;
        courseId = getIntent().getStringExtra( "courseId" );
        appointmentId = getIntent().getStringExtra( "appointmentId" );
        viewModel = new LessonCallController( this );
        binding = DataBindingUtil.setContentView( this, R.layout.activity_kecheng_new_call );
        getBinding().setViewModel( getViewModel() );

        popupHelper = new InterestPopupWindow(this, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels );

        content = getIntent().getStringExtra( "content" );

        Log.e("_____context___newcall_____", "" + content );

        // The containers are looked up before content is parsed because the voice branch hides
        // remoteVideoContainer.
        remoteVideoContainer = (FrameLayout) findViewById( R.id.remote_video_view_container);
        remoteVideoContainerAlt = (FrameLayout) findViewById( R.id.remote_video_view_containerss);
        localVideoContainer = (FrameLayout) findViewById( R.id.local_video_view_container);

        // When content is empty, neither branch runs: callRole keeps its default 0, teacherId
        // stays empty and callType keeps whatever the static field already held.
        if ( StringUtils.isNotEmpty( content ) ) {
            String[] arr = content.split( "-");
            String callId = getIntent().getStringExtra( "sendid");

            teacherId = getIntent().getStringExtra("user_id" );
            // A non-empty "sendid" marks this side as the caller: it shows the waiting text,
            // starts the 50-second countdown and binds MQTT. Otherwise the callee loads language
            // info for teacherId.
            if ( StringUtils.isNotEmpty( callId ) ) {
                callRole = 0;
                getBinding().filterText.setText(R.string.ec_voip_calling_wait );
                countDownTimer.start();

                bindMqttService();
            } else {
                callRole = 1;
                getBinding().filterText.setText("" );
                LessonCallController viewModel = getViewModel();
                String tartgetId = teacherId;
                if ( viewModel == null ) {
                    throw null;
                }
                new LanguageInfoTask(viewModel, tartgetId ).execute();
            }

            // For content such as "x-y-1", the third field "1" selects video; any other value
            // there selects voice and recolours the header texts.
            if ( arr[ 2 ].equals( "1" ) ) {
                callType = 1;
                Display display = getWindowManager().getDefaultDisplay();
                display.getWidth();
                display.getHeight();
            } else {
                callType = 0;
                remoteVideoContainer.setVisibility(View.GONE );

                getBinding().captionText.setTextColor( getResources().getColor( R.color.text_color ));
                getBinding().filterText.setTextColor( getResources().getColor( R.color.text_color ));

                getBinding().nameText.setTextColor( getResources().getColor( R.color.text_color ));
                getBinding().nameText.setText(R.string.voicecallschat );

                getBinding().durationText.setTextColor( getResources().getColor( R.color.text_color ));
                getBinding().statusText2.setTextColor( getResources().getColor( R.color.text_color ));
            }
        }
        peerId = teacherId;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE );

        // Stops and shuts down the shared PlayService if one exists before the call starts.
        PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;

        if ( playService != null ) {
            playService.stop();
            playService.stopSelf();
        }

        Intent zhili = getIntent();

        // The adapter gets messageHandler and this activity, which lets it send codes such as
        // 23221 to the handler.
        MessageAdapter adapter = new MessageAdapter(this, R.layout.item_message, messages );
        messageAdapter = adapter;
        adapter.handler = messageHandler;
        adapter.context = NewCallKeChengActivity.this;
        if (StringUtils.isNotEmpty( CallAcceptActivity.callerName ) && messageAdapter == null ) {
            throw null;
        }

        price = zhili.getStringExtra("price");

        getBinding().messageList.setAdapter( messageAdapter );
        // Remembers the first visible row so the idle-state check can tell the list is at its top.
        // The first message, or null for an empty list, is passed as the point to load history
        // before.
        getBinding().messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int firstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int i) {
                // load older messages when the list is scrolled to the top
                if ((i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && firstVisibleItem == 0) {
                    MessageAdapter adapter = (MessageAdapter) view.getAdapter();

                    ChatMessage object = null;

                    if (adapter.getCount() > 0) {
                        object = adapter.getMessageAt(0);
                    }
                    NewCallKeChengActivity.this.getViewModel().loadHistoryMessages(object);
                }
            }
        });
        try {
            tag = getIntent().getStringExtra("tag");
        } catch (NullPointerException e) {
        }

        // Sets up the engine with a 960x720 video encoder configuration and the content string
        // before the preview starts.
        getAppComponent().configEngine( VideoEncoderConfiguration.VD_960x720, null, null, content );

        // The local camera preview first goes into the large container; onRemoteVideoDecoded later
        // moves it to the small one.
        SurfaceView videoView = RtcEngine.CreateRendererView( getBaseContext() );

        remoteVideoContainer.addView( videoView);

        getAppComponent().preview( true, videoView, 0 );

        if ( callType == 1 ) {
            remoteVideoContainer.setVisibility( View.VISIBLE );
        } else {
            remoteVideoContainer.setVisibility( View.GONE );
        }


        Log.e("_____price_____", callRole + "_______" + teacherId + "_____sendUser___" + price + "____________" + tag );
        // Caller side: it accepts the lesson call through LessonCallAcceptTask, loads teacherId's
        // profile, sets callTimeoutMillis to 0 and passes a raw camera parameter string to the
        // engine. The callee side instead gets a 30000 ms timeout, hides Hangup and shows the
        // newcalviews group.
        if (callRole == 0 ) {
            LessonCallController viewModel = getViewModel();
            String classId = zhili.getStringExtra("langId");
            String teacherId = this.teacherId;
            String callRoleText = callRole + "";
            if ( viewModel == null ) {
                throw null;
            }
            // Cleared before LessonCallAcceptTask runs. releaseMedia and onCallEstablished start their
            // follow-up tasks only when this is non-empty.
            CallAcceptActivity.callerAvatar = "";
            new LessonCallAcceptTask( viewModel, classId, teacherId, callRoleText ).execute();


            getBinding().bottomBar.setVisibility( View.VISIBLE );
            LessonCallController viewModel1 = getViewModel();
            String userId = this.teacherId;
            if ( viewModel1 == null ) {
                throw null;
            }
            new LessonUserInfoLoader( viewModel1, userId ).execute();

            getViewModel().callTimeoutMillis = 0L;

            getAppComponent().rtcEngine.setParameters(" {\"che.video.local.camera_index\":1}" );
        } else {

            Log.e("______mCallId_____", "_____recvUser___" );

            getBinding().bottomBar.setVisibility( View.VISIBLE );
            LessonCallController viewModel1 = getViewModel();
            String peer = this.peerId;
            if ( viewModel1 == null ) {
                throw null;
            }
            new LessonUserInfoLoader( viewModel1, peer ).execute();
            getViewModel().callTimeoutMillis = 30000L;

            findViewById( R.id.Hangup).setVisibility( View.GONE );

            findViewById( R.id.newcalviews).setVisibility( View.VISIBLE );
        }

        LessonCallController callController = getViewModel();
        if ( callController == null ) {
            throw null;
        }
        // Parses the appointment with an empty string argument; its results come back through the
        // view model.
        new LessonAppointmentParser(callController, "" ).execute();

        LessonCallController viewModel1 = getViewModel();
        if ( viewModel1 == null ) {
            throw null;
        }
        // The view model observes MessageNotifier from here until onDestroy deletes it, so
        // messages sent elsewhere reach this chat.
        MessageNotifier.getInstance().addObserver( viewModel1 );
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver gets the current plug state
        // right after registration as well as later changes.
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction( Intent.ACTION_HEADSET_PLUG);
        registerReceiver( headsetReceiver, intentFilter );

        // Lets the user component close this screen when a call is cancelled elsewhere.
        getUserComponent().cancelCallback = new EventDispatcher.CancelCallback() {
            @Override
            public void onCancel() {
                NewCallKeChengActivity.this.finish();
                Log.e("_____111111111____", "___2222222222222222222___" );
            }
        };
    }

    /**
     * releaseMedia runs first, while the view model and its timers still exist. Every registration
     * from onCreate is undone here, and the channel left is member id + teacherId, the same name
     * joinChannel used.
     */
    @Override
    public void onDestroy() {
        releaseMedia();
        callTimer.cancel();
        LessonCallController viewModel = getViewModel();
        if ( viewModel == null ) {
            throw null;
        }

        MessageNotifier.getInstance().deleteObserver( viewModel );
        getUserComponent().listeners.remove( this );
        CommonUtils.removePreviewOverlay( this );
        stopService( new Intent( this, FloatWindowService.class ) );
        NewCallActivity.isAlive = false;
        unregisterReceiver( headsetReceiver );
        getViewModel().isCallActive = false;

        getAppComponent().leaveChannel(Application.instance2.getMemberId() + teacherId );
        getAppComponent().preview( false, null, 0 );
        MqttServiceConnection MqttServiceConnection = mqttConnection;
        if ( MqttServiceConnection != null ) {
            unbindService( MqttServiceConnection );
        }
        super.onDestroy();
    }

    /**
     * Flips panelHidden and loads the matching slide animation, and always closes the keyboard and
     * the emotion panel.
     */
    public void onHeid(View view) {

        if (panelHidden ) {
            panelHidden = false;
            AnimationUtils.loadAnimation( this, R.anim.slide_in_bottom);
        } else {
            panelHidden = true;
            AnimationUtils.loadAnimation( this, R.anim.slide_out_bottom);

        }
        hideInputPanels(true, true );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first Back press only closes the emotion panel and is consumed, so Back never leaves
        // the call screen.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            // Panels are touched only once the window's decor view exists.
            if (getWindow().peekDecorView() != null) {
                hideInputPanels(false, true);
            }
            return true;
        }
        // Keys other than Back are reported as not handled.
        return false;
    }

    /**
     * The callee accepted: the countdown stops on the callback thread, then on the main thread the
     * call is established and the channel member id + teacherId is joined with the member id as
     * uid. onCallEstablished runs before the join, so the timer starts before media flows.
     */
    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String str) {
        Log.e("________1111111_______", "___onLocalInvitationAccepted_____");
        countDownTimer.cancel();
        countDownTimer.onFinish();
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                onCallEstablished();
                refreshSpeakerState();
                getAppComponent().joinChannel(
                        Application.instance2.getMemberId() + teacherId, Application.instance2.getMemberId() );
                getViewModel().isConnecting = true;
            }
        });
        Log.e("________1111111_______", "____________onLocalInvitationAccepted___" + str );
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        Log.e("________1111111_______", "___onLocalInvitationCanceled_____");

        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                finishCall();
            }
        });
    }

    /**
     * Closes the screen unless the response contains both "status" and "1". {"status":1}, which
     * onRemoteInvitationReceived sends, keeps the screen open, while {"status":0}, which
     * OnHangupJujue sends, closes it.
     */
    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, final String response) {
        Log.e("________1111111_______", "___onLocalInvitationRefused_____" + response);

        localInvitation.getCalleeId();

        countDownTimer.cancel();
        countDownTimer.onFinish();

        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if ( !response.contains( "status" ) || !response.contains( "1" ) ) {
                    NewCallKeChengActivity.this.finishCall();
                }
            }
        } );
    }

    /**
     * Video calls rebuild both render surfaces for remoteUid and the local camera, then alternate
     * layouts. With isSwappedView false, both containers and bottomLayout are hidden, rowLayout is
     * shown and the flag turns true; the next intent restores the video layout. Voice calls only
     * show replyLayout again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent( intent);

        if ( callType == 1 ) {
            if ( remoteVideoContainer != null ) {
                findViewById( R.id.NewCallReCall ).setVisibility(View.VISIBLE );
                hideInputPanels( true, true);
                remoteVideoContainer.removeAllViews();

                SurfaceView remoteView = RtcEngine.CreateRendererView( getBaseContext() );

                remoteVideoContainerAlt.removeAllViews();
                remoteVideoContainerAlt.addView( remoteView );
                getRtcEngine().setupRemoteVideo(new VideoCanvas( remoteView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid ) );

                localVideoContainer.removeAllViews();
                SurfaceView localView = RtcEngine.CreateRendererView( getBaseContext() );

                getAppComponent().preview( true, localView, 0 );
                localView.setZOrderMediaOverlay( true );
                localView.setZOrderOnTop( true );
                localVideoContainer.addView( localView );
                localVideoContainer.setVisibility( View.VISIBLE );

                if (isSwappedView ) {
                    isSwappedView = false;
                    remoteVideoContainer.setVisibility( View.VISIBLE );
                    getBinding().contentLayout.setVisibility( View.VISIBLE );
                    getBinding().bottomLayout.setVisibility( View.VISIBLE );
                    getBinding().rowLayout.setVisibility(View.GONE );
                } else {
                    remoteVideoContainer.setVisibility( View.GONE );
                    localVideoContainer.setVisibility( View.GONE );
                    localVideoContainer.removeAllViews();

                    getBinding().bottomLayout.setVisibility( View.GONE );
                    getBinding().rowLayout.setVisibility( View.VISIBLE );

                    isSwappedView = true;
                }

            }
        } else {
            getBinding().replyLayout.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void onShowInput(View view) {
        hideInputPanels(false, true );
    }

    /**
     * State 0 sets isSpeakerOn to false and state 1 sets it to true, each followed by the view
     * model's toggleSpeakerphone; intents without a "state" extra are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state" ) ) {
                if (intent.getIntExtra("state", 0 ) == 0 ) {
                    getViewModel().isSpeakerOn = false;
                    getViewModel().toggleSpeakerphone();
                } else if ( intent.getIntExtra("state", 0 ) == 1 ) {
                    getViewModel().isSpeakerOn = true;
                    getViewModel().toggleSpeakerphone();
                }
            }
        }
    }

    /**
     * Only the "chatstatup" action is handled, and its payload must be a HashMap holding a "type"
     * string. "onInvitationRefused" closes the screen on the main thread;
     * "CallHeadsetPlugReceiver" releases media and ends the call.
     */
    @Override
    public void onBroadcastReceived(String action, Serializable message) {
        super.onBroadcastReceived( action, message );

        if ( action.equals("chatstatup" ) ) {
            HashMap hashMap = (HashMap) message;
            final String type = (String) hashMap.get("type" );
            if ( type.equals("onInvitationRefused" ) ) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishCall();
                    }
                });
            } else if ( type.equals("CallHeadsetPlugReceiver" ) ) {
                releaseMedia();
                Log.e("_______CallHeadsetPlugReceiver______", "___111111111______");
                endCall();
            }
        }
    }

    /**
     * Valid input is sent through BlockStatusQuery and LessonMessageSendHandler and the field is
     * cleared. The chat list is shown even when nothing was sent.
     */
    public void sendText(View view) {
        if (AppHelper.isEditTextValid(getBinding().searchInput ) ) {
            TextMessage textMessage = new TextMessage(getBinding().searchInput.getText() );
            LessonCallController viewModel = getViewModel();
            if ( viewModel == null ) {
                throw null;
            }
            LessonMessageSendHandler sendHandler = new LessonMessageSendHandler(viewModel, textMessage );
            new BlockStatusQuery(viewModel, sendHandler ).execute();
            getBinding().searchInput.setText(null );
        }

        getBinding().badgeImage.setImageResource( R.drawable.yizailiaotsdfdf );
        getBinding().messageList.setVisibility( View.VISIBLE );
        getBinding().controlLayout.setVisibility( View.VISIBLE );
        findViewById( R.id.WeiduImage).setVisibility( View.GONE );
    }

    public void switchCamera(View view) {
        getRtcEngine().switchCamera();
    }

    /**
     * Moves to the next slide unless timeoutCounter already points at the last entry. With 5
     * entries, counter 4 shows a reminder and counter 3 becomes 4 and is published.
     */
    public void switchYou(View view) {
        if (getViewModel().timeoutCounter == getViewModel().messageArray.length() - 1 ) {
            getViewModel().showCenteredKnowDialog(getString(R.string.Reminddsdsdsdsdsder), getString( R.string.Reminder));
        } else {
            getViewModel().timeoutCounter += 1;
            sendSlideControl();
        }
    }

    /**
     * Moves to the previous slide, except at index 0, where a reminder is shown instead.
     */
    public void switchZuo(View view) {

        if ( getViewModel().timeoutCounter == 0 ) {
            getViewModel().showCenteredKnowDialog(getString(R.string.Reminddsdsdsder), getString( R.string.Reminder));

        } else {
            getViewModel().timeoutCounter -= 1;
            sendSlideControl();
        }
    }

    @Override
    public void onClientError(String peerId, ErrorInfo errorInfo) {
        Log.e("________1111111_______", peerId + "___________onPeerOnlineStatusQueried___" + peerId);
    }

    @Override
    public void onLastmileProbe(IRtcEngineEventHandler.LastmileProbeResult result) {
        Log.e("________1111111_______",
                AppHelper.newBuilderFrom("____________________onLastmileProbeResult________________").append(result.toString()).toString());
    }

    /**
     * Any incoming invitation while this call screen is open is refused with {"status":1}, which
     * onLocalInvitationRefused treats as a response that keeps the calling screen open.
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        remoteInvitation.setResponse("{\"status\":1}");
        Log.e("________1111111_______", "___onInvitationReceived______");
        getAppComponent().refuseInvitation( remoteInvitation );
    }

    @Override
    public void onLastmileQuality(int quality) {
        Log.e( "________1111111_______", "________________onLastmileQuality_______________" );
    }

    @Override
    public void onChannelNotice(String peerId) {
    }
}
