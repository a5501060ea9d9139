/*
 * Lets the user record a spoken comment in segments totalling at most maxSeconds, play back the
 * segments and an optional original recording, and join the segments into one file. A record press
 * passes through the permission checks to messageHandler, which starts an AudioRecorder on a new
 * timestamped file and runs recordTimer; a second press, or the countdown reaching zero, calls
 * finishSegment, which adds the file to recordPaths and updates the second counts. rollbackSegment
 * then either discards the last segment or, after OnSubmit has joined all segments, treats the
 * merged file as the only segment. The counters live both in fields and in the text of
 * durationText, speedText and currentTimeText, and the methods read those views back, so the views
 * are shared state. The exit message deletes every recorded file except the one passed in through
 * the intent.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import app.media.files.MediaFiles;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.databinding.MediaControlsBinding;
import app.readme.comment.ReadMeCommentBase;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.CreateReadMeCommentsExitClick;
import app.dynamic.action.CreateReadMeCommentsSubmitClick;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AudioRecorder;
import app.fennodex.core.NoticeDialog;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import com.garvira.fennodex.R;
import app.util.CommonUtils;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity bound to a ReadMeCommentBase view model and a MediaControlsBinding through
 * BaseActivity; its state is held in the public fields below and in the text of several bound
 * views.
 */
public class CreateReadMeCommtesActivity extends BaseActivity<ReadMeCommentBase, MediaControlsBinding> {


