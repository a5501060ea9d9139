/*
 * Lets the user pick a practice language and write a text of 20 to 5000 characters, which Submit
 * passes to a CreateMaterialTask. languageId is the shared state: SelectLan sets it, and Submit
 * and confirmExit read it. A text watcher keeps a live counter under the content field. Both the
 * back key and the title back button go through confirmExit, whose dialog posts 99999 (confirm) or
 * 99998 (cancel) to exitHandler. The screen finishes only on 99999.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.databinding.DataBindingUtil;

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
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.FormBaseBinding2;
import app.contact.model.ContactEntry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.match.detail.presenter.SendMatchPresenter;
import app.match.detail.presenter.CreateMaterialTask;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

public class SendMatchActivity extends BaseActivity<SendMatchPresenter,FormBaseBinding2>{


    /**
     * An empty value means no language has been chosen yet; it becomes the chosen entry's userId
     * in SelectLan's callback.
     */
    public String languageId = "";
    public Handler exitHandler =new Handler(){
        @Override
        public void  handleMessage(Message message) {
            super.handleMessage(message);
            // Only the confirm code closes the screen; 99998 from the cancel button falls through,
            // so the user stays on the form.
            if(message.what==99999){
                finish();
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        // Holds the latest content so afterTextChanged can measure it; onTextChanged runs before
        // afterTextChanged for each edit.
        public CharSequence text;
        @Override
        public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged( CharSequence charSequence, int i, int i1, int i2) {
            this.text = charSequence;
        }
        @Override
        public void  afterTextChanged( Editable editable) {
            // Both branches write the same counter text and differ only in colour. For example,
            // 4999 characters show "4999/5000" in grey, and 5001 show "5001/5000" in red.
            if (text.length() < 5001) {
                getBinding().countText.setText(text.length()+"/5000");
                getBinding().countText.setTextColor(getResources().getColor(R.color.text_color_huise));
            }else{
                getBinding().countText.setText(text.length()+"/5000");
                getBinding().countText.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    public void  confirmExit() {
            // A chosen language alone is enough to ask before leaving, even when the text field is
            // empty.
            if(StringUtils.isNotEmpty(languageId)){
                showConfirmDialog(getString(R.string.Modifyunsaved), exitHandler);
            }else{
                // With no language chosen, the dialog appears only if AppHelper.isEditTextValid
                // accepts the content field; otherwise the screen closes at once.
                if(AppHelper.isEditTextValid(getBinding().contentEdit)){
                    showConfirmDialog(getString(R.string.Modifyunsaved), exitHandler);
                }else{
                    finish();
                }
            }
    }

    /**
     * 帮助
     * @param view
     */
    public void  OnHelp(View view) {
        startActivity(new Intent(SendMatchActivity.this,MacthMaterialActivity.class));
    }
    /**
     * 选择自己在学什么语言
     * @param view
     */
    public void  SelectLan(View view) {
        showLanguageSelectDialog(false, new RequestParams() {
            @Override
            public void  reset() {
                // The dialog hands the chosen ContactEntry back under the "data" key; its userId
                // becomes languageId and its name is shown in the contentCount view.
                ContactEntry language = (ContactEntry) params.get("data");
                languageId = language.userId;
                getBinding().contentCount.setText(language.name);
            }
        });
    }

    public void  Submit(View view) {
        AppUtils2.hideKeyboard(getBinding().contentEdit);
        // The language check comes before any text check, so a missing language is reported even
        // when the text is also invalid.
        if(!StringUtils.isNotEmpty(languageId)){
            getViewModel().showErrorDialog(getString(R.string.Pleasespecifythepracticelanguage));//请选择要练习的语言
        }else{
            String men = getBinding().contentEdit.getText().toString();
            if(StringUtils.isNotEmpty(men)){
                // Accepts 20 to 5000 characters inclusive. For example, 19 and 5001 are rejected
                // and 20 is accepted; empty text gets the same message.
                if(men.length() > 19 && men.length()<5001){
                    new CreateMaterialTask(getViewModel(), men, languageId).start();
                }else {
                    getViewModel().showErrorDialog(getString(R.string.Textcharacters20500));
                }
            }else{
                getViewModel().showErrorDialog(getString(R.string.Textcharacters20500));
            }

        }
    }

    @Override
    public void  onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be assigned before getViewModel() is handed to the binding below.
        viewModel = new SendMatchPresenter(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_send_match);
        getBinding().setViewModel(getViewModel());
        getBinding().contentEdit.addTextChangedListener(textWatcher);
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View view) {
                confirmExit();
            }
        });

    }


    @Override
    public boolean  onKeyDown( int  keyCode,  KeyEvent event) {
        // Every key, back included, returns false here without calling super.onKeyDown.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                break;
        }
        return false;
    }

    @Override
    public void  showConfirmDialog( String alertText,final Handler handler) {
        // Touching outside cannot dismiss the dialog, so the user has to choose one of its two
        // buttons.
        final AlertDialog ad = new AlertDialog.Builder(SendMatchActivity.this,R.style.newdialgsss).create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        Window window = ad.getWindow();
        // The custom layout is set on the window after show(), once the dialog's window exists.
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        alerdialg_text.setText(alertText);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View view) {
                ad.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        TextView textView = window.findViewById(R.id.queren);
        // The confirm button's label is replaced with the Writehere string.
        textView.setText(R.string.Writehere);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void  onClick(View view) {
                ad.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });
    }
    //友盟统计
    @Override
    public void  onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("SendMatchActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void  onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SendMatchActivity"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
