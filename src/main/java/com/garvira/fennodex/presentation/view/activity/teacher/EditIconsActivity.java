/*
 * Lets the user preview an avatar, pick and crop a replacement, and then either upload it or hand
 * its path back to the calling screen. onCreate shows the image named by the "url" extra and wires
 * the title save button according to the "tag" extra. The Change button asks for storage
 * permission first; once granted, startRecordWithLimit opens the picker, and its result reaches
 * onResult, which crops the image and stores the cropped path in picturePath. Both the title back
 * button and the hardware back key go through confirmExit, which asks before leaving while
 * picturePath is non-empty.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import android.support.v4.app.ActivityCompat;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.AvatarLimitCallback;
import app.teacher.profile.AvatarUploadTask;
import app.teacher.profile.EditIconsDismissAndFinishListener;
import app.teacher.profile.EditIconsDismissListener;
import app.teacher.profile.EditIconsDismissClickListener;
import app.teacher.profile.EditIconsOnDismissListener;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/*修改头像*/
public class EditIconsActivity extends BaseActivity {


    /**
     * Target of every Glide load, both for the image from the intent and for each finished crop.
     */
    public ImageView previewImage;
    /**
     * Path of the cropped image, empty until a crop completes; save only acts, and confirmExit
     * only prompts, while it is non-empty.
     */
    public String picturePath="";
    /**
     * Value of the "tag" extra; only "MyTeacherContextActivity" and "AuditTeacherActivity" give
     * the save button a click handler here.
     */
    public String sourceTag="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_icons);
        setTitle(R.string.Preview);
        // Created once, so onRequestPermissionsResult can check isShowing on the same dialog
        // instead of stacking a new one on each denial.
        permissionDialog= new AlertDialog.Builder(this).create();


