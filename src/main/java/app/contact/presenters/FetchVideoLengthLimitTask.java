package app.contact.presenters;

import java.util.HashMap;

import app.api.model.HttpResult;
import app.api.service.DefaultApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import rx.Subscriber;

/**
 * Loads the server's video length limit, in seconds, into presenter.maxLengthSec.
 */
public class FetchVideoLengthLimitTask extends BackgroundTask {

    public final SendTeachingVideoPresenter presenter;

    public FetchVideoLengthLimitTask(SendTeachingVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = ApiManager.getInstance().getApi(DefaultApi.class).postResult("/dynamic/getDynamicVideoLengthLimit.json", new HashMap<String, Object>());
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String limit = (String) result;
        if (StringUtils.isNotEmpty(limit)) {
            presenter.maxLengthSec = Integer.parseInt(limit);
        }
    }
}
