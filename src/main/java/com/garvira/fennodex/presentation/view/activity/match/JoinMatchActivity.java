/*
 * Records a spoken entry for a match as one or more audio segments that share a time budget, lets
 * the user replay and keep or drop the newest segment, and uploads the result. Onstartrecording
 * toggles between startRecording and pauseRecording once storage and microphone permissions are
 * granted, and recordTimer counts the budget down and pauses recording when it runs out.
 * pauseRecording appends each segment path to pendingPaths and recordedPaths. Once there are two
 * segments, OnSubmit merges them or OnDeleteTwo drops the newest, and both end in
 * commitOrDiscardSegment. Segment lengths and remaining seconds live as text in the bound views
 * totalTimeText, speedText and titleText, and these methods parse them back.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.Manifest;
import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.databinding.AudioPlayerBinding;
import app.match.detail.presenter.MatchDialogHost;
import app.match.detail.presenter.SubmitPracticeSubscriber;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AudioRecorder;
import app.fennodex.core.NoticeDialog;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class JoinMatchActivity extends BaseActivity<MatchDialogHost,AudioPlayerBinding> {

    /**
     * Directory of the current recording, set by startRecording from StoragePaths.audioDir();
     * OnSubmit writes the merged file into it as well, so it stays empty until a recording has
     * started.
     */
    public String saveDir = "";//录音保存目录
    /**
     * Path the upload uses: the newest segment while recording, the first pending path after
     * commitOrDiscardSegment, and the returned uri after a completed upload.
     */
    public String currentFilePath = "";//文件路径
    public AudioRecorder recorder;//录音工具
    public VoicePlayer audioPlayer;
    public String matchId = "";
    /**
     * Timestamped name, replaced in startRecording and OnSubmit so each segment and each merge
     * gets its own file.
     */
    public String fileName = System.currentTimeMillis() + "_video.mp3";
    /**
     * True when the next tap on the record control should start recording and false while
     * recording runs; every failed start sets it back to true.
     */
    public boolean canStartRecording = true;
    /**
     * Seconds credited to the recording so far; after a save it holds the kept total, and a value
     * above zero makes the submit and back buttons act.
     */
    public int segmentDuration=0;

    /**
     * Recording budget in seconds; field initializers run in order, so recordTimer is built from
     * this as 200 * 1000 = 200000 ms.
     */
    public int maxDuration=200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the binding so setAudioPlayerData can attach it.
        viewModel=new MatchDialogHost(this);
        this.binding=DataBindingUtil.setContentView(this,R.layout.activity_join_match);
        getBinding().setAudioPlayerData(getViewModel());
        audioPlayer = new VoicePlayer();
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        // Uploads only once something was recorded; the RequestParams callback acts only when its
        // status is complete.
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (segmentDuration>0){
                    showProgressDialog(getString(R.string.Aretryingtouploadthevideo));
                    MediaFiles.uploadFile(currentFilePath, "audio_macth", "mp3", new RequestParams() {
                        @Override
                        public void reset() {
                            if (((String) params.get("status")).equals("complete")){
                                dismissProgressDialog();
                                // The local path is replaced by the returned uri, which
                                // SubmitPracticeSubscriber sends with matchId and the duration as
                                // text.
                                currentFilePath = (String) params.get("uri");
                                new SubmitPracticeSubscriber(getViewModel(),matchId,currentFilePath,segmentDuration+"").execute();
                            }
                        }
                    });
                }
            }
        });
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With recorded audio a confirmation is shown with handler, whose message 99999
                // deletes the files before finishing; otherwise the screen closes at once.
                if (segmentDuration>0){
                    showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), handler);
                }else {
                    finish();
                }
            }
        });
        // matchId is read only when a non-empty context extra arrives, so without it the
        // submission carries an empty id.
        String context = getIntent().getStringExtra("context");
        if (StringUtils.isNotEmpty(context)){
            this.getBinding().titleView.setText(context);
            matchId = getIntent().getStringExtra("id");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           // Same rule as the title back button; with nothing recorded, the running recordTimer is
           // cancelled and the recorder flag cleared before finishing.
           if (segmentDuration>=1){
               showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), handler);
           }else {
               recordTimer.cancel();
               if (recorder != null) {
                   recorder.recording = false;
               }
               finish();
           }
        }
        // Returns false for every key, back included, so the key is not reported as handled here.
        return false;
    }

    /**
     * On message 99999, deletes every file in pendingPaths and recordedPaths and closes the
     * screen; recordedPaths still lists raw segments that a merge or a discard has dropped from
     * pendingPaths.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99999:
                    //清空本地已累积的文件
                    if (pendingPaths!=null&&pendingPaths.size()>0){
                        for (int i = 0; i < pendingPaths.size(); i++) {
                            File file = new File(pendingPaths.get(i));
                            if (file.exists()){
                                file.delete();
                            }
                        }
                    }
                    if (recordedPaths!=null&&recordedPaths.size()>0){
                        for (int j = 0; j <recordedPaths.size() ; j++) {
                            File files = new File(recordedPaths.get(j));
                            if (files.exists()){
                                files.delete();
                            }
                        }
                    }
                    JoinMatchActivity.this.finish();
                    break;

            }

        }
    };

    /**
     * One-button notice for a denied permission: message, the quxiaos view and View.GONE go to
     * AppHelper, and the confirm button dismisses the dialog and opens a NoticeDialog.
     */
    public void showPermissionDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(JoinMatchActivity.this)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text=(TextView)window.findViewById(R.id.alerdialg_text);

        AppHelper.setTextAndWindowChild(text,message,window,R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();

                NoticeDialog    mCustomProgressDialog=new NoticeDialog(JoinMatchActivity.this);
                mCustomProgressDialog.show();

            }
        });

    }

    /**
     * Selects the player controls: true for the first segment (nextIcon, progressSeekBar), false
     * for the newest (moreIcon, volumeSeekBar).
     */
    public boolean isFirstPart =true;
    /**
     * Segments that make up the current take, oldest first; after OnSubmit it holds only the
     * merged file.
     */
    public ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Every segment path recorded in this take, used only to delete files.
     */
    public ArrayList<String> recordedPaths=new ArrayList<>();
    /**
     * Seconds of budget used by earlier segments, subtracted from the countdown shown during later
     * segments.
     */
    public int totalRecorded=0;
    /**
     * Not the lifecycle onPause: this overload toggles playback. A prepared player is stopped and
     * its position stored in the segment's seek bar, so the next play resumes there; otherwise
     * path is played. part 1 or 2 decides which hidden control comes back when playback ends.
     */
    public final void onPause(int part,String path) {
        VoicePlayer voicePlayer=audioPlayer;
        if (voicePlayer.prepared){
            voicePlayer.stop();
            if (isFirstPart){
                this.getBinding().nextIcon.setImageResource(R.drawable.pay_bg_green);
                this.getBinding().progressSeekBar.setProgress(audioPlayer.getPosition());
            }else {
                this.getBinding().moreIcon.setImageResource(R.drawable.pay_bg_green);
                this.getBinding().volumeSeekBar.setProgress(audioPlayer.getPosition());
            }

        }else {
            voicePlayer.filePath = path;
            if (isFirstPart){
                this.getBinding().nextIcon.setImageResource(R.drawable.btn_play_72_ss);
            }else {
                this.getBinding().moreIcon.setImageResource(R.drawable.btn_play_72_ss);
            }

            voicePlayer.play(new PlayerCallback() {
                @Override
                public void start() {
                    if (isFirstPart){
                        getBinding().nextIcon.setImageResource(R.drawable.stop_bg_green);
                        // A stored position above zero means an earlier stop, so playback seeks
                        // back to it.
                        if (getBinding().progressSeekBar.getProgress()>0){
                            audioPlayer.seekTo(getBinding().progressSeekBar.getProgress());
                        }
                    }else {
                        getBinding().moreIcon.setImageResource(R.drawable.stop_bg_green);
                        if (getBinding().volumeSeekBar.getProgress()>0){
                            audioPlayer.seekTo(getBinding().volumeSeekBar.getProgress());
                        }
                    }

                    // playbackTimer refreshes the seek bar every 10 ms while audio plays.
                    playbackTimer.start();
                }
                @Override
                public void stop() {
                    if (isFirstPart){
                        getBinding().nextIcon.setImageResource(R.drawable.pay_bg_green);
                    }else {
                        getBinding().moreIcon.setImageResource(R.drawable.pay_bg_green);
                    }

                    // When playback ends, the control hidden by OnPay or OnPayTwo reappears; the
                    // cover image returns only while there is a single segment.
                    if (part==1){
                        if (pendingPaths.size()==1){
                            getBinding().coverImage.setVisibility(View.VISIBLE);
                        }

                    }else if (part==2){
                        getBinding().shareIcon.setVisibility(View.VISIBLE);
                    }
                    // onFinish is called directly to zero the seek bar, then the countdown is
                    // cancelled.
                    playbackTimer.onFinish();
                    playbackTimer.cancel();
                }
            });

        }
    }

    /**
     * Runs for at most 180000 ms with 10 ms ticks, copying the player's duration and position into
     * the active seek bar.
     */
    public CountDownTimer playbackTimer = new CountDownTimer(180000, 10) {
        // Holds the bar updated last, so onFinish resets that same bar.
        SeekBar seekBar;

        @Override
        public void onTick(long millisUntilFinished) {
            if (isFirstPart){
                seekBar = getBinding().progressSeekBar;
            }else {
                seekBar = getBinding().volumeSeekBar;
            }
            seekBar.setMax(audioPlayer.getDuration());
            seekBar.setProgress(audioPlayer.getPosition());
            // The listener is set again on every tick; only user drags seek the player, and an
            // IllegalStateException from the player is ignored.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (audioPlayer.mediaPlayer!=null){
                            try{
                                audioPlayer.mediaPlayer.seekTo(progress);
                            }catch (IllegalStateException e){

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
 * Merges all pending segments into one new file. The first file is copied whole. From each later
 * file the first 6 bytes are skipped, so a 1000-byte second segment adds 994 bytes.
 */
public void OnSubmit(View view) {
    //合并提交
    String outPath ;
    // Only the last opened input stream is held for the finally block; earlier ones are closed
    // inside the loop.
    FileInputStream inputStream = null;
    fileName = System.currentTimeMillis() + "_video.mp3";
    outPath = saveDir + "/" + fileName;

    FileOutputStream outputStream = null;
    try {
        outputStream = new FileOutputStream(outPath);
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    }

    try {
        for (int i = 0; i < pendingPaths.size(); i++) {
            File file = new File(pendingPaths.get(i));
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                // The buffer is sized from available(), and copying goes on until read returns 0
                // or -1.
                int available = inputStream.available();
                byte[] buf = new byte[available];
                int len;
                if (i == 0) {
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } else {
                    inputStream.skip(6);
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                }
                inputStream.close();
            }
        }
        // The merged file becomes the only pending segment, and commitOrDiscardSegment(true) folds
        // the second segment's seconds into the kept total.
        currentFilePath = outPath;
        pendingPaths.clear();
        pendingPaths.add(currentFilePath);
        commitOrDiscardSegment(true);

    } catch (Exception e) {
        e.printStackTrace();
    } finally {
        try {
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}


    /**录播编辑**/
    //选择 编辑录音
    public void OnPay(View view){
        // Hides the first segment's cover until playback ends, then plays pendingPaths.get(0)
        // through onPause with part 1.
        this.getBinding().coverImage.setVisibility(View.INVISIBLE);
        isFirstPart = true;
        //播放栗子
        if (StringUtils.isNotEmpty(pendingPaths.get(0))){
            onPause(1,pendingPaths.get(0));
        }

    }

    public void OnPayTwo(View view){

        // Plays the newest segment with the second set of controls; the share icon comes back when
        // playback stops.
        this.getBinding().shareIcon.setVisibility(View.INVISIBLE);
        isFirstPart = false;

        //播放栗子
        try {
            if (StringUtils.isNotEmpty(pendingPaths.get(pendingPaths.size() - 1))){
                onPause(2,pendingPaths.get(pendingPaths.size() - 1));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

    }

    /**录播编辑**/
    public void OnDelete(View view) {
        //删除所有录音
        AlertDialog dialog = new AlertDialog.Builder(JoinMatchActivity.this,R.style.newdialgsss)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text=(TextView)window.findViewById(R.id.alerdialg_text);

        text.setText(getString(R.string.Suretodelete));

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();

            }
        });
        // Only the confirm button calls resetRecording; the quxiaos button just closes the dialog.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                dialog.dismiss();
                resetRecording();
            }
        });

    }

    /**
     * Drops the newest segment without merging and gives its seconds back to the countdown.
     */
    public void OnDeleteTwo(View view){
        commitOrDiscardSegment(false);

    }

    /**
     * Deletes the files behind both path lists, clears them and resets the counters and the
     * countdown text to maxDuration, so the next stop is measured as a first segment.
     */
    public void resetRecording(){
        if (pendingPaths!=null&&pendingPaths.size()>0){
            for (int i = 0; i < pendingPaths.size(); i++) {
                File file = new File(pendingPaths.get(i));
                if (file.exists()){
                    file.delete();
                }
            }
        }
        if (recordedPaths!=null&&recordedPaths.size()>0){
            for (int j = 0; j <recordedPaths.size() ; j++) {
                File files = new File(recordedPaths.get(j));
                if (files.exists()){
                    files.delete();
                }
            }
        }
        pendingPaths.clear();
        recordedPaths.clear();
        currentFilePath ="";
        segmentDuration=0;
        totalRecorded=0;
        getBinding().totalTimeText.setText(maxDuration+"");
        getBinding().leftLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * Each tick turns the remaining milliseconds into whole seconds; with earlier segments the
     * display subtracts totalRecorded, for example 195 s left with totalRecorded 30 shows 165.
     */
    public CountDownTimer recordTimer = new CountDownTimer(maxDuration*1000, 10){
        @Override
        public void onTick(long millisUntilFinished) {
            long s = millisUntilFinished / 1000;

            if (pendingPaths.size()>0){
                getBinding().totalTimeText.setText(""+(s-totalRecorded));
            }else {
                getBinding().totalTimeText.setText(""+(s));
            }

            // A displayed 0 ends recording while the timer still has time, because earlier
            // segments used part of the budget.
            if (getBinding().totalTimeText.getText().toString().equals("0")){
                recordTimer.cancel();
                onFinish();
                canStartRecording = true;
            }
        }
        @Override
        public void onFinish() {
            getBinding().totalTimeText.setText("0");
            canStartRecording=true;
            pauseRecording();
        }
    };

    /**
     * Stops a segment and reads its seconds back from the countdown text: a first segment with 170
     * shown gives 200 - 170 = 30, stored in speedText; a second with 165 shown and totalRecorded
     * 30 gives 200 - 165 - 30 = 5.
     */
    public void pauseRecording(){
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().playButton.setBackgroundResource(R.drawable.recording_on);
        getBinding().currentTimeText.setText(R.string.Clickthecontinuerecording);
        recordTimer.cancel();
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        getBinding().leftLayout.setVisibility(View.VISIBLE);

        int start = AppHelper.parseViewInt(getBinding().totalTimeText);
        if (pendingPaths.size()>0){
            segmentDuration= maxDuration-start-totalRecorded;
        }else {
            segmentDuration= maxDuration-start;
            getBinding().speedText.setText(segmentDuration +"");
        }

        totalRecorded+=segmentDuration;
        // currentFilePath was set by startRecording for this segment.
        pendingPaths.add(currentFilePath);
        recordedPaths.add(currentFilePath);
        recorder.recording=false;
        //录音片段达到2段及以上
        if (pendingPaths.size()>1){
            getBinding().rightLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
            findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            getBinding().rightLayout.setVisibility(View.VISIBLE);
            getBinding().currentTimeText.setVisibility(View.GONE);
            getBinding().footerLayout.setVisibility(View.GONE);
            getBinding().coverImage.setVisibility(View.INVISIBLE);
            // The review panel replaces the recording controls, and titleText gets the second
            // segment's seconds, for example 200 - 30 - 165 = 5, which commitOrDiscardSegment
            // later adds or gives back.
            int speed = AppHelper.parseViewInt(getBinding().speedText);
            int total = AppHelper.parseViewInt(getBinding().totalTimeText);
            int left=maxDuration-speed-total;

            getBinding().titleText.setText(""+left);
        }
    }

    //保存或者 放弃录播第二段
    public void commitOrDiscardSegment(boolean isSave) {
        // On save with an existing file, the kept total becomes speedText plus titleText, for
        // example 30 + 5 = 35, and titleText is zeroed so params below reads 0.
        if (new File((String)AppHelper.getListItemFromEnd(pendingPaths,-1)).exists()){
            //实时更新 总共录制了多长
            int speedTime=0;
            int sheTime=0;
            if (isSave){
                String s = getBinding().speedText.getText().toString();
                if (StringUtils.isNotEmpty(s)){
                    speedTime=Integer.parseInt(s);
                }
                String s1 = getBinding().titleText.getText().toString();
                if (StringUtils.isNotEmpty(s1)){
                    sheTime=Integer.parseInt(s1);
                }
                totalRecorded=speedTime+sheTime;
                getBinding().titleText.setText("0");
            }
        }

        // The newest segment's seconds, still present in titleText only when discarding.
        int params = AppHelper.parseViewInt(getBinding().titleText);
        if (!isSave){
            // Deletes the file getListItemFromEnd returns and removes the last pending path. The
            // seconds come back: 165 shown plus 5 makes 170, and totalRecorded drops from 35 to
            // 30. segmentDuration reverts to the first segment's length held in speedText.
            String path = (String)AppHelper.getListItemFromEnd(pendingPaths,-1);
            File file = new File(path);
            if (file.exists()){
                file.delete();
            }
            pendingPaths.remove(pendingPaths.size()-1);
            int  start = AppHelper.parseViewInt(getBinding().totalTimeText);
            String s = getBinding().speedText.getText().toString();
            if (StringUtils.isNotEmpty(s)){
                segmentDuration= Integer.parseInt(s);
            }

            getBinding().totalTimeText.setText(""+(start+params));
            totalRecorded-=params;
        }else {
            // Saving sets segmentDuration and speedText to all seconds used, for example 200 - 165
            // = 35, so the next segment is measured against this total.
            int start = AppHelper.parseViewInt(getBinding().totalTimeText);
            segmentDuration= maxDuration-start;
            getBinding().speedText.setText(segmentDuration +"");
        }

        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().rightLayout.setVisibility(View.GONE);
        getBinding().currentTimeText.setVisibility(View.VISIBLE);
        getBinding().footerLayout.setVisibility(View.VISIBLE);
        getBinding().coverImage.setVisibility(View.VISIBLE);

        // The first pending path becomes the upload path in both cases; after OnSubmit it is the
        // merged file.
        currentFilePath = pendingPaths.get(0);
    }

    public void Onstartrecording(View view) {
        // Storage is checked before the microphone; each grant continues in
        // onRequestPermissionsResult under request code 1123 or 158.
        if (hasStoragePermission()) {
            if (hasRecordAudioPermission()) {
                if (canStartRecording) {
                    canStartRecording = false;
                    startRecording();
                } else {
                    pauseRecording();
                    canStartRecording = true;
                }
            }else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        158);

            }

        }else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1123);

        }

    }

    public void startRecording() {

        // Recording may start only while segmentDuration is below maxDuration; otherwise a toast
        // is shown and the toggle reset.
        if (maxDuration- segmentDuration>0){
            VoicePlayer voicePlayer=audioPlayer;
            if (voicePlayer.prepared){
                voicePlayer.stop();
            }
            this.saveDir = StoragePaths.audioDir().getAbsolutePath();
            fileName = System.currentTimeMillis() + "_video.mp3";
            // Set before recording so pauseRecording can append it as this segment.
            currentFilePath = this.saveDir + "/" + fileName;

            recorder = new AudioRecorder(new File(this.saveDir, fileName));
            try {
                VoicePlayer audioPlayer1=audioPlayer;
                if (audioPlayer1.prepared){
                    audioPlayer1.stop();
                }
                recorder.startRecording();
                this.getBinding().currentTimeText.setText(R.string.clickonthepause);
                this.getBinding().playButton.setBackgroundResource(R.drawable.recording_off);
                findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
                findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                this.getBinding().leftLayout.setVisibility(View.INVISIBLE);
                this.getBinding().rightLayout.setVisibility(View.GONE);
                // recordTimer restarts at its full length for every segment; the subtraction in
                // onTick accounts for earlier ones.
                recordTimer.start();

            } catch (IOException e) {
                // A failed start leaves the toggle ready so the next tap tries again.
                canStartRecording = true;
                e.printStackTrace();
            }
        }else {
            canStartRecording = true;
            AppUtils2.showLongToastText(getString(R.string.Therecordingc3anmorethantwominutes));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as for a cancelled request, does nothing.
        if (grantResults.length == 0) {
            return;
        }
        // Granted results are 0 and denied are -1, so a total of 0 means every permission was
        // granted.
        int allLength = 0;
        for (int i = 0; i < permissions.length; i++) {

            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode,"_______________").append(permissions[i]).append("_____________"),grantResults[i],"_________permissionspermissions_______122___________");
            allLength = allLength+grantResults[i];
        }

        if (allLength==0){
            // With everything granted, code 158 runs the same start/pause toggle as
            // Onstartrecording, and 1123 goes on to check or request the microphone.
            if (requestCode ==158){
                if (canStartRecording) {
                    canStartRecording = false;
                    startRecording();
                } else {
                    pauseRecording();
                    canStartRecording = true;
                }

            }else if (requestCode == 1123){
                if (hasRecordAudioPermission()) {
                    if (canStartRecording) {
                        canStartRecording = false;
                        startRecording();
                    } else {
                        pauseRecording();
                        canStartRecording = true;
                    }
                }else {
                    ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.RECORD_AUDIO},158);

                }
            }

        }else {
            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"),permissions.length,"__________");
            // A denial shows an explanation dialog chosen by request code.
            if (requestCode ==158){
                showPermissionDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            }else if (requestCode == 1123){
                showPermissionDialog(getString(R.string.Sharemydsdsddsdspage));
            }
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Page start and resume go to MobclickAgent; onPause below ends the page in the same
        // order.
        com.umeng.analytics.MobclickAgent.onPageStart("JoinMatchActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("JoinMatchActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
