package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

import app.account.action.SendDynamicDismissClickListener;
import app.account.action.SendDynamicDismissListener;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.contact.presenters.VideoLengthLoader;
import app.contact.presenters.VideoUploadPresenter;
import app.databinding.SendDynamicBinding;
import app.dramevia.listeners.media.MediaType;
import app.feed.ui.ImageGridAdapter;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.media.voice.PlayerCallback;
import app.net.http.ApiManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 发布朋友圈：文字加图片、语音或一段视频
 */
public class SendDynamicActivity extends BaseActivity<VideoUploadPresenter, SendDynamicBinding> {
    /**
     * Chosen pictures ("image_src") or the one chosen video ("video_src" and its first frame in
     * "bitmap"). Static like SendReadActivity.pictures; onCreate clears it.
     */
    public static List<JSONObject> mediaList = new ArrayList<>();
    public AlertDialog dialog;
    public ImageGridAdapter adapter;
    public TextView saveButton;
    public String audioPath = "";
    public String audioSecond = "0";
    public int maxPictures = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new VideoUploadPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_dynamic);
        getBinding().setCommunity(getViewModel());
        setTitle(R.string.Releasethedynamic);
        PrefsStore preference = new PrefsStore("user_info");
        getBinding().hintText.setText(preference.get("nickname", "").toString());
        String avatarUrl = preference.get("avatar", "").toString();
        if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).into(getBinding().avatarImage);
        }
        saveButton = (TextView) findViewById(R.id.title_layout_save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(R.string.published);
        saveButton.setTextColor(getResources().getColor(R.color.startblue_bg));
        saveButton.setBackgroundResource(R.drawable.btn_send_green_bg);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        mediaList.clear();
        adapter = new ImageGridAdapter(this, mediaList);
        getBinding().gridView.setAdapter(adapter);
        getBinding().tagLayout.setVisibility(View.GONE);
        getBinding().imageVoice.setVisibility(View.GONE);
        // 视频时长上限（秒）
        new VideoLengthLoader(getViewModel()).start();
    }

    /**
     * Uploads the pictures (or the video's first frame) and the voice one by one, then creates the
     * dynamic. A video dynamic is only signed here; the video itself goes up through
     * VideoUploadPresenter.uploadVideo, which ends in onPublishSuccess.
     */
    public void publish() {
        final String text = getBinding().editText.getText().toString().trim();
        if (!StringUtils.isNotEmpty(text) && mediaList.isEmpty() && !StringUtils.isNotEmpty(audioPath)) {
            AppUtils2.showLongToastText(getString(R.string.uploadtextorphoto));
            return;
        }
        saveButton.setEnabled(false);
        showProgressDialog(getString(R.string.uploading));
        new BackgroundTask<HttpResult>() {
            public boolean video;

            @Override
            public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                List<String> images = new ArrayList<>();
                String videoImage = "";
                for (JSONObject item : mediaList) {
                    if (item.has("video_src")) {
                        video = true;
                        File cover = new File(StoragePaths.imageDir(), System.currentTimeMillis() + ".jpg");
                        FileOutputStream out = new FileOutputStream(cover);
                        ((Bitmap) item.get("bitmap")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                        videoImage = uploadedUrl(remoteApi.uploadFile(StringUtils.encodeBase64(cover.getAbsolutePath()), "dynamic", "jpg"));
                    } else {
                        images.add(uploadedUrl(remoteApi.uploadFile(StringUtils.encodeBase64(item.getString("image_src")), "dynamic", "jpg")));
                    }
                }
                String audioUrl = "";
                if (StringUtils.isNotEmpty(audioPath)) {
                    audioUrl = uploadedUrl(remoteApi.uploadFile(StringUtils.encodeBase64(audioPath), "audio_dynamic", "mp3"));
                }
                DynamicApi api = ApiManager.getInstance().getApi(DynamicApi.class);
                subscriber.onNext(video ? api.createSignedDynamic(text, images, audioUrl, audioSecond, videoImage)
                        : api.createDynamic(text, images, audioUrl, audioSecond));
            }

            @Override
            public void onResult(HttpResult result) {
                if (!result.success) {
                    dismissProgressDialog();
                    saveButton.setEnabled(true);
                    AppUtils2.showLongToastText(result.message);
                } else if (video) {
                    getViewModel().uploadVideo(result.data.toString());
                } else {
                    dismissProgressDialog();
                    AppUtils2.showLongToastText(getString(R.string.submitsuccess));
                    onPublishSuccess();
                }
            }

            @Override
            public void onError2(Throwable e) {
                dismissProgressDialog();
                saveButton.setEnabled(true);
            }
        }.start2();
    }

    public static String uploadedUrl(HttpResult result) throws JSONException {
        if (!result.success) {
            throw new JSONException(result.message);
        }
        return new JSONObject(result.data.toString()).getString("url");
    }

    public void onPublishSuccess() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }

    // 播放或停止已录制的语音
    public void Pay(View view) {
        final VideoUploadPresenter presenter = getViewModel();
        if (presenter.recorder.prepared) {
            presenter.recorder.stop();
            return;
        }
        presenter.recorder.filePath = audioPath;
        presenter.recorder.play(new PlayerCallback() {
            @Override
            public void start() {
                presenter.countdownTimer.start();
            }

            @Override
            public void stop() {
                presenter.countdownTimer.cancel();
                getBinding().progressBar.setProgress(0);
            }
        });
    }

    // 选择图片
    public void Imgrecording(View view) {
        if (hasVideo()) {
            return;
        }
        if (mediaList.size() < maxPictures) {
            startRecordWithLimit(true, maxPictures - mediaList.size());
        } else {
            AppUtils2.showLongToastRes(R.string.choosemax6pictures);
        }
    }

    // 删除语音
    public void Delete(View view) {
        if (getViewModel().recorder.prepared) {
            getViewModel().recorder.stop();
        }
        audioPath = "";
        audioSecond = "0";
        getBinding().tagLayout.setVisibility(View.GONE);
        getBinding().imageVoice.setVisibility(View.GONE);
    }

    // 选择视频：只能有一段视频且不能同时有图片
    public void ViewImgding(View view) {
        if (!mediaList.isEmpty()) {
            return;
        }
        Intent it = new Intent(this, MediaListActivity.class);
        it.putExtra("tag", "SendDynamicActivity");
        it.putExtra("max", String.valueOf(getViewModel().maxLength));
        it.putExtra("min", "0");
        it.putExtra("type", MediaType.VIDEO);
        startActivityForResult(it, 56);
    }

    public void InputContext(View view) {
        getBinding().editText.setHintTextColor(getResources().getColor(R.color.text_color_huise));
    }

    // 录制语音
    public void recording(View view) {
        startActivityForResult(new Intent(this, SendDynamincRecording.class), 9);
    }

    public boolean hasVideo() {
        return !mediaList.isEmpty() && mediaList.get(0).has("video_src");
    }

    @Override
    public void onResult(String key, Map params) {
        if ("picture".equals(key)) {
            for (String path : (ArrayList<String>) params.get("files")) {
                if (new File(path).exists()) {
                    JSONObject img = new JSONObject();
                    try {
                        img.put("image_src", new File(path).getAbsolutePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mediaList.add(img);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 9) {
            audioPath = data.getStringExtra("audo_url");
            audioSecond = data.getStringExtra("record_line");
            boolean has = StringUtils.isNotEmpty(audioPath);
            getBinding().tagText.setText(audioSecond + "\"");
            getBinding().tagLayout.setVisibility(has ? View.VISIBLE : View.GONE);
            getBinding().imageVoice.setVisibility(has ? View.VISIBLE : View.GONE);
        } else if (requestCode == 56) {
            List<String> paths = (List<String>) data.getSerializableExtra("selectedPaths");
            if (paths != null && paths.size() > 0) {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("video_src", paths.get(0));
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(paths.get(0));
                        jo.put("bitmap", retriever.getFrameAtTime());
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mediaList.add(jo);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String text = getBinding().editText.getText().toString().trim();
            if (!StringUtils.isNotEmpty(text) && mediaList.isEmpty() && !StringUtils.isNotEmpty(audioPath)) {
                finish();
            } else {
                // 询问是否放弃
                dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
                dialog.setOnDismissListener(new SendDynamicDismissListener(this));
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(R.string.Noreleasesureyouwanttogiveup);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
                window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                window.findViewById(R.id.queren).setOnClickListener(new SendDynamicDismissClickListener(this));
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getViewModel().recorder.prepared) {
            getViewModel().recorder.stop();
        }
    }
}
