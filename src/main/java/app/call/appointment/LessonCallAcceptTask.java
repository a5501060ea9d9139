/*
 * The lesson-screen accept step. It calls createMmt with the session and room ids through
 * ApiManager's LangMmtApi and, on success, copies the returned data as text into the static
 * CallAcceptActivity.callerAvatar. CallAcceptTask, CallLanguageTask and LanguageInfoTask also
 * write that field, so the result that arrives last is the one kept.
 */
package app.call.appointment;

import com.garvira.fennodex.im.activity.CallAcceptActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import rx.Subscriber;

public class LessonCallAcceptTask extends BackgroundTask {


    public final String sessionId;
    public final String roomId;
    public final String callerId;

    public LessonCallAcceptTask(LessonCallController activity, String sessionId, String roomId, String callerId) {

        this.sessionId = sessionId;
        this.roomId = roomId;
        this.callerId = callerId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The HttpResult is emitted unchanged so that onResult can test success.
        HttpResult id = ApiManager.instance().getApi(LangMmtApi.class).createMmt(sessionId, roomId);
        // This result is discarded, and only the createMmt result reaches onResult.
        remoteApi.getLangMmtInfo(roomId);
        subscriber.onNext(id);

    }

    @Override
    public void onResult(Object output) {

        HttpResult result = (HttpResult) output;
        // A failed request leaves callerAvatar untouched.
        if (result.success) {
            CallAcceptActivity.callerAvatar = result.data.toString();
        }
    }
}
