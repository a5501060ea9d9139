package app.fennodex.core.video;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Publishes a video file under the signature the app server issued for it: the file goes to the
 * video service (/vod/publish.json), which answers the address it is published at.
 */
public class VideoPublisher {
    public final Context context;
    public final String customKey;
    public VideoPublishListener listener;

    public VideoPublisher(Context context, String customKey) {
        this.context = context;
        this.customKey = customKey;
    }

    /** Starts the upload; returns 0 once started, or -1 when the file does not exist. */
    public int publish(final VideoPublishRequest request) {
        final File file = new File(request.filePath == null ? "" : request.filePath);
        if (!file.isFile()) {
            return -1;
        }
        new BackgroundTask<HttpResult>() {
            @Override
            public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
                HashMap<String, Object> params = new HashMap<>();
                params.put("sign", request.sign == null ? "" : request.sign);
                params.put("title", request.title == null ? "" : request.title);
                params.put("customKey", customKey);
                params.put("format", "mp4");
                params.put("data", StringUtils.encodeBase64(file.getAbsolutePath()));
                subscriber.onNext(ApiManager.getInstance().getApi(DynamicApi.class).postResult("/vod/publish.json", params));
            }

            @Override
            public void onResult(HttpResult response) {
                VideoPublishResult result = new VideoPublishResult();
                result.code = response.success ? 0 : 1;
                result.message = response.success ? "" : String.valueOf(response.data);
                if (response.success) {
                    try {
                        JSONObject published = new JSONObject(response.data.toString());
                        result.videoUrl = published.optString("videoUrl");
                        result.coverUrl = published.optString("coverUrl");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onProgress(file.length(), file.length());
                    }
                }
                if (listener != null) {
                    listener.onPublishResult(result);
                }
            }

            @Override
            public void onError2(Throwable e) {
                VideoPublishResult result = new VideoPublishResult();
                result.code = 1;
                result.message = String.valueOf(e.getMessage());
                if (listener != null) {
                    listener.onPublishResult(result);
                }
            }
        }.start2();
        return 0;
    }
}
