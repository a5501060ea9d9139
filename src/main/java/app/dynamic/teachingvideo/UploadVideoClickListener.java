/*
 * Runs the upload after the user confirms. It closes the confirmation dialog, shows the
 * presenter's progress dialog with a CompletedView, and starts a poller that feeds
 * UploadProgressHandler. It then takes a frame of the chosen video as the cover and uploads it
 * asynchronously. The callback's reset() acts only on status "complete": it stores the returned
 * uri as pendingText, collects each tag's id and starts PublishTeachingVideoTask with the title,
 * content, uri, language and tag ids.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

import java.util.ArrayList;

import org.json.JSONException;

import app.contact.presenters.PublishTeachingVideoTask;
import app.contact.presenters.SendTeachingVideoPresenter;
import app.contact.presenters.UploadProgressHandler;
import app.contact.presenters.UploadProgressPoller;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

public class UploadVideoClickListener implements View.OnClickListener {
    public final SendTeachingVideoActivity activity;
    public final AlertDialog dialog;
    public final String title;
    public final String content;

    public UploadVideoClickListener(SendTeachingVideoActivity activity, AlertDialog dialog, String title, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SendTeachingVideoPresenter presenter = activity.getViewModel();
        presenter.progressDialog.setCanceledOnTouchOutside(false);
        presenter.progressDialog.show();
        Window window = presenter.progressDialog.getWindow();
        window.setContentView(R.layout.alertdialog_progress_activity);
        CompletedView mTasksView = (CompletedView) window.findViewById(R.id.tasks_view);
        UploadProgressHandler progressHandler = new UploadProgressHandler(presenter, window, mTasksView);
        new UploadProgressPoller(presenter, progressHandler).start();
        // 取视频的一帧作为封面上传
        String videoPath = activity.videoPath;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        String thumbnail;
        // The retriever is released in finally, so it is freed even when reading the video fails;
        // an exception from setDataSource still leaves onClick after the release.
        try {
            media.setDataSource(videoPath);
            // getFrameAtTime() with no argument returns a representative frame of the video, which
            // StringUtils.bitmapToString turns into the string that is uploaded.
            thumbnail = StringUtils.bitmapToString(media.getFrameAtTime());
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //4.上传成功后发布
        RequestParams callback = new RequestParams() {
            @Override
            public void reset() {
                switch ((String) params.get("status")) {
                    case "complete":
                        activity.pendingText = params.get("uri").toString();
                        ArrayList<String> newtags = new ArrayList<>();
                        for (int i = 0; i < activity.tags.size(); i++) {
                            try {
                                // A tag without an id is skipped with a printed stack trace, so
                                // newtags may hold fewer ids than there are tags.
                                newtags.add(activity.tags.get(i).getString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        new PublishTeachingVideoTask(activity.getViewModel(), title, content,
                                activity.pendingText, activity.langId, newtags).start2();
                        break;
                }
            }
        };
        // The index param is set to "0" before the upload starts; reset() later reads status and
        // uri from this same params map.
        callback.params.put("index", "0");
        MediaFiles.uploadDynamicAsync(thumbnail, callback);
    }
}
