/*
 * Runs the screen for composing a pronunciation-practice post with text fields, a language choice,
 * up to six pictures and one audio clip. Audio comes from either a local file picker (request 45)
 * or a recorder screen (request 9), and onActivityResult stores the returned path and length in
 * recordPath, audioFilePath, audioLength and sourceType. Pays plays audioFilePath through
 * VoicePlayer while progressTimer drives the seek bar. Dialogs post codes to messageHandler, which
 * clears the audio or finishes the activity. Storage permission is checked before audio is picked
 * or recorded, and onRequestPermissionsResult resumes the same step once it is granted.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.databinding.DataBindingUtil;

import android.support.v4.app.ActivityCompat;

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

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.EditProfileBinding;
import app.contact.model.ContactEntry;
import app.home.dynamic.SendReadPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.CountdownCallback;
import app.dynamic.action.SendReadBackClick;
import app.dynamic.action.SendReadSubmitClick;
import app.dynamic.action.SendReadImageClickListener;
import app.dynamic.action.SendReadLayoutListener;
import app.dynamic.action.EnterKeyHideKeyboardListener;
import app.dynamic.action.DismissPopupClickListener;
import app.dynamic.action.SendReadDismissListener;
import app.feed.ui.ImageGridAdapter;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.media.voice.VoicePlayer;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendReadActivity extends BaseActivity<SendReadPresenter, EditProfileBinding> {
    /**
     * Created once in onCreate and reused by the denied-permission branch, which calls show only
     * when the dialog is not already showing.
     */
    public AlertDialog permissionDialog;
    public List<String> pathList = new ArrayList<String> ();
    /**
     * Path returned by the recorder or local picker; while it is empty, Onrecording opens the
     * source chooser instead of the recorder.
     */
    public String recordPath = "";
    /**
     * Picture cap: OnrecorImg asks the picker for only the slots left below this number.
     */
    public int maxPictures = 6;
    public TextView saveButton;
    /**
     * Static, so the list is shared by every instance and outlives the activity; onCreate clears
     * it, and the grid adapter is built on this same list.
     */
    public static List<JSONObject> pictures = new ArrayList<JSONObject> ();
    public ImageGridAdapter adapter;
    public boolean hasPendingUpload;
    /**
     * File that Pays plays; when empty, Pays returns at once, and the 99997 reset sets it back to
     * empty.
     */
    public String audioFilePath = "";
    /**
     * Set from the launching intent or the chooser; a non-empty value makes the back key ask for
     * confirmation instead of finishing.
     */
    public String languageId = "";
    public VoicePlayer audioPlayer;
    public int audioErrorCount;
    /**
     * Read by SendReadLayoutListener: the keyboard height change that toggles the photo layout,
     * and 1 to keep the delete icon hidden.
     */
    public int playbackIndex, layoutMode;
    public String lastText = "";
    /**
     * Kept as a string but parsed with Integer.parseInt in onKeyDown, so it must hold a whole
     * number; "0" means no audio.
     */
    public String audioLength = "0";
    /**
     * Audio source: -1 none, 1 local file, 2 recording, as set in onActivityResult and reset by
     * message 99997.
     */
    public int sourceType = -1;
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                // Message 99997 removes the current clip: it stops playback if the player is
                // prepared, clears every path and length, and hides the clip views.
                case 99997:
                    if (audioPlayer.prepared) {
                        audioPlayer.stop();
                    }
                    audioLength = "0";
                    recordPath = "";
                    audioFilePath = "";
                    getBinding().bioLayout.setVisibility(View.INVISIBLE);
                    getBinding().clearIcon.setVisibility(View.INVISIBLE);
                    // Choosing a local file hid rowLayout, so it is shown again only when the
                    // removed clip came from that source.
                    if (sourceType == 1) {
                        getBinding().rowLayout.setVisibility(View.VISIBLE);
                    }
                    sourceType = -1;
                    break;
                // Message 99999 is the "give up" confirmation from showConfirmDialog and closes
                // the screen.
                case 99999:
                    finish();
                    break;
            }
        }
    };
    /**
     * Asks before removing the clip; confirm posts 99997 to messageHandler, and cancel posts
     * 99998, which no case in handleMessage matches, so nothing happens.
     */
    public void Delete(View v){

        String content = getResources().getString(R.string.Suretodeletethevoice);
        Handler handler = messageHandler;
         AlertDialog builder = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        Window window = builder.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView=(TextView)window.findViewById(R.id.alerdialg_text);
        textView.setText(content);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                handler.sendEmptyMessage(99997);

            }
        });

    }
    /**
     * Two-choice dialog for the audio source; both choices report back through onActivityResult
     * under request codes 45 and 9.
     */
    public void showSourceChooser() {
        AlertDialog builder = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        Window window = builder.getWindow();
        window.setContentView(R.layout.sendread_dialog_activity);
        window.findViewById(R.id.send_dialog_linaer0).setOnClickListener(v -> {
            //从本地音频选择
            if (hasStoragePermission()) {
                Intent intent = new Intent(this, LocalMp3Activity.class);
                startActivityForResult(intent, 45);
                builder.dismiss();
            } else {
                String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, strings, 123);
            }
        });
        window.findViewById(R.id.send_dialog_linaer1).setOnClickListener(v -> {
            //录音
            int red = this.getResources().getColor(R.color.text_color_huise);
            getBinding().bioInput.setHintTextColor(red);
            getBinding().errorText.setTextColor(getResources().getColor(R.color.text_color));
            getBinding().warningText.setTextColor(getResources().getColor(R.color.text_color));
            // The recorder gets the trimmed text to read plus the current path and length, so an
            // existing recording can be shown there again.
            startActivityForResult(new Intent(this, ReadAfterMeActivity.class)
                            .putExtra("context", getBinding().bioInput.getText().toString().trim())
                            .putExtra("path", audioFilePath)
                            .putExtra("autio_leng", audioLength),
                    9);
            builder.dismiss();
        });
    }

    /**
     * Puts the hint and warning text back to their normal colors when the reading field is
     * touched.
     */
    public void InputReadMe(View v) {
        int red = this.getResources().getColor(R.color.text_color_huise);
        getBinding().bioInput.setHintTextColor(red);
        getBinding().errorText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().warningText.setTextColor(getResources().getColor(R.color.text_color));
    }

    public void InputTheme(View v) {
        int red = this.getResources().getColor(R.color.text_color_huise);
        getBinding().titleInput.setHintTextColor(red);
    }

    /**
     * Limit passed to the picker is what is left under maxPictures, e.g. 4 pictures already added
     * gives startRecordWithLimit(true, 2); at 6 only a toast is shown.
     */
    public void OnrecorImg(View view) {
        int red = this.getResources().getColor(R.color.text_color_huise);
        getBinding().bioInput.setHintTextColor(red);
        getBinding().errorText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().warningText.setTextColor(getResources().getColor(R.color.text_color));
        if (pictures.size() < maxPictures) {
            startRecordWithLimit(true, maxPictures - pictures.size());
        } else {
            AppUtils2.showLongToastRes(R.string.choosemax6pictures);
        }
    }

    /**
     * With permission: no clip yet opens the source chooser, a recorded clip reopens the recorder,
     * and a local-file clip (sourceType 1) does nothing.
     */
    public void Onrecording(View v){
        if (hasStoragePermission()) {
            if(!StringUtils.isNotEmpty(recordPath)){
                showSourceChooser();
            }
            else {
                if (sourceType == 1) {

                } else {
                    int red = this.getResources().getColor(R.color.text_color_huise);
                    getBinding().bioInput.setHintTextColor(red);
                    getBinding().errorText.setTextColor(getResources().getColor(R.color.text_color));
                    getBinding().warningText.setTextColor(getResources().getColor(R.color.text_color));
                    startActivityForResult(new Intent(this, ReadAfterMeActivity.class)
                                    .putExtra("context", getBinding().bioInput.getText().toString().trim())
                                    .putExtra("path", audioFilePath)
                                    .putExtra("autio_leng", audioLength),
                            9);
                }
            }
        } else {
            // Code 1123 lets onRequestPermissionsResult repeat this same branch after permission
            // is granted, and show the explanation dialog if it is refused.
            String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, strings, 1123);
        }
    }

    /**
     * Ticks every 10 ms for at most 120 s, copying the player's duration and position into the
     * seek bar; playback longer than that stops updating the bar after onFinish.
     */
    public CountDownTimer progressTimer = new CountDownTimer(120000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().progressBar.setMax(audioPlayer.getDuration());
            getBinding().progressBar.setProgress(audioPlayer.getPosition());
            // Only moves made by the user seek the player; progress set from onTick comes in with
            // fromUser false and is ignored.
            getBinding().progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (audioPlayer.mediaPlayer != null) {
                            try {
                                // Seeking while the player is in a state that cannot seek throws
                                // IllegalStateException, which is swallowed so the drag simply has
                                // no effect.
                                audioPlayer.mediaPlayer.seekTo(progress);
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
            // Puts the bar back to the start once the 120 s window ends.
            getBinding().progressBar.setProgress(0);
        }
    };
    /**
     * Toggles playback: a prepared player is stopped and the icon switches to pay_bg_green;
     * otherwise the icon switches to btn_play_72_ss and the clip plays, with CountdownCallback
     * given the timer.
     */
    public void Pays(View v){
        if (!StringUtils.isNotEmpty(audioFilePath)) {
            return;
        }
        String audioMessage = audioFilePath;
        CountDownTimer progressTimer = this.progressTimer;
        if (audioPlayer.prepared) {
            audioPlayer.stop();
            getBinding().progressBar.setProgress(audioPlayer.getPosition());
            getBinding().avatarIcon.setImageResource(R.drawable.pay_bg_green);
        } else {
            getBinding().avatarIcon.setImageResource(R.drawable.btn_play_72_ss);
            audioPlayer.filePath = audioMessage;
            audioPlayer.play(new CountdownCallback(this, progressTimer));
        }
    }

    /**
     * Handles the picker's "picture" result: each path in "files" that exists on disk is added to
     * pictures as {"image_src": absolutePath}, and the grid is redrawn once at the end.
     */
    @Override
    public void onResult(String key, Map params) {
        if ("picture".equals(key)) {
            ArrayList<String> list = (ArrayList<String>) params.get("files");
            for (String path : list) {
                File file = new File(path);
                // Paths whose files do not exist are skipped silently, so fewer pictures than
                // returned may be added.
                if (file.exists()) {
                    JSONObject img = new JSONObject();
                    try {
                        img.put("image_src", file.getAbsolutePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    pictures.add(img);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void chooase(View view) {
        // The selected ContactEntry's userId becomes languageId and its name is shown in
        // counterText, turned black to mark it as chosen.
        showLanguageSelectDialogWithNoLimit(false, new  RequestParams(){
            @Override
            public void reset() {
                ContactEntry contactEntry = (ContactEntry) params.get("data");
                languageId = contactEntry.userId;
                getBinding().counterText.setText(contactEntry.name);
                getBinding().counterText.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logError("________onActivityResult_______",requestCode+"______________________"+resultCode);
        // The recorder must both be started with 9 and return 9; any other result code leaves the
        // current clip unchanged.
        if (resultCode == 9 && requestCode == 9) {
            sourceType = 2;
                recordPath = data.getStringExtra("record_path");
                audioLength = data.getStringExtra("record_line");
            // An empty length from the recorder is treated as no recording, so the clip is cleared
            // and its views hidden, although sourceType stays 2.
            if (!StringUtils.isNotEmpty(audioLength)) {
                audioFilePath = "";
                audioLength = "0";
                getBinding().valueText.setText("");
                getBinding().bioLayout.setVisibility(View.GONE);
                getBinding().clearIcon.setVisibility(View.GONE);

            } else {
                audioFilePath = recordPath;
                getBinding().valueText.setText(audioLength);
                getBinding().bioLayout.setVisibility(View.VISIBLE);
                getBinding().clearIcon.setVisibility(View.VISIBLE);
            }
            AppLog.logError("______onActivityResult________","___________"+recordPath+"________________"+audioLength);
        }
        // Codes 199 and 888 copy "read_context" into the reading body and the title field
        // respectively.
        if(requestCode==199){
            String context=data.getStringExtra("read_context");
            getBinding().bioInput.setText(context);
        }
        else if(requestCode==888){
            String context=data.getStringExtra("read_context");
            getBinding().titleInput.setText(context);
        }else if (requestCode == 45 && resultCode == 89) {//本地音频
            recordPath=data.getStringExtra("record_path");
            audioLength=data.getStringExtra("record_line");
            if (StringUtils.isNotEmpty(recordPath)) {
                sourceType = 1;
                audioFilePath = recordPath;
                getBinding().valueText.setText(audioLength);
                getBinding().rowLayout.setVisibility(View.GONE);
                getBinding().bioLayout.setVisibility(View.VISIBLE);
                getBinding().clearIcon.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Presenter is created before the binding, because setViewModel reads it through getViewModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SendReadPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_read);
        getBinding().setViewModel(getViewModel());
        setTitle(R.string.Pronunciationpractice);
        permissionDialog = new AlertDialog.Builder(this).create();
        findViewById(R.id.title_btn_backs).setOnClickListener(new SendReadBackClick(this));
        // Name and avatar come from the "user_info" preferences; the avatar is loaded only when a
        // URL is stored.
        PrefsStore preference = new PrefsStore("user_info");
        TextView nameTextView = (TextView) findViewById(R.id.text_name);
        nameTextView.setText(preference.get("nickname", "").toString());
        String avatarUrl = preference.get("avatar", "").toString();
        if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).into((ImageView) findViewById(R.id.imge_icon));
        }
        audioPlayer = new VoicePlayer();
        saveButton = (TextView) findViewById(R.id.title_layout_save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.published);
        saveButton.setTextColor(getResources().getColor(R.color.startblue_bg));
        saveButton.setBackgroundResource(R.drawable.btn_send_green_bg);
        saveButton.setOnClickListener(new SendReadSubmitClick(this));
        // Clears pictures left over from an earlier instance, since the list is static.
        pictures.clear();
        try {
            String lanName = getIntent().getStringExtra("lan_name");
            String lanId = getIntent().getStringExtra("lan_id");
            // A preset language is applied only when the launching intent carries both a non-empty
            // name and a non-empty id.
            if (StringUtils.isNotEmpty(lanName) && StringUtils.isNotEmpty(lanId)) {
                languageId = lanId;
                getBinding().counterText.setText(lanName);
            }
        } catch (NullPointerException e) {
        }
        // Adapter and activity share the pictures list, so onResult only has to add entries and
        // notify the adapter.
        adapter = new ImageGridAdapter(this, pictures);
        getBinding().tagGrid.setAdapter(adapter);
        getBinding().tagGrid.setOnItemClickListener(new SendReadImageClickListener(this));
        getBinding().footerLayout.addOnLayoutChangeListener(new SendReadLayoutListener(this));
        getBinding().titleInput.setOnKeyListener(new EnterKeyHideKeyboardListener(this));
    }
    /**
     * Shared by request codes 123 (local file list) and 1123 (record button); each resumes the
     * action it interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //总的授权结果
        int permissionSum = 0;
        for (int i = 0; i < permissions.length; i++) {
            String p = permissions[i];
            int grant = grantResults[i];
            AppLog.logError(requestCode+"_______________"+p+"_____________",grant+"_________permissionspermissions_______122___________");
            permissionSum += grant;
        }
        // PERMISSION_GRANTED is 0 and a denial is -1, so the sum is 0 only if every entry was
        // granted, e.g. one grant and one denial gives 0 + -1 = -1 and takes the denied branch.
        if (permissionSum == PackageManager.PERMISSION_GRANTED) {
            if(requestCode==123){
                Intent intent = new Intent(this, LocalMp3Activity.class);
                startActivityForResult(intent, 45);
            }
           else if(requestCode==1123){
                if(!StringUtils.isNotEmpty(recordPath)){
                    showSourceChooser();
                } else{
                    // Repeats Onrecording's choice: a local-file clip (sourceType 1) does nothing,
                    // a recorded clip reopens the recorder.
                    if (sourceType == 1) {
                    } else {
                        int red = this.getResources().getColor(R.color.text_color_huise);
                        getBinding().bioInput.setHintTextColor(red);
                        getBinding().errorText.setTextColor(getResources().getColor(R.color.text_color));
                        getBinding().warningText.setTextColor(getResources().getColor(R.color.text_color));
                        startActivityForResult(new Intent(this, ReadAfterMeActivity.class)
                                        .putExtra("context", getBinding().bioInput.getText().toString().trim())
                                        .putExtra("path", audioFilePath)
                                        .putExtra("autio_leng", audioLength),
                                9);
                    }
                }
            }
        }else{
            AppLog.logError("_____拒绝了______",permissions.length+"__________");
            // Only a refusal for the record button shows the explanation dialog; a refusal for
            // code 123 just logs.
            if (requestCode == 1123) {
                String permissionMessage = getResources().getString(R.string.Sharemydsdsddsdspage);
                permissionDialog.setCanceledOnTouchOutside(false);
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
                Window window = permissionDialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView)window.findViewById(R.id.alerdialg_text)).setText(permissionMessage);
                window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                ((TextView)window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
                // Cancel is hidden, so the single confirm button is the only way to close this
                // dialog.
                window.findViewById(R.id.queren).setOnClickListener(new DismissPopupClickListener(this));
                permissionDialog.setOnDismissListener(new SendReadDismissListener(this));
            }
        }
    }
    @Override
    public void onResume () {
        super.onResume();
        MobclickAgent.onPageStart("SendReadActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause () {
        super.onPause();
        MobclickAgent.onPageEnd("SendReadActivity");
        MobclickAgent.onPause(this);
        /**
         * 友盟 app 运营数据统计
         */

        if (audioPlayer != null && audioPlayer.prepared) {
            audioPlayer.stop();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer.prepared) {
            audioPlayer.stop();

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no title, text, audio, language or pictures closes at once; otherwise
        // showConfirmDialog asks first, and its give-up button finishes through message 99999.
        if(keyCode==event.KEYCODE_BACK){
            String title= getBinding().titleInput.getText().toString().trim();
            String msg= getBinding().bioInput.getText().toString().trim();
            int leng=Integer.parseInt(audioLength);
            if(!StringUtils.isNotEmpty(title)&&!StringUtils.isNotEmpty(msg)&&leng<=0&&!StringUtils.isNotEmpty(languageId)&&pictures.size()<=0){
                finish();
            }else{
                showConfirmDialog(getResources().getString(R.string.Noreleasesureyouwanttogiveup),messageHandler);
            }
        }
        // Always returns false, for the back key and for every other key.
        return false;
    }
    @Override
    public void showConfirmDialog(String content, Handler okHandler) {
        AlertDialog builder = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        Window window = builder.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView=(TextView)window.findViewById(R.id.alerdialg_text);
        textView.setText(content);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                okHandler.sendEmptyMessage(99998);
            }
        });
        TextView queren=(TextView)window.findViewById(R.id.queren);
        queren.setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                okHandler.sendEmptyMessage(99999);

            }
        });

    }
}
