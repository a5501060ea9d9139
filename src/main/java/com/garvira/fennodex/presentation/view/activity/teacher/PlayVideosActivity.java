/*
 * Plays a local video passed in the "url" extra and lets the title-bar save button either hand
 * that path back to the caller or, for the "MyTeacherContextActivity" tag, start a submission.
 * onCreate reads the "tag" extra to pick the mode, and it builds progressDialog4, which
 * uploadVideo later needs, only in submit mode. uploadVideo publishes a timestamped copy of the
 * file through VideoPublisher and shows a progress dialog alongside a PlayProgressThread. The
 * publish listener writes percentages into uploadProgress and, once a result arrives, dismisses
 * the dialog and interrupts the thread. onPause and onDestroy pause playback, and onDestroy also
 * interrupts the progress thread if one was started.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.video.VideoPublishListener;
import app.fennodex.core.video.VideoPublishRequest;
import app.fennodex.core.video.VideoPublishResult;
import app.fennodex.core.video.VideoPublisher;
import app.teacher.profile.PlayProgressHandler;
import app.teacher.profile.PlayProgressThread;
import app.teacher.profile.PlayVideoExitListener;
import app.teacher.profile.PlayVideoSignTask;

import java.io.File;

public class PlayVideosActivity extends BaseActivity {
    public VideoView videoView;
    /**
     * Path both played and uploaded; on the non-submit path it is returned to the caller
     * unchanged.
     */
    public String videoUrl ="";
    public AlertDialog progressDialog4;
    /**
     * Upload percentage from 0 to 100, written by onProgress; it stays -1 until the first progress
     * callback.
     */
    public int uploadProgress=-1;
    public String tag = "";
    /**
     * Assigned only when uploadVideo shows the progress dialog and null before that, which is why
     * onDestroy checks it before interrupting.
     */
    public PlayProgressThread progressThread;
    /**
     * Uploads a timestamped copy of the video rather than the file itself. The copy is deleted
     * once a result arrives, whatever its code. progressDialog4 is only built in onCreate for the
     * "MyTeacherContextActivity" tag, so this must only be reached on that path.
     */
    public void uploadVideo(final String videoTitle) {
        final VideoPublishRequest request = new VideoPublishRequest();
        request.title = videoTitle;
        final String url = videoUrl;
        final File file = new File(url);
        // When the source file is missing, the method returns without showing a dialog, building a
        // request or giving any message.
        if (file.exists()) {
            long c = System.currentTimeMillis();
            String path = file.getParent();
            // The copy sits beside the original and is named by the current millisecond time, so a
            // file in /x/videos becomes /x/videos/<millis>.mp4 and repeated uploads get distinct
            // names.
            final String copyPath = path + "/" + c + ".mp4";
            StringUtils.copyFile(url,copyPath);

            File copyFile = new File(copyPath);
            AppLog.logError("_____________",copyPath);

            // If copying failed, nothing is published and no feedback is shown.
            if (copyFile.exists()) {
                request.filePath = copyPath;
                videoView.pause();

                // 启动线程来检测上传进度
                if (!progressDialog4.isShowing()) {
                    progressDialog4.setCanceledOnTouchOutside(false);
                    progressDialog4.show();
                    Window window4 = progressDialog4.getWindow();
                    // The layout is set after show() because AlertDialog installs its own content
                    // when first shown, which would replace a layout set earlier.
                    window4.setContentView(R.layout.alertdialog_progress_activity);
                    CompletedView mTaskView = window4.findViewById(R.id.tasks_view);
                    PlayProgressHandler progressHandler=new PlayProgressHandler(PlayVideosActivity.this,window4,mTaskView);
                    progressThread=new PlayProgressThread(PlayVideosActivity.this,progressHandler);
                    progressThread.start();
                }

                VideoPublisher publisher = new VideoPublisher(PlayVideosActivity.this,"sample_test");
                publisher.listener = new VideoPublishListener() {
                    @Override
                    public void onPublishResult(VideoPublishResult result) {
                        AppLog.logError("__________________",result.code+"_______________"+result.message);
                        // Any code removes the copy and closes the progress dialog. Code 0 then
                        // shows the success dialog; any other code shows the result message.
                        File fmp2 = new File(copyPath);
                        if (fmp2.exists()) {
                            fmp2.delete();
                        }
                        progressDialog4.dismiss();
                        progressThread.interrupt();
                        if (result.code == 0) {
                                String resultText=getString(R.string.submitsuccess)+"\n\n"+getString(R.string.Submitsdreviewsss);
                                AlertDialog resultDialog = new AlertDialog.Builder(PlayVideosActivity.this, R.style.newdialgsss).create();
                                resultDialog.setCanceledOnTouchOutside(false);
                                resultDialog.show();
                                Window resultWindow = resultDialog.getWindow();
                                resultWindow.setContentView(R.layout.alertdialog_activity);
                                ((TextView) resultWindow.findViewById(R.id.alerdialg_text)).setText(resultText);
                                resultWindow.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                                ((TextView) resultWindow.findViewById(R.id.queren)).setText(R.string.Knowthe);
                                resultWindow.findViewById(R.id.queren).setOnClickListener(new PlayVideoExitListener(PlayVideosActivity.this, resultDialog));
                        } else {
                                Toast.makeText(PlayVideosActivity.this, result.message, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onProgress(long progress, long max) {
                        // Example: 3,000,000 of 12,000,000 gives 300,000,000 / 12,000,000 = 25;
                        // multiplying before dividing keeps the long arithmetic from truncating to
                        // 0, and max must be non-zero.
                        uploadProgress = (int) (progress * 100 / max);
                    }
                };
                publisher.publish(request);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_videos);
            setTitle(R.string.Preview);

            videoUrl = getIntent().getStringExtra("url");

        tag = getIntent().getStringExtra("tag");
        if (StringUtils.isNotEmpty(tag)){
            if (tag.equals("MyTeacherContextActivity")){
                TextView title_layout_save = findViewById(R.id.title_layout_save);
                title_layout_save.setText(R.string.submit);
                // Submit mode relabels the save button and pre-builds the bare dialog that
                // uploadVideo later fills with its progress layout.
                progressDialog4 = new AlertDialog.Builder(PlayVideosActivity.this,R.style.newdialgsss).create();
            }
        }

            // The save button is visible in every mode, and its click handler checks tag again to
            // pick the action.
            findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
            findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(tag)){
                        if (tag.equals("MyTeacherContextActivity")){
                            // In submit mode the click starts a PlayVideoSignTask instead of
                            // uploading here.
                            PlayVideoSignTask playVideoSignTask=new PlayVideoSignTask(PlayVideosActivity.this);
                            playVideoSignTask.start();
                        }else {
                            Intent istext=new Intent();
                            istext.putExtra("url",videoUrl);
                            // Any other tag, or no tag at all, returns result code 32 with the
                            // same "url" extra and closes the preview.
                            setResult(32,istext);
                            finish();
                        }
                    }else {
                        Intent istext=new Intent();
                        istext.putExtra("url",videoUrl);
                        setResult(32,istext);
                        finish();
                    }
                }
            });



        videoView = (VideoView) findViewById(R.id.video_view);
        AppLog.logError("____ifStringNULL_____________", videoUrl);
        // Playback starts only for a non-empty path; otherwise the view stays idle.
        if (StringUtils.isNotEmpty(videoUrl)) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(videoUrl);
            videoView.start();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.pause();
        // Interrupting here lets a running progress thread stop when the activity is destroyed in
        // the middle of an upload.
        if (progressThread != null) {
            progressThread.interrupt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }
}
