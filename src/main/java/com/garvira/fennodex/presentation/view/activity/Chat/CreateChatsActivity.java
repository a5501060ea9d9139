/*
 * A form that either creates a chat room or edits one, depending on whether the "id" extra is
 * non-empty. The user picks an avatar, which is cropped and uploaded, and iconUri is set only once
 * the upload reports "complete". A language comes from a dialog into langId, the name comes from
 * CharEditNameActivity through its static editedName (read back in onResume), and there is a
 * free-text summary. submitChatRoom checks avatar, language and name in that order, then runs
 * CreateGroupTask or UpdateGroupInfoTask with the presenter. Both the back key and the title back
 * button go through confirmLeave.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import app.databinding.BaseBinding;
import app.contact.model.ContactEntry;
import app.chat.presenter.CreateChatsPresenter;
import app.chat.presenter.CreateGroupTask;
import app.chat.presenter.UpdateGroupInfoTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.m2m.listener.CreateChatsCloseListener;
import app.chat.m2m.listener.CreateChatsDismissListener;
import app.fennodex.core.AppUtils2;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class CreateChatsActivity extends BaseActivity<CreateChatsPresenter, BaseBinding> {
    /**
     * All three start empty in create mode; in edit mode they are filled from intent extras.
     */
    public String groupId = "", iconUri = "", langId = "";
    /**
     * Created in onCreate and reused by showProgressDialog and dismissProgressDialog, which
     * replace the base versions.
     */
    public ProgressDialog progressDialog2;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new CreateChatsPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_chats);
        getBinding().setViewModel(getViewModel());

        groupId = getIntent().getStringExtra("id");

        final TextView submitButton = (TextView) findViewById(R.id.title_layout_save);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.create);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submitChatRoom(CreateChatsActivity.this);
            }
        });

        progressDialog2 = new ProgressDialog(this);

        // An id means an existing chat room is being edited
        if (StringUtils.isNotEmpty(groupId)) {
            submitButton.setText(R.string.save);
            setTitle(R.string.editchatroomnamedata);
            // Edit mode expects a "group_name" extra, because toString() on a missing one throws.
            getBinding().titleView.setText(getIntent().getStringExtra("group_name").toString());

            iconUri = getIntent().getStringExtra("group_icon");
            final String icon = MediaFiles.toImageUrlSafe(iconUri);

            // An empty converted URL falls back to the bundled drawable.
            if (StringUtils.isNotEmpty(icon)) {
                Glide.with(this).load(icon).into(getBinding().avatarView);
            } else {
                Glide.with(this).load(R.drawable.chan_icons).into(getBinding().avatarView);
            }

            getBinding().submitButton.setText(R.string.save);
            // langId and the shown language name are both preset, so an untouched edit form passes
            // the language check.
            langId = getIntent().getStringExtra("langId");
            getBinding().countView.setText(getIntent().getStringExtra("langName"));
            getBinding().inputView.setText(getIntent().getStringExtra("summary"));
        } else {
            setTitle(R.string.createchats);
            StringUtils.setHintText(getBinding().inputView, getString(R.string.chatroomintroductioncontext));
        }

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                handleBack(CreateChatsActivity.this);
            }
        });
    }

    /**
     * The first empty field stops the check and shows its toast. For example, with an avatar set
     * but no language, the language toast appears even if the name is also empty. The summary is
     * never checked.
     */
    public static void submitChatRoom(CreateChatsActivity activity) {
        final String createChatsName = activity.getBinding().titleView.getText().toString();
        final String selectSpinners = activity.getBinding().countView.getText().toString();

        // iconUri is non-empty only from the edit extra or after an upload has completed.
        if (StringUtils.isNotEmpty(activity.iconUri)) {
            if (StringUtils.isNotEmpty(selectSpinners)) {
                if (StringUtils.isNotEmpty(createChatsName)) {

                    CreateChatsPresenter createChatsPresenter;

                    // Only the create path shows the progress dialog; the update task runs without
                    // one.
                    if (StringUtils.isEmpty(activity.groupId)) {
                        activity.showProgressDialog(activity.getString(R.string.Istocreateachatroom));
                        createChatsPresenter = activity.getViewModel();
                        new CreateGroupTask(createChatsPresenter, createChatsName, activity.iconUri, activity.getBinding().inputView.getText().toString(), activity.langId).execute();

                    } else {
                        createChatsPresenter = activity.getViewModel();
                        new UpdateGroupInfoTask(createChatsPresenter, activity.groupId, createChatsName, activity.iconUri, activity.getBinding().inputView.getText().toString(), activity.langId).execute();
                    }
                } else {
                    AppUtils2.showLongToastRes(R.string.exitchatroomname);
                }

            } else {
                AppUtils2.showLongToastRes(R.string.Selectthelanguage);
            }
        } else {
            AppUtils2.showLongToastRes(R.string.tip_invalid_avatar);
        }
    }

    public static void handleBack(CreateChatsActivity activity) {
        activity.confirmLeave();
    }

    // Asks before leaving when anything has been filled in
    public final void confirmLeave() {
        final String name = getBinding().titleView.getText().toString().trim();
        final String type = getBinding().countView.getText().toString().trim();
        // Any of the name, the language text, langId or iconUri being non-empty counts as unsaved
        // input. The summary alone does not.
        if (StringUtils.isNotEmpty(name) || StringUtils.isNotEmpty(type) ||
                StringUtils.isNotEmpty(langId) || StringUtils.isNotEmpty(iconUri)) {
            String title = getString(R.string.Noreleasesureyouwanttogiveup);

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its window content is replaced, because an AlertDialog
            // builds its window during show() and the custom layout would otherwise be
            // overwritten.
            dialog.show();

            final Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);

            final TextView descText = (TextView) window.findViewById(R.id.alerdialg_text);
            descText.setText(title);

            // The cancel and confirm buttons each get a listener holding this activity and the
            // dialog.
            window.findViewById(R.id.quxiaos).setOnClickListener(new CreateChatsDismissListener(this, dialog));

            final TextView cTxt = (TextView) window.findViewById(R.id.queren);
            cTxt.setText(R.string.Togiveup);

            window.findViewById(R.id.queren).setOnClickListener(new CreateChatsCloseListener(this, dialog));
        } else {
            finish();
        }
    }

    public void onCreate(View view) {
    }


    public void OnCharName(final View view) {
        final Intent intent = new Intent(this, CharEditNameActivity.class);
        // The result comes back through CharEditNameActivity.editedName, which onResume applies.
        intent.putExtra("name", getBinding().titleView.getText().toString());
        startActivity(intent);
    }

    public void OnSelect(View view) {
        showLanguageSelectDialogWithNoLimit(false, new RequestParams() {
            @Override
            public void reset() {
                // The dialog hands back a ContactEntry under "data". Its userId becomes the
                // language id and its name is what gets shown.
                final ContactEntry contactEntry = (ContactEntry) params.get("data");

                langId = contactEntry.userId;
                getBinding().countView.setText(contactEntry.name);
            }
        });
    }

    public void SelectIcon(View view) {
        startRecordWithLimit(true, 1);
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog2 != null) {
            progressDialog2.cancel();
        }

    }

    @Override
    public void onResult(String type, Map extras) {

        // Results of any other type are ignored.
        if ("picture".equals(type)) {
            final ArrayList<String> filePaths = (ArrayList<String>) extras.get("files");

            for (String path : filePaths) {
                if (AppHelper.fileExists(path)) {
                    startImageCrop(new RequestParams() {
                        @Override
                        public void reset() {
                            final String path = (String) params.get("path");

                            File file = new File(path);
                            if (file.exists()) {
                                Bitmap bm = BitmapFactory.decodeFile(path);
                                // The preview shows the cropped file at once, but iconUri changes
                                // only when the upload reports "complete". Submitting before that
                                // uses the previous iconUri, or fails the avatar check in create
                                // mode.
                                getBinding().avatarView.setImageBitmap(bm);

                                MediaFiles.uploadGroupCover(file.getAbsolutePath(), new RequestParams() {
                                    @Override
                                    public void reset() {
                                        if (((String) params.get("status")).equals("complete")) {
                                            iconUri = (String)params.get("uri");
                                        }
                                    }
                                });
                            }
                        }
                    }, path, 1, 1, 450, 450);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static name is cleared so the next visit to this form does not start with the name
        // entered here.
        CharEditNameActivity.editedName = "";
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handed to confirmLeave, which either asks or finishes. super.onKeyDown is
            // not called for any key.
            confirmLeave();

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("CreateChatsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("CreateChatsActivity");
        MobclickAgent.onResume(this);
        // A non-empty edited name overwrites the title on every resume, including ones that come
        // after other screens.
        if (StringUtils.isNotEmpty(CharEditNameActivity.editedName)) {
            getBinding().titleView.setText(CharEditNameActivity.editedName);
        }
    }

    @Override
    public void showProgressDialog(final String message) {
        // An existing dialog is switched to spinner style; a newly created one keeps the default
        // style.
        if (progressDialog2 != null) {
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else {
            progressDialog2 = new ProgressDialog(this);
        }

        progressDialog2.setIndeterminate(false);
        progressDialog2.setMessage(message);
        progressDialog2.setCanceledOnTouchOutside(false);
        // This guard keeps a repeat call from showing the dialog a second time.
        if (!progressDialog2.isShowing()) {
            progressDialog2.show();
        }
    }
}
