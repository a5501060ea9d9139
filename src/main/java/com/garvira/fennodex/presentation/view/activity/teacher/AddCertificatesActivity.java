/*
 * Collects one certificate as a title, a description and an image, and submits it. onCreate fills
 * the fields from intent extras, and a "picture" result from onResult swaps in a newly picked
 * local image. Pressing back goes through confirmExit, which asks before leaving only when some
 * field holds text. uploadCertificate sends the data on a BackgroundTask, with submitState keeping
 * one request in flight at a time. A success sets submitted, so the dialog from showMessageDialog
 * closes the screen once it is acknowledged.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.AddCertificateDismissListener;
import app.teacher.profile.AddCertificatesClickListener;
import app.teacher.profile.AddCertificatesLaunchListener;
import app.teacher.profile.CertificateAddClickListener;
import app.teacher.profile.CertificateExitListener;
import app.teacher.profile.CertificateSaveListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class AddCertificatesActivity extends BaseActivity {

    public EditText titleEdit;
    public EditText contentEdit;
    public ImageView certificateImage;
    /**
     * Holds either a server path containing "common/download?" or a local file path, and onCreate
     * picks the loading method from which one it is.
     */
    public String imagePath = "";
    public String certificateId = "";
    public String tag = "";

    /**
     * Becomes true only after a successful upload. The confirm button in showMessageDialog reads
     * it to decide whether to finish the activity.
     */
    public boolean submitted = false;

    // -1 while no submission is in progress
    public int submitState = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_certificates);
        try {
            // getStringExtra returns null when the extra is absent, so tag can be null here.
            // tag.equals below is reached only after StringUtils.isNotEmpty(tag) passes.
            tag = getIntent().getStringExtra("tag");
        } catch (final NullPointerException E) {
        }
        titleEdit = ((EditText) findViewById(R.id.edit_cerfit_title));
        contentEdit = ((EditText) findViewById(R.id.edit_cerfit_contenxt));
        certificateImage = ((ImageView) findViewById(R.id.img_zizhi));
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        // The save button's label changes to the submit text only when the screen was opened with
        // this exact tag value.
        if (StringUtils.isNotEmpty(tag) && tag.equals("UpdeteCertificatesActivity")) {
            ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        }

        setTitle(R.string.Certificates);
        certificateImage.setOnClickListener(new AddCertificatesClickListener(AddCertificatesActivity.this));
        findViewById(R.id.uplosssad).setOnClickListener(new AddCertificatesLaunchListener(AddCertificatesActivity.this));
        findViewById(R.id.title_layout_save).setOnClickListener(new CertificateSaveListener(AddCertificatesActivity.this));
        findViewById(R.id.title_btn_backs).setOnClickListener(new CertificateAddClickListener(AddCertificatesActivity.this));
        try {
            final String str = getIntent().getStringExtra("title");
            final String str2 = getIntent().getStringExtra("conet");
            // If "img_url" is absent, imagePath becomes null and imagePath.indexOf below throws
            // NullPointerException. The catch swallows it, leaving the image empty, though the
            // title and content set just above stay filled.
            imagePath = getIntent().getStringExtra("img_url");
            certificateId = getIntent().getStringExtra("id");
            titleEdit.setText(str);
            contentEdit.setText(str2);
            // A non-empty id means an existing certificate is being edited. Its image is always
            // treated as remote, and the upload button is relabelled as a change action.
            if (StringUtils.isNotEmpty(certificateId)) {
                Glide.with(AddCertificatesActivity.this).load(MediaFiles.toImageUrl(imagePath)).into(certificateImage);
                ((TextView) findViewById(R.id.uplosssad)).setText(R.string.Change);
            } else if (imagePath.indexOf("common/download?") != -1) {
                Glide.with(AddCertificatesActivity.this).load(MediaFiles.toImageUrl(imagePath)).into(certificateImage);
            } else {
                // load a local file as the image request's model
                RequestManager requestManager = Glide.with(AddCertificatesActivity.this);
                File file = new File(imagePath);
                requestManager.load(file).into(certificateImage);
            }
        } catch (final NullPointerException E) {
        }

    }

    @Override
    public boolean onKeyDown(final int i, final KeyEvent keyEvent) {
        // Back is routed through the exit confirmation. For every key, including back, the method
        // returns false without calling super.
        if (i == KeyEvent.KEYCODE_BACK) {
            requestExit(AddCertificatesActivity.this);
        }
        return false;
    }

    public static void requestExit(AddCertificatesActivity addCertificatesActivity) {
        addCertificatesActivity.confirmExit();
    }

    @Override
    public void onResult(final String TAG, final Map map) {
        if ("picture".equals(TAG)) {
            // The "files" entry is a list of paths. Each one overwrites imagePath and reloads the
            // view, so for ["a.jpg", "b.jpg"] the final state is imagePath = "b.jpg".
            final ArrayList<String> arrayList = ((ArrayList<String>) map.get("files"));
            for (final String str : arrayList) {
                imagePath = str;
                RequestManager requestManager = Glide.with(AddCertificatesActivity.this);
                File file = new File(str);
                requestManager.load(file).into(certificateImage);

            }

        }
    }

    public final void confirmExit() {
        // The three values are joined so that text in any single field counts as unsaved input,
        // with a null imagePath treated as empty. When all three are empty the result is "" and
        // the activity finishes with no dialog.
        final String edit_Name = contentEdit.getText().toString() + titleEdit.getText().toString() + (imagePath == null ? "" : imagePath);
        if (StringUtils.isNotEmpty(edit_Name)) {
            final String string = getString(R.string.submichangest);
            final AlertDialog create = new AlertDialog.Builder(AddCertificatesActivity.this, R.style.newdialgsss).create();
            create.setCanceledOnTouchOutside(false);
            create.show();
            final Window window = create.getWindow();
            // The custom layout is set after show() because AlertDialog installs its own content
            // when it is first shown, which would replace a layout set earlier.
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(string);
            window.findViewById(R.id.quxiaos).setOnClickListener(new AddCertificateDismissListener(AddCertificatesActivity.this, create));
            TextView textView = (TextView) window.findViewById(R.id.queren);
            textView.setText(R.string.Writehere);
            window.findViewById(R.id.queren).setOnClickListener(new CertificateExitListener(AddCertificatesActivity.this, create));
        } else {
            finish();
        }
    }

    public void uploadCertificate(String data) {
        // submitState becomes 1 before the request starts and goes back to -1 only on failure.
        // Calls made while a request runs, or after a success, do nothing.
        if (submitState < 0) {
            submitState = 1;
            new BackgroundTask() {

                @Override
                public void runInBackground(final Subscriber subscriber) throws Throwable {
                    // The remote call runs inside runInBackground, and its HttpResult is emitted
                    // through subscriber.onNext to the onResult callback below.
                    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).applyTeacherQualificationInfo("certificate", "certificate", data));
                }

                @Override
                public void onResult(final Object o) {
                    final HttpResult httpResult = (HttpResult) o;
                    // The save button is re-enabled whether the request succeeded or not.
                    AddCertificatesActivity.this.findViewById(R.id.title_layout_save).setEnabled(true);
                    if (httpResult.success) {
                        AddCertificatesActivity.this.submitted = true;
                        AddCertificatesActivity.this.showMessageDialog(AddCertificatesActivity.this.getString(R.string.submitsuccess) + "\n\n" + AddCertificatesActivity.this.getString(R.string.Talkeerpeoplewillrevieandletyoknowtheresultassoonaspossible));
                    } else {
                        // Resetting to -1 on failure lets a later uploadCertificate call retry.
                        AddCertificatesActivity.this.submitState = -1;
                    }
                }
            }.execute();
        }
    }

    public void showMessageDialog(final String s) {
        final AlertDialog create = new AlertDialog.Builder(AddCertificatesActivity.this, R.style.newdialgsss).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
        final Window window = create.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
        // The cancel button is hidden, so the single confirm button is the only way to close this
        // dialog, since outside touches are disabled.
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                create.dismiss();
                // The screen closes only after a successful submission. On any other message, it
                // just dismisses the dialog.
                if (AddCertificatesActivity.this.submitted) {
                    AddCertificatesActivity.this.finish();
                }
            }
        });
    }

}
