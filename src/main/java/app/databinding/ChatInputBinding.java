/*
 * Connects the views of a chat input screen to an M2mChatPresenter, so that taps on ten views call
 * methods of the M2mMsgActivity that the presenter holds. The public constructor looks up the
 * views once through mapBindings and passes most of them to ListEditBinding2. It then marks the
 * binding dirty so that a first binding pass is scheduled. setViewModel stores the presenter, sets
 * a dirty bit and requests another pass. executeBindings takes and clears dirtyFlags under the
 * object's lock, points one reusable listener per handler at the activity and attaches those
 * listeners, or attaches null when there is no activity.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.presenter.M2mChatPresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

/**
 * Each listener field is created the first time it is needed and then kept. Later passes only
 * change its activity reference, so a view keeps the same listener object across rebinds.
 */
public class ChatInputBinding extends ListEditBinding2 {
    /**
     * Maps view ids to their slots in the bindings array and fills slots 11 to 16 this way. Slots
     * 0 to 10 are found by the library through the views' binding tags, which the constructor
     * clears afterwards.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_btn_backs, 11);
        viewIdMap.put(R.id.title_time, 12);
        viewIdMap.put(R.id.title_layout_image_view, 13);
        viewIdMap.put(R.id.listView, 14);
        // The id for slot 15, which the constructor casts to EditText, comes from a library's R
        // class rather than the app's own.
        viewIdMap.put(com.facebook.R.id.text, 15);
        viewIdMap.put(R.id.panel, 16);
    }

    public final LinearLayout rootLayout;
    public VideoClickListener videoListener;
    public PictureClickListener pictureListener;
    public CameraClickListener cameraListener;
    public BonClickListener bonListener;
    public EmotionClickListener emotionListener;
    public SendClickListener sendListener;
    public UserHomeClickListener userHomeListener;
    public AudioClickListener audioListener;
    public VoiceClickListener voiceListener;
    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by the constructor, and executeBindings acts when
     * either bit is set. The -1 from the initializer is replaced with 2 in the constructor body.
     */
    public long dirtyFlags = -1L;

    public ChatInputBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the length of the bindings array, one slot for each index from 0 to 16 that the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    // the views are looked up once and handed to the superclass constructor
    private ChatInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 is the local field count handed on to ViewDataBinding, so no observable
        // object is watched and only setViewModel marks this binding dirty. Each cast must match
        // the view type that the layout puts at that slot.
        super(bindingComponent, root,
            0, (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ListView) bindings[14]
            , (FrameLayout) bindings[16]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (EditText) bindings[15]
            , (Button) bindings[11]
            , (ImageView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]);
        // The views in the tagged slots carried binding tags so that mapBindings could find them.
        // Clearing those tags leaves them free for other code.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.emptyIcon.setTag(null);
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchIcon.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        // Storing the binding on the root under the library's dataBinding key lets the library
        // hand back this same object when it is asked for the root view's binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 makes the first pass run before any presenter is set. In that pass viewModel
            // is null, so every listener attached is null.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setViewModel that arrives while
        // bindings run therefore sets a fresh bit and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The presenter is read once into a local, so the whole pass works from one value even if
        // setViewModel replaces it in the meantime.
        M2mChatPresenter viewModel = this.viewModel;
        AudioClickListener audioListenerGetActivityAudioClickAudioClickListener = null;
        PictureClickListener pictureListenerGetActivityPictureClickPictureClickListener = null;
        CameraClickListener cameraListenerGetActivityCameraClickCameraClickListener = null;
        BonClickListener bonListenerGetActivityOncBonBonClickListener = null;
        EmotionClickListener emotionListenerGetActivityEmotionClickEmotionClickListener = null;
        SendClickListener sendListenerGetActivitySendClickSendClickListener = null;
        UserHomeClickListener userHomeListenerGetActivityOncUserHomeUserHomeClickListener = null;
        VideoClickListener videoListenerGetActivityVideoClickVideoClickListener = null;
        VoiceClickListener voiceListenerGetActivityVoiceClickVoiceClickListener = null;
        M2mMsgActivity viewModelActivity = null;

        // Example: after the constructor dirtyFlags is 2, and 2 & 0x3 = 2, so this block runs.
        // After setViewModel at least bit 1 is set, and 1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }


