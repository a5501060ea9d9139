/*
 * Fetches the latest version info and hands it to the update screen. A failed request becomes
 * null, which onResult skips; otherwise the JSON's version fields and market list go to
 * UpdatedVersionActivity.applyVersionInfo.
 */
package app.account.action.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.UpdatedVersionActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class VersionCheckSubscriber extends BackgroundTask {

    public final UpdatedVersionActivity activity;

    public VersionCheckSubscriber(UpdatedVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLastVersion();
        // Only the data text is emitted, or null when the request failed, so the server's failure
        // message is not shown.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String dataStr = (String) data;
        try {
            AppLog.logError("___69_________", dataStr);
            if (StringUtils.isNotEmpty(dataStr)) {
                JSONObject jb = new JSONObject(dataStr);

                // extraData is set before the other keys are read, so if a later getString throws,
                // the market list stays set, applyVersionInfo is never called, and the error is
                // ignored.
                activity.extraData = jb.getJSONArray("marketList");

                UpdatedVersionActivity.applyVersionInfo(activity, jb.getString("newestversion"), jb.getString("version")
                        , jb.getString("url"), jb.getString("tip"),
                        jb.getJSONArray("marketList"));
            }
        } catch (JSONException ignored) {
        }
    }
}
