/*
 * Screen for composing and publishing a translation request: the user picks source and target
 * languages, enters a title and content, and attaches pictures. Language choices arrive either as
 * intent extras or from the selection dialogs, and the chosen ids are kept in sourceLanguageId and
 * targetLanguageId. Publishing uploads each picture, collects the returned URIs in picture order,
 * and then sends message 56 to messageHandler. That message hands everything to
 * TranslationInviteSubscriber when the presenter is enabled. Leaving with unsaved input goes
 * through confirmExit and a custom dialog whose "give up" button posts message 99999 to finish the
 * screen.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.PostEditBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.home.dynamic.TranslationPresenter;
import app.contact.model.ContactEntry;
import app.dynamic.translation.listeners.SendTranslationBackClickListener;
import app.dynamic.translation.listeners.SendTranslationSubmitClickListener;
import app.dynamic.translation.listeners.SendTranslationImageItemListener;
import app.dynamic.translation.listeners.SendTranslationPhotoClickListener;
import app.dynamic.translation.listeners.SendTranslationEnterKeyListener;
import app.feed.ui.ImageGridAdapter;
import app.home.dynamic.TranslationInviteSubscriber;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTandlation_Activity extends BaseActivity<TranslationPresenter, PostEditBinding> {
    public int maxPictures = 6;
    /**
     * The list is static, so every instance of this screen shares it; onCreate clears it, and
     * onResult appends one JSON object per picture that holds the picture's absolute path under
     * "image_src".
     */
    public static List<JSONObject> selectedPictures = new ArrayList<>();
    public ImageGridAdapter pictureAdapter;
    /**
     * Both ids start empty and are filled from intent extras in onCreate or from the language
     * dialogs; publishing and confirmExit both read them.
     */
    public String sourceLanguageId = "", targetLanguageId = "";
    public TextView saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new TranslationPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_tandlation_);
        getBinding().setViewModel(getViewModel());
        // The source language label and id come from "yuan_lan_name" and "yuan_lan_id". The id is
        // only taken when the name is non-empty, and a NullPointerException while reading them
        // leaves the default empty id and label.
        try {
            String lanName = getIntent().getStringExtra("yuan_lan_name");
            if (StringUtils.isNotEmpty(lanName)) {
                sourceLanguageId =getIntent().getStringExtra("yuan_lan_id");
                getBinding().hintText.setText(lanName);
                getBinding().hintText.setTextColor(getResources().getColor(R.color.black));

            }
        } catch (NullPointerException ignored) {
        }
        // The target language is handled the same way, read from "lan_name" and "lan_id" into
        // countText.
        try {
            String lanName = getIntent().getStringExtra("lan_name");
            if (StringUtils.isNotEmpty(lanName)) {
                targetLanguageId = getIntent().getStringExtra("lan_id");
                getBinding().countText.setText(lanName);
                getBinding().countText.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (NullPointerException ignored) {
        }

        saveButton = (TextView)findViewById(R.id.title_layout_save);
        saveButton.setTextColor(getResources().getColor(R.color.startblue_bg));
        saveButton.setBackgroundResource(R.drawable.btn_send_green_bg);

        findViewById(R.id.title_btn_backs).setOnClickListener(new SendTranslationBackClickListener(this));

        setTitleText(getString(R.string.Editseekingtranslation));

        saveButton.setVisibility(View.VISIBLE);

        saveButton.setOnClickListener(new SendTranslationSubmitClickListener(this));

        saveButton.setText(R.string.published);

        // The list is cleared before the adapter is built so that pictures picked on an earlier
        // visit do not reappear, since the list is static.
        selectedPictures.clear();

        pictureAdapter = new ImageGridAdapter(this, selectedPictures);
        getBinding().imageGrid.setAdapter(pictureAdapter);
        getBinding().imageGrid.setOnItemClickListener(new SendTranslationImageItemListener(this));
        ((TextView) findViewById(R.id.text_name)).setText(new PrefsStore("user_info").get2("nickname", "").toString());
        // The avatar is read from the "user_info" store through getEncodedSdkValue and loaded with
        // Glide only when it is non-empty; the nickname above comes from the same store with an
        // empty default.
        String portrait = AppHelper.getEncodedSdkValue(new PrefsStore("user_info"), "avatar", "");
        if (StringUtils.isNotEmpty(portrait)) {
            Glide.with(SendTandlation_Activity.this).load(portrait).into(((ImageView) findViewById(R.id.imge_icon)));
        }
        findViewById(R.id.linear_layout).setOnClickListener(new SendTranslationPhotoClickListener(this));
        getBinding().titleEdit.setOnKeyListener(new SendTranslationEnterKeyListener(this));
    }

    /**
     * Saves the texts for message 56. With pictures selected, it uploads each one; with none, it
     * posts message 56 straight away and uploadedUrls stays as it was.
     */
    public void publish(String contentText, String detailText) {
        this.contentText = contentText;
        this.detailText = detailText;
        if (selectedPictures.size() > 0) {
            uploadedUrls.clear();
            // The array has one slot per picture, indexed by the picture's position in
            // selectedPictures, so the final URI list keeps selection order whatever order the
            // uploads finish in.
            uploadedUris = new String[selectedPictures.size() - 0];
            // try upload pictures
            showProgressDialog(getString(R.string.uploading));
            for (int i = 0; i < selectedPictures.size(); i++) {
                JSONObject pictureObj = selectedPictures.get(i);
                File pictureFile = null;
                try {
                    pictureFile = new File(pictureObj.getString("image_src"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String pictureFilePath = pictureFile.getAbsolutePath();
                RequestParams requestParams = new RequestParams() {
                    @Override
                    public void reset() {
                        // Only "complete" callbacks count, so message 56 goes out only after every
                        // picture reports complete. Any other status closes the progress dialog and
                        // turns publish back on.
                        if (((String) params.get("status")).equals("complete")) {
                            // Example with three pictures finishing in order 2, 0, 1: each writes
                            // its URI into uploadedUris at its own index and appends it to
                            // uploadedUrls. On the third, the size reaches 3, so uploadedUrls is
                            // rebuilt from the array in order 0, 1, 2 before message 56 goes out.
                            int index = Integer.parseInt(params.get("index").toString());
                            uploadedUris[index] = params.get("uri").toString();
                            uploadedUrls.add((String)params.get("uri"));
                            if (uploadedUrls.size() == selectedPictures.size()) {
                                uploadedUrls.clear();
                                for (int i = 0; i < uploadedUris.length; i++) {
                                    uploadedUrls.add(uploadedUris[i]);
                                }
                                messageHandler.sendEmptyMessage(56);
                            }
                        } else {
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                saveButton.setEnabled(true);
                            });
                        }
                    }
                };
                // The index travels as a string in the request params and comes back in the
                // callback's params, where it is parsed to place the URI.
                requestParams.params.put("index", AppHelper.concatStringAndInt("", i));
                MediaFiles.uploadTranslation(pictureFilePath, requestParams);
            }
        } else {
            messageHandler.sendEmptyMessage(56);
        }
    }
    public String contentText;
    public String detailText;

    /**
     * Builds one string from the title, both language ids and the content. If it is non-empty, or
     * pictures are attached, the user is asked to confirm; otherwise the screen closes. Example:
     * an empty title and content with a target id of "3" from the intent gives "3", so the dialog
     * still appears.
     */
    public void confirmExit() {
        String make = AppHelper.newBuilderFrom(AppHelper.newBuilderFrom(getBinding().titleEdit.getText().toString()).append(sourceLanguageId).
                append(targetLanguageId).toString()).append(getBinding().contentEdit.getText().toString()).
                toString();
        if (StringUtils.isNotEmpty(make)) {
            showConfirmDialog(getString(R.string.Noreleasesureyouwanttogiveup),messageHandler);
            return;
        }

        if (selectedPictures.size() > 0) {
            showConfirmDialog(getString(R.string.Noreleasesureyouwanttogiveup),messageHandler);
        } else {
            finish();
        }
    }
    public String[] uploadedUris;

    public List<String> uploadedUrls = new ArrayList<String>();

    /**
     * Message 56 closes the progress dialog and, if the presenter is enabled, submits the request
     * with the saved texts, the language ids and uploadedUrls. Message 99999 finishes the screen.
     * Other codes, including the 99998 posted by the dialog's cancel button, fall through with no
     * action.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99999:
                    finish();
                    break;
                case 56:
                    dismissProgressDialog();
                    TranslationPresenter presenter = getViewModel();
                    if (presenter.enabled) {
                        AppLog.log("_________37_________", uploadedUrls.size() + "__");
                        new TranslationInviteSubscriber(presenter, sourceLanguageId, targetLanguageId, contentText, detailText, uploadedUrls).execute();
                    }
                    break;
            }
        }
    };

    @Override
    public void onResult(String type, Map infoMap) {
        // Only "picture" results are handled. Each path in "files" that exists on disk is wrapped
        // as an object with "image_src" set to its absolute path and appended; paths with no file
        // are skipped. The grid is refreshed once at the end.
        if ("picture".equals(type)) {
            ArrayList<String> filePaths = (ArrayList<String>) infoMap.get("files");
            for (String photo : filePaths) {
                File photoFile = new File(photo);
                if (photoFile.exists()) {
                    JSONObject mapValue = new JSONObject();
                    try {
                        mapValue.put("image_src", photoFile.getAbsolutePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    selectedPictures.add(mapValue);
                }
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SendTandlation_Activity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SendTandlation_Activity");
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through confirmExit, so unsaved input brings up the confirmation
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. Request 199 writes the returned "read_context" into
        // the content field, and request 888 writes it into the title.
        if (data == null) {
            return;
        }
        if (requestCode == 199) {
            String read_context = data.getStringExtra("read_context");
            getBinding().contentEdit.setText(read_context);
        } else if (requestCode == 888) {
            String read_context = data.getStringExtra("read_context");
                getBinding().titleEdit.setText(read_context);
        }

    }

    @Override
    public  void   showConfirmDialog(String title,Handler messageHandler){
        final AlertDialog alertDialog = new AlertDialog.Builder(
                SendTandlation_Activity.this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The custom layout is set after show(), because an AlertDialog installs its own content
        // when first shown and would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text))
                .setText(title);
        // The cancel button only dismisses the dialog and posts 99998 to the given handler. The
        // confirm button, relabelled "give up", posts 99999, which messageHandler turns into
        // finish().
        window.findViewById(R.id.quxiaos).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        messageHandler.sendEmptyMessage(99998);
                    }
                });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        messageHandler.sendEmptyMessage(99999);
                    }
                });
    }

    public void InputTheme(View view) {
        getBinding().titleEdit.setHintTextColor(getResources().getColor(R.color.text_color_huise));
    }

    public void SelectLanguage(View view) {
        // Both language labels are greyed while choosing. The callback then turns only the source
        // label black, shows the chosen entry's name and stores its userId as sourceLanguageId.
        getBinding().hintText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().countText.setTextColor(getResources().getColor(R.color.text_color));
        showLanguageSelectDialogWithNoLimit(false,new RequestParams() {
            @Override
            public void reset() {
                    final ContactEntry selectedContact = (ContactEntry) params.get("data");
                    sourceLanguageId = selectedContact.userId;
                    getBinding().hintText.setText(selectedContact.name);
                getBinding().hintText.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }


    public void Selecttargetlanguage(View view) {
        // Works like SelectLanguage but for the target language: the picked entry's userId becomes
        // targetLanguageId and its name goes into countText.
        getBinding().countText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().hintText.setTextColor(getResources().getColor(R.color.text_color));
        showLanguageSelectDialogWithNoLimit(false,new RequestParams() {
            @Override
            public void reset() {
                final ContactEntry selectedContact = (ContactEntry) params.get("data");
                targetLanguageId = selectedContact.userId;
                getBinding().countText.setText(selectedContact.name);
                getBinding().countText.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    public void onInput(View view) {
        getBinding().contentEdit.setHintTextColor(getResources().getColor(R.color.text_color_huise));
        getBinding().submitText.setTextColor(getResources().getColor(R.color.text_color));
    }
}
