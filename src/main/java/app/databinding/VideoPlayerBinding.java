/*
 * Holds typed references to the views of a video player screen: play and cover images, a retry
 * button, control and overlay layouts, a time text, a SeekBar and both a SurfaceView and a
 * TextureView, plus the RecordingVidioPresenter the layout binds to. The constructor forwards the
 * base arguments to ViewDataBinding and stores each view, and the presenter is attached through
 * the abstract setPlayer.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import account.login.RecordingVidioPresenter;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final LinearLayout controlLayout;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final TextView timeText;
    /**
     * A SeekBar despite its name; its range and listener are set by code holding this binding.
     */
    @NonNull
    public final SeekBar progressBar;
    /**
     * Both a SurfaceView and a TextureView are bound; which one receives video frames is decided
     * by code that uses this binding, not here.
     */
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TextureView textureView;

    /**
     * Left null by the constructor; setPlayer is the declared way to supply it.
     */
    public RecordingVidioPresenter player;

    /**
     * Arguments are positional; playImage and coverImage are both ImageViews, so swapping them
     * compiles silently.
     */
    public VideoPlayerBinding(Object _bindingComponent,
                              View _root,
                              int _localFieldCount,
                              ImageView playImage,
                              ImageView coverImage,
                              Button retryButton,
                              LinearLayout controlLayout,
                              RelativeLayout overlayLayout,
                              TextView timeText,
                              SeekBar progressBar,
                              SurfaceView surfaceView,
                              TextureView textureView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playImage = playImage;
        this.coverImage = coverImage;
        this.retryButton = retryButton;
        this.controlLayout = controlLayout;
        this.overlayLayout = overlayLayout;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.surfaceView = surfaceView;
        this.textureView = textureView;
    }

    /**
     * Accepts null, so an implementation must handle the presenter being detached.
     */
    public abstract void setPlayer(@Nullable RecordingVidioPresenter player);
}
