/*
 * Records a short video from the device camera into the app's video folder, lets the user replay
 * it, and returns it to the caller as the activity result. The camera is opened and given a
 * preview on the TextureView once its surface is available, and it is released again in onPause.
 * Recording toggles between starting a MediaRecorder with a countdown and stopping it through
 * finishRecording. finishRecording keeps a clip only if it lasted more than two seconds. The
 * camera, the recorder, the countdown and the output path are fields shared by all these steps, so
 * recording must stop and the recorder must be released before the camera is.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.app.Activity;
import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.databinding.VideoPlayerBinding;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.VideoPlayer;
import account.login.RecordingVidioPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import app.helper.AppHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecordingVidioActivity
  extends BaseActivity<RecordingVidioPresenter, VideoPlayerBinding>
{
  /**
   * Camera open for preview and recording; null while paused, after a failed open, or while the
   * switch button reopens the other camera.
   */
  public Camera camera;
  public int cameraId = 0;
  /**
   * Milliseconds left in the countdown. Each tick shows it in whole seconds in timeText and then
   * lowers it by 1000.
   */
  public int countdownMillis = 30000;
  public String extraKey = "";
  
  /**
   * Given to showConfirmDialog. Message 99999 opens the system settings screen and 99998 closes
   * this screen.
   */
  public Handler messageHandler = new Handler() {
    public void handleMessage(Message paramAnonymousMessage)
    {
      switch (paramAnonymousMessage.what)
      {
      default: 
        return;
      case 99999: 
        Intent localIntent = new Intent("android.settings.SETTINGS");
        RecordingVidioActivity.this.startActivity(localIntent);
        return;
      case 99998: 
        RecordingVidioActivity.this.finish();
        return;
      }
    }
  };
  /**
   * True when the record button starts a recording, false while one is running, so Recording acts
   * as a start/stop toggle.
   */
  public boolean readyToRecord = true;
  /**
   * Length in seconds of the last kept clip, as computed by finishRecording and returned by
   * OnSubmit.
   */
  public int recordedSeconds = 0;
  public MediaRecorder recorder;
  public String saveDir = CommonUtils.getOrCreateDirectory("/media/video").getAbsolutePath();
  public int seekListenerAttached = 0;
  /**
   * Default video height of three quarters of the screen width, for example 1080 / 4 * 3 = 810.
   * startCameraPreview replaces it when it finds a size matching the screen width.
   */
  public int videoHeight = CommonUtils.getScreenWidth() / 4 * 3;
  public VideoPlayer videoController;
  
  /**
   * Recording limit in milliseconds, read once from the "maxtime" extra. countdownMillis is reset
   * to it at each start.
   */
  public int maxTime = 0;
  public Camera.Size previewSize;
  public String outputPath = "";
  public ImageView switchButton;
  /**
   * Degrees the preview is rotated by, also used as the recorder's orientation hint.
   */
  public int displayOrientation;
  /**
   * The timer's own length is far longer than any limit, so the real end comes from onTick calling
   * onFinish once countdownMillis reaches zero.
   */
  public CountDownTimer countDownTimer = new CountDownTimer(1000000L, 1000L)
  {
    public void onFinish()
    {
    	RecordingVidioActivity.this.getBinding().retryButton.setBackgroundResource(R.drawable.recording_on);
      RecordingVidioActivity.this.finishRecording();
      readyToRecord = true;
      findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
      RecordingVidioActivity.this.getBinding().coverImage.setVisibility(View.VISIBLE);
    }
    
    public void onTick(long paramAnonymousLong)
    {
      // With maxTime 30000 the display counts 30, 29 and so on. When the field is no longer
      // positive, the last value is shown and recording ends through onFinish.
      if (countdownMillis > 0)
      {
    	  RecordingVidioActivity.this.getBinding().timeText.setText("" + countdownMillis / 1000);
    	  countdownMillis -= 1000;
    	  switchButton.setVisibility(View.GONE);
    	  RecordingVidioActivity.this.getBinding().coverImage.setVisibility(View.INVISIBLE);
    	  RecordingVidioActivity.this.getBinding().playImage.setVisibility(View.INVISIBLE);
      }
      else
      {
    	  RecordingVidioActivity.this.getBinding().timeText.setText("" + countdownMillis / 1000);
        onFinish();
      }
    }
  };
  