    /**
     * One VoicePlayer serves the original recording and both segment rows, so starting any
     * playback first stops whatever it is playing, detected through its prepared flag.
     */
    public VoicePlayer player;
    /**
     * Recorder for the segment in progress, replaced by a new instance for each segment and halted
     * by setting its recording flag to false rather than through a method.
     */
    public AudioRecorder recorder;
    public String recordDir = StoragePaths.audioDir().getAbsolutePath();
    /**
     * Path of the newest segment or merged file; finishSegment appends it to both lists, and
     * rollbackSegment points it back at the first kept file.
     */
    public String recordPath = "";
    /**
     * Regenerated from the current time for each segment and each merge, so each new file gets its
     * own name.
     */
    public String fileName = System.currentTimeMillis() + "_video.mp3";
    /**
     * True when a record press should start a segment and false while one is recording; the
     * handler flips it on each press.
     */
    public boolean canRecord = true;
    /**
     * Seconds credited to the recording so far; exitWithConfirm asks before leaving once this
     * reaches 1.
     */
    public int segmentSeconds = 0;
    /**
     * Also sizes the three countdown timers, which are built from it during construction, so
     * changing it later does not change their length.
     */
    public int maxSeconds = 300;
    /**
     * Sum of the kept segments' seconds; recordTimer subtracts it so durationText shows what is
     * left of the whole allowance.
     */
    public int totalSeconds = 0;
    /**
     * Chooses the segment row that togglePlaybackSegment and seekTimer update: lockIcon and
     * seekBar for the first segment, favoriteIcon and bufferSeekBar for the last.
     */
    public boolean useFirstPlayer = true;
    public String recordUrl = "";
    /**
     * File passed in through the "record_path" extra; the exit message skips it when deleting, so
     * it survives leaving the screen.
     */
    public String initialRecordPath = "";
    /**
     * Segments currently kept, in recording order; rollback deletes the entry taken from the end,
     * and OnSubmit joins them in this order.
     */
    public ArrayList<String> recordPaths = new ArrayList<>();
    /**
     * Every file added, including segments later rolled back or replaced by a merge, so the
     * cleanup loops can still find them.
     */
    public ArrayList<String> allRecordPaths = new ArrayList<>();
    /**
     * Both the record button and the permission callback post message 4564 here instead of
     * starting the recorder directly, so start and stop follow one path.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 4564：开始或结束片段录音
                case 4564: {
                    // The flag flips before anything else, so the next press goes to the stop
                    // branch.
                    if (canRecord) {
                        canRecord = false;
                        getBinding().coverImage.setVisibility(View.VISIBLE);
                        getBinding().shareIcon.setEnabled(false);
                        // Starts only while some allowance is left; with segmentSeconds 300 and
                        // maxSeconds 300 the difference is 0 and a toast shows the limit instead.
                        if ((maxSeconds - segmentSeconds) > 0) {
                            if (player.prepared) {
                                player.stop();
                            }
                            // A fresh name per segment keeps earlier segment files from being
                            // overwritten.
                            fileName = System.currentTimeMillis() + "_video.mp3";

                            recordPath = recordDir + "/" + fileName;
                            recorder = new AudioRecorder(new File(recordDir, fileName));
                            try {
                                if (player.prepared) {
                                    player.stop();
                                }
                                // If startRecording throws, the control changes after it are
                                // skipped and canRecord is restored so the next press tries again.
                                recorder.startRecording();

                                getBinding().timeText.setText(R.string.clickonthepause);
                                getBinding().playButton.setBackgroundResource(R.drawable.recording_off);
                                // The title buttons, the segment controls and the bottom bar are
                                // hidden while recording, so none of them can be pressed until
                                // finishSegment shows them again.
                                findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
                                findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                                getBinding().controlsLayout.setVisibility(View.INVISIBLE);
                                getBinding().bottomLayout.setVisibility(View.GONE);
                                // recordTimer updates durationText on each tick and ends the
                                // segment itself when the count reaches zero.
                                recordTimer.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                canRecord = true;
                            }
                        } else {
                            canRecord = true;
                            AppUtils2.showLongToastText(String.format(getString(R.string.Therecordingc3anmorethinutes), maxSeconds + ""));
                        }

                    } else {
                        // finishSegment stores the segment before canRecord is restored, so the
                        // next press starts a new segment.
                        finishSegment();
                        canRecord = true;
                    }

                    break;
                }
                // 99999：删除录音文件并退出
                case 99999: {
                    // Kept segments are deleted first and then every file in allRecordPaths; the
                    // exists check skips files the first loop already removed, and the initial
                    // file is spared in both loops.
                    if (recordPaths != null && recordPaths.size() > 0) {
                        for (int m = 0; m < recordPaths.size(); m++) {
                            File file = new File(recordPaths.get(m));
                            if (file.exists()) {
                                if (!file.getAbsolutePath().equals(initialRecordPath)) {
                                    file.delete();
                                }
                            }
                        }
                    }

                    if (allRecordPaths != null && allRecordPaths.size() > 0) {
                        for (int m = 0; m < allRecordPaths.size(); m++) {
                            File file = new File(allRecordPaths.get(m));
                            if (file.exists()) {
                                if (!file.getAbsolutePath().equals(initialRecordPath)) {
                                    file.delete();
                                }
                            }
                        }
                    }
                    finish();
                    break;
                }
            }


        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ReadMeCommentBase(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_read_me_commtes);

        getBinding().setMediaPlayerData(getViewModel());
        player = new VoicePlayer();

        // When this extra is empty, the header row that plays the original recording stays hidden.
        recordUrl = getIntent().getStringExtra("record");

        if (StringUtils.isNotEmpty(recordUrl)) {
            getBinding().headerLayout.setVisibility(View.VISIBLE);
            // Shows the original length from the "second" extra, followed by a quote mark.
            getBinding().totalTimeText.setText(getIntent().getStringExtra("second") + "“");
        } else {
            getBinding().headerLayout.setVisibility(View.GONE);
        }


        initialRecordPath = getIntent().getStringExtra("record_path");
        String timeLine = getIntent().getStringExtra("record_line");
        // record_line must hold an integer string, as Integer.parseInt throws on a missing or
        // non-numeric value. A positive value makes the caller's file the first kept segment and
        // charges its length, so 40 leaves 260 of 300 seconds in durationText and puts 40 in
        // speedText.
        if (Integer.parseInt(timeLine) > 0) {
            recordPaths.add(initialRecordPath);
            allRecordPaths.add(initialRecordPath);

            totalSeconds = Integer.parseInt(timeLine);
            segmentSeconds = totalSeconds;

            getBinding().durationText.setText((maxSeconds - totalSeconds) + "");
            getBinding().controlsLayout.setVisibility(View.VISIBLE);
            getBinding().speedText.setText(timeLine);
        } else {


            // With no prior recording, durationText starts at the whole allowance.
            AppHelper.appendIntAndSetText(new StringBuilder(), maxSeconds, "", getBinding().durationText);
        }

        findViewById(R.id.title_layout_save).setOnClickListener(new CreateReadMeCommentsExitClick(this));

        findViewById(R.id.title_btn_backs).setOnClickListener(new CreateReadMeCommentsSubmitClick(this));


        setTitleText(getIntent().getStringExtra("langName"));

        getBinding().titleView.setText(getIntent().getStringExtra("text"));

        // Entries 0 to 5 of the "images" JSON array each fill one fixed icon view and any further
        // entries are ignored; a parse error stops the loop and leaves the remaining icons as they
        // are.
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("images"));

            for (int m = 0; m < array.length(); m++) {

                String url = array.getString(m);
                CommonUtils.initialize();
                CommonUtils.prepare();

                // Each entry is converted to a loadable URL; its view is made visible even when
                // that URL is empty and nothing is loaded.
                url = MediaFiles.toImageUrl(url);

                if (m == 0) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(getBinding().repeatIcon);
                    }

                    getBinding().repeatIcon.setVisibility(View.VISIBLE);
                } else if (m == 1) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(getBinding().moreIcon);
                    }
                    getBinding().moreIcon.setVisibility(View.VISIBLE);
                } else if (m == 2) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(getBinding().volumeIcon);
                    }

                    getBinding().volumeIcon.setVisibility(View.VISIBLE);
                } else if (m == 3) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(getBinding().previousIcon);
                    }
                    getBinding().previousIcon.setVisibility(View.VISIBLE);
                } else if (m == 4) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(getBinding().nextIcon);
                    }

                    getBinding().nextIcon.setVisibility(View.VISIBLE);
                } else if (m == 5) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(this).load(url).into(getBinding().shuffleIcon);
                    }

                    getBinding().shuffleIcon.setVisibility(View.VISIBLE);
                }


            }
        } catch (JSONException e) {

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three timers are cancelled so their ticks stop touching the binding; the recorder is
        // halted through its flag and any playback is stopped.
        recordTimer.cancel();
        progressTimer.cancel();
        seekTimer.cancel();
        if (recorder != null) {
            recorder.recording = false;
        }

        if (player != null) {
            if (player.prepared) {
                player.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            if (player.prepared) {
                player.stop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // Back goes through exitWithConfirm, so leaving either asks first or returns an empty
            // result.
            case KeyEvent.KEYCODE_BACK: // 监控 /拦截 返回键

                exitWithConfirm();

                break;

            default:
                break;

        }
        return false;
    }


    public void exitWithConfirm() {


        // With at least one recorded second, showConfirmDialog receives messageHandler; otherwise
        // result code 9 is returned with an empty path and a length of "0".
        if (segmentSeconds >= 1) {

            showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), messageHandler);
        } else {
            Intent bundle = new Intent();
            bundle.putExtra("record_path", "");
            bundle.putExtra("record_line", "0");

            setResult(9, bundle);

            finish();
        }


    }

    //volume_seek_bar
    public CountDownTimer progressTimer = new CountDownTimer(maxSeconds * 1000, 10) {
        // Every 10 ms, copies the player's duration and position into volumeSeekBar and attaches a
        // listener that seeks the player when the user drags; togglePlayback starts it once
        // playback begins, and it runs for at most maxSeconds.
        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().volumeSeekBar.setMax(player.getDuration());

            getBinding().volumeSeekBar.setProgress(player.getPosition());

            getBinding().volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (player.mediaPlayer != null) {
                            try {
                                // seekTo throws IllegalStateException when the player cannot seek
                                // in its current state; the drag is then ignored.
                                player.mediaPlayer.seekTo(progress);
                            } catch (IllegalStateException e) {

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

            int seconds = (int) (millisUntilFinished / 1000) % 3;

        }

        @Override
        public void onFinish() {
            // Zeroing the bar matters because togglePlayback resumes from volumeSeekBar's
            // progress, so a finished run starts again from the beginning.
            getBinding().volumeSeekBar.setProgress(0);
        }
    };

    /**
     * Same polling as progressTimer, but for the segment bar that useFirstPlayer chooses at each
     * tick; the chosen bar is kept in a field so onFinish resets the bar that was updated last.
     */
    public CountDownTimer seekTimer = new CountDownTimer(maxSeconds * 1000, 10) {
        SeekBar seekBar;

        @Override
        public void onTick(long millisUntilFinished) {

            if (useFirstPlayer) {
                seekBar = getBinding().seekBar;
            } else {
                seekBar = getBinding().bufferSeekBar;
            }

            seekBar.setMax(player.getDuration());

            seekBar.setProgress(player.getPosition());

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (player.mediaPlayer != null) {
                            try {
                                player.mediaPlayer.seekTo(progress);
                            } catch (IllegalStateException e) {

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
            seekBar.setProgress(0);
        }

    };

    /**
     * Plays or stops the original recording. Stopping saves the position in volumeSeekBar for the
     * next start, and if the player held a different file it calls itself again to start this one.
     */
    public void togglePlayback(String filePath, ImageView imageView, CountDownTimer progressTimer) {
        if (player.prepared) {
            player.stop();

            getBinding().volumeSeekBar.setProgress(player.getPosition());
            imageView.setImageResource(R.drawable.pay_bg_green);
            // The player's filePath holds the converted download URL, so the comparison converts
            // filePath the same way.
            if (!player.filePath.equals(MediaFiles.toDownloadUrl(filePath))) {
                togglePlayback(filePath, imageView, progressTimer);
            }
        } else {
            getBinding().progressBar.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.btn_play_72_ss);
            player.filePath = MediaFiles.toDownloadUrl(filePath);
            player.play(new PlayerCallback() {
                @Override
                public void start() {
                    // Resumes from the saved bar position; a progress of 0 starts from the
                    // beginning.
                    if (getBinding().volumeSeekBar.getProgress() > 0) {
                        player.seekTo(getBinding().volumeSeekBar.getProgress());
                    }
                    getBinding().progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.stop_bg_green);
                    progressTimer.start();
                }

                @Override
                public void stop() {
                    imageView.setImageResource(R.drawable.pay_bg_green);
                    // cancel does not run onFinish on a CountDownTimer, so onFinish is called
                    // directly to zero the bar first.
                    progressTimer.onFinish();
                    progressTimer.cancel();
                }
            });
        }
    }


