/*
 * Teacher search filter screen that writes each choice straight into static fields on
 * TeacherListActivity as soon as it is made. Language dialogs, a topic label dialog and a check
 * toggle set those fields. OnResout clears most of them and sets needReload. OnSubmit clears the
 * hint filter when its view is empty or shows the no-limit text, clears needReload and finishes.
 * onCreate shows the stored hint and mother-tongue names again when their ids are non-empty.
 */
package com.garvira.fennodex.presentation.view.activity.User;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.FormBaseBinding;
import app.contact.model.ContactEntry;
import app.user.relation.ScreeningTeacherPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.ui.callbacks.OpenLabelListener;
import app.ui.callbacks.OpenSelectLabelListener;

public class ScreeningTeacherActivity extends BaseActivity<ScreeningTeacherPresenter,FormBaseBinding> {

    /**
     * Starts true regardless of TeacherListActivity.subjectFilter, so the first tap always writes
     * "0".
     */
    public boolean checked = true;
    public String labelId = "";
    /**
     * Null until a label result arrives. It is set together with labelId from result code 1199 and
     * emptied by OnResout.
     */
    public String labelName;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Label results are handled for any request code and copied into levelFilter and
        // extraFilter right away, before the super call.
        if (resultCode == 1199) {
            labelName = data.getStringExtra("lable_name");
            labelId = data.getStringExtra("lable_id");
            TeacherListActivity.levelFilter = labelId;
            TeacherListActivity.extraFilter = labelName;
            binding.labelView.setText(labelName);
            binding.labelView.setBackgroundResource(R.drawable.gray_text_view_bg);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Each tap flips subjectFilter between "0" and "1" and swaps the check image to match.
     */
    public void OnCheck(View view){
        if (checked){
            TeacherListActivity.subjectFilter = "0";
            ((ImageView)findViewById(R.id.ha_chek_off)).setImageResource(R.drawable.chan_che_on);
            checked = false;
        }else {
            TeacherListActivity.subjectFilter = "1";
            ((ImageView)findViewById(R.id.ha_chek_off)).setImageResource(R.drawable.cha_chek_off);
            checked = true;
        }
    }

    public void OnNative(View view) {
        // The dialog puts a ContactEntry under "data" in params before calling reset. Its userId
        // becomes the mother-tongue filter and its name the shown label.
        showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry entry = (ContactEntry) params.get("data");
                binding.valueView.setText(entry.name);
                TeacherListActivity.motherTongueFilter = entry.userId;
                TeacherListActivity.motherTongueLabel = entry.name;
            }
        });
    }

    public void OnNolimit(View view) {
        // Same flow as OnNative, but for filterTag, shown in hintView.
        showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
            @Override
            public void reset() {
                ContactEntry entry = (ContactEntry) params.get("data");
                binding.hintView.setText(entry.name);
                TeacherListActivity.filterTag = entry.userId;
                TeacherListActivity.filterLabel = entry.name;
            }
        });
    }

    /**
     * Clears the label and mother-tongue filters, but only resets hintView's text. filterTag
     * itself is cleared later in OnSubmit, which treats the no-limit text as no filter.
     * subjectFilter and checked are left unchanged.
     */
    public void OnResout(View view) {

        binding.hintView.setText(R.string.nolimit);
        TeacherListActivity.needReload = true;
        binding.labelView.setText(R.string.Chooseoneprofessionorhobbytopic);
        labelName = "";
        labelId = "";
        TeacherListActivity.levelFilter = "";
        TeacherListActivity.extraFilter = "";
        TeacherListActivity.motherTongueFilter = "";
        TeacherListActivity.motherTongueLabel = "";
        binding.valueView.setText(R.string.nolimit);
        binding.labelView.setBackgroundResource(R.drawable.tm_img);
    }

    public void OnSelectLable(View view){
        // The window content is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier. Touches outside do not cancel the
        // dialog, and both button listeners receive it.
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(ScreeningTeacherActivity.this, R.style.newdialgsss).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.select_label_activity);
        window.findViewById(R.id.quxiaos).setOnClickListener(new OpenLabelListener(this,mAlertDialog));
        window.findViewById(R.id.queren).setOnClickListener(new OpenSelectLabelListener(this,mAlertDialog));
    }

    public void OnSubmit(View view){
        // An empty hint, or one still showing the no-limit text (as after OnResout), means no tag
        // filter.
        if (binding.hintView.getText().toString().length() <=0){
            TeacherListActivity.filterTag = "";
            TeacherListActivity.filterLabel = "";
        }
        if (binding.hintView.getText().toString().equals(getString(R.string.nolimit))){
            TeacherListActivity.filterTag = "";
            TeacherListActivity.filterLabel = "";
        }
        TeacherListActivity.needReload = false;
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ScreeningTeacherPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screening_teacher);
        binding.setViewModel(getViewModel());
        setTitle(R.string.Findteacher);
        if (StringUtils.isNotEmpty(TeacherListActivity.filterTag)) {
            binding.hintView.setText(TeacherListActivity.filterLabel);
        }
        if (StringUtils.isNotEmpty(TeacherListActivity.motherTongueFilter)) {
            binding.valueView.setText(TeacherListActivity.motherTongueLabel);
        }
    }
}
