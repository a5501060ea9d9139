/*
 * Shows an avatar and a body text taken from a JSON string that the caller passes in the
 * "str_context" extra. The "type" extra decides which JSON key holds the text. A text box gets the
 * soft keyboard on every resume and loses it on every pause. Both hooks rely on onCreate having
 * looked up editText first.
 */
package com.garvira.fennodex.presentation.view.activity.shares;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimelineActivity extends BaseActivity {
    public TextView mUserName;
    public TextView mContext;
    public ImageView mIcon;
    public String type = "";
    public EditText editText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_timeline);
        editText = (EditText) findViewById(R.id.mytimeline_edit);
        try {
            // initViews throws JSONException when str_context does not parse or lacks a key it
            // reads. It is only logged here, so the screen stays open with whatever views were
            // filled before the failure.
            initViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public final void initViews() throws JSONException {
        mUserName = (TextView) findViewById(R.id.timeline_user_name);
        mContext = (TextView) findViewById(R.id.timeline_context);
        mIcon = (ImageView) findViewById(R.id.time_lime_icon);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String str_Context = intent.getStringExtra("str_context");
        JSONObject jsonObject = new JSONObject(str_Context);
        String url = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"));
        // Glide is asked to load only a non-empty URL; an empty result leaves the icon as the
        // layout draws it.
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(this).load(url).into(mIcon);
        }

        // fmr and dynamic read the "text" key, while article, qa and traslation read "content".
        // member and any unlisted type leave mContext as laid out.
        if (type.equals("fmr")) {
            mContext.setText(jsonObject.getString("text"));
        } else if (type.equals("dynamic")) { //动态
            mContext.setText(jsonObject.getString("text"));
        } else if (type.equals("article")) { //文章
            mContext.setText(jsonObject.getString("content"));
        } else if (type.equals("qa")) { //问答
            mContext.setText(jsonObject.getString("content"));
        } else if (type.equals("traslation")) {  //翻译
            mContext.setText(jsonObject.getString("content"));
        } else if (type.equals("member")) {

        }

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        AppUtils2.showSoftKeyboard(editText);
    }
    @Override
    public void onPause() {
        super.onPause();
        AppUtils2.hideKeyboardFromView(editText);
    }
}
