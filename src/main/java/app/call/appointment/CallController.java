/*
 * Drives a call screen for NewCallActivity and reacts to chat messages that arrive during the
 * call. As an Observer of MessageNotifier it takes incoming messages from the conversation bound
 * by setRight. It hands them to the activity as showMessage, may request a tip popup, and marks
 * them read. uiHandler is the central switch: numeric codes posted from this class, from timer
 * tasks and from background tasks lead to dialogs, popups, status fetches or the end of the call.
 * checkBalance compares elapsed units with VoIPCallActivity.lastCallState and feeds the warning
 * and hang-up codes. setRight has to run before update or loadHistory can use conversation.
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
import com.garvira.fennodex.presentation.view.activity.Chat.VoIPCallActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.call.ui.CallPopupDismissListener;
import app.call.ui.PopupCountDownTimer;
import app.call.ui.PopupDismissAllListener;
import app.call.ui.PopupDismissTimer;
import app.chat.base.MessageTask;
import app.chat.message.ChatMessage;
import chat.message.MessageNotifier;
import chat.conversation.ConversationManager;
import app.databinding.PostBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;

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

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CallController  extends MessageTask implements Observer {
    public NewCallActivity activity;
    public MediaPlayer ringPlayer;
    /**
     * Keeps loadHistory to one request at a time; both the success and the error callback clear
     * it.
     */
    public boolean loadingHistory = false;
    public boolean connected = true;
    public boolean isFinished = false;

    /**
     * peerId is set by setRight and read by PeerBlockQuery; callTimeTimerSecond is the elapsed
     * count that checkBalance subtracts from VoIPCallActivity.lastCallState.
     */
    public String peerId = "";   public int callTimeTimerSecond = 0;
   public int languageTimes=0;


    public String conversationId = "";

    public String languageTarget= "";
    public String topicId= "";
    public JSONObject callInfo;
    /**
     * Popups from handler cases 4455 and 44556 are added to this list on the controller that
     * activity.getViewModel() returns.
     */
    public List<PopupWindow> popupWindowList = new ArrayList<>();
    /**
     * Assigned in setRight; update checks each incoming message's peer and type against it, and
     * loadHistory reads pages from it.
     */
    public TIMConversation conversation;
    public boolean isChatCall = true;
    public int videoCallStatus = 0;
    public boolean isSpeaker=true;
    /**
     * Set on the first 902380 code, so the low-balance dialog and its delayed hang-up happen at
     * most once per controller.
     */
    public boolean haveShowBalance=false;
    /**
     * Only voiceMode starts true; muted and blockChecked keep Java's default of false.
     */
    public boolean muted, blockChecked, voiceMode = true;
    public int callState, elapsedSeconds;
    public String channelName = "";
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageNotifier) {
            TIMMessage message = (TIMMessage) data;
            try {
                // && binds tighter than ||, so a null message passes straight in; a non-null one
                // passes only when its peer and its conversation type both match conversation.
                if (message == null || message.getConversation().getPeer().equals(conversation.getPeer())
                        && message.getConversation().getType() == conversation.getType()) {
                    ChatMessage msg = ChatMessage.obtain(message);
                    if (message != null) {
                        // ChatMessage.obtain can return null. The update then ends early and the
                        // message is not marked read.
                        if (msg == null) {
                            return;
                        }
                    }
                    JSONObject jsonObject=null;
                    String rowkey=null;

                    // Only the first element is used for routing below; its enum name is compared
                    // as text, e.g. Text, Face, Image or Custom.
                    String stype=msg.message.getElement(0).getType().name().toString();
                    AppLog.logError("__aaaa____aaa__",stype+"________"+rowkey+"____"+msg.getSummary()+"____"+msg.message.getConversation().getUnreadMessageNum()+"____"+msg.isSelf());
                    Map<String,Object>rowData=new HashMap<>();
                    rowData.put("message",msg);

                    // A custom message is forwarded when NewTypeMessageType is Hobby, or when
                    // someone else sent it; the member's own non-Hobby custom messages are not
                    // forwarded. If the data is not JSON with that key, desc keeps the element's
                    // description.
                    if (msg.message.getElement(0).getType().name().toString().equals("Custom")) {
                        TIMCustomElem e = (TIMCustomElem) msg.message.getElement(0);
                        String desc= e.getDesc();
                        try {
                            desc = new JSONObject(new String(e.getData() ) ).getString("NewTypeMessageType");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        if(desc.equals("Hobby")){
                            this.activity.onResult("showMessage", rowData);
                        }else
                        if(!msg.isSelf()){
                            this.activity.onResult("showMessage", rowData);
                        }
                    }else
                    {
                        this.activity.onResult("showMessage", rowData);
                    }
                    // Tip popups are requested only while the content layout is visible: incoming
                    // Text and Face messages post 44556 with the ChatMessage, and an incoming
                    // Image posts 4455 with a fixed string.
                    if(activity.getBinding().contentLayout.getVisibility()==View.VISIBLE){
                        AppLog.logError("_____getElement_________",msg.message.getElement(0).getType().name().toString());
                       if(msg.message.getElement(0).getType().name().toString().equals("Text")) {

                           if(!msg.isSelf()){
                               Message message2=new Message();
                               message2.what=44556;
                               message2.obj=msg;
                               uiHandler.sendMessage(message2);
                           }
                        }else if(msg.message.getElement(0).getType().name().toString().equals("Face")) {
                           if(!msg.isSelf()){
                               Message message2=new Message();
                               message2.what=44556;
                               message2.obj=msg;
                               uiHandler.sendMessage(message2);
                           }
                        }
                        else if(msg.message.getElement(0).getType().name().toString().equals("Image")) {
                            if(!msg.isSelf()){
                                String SetShowtEXT= activity.getString(R.string.unsdsdssdfold);
                                final int ww=4455;
                                Message mm= new Message();
                                mm.what=ww;
                                mm.obj=SetShowtEXT;
                                uiHandler.sendMessage(mm);
                            }

                        }
                       else if(msg.message.getElement(0).getType().name().toString().equals("Custom")) {
                           TIMCustomElem e = (TIMCustomElem) message.getElement(0);
                           String desc= e.getDesc();
                           try {
                               jsonObject= new JSONObject(new String(e.getData() ) );
                               desc =jsonObject.getString("NewTypeMessageType");

                               if(StringUtils.isNotEmpty(desc)){
                                   if(desc.equals("Hobby")){
                                       // Hobby tips are built only for messages sent by someone
                                       // other than the logged-in member. The text comes from
                                       // chineseText when the app language is zh, otherwise from
                                       // englishText, and stays empty if that key is missing.
                                       if(!message.getSender().equals(Application.instance2.getMemberId())){
                                           String localizedText="";
                                           if (Application.getLanguage().equals("zh")) {
                                               try {
                                                   localizedText= jsonObject.getString("chineseText");
                                               } catch (JSONException ex) {
                                                   ex.printStackTrace();
                                               }
                                           } else {
                                               try {
                                                   localizedText= jsonObject.getString("englishText");
                                               } catch (JSONException ex) {
                                                   ex.printStackTrace();
                                               }
                                           }

                                           // Only the else branch sends the formatted text to the
                                           // handler as a 4455 popup.
                                           if(msg.getIdentifier().equals(Application.instance2.getMemberId())){

                                               String SetShowtEXT=String.format(Application.instance2.getString(R.string.fasfdsddsdsutordyet),"”"+localizedText+"“");

                                           }else {
                                               String SetShowtEXT=String.format(Application.instance2.getString(R.string.fasfdsdddsddsdsutordyet),"“"+localizedText+"”");
                                               final int ww=4455;
                                               Message mm= new Message();
                                               mm.what=ww;
                                               mm.obj=SetShowtEXT;
                                               uiHandler.sendMessage(mm);
                                           }

                                       }
                                   }
                               }

                           } catch (JSONException jsonException) {
                               jsonException.printStackTrace();
                           }
                           AppLog.logError("____SetShowtEXT_______",desc+"__________________"+jsonObject);
                       }
                    }
                    // The WeiduImage marker follows the content layout: visible while it shows,
                    // gone otherwise.
                    if(activity.getBinding().contentLayout.getVisibility()==View.VISIBLE){
                        activity.findViewById(R.id.WeiduImage).setVisibility(View.VISIBLE);
                    }else {
                        activity.findViewById(R.id.WeiduImage).setVisibility(View.GONE);
                    }



                    // Marks this message read in the bound conversation; EmptyImCallback takes the
                    // SDK's result.
                    conversation.setReadMessage(msg.message, new EmptyImCallback(this));
                }
            }catch (NullPointerException ex){

            }


        }

    }
    public boolean isCallActive = true;
    public String sessionId = "";
