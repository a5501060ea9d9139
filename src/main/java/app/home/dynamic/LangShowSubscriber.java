/*
 * Fetches contest join information and copies two boolean flags from it onto the NewHomePresenter.
 * runInBackground emits the response data as a string, or null when the request failed. onResult
 * parses it, sets isTutorLoaded from showReadAloud and isSeekLoaded from showDrameVia, and logs
 * the raw string.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LangShowSubscriber extends BackgroundTask {
    public final NewHomePresenter owner;

    public LangShowSubscriber(NewHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getContestJoinInfo();
        s.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        if (StringUtils.isNotEmpty(str)) {
            try {
                JSONObject obj = new JSONObject(str);
                // If showReadAloud is missing, neither flag changes. If only showDrameVia is
                // missing, isTutorLoaded is already set.
                owner.isTutorLoaded = obj.getBoolean("showReadAloud");
                owner.isSeekLoaded = obj.getBoolean("showDrameVia");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Logging sits outside both the check and the try, so it runs on every result, including
        // null, empty or unparsable ones.
        AppLog.logError("_______LangShowjoinInfo_______", str);
    }
}