        // Made visible with the "submit" label; the tag branches below relabel it to "save" and
        // attach its handler.
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);

        findViewById(R.id.Change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only with storage permission; otherwise request code 1123 is
                // raised, and onRequestPermissionsResult opens the picker when that code comes
                // back granted.
                if (hasStoragePermission()) {
                    startRecordWithLimit(true, 1);
                } else {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    ActivityCompat.requestPermissions(EditIconsActivity.this, permissions, 1123);
                }
            }
        });

        previewImage = (ImageView) findViewById(R.id.edut_icons);

        // A missing extra is caught as NullPointerException, which leaves the preview empty
        // instead of failing the screen.
        try {
            // This is a local of the same name, so the picturePath field stays empty here and is
            // only set by a finished crop in onResult.
            String picturePath = getIntent().getStringExtra("url");
            if (StringUtils.isNotEmpty(picturePath)) {
                boolean isLocalFile = false;

                // Any exception from the file check is ignored, and the string is then treated as
                // a remote reference.
                try {
                    File file = new File(picturePath);
                    if (file.exists()) {
                        isLocalFile = true;
                    }
                } catch (Exception exc) {
                }

                // A path that exists on disk is loaded directly; anything else is turned into an
                // image URL by MediaFiles.toImageUrl.
                if (isLocalFile) {
                    Glide.with(this).load(new File(picturePath)).into(previewImage);
                } else {
                    Glide.with(this).load(MediaFiles.toImageUrl(picturePath)).into(previewImage);
                }

            }
        } catch (NullPointerException exc) {

        }

        try {
            sourceTag = getIntent().getStringExtra("tag");
            if (StringUtils.isNotEmpty(sourceTag)) {
                // From this caller, save uploads the cropped file and, on success, starts
                // AvatarUploadTask with the URI the upload returned.
                if (sourceTag.equals("MyTeacherContextActivity")) {
                    ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);
                    ((TextView) findViewById(R.id.title_layout_save)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isNotEmpty(picturePath)) {
                                MediaFiles.uploadAvatar(picturePath, new RequestParams() {
                                    @Override
                                    public void reset() {

                                        String status = (String) params.get("status");
                                        // Only the "complete" status acts; any other status leaves
                                        // the screen and the dialog as they are.
                                        if (status.equals("complete")) {
                                            dismissAlertDialog();
                                            String avatarUrl = (String) params.get("uri");

                                            new AvatarUploadTask(EditIconsActivity.this, avatarUrl).start();
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else if (sourceTag.equals("AuditTeacherActivity")) {
                    // From this caller, nothing is uploaded: two sections are hidden, and save
                    // returns the local path to the caller.
                    findViewById(R.id.edit_viewsrs2).setVisibility(View.GONE);
                    findViewById(R.id.actvit_edit_view4).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.save);
                    ((TextView) findViewById(R.id.title_layout_save)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (StringUtils.isNotEmpty(picturePath)) {
                                Intent intent = new Intent();
                                intent.putExtra("context", picturePath);
                                // The caller receives result code 999, with the cropped path
                                // stored under "context".
                                setResult(999, intent);

                                finish();
                            }
                        }
                    });
                }
            }
        } catch (NullPointerException exc) {

        }

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        // Started only after every view and listener above has been set up.
        new AvatarLimitCallback(this).start();
    }

    @Override
    public void onResult(String tag, Map params) {

        // Each path in "files" is sent to startImageCrop, and every crop callback overwrites
        // picturePath, so when several images are chosen the last crop to finish wins.
        if ("picture".equals(tag)) {
            ArrayList<String> pathArray = (ArrayList<String>) params.get("files");
            for (String imagePath:pathArray){
                startImageCrop(new RequestParams() {
                    @Override
                    public void reset() {

                        String resultPath = (String) params.get("path");
                        // Stored before the existence check, so picturePath is set even when the
                        // crop file is missing; only the preview is skipped.
                        picturePath=resultPath;
                        File file = new File(resultPath);
                        if (file.exists()) {
                            Glide.with(EditIconsActivity.this).load(file).into(previewImage);
                        }

                    }
                }, imagePath, 1, 1, 400,400);
            }
        }
    }

    /**
     * The shared dialog that explains a denied storage permission.
     */
    public AlertDialog permissionDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }

        // Android reports granted as 0 and denied as -1, so the sum is 0 only when nothing was
        // denied. For example, two permissions with one denied sum to -1. An empty result, as
        // delivered when the request is interrupted, returns above without acting.
        int sum = 0;
        // Each permission and its result is logged before it is added to the sum checked below.
        for (int i = 0; i < permissions.length; i++) {
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________")
                    .append(permissions[i]).append("_____________"),grantResults[i],"_________permissionspermissions_______122___________");
            sum += grantResults[i];
        }

        if (sum == 0) {
            // Only request code 1123, from the Change button, reopens the picker after the grant.
            if (requestCode == 1123) {
                startRecordWithLimit(true, 1);
            }
        } else {
            StringBuilder sb = new StringBuilder();

            sb.append("_____拒绝了______");
            AppHelper.appendIntAndLog(sb, permissions.length, "__________");
            if (requestCode == 1123) {
                String text = getString(R.string.Sharemydsdsddsdspage);
                permissionDialog.setCanceledOnTouchOutside(false);
                // show() runs before setContentView, so the custom layout replaces the default one
                // that AlertDialog installs when shown.
                if (!permissionDialog.isShowing()){
                    permissionDialog.show();
                }

                Window window = permissionDialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                TextView t1 = (TextView) window.findViewById(R.id.alerdialg_text);
                AppHelper.setTextAndWindowChild(t1,text,window,R.id.quxiaos, View.GONE);

                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
                window.findViewById(R.id.queren).setOnClickListener(new EditIconsDismissClickListener(this));
                permissionDialog.setOnDismissListener(new EditIconsOnDismissListener(this));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back gets the same confirmation as the title back button. super is not called, and false
        // is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }

        return false;
    }

    /**
     * A new dialog is built on each call; its cancel and confirm buttons receive the two EditIcons
     * listeners, and both get this dialog.
     */
    public void confirmExit() {
        if (StringUtils.isNotEmpty(picturePath)) {
            String text = getString(R.string.Notsavedyet);
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView t1 = (TextView) window.findViewById(R.id.alerdialg_text);
            t1.setText(text);
            window.findViewById(R.id.quxiaos).setOnClickListener(new EditIconsDismissListener(this, alertDialog));
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
            window.findViewById(R.id.queren).setOnClickListener(new EditIconsDismissAndFinishListener(this, alertDialog));
        } else {
            // With no cropped image pending, there is nothing to lose, so the screen closes at
            // once.
            finish();
        }
    }
}
