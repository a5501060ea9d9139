/*
 * Fetches the learning-language list and stores the first language's id and name in the owner
 * activity's tutorsId and tutorsInfo; the name also becomes dynamicAdapter's selectedLang. A
 * failed request becomes an empty string, which skips parsing. An empty array or a JSON error
 * falls back to a hard-coded id and a string-resource name. Each parsing path clears
 * owner.isRefreshing, and every path ends in owner.loadRecommendList.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HomeLanguageSubscriber extends BackgroundTask {
    public final NewHomePresenter owner;

    public HomeLanguageSubscriber(NewHomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLearnLangList("");
        subscriber.onNext(result.success ? result.data.toString() : "");

    }

    @Override
    public void onResult(Object object) {
        final String result = (String) object;
        if (StringUtils.isNotEmpty(result)) {
            try {

                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    owner.activity.tutorsId = jsonObject.getString("langId");
                    owner.activity.tutorsInfo = jsonObject.getString("langName");
                    owner.isRefreshing = false;
                    owner.activity.dynamicAdapter.selectedLang = owner.activity.tutorsInfo;


                } else {
                    owner.activity.tutorsId = "NNj2dEnlXRF8ZqgZY0U";
                    owner.activity.tutorsInfo = owner.activity.getString(R.string.unsdsdssdsdsdsdfold);
                    owner.isRefreshing = false;
                    owner.activity.dynamicAdapter.selectedLang = owner.activity.tutorsInfo;
                }
            } catch (JSONException e) {
                owner.activity.tutorsId = "NNj2dEnlXRF8ZqgZY0U";
                owner.activity.tutorsInfo = owner.activity.getString(R.string.unsdsdssdsdsdsdfold);
                owner.isRefreshing = false;
                owner.activity.dynamicAdapter.selectedLang=owner.activity.tutorsInfo;
            }
        }

        // This is called even when parsing was skipped, so after a failed lookup the
        // recommendations load with the previous tutorsId.
        owner.loadRecommendList();
    }
}