    // 结束音频片段
    public void finishSegment() {

        // Ends the current segment: restores the controls, stops the countdown and works out the
        // segment's length from the remaining seconds in durationText.
        getBinding().coverImage.setVisibility(View.GONE);
        getBinding().shareIcon.setEnabled(true);

        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().playButton.setBackgroundResource(R.drawable.recording_on);
        getBinding().timeText.setText(R.string.Clickthecontinuerecording);
        recordTimer.cancel();
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        getBinding().controlsLayout.setVisibility(View.VISIBLE);
        int remainSeconds = AppHelper.parseViewInt(getBinding().durationText);

        // Once segments exist, the remaining count already excludes totalSeconds: max 300, total
        // 40 and remaining 230 give 300 - 230 - 40 = 30 seconds for this segment.
        if (recordPaths.size() > 0) {
            segmentSeconds = maxSeconds - remainSeconds - totalSeconds;
        } else {
            // For the first segment, remaining 250 gives 300 - 250 = 50, which speedText keeps as
            // the first segment's length.
            segmentSeconds = maxSeconds - remainSeconds;

            AppHelper.appendIntAndSetText(new StringBuilder(), segmentSeconds, "", getBinding().speedText);
        }
        totalSeconds += segmentSeconds;

        AppLog.logError("_____record_path__________", recordPath);
        recordPaths.add(recordPath);
        allRecordPaths.add(recordPath);

        // The recorder is stopped only after the path has been stored in both lists.
        recorder.recording = false;

        // From the second segment on, the review bar replaces the title buttons and header, and
        // currentTimeText receives the seconds recorded after the first segment: 300 - 50 - 220 =
        // 30.
        if (recordPaths.size() > 1) {


            getBinding().bottomLayout.setVisibility(View.VISIBLE);


            findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
            findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            getBinding().bottomLayout.setVisibility(View.VISIBLE);
            getBinding().timeText.setVisibility(View.GONE);

            getBinding().footerLayout.setVisibility(View.GONE);
            getBinding().headerLayout.setVisibility(View.INVISIBLE);


            int reductionSeconds = AppHelper.parseViewInt(getBinding().speedText);
            remainSeconds = AppHelper.parseViewInt(getBinding().durationText);


            getBinding().currentTimeText.setText((maxSeconds - reductionSeconds - remainSeconds) + "");
        }


    }


