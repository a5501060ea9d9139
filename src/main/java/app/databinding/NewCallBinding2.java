/*
 * Binds a call-screen layout to a CallController and wires its taps to methods of the controller's
 * NewCallActivity. The constructor fills 51 view slots with mapBindings, hands 46 of them to
 * PostBinding and keeps five itself, then sets bit 1 of dirtyFlags and requests a first pass.
 * setViewModel stores the controller, sets bit 0 and requests another pass. executeBindings copies
 * and clears the flags under the object's lock, reads the activity from the controller and
 * attaches one cached listener per callback, or null listeners when no activity is available.
 * dirtyFlags is the state shared by these methods, and every access to it goes through
 * synchronized(this).
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.call.appointment.CallController;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

/**
 * Each of the 51 binding slots goes to exactly one view: 46 are passed to the PostBinding
 * constructor and the other five are stored in this class's own final fields.
 */
public class NewCallBinding2 extends PostBinding {

    /**
     * Maps layout view ids to slot indices in the array that mapBindings returns. Slots 22 to 50
     * come from these ids. Slots 0 to 21 are not listed here, so mapBindings fills them from views
     * the layout tags for binding.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.remote_video_view_containerss, 22);
        viewIdMap.put(R.id.NewCallViewavsdv, 23);
        viewIdMap.put(R.id.local_video_view_container, 24);
        viewIdMap.put(R.id.NewCallReCall, 25);
        viewIdMap.put(R.id.call_ship_view, 26);
        viewIdMap.put(R.id.avatars, 27);
        viewIdMap.put(R.id.video_usernames, 28);
        // This id is taken from the com.facebook R class rather than the app's R, so the layout's
        // chronometer view must carry that id to land in slot 29.
        viewIdMap.put(com.facebook.R.id.chronometer, 29);
        viewIdMap.put(R.id.NewCallView1, 30);
        viewIdMap.put(R.id.WeiduImage, 31);
        viewIdMap.put(R.id.NewCallView2, 32);
        viewIdMap.put(R.id.new_call_views, 33);
        viewIdMap.put(R.id.title_text, 34);
        viewIdMap.put(R.id.call_yuyin_view, 35);
        viewIdMap.put(R.id.chronometers, 36);
        viewIdMap.put(R.id.listView, 37);
        viewIdMap.put(R.id.layout_inputs, 38);
        viewIdMap.put(R.id.layout_emar, 39);
        viewIdMap.put(R.id.camera, 40);
        viewIdMap.put(R.id.panel, 41);
        viewIdMap.put(R.id.userinfo, 42);
        viewIdMap.put(R.id.avatar, 43);
        viewIdMap.put(R.id.nickname, 44);
        viewIdMap.put(R.id.status, 45);
        viewIdMap.put(R.id.Videocallchat, 46);
        viewIdMap.put(R.id.uldyoupleaseshow, 47);
        viewIdMap.put(R.id.dyoupleaseshow, 48);
        viewIdMap.put(R.id.dyoupleaseshow_price, 49);
        viewIdMap.put(R.id.newcalviews, 50);
    }

    // views
    public final RelativeLayout rootLayout;
    /**
     * heidsImage (slot 2), hangupJujueButton (19), jieshouButton (20), yuyinHeiserImage (8) and
     * rootLayout (0) are kept here because the PostBinding constructor does not receive them.
     */
    public final ImageView heidsImage;
    public final Button hangupJujueButton;
    public final Button jieshouButton;
    public final ImageView yuyinHeiserImage;

    // bit 0: view model changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    // listeners
    public HeidListener heidListener;
    /**
     * Cached listeners, one for each activity callback. Each is created on the first pass that has
     * a non-null activity and is reused on later passes, with only its activity field replaced.
     */
    public SpeakerListener speakerListener;
    public CameraListener cameraListener;
    public ShowOopoListener showOopoListener;
    public YuyinHeiserListener yuyinHeiserListener;
    public EmotionListener emotionListener;
    public ShowInputListener showInputListener;
    public MuteListener muteListener;
    public SendTextListener sendTextListener;
    public WeiduListener weiduListener;
    public HeidsListener heidsListener;
    public JieshouListener jieshouListener;
    public HangupListener hangupListener;
    public HangupJujueListener hangupJujueListener;
    public SwitchCameraListener switchCameraListener;

