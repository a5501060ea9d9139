/*
 * Records a voice clip for a post in one or more takes that share a 120-second budget, plays takes
 * back, and uploads the kept file. Onstartrecording toggles between startRecording and
 * paudiorecing. Each take goes to a new timestamped file, and recordTimer counts the remainingTime
 * label down. Paths collect in mPathsList and mPathsLists. When a second take exists, the user
 * either discards it (OnDeleteTwo) or joins the takes into one file (OnSubmit), and both routes
 * end in oneRecrading to restore the single-take layout. The upload sends filePath, and the exit
 * cleanup in mhandler deletes every recorded file except filePath.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.databinding.DataBindingUtil;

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
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.databinding.PlayerBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.RecordingResultTask;
import app.account.action.RecordingStopClickListener;
import app.core.main.presentation.viewmodel.player.PlayerModel;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AudioRecorder;
import app.fennodex.core.NoticeDialog;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import app.helper.AppHelper;

import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 上传朋友圈音频
 */
public class SendDynamincRecording  extends BaseActivity<PlayerModel,PlayerBinding> implements View.OnClickListener {

    /**
     * Replaced by a new instance on every startRecording; pausing clears its recording flag rather
     * than discarding it.
     */
    public AudioRecorder recorder;
    public VoicePlayer player;
    public String saveDirectory = StoragePaths.audioDir().getAbsolutePath();
    /**
     * The file that upload sends and exit cleanup spares. It starts as the "audio_uri" extra,
     * becomes each new take's path, then the merged file or the first take.
     */
    public String filePath="";
    public  String filenname = System.currentTimeMillis() + "_video.mp3";  //音频的名称
    /**
     * Seconds of the most recent take. Any value above 0 makes the back key ask for confirmation
     * before leaving.
     */
    public int mseLong=0;   // 单条录音长度
    /**
     * Seconds already used by finished takes; recordTimer subtracts it so the label shows the
     * budget left overall.
     */
    public int long_meLong=0;   //多条录音总长度
    /**
     * Both timers below are built from this value at field initialisation, so changing it later
     * does not change their lengths.
     */
    public int total_meLong =120;
    /**
     * Selects which panel's seek bar and play icon playback updates: true for the first take,
     * false for the last.
     */
    public  boolean first=true;
    /**
     * True while a take is being captured; onKeyDown swallows the back key in that state.
     */
    public boolean islunyin=false;//是否正在录音
    /**
     * Playback progress timer, ticking every 10 ms for up to 120 s. It is started in the player's
     * start callback and cancelled in its stop callback.
     */
    public CountDownTimer mtimer = new CountDownTimer(total_meLong*1000, 10) {
        public SeekBar s;
        @Override
        public void onTick(long millisUntilFinished) {
            // The seek bar is chosen again on every tick, so the panel follows `first` even if it
            // changes mid-playback.
            if(first) {
                s=getBinding().firstSeekBar;
            }else{
                s=getBinding().secondSeekBar;
            }
            // Max and progress come from the player each tick, so progress values and seekTo share
            // the player's own position units.
            s.setMax(player.getDuration());
            s.setProgress(player.getPosition());
            // The listener is reinstalled on every tick; only the latest instance is active.
            s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Programmatic setProgress calls have fromUser false, so only the user's drags
                    // move playback.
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

        // Also called directly from the player's stop callback to put the bar back at 0.
        @Override
        public void onFinish() {
            s.setProgress(0);
        }
    };
    /**
     * Takes of the current recording: the first is the base, and the last is the take shown in the
     * second panel. OnSubmit collapses it to the merged file, and OnDeleteTwo drops its last
     * entry.
     */
    public ArrayList<String> mPathsList= new ArrayList<>();//同一条语音多次录制,此项用来处理录制时长
    /**
     * Every path ever added. Nothing removes entries except OnDelete, so cleanup still reaches
     * takes that were merged away or discarded.
     */
    public ArrayList<String> mPathsLists= new ArrayList<>();
   /**
    * Handles message 99999, which exitWithOutUploadConfirm passes into showConfirmDialog by
    * handing it this handler.
    */
   public Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           if(msg.what==99999){
               if(mPathsList!=null&&mPathsList.size()>0){
                   for (int i = 0; i < mPathsList.size() ; i++) {
                       File file = new File(mPathsList.get(i));
                       // Files that are gone are skipped, and filePath is kept. For example, after
                       // a merge the two take files are deleted but the merged file survives.
                       if(file.exists()&&!file.getAbsolutePath().equals(filePath)) {
                           file.delete();
                       }
                   }
               }
               if(mPathsLists!=null&&mPathsLists.size()>0){
                   for (int i = 0; i < mPathsLists.size() ; i++) {
                       File file = new File(mPathsLists.get(i));
                       if(file.exists()&&!file.getAbsolutePath().equals(filePath)) {
                           file.delete();
                       }
                   }
               }
               finish();
           }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and binding must exist before any getBinding() call below.
        viewModel = new PlayerModel(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_dynaminc_recording);
        getBinding().setPlayerModel(getViewModel());
        player = new VoicePlayer();
        // A non-empty path passed in counts as an already-recorded first take in both lists.
        filePath=getIntent().getStringExtra("audio_uri");
        if(StringUtils.isNotEmpty(filePath)){
            mPathsList.add(filePath);
            mPathsLists.add(filePath);
        }
        // Parsed with Integer.parseInt, so a non-numeric extra throws NumberFormatException.
        String recordingLong=getIntent().getStringExtra("autio_leng");
        if(StringUtils.isNotEmpty(recordingLong)){
            mseLong=Integer.parseInt(recordingLong);
        }
        // Example: an extra of "30" sets long_meLong to 30, shows 90 remaining and shows the first
        // panel with 30.
        if(mseLong>0) {
            long_meLong = mseLong;
            getBinding().remainingTime.setText(""+(total_meLong - mseLong));
            getBinding().recordedPanel.setVisibility(View.VISIBLE);
            getBinding().firstDuration.setText(mseLong+"");
        }
        findViewById(R.id.title_btn_backs).setOnClickListener(new RecordingStopClickListener(SendDynamincRecording.this));
        setTitle(R.string.recording);
        findViewById(R.id.title_layout_save).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SendDynamincRecording"); //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SendDynamincRecording");
        MobclickAgent.onPause(this);
        // Only a prepared player is stopped; an idle one needs nothing.
        if (player!=null&&player.prepared)
            player.stop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends capture if the activity goes away mid-take, and stops the countdown from touching
        // the binding.
        if (recorder != null)
            recorder.recording = false;
        recordTimer.cancel();
    }
    /*上传音频*/
    @Override
    public void onClick(View v) {
        // Nothing is uploaded until a take or an incoming path exists; RecordingResultTask
        // receives the result.
        if (v.getId() == R.id.title_layout_save) {
            if (StringUtils.isNotEmpty(filePath)) {
                showProgressDialog(getString(R.string.Aretryingtouploadthevideo));
                MediaFiles.uploadAudioDynamic(filePath, new RecordingResultTask(this));
            }
        }
    }

    /**
     * 是否暂停
     */
   public boolean isPause=true;
    /**
     * 开始暂停录音
     * @param view
     */
    public void Onstartrecording(View view){
        // Storage is requested first (code 111), then the microphone (code 100). Once both are
        // held, each tap flips between starting and pausing a take.
        if(hasStoragePermission()) {
            if (hasRecordAudioPermission()) {
                if (isPause) {
                    isPause = false;
                    startRecording();
                } else {
                    paudiorecing();
                    isPause = true;
                }
            } else {
                // onRequestPermissionsResult continues the toggle automatically when this request
                // is granted.
                ActivityCompat.requestPermissions(SendDynamincRecording.this, new String[]{Manifest.permission.RECORD_AUDIO}, 100);
            }
        }else{
            // A granted storage request (111) triggers nothing further, so the user taps again,
            // which then checks the microphone.
            ActivityCompat.requestPermissions(SendDynamincRecording.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        }
    }
    /**
     * 开始录音
     */
    public void startRecording() {
        islunyin=true;
        // A label of "0" means the 120-second budget is spent, so no new take starts.
        if(!getBinding().remainingTime.getText().toString().equals("0")) {
            // A fresh file name per take leaves earlier takes untouched; filePath now points at
            // the take in progress.
            filenname = System.currentTimeMillis() + "_video.mp3";
            filePath = saveDirectory + "/" + filenname;
            recorder = new AudioRecorder(new File(saveDirectory, filenname));
            try {
                // Playback is stopped so it does not run during capture.
                if (player.prepared)
                    player.stop();
                recorder.startRecording();
                getBinding().recordHint.setText(R.string.clickonthepause);
                getBinding().recordButton.setBackgroundResource(R.drawable.recording_off);
                // Back, save and both playback panels are hidden while capturing, leaving only the
                // pause control.
                findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
                findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                getBinding().recordedPanel.setVisibility(View.INVISIBLE);
                getBinding().secondRecordPanel.setVisibility(View.GONE);
                // The countdown restarts from 120 for every take; onTick subtracts long_meLong to
                // show the overall budget.
                recordTimer.start();
            } catch (IOException e) {
                // Resets both flags so the next tap tries to start again instead of pausing a take
                // that never began.
                e.printStackTrace();
                islunyin=false;
                isPause = true;
            }
        }else{
            isPause = true;
            islunyin=false;
            AppUtils2.showLongToastText(getString(R.string.Therecordingcanmorethantwominutes));
        }
    }
    /**
     * 暂停录音并显示上传按钮
     */
    public void paudiorecing() {
        recorder.recording = false;
        islunyin=false;
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE); //上传
        getBinding().recordButton.setBackgroundResource(R.drawable.recording_on);
        getBinding().recordHint.setText(R.string.Clickthecontinuerecording);
        recordTimer.cancel();
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        getBinding().recordedPanel.setVisibility(View.VISIBLE);
        // Derives this take's length from the label. First take: pausing at 85 gives 120−85=35.
        // Second take: pausing at 60 gives 120−60−35=25, and long_meLong becomes 60.
        int lengh = AppHelper.parseViewInt(getBinding().remainingTime);
        if(mPathsList.size()>0){
            mseLong = total_meLong-lengh-long_meLong;   //本次录音多少秒
        }else {
            mseLong = total_meLong - lengh;
            getBinding().firstDuration.setText(mseLong + "");
        }
        long_meLong=mseLong+long_meLong;
        // The path is appended only after the branch above, because that branch depends on whether
        // earlier takes existed.
        mPathsList.add(filePath);
        mPathsLists.add(filePath);
        // With two or more takes, back and save stay hidden until the user either discards the
        // second take or merges them.
        if(mPathsList.size()>1){
            getBinding().secondRecordPanel.setVisibility(View.VISIBLE);
            findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
            findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            getBinding().secondRecordPanel.setVisibility(View.VISIBLE);
            getBinding().recordHint.setVisibility(View.GONE);
            getBinding().recordTip.setVisibility(View.GONE);
            getBinding().firstPlayTip.setVisibility(View.INVISIBLE);
            int mLong =AppHelper.parseViewInt(getBinding().firstDuration);
            int  sLong =AppHelper.parseViewInt(getBinding().remainingTime);
            // Second take length = 120 − first − remaining; with first 35 and remaining 60 that is
            // 25.
            getBinding().secondDuration.setText(""+(total_meLong-mLong-sLong));
        }
    }
    /**
     * 删除音频录音
     * @param view
     */
    public void  OnDelete(View view){
        // Confirm dialog that wipes everything recorded: every file in both lists is deleted, the
        // counters are zeroed and the label is reset to 120.
        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setCanceledOnTouchOutside(false); // 设置点击屏幕其他地方弹出框不消失
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView title = (TextView) window.findViewById(R.id.alerdialg_text);
        title.setText(getString(R.string.Suretodelete));
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                if(mPathsList!=null&&mPathsList.size()>0){
                    for (int i = 0; i < mPathsList.size() ; i++) {
                        File file = new File(mPathsList.get(i));
                        if(file.exists()) {
                            file.delete();
                        }
                    }
                }
                if(mPathsLists!=null&&mPathsLists.size()>0){
                    for (int i = 0; i < mPathsLists.size() ; i++) {
                        File file = new File(mPathsLists.get(i));
                        if(file.exists()) {
                            file.delete();
                        }
                    }
                }
                mPathsList.clear();
                mPathsLists.clear();
                // An empty filePath blocks upload, and mseLong 0 makes the back key leave without
                // asking.
                filePath="";
                mseLong=0;
                long_meLong=0;
                getBinding().remainingTime.setText("120");
                getBinding().recordedPanel.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * 录音的计时器
     */
    public CountDownTimer recordTimer = new CountDownTimer(total_meLong*1000, 1000) {
        // Ticks once per second. Integer division truncates, so the first tick shows 119 when no
        // take has been recorded yet.
        @Override
        public void onTick(long a) {
            long MillisUntilFinished2 = a / 1000;
            // Ticks that arrive while paused leave the label alone.
            if (!isPause) {
                AppLog.logError("________lengslengs_________", long_meLong + "_____");
                if(mPathsList.size()>0) {
                    getBinding().remainingTime.setText(MillisUntilFinished2 - long_meLong + "");
                }else{
                    getBinding().remainingTime.setText(MillisUntilFinished2+"");
                }
                // The label can reach 0 before the timer itself ends. With long_meLong 35 it shows
                // 0 when 35 s remain, so onFinish is triggered by hand.
                if (getBinding().remainingTime.getText().toString().equals("0")) {
                    onFinish();
                }
            }
        }
        @Override
        public void onFinish() {
            //获取录音文件完成后的操作
            getBinding().remainingTime.setText("0");
            isPause=true;
            paudiorecing();
        }
    };
    /**
     * 单条录音删除
     * @param view
     */
    public void  OnDeleteTwo(View view){
        // Discards the last take and returns to the single-take layout.
        oneRecrading(false);
    }
    /**
     * 半条录音处理
     */
    public void oneRecrading(boolean isSi) {
        // isSi is true after a merge: long_meLong becomes the first plus second durations shown,
        // counting either label that is empty as 0. It is only updated when the first take's file
        // exists.
        if(new File(mPathsList.get(0)).exists()) {
            if (isSi) {
                String longs = getBinding().firstDuration.getText().toString();
                int gg=0;
                if(StringUtils.isNotEmpty(longs)){
                    gg = Integer.parseInt(longs);
                    String TwoLong = getBinding().secondDuration.getText().toString();
                    if(StringUtils.isNotEmpty(TwoLong)) {
                        gg=  gg + Integer.parseInt(TwoLong);
                    }
                }else{
                    String TwoLong = getBinding().secondDuration.getText().toString();
                    if(StringUtils.isNotEmpty(TwoLong)) {
                        gg=  gg + Integer.parseInt(TwoLong);
                    }
                }
                long_meLong = gg;
            }
        }
        // Read before either branch, because the discard branch gives these seconds back to the
        // budget.
        int twoLong = AppHelper.parseViewInt(getBinding().secondDuration);
        if(!isSi) {
            // Deletes the last take's file and removes it from mPathsList only; mPathsLists keeps
            // the path, and cleanup then skips it because the file no longer exists.
            String filepath = (String) AppHelper.getListItemFromEnd(mPathsList,-1);
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
            mPathsList.remove(mPathsList.size() - 1);
            int remainingSeconds = AppHelper.parseViewInt(getBinding().remainingTime);
            String stringEditable = getBinding().firstDuration.getText().toString();
            if(StringUtils.isNotEmpty(stringEditable)) {
                mseLong=Integer.parseInt(stringEditable);
            }
            // Example: 60 remaining plus a discarded 25-second take shows 85 again, and
            // long_meLong drops from 60 to 35.
            getBinding().remainingTime.setText((remainingSeconds + twoLong) + "");
            long_meLong = long_meLong -twoLong;
        }else{
            // After a merge the single take's length is the whole budget used; 60 remaining shows
            // 60 as the first duration.
            int remainingSeconds=AppHelper.parseViewInt(getBinding().remainingTime);
            mseLong = total_meLong- remainingSeconds;
            getBinding().firstDuration.setText((total_meLong- remainingSeconds)+"");
        }
        //控制没有上传者状态
        findViewById(R.id.title_btn_backs).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        getBinding().secondRecordPanel.setVisibility(View.GONE);
        getBinding().recordHint.setVisibility(View.VISIBLE);
        getBinding().recordTip.setVisibility(View.VISIBLE);
        getBinding().firstPlayTip.setVisibility(View.VISIBLE);
        // The first entry is what upload sends from now on; after a merge it is the merged file.
        filePath= mPathsList.get(0);
    }
    /**
     *  点击进行复合音频播放
     * @param view
     */
    public void  OnPay(View view){
        // Plays the first take in the first panel; a second tap while prepared stops it instead.
        getBinding().firstPlayTip.setVisibility(View.INVISIBLE);
        first=true;
        if(StringUtils.isNotEmpty(mPathsList.get(0))) {
            playAudiorec(1,mPathsList.get(0));
        }
    }
    /**
     *  点击进行复合音频播放
     * @param view
     */
    public void  OnPayTwo(View view){
        getBinding().secondPlayTip.setVisibility(View.INVISIBLE);;
        first=false;
        // Plays the latest take in the second panel.
        String paths = (String) AppHelper.getListItemFromEnd(mPathsList,-1);
        if(StringUtils.isNotEmpty(paths)) {
            playAudiorec(2, (String) AppHelper.getListItemFromEnd(mPathsList, -1));
        }
    }
    /**
     * 合成音频操作
     * @param view
     */
    public void  OnSubmit(View view){
        // Joins the takes into one new timestamped file by copying raw bytes: the first file
        // whole, later files with their first 6 bytes skipped. The old take files stay on disk and
        // are still listed in mPathsLists.
        filenname = System.currentTimeMillis()+"_video.mp3";
        String newfile = saveDirectory+"/"+filenname;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i <mPathsList.size() ; i++) {
                File  file = new File(mPathsList.get(i));
                if(file.exists()){
                    fis = new FileInputStream(file);
                    // The buffer is sized by available(); the loop keeps reading until read
                    // returns 0 or less, and a zero-length buffer ends the loop at once.
                    int a = fis.available();
                    byte[] data = new byte[a];
                    int len;
                    if (i==0){
                        while((len = fis.read(data)) > 0){
                            fos.write(data,0,len);
                        }
                    }else {
                        // 后续文件跳过前6个字节的文件头
                        fis.skip(6);
                        while ((len = fis.read(data)) > 0) {
                            fos.write(data, 0, len);
                        }
                    }
                    fis.close();
                }
            }
            // Set only after every take was copied; the list then holds just the merged file
            // before the layout resets.
            filePath =newfile;
            mPathsList.clear();
            mPathsList.add(filePath);
            oneRecrading(true);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Flushes and closes the output, and the last opened input, even when copying fails.
            try {
                fos.flush();
                fos.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     *  播放不同音频
     */
    public final void playAudiorec(final int ispauid, final String playpahth){
        // Works as a toggle: a prepared player is stopped and the icon reset; otherwise the given
        // file is played, with `first` choosing which panel reacts.
        if(player.prepared){
            player.stop();
            if(first) {
                getBinding().firstPlayIcon.setImageResource(R.drawable.pay_bg_green);
            }else{
                getBinding().secondPlayIcon.setImageResource(R.drawable.pay_bg_green);
            }
            if(first) {
                getBinding().firstSeekBar.setProgress(player.getPosition());
            }else{
                getBinding().secondSeekBar.setProgress(player.getPosition());
            }
        } else {
            player.filePath = playpahth;
            if(first) {
                getBinding().firstPlayIcon.setImageResource(R.drawable.btn_play_72_ss);
            }else{
                getBinding().secondPlayIcon.setImageResource(R.drawable.btn_play_72_ss);
            }
            // On start, playback resumes from the panel's seek position if it is above 0, then the
            // progress timer starts. On stop, the icon resets, the tip shows again for panel 2
            // only, and the bar goes back to 0.
            player.play(new PlayerCallback() {
                @Override
                public void start() {
                    if(first) {
                        getBinding().firstPlayIcon.setImageResource(R.drawable.stop_bg_green);
                        if(getBinding().firstSeekBar.getProgress()>0)
                            // 播放前,修改进度
                            player.seekTo(getBinding().firstSeekBar.getProgress());
                    }else{
                        getBinding().secondPlayIcon.setImageResource(R.drawable.stop_bg_green);
                        if(getBinding().secondSeekBar.getProgress()>0)
                            // 播放前,修改进度
                            player.seekTo(getBinding().secondSeekBar.getProgress());
                    }
                    mtimer.start();
                }
                @Override
                public void stop() {
                    if(first) {
                        getBinding().firstPlayIcon.setImageResource(R.drawable.pay_bg_green);
                    }else{
                        getBinding().secondPlayIcon.setImageResource(R.drawable.pay_bg_green);
                    }
                    if(ispauid==1){
                    }else if(ispauid==2){
                        getBinding().secondPlayTip.setVisibility(View.VISIBLE);
                    }
                    mtimer.onFinish();
                    mtimer.cancel();
                }
            });
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result must be granted; with empty arrays the flag stays true.
        Boolean isAllGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________").append(permissions[i]).append("_____________"), grantResults[i], "_________permissionspermissions_______122___________");
            isAllGranted = isAllGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (isAllGranted) {
            // Only the microphone request re-runs the start/pause toggle.
            if (requestCode == 100) {
                if (isPause) {
                    isPause = false;
                    startRecording();
                } else {
                    paudiorecing();
                    isPause = true;
                }
            }
        } else {
            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"), permissions.length, "__________");
            // Each request code gets its own denial explanation.
            if(requestCode ==100) {
                showPermissionDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            }else if(requestCode==111){
                showPermissionDialog(getString(R.string.Sharemydsdsddsdspage));
            }
        }
    }
    /**
     * Shows a single-button notice. The cancel button is hidden by passing its id and View.GONE to
     * AppHelper.setTextAndWindowChild, and confirming opens a NoticeDialog.
     */
    public void showPermissionDialog(String msg) {
        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setCanceledOnTouchOutside(false); // 设置点击屏幕其他地方弹出框不消失
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView errText = (TextView)window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(errText,msg,window,R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                NoticeDialog dialog = new NoticeDialog(SendDynamincRecording.this);
                dialog.show();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed during capture; otherwise the exit check runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(islunyin){
                return true;
            }else {
                exitWithOutUploadConfirm();
            }
        }
        return false;
    }
    /**
     * 提示是否退出录音
     */
    public void exitWithOutUploadConfirm() {
       // An unsaved take prompts through mhandler, which cleans up and finishes. With nothing
       // recorded, the activity returns RESULT_OK with an empty "audo_url" and "record_line" "0".
       if(mseLong>0){
           showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit),mhandler);
       }else {
           Intent mIntent = new Intent();
           mIntent.putExtra("audo_url", "");
           mIntent.putExtra("record_line", "0");
           // 设置结果，并进行传送
           this.setResult(RESULT_OK, mIntent);
           finish();
       }
    }
}
