// Stands in for the cloud video-on-demand upload client: publish() posts the video file with its
// signature to the upload service (http://vod.service.example/upload.json, reached like every
// other request through the JVM proxy) and reports progress and the answer (code, message, videoId,
// videoUrl, coverUrl) to listener on the main thread.
package app.fennodex.core.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VideoPublisher {
    public static final String UPLOAD_URL = "http://vod.service.example/upload.json";

    public final Context context;
    public final String customKey;
    public VideoPublishListener listener;

    public VideoPublisher(Context context, String customKey) {
        this.context = context;
        this.customKey = customKey;
    }

    /** Returns 0 when the upload started, 1 when there is no file to upload. */
    public int publish(VideoPublishRequest request) {
        final File file = new File(request.filePath != null ? request.filePath : String.valueOf(request.outputPath));
        if (!file.isFile()) {
            return 1;
        }
        final String sign = request.sign == null ? "" : request.sign;
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoPublishResult result = new VideoPublishResult();
                try {
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("sign", sign)
                            .addFormDataPart("customKey", customKey)
                            .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                            .build();
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).execute();
                    JSONObject answer = new JSONObject(response.body().string());
                    result.code = answer.optInt("code", response.isSuccessful() ? 0 : response.code());
                    result.message = answer.optString("message");
                    result.videoId = answer.optString("videoId");
                    result.videoUrl = answer.optString("videoUrl");
                    result.coverUrl = answer.optString("coverUrl");
                } catch (Exception e) {
                    result.code = -1;
                    result.message = String.valueOf(e.getMessage());
                }
                final VideoPublishResult done = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            if (done.code == 0) {
                                listener.onProgress(file.length(), file.length());
                            }
                            listener.onPublishResult(done);
                        }
                    }
                });
            }
        }).start();
        return 0;
    }
}
