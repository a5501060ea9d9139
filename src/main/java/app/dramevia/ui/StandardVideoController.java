/*
 * Player control overlay that binds the standard controller layout, shows and hides its bars, and
 * mirrors player state in its buttons. bindViews looks up the views and wires this class as click
 * and seek listener. showControls and hideControls toggle the bars with shared fade animations and
 * honour the isLocked flag. setPlayerState adapts the layout to portrait or full screen, and
 * setPlayState reflects each playback state in the buttons and progress views. The inherited
 * isShowing, isLocked and gestureEnabled flags are shared by these paths, and the battery receiver
 * is registered only while the view is attached.
 */
package app.dramevia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.MarqueeTextView;

import app.dramevia.listeners.media.MuteState;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;
import app.widget.player.BaseVideoController;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;
import app.widget.player.core.VideoPlayer;

/**
 * 播放器控制器
 */
public class StandardVideoController extends BaseVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Small play icon whose selected state and image are set by setPlayIcon and read by
	 * isPlayIconSelected; its click handler comes from setFullsetOncLiner, not bindViews.
	 */
	public ImageView playButton;
	/**
	 * Thin progress strip shown while the full controls are hidden, and reset to 0 on idle and on
	 * completion.
	 */
	public ProgressBar bottomProgress;
	public LinearLayout topContainer;
	public LinearLayout bottomContainer;
	public LinearLayout completeContainer;
	public ImageView fullscreenButton;
	public SeekBar seekBar;
	public TextView totalTimeView;
	/**
	 * Large play/pause toggle; it is selected while playing and deselected when paused, and its
	 * clicks go to the start_play branch of onClick.
	 */
	public ImageView centerPlayButton;
	/**
	 * Cover image shown while idle or preparing and hidden once playback or buffering starts;
	 * tapping it toggles pause and resume.
	 */
	public ImageView thumbView;
	public ProgressBar loadingView;
	public ImageView backButton;
	public MarqueeTextView titleView;

	/**
	 * Set while the user drags the seek bar, from onStartTrackingTouch until onStopTrackingTouch.
	 */
	public boolean isTouching;

	public ImageView lockButton;

	public TextView systemTimeView;
	public ImageView batteryView;
	public ImageView refreshButton;
	/**
	 * Created in bindViews with the battery icon and registered on attach, unregistered on detach,
	 * so bindViews must have run before the view is attached.
	 */
	public BatteryLevelReceiver batteryReceiver;
	public TextView currTimeView;

	/**
	 * Loaded in field initializers, which run after the super constructor, so getContext() already
	 * returns the context; one instance of each animation is shared by every view it is started
	 * on.
	 */
	public Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_player_alpha_in);
	public Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_player_alpha_out);



	public StandardVideoController(Context context) {
		super(context, null, 0);
	}


	@Override
	public int getLayoutId() {
		return R.layout.layout_standard_controller;
	}

	@Override
	public void bindViews() {
		super.bindViews();
		fullscreenButton = (ImageView) controllerView.findViewById(R.id.fullscreen);
		fullscreenButton.setOnClickListener(this);
		bottomContainer = (LinearLayout) controllerView.findViewById(R.id.bottom_container);

		topContainer = (LinearLayout) controllerView.findViewById(R.id.top_container);
		seekBar = (SeekBar) controllerView.findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		totalTimeView = (TextView) controllerView.findViewById(R.id.total_time);
		currTimeView = (TextView) controllerView.findViewById(R.id.curr_time);
		backButton = (ImageView) controllerView.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		lockButton = (ImageView) controllerView.findViewById(R.id.lock);
		lockButton.setOnClickListener(this);
		thumbView = (ImageView) controllerView.findViewById(R.id.thumb);
		thumbView.setOnClickListener(this);
		playButton = (ImageView) controllerView.findViewById(R.id.iv_play);
		centerPlayButton = (ImageView) controllerView.findViewById(R.id.start_play);
		loadingView = (ProgressBar) controllerView.findViewById(R.id.loading);
		bottomProgress = (ProgressBar) controllerView.findViewById(R.id.bottom_progress);
		// The replay button is kept only as a local; its clicks reach onClick through the
		// iv_replay id.
		ImageView replayButton = (ImageView) controllerView.findViewById(R.id.iv_replay);
		replayButton.setOnClickListener(this);
		completeContainer = (LinearLayout) controllerView.findViewById(R.id.complete_container);
		completeContainer.setOnClickListener(this);
		titleView = (MarqueeTextView) controllerView.findViewById(R.id.title);

		systemTimeView = (TextView) controllerView.findViewById(R.id.sys_time);
		batteryView = (ImageView) controllerView.findViewById(R.id.iv_battery);
		batteryReceiver = new BatteryLevelReceiver(batteryView);
		refreshButton = (ImageView) controllerView.findViewById(R.id.iv_refresh);
		refreshButton.setOnClickListener(this);
		centerPlayButton.setOnClickListener(this);
	}

	@Override
	public void showControls() {
		// The clock is refreshed on every call, even when the controls are already showing.
		if (systemTimeView != null)
			systemTimeView.setText(getCurrentSystemTime());
		// Visibility and animations change only on the hidden-to-shown transition, so repeated
		// calls just restart the hide timer below.
		if (!isShowing) {
			// In full screen the lock button appears even when locked, so the user can unlock; the
			// top and bottom bars appear only when unlocked. In portrait only the bottom bar is
			// used.
			if (mediaPlayer.isFullScreen()) {
				lockButton.setVisibility(VISIBLE);
				if (!isLocked){

					bottomContainer.setVisibility(VISIBLE);
					bottomContainer.startAnimation(fadeInAnimation);
					topContainer.setVisibility(VISIBLE);
					topContainer.startAnimation(fadeInAnimation);
				}

			} else {
				bottomContainer.setVisibility(VISIBLE);
				bottomContainer.startAnimation(fadeInAnimation);
			}

			centerPlayButton.setVisibility(VISIBLE);
			centerPlayButton.startAnimation(fadeInAnimation);
			// The thin progress strip gives way to the full bar only when unlocked; while locked
			// it stays as it is.
			if (!isLocked) {
				bottomProgress.setVisibility(GONE);
				bottomProgress.startAnimation(fadeOutAnimation);
			}
			isShowing = true;
		}

		// Hide the controls again after the timeout
		removeCallbacks(fadeOutRunnable);
		// Removing the callback first means each call restarts the countdown instead of stacking
		// hides; a defaultTimeout of 0 posts nothing, so the controls stay visible until
		// hideControls is called.
		int timeout = defaultTimeout;
		if (timeout != 0) {
			postDelayed(fadeOutRunnable, timeout);
		}

	}

	@Override
	public void hideControls() {
		Log.e("____________hidehidehide_________","___________________");

		// The small play icon is made visible on every call, independently of the isShowing check.
		playButton.setVisibility(VISIBLE);

		if (isShowing) {
			// Mirrors showControls: in full screen the lock button is hidden, but the bars are
			// hidden only when unlocked, so a locked full-screen player keeps its bars as they
			// were.
			if (mediaPlayer.isFullScreen()) {
				lockButton.setVisibility(GONE);
				if (!isLocked){
					topContainer.setVisibility(GONE);
					topContainer.startAnimation(fadeOutAnimation);
					bottomContainer.setVisibility(GONE);
					bottomContainer.startAnimation(fadeOutAnimation);
				}

			} else {
				bottomContainer.setVisibility(GONE);
				bottomContainer.startAnimation(fadeOutAnimation);
			}

			centerPlayButton.setVisibility(GONE);
			centerPlayButton.startAnimation(fadeOutAnimation);
			// While locked, the thin progress strip is not brought back.
			if (!isLocked) {
				bottomProgress.setVisibility(VISIBLE);
				bottomProgress.startAnimation(fadeInAnimation);
			}

			isShowing = false;
		}

	}


	@Override
	public void setSpeed(float speedInTenth) {
		super.setSpeed(speedInTenth);
	}




	/**
	 * Replaces the listener bindViews set, so full-screen clicks no longer reach this class's
	 * onClick toggle.
	 */
	public void setOnfullScreenButtonOncliner(OnClickListener onClickListener) {
		fullscreenButton.setOnClickListener(onClickListener);

	}
	public void setFullsetOncLiner(OnClickListener onclick) {
		// playButton gets no listener in bindViews; in this class this is the only place one is
		// set.
		playButton.setOnClickListener(onclick);
	}
	public void setOnplayButtonSelect(boolean isselet) {
		playButton.setSelected(isselet);
	}

	public void setFullscreenVisibility(boolean visible) {
	}

	/**
	 * INVISIBLE rather than GONE keeps the space the button takes in the layout.
	 */
	public void setFullscreenButtonVisible(boolean visible) {
		if (visible) {
			fullscreenButton.setVisibility(VISIBLE);
		} else {
			fullscreenButton.setVisibility(INVISIBLE);
		}
	}
	/**
	 * Set the play and pause button icon
	 */
	public void setPlayIcon(int resId) {
		// The selected state follows the voice_open drawable, and isPlayIconSelected reads it
		// back.
		if(resId==R.drawable.voice_open){
			playButton.setSelected(true);

		}else{
			playButton.setSelected(false);
		}
		playButton.setImageResource(resId);
		playButton.setTag(R.string.about,"1");
	}

	public ImageView getThumb() {
		return thumbView;
	}

	public boolean isPlayIconSelected() {
		return playButton.isSelected();
	}

	@Override
	public void setPlayerState(int playerState) {
		Log.e("______________setPlayerState_________",""+playerState+ "___________");
		// Every player-state change first sets the player to muted, including calls that return
		// early because the controller is locked.
		mediaPlayer.setMute(MuteState.muted);
		switch (playerState) {
			// portrait
			case VideoPlayer.PLAYER_NORMAL:

				// A locked controller ignores the switch to portrait entirely and keeps its
				// current layout and flags.
				if(isLocked)
					return;
				// In portrait the controller fills its parent and gestures are turned off.
				setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

				gestureEnabled = false;
				fullscreenButton.setSelected(false);
				backButton.setVisibility(GONE);
				lockButton.setVisibility(GONE);
				titleView.setVisibility(INVISIBLE);
				systemTimeView.setVisibility(GONE);
				batteryView.setVisibility(GONE);
				topContainer.setVisibility(GONE);
				if (controllerListener!=null){
					// controllerListener must be a FullScreenActivity.ControllerCallback; any
					// other ControllerListener throws ClassCastException here.
					FullScreenActivity.ControllerCallback callback = (FullScreenActivity.ControllerCallback) controllerListener;
					AppLog.log("_______landscape__________", "_____ __\u7ad6\u5c4f__________");
					// In both portrait and full screen, the callback's activity toggles mute after
					// the forced mute at the top of this method.
					callback.activity.toggleMute();
				}

				break;
			// landscape
			case VideoPlayer.PLAYER_FULL_SCREEN:
				 if(isLocked)
				 	return;

				gestureEnabled = true;
				fullscreenButton.setSelected(true);
				backButton.setVisibility(VISIBLE);
				titleView.setVisibility(VISIBLE);
				systemTimeView.setVisibility(VISIBLE);
				batteryView.setVisibility(VISIBLE);
				// The lock button and top bar are shown here only if the controls are currently
				// showing; otherwise showControls brings them up later.
				if (isShowing) {
					lockButton.setVisibility(VISIBLE);
					topContainer.setVisibility(VISIBLE);
				} else {
					lockButton.setVisibility(GONE);
				}
				if (controllerListener!=null) {
					FullScreenActivity.ControllerCallback callback = (FullScreenActivity.ControllerCallback) controllerListener;
					AppLog.log("_______landscape__________", "_____\u6a2a\u5c4f__________");
					callback.activity.toggleMute();
				}


				break;
		}
	}


	/**
	 * Holds the listener that setPlayerState casts to FullScreenActivity.ControllerCallback; when
	 * it is null, the mute toggle is skipped.
	 */
	public ControllerListener controllerListener;

	/**
	 * Declares no methods, so the listener is used only through the cast in setPlayerState.
	 */
	public interface ControllerListener {
	}

	public void setControllerListener(ControllerListener listener){
		controllerListener = listener;
	}

	@Override
	public void setPlayState(int playState) {
		// super.setPlayState runs before the switch, so base-class handling precedes these view
		// updates.
		super.setPlayState(playState);
		Log.e("____setPlayerState______aa_","____"+playState);
		switch (playState) {
			// On error only the center button, spinner, cover, thin progress strip and top bar are
			// hidden; the bottom bar keeps its last state.
			case VideoPlayer.STATE_ERROR:
				centerPlayButton.setVisibility(GONE);
				loadingView.setVisibility(GONE);
				thumbView.setVisibility(GONE);
				bottomProgress.setVisibility(GONE);
				topContainer.setVisibility(GONE);
				break;
			case VideoPlayer.STATE_IDLE:
				// Idle resets to a fresh start: controls hidden, lock cleared on both the
				// controller and the player, both progress views zeroed, and the cover shown.
				hideControls();
				isLocked = false;
				lockButton.setSelected(false);
				mediaPlayer.setLock(false);
				bottomProgress.setProgress(0);
				bottomProgress.setSecondaryProgress(0);
				seekBar.setProgress(0);
				seekBar.setSecondaryProgress(0);
				completeContainer.setVisibility(GONE);
				bottomProgress.setVisibility(GONE);
				loadingView.setVisibility(GONE);
				thumbView.setVisibility(VISIBLE);
				break;
			case VideoPlayer.STATE_PREPARING:
				completeContainer.setVisibility(GONE);
				centerPlayButton.setVisibility(GONE);
				loadingView.setVisibility(VISIBLE);
				thumbView.setVisibility(VISIBLE);
				break;
			case VideoPlayer.STATE_PREPARED:
				bottomProgress.setVisibility(VISIBLE);
				centerPlayButton.setVisibility(GONE);
				break;
			case VideoPlayer.STATE_PLAYING:
				// Starting playback posts the progress updater; completion removes it, and
				// dragging the seek bar stops it until the drag ends.
				post(progressRunnable);
				centerPlayButton.setSelected(true);
				loadingView.setVisibility(GONE);
				completeContainer.setVisibility(GONE);
				thumbView.setVisibility(GONE);
				centerPlayButton.setVisibility(GONE);
				break;
			case VideoPlayer.STATE_PAUSED:
				centerPlayButton.setSelected(false);
				// Visibility is changed only on the main thread; a pause reported from any other
				// thread updates the selected state but leaves the button's visibility as it was.
				if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
					centerPlayButton.setVisibility(VISIBLE);
				}

				break;
			case VideoPlayer.STATE_PLAYBACK_COMPLETED:
				// Completion hides the controls, stops progress updates and shows the replay
				// container.
				hideControls();
				removeCallbacks(progressRunnable);

				centerPlayButton.setVisibility(GONE);
				completeContainer.setVisibility(VISIBLE);
				bottomProgress.setProgress(0);
				bottomProgress.setSecondaryProgress(0);

				// Gestures come back only if the controller was locked, since locking had turned
				// them off; the lock is then cleared on both the controller and the player.
				if (isLocked)
					gestureEnabled = true;
				isLocked = false;
				lockButton.setSelected(false);
				mediaPlayer.setLock(false);

				break;
			case VideoPlayer.STATE_BUFFERING:
				centerPlayButton.setVisibility(GONE);
				loadingView.setVisibility(VISIBLE);
				thumbView.setVisibility(GONE);
				break;
			case VideoPlayer.STATE_BUFFERED:
				loadingView.setVisibility(GONE);
				centerPlayButton.setVisibility(GONE);
				thumbView.setVisibility(GONE);

				break;
			default:
				break;
		}
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Both progress updates and the auto-hide are stopped for the drag, so the updater does
		// not move the thumb and the controls do not fade mid-drag.
		isTouching = true;
		removeCallbacks(progressRunnable);
		removeCallbacks(fadeOutRunnable);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		long duration = mediaPlayer.getDuration();
		// The position is the same fraction of the duration as the thumb is of the bar; for
		// example, duration 200000 with progress 250 of max 1000 gives 50000. Multiplying in long
		// before dividing avoids int overflow and keeps the fraction from truncating to 0.
		long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
		mediaPlayer.seekTo((int) newPosition);
		isTouching = false;
		// Progress updates restart, and showControls re-arms the hide timer that the drag
		// cancelled.
		post(progressRunnable);
		showControls();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made by the progress updater are ignored. Only user drags update the
		// current-time text, which previews the target position without seeking until the drag
		// ends.
		if (!fromUser) {
			return;
		}

		long duration = mediaPlayer.getDuration();
		long newPosition = (duration * progress) / this.seekBar.getMax();

		if (currTimeView != null)
			currTimeView.setText(stringForTime((int) newPosition));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back button shares the full-screen toggle: from full screen both return to portrait,
		// otherwise both go to landscape full screen. The orientation is requested before the
		// player's mode changes.
		if (id == R.id.fullscreen||id == R.id.back) {
			if (mediaPlayer.isFullScreen()) {
				Activity activity = CommonUtils.getActivity(getContext());
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mediaPlayer.stopFullScreen();

			} else {
				CommonUtils.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				mediaPlayer.startFullScreen();
			}
		} else if (id == R.id.lock) {
			// Unlocking clears isShowing first, so showControls takes its show branch and redraws
			// the bars even if the flag was left set.
			if (isLocked) {
				isLocked = false;
				isShowing = false;
				gestureEnabled = true;
				showControls();
				lockButton.setSelected(false);

			} else {
				// hideControls runs before isLocked is set, so its unlocked branches still hide
				// the bars and bring back the thin progress strip.
				hideControls();
				isLocked = true;
				gestureEnabled = false;
				lockButton.setSelected(true);
			}
			// The player is kept in step with the controller's lock state after either branch.
			mediaPlayer.setLock(isLocked);
		} else if (id == R.id.thumb) {
			doPauseResume();
		} else if (id == R.id.iv_replay) {
			mediaPlayer.replay();
		} else if (id == R.id.iv_refresh) {
			VideoPlayer player = mediaPlayer;
			// Refresh zeroes the stored position before replay, so playback starts from the
			// beginning; the iv_replay button calls replay without touching it.
			player.currentPosition = 0L;
			player.replay();
		} else if (id == R.id.start_play) {//播放
			if (mediaPlayer.isPlaying()){
				mediaPlayer.pause();
			}else {
				// playClicked is set before start, recording that playback was started from this
				// button.
				PlayerConfig.playClicked = true;
				mediaPlayer.start();
			}


		}
	}


	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
		// battery state right away.
		getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// This pairs with the registration in onAttachedToWindow; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		getContext().unregisterReceiver(batteryReceiver);
	}




}
