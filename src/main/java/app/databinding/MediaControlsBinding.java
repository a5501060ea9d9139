/*
 * An abstract data-binding class for a layout of twenty-six views. The constructor receives each
 * view already located and keeps it in a public final field that callers read directly. The
 * binding component, root view and local field count go unchanged to ViewDataBinding. The bound
 * variable is a ReadMeCommentBase in mediaPlayerData. Only a concrete subclass, through
 * setMediaPlayerData, defines how setting it updates the views.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.readme.comment.ReadMeCommentBase;

/**
 * Extends ViewDataBinding directly and adds no dirty-flag handling of its own. Rebind scheduling
 * comes from ViewDataBinding and from the subclass that implements setMediaPlayerData.
 */
public abstract class MediaControlsBinding extends ViewDataBinding  {

    public final TextView titleView;
    public final ImageView coverImage;
    public final RelativeLayout headerLayout;
    public final ImageView closeIcon;
    public final LinearLayout controlsLayout;
    public final LinearLayout bottomLayout;
    public final Button playButton;
    public final TextView timeText;
    public final TextView durationText;
    public final ImageView nextIcon;
    public final ImageView previousIcon;
    public final ImageView repeatIcon;
    public final ImageView shuffleIcon;
    public final ImageView volumeIcon;
    public final ImageView moreIcon;
    public final TextView speedText;
    public final ImageView lockIcon;
    public final ProgressBar progressBar;
    public final SeekBar seekBar;
    public final SeekBar bufferSeekBar;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final ImageView shareIcon;
    public final SeekBar volumeSeekBar;
    public final ImageView favoriteIcon;
    public final RelativeLayout footerLayout;

    // variables
    public  ReadMeCommentBase mediaPlayerData;
    /**
     * The views are assigned in declaration order with no checks. Many parameters share a type:
     * three SeekBars, eleven ImageViews and six TextViews. A caller that swaps two arguments of
     * the same type still compiles but puts views into the wrong fields.
     */
    public MediaControlsBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, TextView titleView, ImageView coverImage,
                                   RelativeLayout headerLayout, ImageView closeIcon,
                                   LinearLayout controlsLayout, LinearLayout bottomLayout,
                                   Button playButton, TextView timeText, TextView durationText,
                                   ImageView nextIcon, ImageView previousIcon, ImageView repeatIcon,
                                   ImageView shuffleIcon, ImageView volumeIcon, ImageView moreIcon,
                                   TextView speedText, ImageView lockIcon, ProgressBar progressBar,
                                   SeekBar seekBar, SeekBar bufferSeekBar, TextView currentTimeText,
                                   TextView totalTimeText, ImageView shareIcon, SeekBar volumeSeekBar,
                                   ImageView favoriteIcon, RelativeLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.closeIcon = closeIcon;
        this.controlsLayout = controlsLayout;
        this.bottomLayout = bottomLayout;
        this.playButton = playButton;
        this.timeText = timeText;
        this.durationText = durationText;
        this.nextIcon = nextIcon;
        this.previousIcon = previousIcon;
        this.repeatIcon = repeatIcon;
        this.shuffleIcon = shuffleIcon;
        this.volumeIcon = volumeIcon;
        this.moreIcon = moreIcon;
        this.speedText = speedText;
        this.lockIcon = lockIcon;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.bufferSeekBar = bufferSeekBar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.shareIcon = shareIcon;
        this.volumeSeekBar = volumeSeekBar;
        this.favoriteIcon = favoriteIcon;
        this.footerLayout = footerLayout;
    }
    /**
     * This class gives no body for the setter. A concrete subclass decides whether the argument is
     * stored in mediaPlayerData and whether a rebind is requested.
     */
    public abstract void setMediaPlayerData(ReadMeCommentBase mediaPlayerData);
}
