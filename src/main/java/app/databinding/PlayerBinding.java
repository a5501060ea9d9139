/*
 * Holds final references to the views of a layout with two play icons, two SeekBars, duration
 * texts, two panels, and a record Button with its hint. It also declares setPlayerModel for a
 * PlayerModel. The constructor renames every parameter; for example, backImg becomes firstPlayTip
 * and backNextView becomes secondPlayTip.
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

import app.core.main.presentation.viewmodel.player.PlayerModel;

public abstract class PlayerBinding extends ViewDataBinding {

	public final ImageView firstPlayTip;
	public final ImageView secondPlayTip;
	public final LinearLayout recordedPanel;
	public final LinearLayout secondRecordPanel;
	public final Button recordButton;
	public final TextView recordHint;
	public final TextView remainingTime;
	public final TextView firstDuration;
	public final ImageView firstPlayIcon;
	public final SeekBar firstSeekBar;
	public final SeekBar secondSeekBar;
	public final TextView secondDuration;
	public final ImageView secondPlayIcon;
	/**
	 * Not final and null after construction.
	 */
	public PlayerModel playerModel;
	public final RelativeLayout recordTip;
	/**
	 * Position decides the field. Note that imageView is a TextView and fills firstDuration, and
	 * xRelativeLayout fills recordTip.
	 */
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
		this.firstPlayTip = backImg;
		this.secondPlayTip = backNextView;
		this.recordedPanel = bottomLayout;
		this.secondRecordPanel = bottomLayout2;
		this.recordButton = btnFace;
		this.recordHint = currentPositionTxt;
		this.remainingTime = durationTxt;
		this.firstDuration = imageView;
		this.firstPlayIcon = musicmodeImg;
		// The first SeekBar argument, musicplayerSeekvolume, goes to firstSeekBar, and the second,
		// playeSeekBar, goes to secondSeekBar.
		this.firstSeekBar = musicplayerSeekvolume;
		this.secondSeekBar = playeSeekBar;
		this.secondDuration = playerSeetext;
		this.secondPlayIcon = suolockImg;
		this.recordTip = xRelativeLayout;
	}
	public abstract void setPlayerModel(PlayerModel playerModel);
}
