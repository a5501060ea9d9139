/*
 * Background request that fetches one page of parent voice data for an essay, using the activity's
 * pageNo and pageSize. It records in hasSecond whether that page has any entries.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoadReadMeStateRequest extends BackgroundTask {
        public final ReadMeContextActivity activity;
        public final String essayId;

        public LoadReadMeStateRequest(ReadMeContextActivity activity, String essayId) {
            this.activity = activity;
            this.essayId = essayId;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class)
                    .getParentVoicePage(activity.pageNo,activity.pageSize,essayId);
            sub.onNext(httpResult);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            if (httpResult.success){
                try {
                    JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                    // hasSecond is true for a non-empty "datas" array and false for an empty one.
                    // For example, datas of [] gives false, and an array with one object gives
                    // true.
                    if (jsonObject.getJSONArray("datas").length()>0){
                        activity.hasSecond = true;
                    }else {
                        activity.hasSecond = false;
                    }
                } catch (JSONException e) {
                    // If data is not a JSON object or lacks "datas", the exception is printed and
                    // hasSecond keeps its previous value.
                    e.printStackTrace();
                }
                // The raw data is written to the error log on every successful response, whether
                // or not it parsed.
                AppLog.logError("__Selectfmread______________",httpResult.data.toString());
            }

        }
    }