    //rollbackSegment回滚音频片段
    public void rollbackSegment(boolean reset) {

        // With reset false, drops the last segment and gives back its seconds; with reset true,
        // which OnSubmit uses after merging, the single merged file becomes the first segment and
        // speedText becomes its length.
        File file = new File((String) AppHelper.getListItemFromEnd(recordPaths, -1));

        if (file.exists()) {

            if (reset) {
                // In reset mode the total is the first segment plus the later seconds from
                // currentTimeText, so 50 + 30 = 80.
                String speedSeconds = getBinding().speedText.getText().toString();
                int segmentTime = 0;
                if (StringUtils.isNotEmpty(speedSeconds)) {
                    segmentTime = Integer.parseInt(speedSeconds);
                }
                String currentSeconds = getBinding().currentTimeText.getText().toString();
                if (StringUtils.isNotEmpty(currentSeconds)) {
                    segmentTime += +Integer.parseInt(currentSeconds);
                }

                totalSeconds = segmentTime;
            }
        }
        // Read before either branch changes any view; it holds the seconds being removed or
        // merged.
        int currentSeconds = AppHelper.parseViewInt(getBinding().currentTimeText);

        //reset是否恢复片段：true是/false否
        if (!reset) {
            // The last file is deleted and dropped from recordPaths, but its path stays in
            // allRecordPaths.
            String filePath = (String) AppHelper.getListItemFromEnd(recordPaths, -1);
            File deleteFile = new File(filePath);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
            recordPaths.remove(recordPaths.size() - 1);

            int remainSeconds = AppHelper.parseViewInt(getBinding().durationText);

            String speedSeconds = getBinding().speedText.getText().toString();
            if (StringUtils.isNotEmpty(speedSeconds)) {
                // segmentSeconds falls back to the first segment's length kept in speedText.
                segmentSeconds = Integer.parseInt(speedSeconds);
            }
            // The removed seconds go back to the remaining count and come off totalSeconds, so 220
            // + 30 = 250 remain.
            getBinding().durationText.setText((remainSeconds + currentSeconds) + "");

            totalSeconds -= currentSeconds;

        } else {
            int remainSeconds = AppHelper.parseViewInt(getBinding().durationText);

            // After a merge the used seconds, 300 - 220 = 80, become the single segment's length,
            // so later segments are measured from it.
            segmentSeconds = maxSeconds - remainSeconds;
            getBinding().speedText.setText((maxSeconds - remainSeconds) + "");
        }

        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().bottomLayout.setVisibility(View.GONE);
        getBinding().timeText.setVisibility(View.VISIBLE);
        getBinding().footerLayout.setVisibility(View.VISIBLE);
        getBinding().headerLayout.setVisibility(View.VISIBLE);


        // Requires at least one kept entry; after a submit this is the merged file.
        recordPath = recordPaths.get(0);
    }

