/*
 * Sends the chosen language id to the server and reports the outcome on the competition screen.
 * runInBackground posts languageId as the "natLanId" parameter to the language-change endpoint and
 * emits the HttpResult through the subscriber. onResult casts its argument back to HttpResult, so
 * it expects exactly that object. Success shows a dialog built from a format string filled with
 * languageName; failure shows the server's data as a long toast.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class ChangeLanguageTask extends BackgroundTask {

    /**
     * Used only in onResult, for the format string and the message dialog.
     */
    public final LSCompetitionActivity activity;
    public final String languageId;
    public final String languageName;

    public ChangeLanguageTask(LSCompetitionActivity activity, String languageId, String languageName) {
        this.activity = activity;
        this.languageId = languageId;
        this.languageName = languageName;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // Requests are serialized on the shared RemoteApi instance
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("natLanId", languageId);
            // The result is assigned inside the lock but emitted after it, so the subscriber
            // callback runs without holding the RemoteApi monitor.
            result = api.request("/langShow/lang/change.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        if (res.success) {
            String s = String.format(activity.getString(R.string.ShThanksowyourfaceinthevideo), languageName);
            activity.showMessageDialog(s);
        } else {
            AppUtils2.showLongToastText(res.data.toString());
        }
    }
}
