/*
 * Connects a layout to a LessonCallController through the Android data binding library. The
 * constructor maps the view tree into a 60-slot array, passes most views to CallBinding2 and keeps
 * seven of them itself. setViewModel sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the instance lock and, when bit 0x1 or 0x2
 * is set, points 18 cached listeners at the controller's activity and attaches them to 24 views.
 * Each listener class only calls one method of NewCallKeChengActivity with the clicked view.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.garvira.fennodex.R;

public class NewCallBinding extends CallBinding2  {

    /**
     * Gives slots 25 through 59 to views found by layout id. Two of these ids come from a
     * library's R class rather than the app's. Slots 0 to 24 are located by mapBindings through
     * the binding tags on the views instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.NewCallReCall, 25);
        sViewsWithIds.put(R.id.call_ship_view, 26);
        sViewsWithIds.put(R.id.avatars, 27);
        sViewsWithIds.put(R.id.video_usernames, 28);
        sViewsWithIds.put(R.id.NewCallView1, 29);
        sViewsWithIds.put(R.id.NewCallViewavsdv, 30);
        sViewsWithIds.put(R.id.remote_video_view_containerss, 31);
        sViewsWithIds.put(R.id.usericonfdsdsdssdf, 32);
        sViewsWithIds.put(R.id.local_video_view_container, 33);
        sViewsWithIds.put(R.id.usericonfsdf, 34);
        sViewsWithIds.put(R.id.viewpage, 35);
        sViewsWithIds.put(R.id.kechengcount, 36);
        sViewsWithIds.put(R.id.fsfesfsdfsdggfdgdf, 37);
        // This id and the chronometer id below are matched against the library's resource ids. A
        // view declared with an app id of the same name would not land in these slots.
        sViewsWithIds.put(com.facebook.R.id.text, 38);
        sViewsWithIds.put(R.id.NewCallView2, 39);
        sViewsWithIds.put(com.facebook.R.id.chronometer, 40);
        sViewsWithIds.put(R.id.WeiduImage, 41);
        sViewsWithIds.put(R.id.listView, 42);
        sViewsWithIds.put(R.id.new_call_views, 43);
        sViewsWithIds.put(R.id.title_text, 44);
        sViewsWithIds.put(R.id.call_yuyin_view, 45);
        sViewsWithIds.put(R.id.chronometers, 46);
        sViewsWithIds.put(R.id.layout_inputs, 47);
        sViewsWithIds.put(R.id.layout_emar, 48);
        sViewsWithIds.put(R.id.camera, 49);
        sViewsWithIds.put(R.id.panel, 50);
        sViewsWithIds.put(R.id.userinfo, 51);
        sViewsWithIds.put(R.id.avatar, 52);
        sViewsWithIds.put(R.id.nickname, 53);
        sViewsWithIds.put(R.id.status, 54);
        sViewsWithIds.put(R.id.Videocallchat, 55);
        sViewsWithIds.put(R.id.uldyoupleaseshow, 56);
        sViewsWithIds.put(R.id.dyoupleaseshow, 57);
        sViewsWithIds.put(R.id.dyoupleaseshow_price, 58);
        sViewsWithIds.put(R.id.newcalviews, 59);
    }
    /**
     * These are views this class keeps itself instead of passing to CallBinding2, taken from slots
     * 0, 11, 15, 22, 23, 6 and 8. All of them except rootLayout receive click listeners in
     * executeBindings.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView cameraButton;
    public final android.widget.EditText messageEdit;
    public final android.widget.Button hangupButton;
    public final android.widget.Button acceptButton;
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView backImage;
    /**
     * Cached listener instances, each created on the first pass that finds an activity and reused
     * afterward. They stay null for as long as no pass has seen a non-null activity.
     */
    public SendTextListener sendTextListener;
    public HangupListener hangupListener;
    public MuteListener muteListener;
    public CameraListener cameraListener;
    public ShowListListener showListListener;
    public WeiduViewListener weiduViewListener;
    public SwitchYouListener switchYouListener;
    public VoiceHeadsetListener voiceHeadsetListener;
    public ShowOopoListener showOopoListener;
    public SwitchZuoListener switchZuoListener;
    public EmotionClickListener emotionClickListener;
    public ShowInputListener showInputListener;
    public SwitchCameraListener switchCameraListener;
    public RejectCallListener rejectCallListener;
    public SpeakerListener speakerListener;
    public DatuListener datuListener;
    public AcceptCallListener acceptCallListener;
    public HideListener hideListener;

    public NewCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 60 slots cover indexes 0 to 59. Adding an id above 59 to sViewsWithIds requires raising
        // this count with it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, null, sViewsWithIds));
    }
    private NewCallBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional casts drawn from both slot ranges. A layout change that puts
        // another view type at any of these slots fails here with ClassCastException. A slot
        // mapBindings could not fill passes null.
        super(bindingComponent, root,0
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[9]
            , (com.garvira.fennodex.presentation.view.widget.CircleImageView) bindings[52]
            , (com.garvira.fennodex.presentation.view.widget.CircleImageView) bindings[27]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Chronometer) bindings[40]
            , (android.widget.Chronometer) bindings[46]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ListView) bindings[42]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.TextView) bindings[53]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[54]
            , (android.widget.EditText) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[28]
            , (android.support.v4.view.ViewPager) bindings[35]
            );
        // Clears the plain tag on 25 bound views: 18 held by CallBinding2 and 7 held here. The
        // keyed tag set on root below is stored separately and is not affected.
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.pauseIcon.setTag(null);
        this.micIcon.setTag(null);
        this.speakerIcon.setTag(null);
        this.cameraIcon.setTag(null);
        this.flashIcon.setTag(null);
        this.moreIcon.setTag(null);
        // The seven final fields declared here are assigned only after the superclass constructor
        // has returned, so they are still null while it runs.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cameraButton = (android.widget.ImageView) bindings[11];
        this.cameraButton.setTag(null);
        this.messageEdit = (android.widget.EditText) bindings[15];
        this.messageEdit.setTag(null);
        this.hangupButton = (android.widget.Button) bindings[22];
        this.hangupButton.setTag(null);
        this.acceptButton = (android.widget.Button) bindings[23];
        this.acceptButton.setTag(null);
        this.closeImage = (android.widget.ImageView) bindings[6];
        this.closeImage.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[8];
        this.backImage.setTag(null);
        this.thumbIcon.setTag(null);
        this.previewIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.likeIcon.setTag(null);
        this.commentFrame.setTag(null);
        this.dateText.setTag(null);
        this.sortIcon.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The field initializer has already set every bit. Leaving only 0x2 keeps
                // hasPendingBindings true and makes the first executeBindings run the listener
                // pass, which attaches null listeners if no controller has been set.
                mDirtyFlags = 0x2L;
        }
        // requestRebind lets the library schedule executeBindings instead of running it inside the
        // constructor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts. This is true from construction until the first pass, and again after
        // each setViewModel until its pass runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.call.appointment.LessonCallController ViewModel) {
        // The controller is stored before its bit is set under the lock, so a pass that sees bit
        // 0x1 reads this controller.
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps bit 0x2 if the initial pass has not run yet.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 22 to registered callbacks before the rebind is requested.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setViewModel that arrives mid-pass
            // sets its bit again and gets a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        app.call.appointment.LessonCallController viewModel = this.viewModel;
        // Every local starts null, so any listener not assigned below is attached as null and
        // removes the previous one from its views.
        SendTextListener androidViewViewOnClickListenerSendTex = null;
        HangupListener androidViewViewOnClickListenerHangupL = null;
        MuteListener androidViewViewOnClickListenerMuteLis = null;
        CameraListener androidViewViewOnClickListenerCameraL = null;
        ShowListListener androidViewViewOnClickListenerShowLis = null;
        WeiduViewListener androidViewViewOnClickListenerWeiduV = null;
        SwitchYouListener androidViewViewOnClickListenerSwitchY = null;
        VoiceHeadsetListener androidViewViewOnClickListenerVoiceH = null;
        ShowOopoListener androidViewViewOnClickListenerShowOo = null;
        SwitchZuoListener androidViewViewOnClickListenerSwitchZ = null;
        EmotionClickListener androidViewViewOnClickListenerEmotio = null;
        ShowInputListener androidViewViewOnClickListenerShowInp = null;
        SwitchCameraListener androidViewViewOnClickListenerSwitchC = null;
        RejectCallListener androidViewViewOnClickListenerRejectC = null;
        SpeakerListener androidViewViewOnClickListenerSpeaker = null;
        DatuListener androidViewViewOnClickListenerDatu = null;
        AcceptCallListener androidViewViewOnClickListenerAcceptC = null;
        HideListener androidViewViewOnClickListenerHide = null;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
        // With viewModel null, viewModelActivity stays null and all 18 locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.garvira.fennodex.im.activity.NewCallKeChengActivity viewModelActivity = null;
                if (viewModel != null) {
                    // Only the controller's activity field is read here; the controller itself is
                    // never handed to a listener.
                    viewModelActivity = viewModel.activity;
                }

                // the click handlers forward to the activity held by the view model
                if (viewModelActivity != null) {
                    // Every listener below follows one pattern: it is created only if its field is
                    // null, then pointed at the current activity. Because later passes re-point
                    // the same objects, no listener type is allocated twice.
                    if(muteListener == null){
                        muteListener = new MuteListener();
                    }
                    // Example: setting controller A and then controller B reuses this same
                    // MuteListener. After B's pass, taps on primaryButton and thumbIcon reach B's
                    // activity.
                    muteListener.value = viewModelActivity;
                    androidViewViewOnClickListenerMuteLis = muteListener;
                    if(showInputListener == null){
                        showInputListener = new ShowInputListener();
                    }
                    showInputListener.value = viewModelActivity;
                    androidViewViewOnClickListenerShowInp = showInputListener;
                    if(weiduViewListener == null){
                        weiduViewListener = new WeiduViewListener();
                    }
                    weiduViewListener.value = viewModelActivity;
                    androidViewViewOnClickListenerWeiduV = weiduViewListener;
                    if(hideListener == null){
                        hideListener = new HideListener();
                    }
                    hideListener.value = viewModelActivity;
                    androidViewViewOnClickListenerHide = hideListener;
                    if(switchCameraListener == null){
                        switchCameraListener = new SwitchCameraListener();
                    }
                    switchCameraListener.value = viewModelActivity;
                    androidViewViewOnClickListenerSwitchC = switchCameraListener;
                    if(datuListener == null){
                        datuListener = new DatuListener();
                    }
                    datuListener.value = viewModelActivity;
                    androidViewViewOnClickListenerDatu = datuListener;
                    if(rejectCallListener == null){
                        rejectCallListener = new RejectCallListener();
                    }
                    rejectCallListener.value = viewModelActivity;
                    androidViewViewOnClickListenerRejectC = rejectCallListener;
                    if(acceptCallListener == null){
                        acceptCallListener = new AcceptCallListener();
                    }
                    acceptCallListener.value = viewModelActivity;
                    androidViewViewOnClickListenerAcceptC = acceptCallListener;
                    if(emotionClickListener == null){
                        emotionClickListener = new EmotionClickListener();
                    }
                    emotionClickListener.value = viewModelActivity;
                    androidViewViewOnClickListenerEmotio = emotionClickListener;
                    if(hangupListener == null){
                        hangupListener = new HangupListener();
                    }
                    hangupListener.value = viewModelActivity;
                    androidViewViewOnClickListenerHangupL = hangupListener;
                    if(showOopoListener == null){
                        showOopoListener = new ShowOopoListener();
                    }
                    showOopoListener.value = viewModelActivity;
                    androidViewViewOnClickListenerShowOo = showOopoListener;
                    if(cameraListener == null){
                        cameraListener = new CameraListener();
                    }
                    cameraListener.value = viewModelActivity;
                    androidViewViewOnClickListenerCameraL = cameraListener;
                    if(switchYouListener == null){
                        switchYouListener = new SwitchYouListener();
                    }
                    switchYouListener.value = viewModelActivity;
                    androidViewViewOnClickListenerSwitchY = switchYouListener;
                    if(voiceHeadsetListener == null){
                        voiceHeadsetListener = new VoiceHeadsetListener();
                    }
                    voiceHeadsetListener.value = viewModelActivity;
                    androidViewViewOnClickListenerVoiceH = voiceHeadsetListener;
                    if(speakerListener == null){
                        speakerListener = new SpeakerListener();
                    }
                    speakerListener.value = viewModelActivity;
                    androidViewViewOnClickListenerSpeaker = speakerListener;
                    if(sendTextListener == null){
                        sendTextListener = new SendTextListener();
                    }
                    sendTextListener.value = viewModelActivity;
                    androidViewViewOnClickListenerSendTex = sendTextListener;
                    if(showListListener == null){
                        showListListener = new ShowListListener();
                    }
                    showListListener.value = viewModelActivity;
                    androidViewViewOnClickListenerShowLis = showListListener;
                    if(switchZuoListener == null){
                        switchZuoListener = new SwitchZuoListener();
                    }
                    switchZuoListener.value = viewModelActivity;
                    androidViewViewOnClickListenerSwitchZ = switchZuoListener;
                }
        }
        // This runs on the same condition as the block above. HangupListener serves confirmButton,
        // shareIcon and likeIcon. MuteListener, SpeakerListener, SendTextListener and
        // CameraListener serve two views each. The remaining 13 serve one view each, for 24 views
        // in all.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(androidViewViewOnClickListenerHangupL);
            this.titleText.setOnClickListener(androidViewViewOnClickListenerWeiduV);
            this.badgeImage.setOnClickListener(androidViewViewOnClickListenerShowLis);
            this.primaryButton.setOnClickListener(androidViewViewOnClickListenerMuteLis);
            this.secondaryButton.setOnClickListener(androidViewViewOnClickListenerSpeaker);
            this.pauseIcon.setOnClickListener(androidViewViewOnClickListenerSwitchC);
            this.micIcon.setOnClickListener(androidViewViewOnClickListenerEmotio);
            this.speakerIcon.setOnClickListener(androidViewViewOnClickListenerShowOo);
            this.cameraIcon.setOnClickListener(androidViewViewOnClickListenerDatu);
            this.flashIcon.setOnClickListener(androidViewViewOnClickListenerSwitchY);
            this.moreIcon.setOnClickListener(androidViewViewOnClickListenerSwitchZ);
            this.cameraButton.setOnClickListener(androidViewViewOnClickListenerVoiceH);
            // messageEdit, although an EditText, is given a click listener that routes taps to
            // onShowInput.
            this.messageEdit.setOnClickListener(androidViewViewOnClickListenerShowInp);
            // hangupButton and acceptButton get their own listeners, calling OnHangupJujue and
            // OnJieshou. These are separate from the OnHangup call made by HangupListener.
            this.hangupButton.setOnClickListener(androidViewViewOnClickListenerRejectC);
            this.acceptButton.setOnClickListener(androidViewViewOnClickListenerAcceptC);
            this.closeImage.setOnClickListener(androidViewViewOnClickListenerSendTex);
            this.backImage.setOnClickListener(androidViewViewOnClickListenerCameraL);
            this.thumbIcon.setOnClickListener(androidViewViewOnClickListenerMuteLis);
            this.previewIcon.setOnClickListener(androidViewViewOnClickListenerCameraL);
            this.shareIcon.setOnClickListener(androidViewViewOnClickListenerHangupL);
            this.likeIcon.setOnClickListener(androidViewViewOnClickListenerHangupL);
            this.commentFrame.setOnClickListener(androidViewViewOnClickListenerHide);
            this.dateText.setOnClickListener(androidViewViewOnClickListenerSendTex);
            this.sortIcon.setOnClickListener(androidViewViewOnClickListenerSpeaker);
        }
    }
    /**
     * Calls switchCamera on value with the clicked view; it is attached to pauseIcon only. value
     * is set before attachment, so it is non-null on the first click, and it keeps the last
     * activity even after the listener is detached.
     */
    public static class SwitchCameraListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.switchCamera(arg0); 
        }
    }
    /**
     * Calls ImWeiduView with the clicked view; it is attached to titleText only.
     */
    public static class WeiduViewListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.ImWeiduView(arg0); 
        }
    }
    /**
     * Calls onShowInput with the clicked view; it is attached to messageEdit only, so the view
     * passed on is always that EditText.
     */
    public static class ShowInputListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onShowInput(arg0); 
        }
    }
    /**
     * Calls switchZuo with the clicked view; it is attached to moreIcon only.
     */
    public static class SwitchZuoListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.switchZuo(arg0); 
        }
    }
    /**
     * Calls OnMute with the clicked view. It is shared by primaryButton and thumbIcon, so the
     * activity must tell them apart by the view argument if it needs to.
     */
    public static class MuteListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnMute(arg0); 
        }
    }
    /**
     * Calls emotionClick with the clicked view; it is attached to micIcon only.
     */
    public static class EmotionClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.emotionClick(arg0); 
        }
    }
    /**
     * Calls YuyinHeiser with the clicked view; it is attached to cameraButton only.
     */
    public static class VoiceHeadsetListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.YuyinHeiser(arg0); 
        }
    }
    /**
     * Calls switchYou with the clicked view; it is attached to flashIcon only.
     */
    public static class SwitchYouListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.switchYou(arg0); 
        }
    }
    /**
     * Calls OnDatufdfdd with the clicked view; it is attached to cameraIcon only.
     */
    public static class DatuListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnDatufdfdd(arg0); 
        }
    }
    /**
     * Calls OnHangupJujue with the clicked view; it is attached to hangupButton only.
     */
    public static class RejectCallListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnHangupJujue(arg0); 
        }
    }
    /**
     * Calls OnShowList with the clicked view; it is attached to badgeImage only.
     */
    public static class ShowListListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnShowList(arg0); 
        }
    }
    /**
     * Calls onCamera with the clicked view. It is shared by backImage and previewIcon, so either
     * tap reaches the same method.
     */
    public static class CameraListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onCamera(arg0); 
        }
    }
    /**
     * Calls onHeid with the clicked view; it is attached to commentFrame only.
     */
    public static class HideListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onHeid(arg0); 
        }
    }
    /**
     * Calls sendText with the clicked view. It is shared by closeImage and dateText, so either tap
     * reaches the same method.
     */
    public static class SendTextListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.sendText(arg0); 
        }
    }
    /**
     * Calls OnJieshou with the clicked view; it is attached to acceptButton only.
     */
    public static class AcceptCallListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnJieshou(arg0); 
        }
    }
    /**
     * Calls OnSpeaker with the clicked view. It is shared by secondaryButton and sortIcon.
     */
    public static class SpeakerListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnSpeaker(arg0); 
        }
    }
    /**
     * Calls OnHangup with the clicked view. It is attached to three views, confirmButton,
     * shareIcon and likeIcon, more than any other listener.
     */
    public static class HangupListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.OnHangup(arg0); 
        }
    }
    /**
     * Calls ShowOopo with the clicked view; it is attached to speakerIcon only.
     */
    public static class ShowOopoListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.im.activity.NewCallKeChengActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.ShowOopo(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
