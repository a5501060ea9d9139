/*
 * Fetches one page of practice records for PracticerecordsActivity and merges it into that
 * activity's list. runInBackground sends the activity's offset and pageSize as start and limit to
 * the learn list endpoint and emits the HttpResult. onResult expects that HttpResult, parses its
 * data as a JSON array, and either replaces the list (offset 0) or appends to it. The activity's
 * offset, records, adapter and recyclerView are shared state, so offset must already point at the
 * wanted page before the task runs.
 */
package app.evaluation.practice;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticerecordsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class LearnListTask extends BackgroundTask {
    public final PracticerecordsActivity activity;

    public LearnListTask(PracticerecordsActivity activity) {
        this.activity = activity;
    }

    @Override public void runInBackground(final Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String start = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.offset, "");
        String limit = AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, "");
        HttpResult result;
        // Locks on the RemoteApi instance from InstanceRegistry, so this request never runs at the
        // same time as other code that synchronizes on that object. mid and langId go out as empty
        // strings.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("start", start);
            params.put("limit", limit);
            params.put("mid", "");
            params.put("langId", "");
            result = api.request("/lang/mmt/learn/list.json", params);
        }
        subscriber.onNext(
            result
        );
    }

    @Override public void onResult(Object result) {

        HttpResult httpResult =  ((HttpResult)result);
        // The load-more state is closed before success is checked, so the list stops waiting even
        // when the request failed or the body cannot be parsed.
        activity.recyclerView.notifyMoreFinish(true);
                if (httpResult.success){
                    try {
                        JSONArray jsonArray = new JSONArray(httpResult.data.toString()) ;
                        // A zero offset means the first page, so old rows are dropped and the
                        // adapter is set again. With offset 20 this is skipped and the new rows
                        // are appended after the existing 20.
                        if (activity.offset == 0){
                            activity.records.clear();
                            activity.recyclerView.setAdapter(activity.adapter);
                        }
                        for (int i = 0 ; i < jsonArray.length();i++){
                            AppLog.logError("_____jsonArray_________",jsonArray.getJSONObject(i).toString());
                            activity.records.add(jsonArray.getJSONObject(i));
                        }

                        activity.adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    // On failure the list is left untouched, and the data text from the result is
                    // shown instead.
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }

    }
}