    /**
     * mapBindings walks the views under root and returns an array sized for 51 slots. The null
     * argument means no included layouts are mapped.
     */
    public NewCallBinding2(DataBindingComponent db, View root) {
        this(db, root, ViewDataBinding.mapBindings(db, root, 51, null, viewIdMap));
    }

    /**
     * The views must be cast and passed to super before this class can assign its own fields, so
     * the array travels through this second constructor. A cast throws ClassCastException if the
     * layout holds a different widget type in that slot.
     */
    private NewCallBinding2(DataBindingComponent db, View root, Object[] bindings) {
        super(db, root, 0
                , (Button) bindings[18]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[25]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[46]
                , (ImageView) bindings[31]
                , (CircleImageView) bindings[43]
                , (CircleImageView) bindings[27]
                , (Button) bindings[16]
                , (Button) bindings[17]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[35]
                , (ImageView) bindings[40]
                , (ImageView) bindings[3]
                , (Chronometer) bindings[29]
                , (Chronometer) bindings[36]
                , (TextView) bindings[48]
                , (TextView) bindings[49]
                , (ImageView) bindings[15]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[39]
                , (LinearLayout) bindings[38]
                , (ListView) bindings[37]
                , (FrameLayout) bindings[24]
                , (ImageView) bindings[4]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[50]
                , (TextView) bindings[44]
                , (FrameLayout) bindings[41]
                , (ImageView) bindings[14]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[22]
                , (TextView) bindings[13]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (TextView) bindings[45]
                , (EditText) bindings[12]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[47]
                , (LinearLayout) bindings[42]
                , (TextView) bindings[28]
        );
        // Clears the tag of each view taken from a binding slot, so the marker that mapBindings
        // used to locate it is not left on the view.
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.pauseIcon.setTag(null);
        this.micIcon.setTag(null);
        this.speakerIcon.setTag(null);
        // Final fields can only be assigned in the constructor body after super returns, which is
        // why these five own views are assigned here and not in the super call.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hangupJujueButton = (Button) bindings[19];
        this.hangupJujueButton.setTag(null);
        this.heidsImage = (ImageView) bindings[2];
        this.heidsImage.setTag(null);
        this.jieshouButton = (Button) bindings[20];
        this.jieshouButton.setTag(null);
        this.yuyinHeiserImage = (ImageView) bindings[8];
        this.yuyinHeiserImage.setTag(null);
        this.thumbIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.previewIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.likeIcon.setTag(null);
        this.replyFrame.setTag(null);
        this.pagerTitle.setTag(null);
        this.sortIcon.setTag(null);
        this.filterIcon.setTag(null);
        this.searchInput.setTag(null);
        // Storing this binding under the library's dataBinding tag key on root lets the data
        // binding library find this binding again from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Replaces the all-bits initial value with 2 (bit 1 only), so the first pass rewires
        // listeners even if no controller has been set. With a null controller, that pass attaches
        // null everywhere.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The pass is scheduled, not run now, so a setViewModel call made right after construction
        // sets the flags to 3 and is handled by the same pass.
        requestRebind();
    }

