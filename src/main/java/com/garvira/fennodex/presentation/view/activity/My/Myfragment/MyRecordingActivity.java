/*
 * Records voice in up to 120 seconds in total, as a series of segments that each go to their own
 * file in the app's audio directory. Tapping the record button runs a storage-then-microphone
 * permission chain and then startRecording. The next tap, or the countdown reaching its last
 * second, runs resumeRecordingUi, which books the segment's length. The first segment plays in the
 * left panel and the newest in the right, where it can be undone with undoLastSegment. OnSubmit
 * joins all segments into one file, and OnDelete or leaving without saving removes them. Besides
 * the fields, the texts of rightTimeText, totalTimeText and recordingText carry state: several
 * methods parse seconds back out of them.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AudioRecorder;
import app.fennodex.core.NoticeDialog;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import app.databinding.RecordingPlayerBinding;
import app.my.task.MyRecordingPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.MyRecordingBackClickListener;
import app.account.action.RecordingSaveClickListener;

public class MyRecordingActivity extends BaseActivity<MyRecordingPresenter, RecordingPlayerBinding> implements android.view.View.OnClickListener {

    /**
     * Set by startRecording to the audio storage directory; OnSubmit writes the merged file into
     * the same directory.
     */
    public java.lang.String recordDir = "";

    /**
     * Path of the segment being recorded; resumeRecordingUi appends it to both segment lists, and
     * undoLastSegment resets it to the first entry of segmentFiles.
     */
    public java.lang.String currentFilePath = "";

    /**
     * Replaced with a fresh millisecond timestamp for every segment and every merged file, so each
     * new file gets its own name.
     */
    public java.lang.String fileName = ((java.lang.System.currentTimeMillis()) + "_video.mp3");

    public VoicePlayer player;

    /**
     * True while no segment is being recorded; each record tap flips it and chooses between
     * startRecording and resumeRecordingUi.
     */
    public boolean isIdle = true;

    /**
     * Length in seconds of the segment booked last; startRecording refuses to start once it
     * reaches maxSeconds, and onKeyDown treats 1 or more as unsaved work.
     */
    public int lastSegmentSeconds = 0;

    /**
     * Must stay declared above the two timers: Java runs field initializers in textual order, so
     * the timers read 120 here and would read 0 if this moved below them.
     */
    public int maxSeconds = 120;

    /**
     * Seconds booked across the current segments; added to in resumeRecordingUi, reduced on undo
     * and recomputed after a merge.
     */
    public int totalRecordedSeconds = 0;

    /**
     * Chooses which panel (left for the first segment, right for the newest) togglePlayback and
     * progressTimer update.
     */
    public boolean isLeftSide = true;

    public AudioRecorder recorder;

    /**
     * Current segment paths in recording order; the first feeds the left player and the last the
     * right player, and OnSubmit collapses them into one merged path.
     */
    public java.util.ArrayList<java.lang.String> segmentFiles = new java.util.ArrayList<java.lang.String>();

    /**
     * Every segment path ever recorded here, kept even after undo or merge, so that quitting or
     * deleting can remove all of them.
     */
    public java.util.ArrayList<java.lang.String> allSegmentFiles = new java.util.ArrayList<java.lang.String>();

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity;
     * countdownTimer ticks and the dialog opened in onKeyDown post to it.
     */
    public android.os.Handler handler = new android.os.Handler() {
        @java.lang.Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // the countdown reached its last second
                case 56 :
                    // The text is set to "0" before resumeRecordingUi because that method reads
                    // the remaining seconds back from this view: with 30 seconds already booked,
                    // the segment counts as 120 - 0 - 30 = 90 seconds and the total reaches 120.
                    getBinding().rightTimeText.setText("0");
                    isIdle = true;
                    getBinding().leftTimeText.setVisibility(View.GONE);
                    getBinding().recordImage.setVisibility(View.GONE);
                    resumeRecordingUi();
                    break;
                // quitting without saving: remove every recorded segment
                case 99999 :
                    if ((segmentFiles) != null && ((segmentFiles.size()) > 0)) {
                        for (int i = 0; i < (segmentFiles.size()); i++) {
                            java.io.File file = new java.io.File(segmentFiles.get(i));
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    if ((allSegmentFiles) != null && ((allSegmentFiles.size()) > 0)) {
                        for (int i = 0; i < (allSegmentFiles.size()); i++) {
                            java.io.File file = new java.io.File(allSegmentFiles.get(i));
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    // The activity closes only after both lists have been walked, so no segment
                    // file is left behind by this path.
                    MyRecordingActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Updates a playback seek bar every 10 ms for at most maxSeconds; togglePlayback starts it
     * when playback starts and cancels it when playback stops.
     */
    public android.os.CountDownTimer progressTimer = new android.os.CountDownTimer((maxSeconds) * 1000L, 10L) {
        public android.widget.SeekBar seekBar;

        @java.lang.Override
        public void onTick(long millisUntilFinished) {
            // The bar is picked again on every tick, so one timer serves whichever panel
            // isLeftSide names at that moment.
            if (isLeftSide) {
                seekBar = getBinding().leftSeekBar;
            }else {
                seekBar = getBinding().rightSeekBar;
            }
            // Max and progress both come from the player, so the thumb sits at position divided by
            // duration.
            seekBar.setMax(player.getDuration());
            seekBar.setProgress(player.getPosition());
            // Only drags by the user (fromUser) seek the player, so the timer's own setProgress
            // calls never feed back into seekTo.
            seekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @java.lang.Override
                public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        try {
                            if ((player.mediaPlayer) != null) {
                                // A seek in a player state that rejects it throws
                                // IllegalStateException, which is dropped so a drag cannot crash
                                // the screen.
                                player.mediaPlayer.seekTo(progress);
                            }
                        } catch (java.lang.IllegalStateException e) {
                        }
                    }
                }

                @java.lang.Override
                public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                }

                @java.lang.Override
                public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                }
            });
        }

        @java.lang.Override
        public void onFinish() {
            // Also called directly from togglePlayback's stop callback, which returns the last bar
            // used to 0.
            seekBar.setProgress(0);
        }
    };

    /**
     * Shows remaining seconds in rightTimeText every 10 ms while a segment records;
     * resumeRecordingUi cancels it.
     */
    public android.os.CountDownTimer countdownTimer = new android.os.CountDownTimer((maxSeconds) * 1000L, 10L) {
        @java.lang.Override
        public void onTick(long millisUntilFinished) {
            // Integer division: 119999 ms left shows as 119, so the text drops one second at a
            // time.
            long time = millisUntilFinished / 1000;
            if (((segmentFiles.size()) > 0)) {
                // After earlier segments the display subtracts what is booked: with 40 seconds
                // booked and 75 seconds left on this timer, it shows 35.
                getBinding().rightTimeText.setText(("" + (time - (totalRecordedSeconds))));
            }else {
                getBinding().rightTimeText.setText(("" + time));
            }
            java.lang.String videoTime = getBinding().rightTimeText.getText().toString();
            if (StringUtils.isNotEmpty(videoTime)) {
                if (videoTime.equals("1")) {
                    // 0x38 equals 56, the handler case that ends the segment when the display
                    // reaches "1"; ticks keep arriving every 10 ms during that second until the
                    // timer is cancelled.
                    handler.sendEmptyMessage(0x38);
                }
            }
        }

        // Intentionally empty: the handler stops the segment at "1", before the timer itself runs
        // out.
        @Override
        public void onFinish() {
        }
    };

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new MyRecordingPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_recording);
        // The presenter must exist before it is handed to the binding, and the binding before any
        // getBinding call.
        getBinding().setRecording(getViewModel());
        java.lang.String fileName = ((java.lang.System.currentTimeMillis()) + "_video.mp3");
        player = new VoicePlayer();
        // recordDir is not set yet; startRecording rebuilds currentFilePath and recorder with the
        // audio directory before recorder.start(), so nothing is recorded to these first values.
        currentFilePath = (AppHelper.appendThreeStringsReturn(new java.lang.StringBuilder(), recordDir, "/", fileName));
        recorder = new AudioRecorder(new java.io.File(recordDir, fileName));
        setTitle(R.string.Myrecording);
        findViewById(R.id.title_layout_save).setOnClickListener(new RecordingSaveClickListener(this));
        findViewById(R.id.title_btn_backs).setOnClickListener(new MyRecordingBackClickListener(this));
    }

    @java.lang.Override
    public void onClick(android.view.View v) {
        // Only the back title button is handled here; the save button's click is handled
        // elsewhere.
        if ((v.getId()) == (R.id.title_btn_backs)) {
            finish();
        }
    }

    /**
     * Record button handler: storage permission is checked first (request 1123), then microphone
     * (request 100); onRequestPermissionsResult continues the same chain when a request is
     * granted.
     */
    public void Onstartrecording(android.view.View view) {
        if (hasStoragePermission()) {
            if (hasRecordAudioPermission()) {
                if (isIdle) {
                    isIdle = false;
                    startRecording();
                }else {
                    resumeRecordingUi();
                    isIdle = true;
                }
            }else {
                ActivityCompat.requestPermissions(this, new java.lang.String[]{ android.Manifest.permission.RECORD_AUDIO }, 100);
            }
        }else {
            ActivityCompat.requestPermissions(this, new java.lang.String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1123);
        }
    }

    public void startRecording() {
        // Compares only the last segment's length with the limit, so starting is refused once a
        // single segment used all 120 seconds.
        if (((maxSeconds) - (lastSegmentSeconds)) > 0) {
            // Playback is stopped so the recorder and player never run together; it is checked
            // again inside the try.
            if ((player.prepared) == true) {
                player.stop();
            }
            fileName = (java.lang.System.currentTimeMillis()) + "_video.mp3";
            recordDir = (StoragePaths.audioDir().getAbsolutePath());
            currentFilePath = recordDir + ("/" + (fileName));
            // Each segment gets a new recorder bound to its own timestamped file.
            recorder = new AudioRecorder(new java.io.File(recordDir, fileName));
            try {
                if ((player.prepared) == true) {
                    player.stop();
                }
                recorder.start();
                getBinding().leftTimeText.setText(R.string.clickonthepause);
                getBinding().recordImage.setBackgroundResource(R.drawable.recording_off);
                // Back, save, the left panel and the right panel are hidden while recording, so a
                // segment cannot be saved, played or undone half-written.
                findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
                findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                getBinding().leftLayout.setVisibility(View.INVISIBLE);
                getBinding().rightLayout.setVisibility(View.GONE);
                countdownTimer.start();
            } catch (java.io.IOException e) {
                // If the recorder fails to start, the screen returns to idle so the next tap tries
                // startRecording again.
                isIdle = true;
                e.printStackTrace();
            }
        }else {
            isIdle = true;
            // Shown when the limit check above fails; isIdle is reset so the button does not stay
            // in the recording state.
            AppUtils2.showLongToastText(getString(R.string.Therecordingcanmorethantwominutes));
        }
    }

    /**
     * Books the segment that just ended and switches the screen back to review mode; called from
     * the record toggle and from handler case 56.
     */
    public void resumeRecordingUi() {
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().recordImage.setBackgroundResource(R.drawable.recording_on);
        getBinding().leftTimeText.setText(R.string.Clickthecontinuerecording);
        // Cancelling first freezes rightTimeText at the second where recording stopped, which the
        // lines below parse.
        countdownTimer.cancel();
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        getBinding().leftLayout.setVisibility(View.VISIBLE);
        int mcurrents = (AppHelper.parseViewInt(getBinding().rightTimeText));
        if (((segmentFiles.size()) > 0)) {
            // Example: with 25 seconds booked and 80 shown, this segment is 120 - 80 - 25 = 15
            // seconds.
            lastSegmentSeconds = (((maxSeconds) - mcurrents) - (totalRecordedSeconds));
        }else {
            // First segment: stopping at 95 makes it 25 seconds, which also becomes totalTimeText.
            lastSegmentSeconds = (maxSeconds) - mcurrents;
            getBinding().totalTimeText.setText(((lastSegmentSeconds) + ""));
        }
        totalRecordedSeconds += lastSegmentSeconds;
        segmentFiles.add(currentFilePath);
        allSegmentFiles.add(currentFilePath);
        recorder.recording = false;
        // From the second segment on, the newest one is offered in the right panel for playback or
        // undo before recording continues.
        if (((segmentFiles.size()) > 1) == true) {
            getBinding().rightLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
            findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            getBinding().rightLayout.setVisibility(View.VISIBLE);
            getBinding().leftTimeText.setVisibility(View.GONE);
            getBinding().rootLayout.setVisibility(View.GONE);
            getBinding().leftImage.setVisibility(View.INVISIBLE);
            int i = AppHelper.parseViewInt(getBinding().totalTimeText);
            int s = AppHelper.parseViewInt(getBinding().rightTimeText);
            // Length of the newest segment: with totalTimeText 25 and rightTimeText 80 this shows
            // 120 - 25 - 80 = 15.
            getBinding().recordingText.setText(((((maxSeconds) - i) - s) + ""));
        }
    }

    /**
     * Joins all current segments, in order, into one new timestamped file in recordDir, then makes
     * that file the only segment.
     */
    public void OnSubmit(android.view.View view) {
        fileName = (java.lang.System.currentTimeMillis()) + "_video.mp3";
        java.lang.String saveFile = ((recordDir) + "/") + (fileName);
        java.io.FileInputStream fs = null;
        java.io.FileOutputStream os = null;
        try {
            os = new java.io.FileOutputStream(saveFile);
        } catch (java.io.FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // concatenate the segments; every segment after the first skips its first 6 bytes
            for (int i = 0; i < (segmentFiles.size()); i++) {
                java.io.File myFile = new java.io.File(segmentFiles.get(i));
                if (myFile.exists()) {
                    fs = new java.io.FileInputStream(myFile);
                    // The buffer is sized from available() at open time, and the loop keeps
                    // reading until read returns 0 or -1.
                    int fileSize = (fs.available());
                    byte[] buffer = new byte[fileSize];
                    int len;
                    if (i == 0) {
                        while ((len = fs.read(buffer)) > 0) {
                            os.write(buffer, 0, len);
                        } 
                    }else {
                        fs.skip(6);
                        while ((len = fs.read(buffer)) > 0) {
                            os.write(buffer, 0, len);
                        } 
                    }
                    fs.close();
                }
            }
            currentFilePath = saveFile;
            segmentFiles.clear();
            // The merged file is added only to segmentFiles, so it is deleted later through that
            // list.
            segmentFiles.add(currentFilePath);
            // With true, undoLastSegment folds recordingText into the total instead of removing a
            // segment.
            undoLastSegment(true);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close run whether or not the merge threw; any exception here is only
            // printed.
            try {
                os.flush();
                os.close();
                fs.close();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Right panel play button: plays the newest segment and hides rightImage until playback stops.
     */
    public void OnPayTwo(android.view.View view) {
        getBinding().rightImage.setVisibility(View.INVISIBLE);
        isLeftSide = false;
        if (StringUtils.isNotEmpty(segmentFiles.get(((segmentFiles.size()) - 1)))) {
            togglePlayback(2, segmentFiles.get(((segmentFiles.size()) - 1)));
        }
    }

    /**
     * Right panel delete button: drops the newest segment and gives its seconds back.
     */
    public void OnDeleteTwo(android.view.View view) {
        undoLastSegment(false);
    }

    /**
     * True folds the newest segment's seconds into the total after a merge; false deletes the
     * newest segment. Both end by showing the left panel again.
     */
    public void undoLastSegment(boolean isTotalClick) {
        java.io.File lastFile = new java.io.File(segmentFiles.get(((segmentFiles.size()) - 1)));
        if (lastFile.exists()) {
            if (isTotalClick == true) {
                java.lang.String totalTimeStrs = ((getBinding().totalTimeText.getText().toString()));
                int totalTime = 0;
                if (StringUtils.isNotEmpty(totalTimeStrs)) {
                    totalTime = java.lang.Integer.parseInt(totalTimeStrs);
                }
                java.lang.String recordTimes = ((getBinding().recordingText.getText().toString()));
                if (StringUtils.isNotEmpty(recordTimes)) {
                    totalTime += java.lang.Integer.parseInt(recordTimes);
                }
                // Example: totalTimeText 25 plus recordingText 15 sets totalRecordedSeconds to 40,
                // and recordingText becomes 0 so the step below adds nothing.
                totalRecordedSeconds = totalTime;
                getBinding().recordingText.setText("0");
            }
        }
        int mcurrents = (AppHelper.parseViewInt(getBinding().recordingText));
        if (!isTotalClick) {
            java.lang.String path = segmentFiles.get(((segmentFiles.size()) - 1));
            java.io.File file = new java.io.File(path);
            if (file.exists()) {
                file.delete();
            }
            // The file is deleted, but its path stays in allSegmentFiles.
            segmentFiles.remove(((segmentFiles.size()) - 1));
            int i = AppHelper.parseViewInt(getBinding().rightTimeText);
            // Example: 80 shown with a 15-second segment gives 95 remaining and lowers
            // totalRecordedSeconds from 40 to 25.
            getBinding().rightTimeText.setText(((i + mcurrents) + ""));
            totalRecordedSeconds -= mcurrents;
        }else {
            int i = AppHelper.parseViewInt(getBinding().rightTimeText);
            // After a merge the total is taken from what is left: 80 remaining gives a total of
            // 40.
            getBinding().totalTimeText.setText(((maxSeconds) - i + ""));
        }
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().rightLayout.setVisibility(View.GONE);
        // With no time left, the left hint stays hidden; otherwise the record button is shown
        // again so recording can continue.
        if (getBinding().rightTimeText.getText().toString().equals("0")) {
            getBinding().leftTimeText.setVisibility(View.GONE);
        }else {
            getBinding().leftTimeText.setVisibility(View.VISIBLE);
            getBinding().recordImage.setVisibility(View.VISIBLE);
        }
        getBinding().rootLayout.setVisibility(View.VISIBLE);
        getBinding().leftImage.setVisibility(View.VISIBLE);
        // Expects at least one entry in segmentFiles; the left panel always plays this first one.
        currentFilePath = segmentFiles.get(0);
    }

    /**
     * Left panel play button: plays the first, or after OnSubmit the merged, file and hides
     * leftImage.
     */
    public void OnPay(android.view.View view) {
        getBinding().leftImage.setVisibility(View.INVISIBLE);
        isLeftSide = true;
        if ((StringUtils.isNotEmpty(segmentFiles.get(0))) == true) {
            togglePlayback(1, segmentFiles.get(0));
        }
    }

    /**
     * Asks for confirmation, then deletes every segment file and resets the counters and countdown
     * display to the start.
     */
    public void OnDelete(android.view.View view) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        android.view.Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView message = window.findViewById(R.id.alerdialg_text);
        message.setText(getString(R.string.Suretodelete));
        window.findViewById(R.id.quxiaos).setOnClickListener(new android.view.View.OnClickListener() {
            @java.lang.Override
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new android.view.View.OnClickListener() {
            @java.lang.Override
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
                if ((segmentFiles) != null && ((segmentFiles.size()) > 0)) {
                    for (int i = 0; i < (segmentFiles.size()); i++) {
                        java.io.File file = new java.io.File(segmentFiles.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                if ((allSegmentFiles) != null && ((allSegmentFiles.size()) > 0)) {
                    for (int i = 0; i < (allSegmentFiles.size()); i++) {
                        java.io.File file = new java.io.File(allSegmentFiles.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // Lists and counters are cleared only after the files are deleted, since the loops
                // read the paths from these lists.
                segmentFiles.clear();
                allSegmentFiles.clear();
                currentFilePath = "";
                lastSegmentSeconds = 0;
                totalRecordedSeconds = 0;
                // "120" matches maxSeconds, so the next countdown display starts from the full
                // limit.
                getBinding().rightTimeText.setText("120");
                getBinding().recordImage.setVisibility(View.VISIBLE);
                // The left review panel is hidden because no segment is left to play.
                getBinding().leftLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Stops the player if it is prepared, otherwise plays filePaths; type 2 marks the right panel
     * so its hidden image is shown again on stop.
     */
    public final void togglePlayback(final int type, java.lang.String filePaths) {
        if ((player.prepared) == true) {
            player.stop();
            if (isLeftSide) {
                getBinding().playImage.setImageResource(R.drawable.pay_bg_green);
                // The bar keeps the stopped position, so the next play of this panel resumes from
                // it.
                getBinding().leftSeekBar.setProgress(player.getPosition());
            }else {
                getBinding().recordImage.setImageResource(R.drawable.pay_bg_green);
                getBinding().rightSeekBar.setProgress(player.getPosition());
            }
        }else {
            player.filePath = filePaths;
            if (isLeftSide) {
                getBinding().playImage.setImageResource(R.drawable.btn_play_72_ss);
            }else {
                getBinding().recordImage.setImageResource(R.drawable.btn_play_72_ss);
            }
            player.play(new PlayerCallback() {
                @java.lang.Override
                public void start() {
                    if (isLeftSide) {
                        getBinding().playImage.setImageResource(R.drawable.stop_bg_green);
                        // Resumes from a position dragged or left on the bar; at 0 playback starts
                        // from the beginning.
                        if (((getBinding().leftSeekBar.getProgress()) > 0) == true) {
                            player.seekTo(getBinding().leftSeekBar.getProgress());
                        }
                    }else {
                        getBinding().recordImage.setImageResource(R.drawable.stop_bg_green);
                        if (((getBinding().rightSeekBar.getProgress()) > 0) == true) {
                            player.seekTo(getBinding().rightSeekBar.getProgress());
                        }
                    }
                    // The progress timer starts only once playback has really started.
                    progressTimer.start();
                }

                @java.lang.Override
                public void stop() {
                    if (isLeftSide) {
                        getBinding().playImage.setImageResource(R.drawable.pay_bg_green);
                    }else {
                        getBinding().recordImage.setImageResource(R.drawable.pay_bg_green);
                    }
                    if ((type) == 2) {
                        getBinding().rightImage.setVisibility(View.VISIBLE);
                    }
                    // onFinish resets the bar to 0 and cancel stops further ticks.
                    progressTimer.onFinish();
                    progressTimer.cancel();
                }
            });
        }
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
        // Page start and resume are reported to the analytics SDK under this screen's name.
        com.umeng.analytics.MobclickAgent.onPageStart("MyRecordingActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @java.lang.Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MyRecordingActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @java.lang.Override
    public void onRequestPermissionsResult(int requestCode, java.lang.String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result (an interrupted request) is ignored, so nothing starts.
        if (grantResults.length == 0) {
            return;
        }
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a sum of 0 means every
        // permission was granted.
        int permissionResult = 0;
        for (int i = 0; i < (permissions.length); i++) {
            AppHelper.appendIntAndLog(new java.lang.StringBuilder().append(requestCode).append("_______________").append(permissions[i]).append("_____________"), grantResults[i], "_________permissionspermissions_______122___________");
            // Example: results {0, -1} sum to -1, which takes the denied branch.
            permissionResult += grantResults[i];
        }
        if (permissionResult == 0) {
            if (requestCode == 100) {
                if (isIdle) {
                    isIdle = false;
                    startRecording();
                }else {
                    resumeRecordingUi();
                    isIdle = true;
                }
            }else
                if (requestCode == 1123) {
                    // Storage was just granted; the microphone is checked next so the chain ends
                    // in the record toggle.
                    if (hasRecordAudioPermission()) {
                        if (isIdle) {
                            isIdle = false;
                            startRecording();
                        }else {
                            resumeRecordingUi();
                            isIdle = true;
                        }
                    }else {
                        ActivityCompat.requestPermissions(this, new java.lang.String[]{ android.Manifest.permission.RECORD_AUDIO }, 100);
                    }
                }

        }else {
            AppHelper.appendIntAndLog(new java.lang.StringBuilder("_____\u62d2\u7edd\u4e86______"), permissions.length, "__________");
            // Each request code has its own explanation dialog.
            if (requestCode == 100) {
                showPermissionDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            }
            if (requestCode == 1123) {
                showPermissionDialog(getString(R.string.Sharemydsdsddsdspage));
            }
        }
    }

    /**
     * One-button dialog explaining a denied permission; confirming opens NoticeDialog.
     */
    public void showPermissionDialog(java.lang.String content) {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        android.view.Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView message = window.findViewById(R.id.alerdialg_text);
        // The message view, text, window, the quxiaos id and View.GONE go to AppHelper together;
        // afterwards only the queren button is set up.
        AppHelper.setTextAndWindowChild(message, content, window, R.id.quxiaos, View.GONE);
        ((TextView) (window.findViewById(R.id.queren))).setText(R.string.Knowthe);
        ((TextView) (window.findViewById(R.id.queren))).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new android.view.View.OnClickListener() {
            @java.lang.Override
            public void onClick(android.view.View v) {
                // The explanation dialog closes before NoticeDialog opens, so the two never stack.
                dialog.dismiss();
                NoticeDialog mDialog = new NoticeDialog(MyRecordingActivity.this);
                mDialog.show();
            }
        });
    }

    @java.lang.Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == (android.view.KeyEvent.KEYCODE_BACK)) {
            // Unsaved seconds lead to a confirmation whose answer reaches the handler; otherwise
            // the countdown and recording flag are stopped before closing.
            if (lastSegmentSeconds >= 1) {
                showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), handler);
            }else {
                countdownTimer.cancel();
                recorder.recording = false;
                finish();
            }
        }
        // Returns false for every key and never calls super, so the Activity's default key
        // handling does not run from this method.
        return false;
    }
}