/**
 * Built with no Looper argument, so it runs on the looper of the thread that creates the
 * controller. Codes without a case fall to default and are ignored.
 */
public Handler uiHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The reminder dialog is skipped only when sessionId is non-empty and equal to a
            // non-empty activity.appointmentId. An empty sessionId, an empty appointmentId, or two
            // different ids all show it.
            case 9080:
                if (!StringUtils.isNotEmpty(sessionId)) {
                    showDialog(activity.getString(R.string.Youhavealanguagepracticetomakeanappointmentwillstarttice),activity.getString(R.string.Theclassisabouttobegin));
                    break;
                } else {
                    if(StringUtils.isNotEmpty(activity.appointmentId)){
                        if(!sessionId.equals(activity.appointmentId)){
                            showDialog(activity.getString(R.string.Youhavealanguagepracticetomakeanappointmentwillstarttice),activity.getString(R.string.Theclassisabouttobegin));
                        }
                    }else {
                        showDialog(activity.getString(R.string.Youhavealanguagepracticetomakeanappointmentwillstarttice),activity.getString(R.string.Theclassisabouttobegin));
                    }


                    break;
                }


            // Clears isCallActive first, then releases media before hanging up.
            case 999898:
                isCallActive =false;
                activity.releaseMedia();
                activity.hangUp();
                break;
            // Shows msg.obj as plain text in a popup below the right avatar. A
            // PopupDismissAllListener is attached to the text, and a PopupDismissTimer starts with
            // 15 000 ms and 1 000 ms.
            case 4455:
                if(activity.getBinding().contentLayout.getVisibility()==View.VISIBLE){
                    View contentView = ((LayoutInflater)(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) ).inflate(R.layout.newcall_popwein_layout, null);
                    // 创建PopupWindow实例
                    final PopupWindow popUnreadMsgTip = new PopupWindow(contentView,
                            LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    popUnreadMsgTip.setBackgroundDrawable(new BitmapDrawable());
                    popUnreadMsgTip.setAnimationStyle(R.style.mypopwindow_anim_style);

                    final CircleImageView view = activity.getBinding().rightAvatar;
                    TextView ImWeiduView=contentView.findViewById(R.id.ImWeiduView);
                    ImWeiduView.setText(msg.obj.toString());
                    contentView.findViewById(R.id.ImWeiduView).setOnClickListener(new PopupDismissAllListener(activity,popUnreadMsgTip));
                    new PopupDismissTimer(activity,15*1000,1000,popUnreadMsgTip).start();
                    popUnreadMsgTip.setFocusable(true);
                    popUnreadMsgTip.showAsDropDown(view);
                    CallController callActivity2= activity.getViewModel();
                    callActivity2.popupWindowList.add(popUnreadMsgTip);
                }

                break;

            case 44556:
                // msg.obj must be a ChatMessage for this code.
                ChatMessage msg2=(ChatMessage) msg.obj;
                if (activity.getBinding().contentLayout.getVisibility()==View.VISIBLE) {
                    View contentView = ((LayoutInflater)(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) ).inflate(R.layout.newcall_popwein_layout, null);
                    // 创建PopupWindow实例
                    final PopupWindow popUnreadMsgTip = new PopupWindow(contentView,
                            LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    popUnreadMsgTip.setBackgroundDrawable(new BitmapDrawable());
                    popUnreadMsgTip.setAnimationStyle(R.style.mypopwindow_anim_style);

                    final CircleImageView view = activity.getBinding().rightAvatar;
                    TextView ImWeiduView=contentView.findViewById(R.id.ImWeiduView);
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    // Builds rich text from every element in order; element types other than Text
                    // and Face add nothing.
                    long size=0;

                    size = msg2.message.getElementCount();

                    // text elements are appended as text, face elements as emotion images
                    for (int i = 0; i < size; i++) {
                        switch (msg2.message.getElement(i).getType()) {
                            case Text:
                                builder.append( ( (TIMTextElem) (msg2.message.getElement(i))).getText() );
                                break;
                            case Face:
                                TIMFaceElem elem = (TIMFaceElem) msg2.message.getElement(i);
                                // For face index 12, "12" is appended at start and covered by an
                                // ImageSpan of emotion/12.png drawn at 65 by 65, so the span
                                // length is the digit count, here 2.
                                int start = builder.length();
                                BitmapDrawable drawable = CommonUtils.loadAssetDrawable("emotion/" + elem.getIndex() + ".png");
                                drawable.setBounds(0,0,65,65);
                                ImageSpan span = new ImageSpan(drawable);
                                builder.append(String.valueOf( elem.getIndex()) );
                                builder.setSpan(span, start, start + String.valueOf( elem.getIndex()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                break;

                        }
                    }


                    ImWeiduView.setText(builder);
                    // Same anchoring as case 4455, but tapping uses CallPopupDismissListener and
                    // the timer is a PopupCountDownTimer with the same 15 000 and 1 000 ms.
                    contentView.findViewById(R.id.ImWeiduView).setOnClickListener(new CallPopupDismissListener(activity,popUnreadMsgTip));

                    new PopupCountDownTimer(activity,15*1000,1000,popUnreadMsgTip).start();

                    popUnreadMsgTip.setFocusable(true);
                    popUnreadMsgTip.showAsDropDown(view);
                    CallController callActivity2= activity.getViewModel();
                    callActivity2.popupWindowList.add(popUnreadMsgTip);
                }

                break;
            case 32334:
                // Starts LogResultTask for this controller through start2.
                new LogResultTask(CallController.this).start2();

                break;
            case 44334:
                AppLog.logError("________888888_________", "_________________");
                // paymentType must be non-null here. The check runs only for call type 0 and never
                // for COOPERATIVE_TEACHING lessons.
                if (!activity.paymentType.equals("COOPERATIVE_TEACHING")) {
                    if (activity.callType == 0) {
                        // SessionEndFetcher is started each time this code arrives, so how often
                        // it runs depends on how often 44334 is posted.
                        new SessionEndFetcher(CallController.this).start2();
                    }
                }
                break;
            case 902380:
                // The worker thread is created outside the UI thread; it only posts 999898 back,
                // and the handler's own thread does the hang-up.
                if(!haveShowBalance){
                    haveShowBalance=true;
                    showDialog(activity.getString(R.string.Yourbalanceisinsufficientandthecallwillbeautoma),"");
                    new Thread(){
                        public void run() {
                            super.run();
                            try {
                                // 179 * 1000 = 179 000 ms. The end-call code is then posted
                                // unless the activity is already finishing.
                                Thread.sleep(179*1000);

                                if (!activity.isFinishing()) {
                                    uiHandler.sendEmptyMessage(999898);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }

                break;
            case 9023801:
                // Ends the call at once by reposting 999898, so every hang-up goes through that
                // one case.
                uiHandler.sendEmptyMessage(999898);
                break;
            case 3424:
                // Not latched like 902380: each 3424 shows the dialog and starts its own thread,
                // which after 180 s posts 999898 without checking whether the activity is
                // finishing.
                showDialog(activity.getString(R.string.Thislessocancannisover),activity.getString(R.string.Thislessonisover));

                new Thread(){
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(180*1000);

                            uiHandler.sendEmptyMessage(999898);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                break;

            default:
                break;
        }

    }
};
    public Timer ringTimer;
    public TimerTask ringTask;
    public Timer hangupTimer;
    public TimerTask hangupTask;

    /**
     * Prepares the looping ring player from the phonering.mp3 asset. An IOException is only
     * printed and leaves the player without a data source. A worker thread then waits 700 ms and
     * posts 444 to the activity's uiHandler.
     */
    public CallController(NewCallActivity activity) {
        super(activity);
        new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Animation translateAnimation = AnimationUtils.loadAnimation(CallController.this.activity, R.anim.slide_out_top);
                    CallController.this.activity.getBinding().titleText.startAnimation(translateAnimation);
                    CallController.this.activity.getBinding().titleText.setVisibility(View.GONE);
                }
            }
        };
        this.activity= activity;
        ringPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor openFd = this.activity. getAssets().openFd("phonering.mp3");
            ringPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
            // MediaPlayer.setDataSource with a FileDescriptor lets the caller close the descriptor
            // once the call returns, so closing it here does not affect playback.
            openFd.close();
            ringPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(700);
                    activity.uiHandler.sendEmptyMessage(444);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }



    /**
     * 0 configures the voice-call layout. 1 only sets the video title, and other values change
     * nothing.
     */
    public static void showCallType(CallController callViewModel, int i) {
       if (i == 0) {
            callViewModel.activity.getBinding().nameText.setText(R.string.voicecallschat);
            callViewModel.activity.getBinding().replyLayout.setVisibility(View.VISIBLE);
            callViewModel.activity.getBinding().footerLayout.setVisibility(View.GONE);
            callViewModel.activity.getBinding().sortIcon.setVisibility(View.GONE);
            callViewModel.activity.getBinding().thumbIcon.setVisibility(View.GONE);
            callViewModel.activity.getBinding().shareIcon.setVisibility(View.GONE);
        } else if (i == 1) {
           callViewModel.activity.getBinding().nameText.setText(R.string.Videocallchat);
       }
    }



    /**
     * Written by PeerBlockQuery from blockRelation; a value of 0 means the block dialog was not
     * opened.
     */
    public int peerBlockRelation = 0;

   public long popupDurationMs = 30 * 1000;//单位ms


    /**
     * Flips the audio route and the three icons together. When isSpeaker is true, the speakerphone
     * is turned off and isSpeaker becomes false; the other branch reverses both. isSpeaker starts
     * true, so the first call switches to the earpiece.
     */
    public  void toggleSpeaker() {
        AppLog.logError("______设置打开或者关闭麦克风______________","_________11111_______"+isSpeaker);
        if (isSpeaker ) {
            activity.getAppComponent().audioEngine.setEnableSpeakerphone(false);
            AppLog.logError("______设置打开或者关闭麦克风______________","_________听筒________");
            activity.getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshegnqiguanbi);
            activity.getBinding().sortIcon.setImageResource(R.drawable.yangshegnqiguanbi);
            activity.getBinding().filterIcon.setImageResource(R.drawable.yinping_dakai);
            isSpeaker=false;
        } else {
            activity.getAppComponent().audioEngine.setEnableSpeakerphone(true);
            isSpeaker=true;
            AppLog.logError("______设置打开或者关闭麦克风______________","_________扬声器________");
            activity.getBinding().secondaryButton.setBackgroundResource(R.drawable.yangshengqidakai);
            activity.getBinding().sortIcon.setImageResource(R.drawable.yangshengqidakai);
            activity.getBinding().filterIcon.setImageResource(R.drawable.yinpin_guanbi);


        }

    }


    public boolean isTimeOut=false;


    /**
     * Runs the remaining-time checks on the caller's thread, then sends completeTime to
     * updateLangTime through a BackgroundTask started with start2.
     */
    public void checkBalance(String completeTime) {
        AppHelper.appendIntAndLog(new StringBuilder().append(VoIPCallActivity.lastCallState).append("_____B_______").append(callTimeTimerSecond).append("____"),
                callTimeTimerSecond, "_______Udatetime______");

        // warn when three or fewer units remain, end the call when none remain
        int remainingUnits=0;
        // Example: lastCallState 10 and callTimeTimerSecond 8 leave 2, so 902380 is posted; at 10
        // both 902380 and 9023801 are posted. A lastCallState of 0 or less skips all checks, and a
        // negative remainder still posts 902380 but not 9023801.
        int maxCallTime=VoIPCallActivity.lastCallState;
        if(maxCallTime>0){
            remainingUnits=maxCallTime-callTimeTimerSecond;
            if(remainingUnits<=3){
                uiHandler.sendEmptyMessage(902380);
                if(remainingUnits==0){
                    uiHandler.sendEmptyMessage(9023801);
                }
            }
        }
        BackgroundTask balanceTask = new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteapi = InstanceRegistry.getInstance(RemoteApi.class);
                subscriber.onNext(remoteapi.updateLangTime(completeTime));
            }

            @Override
            public void onResult(Object httpResult) {
                HttpResult balaceResult = (HttpResult) httpResult;
            }
        };

        balanceTask.start2();
    }

    /**
     * Binds the controller to the C2C conversation with id, marks its last message read, then
     * loads the first history page with no anchor. Both read-mark callbacks are empty, so a failed
     * mark has no effect here.
     */
    public void setRight(final String id) {
            peerId = id;
            TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, id);
            this.conversation = conversation;
            conversation.setReadMessage(conversation.getLastMsg(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });

            loadHistory(null);



    }

    /**
     * Requests up to 15 messages before last, or from the newest when last is null. A call made
     * while a request is still pending is dropped, not queued, because loadingHistory is already
     * true.
     */
    public void loadHistory(ChatMessage last) {

            if (!loadingHistory) {
                loadingHistory = true;
                conversation.getMessage(15, last == null ? null : last.message, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int status, String desc) {
                        loadingHistory = false;
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> o) {
                        List<TIMMessage> data = o;
                        loadingHistory = false;
                        Map<String, Object> param = new HashMap<>();
                        List<ChatMessage> list = new LinkedList<>();

                        for(TIMMessage timMessage:data){
                            ChatMessage message=ChatMessage.obtain(timMessage);
                            if(message!=null){

                                String typed=""+message.message.getElement(0).getType().name().toString();
                                if(typed.equals("Custom")){
                                    TIMCustomElem elem = (TIMCustomElem) message.message.getElement(0);
                                    String content = elem.getData() == null ? null : new String(elem.getData());
                                    Log.e("____kCustom_____", typed + "___ABC___" + message.message.getMsgId() + "_____"
                                            + message.isSelf() + "___________" + content);
                                    if (content != null) {
                                        if (StringUtils.isNotEmpty(content)) {
                                            try {
                                                JSONObject json = new JSONObject(content);
                                                // Appointment notices (type convention) with status
                                                // 7, 14 or 16 get show false, e.g. status 14. Only
                                                // the member's own hidden notices are removed and
                                                // skipped; another member's are still listed.
                                                if (json.has("NewTypeMessageType")
                                                        && json.getString("NewTypeMessageType").equals("convention")) {
                                                    String status = json.getString("status");
                                                    boolean show = !status.equals("7");
                                                    if (status.equals("14")) {
                                                        show = false;
                                                    }
                                                    if (status.equals("16")) {
                                                        show = false;
                                                    }
                                                    // own appointment notices with these states are removed instead of listed
                                                    if (!show && message.isSelf()) {
                                                        message.remove();
                                                        continue;
                                                    }
                                                }
                                            } catch (JSONException jsonException) {
                                                jsonException.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // Inserting each message at index 0 reverses the order the SDK
                                // returned, and activity.onResult then gets the whole list under
                                // the key messages.
                                list.add( 0, message );
                            }
                        }

                        param.put("messages", list);
                        activity.onResult("showMessages", param);
                    }
                });
            }

    }

    /**
     * Does nothing unless NewCallActivity.isAlive. The custom layout is set on the window after
     * show(), so it replaces the dialog's built-in content. An empty title leaves the title view
     * INVISIBLE, which keeps its space, and the queren button only dismisses.
     */
    public void showDialog(String contents,String  titile  ) {
        if (NewCallActivity.isAlive) {
            AlertDialog dlg = new AlertDialog.Builder(activity,R.style.newdialgsss).create();
            dlg.setCanceledOnTouchOutside(false);
            if (!activity.isFinishing()) {
                dlg.show();
            }
            Window window = dlg.getWindow();

            window.setContentView(R.layout.dialog_know_activity);

            TextView dialogknow_context = window.findViewById(R.id.dialogknow_context);
            dialogknow_context.setText(contents);
            if(StringUtils.isNotEmpty(titile)){
                TextView dialogknow_titile = window.findViewById(R.id.dialogknow_titile);
                dialogknow_titile.setText(titile);
                window.findViewById(R.id.dialogknow_titile).setVisibility(View.VISIBLE);
            }else {
                window.findViewById(R.id.dialogknow_titile).setVisibility(View.INVISIBLE);
            }

            window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });

        }






    }
}
