/*
 * Lets the user write a question (title, learning language, text and picked images) and publish
 * it. onCreate wires the views, takes a preset language from intent extras and binds the image
 * grid to the static selectedImages list, which onResult extends with picked files. A save tap is
 * validated in onClick and then passed to submitQuestion. That method uploads each image on its
 * own, gathers the returned uris by index, and starts PublishQuestionSubscriber once all have
 * arrived; text-only posts publish at once. The static pendingSubject blocks a second publish
 * until onDestroy clears it, and leaving the screen goes through handleExit, showConfirmDialog and
 * ExitHandler.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.feed.ui.ImageGridAdapter;
import app.fennodex.core.AppUtils2;
import app.question.context.HideKeyboardOnEnterListener;
import app.question.context.HintColorClickListener;
import app.question.context.ImagePreviewItemClickListener;
import app.question.context.PickImageClickListener;
import app.question.context.PublishQuestionSubscriber;
import app.question.context.SendQuestionRefreshClickListener;
import app.question.context.SendQuestionResetColorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class SendQuestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives any one activity instance. onCreate clears it, and the same list
     * object is handed to ImageGridAdapter. Each entry is a JSONObject whose "image_src" holds the
     * absolute path of a picked file.
     */
    public static List<JSONObject> selectedImages = new ArrayList();
    /**
     * Empty means this screen has not yet started a publish. It is set to the title just before
     * PublishQuestionSubscriber runs and reset to "" in onDestroy; being static, it carries over
     * to a later instance until then.
     */
    public static String pendingSubject = "";
    public EditText contentEdit;
    public ImageGridAdapter imageAdapter;
    public MyGridView imageGridView;
    /**
     * During an upload round this serves as a counter of completed uploads. Once all uploads are
     * in, it is rebuilt in selection order and passed to the publisher.
     */
    public List<String> imageUris = new ArrayList();
    /**
     * Filled only from the "lan_id" extra in onCreate; onClick refuses to submit while it is
     * empty.
     */
    public List<String> languageIds = new ArrayList();
    public TextView languageText;
    public EditText titleEdit;
    /**
     * Sized to the selection on each submit so that slot i holds the uri of image i, whatever
     * order the uploads finish in.
     */
    public String[] uploadedUris;
    public int maxImages = 6;
    /**
     * Cleared after the first completed upload in submitQuestion.
     */
    public boolean firstUpload = true;
    /**
     * Receives the codes sent by the buttons of showConfirmDialog.
     */
    public Handler exitHandler = new ExitHandler();
    public TextView photoText;

    public void submitQuestion(final String title, final String content) {
        // Uris from an earlier attempt that failed are dropped, so only this attempt's uploads count.
        this.imageUris.clear();
        if (selectedImages.size() > 0) {
            showProgressDialog(getString(R.string.uploading));
            // Example: with images A, B and C whose uploads finish in the order C, A, B, the slots
            // still end as [A, B, C].
            this.uploadedUris = new String[selectedImages.size()];
            for (int i = 0; i < selectedImages.size(); i++) {
                JSONObject image = selectedImages.get(i);
                File compressFile = null;
                try {
                    compressFile = new File(image.getString("image_src"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String filepathCompress = compressFile.getAbsolutePath();
                // reset reads the outcome of one upload from its params map. "status" equal to
                // "complete" means success, and in that case "index" and "uri" identify the image
                // and its stored location.
                RequestParams params = new RequestParams() {
                    @Override
                    public void reset() {
                        if (this.params.get("status").equals("complete")) {
                            // The index comes back as the string put in below and is parsed back
                            // into the slot number.
                            int index = Integer.parseInt(this.params.get("index").toString());
                            SendQuestionActivity.this.uploadedUris[index] = this.params.get("uri").toString();
                            // Each success adds one entry, so the list size equals the number of
                            // finished uploads.
                            SendQuestionActivity.this.imageUris.add((String) this.params.get("uri"));
                            if (SendQuestionActivity.this.firstUpload) {
                                SendQuestionActivity.this.firstUpload = false;
                            }
                            // Publish once every image is uploaded, keeping the selection order
                            if (SendQuestionActivity.this.imageUris.size() == SendQuestionActivity.selectedImages.size()) {
                                // The completion-order entries are discarded and replaced by the
                                // slot array, which keeps selection order.
                                SendQuestionActivity.this.imageUris.clear();
                                for (String uri : SendQuestionActivity.this.uploadedUris) {
                                    SendQuestionActivity.this.imageUris.add(uri);
                                }
                                List<String> imageUris = SendQuestionActivity.this.imageUris;
                                // Publishing happens only while pendingSubject is empty. Setting
                                // it to the title first means a repeated completion or a second
                                // tap cannot publish the same post twice.
                                if (!StringUtils.isNotEmpty(pendingSubject)) {
                                    pendingSubject = title;
                                    new PublishQuestionSubscriber(SendQuestionActivity.this, title, content, imageUris).execute();
                                }
                            }
                        } else {
                            // A failed upload turns save back on and closes the progress dialog.
                            runOnUiThread(() -> {
                                findViewById(R.id.title_layout_save).setEnabled(true);
                                dismissProgressDialog();
                            });
                        }
                    }
                };
                // Stored as a string, e.g. "2" for the third image; reset parses it back.
                params.params.put("index", AppHelper.concatStringAndInt("", i));
                // Every upload is started without waiting for the previous one, and the return
                // below keeps the text-only path from also running.
                MediaFiles.uploadReadme(filepathCompress, params);
            }
            return;
        }
        // Text-only post: publish straight away with the emptied imageUris.
        List<String> imageUris = this.imageUris;
        if (!StringUtils.isNotEmpty(pendingSubject)) {
            pendingSubject = title;
            new PublishQuestionSubscriber(this, title, content, imageUris).execute();
        }
    }

    public void handleExit() {
        // The title, the language label and the content are combined. When nothing was typed and
        // the label still shows the choose-a-language text, the result equals that text and the
        // form counts as untouched.
        String compareContent = AppHelper.concatThreeStringsPlain(this.titleEdit.getText().toString(), this.languageText.getText().toString(), this.contentEdit.getText().toString());
        if (StringUtils.isNotEmpty(compareContent)) {
            // Untouched text: the screen closes straight away unless images were picked, in which
            // case the user is asked first.
            if (compareContent.equals(getString(R.string.Choosealanguage))) {
                if (selectedImages.size() > 0) {
                    showConfirmDialog(getString(R.string.Noreleasesureyouwanttogiveup), this.exitHandler);
                } else {
                    finish();
                }
            } else {
                // Any typed title or content, or a changed language label, asks for confirmation
                // before leaving.
                showConfirmDialog(getString(R.string.Noreleasesureyouwanttogiveup), this.exitHandler);
            }
        } else if (selectedImages.size() > 0) {
            showConfirmDialog(getString(R.string.Noreleasesureyouwanttogiveup), this.exitHandler);
        } else {
            finish();
        }
    }

    public void showAlert(String text) {
        // A one-button notice built on the same layout as showConfirmDialog.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        // The layout is set after show() so that it replaces the dialog's own content.
        window.setContentView(R.layout.alertdialog_activity);
        // The helper receives the cancel view id with View.GONE, leaving the confirm button as the
        // only way to close the notice.
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), text, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void onResult(String key, Map data) {
        // Only the "picture" result is handled. Its "files" entry is a list of path strings.
        if ("picture".equals(key)) {
            Iterator it = ((ArrayList) data.get("files")).iterator();
            while (it.hasNext()) {
                File file = new File((String) it.next());
                // Undoes the red colours onClick sets when neither text nor picture was given.
                this.photoText.setTextColor(getResources().getColor(R.color.text_color));
                this.contentEdit.setHintTextColor(getResources().getColor(R.color.text_color_huise));
                // Paths that no longer point to a file are skipped.
                if (file.exists()) {
                    JSONObject jmage = new JSONObject();
                    try {
                        jmage.put("image_src", file.getAbsolutePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    selectedImages.add(jmage);
                }
            }
            // The adapter shares selectedImages, so one refresh after the loop shows all new
            // entries.
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code decides which field receives the "read_context" extra: 199 fills the
        // content and 888 fills the title.
        if (requestCode == 199) {
            this.contentEdit.setText(intent.getStringExtra("read_context"));
        } else if (requestCode == 888) {
            this.titleEdit.setText(intent.getStringExtra("read_context"));
        }
    }

    @Override
    public void onClick(View v) {
        String title;
        String content;
        String langstring;
        switch (v.getId()) {
            case R.id.title_btn_backs:
                handleExit();
                return;
            case R.id.title_layout_save:
                // Save is disabled at once so a second tap cannot start another submit. Every
                // rejected case below turns it back on, while a submit leaves it off until an
                // upload fails.
                findViewById(R.id.title_layout_save).setEnabled(false);
                title = this.titleEdit.getText().toString();
                content = this.contentEdit.getText().toString();
                langstring = this.languageText.getText().toString();
                // Checks run in this order: no-limit language, then missing language id, then
                // title present, then title length, then text or picture.
                if (StringUtils.isNotEmpty(langstring) && langstring.equals(getString(R.string.nolimit))) {
                    showAlert(getString(R.string.Pleasespecifythelearninglanguaeforthispost));
                    findViewById(R.id.title_layout_save).setEnabled(true);
                    return;
                } else if (this.languageIds.size() == 0) {
                    this.languageText.setTextColor(getResources().getColor(R.color.red));
                    findViewById(R.id.title_layout_save).setEnabled(true);
                    showAlert(getString(R.string.Pleasespecifythelearninglanguaeforthispost));
                    return;
                } else if (StringUtils.isNotEmpty(title)) {
                    // Titles of 5 to 200 characters pass: 4 is rejected, 5 is accepted, 200 is
                    // accepted and 201 is rejected.
                    if (title.length() <= 4 || title.length() >= 201) {
                        AppUtils2.showLongToastText(getString(R.string.Topicsatleast5charactersupto20characterss));
                        findViewById(R.id.title_layout_save).setEnabled(true);
                        return;
                    } else if (StringUtils.isNotEmpty(content)) {
                        submitQuestion(title, content);
                        return;
                    } else if (selectedImages.size() > 0) {
                        submitQuestion(title, content);
                        return;
                    } else {
                        showAlert(getString(R.string.Providetextorpicture));
                        findViewById(R.id.title_layout_save).setEnabled(true);
                        // Both the photo label and the content hint turn red; the click listeners
                        // and onResult set them back.
                        this.photoText.setTextColor(getResources().getColor(R.color.red));
                        this.contentEdit.setHintTextColor(getResources().getColor(R.color.red));
                        return;
                    }
                } else {
                    AppUtils2.showLongToastText(getString(R.string.Subjectcannotbeempty));
                    this.titleEdit.setHintTextColor(getResources().getColor(R.color.red));
                    findViewById(R.id.title_layout_save).setEnabled(true);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_question);
        setTitle(R.string.Editproblem);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.releases);
        ((TextView) findViewById(R.id.title_layout_save)).setTextColor(getResources().getColor(R.color.startblue_bg));
        ((TextView) findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.btn_send_green_bg);
        ((TextView) findViewById(R.id.text_name)).setText(new PrefsStore("user_info").get("nickname", "").toString());
        // The avatar is only loaded when the stored value is non-empty; otherwise the layout's
        // image stays.
        String avatar = AppHelper.getEncodedSdkValue(new PrefsStore("user_info"), "avatar", "");
        if (StringUtils.isNotEmpty(avatar)) {
            Glide.with(this).load(avatar).into((ImageView) findViewById(R.id.imge_icon));
        }
        this.photoText = (TextView) findViewById(R.id.text_photo);
        this.languageText = (TextView) findViewById(R.id.screening_originallanguage_text);
        this.titleEdit = (EditText) findViewById(R.id.send_read_title);
        this.contentEdit = (EditText) findViewById(R.id.send_tandlation_texts);
        this.imageGridView = (MyGridView) findViewById(R.id.send_dynamic_gridview);
        this.titleEdit.setOnClickListener(new HintColorClickListener(this));
        this.contentEdit.setOnClickListener(new SendQuestionResetColorListener(this));
        try {
            String subjectnames = getIntent().getStringExtra("lan_name");
            String subjectids = getIntent().getStringExtra("lan_id");
            // Both extras must be non-empty to preset a language. Otherwise the label keeps its
            // layout text and languageIds stays empty, which makes onClick reject the post.
            if (StringUtils.isNotEmpty(subjectnames) && StringUtils.isNotEmpty(subjectids)) {
                this.languageIds.add(subjectids);
                this.languageText.setText(subjectnames);
                this.languageText.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (NullPointerException e) {
        }
        // Cleared because the static list may still hold images picked on an earlier visit.
        selectedImages.clear();
        this.imageAdapter = new ImageGridAdapter(this, selectedImages);
        this.imageGridView.setAdapter(this.imageAdapter);
        this.imageGridView.setOnItemClickListener(new ImagePreviewItemClickListener(this));
        findViewById(R.id.linear_layout).setOnClickListener(new PickImageClickListener(this));
        findViewById(R.id.liner_layout).setOnClickListener(new SendQuestionRefreshClickListener(this));
        findViewById(R.id.title_btn_backs).setOnClickListener(this);
        findViewById(R.id.title_layout_save).setOnClickListener(this);
        this.titleEdit.setOnKeyListener(new HideKeyboardOnEnterListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the next instance of this screen publish again.
        pendingSubject = "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same unsaved-content check as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume, so each visible period is counted once.
        MobclickAgent.onPageEnd("SendQuestionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SendQuestionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showConfirmDialog(String message, final Handler handler) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });
    }

    // Closes the screen once the user confirms giving up the post
    class ExitHandler extends Handler {
        ExitHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other code, such as the 99998 sent by cancel, is ignored.
            if (msg.what == 99999) {
                SendQuestionActivity.this.finish();
            }
        }
    }
}
