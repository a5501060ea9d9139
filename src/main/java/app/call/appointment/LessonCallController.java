/*
 * Runs the in-call side of a lesson call screen for NewCallKeChengActivity. It prepares a looping
 * ringtone, loads the C2C chat history with the peer, turns new chat messages into popups over the
 * peer avatar, warns when balance or lesson time runs out, and ends the call. SDK callbacks,
 * timers and worker threads reach the UI by posting integer what-codes to messageHandler, whose
 * switch builds the popups and starts the timed dialogs. openConversation must run before update
 * or loadHistoryMessages, because both read the conversation it sets. Results go back to the
 * activity through onResult with a map keyed "messages" or "message".
 */
package app.call.appointment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.im.activity.NewCallKeChengActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.VoIPCallActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.call.ui.CoursePopupDismissTimer;
import app.call.ui.PopupCloseClickListener;
import app.call.ui.PopupDismissAllClickListener;
import app.call.ui.PopupTimer;
import app.chat.base.MessageTask;
import app.chat.message.ChatMessage;
import app.databinding.CallBinding2;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

/**
 * Implements Observer so that update receives each message a MessageNotifier publishes; the fields
 * are public and mutable, so any holder of the controller can change state that the handler reads.
 */
public class LessonCallController extends MessageTask implements Observer {
    public NewCallKeChengActivity activity;
    public JSONObject callInfo;
    public Timer countdownTimer;
    public TimerTask countdownTask;
    public Timer popupTimer;
    public TimerTask popupTask;
    public JSONArray messageArray;
    /**
     * Set by openConversation; loadHistoryMessages and update both dereference it, so
     * openConversation has to run first.
     */
    public TIMConversation conversation;
    /**
     * True while a history fetch is in flight and cleared by both SDK callbacks, so a second
     * loadHistoryMessages call during a fetch is ignored rather than queued.
     */
    public boolean loadingMessages = false;
    public boolean autoPlay = true;
    public boolean warningShown = false;
    public boolean isConnecting = false;
    public String peerId;
    public String currentPeer = "";
    /**
     * Compared in updateCallTime with VoIPCallActivity.lastCallState; a value of zero skips the
     * low-balance check entirely.
     */
    public int elapsedSeconds = 0;
    public int retryCount = 0;
    /**
     * Cleared only by code 999898, just before the media is released and the call is ended.
     */
    public boolean isCallActive = true;
    public String lessonTitle = "";
    /**
     * Compared with activity.appointmentId under code 9080 to decide whether the upcoming-lesson
     * dialog is shown.
     */
    public  String bookedLanguage = "";
    public String pendingText = "";
    public String pendingNotice = "";
    /**
     * Every chat popup built under codes 44556 and 4455 is appended here, so the shown popups can
     * be reached as a group later.
     */
    public List<PopupWindow> popupWindows = new ArrayList();
    public boolean isInCall;
    public boolean isTimerRunning = true;
    public int timeoutCounter = 0;
    public int  maxRetry = 0;
    public long callTimeoutMillis = 30000L;
    public String topicId = "";
    /**
     * Created in the constructor and given the phonering.mp3 asset on loop; it stays without a
     * data source if the asset fails to open.
     */
    public MediaPlayer ringPlayer;
    public int pendingCode =  0;
    /**
     * A Handler built without a Looper binds to the thread that constructs the controller, so
     * handleMessage runs there; timers and worker threads only post what-codes, which keeps view
     * and dialog work on that thread.
     */
    public  android.os.Handler messageHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 44334 starts LessonSessionEndFetcher only when the payment type is not
                // COOPERATIVE_TEACHING and callRole is 0; in every other case nothing happens.
                case 44334:
                    AppLog.logError("________888888_________", "_________________");
                    if(!activity.paymentType.equals("COOPERATIVE_TEACHING")) {
                        if (activity.callRole == 0) {
                            new LessonSessionEndFetcher(LessonCallController.this).start2();
                        }
                    }
                    break;
                // The dialog is shown in every case except one: bookedLanguage and appointmentId
                // both non-empty and equal. For example, "A1" against "A1" shows nothing, while
                // "A1" against "B2", an empty appointmentId or an empty bookedLanguage each show
                // it.
                case 9080:
                    if (StringUtils.isNotEmpty(bookedLanguage)) {
                        if (StringUtils.isNotEmpty(activity.appointmentId)) {
                            if (!bookedLanguage.equals(activity.appointmentId)) {
                                showKnowDialog(activity.getString(R.string.Youhavealanguagepracticetomakeanappointmentwillstarttice), activity.getString(R.string.Theclassisabouttobegin));
                            }
                        } else {
                            showKnowDialog(activity.getString(R.string.Youhavealanguagepracticetomakeanappointmentwillstarttice), activity.getString(R.string.Theclassisabouttobegin));
                        }
                    } else {
                        showKnowDialog(activity.getString(R.string.Youhavealanguagepracticetomakeanappointmentwillstarttice), activity.getString(R.string.Theclassisabouttobegin));
                    }
                    break;
                // balanceWarned makes this a one-shot. The first 902380 shows the dialog and
                // starts one three-minute end-of-call thread, and any later 902380 posted by
                // updateCallTime does nothing.
                case 902380:
                    if (!balanceWarned) {
                        balanceWarned = true;
                        showKnowDialog(activity.getString(R.string.Yourbalanceisinsufficientandthecallwillbeautoma), "");
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // 180000 ms is 3 minutes. After that, 999898 ends the call
                                    // through the handler unless the activity is already finishing.
                                    Thread.sleep(180000);
                                    if (!activity.isFinishing()) {
                                        messageHandler.sendEmptyMessage(999898);
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    break;
                // Code 32334 only starts a LessonLogResultTask bound to this controller.
                case 32334:
                    new LessonLogResultTask(LessonCallController.this).start2();
                    break;
                // Builds a popup under the right avatar from a ChatMessage, appending text
                // elements as they are and turning face elements into inline images, in element
                // order.
                case 44556:
                    ChatMessage message = (ChatMessage) msg.obj;
                    CircleImageView v = activity.getBinding().rightAvatar;
                    Context mContext = activity;
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.newcall_popwein_layout, null);
                    PopupWindow mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    TIMMessage msgs = message.message;
                    // Every element is visited, so a message that mixes text and faces keeps its
                    // order; element types other than Text and Face add nothing.
                    long size = msgs.getElementCount();
                    for (int i = 0; i < size; i++) {
                        TIMElem elem = msgs.getElement(i);
                        //展示消息
                        switch (elem.getType()) {
                            case Text:
                                TIMTextElem e1 = (TIMTextElem) msgs.getElement(i);
                                builder.append(e1.getText());
                                break;
                            // For a face with index 12, the asset "emotion/12.png" is loaded and
                            // the two characters "12" are appended as placeholder text. An
                            // ImageSpan covering exactly those characters then draws the picture
                            // in their place, and EXCLUSIVE_EXCLUSIVE keeps text added later at
                            // either edge outside the span.
                            case Face:
                                TIMFaceElem e = (TIMFaceElem) msgs.getElement(i);
                                int start = builder.length();
                                BitmapDrawable drawable = CommonUtils.loadAssetBitmap(
                                        new StringBuilder().append("emotion/").append(e.getIndex()).append(".png").toString());
                                // The drawable needs bounds before ImageSpan can lay it out; 65 by
                                // 65 pixels fixes its drawn size whatever the bitmap's own size
                                // is.
                                drawable.setBounds(0, 0, 65, 65);
                                ImageSpan imageSpan = new ImageSpan(drawable);
                                String emojiStr = String.valueOf(e.getIndex());
                                builder.append(emojiStr);
                                builder.setSpan(imageSpan, start, start + emojiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                break;
                        }
                    }
                    // The same TextView that shows the message text also takes the click listener,
                    // which is built with the activity and this popup.
                    TextView closeBtn = (TextView) contentView.findViewById(R.id.ImWeiduView);
                    closeBtn.setText(builder);
                    contentView.findViewById(R.id.ImWeiduView).setOnClickListener(new PopupDismissAllClickListener(activity, mPopupWindow));
                    CoursePopupDismissTimer coursePopupDismissTimer = new CoursePopupDismissTimer(activity, 15000, 1000, mPopupWindow);
                    coursePopupDismissTimer.start();
                    // With focus set, the popup takes input ahead of the activity's window while
                    // it is shown.
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.showAsDropDown(v);
                    // The popup is recorded in the popupWindows list of whatever controller
                    // activity.getViewModel returns.
                    LessonCallController callController = activity.getViewModel();
                    callController.popupWindows.add(mPopupWindow);
                    break;
                // Code 3424 shows the lesson-over dialog and posts 999898 after 180000 ms. Each
                // 3424 starts its own thread, and this post has no isFinishing check, unlike the
                // one under 902380.
                case 3424:
                    showKnowDialog(activity.getString(R.string.Thislessocancannisover), activity.getString(R.string.Thislessonisover));
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(180000);
                                messageHandler.sendEmptyMessage(999898);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    break;
                // Ends the call: the flag is cleared first, then the activity releases media
                // before endCall.
                case  999898:
                    isCallActive = false;
                    activity.releaseMedia();
                    activity.endCall();
                        break;
                // Same popup as 44556 but with plain text taken from msg.obj through toString. It
                // pairs that text with PopupCloseClickListener and PopupTimer.
                case 4455:
                    CircleImageView v2 = activity.getBinding().rightAvatar;
                    Context mContext2 = activity;
                    View contentView2 = LayoutInflater.from(mContext2).inflate(R.layout.newcall_popwein_layout, null);
                    PopupWindow mPopupWindow2 = new PopupWindow(contentView2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mPopupWindow2.setBackgroundDrawable(new BitmapDrawable());
                    mPopupWindow2.setAnimationStyle(R.style.mypopwindow_anim_style);
                        String context = msg.obj.toString();
                    TextView closeBtn2 = (TextView) contentView2.findViewById(R.id.ImWeiduView);
                    closeBtn2.setText(context);
                    contentView2.findViewById(R.id.ImWeiduView).setOnClickListener(new PopupCloseClickListener(activity, mPopupWindow2));
                    PopupTimer timer = new PopupTimer(activity, 15000, 1000, mPopupWindow2);
                    timer.start();
                    mPopupWindow2.setFocusable(true);
                    mPopupWindow2.showAsDropDown(v2);
                    LessonCallController callController2 = activity.getViewModel();
                    callController2.popupWindows.add(mPopupWindow2);
                    break;

            }

        }
    };

