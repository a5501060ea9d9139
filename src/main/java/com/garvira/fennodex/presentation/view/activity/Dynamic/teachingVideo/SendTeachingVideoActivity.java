/*
 * A form for posting a teaching video, holding a subject, content, a learning language, tags and
 * one local video file. onCreate sets up the title bar as a submit button and shows the user's
 * nickname and avatar. If a "context" JSON extra is present, it also fills in the fields, loads
 * each tag's name and looks up the language label. Tags, the video and the language come back
 * through onActivityResult and are kept in the fields tags, videoPath and langId. handleBack
 * checks these fields before allowing the screen to close.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.TagFlowBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.teachingvideo.SubmitVideoClickListener;
import app.dynamic.teachingvideo.OpenTagsClickListener;
import app.dynamic.teachingvideo.ExitClickListener;
import app.dynamic.teachingvideo.CancelDialogClickListener;
import app.dramevia.listeners.media.MediaType;
import app.contact.presenters.SendTeachingVideoPresenter;
import app.contact.presenters.CloseActivityListener;
import app.contact.presenters.FetchVideoLengthLimitTask;
import app.contact.presenters.TagNameLoader;
import app.home.dynamic.NewdynamicPresenter;
import app.helper.AppHelper;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTeachingVideoActivity extends BaseActivity<SendTeachingVideoPresenter, TagFlowBinding>{
    public String pendingText = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SendTeachingVideoPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_teaching_video);
        getBinding().setViewModel(getViewModel());

        setTitle(R.string.TeachingVideo);
        // ViewImgding later sends the presenter's maxLengthSec and minLengthSec to the media
        // picker; this task is started first, before anything else in the form.
        new FetchVideoLengthLimitTask(getViewModel()).start();
        // The shared title bar's save slot becomes the submit button: it is made visible,
        // relabelled, recoloured and routed to SubmitVideoClickListener.
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        ((TextView) findViewById(R.id.title_layout_save)).setTextColor(getResources().getColor(R.color.startblue_bg));
        findViewById(R.id.title_layout_save).setOnClickListener(new SubmitVideoClickListener(this));
        ((TextView) findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.btn_send_green_bg);
        ((TextView) findViewById(R.id.text_name)).setText(new PrefsStore("user_info").get2("nickname", "").toString());

        // The avatar is loaded only when the stored value is non-empty; otherwise the layout's
        // default image stays.
        String url = AppHelper.getEncodedSdkValue(new PrefsStore("user_info"), "avatar", "");
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(this).load(url).into((ImageView) findViewById(R.id.imge_icon));
        }
        // The tag row always begins with the add-tag view; renderTags rebuilds it the same way,
        // with this view first and the tag chips after it.
        getBinding().tagLayout.removeAllViews();//移除所有的View
        final View addView = LayoutInflater.from(this).inflate(R.layout.send_teacher_video_addtag_view_layout, null);
        addView.setOnClickListener(new OpenTagsClickListener(this));
        findViewById(R.id.title_btn_backs).setOnClickListener(new ExitClickListener(this));
        getBinding().tagLayout.addView(addView);
        // An optional "context" JSON extra fills in the form. The keys subject,
        // teachingVideoContent, teachingVideoLangId and tags must all be present, or a
        // JSONException stops the fill at the first missing key.
        String content = getIntent().getStringExtra("context");
        if (StringUtils.isNotEmpty(content)) {
            AppLog.logError("____________", content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                getBinding().subjectInput.setText(jsonObject.getString("subject"));
                getBinding().contentInput.setText(jsonObject.getString("teachingVideoContent"));
                langId = jsonObject.getString("teachingVideoLangId");
                JSONArray jsonArray = jsonObject.getJSONArray("tags");
                for(int i = 0;i<jsonArray.length();i++){
                    String tagid = jsonArray.getString(i);
                    // Each tag id is resolved to its name by its own TagNameLoader task.
                    new TagNameLoader(getViewModel(), tagid).start();
                }

                // languageConfig maps a langId to a comma-separated label. A missing key leaves
                // the label empty, and split then yields a single empty part.
                String lang = langId;
                if (NewdynamicPresenter.languageConfig != null) {
                    String label = "";
                    try {
                        label = NewdynamicPresenter.languageConfig.getString(lang);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String[] data = label.split(",");
                    String mylang = new PrefsStore(null).get2("language", "").toString();
                    if (!StringUtils.isNotEmpty(mylang)) {
                        mylang = "";
                    }
                    String lans = "";
                    // With no stored language preference, the second part of the label is shown,
                    // or nothing if there is only one part. With a preference, the first part is
                    // shown. For example, a label "A,B" shows "B" or "A" respectively.
                    if (mylang.equals("")) {
                        lans = data.length > 1 ? data[1] : "";
                    } else if (mylang.equals("")) {
                        lans = data[0];
                    } else {
                        lans = data[0];
                    }
                    getBinding().languageText.setText(lans);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    public String langId = "";
    public List<JSONObject> tags=new ArrayList<>();
    /**
     * Replaces both the displayed chips and the tags list with the array's objects.
     * tags.toString() is what AddTagsActivity receives, so it always sees the current selection.
     */
    public void renderTags(JSONArray array) {
        getBinding().tagLayout.removeAllViews();//移除所有的View
        final View addView = LayoutInflater.from(this).inflate(R.layout.send_teacher_video_addtag_view_layout, null);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request code 54 as OnAdd, so the result is handled by the tag branch of
                // onActivityResult.
                startActivityForResult(new Intent(SendTeachingVideoActivity.this, AddTagsActivity.class).putExtra("list", tags.toString()), 54);
            }
        });
        getBinding().tagLayout.addView(addView);
        tags.clear();
        if(array.length()>0){
            for(int i = 0;i<array.length();i++){
                JSONObject object = null;
                try {
                    object = array.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final View layout2 = LayoutInflater.from(this).inflate(R.layout.text_view_layout, null);
                TextView textView = (TextView) layout2.findViewById(R.id.text_view_layout_s);
                textView.setBackgroundResource(R.drawable.gray_text_vie);
                textView.setTextColor(getResources().getColor(R.color.black));
                try {
                    textView.setText(object.getString("tagName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getBinding().tagLayout.addView(layout2);
                tags.add(object);
            }
        }
        AppLog.logError("_____sesrsesr___________",AppHelper.newBuilderFrom("_________________").append(array.toString()).toString());
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logError("________onActivityResult______", requestCode + "______________" + resultCode);
        // Request 56 comes from ViewImgding. For each non-empty returned path, the first available
        // frame is shown as the cover and the add-video area is hidden. If several paths come
        // back, the last one ends up in videoPath.
        if (requestCode == 56) {
            try {
                final List<String> mMediaFiles = (List<String> ) data.getSerializableExtra("selectedPaths");
                for(int i = 0;i<mMediaFiles.size();i++){
                    String path = mMediaFiles.get(i);
                    if (StringUtils.isNotEmpty(path)) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("video_src", path);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            Bitmap bitmap;
                            try {
                                retriever.setDataSource(path);//获取视频的第几帧的图片 譬如第一帧
                                bitmap = retriever.getFrameAtTime();
                            } finally {
                                try {
                                    retriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            jo.put("bitmap", bitmap);
                            getBinding().videoLayout.setVisibility(View.VISIBLE);
                            getBinding().deleteVideoButton.setVisibility(View.VISIBLE);
                            getBinding().videoCoverImage.setImageBitmap(bitmap);
                            getBinding().addVideoLayout.setVisibility(View.GONE);
                            videoPath=path;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppLog.logError("_____sesrsesr___________", "_________________" + path);
                    }
                }
            } catch (NullPointerException e) {
                // ignored when no selection is returned
            }
        } else if (requestCode == 54) {
            // Only result code 19 replaces the tags; any other result keeps the current selection.
            if (resultCode == 19) {
                try {
                    JSONArray list = new JSONArray(data.getStringExtra("list"));
                    renderTags(list);
                } catch (NullPointerException e) {
                    // ignored when no tag list is returned
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        } else if (resultCode == 1199) {
            String langId = data.getStringExtra("langId");
            String langName = data.getStringExtra("langName");
            this.langId = langId;
            getBinding().languageText.setText(langName);
            getBinding().languageText.setTextColor(getResources().getColor(R.color.text_color));
        }

    }
    public String videoPath="";
    public void InputContext(View view) {
        getBinding().hintText.setTextColor(getResources().getColor(R.color.text_color));
        getBinding().contentInput.setHintTextColor(getResources().getColor(R.color.text_color_huise));
    }
    public void OnAdd(View view) {
        startActivityForResult(new Intent(this, AddTagsActivity.class).putExtra("list", tags.toString()), 54);
    }
    /**
     * Undoes the video selection by clearing videoPath and restoring the add-video area, the
     * reverse of the request-56 branch.
     */
    public void OnDelete(View view){
        videoPath="";
        getBinding().videoLayout.setVisibility(View.GONE);
        getBinding().addVideoLayout.setVisibility(View.VISIBLE);
        getBinding().deleteVideoButton.setVisibility(View.GONE);
    }
    public void OnPlay(View view){
        // Does nothing when no video has been chosen.
        if (StringUtils.isNotEmpty(videoPath)) {
            Intent it = new Intent(Intent.ACTION_VIEW);
            // videoPath is a plain file path: from Android 7 the player reads it through the
            // app's file provider, before that as a file:// uri.
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(this, "com.garvira.fennodex.fileProvider", new File(videoPath));
            } else {
                uri = Uri.fromFile(new File(videoPath));
            }
            it.setDataAndType(uri,"video/*");
            startActivity(it);

        }
    }

    /**
     * The "type" and "tag" extras tell the language picker which screen opened it.
     */
    public void Onselect(View v) {
        Intent intent = new Intent(this, SelectLearnLanActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("tag", "SendTeachingVideoActivity");
        startActivityForResult(intent, 987);
    }
    /**
     * The dialog's window content is replaced after show(), so it displays only
     * teacher_video_pop_layout. No click handlers are attached here.
     */
    public void ShowPop(View view){
        android.app.AlertDialog alertDialog = null;
        alertDialog = new android.app.AlertDialog.Builder(SendTeachingVideoActivity.this,R.style.newdialgsss).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.teacher_video_pop_layout);


    }
    /**
     * The concatenation of langId, subject, content and videoPath is empty only when all four are
     * empty. Together with the tag count, this decides whether anything would be lost. If so, a
     * confirm dialog offers cancel or give up, where giving up goes through CloseActivityListener.
     * Otherwise the screen finishes at once.
     */
    public void handleBack(){
        String text = getBinding().subjectInput.getText().toString();
        String text2 = getBinding().contentInput.getText().toString();
        boolean isEmpty = !StringUtils.isNotEmpty(langId + text + text2 + videoPath);
        if (tags.size() > 0 || !isEmpty) {
            //询问是否确认放弃
            SendTeachingVideoPresenter presenter = getViewModel();
            String message = getString(R.string.Contentwithoutsavingwhethertogiveup);
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.context), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            window.findViewById(R.id.quxiaos).setOnClickListener(new CancelDialogClickListener(this, dialog));
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
            window.findViewById(R.id.queren).setOnClickListener(new CloseActivityListener(presenter, dialog));
        } else {
            finish();
        }
    }

    /**
     * Back is routed to handleBack instead of the default finish. The method returns false for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){

            handleBack();
        }
        return false;
    }

    /**
     * Opens the media picker for videos. The presenter's maxLengthSec and minLengthSec are passed
     * as the "max" and "min" string extras, with this screen's tag. The chosen paths come back
     * under request code 56.
     */
    public void ViewImgding(View view) {
        getBinding().hintText.setTextColor(getResources().getColor(R.color.text_color));
        Intent it = new Intent(this, MediaListActivity.class);
        it.putExtra("max", AppHelper.putExtraAndNewBuilder(it, "tag", "SendTeachingVideoActivity").append(  getViewModel().maxLengthSec).append("").toString());
        AppHelper.appendAndPutExtra(new StringBuilder(), getViewModel().minLengthSec, "", it, "min");
        it.putExtra("type", MediaType.VIDEO);
        this.startActivityForResult(it, 56);
    }

}
