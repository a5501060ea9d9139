package app.contact.presenters;

import com.garvira.fennodex.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.video.VideoPublishListener;
import app.fennodex.core.video.VideoPublishRequest;
import app.fennodex.core.video.VideoPublishResult;
import app.fennodex.core.video.VideoPublisher;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import rx.Subscriber;

/**
 * Publishes a teaching video: asks dynamic/signDynamic.json for an upload signature carrying the
 * title, content, language, tags and the uploaded cover, then uploads the picked video with it.
 * Progress goes to presenter.uploadProgress; the screen closes once the upload is accepted.
 */
public class PublishTeachingVideoTask extends BackgroundTask {
    public final SendTeachingVideoPresenter presenter;
    public final String title, content, cover, langId;
    public final ArrayList<String> tags;

    public PublishTeachingVideoTask(SendTeachingVideoPresenter presenter, String title, String content, String cover, String langId, ArrayList<String> tags) {
        this.presenter = presenter;
        this.title = title;
        this.content = content;
        this.cover = cover;
        this.langId = langId;
        this.tags = tags;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicType", "teachingVideo");
        params.put("subject", title);
        params.put("content", content);
        params.put("langId", langId);
        params.put("tags", tags);
        params.put("videoImage", cover);
        subscriber.onNext(ApiManager.getInstance().getApi(DynamicApi.class).postResult("dynamic/signDynamic.json", params));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (!result.success) {
            presenter.progressDialog.dismiss();
            AppUtils2.showLongToastText(result.data.toString());
            return;
        }
        VideoPublishRequest request = new VideoPublishRequest();
        try {
            request.sign = new JSONObject(result.data.toString()).getString("sign");
        } catch (Exception e) {
            request.sign = result.data.toString();
        }
        request.filePath = presenter.activity.videoPath;
        VideoPublisher publisher = new VideoPublisher(presenter.activity, "teaching_video");
        publisher.listener = new VideoPublishListener() {
            @Override
            public void onProgress(long uploaded, long total) {
                presenter.uploadProgress = total > 0 ? (int) (uploaded * 100 / total) : 0;
            }

            @Override
            public void onPublishResult(VideoPublishResult published) {
                presenter.progressDialog.dismiss();
                if (published.code == 0) {
                    AppUtils2.showLongToastText(presenter.activity.getString(R.string.submitsuccess));
                    presenter.activity.finish();
                } else {
                    AppUtils2.showLongToastText(published.message);
                }
            }
        };
        if (publisher.publish(request) != 0) {
            presenter.progressDialog.dismiss();
        }
    }
}