    /**
     * A second handler bound to the constructing thread in the same way. What-code 1 slides
     * titleText out with slide_out_top and sets it GONE, and any other code is ignored.
     */
    private Handler messageHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Animation translate = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
                activity.getBinding().titleText.startAnimation(translate);
                activity.getBinding().titleText.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Mirrors the route last requested from rtcEngine; it starts true and toggleSpeakerphone flips
     * it on each call.
     */
    public boolean isSpeakerOn = true;

    /**
     * Starts CourseSlidesTask, gives the ringtone its data source, then posts 444 to the
     * activity's own handler 700 ms later. The ringtone is configured here but not started.
     */
    public LessonCallController(NewCallKeChengActivity activity) {
        super(activity);
        this.activity = activity;
        ringPlayer = new MediaPlayer();
        new CourseSlidesTask(this).start2();
        try {
            // openFd returns a descriptor into the packaged asset data, so the offset and length
            // select just this file's bytes. A compressed asset makes openFd throw, which lands in
            // the catch below.
            AssetFileDescriptor assetFileDescriptor = activity.getAssets().openFd("phonering.mp3");
            ringPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            ringPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The 700 ms wait runs on its own thread so the constructor returns at once; an interrupt
        // skips the post.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(700);
                    activity.messageHandler.sendEmptyMessage(444);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Static, so any controller can be passed in. A value of 0 sets the voice label and hides
     * actionLayout, 1 sets the video label and leaves actionLayout as it was, and any other value
     * changes nothing.
     */
    public static void setCallTypeLabel(LessonCallController controller, int callType) {
        if (callType == 0) {
           controller.activity.getBinding().nameText.setText(R.string.voicecallschat);
            (controller.activity.getBinding()).actionLayout.setVisibility(View.GONE);
        } else if (callType == 1) {
            controller.activity.getBinding().nameText.setText(R.string.Videocallchat);
        }
    }

    /**
     * Each call flips between speaker and earpiece: the engine route is switched first, then both
     * button images are swapped to match the new isSpeakerOn value.
     */
    public void toggleSpeakerphone() {
        AppLog.logError("______设置打开或者关闭麦克风______________", "_________11111_______"+isSpeakerOn);
        if (isSpeakerOn) {
            activity.getAppComponent().rtcEngine.setEnableSpeakerphone(false);
            AppLog.logError("______设置打开或者关闭麦克风______________","_________听筒________");
            activity.getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshegnqiguanbi);
            activity.getBinding().sortIcon.setImageResource(R.drawable.yinping_dakai);
            isSpeakerOn = false;
        } else {
            activity.getAppComponent().rtcEngine.setEnableSpeakerphone(true);
            isSpeakerOn = true;
            AppLog.logError("______设置打开或者关闭麦克风______________","_________扬声器________");
            activity.getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshengqidakai);
            activity.getBinding().sortIcon.setImageResource(R.drawable.yinpin_guanbi);
        }
    }

