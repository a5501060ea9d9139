/*
 * Holds the state for publishing a recorded video from SendDynamicActivity and for the playback
 * seek bar. uploadVideo copies the first media item's file and hands the copy to a VideoPublisher.
 * The publisher's listener writes uploadProgress, which ProgressPoller and ProgressHandler read to
 * draw progress, and the publish result opens showResultDialog. A VoicePlayer and a countdown
 * timer, started and stopped by RecordingCallback, keep the seek bar in step with playback.
 */
package app.contact.presenters;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

import app.databinding.GridEditBinding;
import app.helper.AppHelper;
import app.chat.base.MessageTask;
import app.media.files.StringUtils;
import app.media.voice.VoicePlayer;
import app.fennodex.core.AppLog;
import app.fennodex.core.video.VideoPublishListener;
import app.fennodex.core.video.VideoPublishRequest;
import app.fennodex.core.video.VideoPublishResult;
import app.fennodex.core.video.VideoPublisher;

import java.io.File;

import org.json.JSONException;

public class VideoUploadPresenter extends MessageTask {

    /**
     * Stays 0 until VideoLengthLoader stores the server limit.
     */
    public int maxLength = 0;
    /**
     * -1 means no progress yet; ProgressPoller sends message 6 while this is 0 or less and 56 once
     * it is positive.
     */
    public int uploadProgress = -1;
    public boolean recordingStopped;
    public AlertDialog dialog;
    /**
     * Runs for 60 s, ticking every 80 ms; each tick resyncs the seek bar's range and position with
     * the player and reattaches its listener.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(60000, 80) {
        @Override
        public void onTick(long l) {
            ((GridEditBinding) activity.getBinding()).progressBar.setVisibility(View.VISIBLE);
            ((GridEditBinding) activity.getBinding()).progressBar.setMax(recorder.getDuration());
            ((GridEditBinding) activity.getBinding()).progressBar.setProgress(recorder.getPosition());
            ((GridEditBinding) activity.getBinding()).progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Seeks only when the change came from the user, so the tick's own setProgress
                    // calls do not move playback.
                    if (b) {
                        MediaPlayer mediaPlayer = recorder.mediaPlayer;
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.seekTo(i);
                            } catch (IllegalStateException e) {
                                // IllegalStateException直接catch到并不处理
                            }

                        }

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        @Override
        public void onFinish() {

        }
    };
    public SendDynamicActivity activity;
    public VoicePlayer recorder = new VoicePlayer();

    public VideoUploadPresenter(SendDynamicActivity activity) {
        super(activity);
        this.activity = activity;
        // Built here but not shown here; showResultDialog dismisses it when the user confirms.
        dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
    }

    /**
     * Builds a one-button notice: warnStr goes to AppHelper together with the quxiaos id and
     * View.GONE, and the queren button is relabelled. A click dismisses both this notice and the
     * presenter's dialog. The activity's onPublishSuccess runs only when type is true.
     */
    public void showResultDialog( String warnStr, boolean type) {
        AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(activity), false);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView inconst = window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(inconst, warnStr, window, R.id.quxiaos, View.GONE);
        TextView quxiao = window.findViewById(R.id.queren);
        quxiao.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                dialog.dismiss();
                if (type) {
                    activity.onPublishSuccess();
                }
            }
        });
    }

    public void uploadVideo(String videoPath) {
        VideoPublishRequest request = new VideoPublishRequest();
        // The videoPath argument travels as the request's sign; the uploaded file is taken from
        // mediaList instead.
        request.sign = videoPath;
        AppLog.logError("_____getVideosigngetVideosign__________", videoPath);
        String json = null;
        try {
            json = SendDynamicActivity.mediaList.get(0).getString("video_src").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        File files = new File(json);
        if (files.exists()) {
            long times = System.currentTimeMillis();
            // The copy sits beside the source and is named by the current time in milliseconds,
            // for example /v/clip.mp4 gets a sibling /v/<millis>.mp4.
            String outputPath = files.getParent() + "/" + times + ".mp4";
            StringUtils.copyFile(json, outputPath);
            File outputFile = new File(outputPath);
            AppLog.logError("___________11__", outputPath);
            if (outputFile.exists()) {
                request.filePath = outputPath;
                VideoPublisher publisher = new VideoPublisher(activity, "independence_android");
                publisher.listener = new VideoPublishListener() {
                    @Override
                    public void onPublishResult(VideoPublishResult result) {
                        // 投稿响应：code == 0 表示成功，其他值表示失败
                        AppLog.logError("__________________", result.code + "_______________" + result.message);
                        // Only code 0 deletes the temporary copy; on any other code the copy stays
                        // on disk and the save control is enabled again.
                        if (result.code == 0) {
                            File temp = new File(outputPath);
                            if (temp.exists()) {
                                temp.delete();
                            }
                            String success = activity.getString(R.string.submitsuccess) + "\n\n" + activity.getString(R.string.Takeatranscodedtour);
                            showResultDialog(success, true);
                        } else {
                            activity.findViewById(R.id.title_layout_save).setEnabled(true);
                            showResultDialog(result.message, false);
                        }
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        // Multiplies in long before dividing, so current 512 of total 2048 gives
                        // 51200 / 2048 = 25 without int overflow on large sizes.
                        uploadProgress = (int) (current * 100 / total);
                        String progress = uploadProgress + "____________________________";
                        AppLog.logError("___视频上传进度______________", progress);
                    }
                };
                // The returned code is only logged; results arrive through the listener.
                int publishCode = publisher.publish(request);
                AppLog.logError("__________publishCode______________", publishCode + "__________________");
            } else {
                // If the copy or the source file is missing, the save control is re-enabled and
                // nothing is published.
                activity.findViewById(R.id.title_layout_save).setEnabled(true);
            }
        } else {
            activity.findViewById(R.id.title_layout_save).setEnabled(true);
        }
    }

}
