/*
 * Fetches the learning-language list off the main thread and, in onResult, copies the first
 * language's id and name into the static professorId and professorName fields of NewHomActivity2.
 * It also sets that name as the owner adapter's selectedLang. If the array is empty or the JSON
 * cannot be parsed, a hard-coded id and a string-resource name are used instead. Each parsing path
 * clears owner.flag. Every path, including a failed request, ends in owner.loadDynamicList, so the
 * list load always follows the language lookup.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Fetches the learning-language list and stores its first entry in the static
 * NewHomActivity2.professorId and langName.
 */
public class ActivityLanguageSubscriber extends BackgroundTask {
    public final HomePresenter owner;

    public ActivityLanguageSubscriber(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLearnLangList("");
        // A failed request becomes an empty string rather than null, and onResult then skips
        // parsing entirely.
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
                    NewHomActivity2.professorId = jsonObject.getString("langId");
                    NewHomActivity2.professorName = jsonObject.getString("langName");
                    owner.flag = false;
                    owner.activity.adapter.selectedLang = NewHomActivity2.professorName;
                } else {
                    NewHomActivity2.professorId = "NNj2dEnlXRF8ZqgZY0U";
                    NewHomActivity2.professorName = owner.activity.getString(R.string.unsdsdssdsdsdsdfold);
                    owner.flag = false;
                    owner.activity.adapter.selectedLang = NewHomActivity2.professorName;
                }
            } catch (JSONException e) {
                NewHomActivity2.professorId = "NNj2dEnlXRF8ZqgZY0U";
                NewHomActivity2.professorName = owner.activity.getString(R.string.unsdsdssdsdsdsdfold);
                owner.flag = false;
                owner.activity.adapter.selectedLang=NewHomActivity2.professorName;
            }
        }

        // This runs even when parsing was skipped, so the list still loads with whatever
        // professorId was set earlier.
        owner.loadDynamicList();
    }
}