    /**
     * Posts only when messageList is GONE, so while the list is visible the popup is skipped; the
     * 44556 case builds the popup on the handler's thread.
     */
    public void showMessagePopup(ChatMessage message) {
        Message msgs = new Message();
        msgs.what = 44556;
        msgs.obj = message;
        if (activity.getBinding().messageList.getVisibility() == View.GONE) {
            messageHandler.sendMessage(msgs);
        }


    }

    /**
     * Plain-text counterpart posted as 4455, under the same messageList visibility check.
     */
    public void showTextPopup(String message) {
        Message msgs = new Message();
        msgs.what = 4455;
        msgs.obj = message;
        if (activity.getBinding().messageList.getVisibility() == View.GONE) {
            messageHandler.sendMessage(msgs);
        }
    }

    /**
     * Set by the first 902380 and not reset anywhere in this class, so the low-balance dialog and
     * its end-call thread appear once per controller unless outside code clears it.
     */
    public boolean balanceWarned = false;

    /**
     * Checks the remaining time first, then uploads callTime. With lastCallState 120,
     * elapsedSeconds 118 leaves 2 and posts 902380, 100 leaves 20 and posts nothing, and 125 is
     * past the limit and also posts it; either value at zero skips the check.
     */
    public void updateCallTime(String callTime) {
        AppHelper.appendIntAndLog(new StringBuilder().append(VoIPCallActivity.lastCallState).append("_____B_______").append(elapsedSeconds)
                .append("____"), elapsedSeconds,"_______Udatetime______");
        if (VoIPCallActivity.lastCallState > 0 && elapsedSeconds >0) {
            if  (elapsedSeconds <= VoIPCallActivity.lastCallState) {
              int result = VoIPCallActivity.lastCallState - elapsedSeconds;
                if (result <= 3) {
                    messageHandler.sendEmptyMessage(902380);
                }
            } else {
                messageHandler.sendEmptyMessage(902380);
            }
        }
        // The result of RemoteApi.updateLangTime is emitted through the subscriber and reaches
        // onResult as an HttpResult; onResult changes no state.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).updateLangTime(callTime));
            }

