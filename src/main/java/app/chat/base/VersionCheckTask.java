/*
 * Fetches the latest version record. When it parses, the code stamps the check time in preferences
 * and passes the record's fields to MainStartupHelper.showVersionUpdate.
 */
package app.chat.base;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class VersionCheckTask extends BackgroundTask {
    public final MainStartupHelper helper;

    @Override
    public void runInBackground(Subscriber sub2) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class)
                .getLastVersion();

        // A failed call emits null, which onResult skips without touching preferences.
        sub2.onNext(httpResult.success ? httpResult.data.toString() : null);

    }


    public VersionCheckTask(MainStartupHelper helper) {
        this.helper = helper;

    }


    @Override
    public void onResult(Object data) {
        String str = (String) data;
        try {
            if (StringUtils.isNotEmpty(str)) {
                JSONObject jb = new JSONObject(str);
                // version_time is written before any field is read, so a reply missing a key still
                // records the check time, and the JSONException then skips the update prompt. For
                // example, in {"newestversion":"2.1","version":"21",...} the "version" value is
                // passed as versionCode.
                new PrefsStore(null).put("version_time", "" + new Date().getTime());
                MainStartupHelper.showVersionUpdate(helper, String.valueOf(jb.getString("newestversion")), String.valueOf(jb.getString("version")), String.valueOf(jb.getString("url")), String.valueOf(jb.getString("tip")), jb.getJSONArray("marketList"));


            }

        } catch (
                JSONException e) {
            //未解析成功
        }


    }


}
