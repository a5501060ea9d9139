package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.mobile.presentation.view.player.PlayerModel;

/**
 * Holds the player control views, with two seek bars, position and duration labels and several
 * icons, plus the PlayerModel supplied through setPlayerModel.
 */
public abstract class PlayerBinding extends ViewDataBinding {

	public final ImageView backImg;
	public final ImageView backNextView;
	public final LinearLayout bottomLayout;
	public final LinearLayout bottomLayout2;
	public final Button btnFace;
	public final TextView currentPositionTxt;
	public final TextView durationTxt;
	/**
	 * Declared as a TextView despite its name.
	 */
	public final TextView imageView;
	public final ImageView musicmodeImg;
	/**
	 * musicplayerSeekvolume and playeSeekBar are both SeekBars and adjacent in the constructor, so
	 * swapping them compiles but exchanges the two bars.
	 */
	public final SeekBar musicplayerSeekvolume;
	public final SeekBar playeSeekBar;
	public final TextView playerSeetext;
	public final ImageView suolockImg;
	/**
	 * Not a constructor parameter, so this constructor does not set it.
	 */
	public PlayerModel playerModel;
	public final RelativeLayout xRelativeLayout;
	public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView backImg
		, ImageView backNextView
		, LinearLayout bottomLayout
		, LinearLayout bottomLayout2
		, Button btnFace
		, TextView currentPositionTxt
		, TextView durationTxt
		, TextView imageView
		, ImageView musicmodeImg
		, SeekBar musicplayerSeekvolume
		, SeekBar playeSeekBar
		, TextView playerSeetext
		, ImageView suolockImg
		, RelativeLayout xRelativeLayout
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backImg = backImg;
		this.backNextView = backNextView;
		this.bottomLayout = bottomLayout;
		this.bottomLayout2 = bottomLayout2;
		this.btnFace = btnFace;
		this.currentPositionTxt = currentPositionTxt;
		this.durationTxt = durationTxt;
		this.imageView = imageView;
		this.musicmodeImg = musicmodeImg;
		this.musicplayerSeekvolume = musicplayerSeekvolume;
		this.playeSeekBar = playeSeekBar;
		this.playerSeetext = playerSeetext;
		this.suolockImg = suolockImg;
		this.xRelativeLayout = xRelativeLayout;
	}
	public abstract void setPlayerModel(PlayerModel playerModel);
}
