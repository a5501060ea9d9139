/*
 * Fetches the dynamic-video length limit in the background and, once the result returns, stores it
 * as an integer in the presenter's maxLength.
 */
package app.contact.presenters;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DefaultApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import rx.Subscriber;

public class VideoLengthLoader extends BackgroundTask {

    public final VideoUploadPresenter presenter;

    public VideoLengthLoader(VideoUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(DefaultApi.class);
        HttpResult result = api.request("/dynamic/getDynamicVideoLengthLimit.json", new HashMap<>());
        String vido = null;
        // A failed request emits null instead of the data, which onResult treats as no limit
        // received.
        if (result.success) {
            vido = result.data.toString();
        }
        subscriber.onNext(vido);
    }

    @Override
    public void onResult(Object result) {
        String min = (String) result;
        AppLog.logError("________", min);
        // On null or empty text maxLength keeps its earlier value (0 unless set before); a reply
        // such as "60" sets it to 60.
        if (StringUtils.isNotEmpty(min)) {
            presenter.maxLength = Integer.parseInt(min);
        }
    }
}