/**
 * Works out the elapsed seconds from the number still shown in timeText. It then either keeps the
 * clip and shows the play controls, or deletes the file and warns that the clip was too short.
 */
public void finishRecording()
  {
    int j = AppHelper.parseViewInt(getBinding().timeText);
    // Elapsed seconds = limit minus seconds shown. For example, maxTime 30000 with "24" shown
    // gives 30 - 24 = 6.
    int i = this.maxTime / 1000 - j;
    // Only clips longer than two seconds are kept. An elapsed value of 2 or less takes the delete
    // branch.
    if (i > 2)
    {
      this.recordedSeconds = i;
      this.countDownTimer.cancel();
      if (this.recorder != null) {
        this.recorder.stop();
      }
      // The recorder is released before the camera is locked, so this process holds the camera
      // again for the preview.
      releaseRecorder();
      if (this.camera != null) {
        this.camera.lock();
      }
      getBinding().coverImage.setVisibility(View.VISIBLE);
      getBinding().playImage.setVisibility(View.VISIBLE);
      if (AppUtils2.hasCameraFacing(1)) {
        this.switchButton.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      // Removes the partial file of the rejected clip. outputPath keeps its value, so OnShow and
      // OnSubmit still see that path.
      if (StringUtils.isNotEmpty(this.outputPath)) {
        MediaFiles.deleteRecursive(this.outputPath);
      }
      getBinding().timeText.setText("" + this.countdownMillis / 1000);
      AppUtils2.showLongToastRes(R.string.time_short);
      try
      {
        // MediaRecorder.stop throws a RuntimeException when almost nothing was recorded, and a
        // null recorder or camera also throws; the catch still cancels the timer, and the
        // recorder is released either way.
        this.recorder.stop();
        this.countDownTimer.cancel();
        this.camera.lock();
      }
      catch (RuntimeException localRuntimeException)
      {
        this.countDownTimer.cancel();
      }
      releaseRecorder();
    }
  }
  
  
  /**
   * Opens the camera given by cameraId, rotates its preview to match the display, chooses a
   * preview size and starts the preview on the TextureView's surface.
   */
  public void startCameraPreview()
  {
    int i = this.cameraId;
    Camera.CameraInfo localCameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(i, localCameraInfo);
    // Maps the display rotation constant 0 to 3 to 0, 90, 180 or 270 degrees.
    int j = getWindowManager().getDefaultDisplay().getRotation();
    int rotation = 0;
    if (j != 0)
    {
      if (j == 1)
      {
        rotation = 90;
      }
      else if (j == 2)
      {
        rotation = 180;
      }
      else if (j == 3)
      {
        rotation = 270;
      }
      else
      {
    	  rotation = 0;
      }
    }
    else {
      rotation = 0;
    }
    if (localCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
    {
      // The front camera's image is mirrored, so its angle is added and then negated. For example,
      // sensor 270 with rotation 0 gives 270, and (360 - 270) % 360 = 90.
      this.displayOrientation = ((localCameraInfo.orientation + rotation) % 360);
      this.displayOrientation = ((360 - this.displayOrientation) % 360);
    }
    else
    {
      // Back camera: sensor angle minus display rotation, kept in 0 to 359. For example, 90 - 90 +
      // 360 gives 0.
      this.displayOrientation = ((localCameraInfo.orientation - rotation + 360) % 360);
    }
    Camera localCamera;
    try
    {
      // If the open fails, camera stays null and the dialog offers the settings screen through
      // messageHandler.
      localCamera = Camera.open(i);
      localCamera.setDisplayOrientation(this.displayOrientation);
    }
    catch (RuntimeException localRuntimeException)
    {
      localCamera = null;
      showConfirmDialog(getString(R.string.photlbumpermissionsareorbiddetousewhethertoopennow), this.messageHandler);
    }
    this.camera = localCamera;
    
    if (this.camera != null)
    {
      Camera.Size localSize = null;
      int searching = 1;
      Camera.Parameters localParameters = this.camera.getParameters();
      List<Camera.Size> allPreviewSize = localParameters.getSupportedPreviewSizes();
      List<Camera.Size> allVideoSize = localParameters.getSupportedVideoSizes();
      int i1 = CommonUtils.getScreenWidth();
      // Take the video height from a size as wide as the screen, preferring one the recorder supports
      for (int i2 = 0; i2 < allPreviewSize.size(); i2++)
      {
        Camera.Size localSize2 = allPreviewSize.get(i2);
        int width = localSize2.width;
        if (width == i1)
        {
          // Once a match is found, the searching flag stops later sizes from overwriting
          // videoHeight. If supported video sizes are unknown, the preview size's own height is
          // used.
          if (allVideoSize != null)
          {
            for (int i3 = 0; i3 < allVideoSize.size(); i3++)
            {
              Camera.Size localSize3 = allVideoSize.get(i3);
              if ((width == localSize3.width) && (searching != 0))
              {
                this.videoHeight = localSize3.height;
                i1 = localSize2.width;
                searching = 0;
              }
            }
          }
          else
          {
            this.videoHeight = localSize2.height;
            i1 = width;
            searching = 0;
          }
        }
      }
      // Target ratio of video height to width. For example, with no match on a 1080-wide screen it
      // is 810 / 1080 = 0.75.
      double d = (double) this.videoHeight / i1;
      double d1 = 1.7976931348623157E+308D;
      // Pick the preview size close to that ratio whose height is nearest the target width
      for (Camera.Size localSize3 : allPreviewSize)
      {
        double d3 = localSize3.width;
        double d4 = localSize3.height;
        // Skips sizes whose width/height ratio differs from d by more than 0.1 or whose height is
        // no nearer to i1 than the best so far. For example, with d 0.75 a 1920x1080 size (ratio
        // 1.78) is skipped.
        if ((Math.abs(d3 / d4 - d) > 0.1D) || !(Math.abs(localSize3.height - i1) < d1)) {
          continue;
        }
        d1 = Math.abs(localSize3.height - i1);
        localSize = localSize3;
      }
      // If no size passed the ratio test, falls back to the size whose height is nearest i1. For
      // example, with i1 1080 a 1920x1080 size wins with a difference of 0.
      if (localSize == null)
      {
        double d2 = 1.7976931348623157E+308D;
        for (Camera.Size localSize3 : allPreviewSize)
        {
          if (Math.abs(localSize3.height - i1) < d2)
          {
            d2 = Math.abs(localSize3.height - i1);
            localSize = localSize3;
          }
        }
      }
      this.previewSize = localSize;
      localParameters.setPreviewSize(localSize.width, localSize.height);
      // Continuous video focus is set only where the camera lists it, because setParameters
      // rejects unsupported values.
      if (localParameters.getSupportedFocusModes().contains("continuous-video")) {
        localParameters.setFocusMode("continuous-video");
      }
      this.camera.setParameters(localParameters);
      try
      {
        // If attaching the surface throws IOException, the preview simply does not start.
        this.camera.setPreviewTexture(getBinding().textureView.getSurfaceTexture());
        this.camera.startPreview();
      }
      catch (IOException localIOException) {}
    }
  }
  
  /**
   * Does nothing when no recorder exists, so calling it twice or from onPause is harmless.
   */
  public void releaseRecorder()
  {
    if (this.recorder != null)
    {
      this.recorder.reset();
      this.recorder.release();
      this.recorder = null;
      // MediaRecorder used the camera after unlock, so the camera is locked back for this process.
      this.camera.lock();
    }
  }
  
  /**
   * Pauses playback and hides the playback overlay.
   */
  public void OnDimmes(View paramView)
  {
    this.videoController.player.pause();
    getBinding().overlayLayout.setVisibility(View.GONE);
  }
  
  /**
   * Shows the overlay and loads the recorded file into the player. Nothing happens before any
   * recording path is set.
   */
  public void OnShow(View paramView)
  {
    if (StringUtils.isNotEmpty(this.outputPath)) {
      // The seek bar listener is attached only on the first showing. Later calls just reload the
      // video.
      if (this.seekListenerAttached == 0)
      {
        getBinding().overlayLayout.setVisibility(View.VISIBLE);
        this.videoController.loadVideo(this.outputPath);
        this.videoController.loadVideo(this.outputPath);
        getBinding().progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
          public void onProgressChanged(SeekBar paramAnonymousSeekBar, int paramAnonymousInt, boolean paramAnonymousBoolean)
          {
            // Hides the overlay once progress comes within 600 of the seek bar's maximum.
            if (paramAnonymousSeekBar.getMax() - paramAnonymousInt < 600) {
              RecordingVidioActivity.this.getBinding().overlayLayout.setVisibility(View.GONE);
            }
          }
          
          public void onStartTrackingTouch(SeekBar paramAnonymousSeekBar) {}
          
          public void onStopTrackingTouch(SeekBar paramAnonymousSeekBar) {}
        });
        this.seekListenerAttached = 1;
      }
      else
      {
        getBinding().overlayLayout.setVisibility(View.VISIBLE);
        this.videoController.loadVideo(this.outputPath);
      }
    }
  }
  
  
  
  /**
   * Returns the "key" extra received on start, together with the output path and recordedSeconds,
   * and closes the screen.
   */
  public void OnSubmit(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("key", this.extraKey);
    AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(localIntent,"path", this.outputPath), recordedSeconds ,"" , localIntent ,"video_leng");
    setResult(Activity.RESULT_OK, localIntent);
    finish();
  }
  
  /**
   * Starts a recording when readyToRecord is true; otherwise it stops the current one through
   * finishRecording.
   */
  public void Recording(View paramView)
  {
    if (this.readyToRecord)
    {
      // Without an open camera there is nothing to record; the user is offered the settings
      // screen again, as when the camera failed to open.
      if (this.camera == null)
      {
        showConfirmDialog(getString(R.string.photlbumpermissionsareorbiddetousewhethertoopennow), this.messageHandler);
        return;
      }
      int i = 1;
      // Restarts the countdown from the full limit for every new recording.
      this.countdownMillis = this.maxTime;
      getBinding().timeText.setText("" + this.countdownMillis / 1000);
      getBinding().coverImage.setVisibility(View.GONE);
      getBinding().playImage.setVisibility(View.GONE);
      this.countDownTimer.start();
      this.recorder = new MediaRecorder();
      // The camera must be unlocked before MediaRecorder can take it. releaseRecorder locks it
      // again.
      this.camera.unlock();
      this.recorder.setCamera(this.camera);
      // MediaRecorder needs this order: sources, then output format, then encoders and size, then
      // output file, prepare and start.
      this.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
      this.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
      this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      this.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
      this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      this.recorder.setVideoSize(this.previewSize.width, this.previewSize.height);
      this.recorder.setAudioChannels(1);
      // For camera 1 the hint adds 180 degrees. For example, displayOrientation 90 becomes a hint
      // of 270.
      if (this.cameraId == 1) {
        this.recorder.setOrientationHint((this.displayOrientation + 180) % 360);
      } else {
        this.recorder.setOrientationHint(this.displayOrientation);
      }
      // A millisecond timestamp in the file name gives each recording its own file.
      this.outputPath = (this.saveDir + System.currentTimeMillis() + "_video.mp4");
      File localFile = new File(this.outputPath);
      this.recorder.setOutputFile(localFile.getAbsolutePath());
      // If prepare fails, the recorder is released and flag i stops start() from being called.
      try
      {
        this.recorder.prepare();
      }
      catch (IllegalStateException localException)
      {
        releaseRecorder();
        i = 0;
      }
      catch (IOException localException)
      {
        releaseRecorder();
        i = 0;
      }
      catch (NullPointerException localException)
      {
        releaseRecorder();
        i = 0;
      }
      if (i != 0) {
        this.recorder.start();
      } else {
        releaseRecorder();
      }
      // The button and back arrow switch to the recording state whether or not the recorder
      // started.
      getBinding().retryButton.setBackgroundResource(R.drawable.recording_off);
      this.readyToRecord = false;
      findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
    }
    else
    {
    	// Stopping goes through finishRecording, which also decides whether the clip is kept.
    	getBinding().retryButton.setBackgroundResource(R.drawable.recording_on);
      finishRecording();
      this.readyToRecord = true;
      findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    viewModel = new RecordingVidioPresenter(this);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_recording_vidio);
    getBinding().setPlayer(getViewModel());
    setTitle(R.string.recording_vido);
    // The "maxtime" extra must be a decimal string of milliseconds, because Integer.parseInt
    // rejects anything else.
    this.maxTime = (this.countdownMillis = Integer.parseInt(getIntent().getStringExtra("maxtime")));
    this.extraKey = getIntent().getStringExtra("key");
    this.switchButton = (ImageView)findViewById(R.id.title_layout_image_view);
    getBinding().timeText.setText("" + this.countdownMillis / 1000);
    this.videoController = new VideoPlayer(getBinding().surfaceView, getBinding().progressBar);
    // The switch button is shown only when AppUtils2.hasCameraFacing(1) holds.
    if (AppUtils2.hasCameraFacing(1)) {
      this.switchButton.setVisibility(View.VISIBLE);
    }
    this.switchButton.setImageResource(R.drawable.camera_switch_font_pressed);
    this.switchButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // Alternates cameraId between 0 and 1 and releases the open camera before
        // startCameraPreview opens the other one.
        if (AppUtils2.hasCameraFacing(1))
        {
          if (RecordingVidioActivity.this.cameraId == 0) {
            RecordingVidioActivity.this.cameraId = 1;
          } else {
            RecordingVidioActivity.this.cameraId = 0;
          }
          if (RecordingVidioActivity.this.camera != null)
          {
            RecordingVidioActivity.this.camera.release();
            RecordingVidioActivity.this.camera = null;
          }
          RecordingVidioActivity.this.startCameraPreview();
        }
      }
    });
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back closes an open playback overlay first and the screen only if the overlay is not
    // showing. Every key is reported as handled.
    if (paramInt == KeyEvent.KEYCODE_BACK) {
      if (getBinding().overlayLayout.getVisibility() == View.VISIBLE)
      {
        this.videoController.player.pause();
        getBinding().overlayLayout.setVisibility(View.GONE);
      }
      else
      {
        finish();
      }
    }
    return true;
  }
  
  /**
   * The recorder is released before the camera, because releaseRecorder calls lock on the camera.
   */
  public void onPause()
  {
    super.onPause();
    releaseRecorder();
    MobclickAgent.onPageEnd("RecordingVidioActivity");
    MobclickAgent.onPause(this);
    if (this.camera != null)
    {
      this.camera.release();
      this.camera = null;
    }
  }
  
  /**
   * A new surface listener is set on each resume. The preview restarts through startCameraPreview
   * once the surface becomes available.
   */
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("RecordingVidioActivity");
    MobclickAgent.onResume(this);
    getBinding().textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()
    {
      public void onSurfaceTextureAvailable(SurfaceTexture paramAnonymousSurfaceTexture, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        RecordingVidioActivity.this.startCameraPreview();
      }
      
      // Returning false tells TextureView not to release the SurfaceTexture itself when the
      // surface is destroyed.
      public boolean onSurfaceTextureDestroyed(SurfaceTexture paramAnonymousSurfaceTexture)
      {
        return false;
      }
      
      public void onSurfaceTextureSizeChanged(SurfaceTexture paramAnonymousSurfaceTexture, int paramAnonymousInt1, int paramAnonymousInt2) {}
      
      public void onSurfaceTextureUpdated(SurfaceTexture paramAnonymousSurfaceTexture) {}
    });
  }
}
