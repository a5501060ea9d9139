/*
 * Lets the user pick a chat room limit and a tag as filters for the chat home screen, keeping the
 * choice only in static fields of ChatHomeActivity. onResume reloads the label and input from
 * those fields, the selection dialog and the reset button change them, and onSubmit writes the
 * final choice back before closing. The no-limit string also serves as the label meaning no room
 * is chosen, so the dialog callback and onSubmit compare against it.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.databinding.TwoButtonFormBinding;
import app.contact.model.ContactEntry;
import app.chat.presenter.SelectChatPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.RequestParams;
import app.helper.AppHelper;

public class SelectChatActivity extends BaseActivity<SelectChatPresenter,TwoButtonFormBinding> {
    public TextView chatLimitText;

    /**
     * Resets to no limit: clears both stored names and the input field, and shows the no-limit
     * text in the hint view, not in chatLimitText.
     */
    public void OnSelectResuts(View view) {
        ChatHomeActivity.filterName = "";
        ChatHomeActivity.draftName = "";
        getBinding().hintText.setText(R.string.nolimit);
        getBinding().inputField.setText("");

    }

    public void Onselet(View view) {
        showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry entity = (ContactEntry) params.get("data");
                // Choosing the no-limit entry leaves draftName untouched, and any other entry
                // stores its userId. The label shows the entry's name in both cases, which
                // onSubmit later compares against the no-limit string.
                if (!entity.name.equals(SelectChatActivity.this.getString(R.string.nolimit)))
                    ChatHomeActivity.draftName = entity.userId;
                chatLimitText.setText(entity.name);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new SelectChatPresenter(this);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_select_chat);
        getBinding().setModel(getViewModel());
        setTitle(R.string.selectThechatroom);
        // Looked up only after setContentView has inflated the layout; onResume and the dialog
        // callback both dereference it.
        chatLimitText = (TextView) findViewById(R.id.nolimit);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectChatActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectChatActivity");
        MobclickAgent.onResume(this);
        // filterName is empty after a reset, so the label then shows nothing rather than the
        // no-limit text.
        chatLimitText.setText(ChatHomeActivity.filterName);
        getBinding().inputField.setText(ChatHomeActivity.filterTag);
    }

    public void onSubmit(View view) {
        // A label equal to the no-limit text clears both names but leaves filterTag as it was; any
        // other label is saved trimmed, together with the trimmed input as filterTag.
        if (!chatLimitText.getText().toString().equals(getString(R.string.nolimit))) {
            ChatHomeActivity.filterName = chatLimitText.getText().toString().trim();
            ChatHomeActivity.filterTag = AppHelper.getTrimmedText(getBinding().inputField);
        } else {
            ChatHomeActivity.filterName = "";
            ChatHomeActivity.draftName = "";
        }
        finish();
    }
}