    /**
     * Stores the controller, then ORs in bit 0 so that a pending bit 1 is kept; for example, flags
     * 2 from the constructor become 3. Property callbacks are notified under id 22 before the
     * rebind is requested.
     */
    @Override
    public void setViewModel(CallController ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Called by the library's rebind pass. The flags are read and zeroed in one locked step, so a
     * setViewModel arriving mid-pass sets a fresh bit that triggers another pass and is not lost.
     * For example, flags 3 are read as 3 and the field becomes 0.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // All locals start null, so when the controller or its activity is null, the
        // setOnClickListener calls below receive null and remove handlers from an earlier pass.
        NewCallActivity viewModelActivity = null;
        // The controller is read once, so the whole pass works from a single CallController even
        // if the field is replaced meanwhile.
        CallController viewModel = this.viewModel;
        HeidListener heidListener = null;
        SpeakerListener speakerListener = null;
        CameraListener cameraListener = null;
        ShowOopoListener showOopoListener = null;
        YuyinHeiserListener yuyinHeiserListener = null;
        EmotionListener emotionListener = null;
        ShowInputListener showInputListener = null;
        MuteListener muteListener = null;
        SendTextListener sendTextListener = null;
        WeiduListener weiduListener = null;
        HeidsListener heidsListener = null;
        JieshouListener jieshouListener = null;
        HangupListener hangupListener = null;
        HangupJujueListener hangupJujueListener = null;
        SwitchCameraListener switchCameraListener = null;

        // Only bits 0 and 1 matter. With flags 0, nothing below runs and the views keep their
        // current listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no controller, viewModelActivity stays null and every listener block below
                // is skipped.
                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

            if ((dirtyFlags & 0x3L) != 0) {
                // Each block reuses the cached listener or creates and caches one, then points it
                // at the current activity. The same object therefore stays on its views across
                // passes. muteListener ends up on three views: primaryButton, thumbIcon and
                // moreIcon.
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnMute
                    muteListener = this.muteListener;
                    if (muteListener == null) {
                        muteListener = new MuteListener();
                        this.muteListener = muteListener;
                    }
                    muteListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::onShowInput
                    showInputListener = this.showInputListener;
                    if (showInputListener == null) {
                        showInputListener = new ShowInputListener();
                        this.showInputListener = showInputListener;
                    }
                    showInputListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::ImWeiduView
                    weiduListener = this.weiduListener;
                    if (weiduListener == null) {
                        weiduListener = new WeiduListener();
                        this.weiduListener = weiduListener;
                    }
                    weiduListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::onHeid
                    heidListener = this.heidListener;
                    if (heidListener == null) {
                        heidListener = new HeidListener();
                        this.heidListener = heidListener;
                    }
                    heidListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::switchCamera
                    switchCameraListener = this.switchCameraListener;
                    if (switchCameraListener == null) {
                        switchCameraListener = new SwitchCameraListener();
                        this.switchCameraListener = switchCameraListener;
                    }
                    switchCameraListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnHangupJujue
                    hangupJujueListener = this.hangupJujueListener;
                    if (hangupJujueListener == null) {
                        hangupJujueListener = new HangupJujueListener();
                        this.hangupJujueListener = hangupJujueListener;
                    }
                    hangupJujueListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnJieshou
                    jieshouListener = this.jieshouListener;
                    if (jieshouListener == null) {
                        jieshouListener = new JieshouListener();
                        this.jieshouListener = jieshouListener;
                    }
                    jieshouListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::emotionClick
                    emotionListener = this.emotionListener;
                    if (emotionListener == null) {
                        emotionListener = new EmotionListener();
                        this.emotionListener = emotionListener;
                    }
                    emotionListener.activity = viewModelActivity;
                }
            }
            // hangupListener is shared by confirmButton, shareIcon and likeIcon, so a tap on any
            // of them reaches OnHangup.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnHangup
                    hangupListener = this.hangupListener;
                    if (hangupListener == null) {
                        hangupListener = new HangupListener();
                        this.hangupListener = hangupListener;
                    }
                    hangupListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnHeids
                    heidsListener = this.heidsListener;
                    if (heidsListener == null) {
                        heidsListener = new HeidsListener();
                        this.heidsListener = heidsListener;
                    }
                    heidsListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::ShowOopo
                    showOopoListener = this.showOopoListener;
                    if (showOopoListener == null) {
                        showOopoListener = new ShowOopoListener();
                        this.showOopoListener = showOopoListener;
                    }
                    showOopoListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::onCamera
                    cameraListener = this.cameraListener;
                    if (cameraListener == null) {
                        cameraListener = new CameraListener();
                        this.cameraListener = cameraListener;
                    }
                    cameraListener.activity = viewModelActivity;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::YuyinHeiser
                    yuyinHeiserListener = this.yuyinHeiserListener;
                    if (yuyinHeiserListener == null) {
                        yuyinHeiserListener = new YuyinHeiserListener();
                        this.yuyinHeiserListener = yuyinHeiserListener;
                    }
                    yuyinHeiserListener.activity = viewModelActivity;
                }
            }
            // speakerListener is shared by secondaryButton, sortIcon and filterIcon.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::OnSpeaker
                    speakerListener = this.speakerListener;
                    if (speakerListener == null) {
                        speakerListener = new SpeakerListener();
                        this.speakerListener = speakerListener;
                    }
                    speakerListener.activity = viewModelActivity;
                }
            }
            // This is the last of fifteen blocks that all run under the same condition. After a
            // pass, either every listener local holds a listener aimed at the current activity, or
            // all of them are null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelActivity != null) {
                    // read viewModel.activity::sendText
                    sendTextListener = this.sendTextListener;
                    if (sendTextListener == null) {
                        sendTextListener = new SendTextListener();
                        this.sendTextListener = sendTextListener;
                    }
                    sendTextListener.activity = viewModelActivity;
                }
            }
        }
        // Twenty-one views get a listener here, and several share one object. searchInput receives
        // a click listener, so its callback runs on a tap, not on text changes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(hangupListener);
            this.titleText.setOnClickListener(weiduListener);
            this.primaryButton.setOnClickListener(muteListener);
            this.secondaryButton.setOnClickListener(speakerListener);
            this.pauseIcon.setOnClickListener(switchCameraListener);
            this.micIcon.setOnClickListener(emotionListener);
            this.speakerIcon.setOnClickListener(showOopoListener);
            this.hangupJujueButton.setOnClickListener(hangupJujueListener);
            this.heidsImage.setOnClickListener(heidsListener);
            this.jieshouButton.setOnClickListener(jieshouListener);
            this.yuyinHeiserImage.setOnClickListener(yuyinHeiserListener);
            this.thumbIcon.setOnClickListener(muteListener);
            this.moreIcon.setOnClickListener(muteListener);
            this.previewIcon.setOnClickListener(cameraListener);
            this.shareIcon.setOnClickListener(hangupListener);
            this.likeIcon.setOnClickListener(hangupListener);
            this.replyFrame.setOnClickListener(heidListener);
            this.pagerTitle.setOnClickListener(sendTextListener);
            this.sortIcon.setOnClickListener(speakerListener);
            this.filterIcon.setOnClickListener(speakerListener);
            this.searchInput.setOnClickListener(showInputListener);
        }
    }

    /**
     * Reports whether a pass is still owed. It returns true for any nonzero value, such as 2 right
     * after construction or 1 after setViewModel, and false once executeBindings has zeroed the
     * field. The read uses the same lock as that clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // callbacks implementations
    public static class MuteListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        /**
         * Every listener class below follows this shape: onClick hands the tapped view to one
         * NewCallActivity method. executeBindings attaches a listener only after giving it a
         * non-null activity.
         */
        @Override
        public void onClick(android.view.View view) {
            this.activity.OnMute(view);
        }
    }

    public static class ShowInputListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onShowInput(view);
        }
    }

    public static class WeiduListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ImWeiduView(view);
        }
    }

    public static class HeidListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onHeid(view);
        }
    }

    public static class SwitchCameraListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.switchCamera(view);
        }
    }

    /**
     * Attached only to hangupJujueButton, one of the views this binding keeps itself.
     */
    public static class HangupJujueListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnHangupJujue(view);
        }
    }

    /**
     * Attached only to jieshouButton, another of the views this binding keeps itself.
     */
    public static class JieshouListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnJieshou(view);
        }
    }

    public static class EmotionListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.emotionClick(view);
        }
    }

    /**
     * One instance serves three views, and OnHangup receives whichever of them was tapped.
     */
    public static class HangupListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnHangup(view);
        }
    }

    public static class HeidsListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnHeids(view);
        }
    }

    public static class ShowOopoListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.ShowOopo(view);
        }
    }

    public static class CameraListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onCamera(view);
        }
    }

    public static class YuyinHeiserListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.YuyinHeiser(view);
        }
    }

    public static class SendTextListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.sendText(view);
        }
    }

    /**
     * Because the view argument is the one tapped, OnSpeaker can see which of its three views
     * fired.
     */
    public static class SpeakerListener implements android.view.View.OnClickListener {

        public NewCallActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.OnSpeaker(view);
        }
    }
}
