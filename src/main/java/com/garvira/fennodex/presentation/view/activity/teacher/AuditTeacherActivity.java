/*
 * Collects a tutor application from child screens and dialogs, then submits it. The application
 * holds a native language, an origin area, an introduction, an avatar, an intro video, teaching
 * languages and optional certificates. Each picker is opened with startActivityForResult, and
 * onActivityResult stores what it returns in the public fields and refreshes the bound views.
 * Submit first passes checkPhoneBinding; on message 100 the fields are validated in a fixed order.
 * A local avatar file is then handed to MediaFiles.uploadDynamic with an AuditUriCallback;
 * otherwise uploadCertificatesThenSubmit uploads local certificate images and posts 232 to
 * handler1 once all are present. That opens showSubmitDialog, whose confirm button hands a
 * snapshot of the values to SubmitClickListener. Leaving the screen goes through confirmExit.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;

import app.contact.model.ContactEntry;
import app.databinding.CircleAvatarBinding;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.teacher.profile.AuditUriCallback;
import app.teacher.profile.MotherTongueStatusTask;
import app.teacher.profile2.AuditTeacherPresenter;
import app.teacher.profile2.CustomerServiceClickListener;
import app.teacher.profile2.EditIconClickListener;
import app.teacher.profile2.PopupDismissClickListener;
import app.teacher.profile2.TeacherBasicInfoSubscriber;
import app.teacher.profile2.WhyTeachClickListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditTeacherActivity extends BaseActivity<AuditTeacherPresenter, CircleAvatarBinding> {

    /**
     * Application values set by onActivityResult and the selection callbacks; an empty string
     * means nothing chosen yet, which both the submit checks and confirmExit test for.
     */
    public String nativeLangId = "";
    public String fromAreaId = "";
    public String introduction = "";
    public String avatarPath = "";
    /**
     * JSON array returned by the teaching-language picker; it is also passed back to that picker
     * so it can show the current picks, and its toString is what the submit dialog receives.
     */
    public JSONArray teachLangs = new JSONArray();
    /**
     * Raw list from the certificates screen; entries holding a "url" key are already uploaded, the
     * others carry a local "img_url" plus "title" and "conet".
     */
    public JSONArray certificatesJson = new JSONArray();
    public String videoUrl = "";
    /**
     * Rebuilt by uploadCertificatesThenSubmit with one uploaded-shape entry (cerName, cerIssuer,
     * url) per certificatesJson item; SignApplyTask reads this list straight from the activity
     * when sending.
     */
    public List<JSONObject> certificates = new ArrayList<>();
    /**
     * Reset to false by SignApplyTask when the sign request fails.
     */
    public boolean isSubmiting = false;

    // Message 232: all certificates are ready, show the submit dialog
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 232:
                    showSubmitDialog(nativeLangId, fromAreaId, introduction, avatarPath, teachLangs.toString());
                    break;
            }
        }
    };

    /**
     * Runs only after the user opened the avatar editor in this session (selectingIcon is set by
     * OnSelectIcon and cleared at the end of onCreate); otherwise an alert with a single confirm
     * button is shown. A null or empty certificatesJson skips straight to the submit dialog.
     */
    public void uploadCertificatesThenSubmit() {
        if (selectingIcon) {
            if (certificatesJson != null) {
                if (certificatesJson.length() > 0) {

                    final List<String> urls = new ArrayList<>();
                    // Cleared so a repeated submit counts from zero, because completion is
                    // detected by certificates.size() reaching certificatesJson.length(). Example:
                    // three items, one with "url" and two local: the first adds at once (size 1),
                    // each finished upload adds one more, and the third add sends 232.
                    certificates.clear();
                    for (int i = 0; i < certificatesJson.length(); i++) {
                        try {
                            final JSONObject item = certificatesJson.getJSONObject(i);
                            // An item without "url" is still local, so its img_url file is
                            // uploaded and then rebuilt in the uploaded shape, with title becoming
                            // cerName and conet becoming cerIssuer.
                            if (!item.has("url")) {
                                String path = item.getString("img_url");
                                RequestParams params = new RequestParams() {
                                    @Override
                                    public void reset() {
                                        // Upload callback; it reads status and uri from this
                                        // request's own params map and acts only on status
                                        // "complete", so any other status adds nothing and the
                                        // count never reaches the total.
                                        String status = (String) params.get("status");
                                        if (status.equals("complete")) {
                                            String url = params.get("uri").toString();
                                            JSONObject noImg = new JSONObject();
                                            try {
                                                noImg.put("cerName", item.getString("title"));
                                                noImg.put("cerIssuer", item.getString("conet"));
                                                noImg.put("url", url);
                                                certificates.add(noImg);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            urls.add(url);
                                            // Only the add that makes the sizes equal sends 232,
                                            // so the submit dialog opens once, after the last
                                            // certificate arrives in whatever order the uploads
                                            // finish.
                                            if (certificates.size() == certificatesJson.length()) {
                                                handler1.sendEmptyMessage(232);
                                            }
                                        }
                                    }
                                };
                                params.params.put("index", "");
                                MediaFiles.uploadDynamic(path, params);
                            } else {
                                // An already-uploaded item is kept as it is; if every item already
                                // had a url, the last pass through the loop sends 232 without any
                                // upload.
                                certificates.add(item);
                                if (certificatesJson.length() == certificates.size()) {
                                    handler1.sendEmptyMessage(232);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showSubmitDialog(nativeLangId, fromAreaId, introduction, avatarPath, teachLangs.toString());
                }
            } else {
                showSubmitDialog(nativeLangId, fromAreaId, introduction, avatarPath, teachLangs.toString());
            }
        } else {
            // Alert built with presenter.message as its context; setTextAndWindowChild is given
            // quxiaos and View.GONE, and the confirm button goes to EditIconClickListener together
            // with the dialog.
            AuditTeacherPresenter presenter = getViewModel();
            String message = getString(R.string.PleasePlease);
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.message, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            window.findViewById(R.id.queren).setOnClickListener(new EditIconClickListener(presenter, dialog));
        }
    }

    /**
     * Does nothing while the presenter reports an upload in progress. It finishes directly only
     * when all five strings are empty and there are no certificates or teaching languages; for
     * example, a single teaching language and nothing else still brings up the discard dialog.
     */
    public final void confirmExit() {
        if (!getViewModel().uploading) {
            // The five strings joined are empty only if each one is empty, so one test covers all
            // five.
            if (!StringUtils.isNotEmpty(nativeLangId + fromAreaId + introduction + avatarPath + videoUrl)) {
                if (certificatesJson.length() > 0) {
                    showDiscardDialog(AuditTeacherActivity.this.getString(R.string.YouhavenotubmittedtheapplicationyetSuretodiscard));
                } else {
                    if (teachLangs.length() > 0) {
                        showDiscardDialog(AuditTeacherActivity.this.getString(R.string.YouhavenotubmittedtheapplicationyetSuretodiscard));
                    } else {
                        finish();
                    }
                }
            } else {
                showDiscardDialog(AuditTeacherActivity.this.getString(R.string.YouhavenotubmittedtheapplicationyetSuretodiscard));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before the binding because setModel attaches whatever
        // getViewModel returns at that moment.
        viewModel = new AuditTeacherPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit_teacher);
        getBinding().setModel(getViewModel());

        // The title-bar image becomes a menu button that opens a full-screen popup.
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);

        findViewById(R.id.title_layout_image_view).setOnClickListener(v -> {
            AuditTeacherPresenter presenter = getViewModel();
            View popupView = ((LayoutInflater) presenter.message.getSystemService("layout_inflater"))
                    .inflate(R.layout.home_dynamic_dialog_bg_layout, null);
            // The popup covers the screen and the root view takes taps outside its items.
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback),
                    View.VISIBLE, popupView, R.id.ckground_col_chatr, View.GONE);
            AppHelper.setTwoChildVisibilities(popupView, R.id.home_dynamic_shielding, View.VISIBLE, R.id.home_dynamic, View.VISIBLE);
            ((ImageView) popupView.findViewById(R.id.home_dynamic)).setImageResource(R.drawable.question_icon);
            ((TextView) popupView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.WhyteachonFennodex);
            ((ImageView) popupView.findViewById(R.id.home_shielding)).setImageResource(R.drawable.logo);
            ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText("Parlino Service");
            ((TextView) popupView.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
            // Each row listener receives the popup so it can dismiss it; a tap on popupView
            // itself, outside the rows, goes to PopupDismissClickListener.
            popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new CustomerServiceClickListener(presenter, popupWindow));
            popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new WhyTeachClickListener(presenter, popupWindow));
            popupView.setOnClickListener(new PopupDismissClickListener(presenter, popupWindow));
            // A focusable popup receives touches and the back key, so back closes the menu instead
            // of reaching confirmExit.
            popupWindow.setFocusable(true);
            // Anchored below the title image, shifted down 25 pixels.
            popupWindow.showAsDropDown(v, 0, 25);
        });

        // Checked once when the screen opens; this handler reacts only to message 111, by closing
        // the activity.
        checkPhoneBinding(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 111:
                        finish();
                        break;
                }
            }
        });


        // Submit runs checkPhoneBinding again: message 100 continues to validation and 111 closes
        // the screen, as on open.
        findViewById(R.id.Submitsdsss).setOnClickListener(v -> checkPhoneBinding(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        // Checks stop at the first missing value, each with its own alert, in this
                        // order: native language, origin area, introduction, video, avatar, then
                        // at least one teaching language. Certificates are optional.
                        if (StringUtils.isNotEmpty(nativeLangId)) {
                            if (StringUtils.isNotEmpty(fromAreaId)) {
                                if (StringUtils.isNotEmpty(introduction)) {
                                    if (StringUtils.isNotEmpty(videoUrl)) {
                                        if (StringUtils.isNotEmpty(avatarPath)) {
                                            if (teachLangs != null) {
                                                if (teachLangs.length() > 0) {
                                                    boolean sd = false;

                                                    try {
                                                        // Whether avatarPath names an existing file decides
                                                        // between uploading it first and going straight to
                                                        // certificates; any exception from the check counts
                                                        // as no local file.
                                                        sd=new File(avatarPath).exists();
                                                    }catch (Exception w){

                                                    }
                                                    if (!sd) {
                                                        uploadCertificatesThenSubmit();
                                                    } else {
                                                        // a local avatar is uploaded first
                                                        RequestParams params = new AuditUriCallback(AuditTeacherActivity.this);
                                                        params.params.put("index", "");
                                                        MediaFiles.uploadDynamic(avatarPath, params);
                                                    }
                                                } else {
                                                    getViewModel().showAlert(getString(R.string.Refusleastleasted));
                                                }
                                            } else {
                                                getViewModel().showAlert(getString(R.string.Refusleastleasted));
                                            }
                                        } else {
                                            getViewModel().showAlert(getString(R.string.tip_invalid_avatar));
                                        }
                                    } else {
                                        getViewModel().showAlert(getString(R.string.Refusuploaded));
                                    }
                                } else {
                                    getViewModel().showAlert(getString(R.string.Rcancanefused));
                                }
                            } else {
                                getViewModel().showAlert(getString(R.string.Pleasespecifywhereyouarefrom));
                            }
                        } else {
                            getViewModel().showAlert(getString(R.string.tip_invalid_lang));
                        }
                        break;
                    case 111:
                        finish();
                        break;


                }
            }
        }));


        findViewById(R.id.title_btn_backs).setOnClickListener(v -> confirmExit());
        new TeacherBasicInfoSubscriber(getViewModel()).start2();
        // Cleared so uploadCertificatesThenSubmit goes ahead only after a new OnSelectIcon in this
        // session.
        selectingIcon = false;
        setTitle(R.string.Iwanttobeatutor);
    }

    /**
     * The values arrive as parameters and are stored in SubmitClickListener, so the request uses
     * the strings as they were when the dialog opened. The certificate list is the exception:
     * SignApplyTask reads it live from the activity.
     */
    public void showSubmitDialog(String nativeLangId, String fromAreaId, String introduction, String avatarPath, String teachingLang) {
        dismissProgressDialog();
        AlertDialog dialogr = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialogr.setCanceledOnTouchOutside(false);
        // The custom layout is set after show() because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialogr.show();

        Window window = dialogr.getWindow();
        window.setContentView(R.layout.alertdialog_activity_title);

        TextView text = (TextView) window.findViewById(R.id.alerdialg_title);
        text.setText(R.string.Attention);
        text = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(getString(R.string.uploadinguploading));

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; all entered values stay, so the user can submit
                // again.
                dialogr.dismiss();
            }
        });


        text = (TextView) window.findViewById(R.id.queren);
        text.setText(R.string.submit);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
        window.findViewById(R.id.queren).setOnClickListener(new SubmitClickListener(AuditTeacherActivity.this, dialogr, nativeLangId, fromAreaId, introduction, avatarPath, teachingLang));
    }


    /**
     * Uses the same build-then-show pattern as showSubmitDialog; cancel keeps the user here, and
     * confirm closes the dialog and finishes the activity.
     */
    public void showDiscardDialog(String s) {
        AlertDialog dialogr = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialogr.setCanceledOnTouchOutside(false);
        dialogr.show();

        Window window = dialogr.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(s);

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogr.dismiss();
            }
        });

        text = (TextView) window.findViewById(R.id.queren);
        text.setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogr.dismiss();
                finish();
            }
        });


    }

    public void OnSelectIcon(View v) {
        // Sets the flag that uploadCertificatesThenSubmit requires and passes the current
        // avatarPath to the editor. Request code 54 is shared with the work and education screens,
        // which is harmless because onActivityResult dispatches only on resultCode.
        selectingIcon = true;
        startActivityForResult(new Intent(this, EditIconsActivity.class).putExtra("url", avatarPath).putExtra("tag", "AuditTeacherActivity"), 54);
    }

    public void OnSelectShuom(View v) {
        startActivityForResult(new Intent(this, TeahcerEditPersonalinformationActivity.class), 56);
    }

    @Override
    public void onResult(String type, Map params) {
        // Each selected picture path goes to startImageCrop with a callback that reads the cropped
        // file's path from its own params. It stores that path in avatarPath and shows it only if
        // the file exists; with several selections, the last callback to run wins.
        if ("picture".equals(type)) {
            ArrayList<String> mSelected = (ArrayList<String>) params.get("files");
            for (String path : mSelected) {
                RequestParams params12 = new RequestParams() {
                    @Override
                    public void reset() {
                        String str = (String) params.get("path");
                        AuditTeacherActivity.this.avatarPath = str;
                        File file = new File(str);
                        if (file.exists()) {
                            Glide.with(AuditTeacherActivity.this).load(file).into(AuditTeacherActivity.this.getBinding().avatarImage);
                        }
                    }
                };
                startImageCrop(params12, path, 1, 1, 400, 400);
            }

        }
    }


    public void OnSelectTouring(View v) {
        // The current teaching languages are passed in; the picker's answer comes back under
        // result code 536.
        startActivityForResult(new Intent(this, SelectTouringActivity.class).putExtra("jsonArray", teachLangs.toString()).putExtra("tag", "AuditTeacherActivity"), 23);
    }

    public void OnSelectMotherLan(View v) {
        new MotherTongueStatusTask(this).start2();
    }

    public boolean selectingIcon = false;

    public void OnSelectFormLan(View v) {
        // The callback receives a ContactEntry under "data": its userId becomes fromAreaId and its
        // name is shown in subtitleText.
        RequestParams params = new RequestParams() {
            @Override
            public void reset() {
                ContactEntry contactEntry = (ContactEntry) params.get("data");
                AuditTeacherActivity.this.fromAreaId = contactEntry.userId;
                String str = contactEntry.name;
                AuditTeacherActivity.this.getBinding().subtitleText.setText(str);
            }
        };

        showLanguageSelectDialog(false, params);
    }


    public void OnSelectWork(View v) {
        startActivityForResult(new Intent(this, WorkListActivity.class).putExtra("tag", "AuditTeacherActivity"), 54);

    }

    public void OnEducation(View v) {
        startActivityForResult(new Intent(this, EducationListActivity.class).putExtra("tag", "AuditTeacherActivity"), 54);
    }

    public void OnSelectVideo(View v) {
        startActivityForResult(new Intent(this, IntroductionVideoActivity.class), 56);
    }

    public void OnCertificates(View v) {
        // The current certificate JSON is passed in so the screen can edit it; the answer comes
        // back under result code 647.
        startActivityForResult(new Intent(this, CertificatesActivity.class).putExtra("json_zizhi", certificatesJson.toString()), 23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logError("_________onActivityResult__________", requestCode + "___________________" + resultCode + "___");
        if (resultCode == 565) {
            nativeLangId = data.getStringExtra("nativeLangId").toString();
            String nativeLang = data.getStringExtra("nativeLang").toString();
            getBinding().valueText1.setText(nativeLang);
        } else if (resultCode == 45) {
            videoUrl = data.getStringExtra("url");
            // With no time given, getFrameAtTime returns a frame the retriever picks as
            // representative; it becomes the thumbnail. Release is wrapped so a failure there
            // still lets the thumbnail show.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoUrl);
            Bitmap bitmap = media.getFrameAtTime();
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView imageView = (ImageView) findViewById(R.id.audit_imageview);
            getBinding().cardLayout.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        } else if (resultCode == 999) {
            String path = data.getStringExtra("context");
            AppLog.logError("_____getStringExtragetStringExtra______", path);
            avatarPath = path;
            File file = new File(avatarPath);
            if (file.exists()) {
                Glide.with(this).load(file).into(getBinding().avatarImage);
            }
        } else if (resultCode == 199) {
            introduction = data.getStringExtra("context");
            getBinding().valueText2.setText(introduction);
        } else if (resultCode == 536) {

            String jsonArray = data.getStringExtra("jsonarry");
            AppLog.logError("_____getStringExtragetStringExtra______", jsonArray);
            if (StringUtils.isNotEmpty(jsonArray)) {
                try {
                    // The whole array is replaced, and the names are joined with a trailing space
                    // each; for example, [{"langName":"English"},{"langName":"French"}] gives
                    // "English French ".
                    teachLangs = new JSONArray(jsonArray);

                    String strLanguage = "";

                    for (int i = 0; i < teachLangs.length(); i++) {
                        JSONObject object = teachLangs.getJSONObject(i);
                        strLanguage += object.getString("langName") + " ";
                        AppLog.logError("___JSONObject________", object.toString());
                    }

                    getBinding().labelText2.setText(strLanguage);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 647) {
            String json = data.getStringExtra("json");
            if (StringUtils.isNotEmpty(json)) {
                try {
                    // The stored list is replaced and its rows are rebuilt from scratch, so
                    // repeated results never duplicate rows. An empty array clears the rows and
                    // shows the labelText1 placeholder again.
                    certificatesJson = new JSONArray(json);
                    AppLog.logError("_____getStringExtragetStringExtra______", json);
                    if (certificatesJson.length() > 0) {
                        getBinding().labelText1.setVisibility(View.GONE);
                        getBinding().headerLayout.removeAllViews();
                        for (int i = 0; i < certificatesJson.length(); i++) {

                            View viewGroup = LayoutInflater.from(this).inflate(R.layout.flow_work_view_layout, null);
                            TextView te = (TextView) viewGroup.findViewById(R.id.flow_work_view_title_);

                            JSONObject workArry = certificatesJson.getJSONObject(i);
                            TextView issuerText = (TextView) viewGroup.findViewById(R.id.text_view_layout_s);
                            // Both shapes are shown: uploaded entries use cerName/cerIssuer, and
                            // local ones use title/conet.
                            if (workArry.has("cerName")) {
                                te.setText(workArry.getString("cerName"));
                                issuerText.setText(workArry.getString("cerIssuer"));
                            } else {
                                te.setText(workArry.getString("title"));
                                issuerText.setText(workArry.getString("conet"));
                            }

                            getBinding().headerLayout.addView(viewGroup);

                        }
                    } else {
                        getBinding().headerLayout.removeAllViews();
                        getBinding().labelText1.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 544) {

            String jsonArray = data.getStringExtra("json");
            AppLog.logError("__srrsrr_______", jsonArray);
            if (StringUtils.isNotEmpty(jsonArray)) {
                try {
                    // Only the rows in bodyLayout are rebuilt from schoolName and briefInfo; the
                    // array is not kept in a field, and an empty array shows the valueText3
                    // placeholder.
                    JSONArray workInfoArry = new JSONArray(jsonArray);
                    if (workInfoArry.length() > 0) {
                        getBinding().valueText3.setVisibility(View.GONE);
                        getBinding().bodyLayout.removeAllViews();
                        for (int i = 0; i < workInfoArry.length(); i++) {

                            View viewGroup = LayoutInflater.from(this).inflate(R.layout.flow_work_view_layout, null);
                            TextView te = (TextView) viewGroup.findViewById(R.id.flow_work_view_title_);
                            JSONObject workArry = workInfoArry.getJSONObject(i);
                            te.setText(workArry.getString("schoolName"));
                            ((TextView) viewGroup.findViewById(R.id.text_view_layout_s)).setText(workArry.getString("briefInfo"));
                            getBinding().bodyLayout.addView(viewGroup);

                        }
                    } else {
                        getBinding().bodyLayout.removeAllViews();
                        getBinding().valueText3.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        } else if (resultCode == 5444) {

            String jsonArray = data.getStringExtra("json");
            AppLog.logError("__srrsrr_______", jsonArray);
            if (StringUtils.isNotEmpty(jsonArray)) {
                try {
                    // Same rebuild as above, into footerLayout from companyName and mainResp, with
                    // valueText4 as the empty placeholder.
                    JSONArray workInfoArry = new JSONArray(jsonArray);
                    if (workInfoArry.length() > 0) {
                        getBinding().valueText4.setVisibility(View.GONE);
                        getBinding().footerLayout.removeAllViews();
                        for (int i = 0; i < workInfoArry.length(); i++) {
                            View viewGroup = LayoutInflater.from(this).inflate(R.layout.flow_work_view_layout, null);
                            TextView te = (TextView) viewGroup.findViewById(R.id.flow_work_view_title_);
                            JSONObject workArry = workInfoArry.getJSONObject(i);
                            te.setText(workArry.getString("companyName"));
                            ((TextView) viewGroup.findViewById(R.id.text_view_layout_s)).setText(workArry.getString("mainResp"));
                            getBinding().footerLayout.addView(viewGroup);

                        }
                    } else {
                        getBinding().footerLayout.removeAllViews();
                        getBinding().valueText4.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back is routed to confirmExit, so unsaved input triggers the discard dialog instead
            // of closing the screen.
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                return false;

            default:
                break;
        }
        return false;
    }

    /**
     * -1 means no sign request in flight; SubmitClickListener sets 1 before starting
     * SignApplyTask, and SignApplyTask.onResult resets it to -1, so repeated confirm taps send
     * only one request.
     */
    public int requestState = -1;

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's progress dialog is closed whenever the screen pauses.
        getViewModel().dialog.dismiss();
    }


}
