/*
 * Runs the landing screen of one language-show contest period and walks the member through
 * entering it. onCreate reads the contest extras, fills the rule bullets and wires the main
 * button, which branches on participationState and reviewStatus. This class never assigns those
 * two fields, entryJson or the duration limits. onResume starts a CompetitionContestLoadTask with
 * this activity each time. Entering goes through loadNativeLanguage and then CompetitionStartTask;
 * the language dialog can detour through MotherTongueActivity, and a permission result opens
 * MediaListActivity. Picked videos come back in onActivityResult, which probes each file's length
 * and opens LSPlayVideoActivity with the contest details.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.ChangeLanguageTask;
import app.dramevia.ui.CompetitionContestLoadTask;
import app.dramevia.ui.CompetitionDismissListener;
import app.dramevia.ui.CompetitionExitClickListener;
import app.dramevia.ui.CompetitionSelectClickListener;
import app.dramevia.ui.CompetitionStartTask;
import app.dramevia.listeners.media.MediaType;
import app.fennodex.core.AppLog;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LSCompetitionActivity extends BaseActivity {

    public String contestId = "";
    public String period = "";
    public String languageId = "";
    public String languageName = "";
    public String maxDuration = "";
    public String minDuration = "";
    public String participationState = "";
    public String entryId = "";
    public String reviewStatus = "";
    public String tag = "";
    public JSONObject entryJson;
    /**
     * Static, so it outlives this instance; onResume clears it before finishing so that the next
     * instance does not close at once.
     */
    public static boolean shouldFinish = false;
    /**
     * Created once in onCreate and reused by every permission result, so it exists before any of
     * them arrives.
     */
    public AlertDialog dialog;
    public String nativeLangId = "";
    public String nativeLang = "";

    /** Shows the text with a trailing translate icon and makes the view clickable. */
    public static void setTranslateText(LSCompetitionActivity activity, int id, String str) {
        SpannableString ss = new SpannableString(" " + str + " ");
        int length = ss.length();
        Drawable d = ContextCompat.getDrawable(activity, R.drawable.translationtnew);
        // ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size
        // first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) activity.findViewById(id)).setText(ss);
        activity.findViewById(id).setOnClickListener(new CompetitionSelectClickListener(activity, str));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lscompetition);
        dialog = new AlertDialog.Builder(this).create();
        contestId = getIntent().getStringExtra("contestId");
        period = getIntent().getStringExtra("period");
        languageId = getIntent().getStringExtra("languageId");
        languageName = getIntent().getStringExtra("languageName");
        try {
            tag = getIntent().getStringExtra("tag");
        }catch (NullPointerException e){

        }
        setTitleText(languageName + " language show");
        setBulletText(R.id.text_others3,getString(R.string.Talkeercontestantsvideosvarioussocialmedia));
        setBulletText(R.id.text_others4,getString(R.string.Thewinnersaredecidedclosed));
        setBulletText(R.id.text_others7,getString(R.string.Thecontestantinthevideomustbeyourself));
        setBulletText(R.id.text_others8,getString(R.string.Showyourfaceinthevideo));
        findViewById(R.id.wannabethefirs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the MY_VIDEO state looks at reviewStatus. A running entry opens its detail
                // page, a rejected or failed-transcode entry restarts entry through
                // loadNativeLanguage, pending or transcoding entries show a notice, and any other
                // status opens MyDrameViaActivity. ALREADY_CLOSED and unknown states do nothing.
                if(participationState.equals("MY_VIDEO")){
                    if(reviewStatus.equals("STILL_RUNNING")){
                        Intent intent = new Intent(LSCompetitionActivity.this,LSDetailActivity.class);
                        intent.putExtra("id",entryId);
                        startActivity(intent);
                    }
                    else if(reviewStatus.equals("DISAPPROVED")){
                        loadNativeLanguage();
                    }
                    else if(reviewStatus.equals("TRANSCODE_FAIL")){
                        loadNativeLanguage();
                    }
                    else if(reviewStatus.equals("PENDING")){
                        String msg = getString(R.string.Entrsubmittedisubmittedes);
                        showMessageDialog(msg);
                    }
                    else if(reviewStatus.equals("BEING_TRANSCODE")){
                        String messaage = getString(R.string.Thevideoyousubmittedisbeingtranscoded);
                        messaage = messaage + "\n\n" + getString(R.string.Thanksforyourpatience);
                        showMessageDialog(messaage);
                    }else{
                        Intent intent = new Intent(LSCompetitionActivity.this,MyDrameViaActivity.class);
                        startActivity(intent);
                    }
                }else if(participationState.equals("PARTICIPATE")){
                    loadNativeLanguage();
                }else if(participationState.equals("ALREADY_CLOSED")){

                }
            }
        });
    }

    /**
     * Fetches the member profile and stores nativeLangId and nativeLang, and only after both
     * fields are filled starts CompetitionStartTask with this activity. A failed request sends
     * null, which StringUtils.isNotEmpty rejects. A profile missing either key throws a
     * JSONException, which is swallowed, and nothing starts.
     */
    public void loadNativeLanguage(){
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
                String res = null;
                if(result.success){res = result.data.toString();}
                subscriber.onNext(res);
            }
            @Override
            public void onResult(Object outcome) {
                String result = (String)outcome;
                if(StringUtils.isNotEmpty(result)){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        nativeLangId = jsonObject.getString("nativeLangId");
                        nativeLang = jsonObject.getString("nativeLang");
                        new CompetitionStartTask(LSCompetitionActivity.this).start2();
                    } catch (JSONException e) {}
                }
            }
        }.start2();
    }

    /**
     * Puts a bullet icon in place of the leading space of the padded text; for "Rule" the text "
     * Rule " gets the span at index 0 to 1. Unlike setTranslateText, it adds no click listener.
     */
    public final void setBulletText(int id,String str) {

        String replacementText = " " + str + " ";
        SpannableString ss = new SpannableString(replacementText);
        ss.length();

        Drawable d = ContextCompat.getDrawable(this,R.drawable.yuandianssl);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ss.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(id)).setText(ss);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Started on every resume with the fixed arguments "running", page "1" and "10", not only
        // after creation.
        new CompetitionContestLoadTask(this,"running",languageId,period,"1","10").start2();
        // Checked after the load is started, so the task still starts when the activity finishes
        // right away.
        if(shouldFinish){
            shouldFinish = false;
            finish();
        }
    }

    /**
     * Builds a new one-button notice on each call. show() runs before the window's content is
     * replaced with the custom layout. The cancel button is hidden, and the confirm button only
     * dismisses.
     */
    public void showMessageDialog(String msg){

        final AlertDialog alertDialog1 = new AlertDialog.Builder(LSCompetitionActivity.this).create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.show();
        Window win = alertDialog1.getWindow();
        win.setContentView(R.layout.alertdialog_activity);
        ((TextView) win.findViewById(R.id.alerdialg_text)).setText(msg);
        ((TextView) win.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);

        win.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        ((TextView) win.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) win.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        win.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
    }

    /**
     * Asks the member to confirm nativeLangTT as native language. Confirm runs ChangeLanguageTask
     * with the given id and name. The change button opens MotherTongueActivity with request code
     * 12, whose result returns through onActivityResult. Cancel only dismisses.
     */
    public void showLanguageConfirmDialog(final String nativeLangId,final String nativeLangTT){
        final AlertDialog alertDialog1 = new AlertDialog.Builder(LSCompetitionActivity.this).create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.show();
        Window win = alertDialog1.getWindow();
        win.setContentView(R.layout.ls_alertdialog_activity);
        String text = String.format(getString(R.string.Yournativconfirmingelanguageissetas),nativeLangTT);
        ((TextView) win.findViewById(R.id.alerdialg_text)).setText(text);

        win.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        win.findViewById(R.id.centesnsr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog1.dismiss();
                Intent intent = new Intent(LSCompetitionActivity.this, MotherTongueActivity.class);
                startActivityForResult(intent, 12);
            }
        });

        win.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog1.dismiss();
                new ChangeLanguageTask(LSCompetitionActivity.this,nativeLangId,nativeLangTT).start2();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches only on resultCode, not requestCode. Code 565 brings nativeLang and
        // nativeLangId extras and reopens the confirm dialog with them; an empty name shows
        // nothing.
        if(resultCode == 565){
            String nativeLang = data.getStringExtra("nativeLang");
            String nativeLangId = data.getStringExtra("nativeLangId");
            if(StringUtils.isNotEmpty(nativeLang)){
                showLanguageConfirmDialog(nativeLangId,nativeLang);
            }
        }else if(resultCode == RESULT_OK){
            try {

                // A null data intent, a missing list or a null entryJson throws
                // NullPointerException, which the outer catch swallows, ending the loop silently.
                @SuppressWarnings("unchecked") List<String> selectedPaths = (List<String>) data.getSerializableExtra("selectedPaths");
                // Each usable path launches its own LSPlayVideoActivity, so several selected files
                // open several screens.
                for (int i=0;i<selectedPaths.size();i++){
                    String path = selectedPaths.get(i);
                    if (StringUtils.isNotEmpty(path)) {
                        // Each file is probed with its own MediaPlayer, which the finally block
                        // releases whether prepare succeeds or not.
                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(path);
                            mp.prepare();
                            mp.getDuration();
                            long duration = mp.getDuration();
                            if(duration > 0){
                                // Milliseconds are truncated to whole seconds and sent as a
                                // string; for example, 15800 ms becomes "15". Files reporting zero
                                // or negative length are skipped.
                                int len = (int)(duration / 1000);
                                Intent intent = new Intent(LSCompetitionActivity.this,LSPlayVideoActivity.class);
                                intent.putExtra("path",path);
                                intent.putExtra("lengs",len+"");
                                intent.putExtra("contestId",contestId);
                                intent.putExtra("period",period);
                                intent.putExtra("languageId",languageId);
                                intent.putExtra("languageName",languageName);
                                intent.putExtra("maxDuration",maxDuration);
                                intent.putExtra("minDuration",minDuration);
                                intent.putExtra("jsonObject",entryJson.toString());
                                startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            mp.release();
                        }
                    }
                }
            }catch (NullPointerException e){

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Sums the grant results of every permission except READ_PHONE_STATE. PERMISSION_GRANTED
        // is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when all of them were granted;
        // one granted plus one denied gives -1 and shows the notice.
        int permission = 0;
        for (int i=0;i<permissions.length;i++){
            String log = requestCode + "_______________"+permissions[i]+"_____________"+grantResults[i];
            AppLog.logError("_________permissionspermissions__________________",log);
            if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE)){

            }else {
                permission+=grantResults[i];
            }
        }
        if(permission != 0){
            String msg = getString(R.string.Sharemydsdsddsdspage);
            dialog.setCanceledOnTouchOutside(false);
            // The shared dialog is shown only if it is not already showing; its content and
            // listeners are then set again, with confirm going to CompetitionExitClickListener and
            // dismissal to CompetitionDismissListener.
            if(!dialog.isShowing()){
                dialog.show();
            }
            Window win = dialog.getWindow();
            win.setContentView(R.layout.alertdialog_activity);
            ((TextView) win.findViewById(R.id.alerdialg_text)).setText(msg);
            win.findViewById(R.id.quxiaos).setVisibility(View.GONE);
            ((TextView) win.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) win.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
            win.findViewById(R.id.queren).setOnClickListener(new CompetitionExitClickListener(this));
            dialog.setOnDismissListener(new CompetitionDismissListener(this));
        }else {
            // With nothing denied, including an empty permissions array, MediaListActivity opens
            // for video with the duration limits and request code 56. A RESULT_OK from it is
            // handled by the selectedPaths branch of onActivityResult.
            Intent intent = new Intent(LSCompetitionActivity.this,MediaListActivity.class);
            intent.putExtra("type",MediaType.VIDEO);
            intent.putExtra("tag","LSCompetitionActivity");
            intent.putExtra("maxDuration",maxDuration);
            intent.putExtra("minDuration",minDuration);
            startActivityForResult(intent,56);
        }
    }
}