            @Override
            public void onResult(Object obj) {
                HttpResult<Object> result = (HttpResult<Object>) obj;
            }
        }.start2();
    }


    /**
     * Fetches up to 15 messages older than the given one, or the newest 15 when message is null,
     * and passes the filtered list to activity.onResult under "showMessages".
     */
    public void loadHistoryMessages(ChatMessage message) {
        if (!loadingMessages) {
            loadingMessages = true;
            conversation.getMessage(15,
                    message == null ? null : message.message,
                    new TIMValueCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            loadingMessages = false;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // Each kept message is inserted at the head, so the list handed to the
                            // activity runs in the reverse of the SDK's order.
                            List<TIMMessage> result = (List<TIMMessage>) o;
                            loadingMessages = false;
                            Map<String, Object> map = new HashMap<>();
                            List<ChatMessage> messages = new LinkedList<>();
                            for (TIMMessage timMessage : result) {

                                ChatMessage message = ChatMessage.fromTimMessage(timMessage);
                                // Messages that ChatMessage cannot convert are skipped.
                                if (message == null) {
                                    continue;
                                }
                                // Only the first element decides the type, and only Custom
                                // messages are inspected further.
                                String elemType = "" + message.message.getElement(0).getType().name().toString();
                                if (elemType.equals("Custom")) {
                                    TIMCustomElem customElem = (TIMCustomElem) message.message.getElement(0);
                                    // A null payload, an empty payload, JSON without
                                    // NewTypeMessageType, a type other than convention, or
                                    // unparsable JSON all keep the message.
                                    String result2 = customElem.getData() == null ? null : new String(customElem.getData());
                                    Log.e("____kCustom_____", elemType + "___ABC___" + message.message.getMsgId() + "_____" + message.isSelf() + "___________" + result2);
                                    if (result2 != null) {
                                        if (StringUtils.isNotEmpty(result2)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result2);
                                                if (jsonObject.has("NewTypeMessageType")) {
                                                    if (jsonObject.getString("NewTypeMessageType").equals("convention")) {
                                                        String status = jsonObject.getString("status");
                                                        // Status "7", "14" or "16" sets hasMessage false,
                                                        // and any other status, such as "3", leaves it true.
                                                        // A missing status throws JSONException, and the
                                                        // catch keeps the message.
                                                        boolean hasMessage = status.equals("7") ? false : true;
                                                        if (status.equals("14")) {
                                                            hasMessage = false;
                                                        }
                                                        if (status.equals("16")) {
                                                            hasMessage = false;
                                                        }
                                                        // For those statuses, a message this user sent is
                                                        // hidden and left out, while a message from the peer
                                                        // is still listed.
                                                        if (!hasMessage) {
                                                            if (message.isSelf()) {
                                                                message.hide();
                                                                continue;
                                                            } else {
                                                                messages.add(0, message);
                                                                continue;
                                                            }
                                                        } else {
                                                            messages.add(0, message);
                                                            continue;
                                                        }
                                                    } else {
                                                        messages.add(0, message);
                                                        continue;
                                                    }
                                                } else {
                                                    messages.add(0, message);
                                                    continue;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                messages.add(0, message);
                                                continue;
                                            }
                                        } else {
                                            messages.add(0, message);
                                            continue;
                                        }

                                    } else {
                                        messages.add(0, message);
                                        continue;
                                    }

                                }
                                // Reached only by non-Custom messages, since every Custom branch
                                // above ends in continue.
                                messages.add(0, message);
                            }
                            map.put("messages", messages);
                            activity.onResult("showMessages", map);
                        }
                    });
        }
    }

    /**
     * Binds conversation to the C2C conversation for peerId and marks everything up to its last
     * message as read, with both callbacks left empty. It then loads the newest page of history.
     */
    public void openConversation(String peerId) {
        currentPeer = peerId;
        conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId);
        conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        loadHistoryMessages(null);
    }

    /**
     * Does nothing unless NewCallActivity.isAlive is true. The dialog's window takes
     * dialog_know_activity as its whole content, so its views are looked up through the window.
     */
    public void showKnowDialog(String context, String title) {
        if (NewCallActivity.isAlive) {
            AlertDialog noticeDialog = AppHelper.showDialog((new AlertDialog.Builder(activity, R.style.newdialgsss)), false);
            Window notifyWindow = noticeDialog.getWindow();
            notifyWindow.setContentView(R.layout.dialog_know_activity);
            TextView dialogContext = (TextView) notifyWindow.findViewById(R.id.dialogknow_context);
            dialogContext.setText(context);
            // An empty title makes the title view INVISIBLE rather than GONE, so it keeps its
            // space and the layout does not shift.
            if (StringUtils.isNotEmpty(title)) {
                ((TextView) notifyWindow.findViewById(R.id.dialogknow_titile)).setText(title);
                ((TextView) notifyWindow.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) notifyWindow.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
            }
            // The confirm button is the only dismiss action set up here.
            notifyWindow.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
        }
    }

    /**
     * Same as showKnowDialog except that the message text is centered.
     */
    public void showCenteredKnowDialog(String context, String title) {
        if (NewCallActivity.isAlive) {
            AlertDialog noticeDialog = AppHelper.showDialog((new AlertDialog.Builder(activity, R.style.newdialgsss)), false);
            Window notifyWindow = noticeDialog.getWindow();
            notifyWindow.setContentView(R.layout.dialog_know_activity);
            TextView dialogContext = (TextView) notifyWindow.findViewById(R.id.dialogknow_context);
            dialogContext.setText(context);
            dialogContext.setGravity(Gravity.CENTER);
            if (StringUtils.isNotEmpty(title)) {
                ((TextView) notifyWindow.findViewById(R.id.dialogknow_titile)).setText(title);
                ((TextView) notifyWindow.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) notifyWindow.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
            }
            notifyWindow.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
        }
    }

    /**
     * Handles only notifications from MessageNotifier; anything published by another observable is
     * ignored.
     */
    @Override
    public void update(Observable observable, Object obj) {
        if (observable instanceof MessageNotifier) {
            TIMMessage result = (TIMMessage) obj;
            try {
                // && binds tighter than ||, so the test reads as null or (same peer and same
                // conversation type), and messages for other conversations are skipped. A
                // NullPointerException anywhere in the block is swallowed by the catch at the end.
                if (result == null || result.getConversation().getPeer().equals(conversation.getPeer()) &&
                        result.getConversation().getType() == conversation.getType()) {
                    ChatMessage message = ChatMessage.fromTimMessage(result);
                    if (result == null || message != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("message", message);
                        // The activity receives the message first; popups, the unread marker and
                        // the read receipt follow.
                        activity.onResult("showMessage", map);
                        String elemType = "" + message.message.getElement(0).getType().name().toString();
                        AppLog.logError("__aaaa______", elemType + "________" + null + "____" + message.getTime() + "____" + message.message.getConversation().getUnreadMessageNum() + "____");
                        JSONObject customJson = null;
                        AppLog.logError("_____getElement_________", message.message.getElement(0).getType().name().toString());
                        // The first element decides the popup. Text and Face from the peer get the
                        // rich popup, Image from the peer gets a fixed string, and messages this
                        // user sent get none of these.
                        if (message.message.getElement(0).getType().name().toString().equals("Text")) {
                            if (!message.isSelf()) {
                                showMessagePopup(message);
                            }
                        } else if (message.message.getElement(0).getType().name().toString().equals("Face")) {
                            if (!message.isSelf()) {
                                showMessagePopup(message);
                            }
                        } else if (message.message.getElement(0).getType().name().toString().equals("Image")) {
                            if (!message.isSelf()) {
                                showTextPopup(activity.getString(R.string.unsdsdssdfold));
                            }
                        } else if (message.message.getElement(0).getType().name().toString().equals("Custom")) {
                            // textType starts as the element's description and is replaced by
                            // NewTypeMessageType. If the data is not JSON or lacks that key, the
                            // log below shows the description value.
                            TIMCustomElem elem2 = (TIMCustomElem) result.getElement(0);
                            String textType = elem2.getDesc();
                            try {
                                String data = new String(elem2.getData());
                                customJson = new JSONObject(data);
                                 textType = customJson.getString("NewTypeMessageType");

                                // A Hobby message from someone other than the current member takes
                                // chineseText when the app language is "zh" and englishText
                                // otherwise; a missing key leaves the title empty.
                                if (StringUtils.isNotEmpty(textType) && textType.equals("Hobby")) {
                                    if (!result.getSender().equals(Application.instance.getMemberId())) {
                                        String title = "";
                                        if (Application.getLanguage().equals("zh")) {
                                            try {
                                                title = customJson.getString("chineseText");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                title = customJson.getString("englishText");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (message.getSenderId().equals(Application.instance.getMemberId())) {
                                            String text = String.format(Application.instance.getString(R.string.fasfdsddsdsutordyet), "\u201d" + title + "\u201c");
                                        } else {
                                            // In the peer branch, the title is wrapped in curly
                                            // quotes, formatted into the resource string and shown
                                            // as a text popup.
                                            String text = String.format(Application.instance.getString(R.string.fasfdsdddsddsdsutordyet), "\u201c" + title + "\u201d");
                                            showTextPopup(text);
                                        }
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            AppLog.logError("____SetShowtEXT_______", textType+"__________________"+String.valueOf(customJson));
                        }
                        // The WeiduImage marker is visible only while messageList is hidden, the
                        // same condition under which popups are posted.
                        if (activity.getBinding().messageList.getVisibility() == View.GONE) {
                            activity.findViewById(R.id.WeiduImage).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.WeiduImage).setVisibility(View.GONE);
                        }
                        // Marks the conversation read up to this message, so messages that arrive
                        // while the call screen is open are not left unread.
                        conversation.setReadMessage(message.message, new LessonEmptyImCallback(this));
                    }
                }
            } catch (NullPointerException ignored) {
            }
        }
    }
}
