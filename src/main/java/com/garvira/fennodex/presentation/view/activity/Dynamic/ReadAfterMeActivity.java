/*
 * Drives a screen that records spoken audio in clips within a shared budget of maxSeconds, plays
 * clips back, and merges them into one file. Onstartrecording toggles between startRecording and
 * resetRecordingUi. While a clip records, recordTimer counts the budget down into countText and,
 * at one second, posts message 5658 so the handler stops the clip. Each stopped clip path is
 * appended to recordPaths and tempPaths; from the second clip on, the newest one is either merged
 * in through OnSubmit or dropped through OnDeleteTwo. Second counts live partly in fields such as
 * curValue and clipSeconds and partly as numbers in the countText, clipSecondsText and
 * remainingText views, which later steps parse back.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.databinding.PlayerControlBinding;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AudioRecorder;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import app.home.dynamic.ReadAfterMePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.DismissAndOpenClickListener;
import app.dynamic.action.ReadAfterMeSubmitClick;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadAfterMeActivity extends BaseActivity<ReadAfterMePresenter, PlayerControlBinding> {

    /**
     * Path of the clip being recorded, or after an undo the first entry of recordPaths; empty
     * until a clip exists.
     */
    public String currentPath = "";
    public String recordFolder = StoragePaths.audioDir().getAbsolutePath();
    /**
     * True when the next tap on the record button should start a clip rather than stop one;
     * flipped by Onstartrecording and by the permission callback.
     */
    public boolean isToRecord = true;

    public AudioRecorder recorder;
    /**
     * Read by confirmExit to decide whether unsaved audio exists; resetRecordingUi sets it to the
     * length of the clip just stopped, and undoLastClip resets it from the on-screen totals.
     */
    public int clipSeconds = 0;
    /**
     * Must stay declared above both CountDownTimer fields, because Java runs field initializers in
     * textual order and a later declaration would still read 0 there, giving zero-length timers.
     */
    public int maxSeconds = 300;
    /**
     * Seconds already held in committed clips; startRecording refuses to start once it reaches
     * maxSeconds, and recordTimer subtracts it from its own seconds left.
     */
    public int curValue = 0;
    /**
     * Replaced with a name from the current time before each recording and each merge.
     */
    public String recordFileName = System.currentTimeMillis() + "_video.mp3";
    /**
     * Six thumbnail slots filled from SendReadActivity.pictures in onCreate.
     */
    public ImageView[] imageViews = new ImageView[6];
    public VoicePlayer player;
    /**
     * Chooses which playback row the player drives: true for playButtonFirst and seekBarFirst,
     * false for the second pair. The timer and callbacks read it when they fire, so it must be set
     * before pay is called.
     */
    public boolean ispay = true;
    /**
     * True from the start of startRecording until the clip stops or fails; while true the back key
     * is swallowed.
     */
    public boolean isRecording = false;

    /**
     * Audio file handed in by the caller; the exit case in messageHandler leaves this one file on
     * disk.
     */
    public String path = "";

    // Updates the playback seek bar while a clip is playing
    public CountDownTimer countDownTimer = new CountDownTimer(maxSeconds * 1000, 10) {
        public SeekBar seekBar;

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs every 10 ms for up to maxSeconds. Each tick picks the bar from ispay, resets
            // its range to the player's duration and position, and installs a fresh listener.
            if (ispay) {
                seekBar = getBinding().seekBarFirst;
            } else {
                seekBar = getBinding().seekBarSecond;
            }
            seekBar.setMax(player.getDuration());
            seekBar.setProgress(player.getPosition());
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The setProgress calls made by onTick also reach this listener, but with
                    // fromUser false, so only drags by the user move the player.
                    if (fromUser) {
                        if (player.mediaPlayer != null) {
                            try {
                                // A seek the player rejects with IllegalStateException is ignored,
                                // and the bar keeps the dragged spot until the next tick.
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
            // Resets whichever bar the last tick chose; the player's stop callback also calls this
            // directly.
            seekBar.setProgress(0);
        }
    };
    /**
     * Clip files in recording order; index 0 is the caller's file or the merged result, and the
     * last entry is the newest clip.
     */
    public ArrayList<String> recordPaths = new ArrayList<>();
    /**
     * Collects every clip path recorded here and is not trimmed by merging or undo, so OnDelete
     * and the exit handler can remove the separate clip files.
     */
    public ArrayList<String> tempPaths = new ArrayList<>();
    public String contextText = "";

    /**
     * Concatenates each existing file in recordPaths, in order, into a new file in recordFolder,
     * then makes that file the only entry and lets undoLastClip(true) fold the newest clip's
     * seconds into the totals. If copying any clip throws, it returns early with recordPaths
     * unchanged, and the finally block still runs.
     */
    public void OnSubmit(View view) {
        recordFileName = System.currentTimeMillis() + "_video.mp3";
        String newPath = recordFolder + "/" + recordFileName;


        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Clip files missing from disk are skipped, so the merged file holds only the clips
            // still present.
            for (int i = 0; i < recordPaths.size(); i++) {

                File file = new File(recordPaths.get(i));
                if (file.exists()) {
                    try {
                        fis = new FileInputStream(file);
                        // The buffer is sized from available(); the loop reads until read returns
                        // -1, or 0 when an empty file gives a zero-length buffer, which ends the
                        // loop at once.
                        int available = fis.available();
                        byte[] bytes = new byte[available];
                        // The first clip is copied whole with its header. Later clips skip their
                        // 6-byte header so that only one header leads the merged file.
                        if (i > 0) {
                            fis.skip(6);
                        }
                        int len;
                        while ((len = fis.read(bytes)) > 0) {
                            fos.write(bytes, 0, len);
                        }
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                }
            }
            currentPath = newPath;
            // The separate clips stay listed in tempPaths, so clearing here only drops them from
            // the playback and merge list.
            recordPaths.clear();
            recordPaths.add(currentPath);
            undoLastClip(true);
        } finally {
            try {
                fos.flush();
                fos.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding so setViewModel receives it.
        viewModel = new ReadAfterMePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_after_me);
        getBinding().setViewModel(getViewModel());
        path = getIntent().getStringExtra("path");

        // An incoming path becomes the first clip in both lists, so recordTimer and
        // resetRecordingUi treat later recordings as additions to it.
        if (StringUtils.isValid(path)) {
            currentPath = path;
            recordPaths.add(currentPath);
            tempPaths.add(currentPath);

        }

        String autio_leng = getIntent().getStringExtra("autio_leng");
        AppLog.logError("________autio_leng________________", path + "_______________" + autio_leng);

        if (StringUtils.isValid(autio_leng)) {
            // Example: autio_leng "40" gives clipSeconds 40, curValue 40 and countText 260,
            // leaving 260 seconds to record. A non-numeric value throws NumberFormatException
            // here.
            clipSeconds = Integer.parseInt(autio_leng);
        }
        if (clipSeconds > 0) {
            curValue += clipSeconds;
            getBinding().countText.setText(maxSeconds - clipSeconds + "");
            getBinding().deleteButton.setVisibility(View.VISIBLE);
            AppHelper.appendIntAndSetText(new StringBuilder(), clipSeconds, "", getBinding().clipSecondsText);
        }

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        setTitle(R.string.recording);


        imageViews[0] = getBinding().picture0;
        imageViews[1] = getBinding().picture1;
        imageViews[2] = getBinding().picture2;
        imageViews[3] = getBinding().picture3;
        imageViews[4] = getBinding().picture4;
        imageViews[5] = getBinding().picture5;


        player = new VoicePlayer();

        contextText = getIntent().getStringExtra("context");
        if (StringUtils.isValid(contextText)) {
            getBinding().contextText.setText(contextText);
        }


        // imageViews has six slots, so pictures is expected to hold at most six entries; a seventh
        // would throw ArrayIndexOutOfBoundsException. If image_src is missing, file stays null and
        // is still passed to Glide.
        if (SendReadActivity.pictures.size() > 0){
            for (int i = 0; i<SendReadActivity.pictures.size(); i++){
                JSONObject object = SendReadActivity.pictures.get(i);
                File file = null;
                try {
                    file = new File(object.getString("image_src"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Glide.with(this).load(file).into(imageViews[i]);
                imageViews[i].setVisibility(View.VISIBLE);
            }
        }

        findViewById(R.id.title_layout_save).setOnClickListener(new ReadAfterMeSubmitClick(this));
    }

    /**
     * With at least one second recorded, asks for confirmation and passes messageHandler so the
     * dialog can reply through it; the 99999 case there removes clips and finishes. Otherwise it
     * returns result code 9 with empty record_path and record_line extras and closes.
     */
    public void confirmExit() {
        if (clipSeconds >= 1) {
            showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), messageHandler);
        } else {
            Intent i = new Intent();
            i.putExtra("record_path", "");
            i.putExtra("record_line", "");
            setResult(9, i);
            finish();
        }
    }

    /**
     * The first tap starts a clip and the next stops it. Without RECORD_AUDIO it asks for the
     * permission under request code 100, and onRequestPermissionsResult repeats this same toggle
     * once granted.
     */
    public void Onstartrecording(View view) {
        if (hasRecordAudioPermission()) {
            if (isToRecord) {
                isToRecord = false;
                startRecording();

            } else {
                resetRecordingUi();
                isToRecord = true;
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
        }

    }

    /**
     * Stops the current clip and derives its length from the countdown text. With an earlier clip,
     * curValue 40 and countText 200 give clipSeconds 300 - 200 - 40 = 60, and curValue becomes
     * 100. For a first clip, countText 250 gives 50, which is also written to clipSecondsText.
     */
    public void resetRecordingUi() {
        isRecording = false;
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().recordButton.setBackgroundResource(R.drawable.recording_on);
        getBinding().recordHint.setText(R.string.Clickthecontinuerecording);

        recordTimer.cancel();
        AppLog.logError("_______________            countDownTimer________", "______.cancel();___________");
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        getBinding().deleteButton.setVisibility(View.VISIBLE);

        String countStr = getBinding().countText.getText().toString();
        int countValue = 0;
        if (StringUtils.isValid(countStr)) {
            countValue = Integer.parseInt(countStr);
        }

        if (recordPaths.size() > 0) {
            clipSeconds = maxSeconds - countValue - curValue;
        } else {
            clipSeconds = maxSeconds - countValue;
            AppHelper.appendIntAndSetText(new StringBuilder(), clipSeconds, "", getBinding().clipSecondsText);
        }

        curValue += clipSeconds;
        // The path is appended without checking the file; later steps check existence before
        // reading or deleting each path.
        recordPaths.add(currentPath);
        tempPaths.add(currentPath);
        // Clears the recorder's flag; the recorder object stays until the next startRecording
        // replaces it.
        recorder.recording = false;

        // From the second clip on, the undo layout replaces back, save and delete until the new
        // clip is kept or dropped.
        if (recordPaths.size() > 1) {
            getBinding().undoLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
            findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            getBinding().undoLayout.setVisibility(View.VISIBLE);
            getBinding().recordHint.setVisibility(View.GONE);
            getBinding().hintView.setVisibility(View.GONE);
            getBinding().deleteButton.setVisibility(View.INVISIBLE);
            String clipText = getBinding().clipSecondsText.getText().toString();
            int clipValue = 0;
            if (StringUtils.isValid(clipText)) {
                clipValue = Integer.parseInt(clipText);
            }

            String countText = getBinding().countText.getText().toString();
            int countValue0 = 0;
            if (StringUtils.isValid(countText)) {
                countValue0 = Integer.parseInt(countText);
            }
            // remainingText gets the newest clip's length: clipSecondsText 40 and countText 200
            // show 300 - 40 - 200 = 60, the amount undoLastClip later keeps or gives back.
            getBinding().remainingText.setText(maxSeconds - clipValue - countValue0 + "");
        }
    }

    /**
     * With isSave false it deletes the newest clip file, removes the last entry and returns its
     * seconds to the countdown: countText 200 and remainingText 60 become countText 260, and
     * curValue drops by 60. With isSave true it writes the recorded total, maxSeconds minus
     * countText, into clipSecondsText, e.g. 300 - 200 = 100. recordPaths must still hold an entry
     * afterwards, because currentPath is read from index 0.
     */
    public void undoLastClip(boolean isSave) {
        File file = new File((String) AppHelper.getListItemFromEnd(recordPaths, -1));
        // When keeping, curValue is rebuilt from the views as earlier total plus newest clip, e.g.
        // 40 + 60 = 100, rather than from the running field.
        if (file.exists() && isSave) {
            String clipText = getBinding().clipSecondsText.getText().toString();
            int clipValue = 0;
            if (StringUtils.isValid(clipText)) {
                clipValue = Integer.parseInt(clipText);
            }

            String remainingText = getBinding().remainingText.getText().toString();
            int remainingValue = 0;
            if (StringUtils.isValid(remainingText)) {
                remainingValue = Integer.parseInt(remainingText);
            }

            curValue = clipValue + remainingValue;
        }
        int remaining = AppHelper.parseViewInt(getBinding().remainingText);
        if (!isSave) {
            String pathLast0 = (String) AppHelper.getListItemFromEnd(recordPaths, -1);
            File fileLast = new File(pathLast0);
            if (fileLast.exists()) {
                fileLast.delete();
            }
            recordPaths.remove(recordPaths.size() - 1);

            int countValue = AppHelper.parseViewInt(getBinding().countText);

            String clipText = getBinding().clipSecondsText.getText().toString();
            if (StringUtils.isValid(clipText)) {
                clipSeconds = Integer.parseInt(clipText);
            }
            getBinding().countText.setText((countValue + remaining) + "");
            curValue -= remaining;
        } else {
            int countValue = AppHelper.parseViewInt(getBinding().countText);
            clipSeconds = maxSeconds - countValue;
            getBinding().clipSecondsText.setText((maxSeconds - countValue) + "");
        }

        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().undoLayout.setVisibility(View.GONE);
        getBinding().recordHint.setVisibility(View.VISIBLE);
        getBinding().hintView.setVisibility(View.VISIBLE);
        getBinding().deleteButton.setVisibility(View.VISIBLE);

        currentPath = recordPaths.get(0);

    }

    /**
     * After confirmation it deletes every file in both lists, including the caller's own file,
     * unlike the exit case in messageHandler, and resets the counters so the full maxSeconds
     * budget is free again.
     */
    public void OnDelete(View view) {
        final AlertDialog alertDialog = new AlertDialog.Builder(ReadAfterMeActivity.this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        // 设置布局
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(getString(R.string.Suretodelete));
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (recordPaths != null && recordPaths.size() > 0) {
                    for (int i = 0; i < recordPaths.size(); i++) {
                        File file = new File(recordPaths.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                if (tempPaths != null && tempPaths.size() > 0) {
                    for (int i = 0; i < tempPaths.size(); i++) {
                        File file = new File(tempPaths.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }


                recordPaths.clear();

                tempPaths.clear();
                currentPath = "";

                clipSeconds = 0;
                curValue = 0;
                AppHelper.appendIntAndSetText(new StringBuilder(), maxSeconds, "", getBinding().countText);
                getBinding().deleteButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void OnDeleteTwo(View view) {
        undoLastClip(false);
    }


    /**
     * Plays or stops the first clip on the first row; recordPaths must not be empty, as get(0)
     * would throw.
     */
    public void OnPay(View view) {
        ispay = true;
        getBinding().deleteButton.setVisibility(View.INVISIBLE);
        String filepath = recordPaths.get(0);
        if (StringUtils.isValid(filepath)) {
            pay(1, recordPaths.get(0));
        }

    }

    /**
     * Plays or stops the newest clip on the second row; its play button stays hidden until the
     * stop callback shows it again for oper 2.
     */
    public void OnPayTwo(View v) {
        ispay = false;
        getBinding().payButtonSecond.setVisibility(View.INVISIBLE);
        String filepath = (String) AppHelper.getListItemFromEnd(recordPaths, -1);
        if (StringUtils.isValid(filepath)) {
            pay(2, (String) AppHelper.getListItemFromEnd(recordPaths, -1));
        }

    }


    /**
     * Toggles the shared player: if a file is prepared it stops it and leaves the bar at the
     * current position, otherwise it loads filePath and starts it. oper only decides whether the
     * second play button returns on stop.
     */
    public final void pay(final int oper, String filePath) {
        if (player.prepared) {
            player.stop();
            if (ispay) {
                getBinding().playButtonFirst.setImageResource(R.drawable.pay_bg_green);
                getBinding().seekBarFirst.setProgress(player.getPosition());
            } else {
                getBinding().playButtonSecond.setImageResource(R.drawable.pay_bg_green);
                getBinding().seekBarSecond.setProgress(player.getPosition());
            }
        } else {
            player.filePath = filePath;
            if (ispay) {
                // This image shows from the play call until the start callback swaps in the stop
                // image.
                getBinding().playButtonFirst.setImageResource(R.drawable.btn_play_72_ss);
            } else {
                getBinding().playButtonSecond.setImageResource(R.drawable.btn_play_72_ss);
            }
            player.play(new PlayerCallback() {
                @Override
                public void start() {
                    if (ispay) {
                        getBinding().playButtonFirst.setImageResource(R.drawable.stop_bg_green);
                        // A bar left at a nonzero position by an earlier stop makes playback
                        // resume there rather than from the start.
                        if (getBinding().seekBarFirst.getProgress() > 0) {
                            player.seekTo(getBinding().seekBarFirst.getProgress());
                        }
                    } else {
                        getBinding().playButtonSecond.setImageResource(R.drawable.stop_bg_green);
                        if (getBinding().seekBarSecond.getProgress() > 0) {
                            player.seekTo(getBinding().seekBarSecond.getProgress());
                        }
                    }
                    countDownTimer.start();
                }

                @Override
                public void stop() {
                    if (ispay) {
                        getBinding().playButtonFirst.setImageResource(R.drawable.pay_bg_green);
                    } else {
                        getBinding().playButtonSecond.setImageResource(R.drawable.pay_bg_green);
                    }
                    if (oper == 2) {
                        getBinding().payButtonSecond.setVisibility(View.VISIBLE);
                    }
                    // onFinish is called by hand to reset the bar to 0, since
                    // CountDownTimer.cancel does not call onFinish.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();

                }
            });

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and session resume go to MobclickAgent under the same page name that onPause
        // ends.
        MobclickAgent.onPageStart("ReadAfterMeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReadAfterMeActivity");
        MobclickAgent.onPause(this);
        // Playback stops when the screen leaves the foreground; recording is not touched here.
        if (player != null && player.prepared) {
            player.stop();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored while recording; otherwise it goes through the same exit check as the
        // title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                return true;
            } else {
                confirmExit();
            }

        }

        return false;
    }

    /**
     * Starts a clip only while budget remains, e.g. 300 - 100 = 200 seconds. Each clip gets a new
     * file and any playback is stopped first. If the recorder throws IOException or the budget is
     * used up, both flags are put back so the next tap tries to start again.
     */
    public void startRecording() {
        isRecording = true;
        if (maxSeconds - curValue > 0) {

            recordFileName = System.currentTimeMillis() + "_video.mp3";
            currentPath = recordFolder + "/" + recordFileName;
            recorder = new AudioRecorder(new File(recordFolder, recordFileName));
            try {
                if (player.prepared) {
                    player.stop();
                }
                recorder.startRecording();
                getBinding().recordHint.setText(R.string.clickonthepause);
                getBinding().recordButton.setBackgroundResource(R.drawable.recording_off);
                findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
                findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                getBinding().deleteButton.setVisibility(View.INVISIBLE);
                getBinding().undoLayout.setVisibility(View.GONE);
                AppLog.logError("_______________            countDownTimer________", "______.start();___________");
                // recordTimer restarts from the full span it was built with; its onTick subtracts
                // curValue so the shown count accounts for earlier clips.
                recordTimer.start();

            } catch (IOException e) {
                e.printStackTrace();
                isRecording = false;
                isToRecord = true;
            }

        } else {
            isRecording = false;
            isToRecord = true;
            AppUtils2.showLongToastText(String.format(getString(R.string.Therecordingc3anmorethinutes), AppHelper.appendIntAndStringReturn(new StringBuilder(), maxSeconds, "")));
        }
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5658:
                    // Setting the count to 0 before resetRecordingUi reads it makes the clip take
                    // the whole remaining budget: with an earlier clip and curValue 100, 300 - 0 -
                    // 100 = 200.
                    getBinding().countText.setText("0");
                    isToRecord = true;
                    resetRecordingUi();
                    break;
                case 99999:
                    if (recordPaths != null && recordPaths.size() > 0) {
                        for (int i = 0; i < recordPaths.size(); i++) {
                            File file = new File(recordPaths.get(i));
                            // The caller's own file is kept, so leaving discards only what was
                            // recorded on this screen.
                            if (file.exists() && !file.getAbsolutePath().equals(path)) {
                                file.delete();
                            }
                        }
                    }
                    if (tempPaths != null && tempPaths.size() > 0) {
                        for (int i = 0; i < tempPaths.size(); i++) {
                            File file = new File(tempPaths.get(i));
                            if (file.exists() && !file.getAbsolutePath().equals(path)) {
                                file.delete();
                            }
                        }
                    }
                    finish();
                    break;
            }
        }
    };

    // Counts down the remaining recording seconds and stops recording at the end
    public CountDownTimer recordTimer = new CountDownTimer(maxSeconds * 1000, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with an earlier clip and curValue 40, secondsLeft 259 shows 219; without
            // earlier clips the raw seconds left are shown.
            long secondsLeft = millisUntilFinished / 1000L;
            if (recordPaths.size() > 0) {
                getBinding().countText.setText("" + (secondsLeft - curValue));
            } else {
                getBinding().countText.setText("" + secondsLeft);
            }
            String countStr = getBinding().countText.getText().toString();
            AppLog.logError("___________________", countStr);
            // The stop is posted when the shown count reaches 1, one tick before 0, and runs
            // through messageHandler rather than inside onTick.
            if (countStr.equals("1")) {
                messageHandler.sendEmptyMessage(5658);
            }
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when every
        // permission was granted; one granted and one denied give -1.
        int allGranted = 0;
        for (int i = 0; i < permissions.length; i++) {
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________").append(permissions[i]).append("_____________"), grantResults[i], "_________permissionspermissions_______122___________");
            allGranted += grantResults[i];
        }
        // The length check keeps an empty result, returned when the request is interrupted, from
        // counting as granted.
        if (grantResults.length > 0 && allGranted == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 100) {
                if (isToRecord) {
                    isToRecord = false;
                    startRecording();

                } else {
                    resetRecordingUi();
                    isToRecord = true;
                }
            }
        } else {
            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"), permissions.length, "__________");
            // A refused microphone request shows a one-button notice dialog whose button uses
            // DismissAndOpenClickListener.
            if (requestCode == 100) {
                String text = getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority);

                final AlertDialog alertDialog = new AlertDialog.Builder(ReadAfterMeActivity.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                Window window = alertDialog.getWindow();
                // 设置布局
                window.setContentView(R.layout.alertdialog_activity);
                TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);

                AppHelper.setTextAndWindowChild(textView, text, window, R.id.quxiaos, View.GONE);

                TextView textView1 = (TextView) window.findViewById(R.id.queren);
                textView1.setText(R.string.Knowthe);
                ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));

                window.findViewById(R.id.queren).setOnClickListener(new DismissAndOpenClickListener(this, alertDialog));
            }
        }


    }

}
