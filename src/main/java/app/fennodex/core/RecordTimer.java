/*
 * Records audio into a file for as long as a countdown runs, tracking the elapsed time on each
 * tick. Recording ends through stopRecording, either when called directly or when the countdown
 * finishes. A recording whose elapsed time is at or below maxMillis is deleted with a "too short"
 * toast. A longer one goes to the listener's fragment, which keeps it for playback or sends it to
 * the chat. All user-facing work is posted to the main thread, and the listener is always cast to
 * VoiceRecordFragment.
 */
package app.fennodex.core;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.client.main.chat.record.VoiceRecordFragment;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;

import java.io.File;
import java.io.IOException;

public class RecordTimer extends CountDownTimer {

    /**
     * Has no methods, yet every callback casts the listener to VoiceRecordFragment, so a listener
     * of any other class fails with ClassCastException.
     */
    public interface RecordListener {
    }

    public static class RecordTooShortException extends RuntimeException {
    }

    public File file;
    public AudioRecorder recorder;
    public long maxMillis; // 最短录制时间
    public long totalMillis; // 总的时间
    public long elapsedMillis; // 已经过去的时间
    public RecordListener listener;
    public Handler handler;

    /**
     * The handler is bound to the main looper, so the toasts and view updates posted later run on
     * the UI thread. The recorder writes to the same file that stopRecording later deletes or
     * hands on.
     */
    public RecordTimer(long max, long total, long interval, File file, RecordListener callback) {
        super(total, interval);
        maxMillis = max;
        totalMillis = total;
        elapsedMillis = 0;
        this.file = file;
        recorder = new AudioRecorder(file);
        listener = callback;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Does nothing while the recorder is already recording. The recorder starts before the
     * countdown, so a start that throws IOException never starts the timer and leaves
     * elapsedMillis at 0.
     */
    public final void startRecording() {
        if (!recorder.recording) {
            try {
                elapsedMillis = 0;
                recorder.startRecording();
                start();
            } catch (final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            VoiceRecordFragment fragment = (VoiceRecordFragment) listener;
                            // the start failure is reported to the user
                            Toast.makeText(fragment.getContext(), R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Clearing the recording flag first makes repeated calls do nothing. Cancelling stops further
     * ticks, so elapsedMillis keeps the value from the last tick.
     */
    public final void stopRecording() {
        if (recorder.recording) {
            recorder.recording = false;
            cancel();
            // elapsedMillis changes only in onTick, so a stop before the first tick counts as 0
            // and is always too short. The limit is inclusive: with maxMillis 1000, an elapsed
            // time of exactly 1000 is still deleted.
            if (elapsedMillis <= maxMillis) {
                file.delete();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            new RecordTooShortException();
                            Toast.makeText(((VoiceRecordFragment) listener).getContext(), R.string.recrod_time_short,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The file and the elapsed time are read when the runnable runs on the
                            // main thread, not when stopRecording was called.
                            File recordedFile = file;
                            long duration = elapsedMillis;
                            VoiceRecordFragment fragment = (VoiceRecordFragment) listener;
                            fragment.playButton.setVisibility(View.GONE);
                            fragment.deleteButton.setVisibility(View.GONE);
                            fragment.playButton.setSelected(false);
                            fragment.deleteButton.setSelected(false);
                            try {
                                fragment.tipText.setText(fragment.getString(R.string.press_speak));
                                // When recordRegion is 1, the file and duration are kept on the
                                // fragment for playback. Any other non-zero value drops the
                                // result. Only 0 goes on to send.
                                if (fragment.recordRegion != 0) {
                                    if (fragment.recordRegion == 1) {
                                        fragment.audioFile = recordedFile;
                                        fragment.duration = duration;
                                        fragment.showPlayback();
                                    }
                                    return;
                                }
                                // sendListener must be a ChatActivity, and nothing is sent if
                                // the file is gone.
                                if (fragment.sendListener == null || recordedFile == null || !recordedFile.exists()) {
                                    return;
                                }
                                Log.e("___file_____", recordedFile.length() + "_______________"
                                        + recordedFile.getAbsolutePath());
                                ((ChatActivity) fragment.sendListener).sendVoice(recordedFile, duration);
                            } catch (IllegalStateException ignored) {
                                // ignored
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // For example, a 60000 ms total with 57000 ms remaining gives 3000 ms elapsed. The UI
        // changes only after maxMillis is passed, and then only in region 0, where it shows whole
        // seconds as 3".
        elapsedMillis = totalMillis - millisUntilFinished;
        if (elapsedMillis > maxMillis) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        long elapsed = elapsedMillis;
                        int volume = recorder.volume;
                        if (volume >= 2000) {
                            volume = 2000;
                        }
                        VoiceRecordFragment fragment = (VoiceRecordFragment) listener;
                        if (fragment.recordRegion == 0) {
                            fragment.tipText.setText(String.valueOf(elapsed / 1000L) + "\"");
                        }
                        int level = volume / 20;
                    }
                }
            });
        }
    }

    @Override
    public final void onFinish() {
        // Reaching the end of the countdown ends the recording through the same path as a manual
        // stop, including the short-recording check.
        stopRecording();
    }

}
