/*
 * Lets the user view, re-record and upload their profile video. onCreate restores a saved video
 * URL from the "user_info" preferences and shows its cover. onPay stores a callback that receives
 * a newly recorded video and thumbnail as local files. The save button then uploads the video
 * first and, only after that completes, the cover image. videoPath and thumbnailPath are shared by
 * these steps and by onMyPay, which passes videoPath on to PayVideoActivity.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.PayVideoActivity;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import app.databinding.VideoPlayerBinding2;
import app.my.task.MyVideoPresenter;
import app.my.task.VideoImageTask;
import app.my.task.VideoUpdateTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppLog;
import app.fennodex.core.VideoPlayer;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

import java.io.File;

public class MyVideoActivity extends BaseActivity<MyVideoPresenter, VideoPlayerBinding2> {
	public String videoUrl;
	public String imageUrl;
	public VideoPlayer videoPlayer;
	public String videoPath;
	public String thumbnailPath = "";
	/**
	 * Polls every 300 ms for up to 10 s and hides the progress bar as soon as the player reports
	 * playback; if playback never starts within 10 s, onFinish does nothing and the bar stays
	 * visible.
	 */
	public CountDownTimer hideTimer = new CountDownTimer(10000L, 300L) {
		@Override public void onTick(long millisUntilFinished) {
			if (videoPlayer.player.isPlaying()) {
				// Cancelling here stops further ticks once the bar is hidden.
				hideTimer.cancel();
				getBinding().progressBar.setVisibility(View.GONE);
			}
		}

		@Override public void onFinish() {

		}
	};

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new MyVideoPresenter(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_video);
		getBinding().setVideoPlayerData(getViewModel());
		setTitle(R.string.Myvideo);
		findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Nothing is uploaded while videoPath is null or empty.
				if (StringUtils.isNotEmpty(videoPath)) {
					showProgressDialog(getString(R.string.Aretryingtouploadthevideo));
					MediaFiles.uploadVideoProfile(videoPath, new RequestParams() {
						@Override public void reset() {
							// Any status other than "complete" leaves the progress dialog showing.
							if (((String) params.get("status")).equals("complete")) {
								String videoUri = (String) params.get("uri");
								new VideoUpdateTask(getViewModel(), videoUri).start();
								// The cover upload starts only after the video upload has
								// completed, so the two always finish in that order. The cover
								// comes from thumbnailPath, which stays "" unless onPay's callback
								// has set it.
								MediaFiles.uploadVideoCover(thumbnailPath, new RequestParams() {
									@Override public void reset() {
										if (((String) params.get("status")).equals("complete")) {
											String imageUri = (String) params.get("uri");
											new VideoImageTask(getViewModel(), imageUri).start();
											// This is the only place the progress dialog is
											// dismissed, after both uploads have completed.
											dismissProgressDialog();
										}
									}
								});
							}
						}
					});
				}
			}
		});
		videoPlayer = new VideoPlayer(getBinding().surfaceView, getBinding().seekBar);
		videoUrl = new PrefsStore("user_info").get("video", "").toString();
		imageUrl = new PrefsStore("user_info").get("VoiewImgdurl", "").toString();
		// A stored URL of 10 characters or fewer is treated as no saved video.
		if (videoUrl.length() > 10) {
			String url;
			if (StringUtils.isNotEmpty(imageUrl)) {
				url = MediaFiles.toImageUrlSafe(imageUrl);
			} else {
				// Without a stored image URL, the cover URL is the video URL with its last four
				// characters replaced by ".jpg"; for example, "v/clip.mp4" becomes "v/clip.jpg".
				url = MediaFiles.toImageUrlSafe(videoUrl.substring(0, videoUrl.length() - 4) + ".jpg");
			}
			if (StringUtils.isNotEmpty(url)) {
				Glide.with(MyVideoActivity.this).load(url).into(getBinding().coverImage);
			}
			getBinding().surfaceView.setVisibility(View.VISIBLE);
			getBinding().playButton.setText(R.string.rere_cording);
			getBinding().playIcon.setVisibility(View.VISIBLE);
			getBinding().seekBar.setVisibility(View.VISIBLE);
			// For a restored video, videoPath holds a download URL rather than a local file path.
			videoPath = MediaFiles.toDownloadUrl(videoUrl);
		}
	}

	public void onPay(View view) {
		// The callback is stored before stopServicesAndReturn() runs, and when it fires it expects
		// File values under "video" and "thumbnail".
		pendingCallback2 = new RequestParams() {
			@Override public void reset() {
				File video = (File) params.get("video");
				File thumbnail = (File) params.get("thumbnail");
				hasPicked = true;
				videoPath = video.getAbsolutePath().toString();
				thumbnailPath = thumbnail.getAbsolutePath().toString();
				AppLog.logError("_____视频返回的路径__________", videoPath + "__________________________" + thumbnailPath);
				hasRecording = true;
				getBinding().surfaceView.setVisibility(View.VISIBLE);
				getBinding().playButton.setText(R.string.rere_cording);
				getBinding().seekBar.setVisibility(View.VISIBLE);
				getBinding().playIcon.setVisibility(View.VISIBLE);
				Glide.with(MyVideoActivity.this).load(thumbnail).into(getBinding().coverImage);
				// The save button is shown once a new recording exists.
				findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
			}
		};
		stopServicesAndReturn();
	}

	public boolean hasRecording;
	public boolean hasPicked;

	public void onMyPay(View view) {
		Intent intent = new Intent(this, PayVideoActivity.class);
		// videoPath may be a local file path or a download URL, depending on whether onPay or
		// onCreate last set it.
		intent.putExtra("uri", videoPath);
		startActivity(intent);
	}

	@Override public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause.
		MobclickAgent.onPageStart("MyVideoActivity");
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyVideoActivity");
		MobclickAgent.onPause(this);
	}
}
