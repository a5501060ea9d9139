/*
 * Loads ranking data for LS_Ranking_Activity. runInBackground emits getArticleCard with
 * languageId, period and languageName plus the fixed strings "1" and "2". onResult copies the rank
 * text and contest.endTime into the activity and then calls populateRanking.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LS_Ranking_Activity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class RankingLoadTask extends BackgroundTask {

    public final LS_Ranking_Activity activity;
    public final String languageId;
    public final String period;
    public final String languageName;

    public RankingLoadTask(LS_Ranking_Activity activity, String languageId, String period, String languageName) {
        this.activity = activity;
        this.languageId = languageId;
        this.period = period;
        this.languageName = languageName;

    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getArticleCard(languageId,period,languageName,"1","2"));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // Each key is checked with has, so a missing rank or endTime keeps the activity's
                // previous value instead of throwing.
                if (jsonObject.has("rank")){
                    // rank is stored as text; with Android's org.json, getString turns an array or
                    // object into its JSON string.
                    activity.json=  jsonObject.getString("rank");
                }
                if (jsonObject.has("contest")){
                    JSONObject jsonObject1 = jsonObject.getJSONObject("contest");
                    if (jsonObject1.has("endTime")){
                        activity.endTime=  jsonObject1.getString("endTime");
                    }
                }
                // populateRanking runs after any successful parse, even when neither key was
                // present. A failed request or a parse error skips it.
                activity.populateRanking();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