                // If the presenter or its activity is null, every local listener stays null and
                // the block below removes the click listeners from all ten views.
                if (viewModelActivity != null) {
                    // Listeners are made on first use and then only repointed. Rebinding to a
                    // presenter with a different activity reuses the listener objects already
                    // attached.
                    if (this.audioListener == null) {
                        this.audioListener = new AudioClickListener();
                    }
                    this.audioListener.activity = viewModelActivity;
                    audioListenerGetActivityAudioClickAudioClickListener = this.audioListener;
                    if (this.pictureListener == null) {
                        this.pictureListener = new PictureClickListener();
                    }
                    this.pictureListener.activity = viewModelActivity;
                    pictureListenerGetActivityPictureClickPictureClickListener = this.pictureListener;
                    if (this.cameraListener == null) {
                        this.cameraListener = new CameraClickListener();
                    }
                    this.cameraListener.activity = viewModelActivity;
                    cameraListenerGetActivityCameraClickCameraClickListener = this.cameraListener;
                    if (this.bonListener == null) {
                        this.bonListener = new BonClickListener();
                    }
                    this.bonListener.activity = viewModelActivity;
                    bonListenerGetActivityOncBonBonClickListener = this.bonListener;
                    if (this.emotionListener == null) {
                        this.emotionListener = new EmotionClickListener();
                    }
                    this.emotionListener.activity = viewModelActivity;
                    emotionListenerGetActivityEmotionClickEmotionClickListener = this.emotionListener;
                    if (this.sendListener == null) {
                        this.sendListener = new SendClickListener();
                    }
                    this.sendListener.activity = viewModelActivity;
                    sendListenerGetActivitySendClickSendClickListener = this.sendListener;
                    if (this.userHomeListener == null) {
                        this.userHomeListener = new UserHomeClickListener();
                    }
                    this.userHomeListener.activity = viewModelActivity;
                    userHomeListenerGetActivityOncUserHomeUserHomeClickListener = this.userHomeListener;
                    if (this.videoListener == null) {
                        this.videoListener = new VideoClickListener();
                    }
                    this.videoListener.activity = viewModelActivity;
                    videoListenerGetActivityVideoClickVideoClickListener = this.videoListener;
                    if (this.voiceListener == null) {
                        this.voiceListener = new VoiceClickListener();
                    }
                    this.voiceListener.activity = viewModelActivity;
                    voiceListenerGetActivityVoiceClickVoiceClickListener = this.voiceListener;
                }
        }
        // This is the same mask test as above, so every pass that builds listeners also reattaches
        // them to all ten views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.leftIcon.setOnClickListener(audioListenerGetActivityAudioClickAudioClickListener);
            this.rightIcon.setOnClickListener(cameraListenerGetActivityCameraClickCameraClickListener);
            this.emptyIcon.setOnClickListener(emotionListenerGetActivityEmotionClickEmotionClickListener);
            this.searchIcon.setOnClickListener(pictureListenerGetActivityPictureClickPictureClickListener);
            this.titleText.setOnClickListener(sendListenerGetActivitySendClickSendClickListener);
            // countText and firstIcon share one UserHomeClickListener, so both call oncUserHome on
            // the same activity.
            this.countText.setOnClickListener(userHomeListenerGetActivityOncUserHomeUserHomeClickListener);
            this.nameText.setOnClickListener(bonListenerGetActivityOncBonBonClickListener);
            this.firstIcon.setOnClickListener(userHomeListenerGetActivityOncUserHomeUserHomeClickListener);
            this.secondIcon.setOnClickListener(videoListenerGetActivityVideoClickVideoClickListener);
            this.thirdIcon.setOnClickListener(voiceListenerGetActivityVoiceClickVoiceClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for example 2 right after construction or bit 0x1
            // after setViewModel, until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(M2mChatPresenter viewModel) {
        // The field is written before the flag is set and the rebind requested, so the pass that
        // follows reads the new presenter.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property-change listeners of this binding that the view-model property changed,
        // using its numeric property id.
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Calls audioClick on the activity set by executeBindings. It is attached to leftIcon and does
     * not check activity for null.
     */
    public static class AudioClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.audioClick(view);
        }
    }
    /**
     * Calls oncBon on the activity. It is attached to nameText.
     */
    public static class BonClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.oncBon(view);
        }
    }
    /**
     * Calls oncUserHome on the activity. It is the only listener attached to two views, countText
     * and firstIcon.
     */
    public static class UserHomeClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.oncUserHome(view);
        }
    }
    /**
     * Calls voiceClick on the activity. It is attached to thirdIcon.
     */
    public static class VoiceClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.voiceClick(view);
        }
    }
    /**
     * Calls emotionClick on the activity. It is attached to emptyIcon.
     */
    public static class EmotionClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.emotionClick(view);
        }
    }
    /**
     * Calls pictureClick on the activity. It is attached to searchIcon.
     */
    public static class PictureClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.pictureClick(view);
        }
    }
    /**
     * Calls cameraClick on the activity. It is attached to rightIcon.
     */
    public static class CameraClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.cameraClick(view);
        }
    }
    /**
     * Calls videoClick on the activity. It is attached to secondIcon.
     */
    public static class VideoClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.videoClick(view);
        }
    }
    /**
     * Calls sendClick on the activity. It is attached to titleText.
     */
    public static class SendClickListener implements android.view.View.OnClickListener{
        public M2mMsgActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.sendClick(view);
        }
    }
}
