/*
 * Fetches the contest join info and copies two boolean flags from it onto the presenter. The
 * background step emits the response data as text on success, otherwise null. The result step
 * parses it only when it has text.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class LangShowInfoTask extends BackgroundTask {
    public final NewdynamicPresenter owner;
    
    public LangShowInfoTask(NewdynamicPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getContestJoinInfo();
        s.onNext(r.success ? r.data.toString() : null);
    }
    
    @Override
    public void onResult(Object data) {
        String resultText = (String) data;
        if (StringUtils.hasText(resultText)) {
            try {
                JSONObject jsonObject = new JSONObject(resultText);
                // showReadAloud goes into hasMore and showDrameVia into refreshing. Whatever
                // reads those fields sees these values.
                owner.hasMore = jsonObject.getBoolean("showReadAloud");
                owner.refreshing = jsonObject.getBoolean("showDrameVia");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Logged in every case, including when the text is null.
        AppLog.logError("_______LangShowjoinInfo_______", resultText);
    }
}
