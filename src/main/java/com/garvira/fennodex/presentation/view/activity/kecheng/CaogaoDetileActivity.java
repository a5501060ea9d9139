/*
 * Edits a course draft: title, objectives, audience, description, a cover image, a language and a
 * grid of slide images. The data-bound CourseDraftPresenter holds the slides and loads and saves
 * the draft. The static imagePaths list keeps a placeholder "" at index 0, so real images start at
 * index 1 and counts use size() - 1. Image picks come back through onResult, where isLocalPick
 * decides whether each path becomes the cover or is uploaded as a slide. Submitting validates the
 * fields, confirms if the cover is still a local file, uploads it first, and then calls saveCourse
 * with type "1"; saving a draft uses type "0".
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
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

import app.databinding.FormRecyclerBinding;
import app.fennodex.core.AppLog;
import app.course.detail.OpenCourseListListener;
import app.course.detail.CourseDraftPresenter;
import app.course.detail.DismissPopupListener;
import app.course.detail.RulesPopupClickListener;
import app.feed.ui.CoursePhotoGridAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.course.DraftDialogCancelListener;
import app.course.DraftDialogExitListener;
import app.course.DraftDialogSaveListener;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class CaogaoDetileActivity extends BaseActivity<CourseDraftPresenter, FormRecyclerBinding> {

    /**
     * Static, so it is shared across instances; index 0 is a placeholder added in onCreate, and
     * onDestroy clears the whole list.
     */
    public static List<String> imagePaths = new ArrayList<>();
    List<String> imagelist = new ArrayList<>();
    /**
     * Set just before an image pick. true makes onResult treat the picked paths as the cover;
     * false makes it upload them as slides.
     */
    public boolean isLocalPick = false;//是否是本地选择图片
    /**
     * Starts true and is flipped by Onchektfofe each time the checkbox is tapped.
     */
    public boolean agreementChecked2 = true;

    /**
     * Created once in onCreate and reused; its custom layout is installed only when it is first
     * shown in submitCourse.
     */
    public AlertDialog progressDialog3;//提交提示框
    public CompletedView progressView;//上传进度条
    public CoursePhotoGridAdapter mediaAdapter;


    /**
     * Either a local path picked in onResult or a server address. A value containing
     * "common/download?file=" counts as already uploaded and is not uploaded again.
     */
    public String coverUrl = "";//上传封面视频Url
    /**
     * Used as the cover id in saveCourse whenever no new cover upload happens.
     */
    public String fileId = "";//上传封面之后的ID

    public String languageId = "";//语言ID
    public String languageName = "";//语言名字
    public String courseId = "";//课程ID


    /**
     * Compared with the number of real images in adapterHandler to decide how many more may be
     * picked.
     */
    public int currentPage = 0;
    /**
     * what == 0 is the add-image tap; any other value opens the slide list screen with the course
     * id and the presenter's slides as a JSON string.
     */
    public Handler adapterHandler = new Handler() {//图片列表点击handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Example: currentPage 5 and imagePaths of size 3 (placeholder plus two images)
                // gives 2 < 5, so the picker is capped at 5 + 1 - 3 = 3 more images. When the
                // count already reaches currentPage, a tip formatted with currentPage is shown
                // instead.
                if ((imagePaths.size() - 1) < currentPage) {
                    isLocalPick = false;
                    startRecordWithLimit(true, (currentPage + 1 - imagePaths.size()));
                } else {
                    String tip = String.format(getString(R.string.fasfsdfdddsdsdssutordyet), currentPage + "");
                    showKnowDialog(tip);
                }
            } else {
                startActivity(new Intent(CaogaoDetileActivity.this, KCcailiaoListActivity.class).putExtra("id", courseId).
                        putExtra("jsarr", getViewModel().slides.toString()));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before binding, because setData hands it to the layout on the
        // next lines.
        viewModel = new CourseDraftPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_caogao_detile);
        getBinding().setData(getViewModel());

        courseId = getIntent().getStringExtra("id");
        AppLog.logError( "_______ididididid_________",new StringBuilder("______________________").append(courseId).toString());

        // Adds the index-0 placeholder that every count in this class skips.
        imagePaths.add("");

        setTitle(R.string.adsdsdsbout);
        progressDialog3 = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        mediaAdapter = new CoursePhotoGridAdapter(imagePaths, this, adapterHandler);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().recyclerView.setAdapter(mediaAdapter);

        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);

        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.mored_home);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() { //显示更多菜单
            @Override
            public void onClick(View v) {
                CourseDraftPresenter presenter = getViewModel();
                // The inflater is obtained through the presenter's message field rather than from
                // this activity.
                View popupView = ((LayoutInflater) presenter.message.getSystemService("layout_inflater"))
                        .inflate(R.layout.sendkecheng_more_dialog, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupView.setOnClickListener(new DismissPopupListener(presenter, popupWindow));
                popupView.findViewById(R.id.abocoursecourseut)
                        .setOnClickListener(new OpenCourseListListener(presenter, popupWindow));
                popupView.findViewById(R.id.Rulsesdsdofcreateacourse)
                        .setOnClickListener(new RulesPopupClickListener(presenter, popupWindow));
                // PopupWindow needs a background drawable for outside touches and the back key to
                // dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Drops the menu 26 pixels below the more button.
                popupWindow.showAsDropDown(v, 0, 26);
            }
        });

        // Each field reports its edits to a matching watcher on the presenter.
        getBinding().thirdEdit.addTextChangedListener(getViewModel().titleWatcher);
        getBinding().secondEdit.addTextChangedListener(getViewModel().objectiveWatcher);
        getBinding().fourthEdit.addTextChangedListener(getViewModel().suitableWatcher);
        getBinding().firstEdit.addTextChangedListener(getViewModel().descriptionWatcher);

        // The title-bar back button and the hardware back key both go through
        // showExitConfirmDialog.
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {//返回键，询问是否退出编辑
            @Override
            public void onClick(View v) {
                showExitConfirmDialog();
            }
        });


        // Loads with false here; onResume, which follows onCreate, loads again with true.
        getViewModel().loadDraftDetails(false);
    }

    /**
     * When checked, switches to the unchecked image and clears the flag; when unchecked, does the
     * reverse.
     */
    public void Onchektfofe(View v) {//是否同意协议条款
        if (agreementChecked2) {
            getBinding().arrowImage.setImageResource(R.drawable.checkbox_offss);
        } else {
            getBinding().arrowImage.setImageResource(R.drawable.checkbox_onss);
        }
        agreementChecked2 = !agreementChecked2;
    }


    public void OnsubintsCaokaofd(View v) {//存草稿
        collectAndSaveCourse();
    }


    /**
     * Checks in a fixed order and stops at the first failure, showing its message: cover,
     * language, title, objectives, audience, description, at least one slide, then length limits.
     * An empty field turns red, and a passing field gets its normal background back. On success it
     * submits with type "1", asking for confirmation first when the cover is not yet uploaded.
     */
    public void Onsubintsfsd(View view) {
        // The concatenation is non-empty when either fileId or coverUrl is set, so an existing
        // cover id alone passes this check.
        if (StringUtils.isNotEmpty(new StringBuilder(fileId + coverUrl).toString())) {
            if (StringUtils.isNotEmpty(languageId)) {
                String Name = getBinding().thirdEdit.getText().toString();
                if (StringUtils.isNotEmpty(Name)) {
                    getBinding().thirdEdit.setBackgroundResource(R.drawable.kechengedit_text_bg);
                    String objectives = getBinding().secondEdit.getText().toString();
                    if (StringUtils.isNotEmpty(objectives)) {
                        getBinding().secondEdit.setBackgroundResource(R.drawable.kechengedit_text_bg);
                        String suitable = getBinding().fourthEdit.getText().toString();
                        if (StringUtils.isNotEmpty(suitable)) {
                            getBinding().fourthEdit.setBackgroundResource(R.drawable.kechengedit_text_bg);
                            String description = getBinding().firstEdit.getText().toString();
                            if (StringUtils.isNotEmpty(description)) {
                                getBinding().firstEdit.setBackgroundResource(R.drawable.kechengedit_text_bg);
                                // Size above 1 means at least one real slide besides the
                                // placeholder.
                                if (imagePaths.size() > 1) {
                                    // Below 101 allows at most 100 characters; the other fields
                                    // allow at most 500, so, for example, a 501-character
                                    // description is rejected.
                                    if (Name.length() < 101) {
                                        if (objectives.length() < 501) {
                                            if (suitable.length() < 501) {
                                                if (description.length() < 501) {
                                                    // An empty coverUrl (with only fileId set) also
                                                    // lands here; the dialog then leads to submitCourse,
                                                    // which saves with fileId.
                                                    if (coverUrl.indexOf("common/download?file=") == -1) {
                                                        showSaveSubmitDialog("1");
                                                    } else {
                                                        submitCourse("1");
                                                    }
                                                } else {
                                                    showKechengDialog(getString(R.string.aboupdsdsdsdsdsdssdsdseprovidet));
                                                }
                                            } else {
                                                showKechengDialog(getString(R.string.aboupdsdsdsdsdseprovidet));
                                            }
                                        } else {
                                            showKechengDialog(getString(R.string.abouprovmaterialiddsdsdsdsdseprovidet));
                                        }
                                    } else {
                                        showKechengDialog(getString(R.string.abouprovmaterialiddsdsdseprovidet));
                                    }
                                } else {
                                    showKechengDialog(getString(R.string.abouprovmaterialideprovidet));
                                }
                            } else {
                                getBinding().firstEdit.setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                                showKechengDialog(getString(R.string.aboudescriptionprovideprovidet));
                            }
                        } else {
                            getBinding().fourthEdit.setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                            showKechengDialog(getString(R.string.abouprovidepsuitablerovidet));
                        }
                    } else {
                        getBinding().secondEdit.setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                        showKechengDialog(getString(R.string.abouproPleasevideprovidet));
                    }
                } else {
                    getBinding().thirdEdit.setBackgroundResource(R.drawable.kechengedit_text_bg_red);
                    showKechengDialog(getString(R.string.abouproPleasevidedsdsprovidet));
                }
            } else {
                showKechengDialog(getString(R.string.Addalanguageprofessor));
            }
        } else {
            showKechengDialog(getString(R.string.abouprovideprovidet));
        }
    }

    /**
     * Opens the picker for exactly one image and marks the result as the cover.
     */
    public void SelcetFnemg(View view) {//上传封面
        isLocalPick = true;
        startRecordWithLimit(true, 1);
    }

    /**
     * Same launch as adapterHandler's non-zero branch.
     */
    public void CailiaotList(View vd) {
        startActivity(new Intent(this, KCcailiaoListActivity.class).putExtra("id", courseId).
                putExtra("jsarr", getViewModel().slides.toString()));
    }

    /**
     * The picker opens only when checkPhoneBinding replies with what == 100, with request code
     * 987. The chosen language comes back in onActivityResult, keyed on result code 1199.
     */
    public void SelectFSFEEFE(View view) {//添加语言选择
        checkPhoneBinding(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    Intent intent = new Intent(CaogaoDetileActivity.this, SelectLearnLanActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("tag", "SendInvitaionActivity");
                    startActivityForResult(intent, 987);
                }
            }
        });
    }

    public void showExitConfirmDialog() {
        // True only if all four fields are empty together; slides or a cover id below override it.
        boolean isAllEmpty = !StringUtils.isNotEmpty(getBinding().thirdEdit.getText().toString()+getBinding().firstEdit.getText().toString()+
                getBinding().secondEdit.getText().toString()+getBinding().fourthEdit.getText().toString());

        if (imagePaths.size() > 1) {
            isAllEmpty = false;
        }
        if (StringUtils.isNotEmpty(fileId)) {
            isAllEmpty = false;
        }

        // With nothing entered, the screen closes without a prompt.
        if (isAllEmpty) {
            finish();
        } else {
            String giveUpPrompt = getString(R.string.Noreleasesureyouwafdfdfdnttogiveup);
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when first shown and would replace a layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertd_send_ialog_activity);

            TextView textView1 = (TextView) window.findViewById(R.id.alerdialg_text);
            textView1.setText(giveUpPrompt);

            // The cancel, exit and save buttons each get a listener object holding this activity
            // and the dialog.
            window.findViewById(R.id.quxiaos).setOnClickListener(new DraftDialogCancelListener(this, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new DraftDialogExitListener(this, dialog));

            window.findViewById(R.id.qudseren).setOnClickListener(new DraftDialogSaveListener(this, dialog));
        }
    }

    /**
     * Writes the entered values to the "kecheng" preferences, then saves the draft with type "0".
     * The language is stored only when both id and name are set, and each text field only if
     * AppHelper.isEditTextValid accepts it.
     */
    public void collectAndSaveCourse() {//收集信息
        if (StringUtils.isNotEmpty(languageId) && StringUtils.isNotEmpty(languageName)) {
            new PrefsStore("kecheng").put("land_id", languageId);
            new PrefsStore("kecheng").put("land_name", languageName);
        }
        if (AppHelper.isEditTextValid(getBinding().thirdEdit)) {
            String courseName = getBinding().thirdEdit.getText().toString();
            new PrefsStore("kecheng").put("kechengname", courseName);
        }
        if (AppHelper.isEditTextValid(getBinding().secondEdit)) {
            String courseGoal = getBinding().secondEdit.getText().toString();
            new PrefsStore("kecheng").put("kechengmubiao", courseGoal);
        }
        if (AppHelper.isEditTextValid(getBinding().fourthEdit)) {
            String courseAudience = getBinding().fourthEdit.getText().toString();
            new PrefsStore("kecheng").put("kechengrenqun", courseAudience);
        }
        if (AppHelper.isEditTextValid(getBinding().firstEdit)) {
            String courseDescription = getBinding().firstEdit.getText().toString();
            new PrefsStore("kecheng").put("kechengmiaoshu", courseDescription);
        }
        if (imagePaths.size() > 1) {
            JSONArray jsonArray = new JSONArray();
            // Starts at 1 to skip the placeholder; for example, ["", "a.jpg", "b.jpg"] is stored
            // as [{"path":"a.jpg"},{"path":"b.jpg"}].
            for (int i = 1; i < imagePaths.size(); i++) {
                JSONObject obj2 = new JSONObject();
                try {
                    obj2.put("path", imagePaths.get(i));
                    jsonArray.put(obj2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new PrefsStore("kecheng").put("jsonArray", jsonArray.toString());
        }

        // A local cover asks for confirmation before uploading; an uploaded or missing cover saves
        // straight away.
        if (StringUtils.isNotEmpty(coverUrl)) {
            if (coverUrl.indexOf("common/download?file=") == -1) {
                showSaveSubmitDialog("0");
            } else {
                submitCourse("0");
            }
        } else {
            submitCourse("0");
        }
    }

    /**
     * type "0" labels the confirm button Save, and any other value labels it Submit. Confirming
     * dismisses the dialog and passes the same type to submitCourse.
     */
    public void showSaveSubmitDialog(String type) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.kechengsf_send_ialog_activity);
        window.setContentView(R.layout.kechengsf_send_ialog_activity);
        if (type.equals("0")) {//草稿
            TextView textView2 = (TextView) window.findViewById(R.id.qudseren);
            textView2.setText(R.string.save);
        } else {
            TextView textView2 = (TextView) window.findViewById(R.id.qudseren);
            textView2.setText(R.string.submit);
        }
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.qudseren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//确定提交
                dialog.dismiss();
                if (type.equals("0")) {//草稿
                    submitCourse(type);
                } else {
                    submitCourse(type);
                }
            }
        });
    }


    /**
     * Three paths. A local cover is uploaded first, and saveCourse gets the id returned by the
     * upload. An uploaded cover or an empty coverUrl calls saveCourse at once with fileId.
     */
    public void submitCourse(String type) {//提交/更新课程
        if (StringUtils.isNotEmpty(coverUrl)) {
            if (coverUrl.indexOf("common/download?file=") == -1) {
                // If the dialog is already showing, it and the previously found progressView are
                // reused rather than set up again.
                if (!progressDialog3.isShowing()) {
                    progressDialog3.setCanceledOnTouchOutside(false);
                    progressDialog3.show();
                    Window window = progressDialog3.getWindow();
                    window.setContentView(R.layout.logaerr_send_ialog_activity);
                    progressView = (CompletedView) window.findViewById(R.id.tasks_viewdsdsds);
                }
                progressView.setIshowtext(false);
                // Progress is shown as half done (5 of 10) while the cover uploads, and is set to
                // 10 on completion.
                progressView.setmTotalProgress(10);
                progressView.setProgress(5);

                MediaFiles.uploadCourseCover(coverUrl, "1", new RequestParams() {
                    @Override
                    public void reset() {
                        // Only the "complete" status leads to a save; other status values are
                        // ignored.
                        String status = (String) params.get("status");
                        AppLog.logError("__7__________","______1_______"+status);
                        if (status.equals("complete")) {//上传完成
                            progressView.setProgress(10);

                            String coverId = params.get("courseId").toString();
                            AppHelper.logErrorMessage( "_______2______",coverId,"__7__________");
                            // The field texts are read when the upload finishes, so edits made
                            // during the upload are saved.
                            String Name = getBinding().thirdEdit.getText().toString();
                            String objectives = getBinding().secondEdit.getText().toString();
                            String suitable = getBinding().fourthEdit.getText().toString();
                            String description = getBinding().firstEdit.getText().toString();

                            getViewModel().saveCourse(courseId, languageId, Name, objectives, suitable, description, coverId, type);
                        }
                    }
                });
            } else {
                String Name = getBinding().thirdEdit.getText().toString();
                String objectives = getBinding().secondEdit.getText().toString();
                String suitable = getBinding().fourthEdit.getText().toString();
                String description = getBinding().firstEdit.getText().toString();
                getViewModel().saveCourse(courseId, languageId, Name, objectives, suitable, description, fileId, type);
            }

        } else {
            String Name = getBinding().thirdEdit.getText().toString();
            String objectives = getBinding().secondEdit.getText().toString();
            String suitable = getBinding().fourthEdit.getText().toString();
            String description = getBinding().firstEdit.getText().toString();

            getViewModel().saveCourse(courseId, languageId, Name, objectives, suitable, description, fileId, type);
        }
    }

    @Override
    public void onResult(String processName, Map result) {
        if ("picture".equals(processName)) {

            ArrayList<String> filename = (ArrayList<String>) result.get("files");
            final List uploadedIds = new ArrayList();
            if (!isLocalPick) {
                showProgressDialog(getString(R.string.Aretryingtouploadthevideo));
            }
            for (final String path : filename) {
                AppLog.logError("__________filename___", path);
                if (!isLocalPick) {
                    MediaFiles.uploadCourseCover(path, "0", new RequestParams() {
                        @Override
                        public void reset() {
                            String status = (String) params.get("status");
                            if (status.equals("complete")) {
                                // 完成
                                String cuouseid = params.get("courseId").toString();
                                String coverurl = params.get("courseImg").toString();

                                uploadedIds.add(cuouseid);

                                // For example, with three files the message is formatted with 1,
                                // then 2, then 3, and the dialog is closed at 3.
                                String tip = String.format(getString(R.string.fasfsdfdddsdsdssutdsdsdsdordyet), uploadedIds.size() + "");
                                if (progressDialog != null)
                                    progressDialog.setMessage(tip);
                                AppLog.logError("___________complete__________", uploadedIds.size() + "___________" + filename.size());

                                if (uploadedIds.size() == filename.size()) {
                                    dismissProgressDialog();
                                }
                                getViewModel().refreshDraft(cuouseid);
                            }
                        }
                    });
                } else {
                    coverUrl = path;
                    if (StringUtils.isNotEmpty(coverUrl)) {
                        // The footer shows "1/1" because there is a single cover slot.
                        getBinding().footerText.setText("1/1");
                    }
                    Glide.with(this).load(coverUrl).into(getBinding().iconImage);
                    getBinding().avatarImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The language is matched on result code 1199, not on request code 987. An empty name
        // leaves both the id and the name unchanged.
        if (resultCode == 1199) {//语言结果
            String id = data.getStringExtra("langId");
            String landname = data.getStringExtra("langName");
            if (StringUtils.isNotEmpty(landname)) {
                languageName = landname;
                languageId = id;
                getBinding().nameText.setText(landname);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static list so the next instance starts again from the single placeholder
        // added in onCreate.
        imagePaths.clear();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the exit prompt instead of closing directly; the method returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmDialog();
        }
        return false;
    }

    /**
     * Rebuilds the adapter over the shared static list, so changes made to imagePaths while this
     * screen was paused are shown. The label shows the count without the placeholder, and the
     * draft is reloaded with true.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < imagePaths.size(); i++) {
            AppLog.logError("____mListData______", imagePaths.get(i) + "____onResume_______");
        }
        mediaAdapter = new CoursePhotoGridAdapter(imagePaths, this, adapterHandler);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().recyclerView.setAdapter(mediaAdapter);
        mediaAdapter.notifyDataSetChanged();

        getBinding().labelText.setText((imagePaths.size() - 1) + "");
        getViewModel().loadDraftDetails(true);
    }

}
