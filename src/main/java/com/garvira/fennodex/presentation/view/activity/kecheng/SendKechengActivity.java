/*
 * Lets the user compose a course from a cover image, material files, four text fields and a chosen
 * language, then save it as a draft (status "0") or submit it (status "1") through the presenter's
 * publish. selectedFiles is a static list shared with the photo grid adapter and the upload
 * callbacks; onCreate puts an empty entry at index 0, so real files start at index 1. Uploads run
 * the cover first and then each material file, and publish runs only once courseIds holds one id
 * per real file. Image picks come back through onResult, and the language choice comes back
 * through onActivityResult.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.ContactFormBinding;
import app.course.detail.ClosePopupListener;
import app.course.detail.OpenKechengRulesListener;
import app.course.detail.OpenWhatKechengListener;
import app.course.detail.SendKechengPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.course.SendKechengCancelListener;
import app.course.SendKechengDismissListener;
import app.course.SendKechengSubmitListener;
import app.feed.ui.CoursePhotoGridAdapter;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SendKechengActivity extends BaseActivity<SendKechengPresenter, ContactFormBinding> {

    /**
     * Created once in onCreate. showLoadingDialog sets its layout and takes progressView and
     * progressBar from it, so both are null until the first upload shows it.
     */
    public AlertDialog loadingDialog;
    public ProgressBar progressBar;

    // 提交同意协议
    public boolean agreeChecked = true;
    public CoursePhotoGridAdapter imageAdapter;
    /**
     * Static, so it outlives each activity instance and is read by name from CourseUploadCallback
     * and FileUploadCallback. The real file count is always read as size() - 1; onDestroy clears
     * the list.
     */
    public static List<String> selectedFiles = new ArrayList<>();

    public CompletedView progressView;
    /**
     * Course ids returned by material uploads, keyed by the file's index (1 to size()-1), so they
     * keep the order the files were selected in whatever order the uploads finish. Publish runs
     * once this holds one id per real file.
     */
    public Map<Integer, String> courseIds = new TreeMap<>();


    /**
     * Receives messages from CoursePhotoGridAdapter, which gets this handler in onCreate and
     * onResume. what == 0 asks to add material files; any other value opens the material list.
     */
    public Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // uploadedCount acts as the limit on real files. For example, with uploadedCount 9
                // and three real files (size 4), the picker is opened allowing 9 + 1 - 4 = 6 more.
                if (selectedFiles.size() - 1 < uploadedCount) {
                    // Cleared so that onResult appends the picks to selectedFiles instead of
                    // replacing the cover.
                    selectingCover = false;
                    int remainingSpaces = uploadedCount + 1 - selectedFiles.size();
                    startRecordWithLimit(true, remainingSpaces);
                } else {
                    // The limit is reached: the number is turned into a string and formatted into
                    // the message of the dialog.
                    String hasFilesmsg = AppHelper.appendIntAndStringReturn(new StringBuilder(),
                            uploadedCount, "");

                    String message = String.format(getString(R.string.fasfsdfdddsdsdssutordyet), hasFilesmsg);
                    showKnowDialog(message);
                }
            } else {
                startActivity(new Intent(SendKechengActivity.this,
                        KCcailiaoListActivity.class));
            }
        }
    };
    /**
     * Routes picker results in onResult: true stores the pick as coverPath, false appends it to
     * selectedFiles. SelcetFnemg sets it and the add-files handler clears it.
     */
    public boolean selectingCover = false;

    public void CailiaotList(View view) {
        startActivity(new Intent(this, KCcailiaoListActivity.class));
    }

    /**
     * Finishes at once only when there is no cover, no real file and no text in the four fields.
     * Otherwise it shows a three-button dialog whose listeners each receive the dialog.
     */
    public void confirmExit() {
        String email = getBinding().emailInput.getText().toString();
        String name = getBinding().nameInput.getText().toString();
        String phone = getBinding().phoneInput.getText().toString();
        String address = getBinding().addressInput.getText().toString();
        // Joining the four fields tests them in one check: the result is non-empty if any single
        // field has text.
        boolean isEmpty = !StringUtils.isNotEmpty(email + name + phone + address);
        // Any selected material file counts as unsaved content, even with all fields empty.
        if (selectedFiles.size() > 1) {
            isEmpty = false;
        }

        if (!StringUtils.isNotEmpty(coverPath) && isEmpty) {
            finish();
        } else {
            String message = getString(R.string.Noreleasesureyouwafdfdfdnttogiveup);
            final AlertDialog dialog = new AlertDialog.Builder(SendKechengActivity.this, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertd_send_ialog_activity);
            TextView result = (TextView) window.findViewById(R.id.alerdialg_text);
            result.setText(message);

            window.findViewById(R.id.quxiaos).setOnClickListener(new SendKechengCancelListener(SendKechengActivity.this,
                    dialog));

            window.findViewById(R.id.queren).setOnClickListener(new SendKechengDismissListener(SendKechengActivity.this,
                    dialog));

            window.findViewById(R.id.qudseren).setOnClickListener(new SendKechengSubmitListener(SendKechengActivity.this,
                    dialog));
        }
    }

    public int uploadedCount = 0;

    // 上传文件
    public void uploadFiles(final String status) {
        // The total is 10 per list entry: the empty entry at index 0 stands for the cover's share.
        // With three files, size is 4 and the maximum is 40; the cover sets 10 and file i sets (i
        // + 1) * 10.
        showLoadingDialog();
        progressView.setIshowtext(false);
        progressView.setmTotalProgress(selectedFiles.size() * 10);
        progressBar.setMax(selectedFiles.size() * 10);
        // status becomes submitFlag, which the last FileUploadCallback passes as publish's final
        // argument. The cover is sent with "1", while material files are sent with "0".
        CourseUploadCallback callback = new CourseUploadCallback(SendKechengActivity.this, status);
        MediaFiles.uploadCourseCover(coverPath, "1", callback);
    }

    /**
     * The confirm label reads save for "0" and submit otherwise. On confirm, "0" goes through
     * submitCourse, which chooses its own path by what is selected. Other statuses go straight to
     * uploadFiles, which needs coverPath; Onsubintsfsd has already checked it.
     */
    public void showSubmitDialog(final String status) {
        final AlertDialog dialog = new AlertDialog.Builder(SendKechengActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.kechengsf_send_ialog_activity);
        if (status.equals("0")) {
            TextView result = (TextView) window.findViewById(R.id.qudseren);
            result.setText(R.string.save);
        } else {
            TextView result = (TextView) window.findViewById(R.id.qudseren);
            result.setText(R.string.submit);
        }

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.qudseren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (status.equals("0")) {
                    submitCourse();
                } else {
                    uploadFiles(status);
                }
            }
        });
    }

    /**
     * The isShowing check leaves an open dialog as it is, so a second call during an upload does
     * not replace the views that the callbacks are updating.
     */
    public void showLoadingDialog() {

        if (!loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

            Window window = loadingDialog.getWindow();
            window.setContentView(R.layout.logaerr_send_ialog_activity);

            progressView = (CompletedView) window.findViewById(R.id.tasks_viewdsdsds);
            progressBar = (ProgressBar) window.findViewById(R.id.ProgressBarsd);
        }
    }

    /**
     * Saves a draft. It takes one of four paths, depending on whether a cover is set and whether
     * any material file is selected. Every path ends in publish with status "0".
     */
    public void submitCourse() {
        if (StringUtils.isNotEmpty(coverPath)) {
            if (selectedFiles.size() > 1) {
                // Cover and files: the same two-stage upload as submitting, with status "0".
                uploadFiles("0");
            } else {
                // Cover only: a single upload on a scale of 10, then publish with the cover id and
                // an empty material list.
                showLoadingDialog();
                progressView.setmTotalProgress(10);
                progressBar.setMax(10);
                RequestParams motion = new RequestParams() {

                    @Override
                    public void reset() {
                        String status = (String) params.get("status");
                        AppLog.logError("__7__________", "______1_______" + status);
                        if (status.equals("complete")) {
                            progressView.setProgress(10);
                            progressBar.setProgress(10);
                            String courseId = params.get("courseId").toString();
                            AppHelper.logErrorMessage("_______2______", courseId,
                                    "__7__________");
                            String email = getBinding().emailInput.getText().toString();
                            String phone = getBinding().phoneInput.getText().toString();
                            String address = getBinding().addressInput.getText().toString();
                            String name = getBinding().nameInput.getText().toString();
                            getViewModel().publish(langId, email, phone, address, name, courseId, "", "0");
                        }
                    }
                };
                MediaFiles.uploadCourseCover(coverPath, "1", motion);
            }
        } else {
            // Files without a cover: each material file is uploaded directly and publish gets an
            // empty cover id.
            if (selectedFiles.size() > 1) {
                // Cleared so that ids left from an earlier attempt cannot count toward the size
                // check below.
                courseIds.clear();
                showLoadingDialog();
                progressView.setIshowtext(false);
                progressView.setmTotalProgress(selectedFiles.size() * 10);
                progressBar.setMax(selectedFiles.size() * 10);
                for (int i = 1; i < selectedFiles.size(); i++) {
                    String filePath = selectedFiles.get(i);
                    RequestParams d_ = new RequestParams() {

                        @Override
                        public void reset() {
                            String status = (String) params.get("status");
                            int index = AppHelper.parseMapInt(params, "index");
                            AppLog.logError("__7__________", index + "_______3______"
                                    + status);
                            if (status.equals("complete")) {
                                progressView.setProgress((index + 1) * 10);
                                progressBar.setProgress((index + 1) * 10);
                                String courseId = params.get("courseId").toString();
                                courseIds.put(index, courseId);
                                // Publishes once, when the last outstanding file returns. The
                                // ids are joined in selection order, by file index from 1.
                                if (courseIds.size() == selectedFiles.size() - 1) {
                                    String email = getBinding().emailInput.getText().toString();
                                    String phone = getBinding().phoneInput.getText().toString();
                                    String address = getBinding().addressInput.getText().toString();
                                    String name = getBinding().nameInput.getText().toString();
                                    String courseArrays = "";
                                    // Reads keys 1 through size() in order, which are exactly the
                                    // file indices stored, so ids from out-of-order completions
                                    // still join in selection order.
                                    for (int i = 0; i < courseIds.size(); i++) {
                                        courseArrays = AppHelper.appendTwoStringsReturn(AppHelper.newBuilderFrom(courseArrays), courseIds.get(i + 1), ",");
                                    }
                                    courseArrays = AppHelper.substringFromStart(courseArrays, -1, 0);
                                    getViewModel().publish(langId, email, phone, address, name, "", courseArrays, "0");
                                }
                            }
                        }
                    };
                    // The index must be in params before the upload starts, because the callback
                    // reads it back to know its slot and progress step.
                    d_.params.put("index", i);
                    MediaFiles.uploadCourseCover(filePath, "0", d_);
                }
            } else {
                // Nothing to upload: it publishes the text fields at once, with empty cover and
                // material arguments.
                String email = getBinding().emailInput.getText().toString();
                String phone = getBinding().phoneInput.getText().toString();
                String address = getBinding().addressInput.getText().toString();
                String name = getBinding().nameInput.getText().toString();
                getViewModel().publish(langId, email, phone, address, name, "", "", "0");
            }
        }
    }

    /**
     * The image is chosen from the state before the flip: while agreeChecked is true, a tap shows
     * the off image and the flag becomes false.
     */
    public void Onchektfofe(View view) {
        if (agreeChecked) {
            getBinding().avatarImage.setImageResource(R.drawable.checkbox_offss);
        } else {
            getBinding().avatarImage.setImageResource(R.drawable.checkbox_onss);
        }
        agreeChecked = !agreeChecked;
    }
    /*
     * 存草稿
     */

    public void OnsubintsCaokaofd(View view) {
        // The confirm dialog appears only when there is something to upload. With neither a cover
        // nor a file, submitCourse publishes the text fields straight away.
        if (StringUtils.isNotEmpty(coverPath)) {
            showSubmitDialog("0");
        } else {
            if (+selectedFiles.size() > 1) {
                showSubmitDialog("0");
            } else {
                submitCourse();
            }
        }
    }

    /*
     * 提交申请
     */

    public void Onsubintsfsd(View view) {
        // Checks run in a fixed order and stop at the first failure, which shows its own message:
        // cover, language, each of the four fields non-empty, at least one real file, then
        // lengths. An empty field gets the red background, and a filled one is reset to normal.
        if (!StringUtils.isNotEmpty(coverPath)) {
            String message = getString(R.string.abouprovideprovidet);
            showKechengDialog(message);

        } else {
            if (StringUtils.isNotEmpty(langId)) {
                String email = getBinding().emailInput.getText().toString();
                if (StringUtils.isNotEmpty(email)) {
                    getBinding().emailInput
                            .setBackgroundResource(R.drawable.kechengedit_text_bg);
                    String phone = getBinding().phoneInput.getText().toString();
                    if (StringUtils.isNotEmpty(phone)) {
                        getBinding().phoneInput
                                .setBackgroundResource(R.drawable.kechengedit_text_bg);
                        String address = getBinding().addressInput.getText().toString();
                        if (StringUtils.isNotEmpty(address)) {
                            getBinding().addressInput
                                    .setBackgroundResource(R.drawable.kechengedit_text_bg);
                            String name = getBinding().nameInput.getText().toString();
                            if (StringUtils.isNotEmpty(name)) {
                                getBinding().nameInput
                                        .setBackgroundResource(R.drawable.kechengedit_text_bg);
                                if (selectedFiles.size() > 1) {
                                    // Length limits: emailInput up to 100 characters, and
                                    // phoneInput, addressInput and nameInput up to 500 each. For
                                    // example, a 100-character email passes and a 101-character
                                    // one fails.
                                    if (email.length() < 101) {
                                        if (phone.length() < 501) {
                                            if (address.length() < 501) {
                                                if (name.length() < 501) {
                                                    showSubmitDialog("1");
                                                } else {
                                                    String message = getString(R.string.aboupdsdsdsdsdsdssdsdseprovidet);
                                                    showKechengDialog(message);
                                                }
                                            } else {
                                                String message = getString(R.string.aboupdsdsdsdsdseprovidet);
                                                showKechengDialog(message);
                                            }
                                        } else {
                                            String message = getString(R.string.abouprovmaterialiddsdsdsdsdseprovidet);
                                            showKechengDialog(message);
                                        }
                                    } else {
                                        String message = getString(R.string.abouprovmaterialiddsdsdseprovidet);
                                        showKechengDialog(message);
                                    }
                                } else {

                                    String message = getString(R.string.abouprovmaterialideprovidet);
                                    showKechengDialog(message);
                                }
                            } else {
                                String message = getString(R.string.aboudescriptionprovideprovidet);
                                getBinding().nameInput
                                        .setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                                showKechengDialog(message);
                            }
                        } else {
                            String message = getString(R.string.abouprovidepsuitablerovidet);
                            getBinding().addressInput
                                    .setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                            showKechengDialog(message);
                        }
                    } else {
                        String message = getString(R.string.abouproPleasevideprovidet);
                        getBinding().phoneInput
                                .setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                        showKechengDialog(message);
                    }
                } else {
                    getBinding().emailInput
                            .setBackgroundResource(R.drawable.kechengedit_text_bg_red);

                    String message = getString(R.string.abouproPleasevidedsdsprovidet);
                    showKechengDialog(message);
                }
            } else {

                String message = getString(R.string.Addalanguageprofessor);
                showKechengDialog(message);
            }
        }
    }
    /*
     * 选择封面
     */

    public void SelcetFnemg(View view) {
        // One image at most. With selectingCover set, onResult stores it as coverPath instead of
        // adding it to the material list.
        selectingCover = true;
        startRecordWithLimit(true, 1);
    }

    //-----------------------增加所学语言----------------------------------

    public void SelectFSFEEFE(View view) {
        // The language picker opens only when checkPhoneBinding answers with what == 100. Its
        // answer is handled in onActivityResult by result code 1199, and request code 987 is not
        // checked there.
        checkPhoneBinding(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    Intent intent = new Intent(SendKechengActivity.this,
                            SelectLearnLanActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("tag", "SendInvitaionActivity");
                    startActivityForResult(intent, 987);
                }
            }
        });
    }


    /**
     * An empty string means no cover is set; every path tests it with StringUtils.isNotEmpty.
     */
    public String coverPath = "";

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(String eventType, Map data) {
        // Handles "picture" events, whose file paths arrive as a list under "files".
        if ("picture".equals(eventType)) {
            ArrayList<String> photos = (ArrayList<String>) data.get("files");
            for (String filename : photos) {
                AppLog.logError("__________filename___", filename);
                // In material mode each path is appended, the count label shows size() - 1, and
                // the adapter is set again to redraw the grid.
                if (!selectingCover) {
                    selectedFiles.add(filename);
                    getBinding().nameLabel.setText(""
                            + (selectedFiles.size() - 1));
                    getBinding().recyclerList.setAdapter(imageAdapter);
                } else {
                    // In cover mode each path overwrites coverPath, so if several arrive, the last
                    // one is kept.
                    coverPath = filename;
                    if (StringUtils.isNotEmpty(filename)) {
                        getBinding().emptyText.setText("1/1");
                    }
                    Glide.with(SendKechengActivity.this).load(coverPath)
                            .into(getBinding().photoImage);
                    getBinding().backImage.setVisibility(View.GONE);
                }
            }
        }
    }

    public String langId = "";
    public String langName = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty language name updates the selection. langId and langName are set
        // together, so an empty answer keeps the previous choice.
        if (resultCode == 1199) {// 开课的所学语言
            String languageIds = data.getStringExtra("langId");
            String languageNames = data.getStringExtra("langName");
            if (StringUtils.isNotEmpty(languageNames)) {
                langName = languageNames;
                langId = languageIds;
                getBinding().saveText.setText(languageNames);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the binding, because the binding receives it through
        // setViewModel on the next lines.
        viewModel = new SendKechengPresenter(SendKechengActivity.this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_kecheng);
        getBinding().setViewModel(getViewModel());
        // The empty entry goes in before the adapter is built over the same list, so the grid and
        // every size() - 1 count see it from the start.
        selectedFiles.add("");
        setTitle(R.string.adsdsdsbout);
        loadingDialog = new AlertDialog.Builder(SendKechengActivity.this, R.style.newdialgsss).create();

        imageAdapter = new CoursePhotoGridAdapter(selectedFiles, SendKechengActivity.this,
                uploadHandler);

        getBinding().recyclerList.setLayoutManager(new GridLayoutManager(SendKechengActivity.this, 4));
        getBinding().recyclerList.setAdapter(imageAdapter);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view))
                .setImageResource(R.drawable.mored_home);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                SendKechengPresenter presenter = getViewModel();
                // The popup layout is inflated through the presenter's message field, and each
                // item's listener receives both the presenter and the popup so it can close it.
                View popupView = ((LayoutInflater) presenter.message.getSystemService("layout_inflater"))
                        .inflate(R.layout.sendkecheng_more_dialog, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupView.setOnClickListener(new ClosePopupListener(presenter, popupWindow));
                popupView.findViewById(R.id.abocoursecourseut)
                        .setOnClickListener(new OpenWhatKechengListener(presenter, popupWindow));
                popupView.findViewById(R.id.Rulsesdsdofcreateacourse)
                        .setOnClickListener(new OpenKechengRulesListener(presenter, popupWindow));
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Shown below the title icon, offset 26 pixels downward.
                popupWindow.showAsDropDown(v, 0, 26);
            }
        });
        // Each of the four inputs reports edits to its own watcher on the presenter.
        getBinding().emailInput.addTextChangedListener(getViewModel().titleWatcher);
        getBinding().phoneInput.addTextChangedListener(getViewModel().descriptionWatcher);
        getBinding().addressInput.addTextChangedListener(getViewModel().introWatcher);
        getBinding().nameInput.addTextChangedListener(getViewModel().noticeWatcher);

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The title back button takes the same exit check as the hardware back key.
                confirmExit();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list means the next instance starts with only the empty entry it
        // adds itself. Without this, old paths and a second empty entry would carry over.
        selectedFiles.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < selectedFiles.size(); i++) {
            AppLog.logError("____mListData______",
                    selectedFiles.get(i) + "____onResume_______");
        }

        // A new adapter over the static list, together with the label below, reflects any change
        // made to selectedFiles while the activity was in the background.
        imageAdapter = new CoursePhotoGridAdapter(selectedFiles, SendKechengActivity.this, uploadHandler);

        getBinding().recyclerList.setLayoutManager(new GridLayoutManager(SendKechengActivity.this, 4));
        getBinding().recyclerList.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        getBinding().nameLabel.setText(""
                + (selectedFiles.size() - 1));
    }
}
