/*
 * Confirms a finished appointment on the server with its rating and comment, then chains a task
 * that sends the comment. runInBackground builds the request from the id, stars and comment fields
 * and passes the HttpResult to the subscriber. onResult receives that object and either shows the
 * server's text as a toast or starts SendCommentTask with the activity's userId.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.CompleteOrderActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class CompleteOrderTask extends BackgroundTask {
    public final String id;
    public final String stars;
    public final String comment;
    public final CompleteOrderActivity act;

    public CompleteOrderTask(CompleteOrderActivity act, String id, String stars, String comment) {
        this.act = act;
        this.id = id;
        this.stars = stars;
        this.comment = comment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult hr;
        // The request is built and sent while holding the lock of the shared RemoteApi instance,
        // so it cannot overlap with other code that synchronizes on that same instance.
        synchronized (api) {
            HttpApi httpApi = ApiManager.getInstance().getService(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("stars", stars);
            params.put("comment", comment);
            hr = httpApi.request("/appointment/confirm.json", params);
        }
        // The result is passed on whether or not the request succeeded; onResult decides what to
        // do with it.
        subscriber.onNext(hr);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (!hr.success) {
            AppUtils2.showLongToastText(hr.data.toString());
        } else {
            // Only a successful confirm starts SendCommentTask; on failure the text of hr.data is
            // shown as the message instead.
            new SendCommentTask(act, id, act.userId).start2();
        }
    }
}
