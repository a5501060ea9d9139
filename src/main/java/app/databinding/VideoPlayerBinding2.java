/*
 * An abstract data-binding class for a layout of eight views. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then fills the public final view
 * fields in argument order. The bound MyVideoPresenter lives in videoPlayerData, and
 * setVideoPlayerData is left to a concrete subclass.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.my.task.MyVideoPresenter;

public abstract class VideoPlayerBinding2 extends ViewDataBinding  {

    public final RelativeLayout rootLayout;
    public final ImageView coverImage;
    public final ImageView playIcon;
    public final Button playButton;
    public final TextView timeText;
    public final ProgressBar progressBar;
    public final SeekBar seekBar;
    public final SurfaceView surfaceView;

    // variables
    public MyVideoPresenter videoPlayerData;
    /**
     * coverImage and playIcon share a type, so passing them swapped still compiles but fills the
     * wrong fields.
     */
    public VideoPlayerBinding2(Object _bindingComponent, View _root,
                                  int _localFieldCount, RelativeLayout rootLayout,
                                  ImageView coverImage, ImageView playIcon, Button playButton,
                                  TextView timeText, ProgressBar progressBar, SeekBar seekBar,
                                  SurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.playButton = playButton;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.surfaceView = surfaceView;
    }
    public abstract void setVideoPlayerData(MyVideoPresenter videoPlayerData);
}
