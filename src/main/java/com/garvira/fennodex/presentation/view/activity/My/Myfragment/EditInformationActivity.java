/*
 * Shows the user's editable profile and routes each edit elsewhere. Each onResume starts a video
 * status task and an EditInfoLoadSubscriber, and the profile JSON passed to the static
 * fillUserInfo is written into the data-bound views, with several fields copied into the
 * "user_info" preference store. Click handlers either send one field through LoginTask (sex), open
 * other editing screens, or show dialogs such as the birthday wheel picker. A voice introduction
 * plays through the shared VoicePlayer while the audioTimer CountDownTimer drives a seek bar and
 * an animated icon, and onPause stops both. Deleting the voice or video goes through a
 * confirmation dialog whose result reaches deleteHandler, where deleteVoiceFlag picks the task.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.EditFormActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;
import com.garvira.fennodex.presentation.view.activity.pay.ProfessorTabActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.umeng.analytics.MobclickAgent;

import app.account.action.EditInfoLoadSubscriber;
import app.account.action.EditInfoDismissClickListener;
import app.account.action.BirthdaySaveClickListener;
import app.account.action.LanguageLevelLoadSubscriber;
import app.account.action.PickerCallback;
import app.databinding.FlowLayoutBinding;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.media.voice.VoicePlayer;
import app.media.voice.PlayerCallback;
import app.my.task.AudioSaveTask;
import app.my.task.EditInformationPresenter;
import app.my.task.LoginTask;
import app.my.task.VideoSaveTask;
import app.my.task.VideoStatusTask;
import app.util.CommonUtils;
import ui.dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditInformationActivity extends BaseActivity<EditInformationPresenter, FlowLayoutBinding> {
    /**
     * Filled by fillUserInfo from the "audio" and "second" fields and read by the player and the
     * recording screen; both stay empty until a profile with a positive duration is loaded.
     */
    public String audioPath = "", audioSeconds ="";
    /**
     * Holds the last profile JSON passed to fillUserInfo; each call replaces it.
     */
    public JSONObject userInfo = null;
    public VoicePlayer audioPlayer;
    /**
     * Wheel padding is one seventh of the screen width and the text size half of that, so a 1080
     * px wide screen gives 154 px padding and 77 px text; the item space is a fixed pixel value.
     */
    public int wheelPadding = CommonUtils.getScreenWidth() / 7;
    public int wheelTextSize = wheelPadding / 2;
    public int wheelItemSpace = 102;
    /**
     * Kept in a field and replaced on every onAge call, so the cancel and confirm listeners built
     * from this activity act on the dialog shown last.
     */
    public AlertDialog ageDialog;

    public String tempText = "";
    /**
     * Set to the lengths of the education and work arrays in fillUserInfo and checked against 10
     * before the add screens open.
     */
    public int educationCount = 0, workCount = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before the layout is bound so setViewModel receives a non-null
        // model.
        viewModel = new EditInformationPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_information);
        getBinding().setViewModel(getViewModel());

        // The player is created here so onPause can test audioPlayer.prepared before any playback
        // has started.
        this.audioPlayer = new VoicePlayer();
        new LoadingDialog(this);
        setTitle(R.string.Editprofile);
    }

    /**
     * Does nothing when the field is absent; when it is present, the value is stored under the
     * same key in "user_info" before display, so an empty value is still stored and the view is
     * cleared.
     */
    public final void setTextFromJson(final TextView textView, final String fieldName, final JSONObject json){
        try {
            if(json.has(fieldName)){
                String text = json.getString(fieldName).toString();
                new PrefsStore("user_info").put(fieldName, text);
                if(StringUtils.isNotEmpty(text)){
                    textView.setText(text);
                }else{
                    textView.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Static, and works on the given activity's binding, in this order: sex buttons, description,
     * nickname, native language, teaching languages, teaching level, origin and location, learning
     * languages, birthday, voice clip, hobbies, work and education. Each lookup has its own try
     * block, so a missing key skips only that section and the later ones still run.
     */
    public static void fillUserInfo(EditInformationActivity activity, final JSONObject json){
        activity.userInfo = json;
        String sex = null;
        try {
            // A missing "sex" key throws here, leaving sex null so the final else branch resets
            // both buttons.
            sex = json.getString("sex");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(StringUtils.isNotEmpty(sex)){
            new PrefsStore("user_info").put("sex", sex);
            //设置性别

            if(sex.equals("0")){
                ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.yellow, ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.white, activity.getBinding().valueText5)).valueText4)).valueText5.setBackgroundResource(R.drawable.yellow_btn_on);
                activity.getBinding().valueText4.setBackgroundResource(R.drawable.white_bg_text);
            }else if(sex.equals("1")){
                ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.white, ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.yellow, activity.getBinding().valueText5)).valueText4)).valueText5.setBackgroundResource(R.drawable.white_bg_text);
                activity.getBinding().valueText4.setBackgroundResource(R.drawable.yellow_btn_on);
            }else{
                ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.yellow, ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.yellow, activity.getBinding().valueText5)).valueText4)).valueText5.setBackgroundResource(R.drawable.white_bg_text);
                activity.getBinding().valueText4.setBackgroundResource(R.drawable.white_bg_text);
            }
        }else{
            ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.yellow, ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(activity, R.color.yellow, activity.getBinding().valueText5)).valueText4)).valueText5.setBackgroundResource(R.drawable.white_bg_text);
            activity.getBinding().valueText4.setBackgroundResource(R.drawable.white_bg_text);
        }


        //设置自我介绍
        activity.setTextFromJson(activity.getBinding().badgeText, "desc", json);

        //设置用户名
        activity.setTextFromJson(activity.getBinding().valueText3, "nickname", json);
        activity.setTextFromJson(activity.getBinding().extraText, "nativeLang", json);
        //设置教学语言
        String teachLang = new PrefsStore("user_info").get2("teachLangs", "").toString();
        if(StringUtils.isNotEmpty(teachLang)){
            activity.getBinding().valueText2.setText(teachLang.substring(1, teachLang.length()-1));
        }

        //选择教授语言等级
        String teachingState = AppHelper.buildSdkString("user_info", "teachingState", "");
        if(StringUtils.isNotEmpty(teachingState)){
            if(teachingState.equals("2")){
                activity.getBinding().headerLayout.setVisibility(View.VISIBLE);
                //获取教授语言等级
                new LanguageLevelLoadSubscriber(activity).execute();
            }else{
                activity.getBinding().headerLayout.setVisibility(View.GONE);
            }
        }else{
            activity.getBinding().headerLayout.setVisibility(View.GONE);
        }



        activity.setTextFromJson(activity.getBinding().optionText, "fromArea", json);
        activity.setTextFromJson(activity.getBinding().countText, "atArea", json);

        String learnLangs = null;
        try {
            learnLangs = json.getString("learnLangs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same bracket stripping as the teaching languages, but read from the JSON.
        if(StringUtils.isNotEmpty(learnLangs)){
            activity.getBinding().valueText1.setText(learnLangs.substring(1, learnLangs.length()-1));
        }

        try {
            // The birthday is an epoch time in milliseconds; "946684800000" formats as
            // "2000-01-01" in a UTC+0 zone. The formatted "yyyy-MM-dd" text is what gets stored,
            // because onAge splits the stored value on "-".
            if(StringUtils.isNotEmpty(json.getString("birthday"))){

                Date dat = new Date(Long.parseLong(json.getString("birthday")));//时间戳转换成时间
                activity.getBinding().hintText.setText(new SimpleDateFormat("yyyy-MM-dd").format(dat));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//初始化Formatter的转换格式。

                Date date = new Date(Long.parseLong(json.getString("birthday")));//时间戳转换成时间

                String formattedDate = sdf.format(date);
                new PrefsStore("user_info").put("birthday", formattedDate);//存入格式化后的时间

            }else{
                new PrefsStore("user_info").put("birthday", "");
                activity.getBinding().hintText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            activity.audioSeconds = json.getString("second").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a positive duration shows the voice controls and sets audioPath to the download URL
        // of "audio"; zero or an empty value hides them, and audioPath keeps its previous value.
        if(StringUtils.isNotEmpty(activity.audioSeconds)){
            if(Integer.parseInt(activity.audioSeconds) > 0){
                try {
                    activity.audioPath = MediaFiles.toDownloadUrl(json.getString("audio"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.getBinding().controlLayout.setVisibility(View.VISIBLE);

                activity.getBinding().bottomText2.setText(StringUtils.formatDuration("" + activity.audioSeconds));
            }else{
                activity.getBinding().controlLayout.setVisibility(View.GONE);
            }
        }else{
            activity.getBinding().controlLayout.setVisibility(View.GONE);
        }

        //设置兴趣特长
        String hobbyTopics = null;
        try {
            hobbyTopics = json.getString("hobbyTopics").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Hobbies arrive as a JSON array string. Each element's "topicText" becomes one tag view,
        // and the container is cleared first so the reload on every onResume doesn't add
        // duplicates.
        if(StringUtils.isNotEmpty(hobbyTopics)){
            //设置兴趣特长
            try {

                JSONArray jsonArray = new JSONArray(hobbyTopics);

                activity.getBinding().flowContainer2.removeAllViews();
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject dataJson = jsonArray.getJSONObject(i);
                    View view2 = LayoutInflater.from(activity).inflate(R.layout.text_view_layout,null);
                    TextView textView5 = (TextView) view2.findViewById(R.id.text_view_layout_s);
                    textView5.setBackgroundResource(R.drawable.new_text_vie_bule);
                    textView5.setTextColor(activity.getResources().getColor(R.color.yellow));
                    textView5.setText(dataJson.getString("topicText"));
                    activity.getBinding().flowContainer2.addView(view2);




                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }




        String workExperiences = null;
        try {
            workExperiences = json.getString("workExperiences");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the key is missing or empty, the container and workCount keep what an earlier call
        // put there.
        if(StringUtils.isNotEmpty(workExperiences)){
            //设置工作经验
            try {
                JSONArray jsonArray = new JSONArray(workExperiences);
                activity.workCount = jsonArray.length();
                activity.getBinding().flowContainer5.removeAllViews();
                for (int i=0; i<jsonArray.length(); i++){
                    View view2 = LayoutInflater.from(activity).inflate(R.layout.flow_work_view_layout,null);
                    ImageView spImg1 = (ImageView) view2.findViewById(R.id.flow_work_view_type_icons);
                    TextView textView5 = (TextView) view2.findViewById(R.id.flow_work_view_title_);
                    JSONObject linesDataJson = jsonArray.getJSONObject(i);

                    // The company-name text size is one 22nd of the screen width, so a 1080 px
                    // screen gives 49 px.
                    int textSizs = CommonUtils.getScreenWidth() / 22;
                    ColorStateList csl = ColorStateList.valueOf(Color.parseColor("#343434"));
                    // An "isLeave" of "0" uses the R.string.is prefix and any other value uses
                    // R.string.Onceinthe. The span covers only the company name: a 3-character
                    // prefix followed by "Acme" is styled from index 3 to 7.
                    if(linesDataJson.getString("isLeave").toString().equals("0")){
                        String tit = activity.getString(R.string.is) +  linesDataJson.getString("companyName");
                        SpannableStringBuilder spannable = new SpannableStringBuilder(tit);

                        Log.e("_______tit________", activity.getString(R.string.is).length()+"_________________________"+tit.length());
                        if (StringUtils.isNotEmpty(tit)) {
                            spannable.setSpan(new TextAppearanceSpan(null,/*default reset style*/
                                    Typeface.NORMAL, textSizs, csl, null),
                                    activity.getString(R.string.is).length(), tit.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        textView5.setText(spannable);
                    }else{
                        String tit = activity.getString(R.string.Onceinthe) +  linesDataJson.getString("companyName");
                        SpannableStringBuilder spannable = new SpannableStringBuilder(tit);
                        if (StringUtils.isNotEmpty(tit)) {
                            spannable.setSpan(new TextAppearanceSpan(null,/*default reset style*/
                                            Typeface.NORMAL, textSizs, csl, null),
                                    activity.getString(R.string.Onceinthe).length(), tit.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        textView5.setText(spannable);
                    }

                    // Each row's second text view shows the entry's "mainResp" field.
                    TextView mainResp = (TextView) view2.findViewById(R.id.text_view_layout_s);
                    mainResp.setText(linesDataJson.getString("mainResp"));


                    // Rows are added in array order, so the list follows the order the server
                    // sends.
                    activity.getBinding().flowContainer5.addView(view2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String educationExperiences = null;
        try {
            educationExperiences = json.getString("educationExperiences");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built like the work list, but from "schoolName", "isFinish" and "briefInfo", and it
        // updates educationCount; a missing key leaves the old rows and count in place.
        if(StringUtils.isNotEmpty(educationExperiences)){
            try {
                JSONArray jsonArray = new JSONArray(educationExperiences);
                activity.getBinding().flowContainer3.removeAllViews();
                activity.educationCount = jsonArray.length();
                for (int i=0; i<jsonArray.length(); i++){
                    JSONObject linesDataJson = jsonArray.getJSONObject(i);
                    View view2 = LayoutInflater.from(activity).inflate(R.layout.flow_work_view_layout,null);
                    ImageView spImg1 = (ImageView) view2.findViewById(R.id.flow_work_view_type_icons);
                    TextView textView5 = (TextView) view2.findViewById(R.id.flow_work_view_title_);
                    int textSizs = CommonUtils.getScreenWidth() / 22;
                    ColorStateList csl = ColorStateList.valueOf(Color.parseColor("#343434"));
                    // An "isFinish" of "0" takes the R.string.is prefix and any other value takes
                    // R.string.Onceinthe, with only the school name styled.
                    if(linesDataJson.getString("isFinish").toString().equals("0")){
                        String tit = activity.getString(R.string.is) +  linesDataJson.getString("schoolName");
                        SpannableStringBuilder spannable = new SpannableStringBuilder(tit);
                        Log.e("_______tit________", activity.getString(R.string.is).length()+"_________________________"+tit.length());
                        if (StringUtils.isNotEmpty(tit)) {
                            spannable.setSpan(new TextAppearanceSpan(null,/*default reset style*/
                                    Typeface.NORMAL, textSizs, csl, null),
                                    activity.getString(R.string.is).length(), tit.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        textView5.setText(spannable);

                    }else{
                        String tit = activity.getString(R.string.Onceinthe) +  linesDataJson.getString("schoolName");
                        SpannableStringBuilder spannable = new SpannableStringBuilder(tit);
                        if (StringUtils.isNotEmpty(tit)) {

                            spannable.setSpan(new TextAppearanceSpan(null,/*default reset style*/
                                            Typeface.NORMAL, textSizs, csl, null),
                                    activity.getString(R.string.Onceinthe).length(), tit.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        textView5.setText(spannable);
                    }


                    TextView mainResp = (TextView) view2.findViewById(R.id.text_view_layout_s);
                    mainResp.setText(linesDataJson.getString("briefInfo"));
                    activity.getBinding().flowContainer3.addView(view2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The native-language screen opens only while iconImage is visible; otherwise an alert
     * explains that the value can't be changed.
     */
    public void onMothertongue(View view) {
        if(getBinding().iconImage.getVisibility() == View.VISIBLE)
            CommonUtils.startActivityWithExtras(this, MotherTongueActivity.class, null, false);
        else
            showAlert(getString(R.string.YournativelanguagecanNOTbechanged));
    }
    /**
     * Sends a single profile field through LoginTask, with the field name in the "account"
     * attribute and the value in "pwd". Any exception while building or starting the task is
     * caught and dropped, so the caller's view update still runs.
     */
    public final void updateUserAccount(final String fieldName, final String text){
        try {
            Log.e("____setUser___",fieldName+"_____________________"+text);

            BackgroundTask task = new LoginTask(getViewModel());
            task.attributes.put("account", fieldName);
            task.attributes.put("pwd", text);
            task.start2();
        }catch (Exception e){

        }


    }
    /**
     * Sends "1" and then highlights valueText4 straight away, matching fillUserInfo's "1" branch,
     * without waiting for the task's result.
     */
    public void onWoMan(View view) {
        updateUserAccount("sex", "1");
        ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(this, R.color.white, ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(this, R.color.yellow, getBinding().valueText5)).valueText4)).valueText5.setBackgroundResource(R.drawable.white_bg_text);
        getBinding().valueText4.setBackgroundResource(R.drawable.yellow_btn_on);
    }

    /**
     * Sends "0" and highlights valueText5, matching fillUserInfo's "0" branch.
     */
    public void onMan(View view) {
        updateUserAccount("sex", "0");
        ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(this, R.color.yellow, ((FlowLayoutBinding) AppHelper.bindEditInformationActivity(this, R.color.white, getBinding().valueText5)).valueText4)).valueText5.setBackgroundResource(R.drawable.yellow_btn_on);
        getBinding().valueText4.setBackgroundResource(R.drawable.white_bg_text);
    }

    /**
     * Sets the flag to true before asking, so a confirmation deletes the voice clip and not the
     * video.
     */
    public void onDeletesecond(View view) {
        deleteVoiceFlag = true;
        showConfirmDialog(getString(R.string.Suretodeletethevoice), deleteHandler);
    }
    /**
     * Read only when the confirmation arrives: true runs AudioSaveTask and false runs
     * VideoSaveTask.
     */
    public boolean deleteVoiceFlag = true;
    // Receives the confirmation of the delete dialog
    public Handler deleteHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                // Only a message whose what equals 99999 starts a task; any other message is
                // ignored.
                case 99999:

                    if(deleteVoiceFlag){
                        // Saving an empty path with "0" seconds replaces the voice clip with
                        // nothing; the video branch saves an empty path the same way.
                        new AudioSaveTask(getViewModel(), "", "0").start2();
                    }else{
                        new VideoSaveTask(getViewModel(), "").start2();
                    }
                    break;
            }
        }
    };

    /**
     * A one-button notice dialog. Touching outside it doesn't close it, and the confirm view's
     * click is what dismisses it.
     */
    public void showAlert(final String text) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        // The window content is replaced after show() because AlertDialog installs its own content
        // when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialg_text);
        textView.setText(text);

        // The helper is given the confirm view, the Knowthe text, the window, and View.GONE for
        // the quxiaos view.
        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.queren), R.string.Knowthe, window, R.id.quxiaos,View.GONE);

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens a bottom, full-width date wheel preset to the stored birthday. A stored "1995-07-14"
     * presets year 1995, month 7 and day 14; with nothing stored, the wheels start at 2000-12-20.
     */
    public void onAge(View view) {
        ageDialog =  new AlertDialog.Builder(this,R.style.Dialog_FS).create();
        ageDialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.data_wheel_view,null);
        ageDialog.show();
        // The inflated view is set after show() for the same reason as in showAlert.
        ageDialog.setContentView(contentView);
        Window window1 = ageDialog.getWindow();
        window1.setGravity(Gravity.BOTTOM);
        Button cancel = (Button) contentView.findViewById(R.id.wheel_cancel);
        Button confirm = (Button) contentView.findViewById(R.id.wheel_confirm);
        WheelDatePicker wheelPicker = (WheelDatePicker) contentView.findViewById(R.id.user_whereview);
        wheelPicker.setPadding(wheelPadding,0,wheelPadding,0);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_huises));
        wheelPicker.setCurrentTextColor(getResources().getColor(R.color.startblue_bg));
        wheelPicker.setLabelColor(0xff7774b7);
        wheelPicker.setTextSize(wheelTextSize);
        wheelPicker.setItemSpace(wheelItemSpace);
        String birthday = new PrefsStore("user_info").get2("birthday", "").toString();
        if(StringUtils.isNotEmpty(birthday)){
            String[] arr = birthday.split("-");
            int year = Integer.parseInt(arr[0]);
            int month = Integer.parseInt(arr[1]);
            int day = Integer.parseInt(arr[2]);

            wheelPicker.pickerYear.setCurrentYear(year);
            wheelPicker.pickerMonth.setCurrentMonth(month);
            // The day wheel is given the year and month before the day is set on it.
            wheelPicker.pickerDay.setCurrentYearAndMonth(year, month);
            wheelPicker.pickerDay.setCurrentDay(day);
        }else{
            wheelPicker.pickerYear.setCurrentYear(2000);
            wheelPicker.pickerMonth.setCurrentMonth(12);
            wheelPicker.pickerDay.setCurrentYearAndMonth(2000, 12);
            wheelPicker.pickerDay.setCurrentDay(20);
        }
        // The width is set after show() to the full display width, and the height wraps the
        // picker.
        window1.setLayout(getWindowManager().getDefaultDisplay().getWidth(),
                WindowManager.LayoutParams.WRAP_CONTENT);

        // Wheel changes, cancel and confirm are handled by helper classes that receive this
        // activity; saving the chosen date is left to BirthdaySaveClickListener.
        wheelPicker.setOnWheelChangeListener(new PickerCallback(this, cancel, confirm));
        cancel.setOnClickListener(new EditInfoDismissClickListener(this));
        confirm.setOnClickListener(new BirthdaySaveClickListener(this));

    }

    /**
     * The profile is reloaded every time the screen comes back to the foreground, so changes made
     * in the editing screens opened from here can show on return; fillUserInfo clears its lists
     * before refilling them.
     */
    @Override
    public void onResume() {
        new VideoStatusTask(getViewModel()).start2();
        MobclickAgent.onPageStart("EditInformationActivity");
        MobclickAgent.onResume(this);
        new EditInfoLoadSubscriber(this).execute();
        super.onResume();
    }

    /**
     * Passes the current clip URL and duration, which are empty strings if no clip has been
     * loaded.
     */
    public void onAudiojieshao(View view) {
        Intent intent = new Intent(this, MyRecordingActivity.class);
        intent.putExtra("audio", audioPath);
        intent.putExtra("second", audioSeconds);
        startActivity(intent);
    }

    /**
     * Stops playback only if the player was prepared, and cancels the timer so onTick stops
     * updating views after the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(audioPlayer.prepared){
            audioPlayer.stop();
        }
        this.audioTimer.cancel();
        MobclickAgent.onPageEnd("EditInformationActivity");
        MobclickAgent.onPause(this);
    }

    public void onLearning(View view) {
        startActivity(new Intent(this, MylearningLanActivity.class));
    }

    public void onUserName(View view) {
        CommonUtils.startActivityWithExtras(this, EditNameActivity.class, null, false);
    }

    public void onDescribe(View view) {
        CommonUtils.startActivityWithExtras(this, EditPersonalinformationActivity.class, null, false);
    }

    public void onFrom(View view) {
        CommonUtils.startActivityWithExtras(this, EditFormActivity.class, null, false);
    }

    public void onLocated(View view) {
        CommonUtils.startActivityWithExtras(this, LiveActivity.class, null, false);
    }

    /**
     * Works as a toggle: a prepared player is stopped, and otherwise the current audioPath is
     * played. The callback starts the timer on start, and on stop it calls onFinish directly to
     * reset the seek bar and icon, then cancels the timer.
     */
    public void onPaySenond(View view) {
        if(audioPlayer == null)
            audioPlayer = new VoicePlayer();
        if(audioPlayer.prepared){
            audioPlayer.stop();
        }else{
            audioPlayer.filePath = audioPath;
            audioPlayer.play(new PlayerCallback(){
                @Override
                public void start() {
                    audioTimer.start();
                }

                @Override
                public void stop() {
                    audioTimer.onFinish();
                    audioTimer.cancel();
                }
            });
        }
    }

    /**
     * Runs for at most 60 seconds and ticks every 800 ms; each tick syncs the seek bar with the
     * player and advances the speaker animation.
     */
    public CountDownTimer audioTimer = new CountDownTimer(60*1000, 800) {

        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().seekBar.setVisibility(View.VISIBLE);
            // The max and progress are reread from the player on every tick, so the bar follows
            // the real duration and position.
            getBinding().seekBar.setMax(audioPlayer.getDuration());
            getBinding().seekBar.setProgress(audioPlayer.getPosition());
            // The listener is attached again on every tick. Only drags made by the user seek the
            // MediaPlayer, and an IllegalStateException from seekTo is ignored.
            getBinding().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        MediaPlayer mp = audioPlayer.mediaPlayer;
                        if (mp != null) {
                            try {
                                mp.seekTo(progress);
                            } catch (IllegalStateException ex) {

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

            // Cycles three icon frames by the whole seconds left modulo 3. At 58500 ms left, 58 %
            // 3 = 1 selects ac9.
            int sec = ((int)(millisUntilFinished / 1000)) % 3;
            if(sec == 0)
                getBinding().bottomImage.setImageResource(R.drawable.ac8);
            if(sec == 1)
                getBinding().bottomImage.setImageResource(R.drawable.ac9);
            if(sec == 2)
                getBinding().bottomImage.setImageResource(R.drawable.ac_);
        }

        // Hides the seek bar and restores the still voice icon; the player's stop callback also
        // calls this directly.
        @Override
        public void onFinish() {
            getBinding().seekBar.setVisibility(View.GONE);
            getBinding().bottomImage.setImageResource(R.drawable.voices);
        }
    };


    /**
     * Opens the add screen only below 10 entries, using the count from the last fillUserInfo; at
     * 10 it shows the limit alert instead.
     */
    public void onAddWork(View view) {
        if(workCount < 10){
            startActivity(new Intent(this, AddWorkActivity.class));
        }else{
            showAlert(getString(R.string.Maxworkingexperiences));
        }

    }

    /**
     * Same limit of 10 as work entries, applied to educationCount.
     */
    public void onAdddonece(View view) {

        if(educationCount < 10){
            startActivity(new Intent(this, AddEducationActivity.class));
        }else{
            showAlert(getString(R.string.Maxeducationexperiences));
        }

    }

    /**
     * Opens the same hobby screen as onProfess.
     */
    public void onHobby(View view) {

        startActivity(new Intent(this, HobbyActivity.class));

    }

    /**
     * Opens the full work list, where entries can be edited; onResume reloads the profile on
     * return.
     */
    public void onStareWork(View view) {
        startActivity(new Intent(this, WorkListActivity.class));
    }

    /**
     * Opens the full education list; the profile reloads on return just as it does for work.
     */
    public void onStareEducati(View view) {
        startActivity(new Intent(this, EducationListActivity.class));
    }

    public void onProfesDFD(View view) {

        startActivity(new Intent(this, MySpeckActivity.class));

    }

    public void onProfessors(View view) {
        startActivity(new Intent(this, ProfessorTabActivity.class));
    }

    /**
     * Opens HobbyActivity, the same target as onHobby.
     */
    public void onProfess(View view) {
        startActivity(new Intent(this, HobbyActivity.class));
    }
}
