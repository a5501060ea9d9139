/*
 * An Android screen, kept in landscape, that shows text passed in through the launching intent in
 * an edit field. A "type" extra picks the mode: "1" is editable with a save control shown, and "2"
 * is read-only with a subject line. The title back button and the hardware back key run the same
 * exit check. They compare the field with the static contentText of EssayContextActivity and
 * either finish or open a confirm dialog. That dialog reports its choice as message codes to the
 * handler field, and only the confirm code ends the activity.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

public class CorrectingActivity extends BaseActivity {
    public EditText correctingEdit;
    public String contextText;
    /**
     * Set from the "type" extra in onCreate and compared against "1" and "2". Any other value
     * leaves the default title layout and keeps the exit checks from ever showing the dialog.
     */
    public String type="";
    public TextView hiddenTextView;
    /**
     * The custom layout is set on the window after show(), so it replaces the content the
     * AlertDialog installs when first shown. The two buttons report back only through the given
     * handler.
     */
    public void showConfirmDialog2(String content,Handler handler){
        final AlertDialog dialog = new AlertDialog.Builder(CorrectingActivity.this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView   alerdialgText=(TextView)window.findViewById(R.id.alerdialg_text);
        alerdialgText.setText(content);
        window.findViewById(R.id.quxiaos).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Code 99998 is ignored by the handler, so cancelling just closes the dialog and
                // the screen stays open.
                handler.sendEmptyMessage(99998);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Code 99997 is the one the handler turns into finish().
                handler.sendEmptyMessage(99997);
            }
        });
    }
    /**
     * Every message code other than 99997, including the cancel code 99998, is ignored.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==99997){
                finish();
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correcting);
        contextText=getIntent().getStringExtra("context");
        getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");

        correctingEdit=(EditText)findViewById(R.id.cirrectuing_edit);
        hiddenTextView=(TextView)findViewById(R.id.textView);
        hiddenTextView.setVisibility(View.GONE);
        // The subject label is filled from EssayContextActivity's static contentText, not from the
        // intent. If the extra is missing or empty, both the label and the field stay at their
        // layout defaults.
        if(StringUtils.isNotEmpty(contextText)){
            TextView correctionSubject=(TextView)findViewById(R.id.correctiong_text);
            correctionSubject.setText(EssayContextActivity.contentText);
            correctingEdit.setText(contextText);
        }

        if(type.equals("1")){
            findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
            findViewById(R.id.title_layout_image_viewss).setVisibility(View.GONE);
            findViewById(R.id.corretings_save).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.title_text)).setText(R.string.correcting);
            ((TextView)findViewById(R.id.land_correcting)).setText(R.string.correcti);
        }else if(type.equals("2")){
            findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
            findViewById(R.id.title_layout_image_viewss).setVisibility(View.GONE);
            findViewById(R.id.corretings_save).setVisibility(View.GONE);
            // Taking focus away stops the keyboard from editing the text, making the field
            // read-only in this mode.
            correctingEdit.setFocusable(false);
            TextView correcSubject=(TextView)findViewById(R.id.correctiong_text_subject);
            correcSubject.setText(EssayContextActivity.subjectText);
            ((TextView)findViewById(R.id.title_text)).setText(R.string.correctin);
            ((TextView)findViewById(R.id.land_correcting)).setText(R.string.correctin);
        }
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field makes this click do nothing. Example: field "abc" and contentText
                // "abc" finishes at once. Field "abcd" with type "1" asks before leaving, and with
                // any other type it finishes without asking.
                String correctingText=correctingEdit.getText().toString();
                if(StringUtils.isNotEmpty(correctingText)){
                    if(correctingText.equals(EssayContextActivity.contentText)){
                        CorrectingActivity.this.finish();
                    }else{
                        if(type.equals("1")){
                            showConfirmDialog2(getString(R.string.Contentwithoutsavingwhethertogiveup),handler);
                        }else{
                            CorrectingActivity.this.finish();
                        }
                    }
                }

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same exit rule as the title back button.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            String correctingText=correctingEdit.getText().toString();
            if(StringUtils.isNotEmpty(correctingText)){
                if(correctingText.equals(EssayContextActivity.contentText)){
                    CorrectingActivity.this.finish();
                }else{
                    if(type.equals("1")){
                        showConfirmDialog2(getString(R.string.Contentwithoutsavingwhethertogiveup),handler);
                    }else{
                        CorrectingActivity.this.finish();
                    }
                }
            }

        }
        // Returns false for every key without calling super, so this method never reports the
        // event as handled.
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span that onResume opened under the same name.
        MobclickAgent.onPageEnd("CorrectingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CorrectingActivity");
        MobclickAgent.onResume(this);
        // Landscape is requested only when a different orientation is set, so an already-landscape
        // screen gets no repeat request.
        if (getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }
}
