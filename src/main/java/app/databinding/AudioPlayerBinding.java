/*
 * An abstract data-binding class for a layout of fifteen views. The constructor receives each view
 * already located, keeps it in a public final field for direct access, and passes the binding
 * component, root view and local field count to ViewDataBinding. The bound variable is a
 * MatchDialogHost held in audioPlayerData. A concrete subclass supplies setAudioPlayerData and
 * decides how setting it updates the views.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.match.detail.presenter.MatchDialogHost;

public abstract class AudioPlayerBinding extends ViewDataBinding  {

    public final TextView titleView;
    public final ImageView coverImage;
    public final ImageView shareIcon;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final Button playButton;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    public final TextView speedText;
    public final ImageView nextIcon;
    public final SeekBar progressSeekBar;
    public final SeekBar volumeSeekBar;
    public final TextView titleText;
    public final ImageView moreIcon;
    public final RelativeLayout footerLayout;

    // variables
    public MatchDialogHost audioPlayerData;
    /**
     * Every view argument is stored exactly as given, with no null check, so a null passed here
     * stays null in its field. Several parameters share a type, such as the two SeekBars and the
     * four TextViews, so a caller that swaps two of them still compiles but fills the wrong
     * fields.
     */
    public AudioPlayerBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, TextView titleView, ImageView coverImage,
                                 ImageView shareIcon, LinearLayout leftLayout,
                                 LinearLayout rightLayout, Button playButton,
                                 TextView currentTimeText, TextView totalTimeText,
                                 TextView speedText, ImageView nextIcon, SeekBar progressSeekBar,
                                 SeekBar volumeSeekBar, TextView titleText, ImageView moreIcon,
                                 RelativeLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.shareIcon = shareIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.playButton = playButton;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.speedText = speedText;
        this.nextIcon = nextIcon;
        this.progressSeekBar = progressSeekBar;
        this.volumeSeekBar = volumeSeekBar;
        this.titleText = titleText;
        this.moreIcon = moreIcon;
        this.footerLayout = footerLayout;
    }
    /**
     * This class gives no body for the setter. Only the subclass's body decides whether the
     * argument reaches audioPlayerData and whether a rebind is requested.
     */
    public abstract void setAudioPlayerData(MatchDialogHost audioPlayerData);
}
