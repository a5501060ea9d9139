/*
 * Edits one text value and returns it to the caller as the "read_context" extra with result code
 * 888. The allowed length comes from the launching intent. The caller must supply "min" and "max"
 * as decimal strings. An optional "context" extra pre-fills the field, and an optional "activity"
 * extra decides whether Enter is intercepted. A TextWatcher keeps a "length/max" counter in sync,
 * and the save button enforces the range. Leaving with text present asks through
 * showConfirmDialog, whose confirm button reaches resultHandler; leaving with no text returns an
 * empty "read_context" at once.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class InputThemeActivity extends BaseActivity

{
    public EditText contentInput;
    public TextView countLabel;
    public int maxLength = 0;
    public int minLength = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_theme);
        // getStringExtra returns null when an extra is absent, so both "min" and "max" must be
        // present and parse as ints, or onCreate throws here.
        this.maxLength = Integer.parseInt(getIntent().getStringExtra("max").toString());
        this.minLength = Integer.parseInt(getIntent().getStringExtra("min").toString());
        this.countLabel = ((TextView)findViewById(R.id.input_read_me_context_leng));
        // The label starts as "min/max", e.g. "5/200", and shows the real count from the first
        // text change on.
        this.countLabel.setText(this.minLength + "/" + this.maxLength);
        this.contentInput = ((EditText)findViewById(R.id.input_read_me));
        // The watcher is attached before the preset text is set, so setText below fires it and the
        // counter shows the preset length instead of the min value.
        this.contentInput.addTextChangedListener(textWatcher);
        String str = getIntent().getStringExtra("context");
        if (StringUtils.isNotEmpty(str)) {
            this.contentInput.setText(str);
        }
        if(maxLength==4000){
            TextView textView =(TextView)findViewById(com.garvira.framework.R.id.title_text);
            if(textView!=null){
                textView.setText("");
            }
        }
        ((TextView)findViewById(R.id.input_theme_count)).setText(getString(R.string.Atleastharacterss) + this.minLength + " ~ " + this.maxLength);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        // With text present, the title back button asks first. With no text, it returns an empty
        // "read_context" with code 888, the same result as confirming the dialog.
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {
                String localObject = contentInput.getText().toString();
                if (StringUtils.isNotEmpty(localObject)) {

                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), resultHandler);
                    return;
                }
                if (localObject.length() > maxLength)
                {
                    AppUtils2.showLongToastText(getString(R.string.Atleastharacterss) + minLength + " ~ " + maxLength);
                    return;
                }
                Intent localIntent = new Intent();
                localIntent.putExtra("read_context", "");
                setResult(888, localIntent);
                finish();
            }
        });
        // Save accepts lengths from minLength to maxLength inclusive. With min 5 and max 200, 3 or
        // 201 characters show a toast and keep the screen open, while 50 characters are returned.
        // Empty text is sent as "" and passes only when minLength is 0.
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {
                String str1 = InputThemeActivity.this.contentInput.getText().toString();
                String str2;
                String s;
                if (StringUtils.isNotEmpty(str1))
                {
                    str2 = "read_context";
                    s = str1;
                }
                else
                {
                    str2 = "read_context";
                    s = "";
                }
                Intent localIntent = new Intent();
                localIntent.putExtra(str2, s);
                if (str1.length() < minLength)
                {
                    AppUtils2.showLongToastText(getString(R.string.Atleastharacterss) + minLength + " ~ " + maxLength);
                    return;
                }
                if (str1.length() > maxLength)
                {
                    AppUtils2.showLongToastText(getString(R.string.Atleastharacterss) + minLength + " ~ " + maxLength);
                    return;
                }
                setResult(888, localIntent);
                finish();
            }
        });
        // The keyboard is raised as soon as the screen is built.
        AppUtils2.showSoftKeyboard(this.contentInput);
        String str1 = "";
        try
        {
            String str2 = getIntent().getStringExtra("activity");
            str1 = str2;
        }
        catch (NullPointerException localNullPointerException) {}
        // When the "activity" extra is missing or empty, Enter is intercepted so it hides the
        // keyboard instead of adding a line.
        if (!StringUtils.isNotEmpty(str1)) {
            this.contentInput.setOnKeyListener(keyListener);
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // With text present, Back asks first. Otherwise it returns an empty result, like the
        // title back button.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            if (AppHelper.isEditTextValid(this.contentInput)) {
                showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), this.resultHandler);
            } else {
                Intent localIntent = new Intent();
                localIntent.putExtra("read_context", "");
                setResult(888, localIntent);
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses. The page-end and pause analytics
        // calls pair with the start and resume calls in onResume.
        AppUtils2.hideKeyboardFromView(this.contentInput);
        MobclickAgent.onPageEnd("InputThemeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("InputThemeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showConfirmDialog(String paramString, final Handler paramHandler)
    {
        // Taps outside cannot dismiss the dialog, so the user must pick one of its two buttons.
        final AlertDialog localAlertDialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        localAlertDialog.setCanceledOnTouchOutside(false);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace a custom layout set earlier.
        localAlertDialog.show();
        Window localWindow = localAlertDialog.getWindow();
        localWindow.setContentView(R.layout.alertdialog_activity);
        ((TextView)localWindow.findViewById(R.id.alerdialg_text)).setText(paramString);
        localWindow.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {
                localAlertDialog.dismiss();
                // Cancel sends 99998, which resultHandler ignores, so the screen stays open with
                // its text.
                paramHandler.sendEmptyMessage(99998);
            }
        });
        ((TextView)localWindow.findViewById(R.id.queren)).setText(R.string.Togiveup);
        localWindow.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {
                localAlertDialog.dismiss();
                paramHandler.sendEmptyMessage(99999);
            }
        });
    }

    // 99999 is sent when the user confirms giving up the input
    public Handler resultHandler = new Handler()
    {
        @Override
        public void handleMessage(Message paramAnonymousMessage)
        {
            super.handleMessage(paramAnonymousMessage);
            // Only the confirm code finishes the screen, returning the same empty result as
            // backing out with no text.
            if (paramAnonymousMessage.what == 99999)
            {
                Intent localIntent = new Intent();
                localIntent.putExtra("read_context", "");
                setResult(888, localIntent);
                finish();
            }
        }
    };


    public TextWatcher textWatcher = new TextWatcher()
    {
        // Holds the latest text from onTextChanged, which runs before afterTextChanged in each
        // edit, so it is already set when read below.
        public CharSequence text;

        @Override
        public void afterTextChanged(Editable paramAnonymousEditable)
        {
            int i = InputThemeActivity.this.contentInput.getSelectionStart();
            int j = InputThemeActivity.this.contentInput.getSelectionEnd();
            // Below maxLength the counter is grey. At or above it the counter turns red, so with
            // max 200 a 200-character text shows "200/200" in red.
            if (this.text.length() < InputThemeActivity.this.maxLength)
            {
                InputThemeActivity.this.countLabel.setText(this.text.length() + "/" + InputThemeActivity.this.maxLength);
                InputThemeActivity.this.countLabel.setTextColor(InputThemeActivity.this.getResources().getColor(R.color.text_color_huise));
                return;
            }
            InputThemeActivity.this.countLabel.setText(this.text.length() + "/" + InputThemeActivity.this.maxLength);
            InputThemeActivity.this.countLabel.setTextColor(InputThemeActivity.this.getResources().getColor(R.color.red));
        }

        @Override
        public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}

        @Override
        public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
        {
            this.text = paramAnonymousCharSequence;
        }
    };

    public View.OnKeyListener keyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View paramAnonymousView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent)
        {
            // Consuming Enter, on both down and up events, keeps it from inserting a line break
            // and only hides the keyboard.
            if (paramAnonymousInt==KeyEvent.KEYCODE_ENTER){
                // "input_method" is the system service name for the InputMethodManager.
                InputMethodManager imm = (InputMethodManager)paramAnonymousView.getContext()
                        .getSystemService("input_method");
                //判断虚拟键盘是否处于活动状态，现在是隐藏的
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(paramAnonymousView.getApplicationWindowToken(), 0);
                }
                return true;
            }
        return false;
        }
    };
}
