/*
 * Requests one page of parent voice data for the given value, using the activity's pageNo and
 * pageSize. On success it sets activity.hasSecond according to whether the reply holds any
 * entries.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class FetchReadMeDataTask extends BackgroundTask {
    private final NoticeReadMeContextActivity activity;
    private final String value;

    public FetchReadMeDataTask(NoticeReadMeContextActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class)
                .getParentVoicePage(activity.pageNo, activity.pageSize, value));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            try {
                // result.data is turned into text and parsed again. hasSecond is true when the
                // "datas" array has at least one element, so an empty array gives false. A missing
                // key or invalid JSON throws JSONException, which is printed and leaves hasSecond
                // unchanged.
                if (new JSONObject(result.data.toString()).getJSONArray("datas").length() > 0) {
                    activity.hasSecond = true;
                } else {
                    activity.hasSecond = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The raw data is logged at error level on every successful reply.
            AppLog.logError("__Selectfmread______________",
                    result.data.toString());
        }
    }
}
