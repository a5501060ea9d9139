/*
 * Dialog-styled screen for creating a new tag or renaming an existing one, chosen by the "type"
 * extra. The value "add" shows the create title. Any other non-empty value parses the "cont" extra
 * as the tag's JSON and prefills its "tagName". Submit checks the text and hands the work to
 * AddTagTask or UpdateTagTask, which receive this activity, while showMessageDialog reports text
 * that fails the checks.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.DialogActivity;

import app.dynamic.teachingvideo.AddTagTask;
import app.dynamic.teachingvideo.UpdateTagTask;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTagsActivity extends DialogActivity {

    public EditText tagEditText;

    public String mode = "";
    public JSONObject originalTag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tags);
        mode = getIntent().getStringExtra("type");
        tagEditText = (EditText) findViewById(R.id.edit_tag_edit);
        if (StringUtils.isNotEmpty(mode)) {
            AppUtils2.showKeyboard(tagEditText);
            if (mode.equals("add")) {
                ((TextView) findViewById(R.id.edite_title)).setText(R.string.Creatssnewtag);
            } else {
                try {
                    originalTag = new JSONObject(getIntent().getStringExtra("cont"));
                    tagEditText.setText(originalTag.getString("tagName"));
                    // The cursor goes to the end of the prefilled name, so typing continues after
                    // it.
                    tagEditText.setSelection(originalTag.getString("tagName").length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((TextView) findViewById(R.id.edite_title)).setText(R.string.Editatag);
            }
        }
        findViewById(R.id.edit_tags_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = tagEditText.getText().toString();
                if (StringUtils.isNotEmpty(tag)) {
                    // Accepts 1 to 150 characters: 150 passes and 151 shows the limit message.
                    // mode is dereferenced here, so the "type" extra must have been supplied, or
                    // this throws NullPointerException.
                    if (tag.length() < 151) {
                        if (mode.equals("add")) {
                            new AddTagTask(EditTagsActivity.this, tag).start();
                        } else {
                            new UpdateTagTask(EditTagsActivity.this, tag).start();
                        }
                    } else {
                        showMessageDialog(getString(R.string.Max50characters));
                    }
                } else {
                    showMessageDialog(getString(R.string.Tagcannotbeempty));
                }
            }
        });
    }

    /**
     * Single-button notice. The message, the cancel button's id and View.GONE go to
     * AppHelper.setTextAndWindowChild, and the relabelled confirm button only dismisses the
     * dialog.
     */
    public void showMessageDialog(String msg) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(text, msg, window, R.id.quxiaos, View.GONE);
        TextView tv=(TextView)window.findViewById(R.id.queren);
        tv.setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }
}
