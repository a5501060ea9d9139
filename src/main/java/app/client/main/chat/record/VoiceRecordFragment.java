/*
 * Press-and-hold voice recorder panel. Touch down flags the record button as pressed and checks
 * permissions; the permission callback then plays a shrink animation, and the end of that
 * animation vibrates, shows the play and delete targets and starts the RecordTimer. While the
 * finger moves, recordRegion and the tip text follow whichever target it is over. Release
 * re-enables input, resets the panel, stores the final region and stops the recorder. The play
 * panel lets the user play, stop, cancel or send audioFile with its duration. The press_tag on
 * recordButton is the shared flag checked by both the callback and the animation end.
 */
package app.client.main.chat.record;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.AudioPlayer;
import app.fennodex.core.RecordTimer;
import app.fennodex.core.UuidUtil;
import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;

public class VoiceRecordFragment extends BaseTalkActivity implements RecordTimer.RecordListener, View.OnClickListener {


    public interface OnSendListener {}

    public View rootView;
    public RelativeLayout recordPanel, playPanel;
    public ImageView recordButton, playButton, deleteButton, startButton, stopButton;
    public Button sendButton, cancelButton;
    public TextView tipText;
    public ScaleAnimation scaleAnimation;

    /**
     * showPlayback divides this by 1000 to print whole seconds, so it is kept in milliseconds.
     */
    public Long duration;
    public File audioFile;
    public RecordTimer recorder;

    /**
     * Only checked for null before being cast to ChatActivity in onClick, so whatever is assigned
     * must be a ChatActivity.
     */
    public OnSendListener sendListener;

    // 0: none, 1: over the play button, 2: over the delete button
    public int recordRegion;



    /**
     * Below API 23 there are no runtime permissions, so the callback runs at once. Otherwise the
     * callback runs only if all three permissions are granted. If any are missing, it is parked on
     * the activity as pendingCallback before the request is sent.
     */
    public final void startRecording() {

        BaseActivity activity = (BaseActivity) getActivity();
        RequestParams callback = new RecordPermissionCallback(this);
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.reset();
        } else {
            // only ask for the permissions not granted yet
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }

            if (missing.size() == 0) {
                callback.reset();
            } else {
                activity.pendingCallback = callback;
                // Passing a zero-length array lets toArray allocate one of the right size.
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 4098);
            }
        }
    }

    /**
     * Clears audioFile and duration, so anything that needs them, such as sending, must run before
     * this.
     */
    public void resetRecordPanel() {
        playPanel.setVisibility(View.GONE);
        recordPanel.setVisibility(View.VISIBLE);
        recordRegion = 0;

        audioFile = null;
        duration = null;
        scaleAnimation.cancel();

        tipText.setVisibility(View.VISIBLE);
        tipText.setText(R.string.press_speak);

        playButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        playButton.setSelected(false);
        deleteButton.setSelected(false);
    }

    /**
     * x and y are touch coordinates relative to recordButton. Anything more than 50 px to its left
     * counts at once. Otherwise the point is moved into the parent's frame and measured from the
     * play button's centre, and its squared distance is compared with height * (width / 2) / 2 in
     * integer arithmetic. For a 100x100 button the limit is 100*50/2 = 2500, a radius of 50, so an
     * offset of (30, 30) gives 1800 and is inside.
     */
    public final boolean isInDeleteRegion(float x, float y) {

        Log.e("________isDeleteRegion________", x + "________________________" + y);
        if (x < -50) {
            return true;
        }

        x = recordButton.getLeft() + x - playButton.getLeft() - playButton.getWidth() / 2;
        y = recordButton.getTop() + y - playButton.getTop() - playButton.getHeight() / 2;

        int d = playButton.getWidth() / 2;

        return y * y + x * x < playButton.getHeight() * d / 2;
    }

    /**
     * Mirrors isInDeleteRegion against deleteButton, with a shortcut for any point more than 350
     * px to the right.
     */
    public final boolean isInCancelRegion(float x, float y) {

        if (x > 350) {
            return true;
        }

        x = recordButton.getLeft() + x - deleteButton.getLeft() - deleteButton.getWidth() / 2;
        y = recordButton.getTop() + y - deleteButton.getTop() - deleteButton.getHeight() / 2;

        int d = deleteButton.getWidth() / 2;

        return y * y + x * x < deleteButton.getHeight() * d / 2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The output file gets a random UUID name in the media audio directory, and that name is
        // chosen once each time the activity is created.
        recorder = new RecordTimer(1000, 120000, 200,
                new File(StoragePaths.mediaAudioDir(), UuidUtil.randomUuid() + ".mp3"), this);

        scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The finger may have lifted during the 250 ms shrink, so the press tag is checked
                // again and nothing starts if it is cleared.
                Boolean pressed = (Boolean) recordButton.getTag(R.id.press_tag);

                if (pressed == null || !pressed) {
                    return;
                }

                Vibrator vibrator = (Vibrator) Application.instance2.getSystemService(Context.VIBRATOR_SERVICE);

                // Waits 0 ms and then vibrates for 50 ms; a repeat index of -1 plays the pattern
                // once.
                long[] pattern = {0, 50};
                vibrator.vibrate(pattern, -1);

                playButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);

                recorder.startRecording();
                // Clears any region left over from an earlier gesture before the new recording is
                // tracked.
                recordRegion = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true for every event keeps this view receiving the MOVE and UP events
                // of the gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        VoiceRecordFragment.onRecordRelease(VoiceRecordFragment.this, event.getX(), event.getY());
                        recordButton.setTag(R.id.press_tag, false);

                        break;

                    case MotionEvent.ACTION_MOVE:
                        updateRecordRegion(VoiceRecordFragment.this, event.getX(), event.getY());
                        break;

                    case MotionEvent.ACTION_DOWN:
                        recordButton.setTag(R.id.press_tag, true);
                        // This only checks permissions; actual recording begins at the end of the
                        // animation.
                        startRecording();

                        break;
                }

                return true;
            }
        });

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
    }

    /**
     * Re-enables the input that RecordPermissionCallback disabled. resetRecordPanel sets the
     * region to 0, and the region is then recomputed from the release point, so it is already set
     * when stopRecording is called.
     */
    public static void onRecordRelease(VoiceRecordFragment record, float x, float y) {
        ((ChatActivity) record.getActivity()).setInputEnabled(true);

        record.resetRecordPanel();
        if (record.isInDeleteRegion(x, y)) {
            record.recordRegion = 1;
        } else if (record.isInCancelRegion(x, y)) {
            record.recordRegion = 2;
        } else {
            record.recordRegion = 0;
        }

        record.recorder.stopRecording();
    }

    /**
     * The delete-region test wins when both tests match. The tip text is changed only in the two
     * matching branches; the plain branch only clears the selections and the region.
     */
    public static void updateRecordRegion(VoiceRecordFragment record, float x, float y) {

        if (record.isInDeleteRegion(x, y)) {
            record.playButton.setSelected(true);
            record.recordRegion = 1;

            record.tipText.setText(R.string.release_try);
        } else if (record.isInCancelRegion(x, y)) {
            record.deleteButton.setSelected(true);
            record.recordRegion = 2;

            record.tipText.setText(R.string.release_cancel);
        } else {
            record.playButton.setSelected(false);
            record.deleteButton.setSelected(false);
            record.recordRegion = 0;
        }
    }

    /**
     * Binds every view field. The Fragment lifecycle runs this before onActivityCreated, which
     * attaches listeners to these fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record, container, false);
        tipText = (TextView) rootView.findViewById(R.id.tip);

        recordPanel = (RelativeLayout) rootView.findViewById(R.id.recordPanel);
        recordButton = (ImageView) recordPanel.findViewById(R.id.record);
        playButton = (ImageView) recordPanel.findViewById(R.id.play);
        deleteButton = (ImageView) recordPanel.findViewById(R.id.delete);

        playPanel = (RelativeLayout) rootView.findViewById(R.id.playPanel);
        // The start button's id comes from me.everything.R, and onClick compares against that same
        // id.
        startButton = (ImageView) playPanel.findViewById(me.everything.R.id.start);
        stopButton = (ImageView) playPanel.findViewById(R.id.stop);

        cancelButton = (Button) playPanel.findViewById(R.id.cancel);
        sendButton = (Button) playPanel.findViewById(R.id.send);

        return rootView;
    }


    /**
     * Returns unless the file exists and duration is at least 1000 ms. For example, 1800 ms shows
     * 1" and switches panels, while 900 ms gives 0 and leaves the record panel in place.
     */
    public void showPlayback() {

        if (audioFile == null || !audioFile.exists() || duration / 1000 <= 0) {
            return;
        }

        recordPanel.setVisibility(View.GONE);
        playPanel.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(duration / 1000 + "\"");
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {

            playLocalAudio(null, null);
            resetRecordPanel();
        } else if (v.getId() == R.id.send) {

            playLocalAudio(null, null);

            // audioFile and duration are handed over before resetRecordPanel clears them, so this
            // order must stay.
            if (sendListener != null && audioFile != null && audioFile.exists()) {
                ((ChatActivity)sendListener).sendVoice(audioFile, duration);
            }

            resetRecordPanel();

        } else if (v.getId() == me.everything.R.id.start) {

            // Relies on audioFile being set, as it is once showPlayback has switched to this
            // panel. The listener shows stop while the audio plays and restores start when
            // playback finishes.
            playLocalAudio(audioFile.getAbsolutePath(), new AudioPlayer.PlaybackListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer, String playlist) {
                    startButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished(String playlist) {
                    stopButton.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                }
            });

        } else if (v.getId() == R.id.stop) {

            stopButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            playLocalAudio(null, null);
        }
    }
}