    /**
     * Plays or stops a segment file in the row chosen by useFirstPlayer, as togglePlayback does:
     * stopping stores the position in that row's bar, and starting seeks back to it and runs
     * seekTimer. A press while another file plays only stops it, and the path is used without
     * conversion.
     */
    public final void togglePlaybackSegment(String segmentFilePath) {
        if (player.prepared) {
            player.stop();
            if (useFirstPlayer) {
                getBinding().lockIcon.setImageResource(R.drawable.pay_bg_green);

                getBinding().seekBar.setProgress(player.getPosition());

            } else {
                getBinding().favoriteIcon.setImageResource(R.drawable.pay_bg_green);
                getBinding().bufferSeekBar.setProgress(player.getPosition());

            }

        } else {
            player.filePath = segmentFilePath;
            if (useFirstPlayer) {
                getBinding().lockIcon.setImageResource(R.drawable.btn_play_72_ss);
            } else {
                getBinding().favoriteIcon.setImageResource(R.drawable.btn_play_72_ss);
            }
            player.play(new PlayerCallback() {
                @Override
                public void start() {
                    if (useFirstPlayer) {
                        getBinding().lockIcon.setImageResource(R.drawable.stop_bg_green);
                        if (getBinding().seekBar.getProgress() > 0) {
                            player.seekTo(getBinding().seekBar.getProgress());
                        }
                    } else {
                        getBinding().favoriteIcon.setImageResource(R.drawable.stop_bg_green);
                        if (getBinding().bufferSeekBar.getProgress() > 0) {
                            player.seekTo(getBinding().bufferSeekBar.getProgress());
                        }

                    }


                    seekTimer.start();
                }

                @Override
                public void stop() {

                    if (useFirstPlayer) {
                        getBinding().lockIcon.setImageResource(R.drawable.pay_bg_green);
                    } else {
                        getBinding().favoriteIcon.setImageResource(R.drawable.pay_bg_green);
                    }

                    // Zeroes the row's bar through onFinish before cancelling, since cancel alone
                    // does not run it.
                    seekTimer.onFinish();
                    seekTimer.cancel();
                }
            });
        }
    }


