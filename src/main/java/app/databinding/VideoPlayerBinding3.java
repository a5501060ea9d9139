/*
 * Holds the views of a layout combining a video player, playback controls, a comment list and an
 * input area, for a subclass that maps them from the inflated tree and passes them in. Each view
 * is kept in a public final field so callers can reach it directly. viewModel, a
 * NoticeCommentPresenter, is the only field that can change after construction. How setViewModel
 * applies a new presenter is left to the subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.home.dynamic.NoticeCommentPresenter;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

/**
 * Rebinding, dirty tracking and the binding's lifecycle come from ViewDataBinding; this layer adds
 * only the view references and the view-model slot.
 */
public abstract class VideoPlayerBinding3 extends ViewDataBinding {

    /**
     * Every view field is assigned exactly once, in the constructor, with no null check. A null
     * passed in stays null for the binding's whole life.
     */
    public final CircleImageView avatarView;

    public final TextView timeText;

    public final TextView durationText;

    public final SeekBar progressBar;

    public final TextView currentTimeText;

    public final Button playButton;

    public final Button pauseButton;

    public final Button fullscreenButton;

    public final LinearLayout controlLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout inputLayout;

    public final MyEditText commentEdit;

    public final ImageView coverImage;

    public final LinearLayout emptyLayout;

    public final MyListView listView;

    public final Button sendButton;

    public final TextView priceText;

    public final ScrollView scrollView;

    public final TextView nicknameText;

    public final TextView statusText;

    public final ImageView statusIcon;

    public final LinearLayout bottomLayout;

    public final IjkVideoView videoView;

    public final ImageView muteIcon;

    public final ImageView cameraIcon;

    public final ImageView videoCoverImage;

    public final ImageView speakerIcon;

    public final ImageView hangupIcon;

    public final TextView hintText;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final ImageView closeIcon;

    public final LinearLayout moreLayout;

    public final TextView moreText;

    /**
     * A direct assignment to this public field changes it without calling setViewModel, so
     * whatever the subclass does there does not run.
     */
    public NoticeCommentPresenter viewModel;

    /**
     * The 38 view parameters are positional and many share a type. Swapping two TextView,
     * ImageView, LinearLayout or Button arguments still compiles but binds views to the wrong
     * fields.
     */
    public VideoPlayerBinding3(Object bindingComponent, View root, int localFieldCount, CircleImageView avatarView, TextView timeText, TextView durationText, SeekBar progressBar, TextView currentTimeText, Button playButton, Button pauseButton, Button fullscreenButton, LinearLayout controlLayout, TextView titleText, TextView subtitleText, TextView countText, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout inputLayout, MyEditText commentEdit, ImageView coverImage, LinearLayout emptyLayout, MyListView listView, Button sendButton, TextView priceText, ScrollView scrollView, TextView nicknameText, TextView statusText, ImageView statusIcon, LinearLayout bottomLayout, IjkVideoView videoView, ImageView muteIcon, ImageView cameraIcon, ImageView videoCoverImage, ImageView speakerIcon, ImageView hangupIcon, TextView hintText, LinearLayout leftLayout, LinearLayout rightLayout, ImageView closeIcon, LinearLayout moreLayout, TextView moreText) {
        // localFieldCount is handed to ViewDataBinding, which sizes its tracking of observable
        // fields with it. The views are stored only after super returns.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.timeText = timeText;
        this.durationText = durationText;
        this.progressBar = progressBar;
        this.currentTimeText = currentTimeText;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.fullscreenButton = fullscreenButton;
        this.controlLayout = controlLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.inputLayout = inputLayout;
        this.commentEdit = commentEdit;
        this.coverImage = coverImage;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.sendButton = sendButton;
        this.priceText = priceText;
        this.scrollView = scrollView;
        this.nicknameText = nicknameText;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.bottomLayout = bottomLayout;
        this.videoView = videoView;
        this.muteIcon = muteIcon;
        this.cameraIcon = cameraIcon;
        this.videoCoverImage = videoCoverImage;
        this.speakerIcon = speakerIcon;
        this.hangupIcon = hangupIcon;
        this.hintText = hintText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.closeIcon = closeIcon;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
    }

    /**
     * Subclasses decide how the presenter is stored and how the views are refreshed from it.
     */
    public abstract void setViewModel(NoticeCommentPresenter viewModel);

}
