/*
 * Abstract data-binding base that keeps a fixed set of views as public final fields for a concrete
 * subclass. The views are text views, image buttons, two SurfaceViews, a Chronometer, a ListView
 * and an EditText. The constructor passes the binding component, root view and local field count
 * to ViewDataBinding, then stores each view argument in the field at the matching position. It
 * declares no bound variables and no setters, so executeBindings and dirty tracking must come from
 * a subclass. Callers read the views straight from the fields instead of looking them up by id.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageView;

/**
 * Being abstract, it can't be created directly; a concrete subclass must implement the abstract
 * ViewDataBinding methods and pass the views it found to this constructor.
 */
public abstract class CallBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned exactly once in the constructor, so each keeps pointing at
     * the same view for the life of the binding. No null check is made, so whatever the subclass
     * passes is stored as is.
     */
    public final TextView timeText;
    public final TextView nameText;
    public final ImageView backButton;
    public final CircleImageView avatarImage;
    public final CircleImageView peerAvatarImage;
    /**
     * localVideo and remoteVideo are plain SurfaceView references; this class attaches no surface
     * callbacks and does no rendering setup on them.
     */
    public final SurfaceView localVideo;
    public final ImageView muteButton;
    public final Chronometer chronometer;
    public final TextView statusText;
    public final TextView hintText;
    public final ImageView speakerButton;
    public final ImageView hangupButton;
    public final LinearLayout controlsLayout;
    public final LinearLayout buttonRow;
    public final LinearLayout messageLayout;
    public final ListView messageList;
    public final ImageView answerButton;
    public final ImageView rejectButton;
    public final ImageView switchCameraButton;
    public final TextView countText;
    public final LinearLayout videoLayout;
    public final FrameLayout videoContainer;
    public final ImageView micButton;
    public final ImageView cameraButton;
    public final ImageView minimizeButton;
    public final TextView titleText;
    public final SurfaceView remoteVideo;
    public final ImageView emojiButton;
    public final ImageView sendButton;
    public final TextView tipText;
    public final EditText messageInput;
    public final LinearLayout inputLayout;
    public final LinearLayout emojiLayout;
    public final LinearLayout sendLayout;
    public final LinearLayout extraLayout;
    public final ImageView closeButton;
    public final LinearLayout footerLayout;
    public final TextView unreadText;

    /**
     * Arguments after localFieldCount are matched to fields purely by position, so a subclass must
     * pass the views in exactly this order. Swapping two views of the same type still compiles but
     * wires the wrong view.
     */
    public CallBinding(Object bindingComponent, View root, int localFieldCount, TextView timeText, TextView nameText,
            ImageView backButton, CircleImageView avatarImage, CircleImageView peerAvatarImage, SurfaceView localVideo,
            ImageView muteButton, Chronometer chronometer, TextView statusText, TextView hintText,
            ImageView speakerButton, ImageView hangupButton, LinearLayout controlsLayout, LinearLayout buttonRow,
            LinearLayout messageLayout, ListView messageList, ImageView answerButton, ImageView rejectButton,
            ImageView switchCameraButton, TextView countText, LinearLayout videoLayout, FrameLayout videoContainer,
            ImageView micButton, ImageView cameraButton, ImageView minimizeButton, TextView titleText,
            SurfaceView remoteVideo, ImageView emojiButton, ImageView sendButton, TextView tipText,
            EditText messageInput, LinearLayout inputLayout, LinearLayout emojiLayout, LinearLayout sendLayout,
            LinearLayout extraLayout, ImageView closeButton, LinearLayout footerLayout, TextView unreadText) {
        // Java requires the superclass call first; ViewDataBinding keeps the root view and sizes
        // its table of observed local fields from localFieldCount before any field here is set.
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.nameText = nameText;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.peerAvatarImage = peerAvatarImage;
        this.localVideo = localVideo;
        this.muteButton = muteButton;
        this.chronometer = chronometer;
        this.statusText = statusText;
        this.hintText = hintText;
        this.speakerButton = speakerButton;
        this.hangupButton = hangupButton;
        this.controlsLayout = controlsLayout;
        this.buttonRow = buttonRow;
        this.messageLayout = messageLayout;
        this.messageList = messageList;
        this.answerButton = answerButton;
        this.rejectButton = rejectButton;
        this.switchCameraButton = switchCameraButton;
        this.countText = countText;
        this.videoLayout = videoLayout;
        this.videoContainer = videoContainer;
        this.micButton = micButton;
        this.cameraButton = cameraButton;
        this.minimizeButton = minimizeButton;
        this.titleText = titleText;
        this.remoteVideo = remoteVideo;
        this.emojiButton = emojiButton;
        this.sendButton = sendButton;
        this.tipText = tipText;
        this.messageInput = messageInput;
        this.inputLayout = inputLayout;
        this.emojiLayout = emojiLayout;
        this.sendLayout = sendLayout;
        this.extraLayout = extraLayout;
        this.closeButton = closeButton;
        this.footerLayout = footerLayout;
        this.unreadText = unreadText;
    }
}