    /**
     * Shows a one-button notice with the shared alertdialog_activity layout; confirming it
     * dismisses the dialog and opens a NoticeDialog.
     */
    public void showErrorDialog(String messages) {


        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();

        // The layout is set after show(), because showing an AlertDialog installs its own content
        // view and would replace a layout set earlier.
        window.setContentView(R.layout.alertdialog_activity);

        TextView tv = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(tv, messages, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();

                NoticeDialog noticeDialog = new NoticeDialog(CreateReadMeCommtesActivity.this);
                noticeDialog.show();
            }
        });

    }

    /**
     * After confirmation, deletes the files in both lists, the initial file included unlike the
     * exit path, and returns the counters and durationText to the full allowance.
     */
    public void OnDelete(View view) {

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();

        window.setContentView(R.layout.alertdialog_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(getString(R.string.Suretodelete));
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();

                if (recordPaths != null && recordPaths.size() > 0) {
                    for (int m = 0; m < recordPaths.size(); m++) {
                        File filePath = new File(recordPaths.get(m));
                        if (filePath.exists()) {
                            filePath.delete();
                        }
                    }
                }

                if (allRecordPaths != null && allRecordPaths.size() > 0) {
                    for (int m = 0; m < allRecordPaths.size(); m++) {
                        File filePath = new File(allRecordPaths.get(m));
                        if (filePath.exists()) {


                            filePath.delete();
                        }
                    }
                }
                // The lists are cleared after deletion, so a later submit or rollback finds no
                // segments.
                recordPaths.clear();
                allRecordPaths.clear();

                recordPath = "";
                segmentSeconds = 0;
                totalSeconds = 0;
                AppHelper.appendIntAndSetText(new StringBuilder(), maxSeconds, "", getBinding().durationText);

                getBinding().controlsLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Discards the last segment from the review bar, giving its seconds back.
     */
    public void OnDeleteTwo(View view) {
        rollbackSegment(false);
    }

    public void OnPay(View view) {

        useFirstPlayer = true;
        // recordPaths must hold at least one entry here, because get(0) throws on an empty list.
        if (StringUtils.isNotEmpty(recordPaths.get(0))) {
            togglePlaybackSegment(recordPaths.get(0));
        }


    }

    public void OnPayTwo(View view) {

        // Plays the last segment in the second row, with favoriteIcon and bufferSeekBar.
        useFirstPlayer = false;
        //播放最后一个片段
        if (StringUtils.isNotEmpty((String) AppHelper.getListItemFromEnd(recordPaths, -1))) {
            togglePlaybackSegment((String) AppHelper.getListItemFromEnd(recordPaths, -1));
        }

    }

    /**
     * Plays or stops the recording from the "record" extra, with shareIcon as its icon and
     * progressTimer moving volumeSeekBar.
     */
    public void OnPayYuan(View view) {
        //播放原声音频
        togglePlayback(recordUrl, getBinding().shareIcon, progressTimer);


    }

    /**
     * Joins every existing file in recordPaths, in list order, into one new file in recordDir,
     * then makes it the only kept segment and calls rollbackSegment(true) to reset the counters;
     * missing segment files are skipped.
     */
    public void OnSubmit(View view) {
        //合并音频片段

        fileName = System.currentTimeMillis() + "_video.mp3";  //重新设置文件名

        FileOutputStream fos = null;//创建文件输出流

        try {

            fos = new FileOutputStream(recordDir + "/" + fileName);

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        }

        FileInputStream fis = null;//创建一个文件输入流

        try {


            for (int m = 0; m < recordPaths.size(); m++) {

                File fileA = new File(recordPaths.get(m));
                if (fileA.exists()) {
                    fis = new FileInputStream(fileA);//将fileA中的数据通过文件输入流读取出来并保存在该内存中
                    int size = fis.available();//从文件中读取的字节数。此方法在每次调用时都重新计算从文件中可以读取的字节数。
                    byte[] buffer = new byte[size];//缓存空间设置为字节数
                    // The first file is copied whole, while each later one loses its first six
                    // bytes, so the output keeps one leading block from the first file.
                    if (m == 0) {

                        while (fis.read(buffer) > 0) {//循环取出fileA中的数据
                            fos.write(buffer, 0, size);//向fos写入数据

                        }

                    } else {
                        //去掉头部6个字节


                        fis.skip(6);
                        int len;
                        while ((len = fis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);

                        }
                    }
                    fis.close();
                }


            }

            // The merged file replaces the segment list; the old segment files stay on disk and in
            // allRecordPaths.
            recordPath = recordDir + "/" + fileName;
            recordPaths.clear();
            recordPaths.add(recordPath);
            rollbackSegment(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Streams are flushed and closed whether or not the merge succeeded.
            try {

                fos.flush();//刷新以确保返回信息至另一个文件
                fos.close();

                fis.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Storage permission is checked before the microphone; a missing one is requested with code
     * 111 or 100, and onRequestPermissionsResult carries on from there.
     */
    public void Onstartrecording(View view) {
        //激活按点击录音

        // 检查磁盘权限
        if (this.hasStoragePermission()) {
            // 检查麦克风权限
            if (this.hasRecordAudioPermission()) {
                messageHandler.sendEmptyMessage(4564 );

            } else {

                ActivityCompat.requestPermissions(CreateReadMeCommtesActivity.this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        100);
            }

        } else {
            ActivityCompat.requestPermissions(CreateReadMeCommtesActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
        }


    }

    //时间计时
    public CountDownTimer recordTimer = new CountDownTimer(maxSeconds * 1000, 10) {
        // While a segment records, counts down from maxSeconds every 10 ms; with 270 seconds left
        // on the timer and 40 already used, durationText shows 230.
        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;

            if (recordPaths.size() > 0) {
                getBinding().durationText.setText((seconds - totalSeconds) + "");
            } else {
                getBinding().durationText.setText(seconds + "");
            }

            // Reaching "0" calls onFinish directly; finishSegment cancels the timer, so it does
            // not keep ticking.
            if (getBinding().durationText.getText().toString().equals("0"))
                onFinish();
        }

        @Override
        public void onFinish() {
            getBinding().durationText.setText("0");
            // canRecord is reset here because the segment ends without a second button press.
            canRecord = true;
            finishSegment();// 录音结束。
        }
    };

    /**
     * A granted microphone request (100) starts recording; a granted storage request (111) checks
     * the microphone next and starts recording or asks for it. A denial shows the error dialog for
     * that request, and an empty result, as when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        int contratNumber = 0;

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // entry was granted.
        for (int m = 0; m < permissions.length; m++) {
            // Each permission and its result code are logged before being added to the sum.
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________").append(permissions[m]).append("_____________"), grantResults[m], "_________permissionspermissions_______122___________");
            contratNumber += grantResults[m];
        }

        if (contratNumber == PackageManager.PERMISSION_GRANTED) {


            if (requestCode == 100) {
                messageHandler.sendEmptyMessage(4564);
            } else if (requestCode == 111) {


                if (this.hasRecordAudioPermission()) {
                    messageHandler.sendEmptyMessage(4564 );

                } else {

                    ActivityCompat.requestPermissions(CreateReadMeCommtesActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            100);
                }

            }


        } else {
            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"), permissions.length, "__________");
            if (requestCode == 100) {
                showErrorDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));

            } else if (requestCode == 111) {
                showErrorDialog(getString(R.string.Sharemydsdsddsdspage));
            }
        }

    }


}
