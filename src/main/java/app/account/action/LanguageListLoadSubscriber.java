/*
 * Fetches the list of selectable teaching languages and feeds it to the professor-language screen.
 * The response data arrives as a JSON array string, or null when the request failed. If the stored
 * app language is "en", the array goes to loadLanguages. For any other stored language, or none,
 * each entry's name and id are appended to the activity's languageNames and languageIds lists in
 * matching order. initViews then runs on the filled lists.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.ProfessorLanguageActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import rx.Subscriber;

public class LanguageListLoadSubscriber extends BackgroundTask {
    public final ProfessorLanguageActivity activity;

    public LanguageListLoadSubscriber(ProfessorLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class)
                .getAuthInfo();
        subscriber.onNext(r.success ? r.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        try {
            JSONArray arr = new JSONArray(json);
            // Reads the app-wide language setting (a PrefsStore with a null name), defaulting to
            // an empty string.
            String lang = new PrefsStore(null).get2("language", "").toString();
            if (StringUtils.isNotEmpty(lang)) {
                if(lang.equals("en")){
                    ProfessorLanguageActivity.loadLanguages(activity, arr);
                }else{
                    // This is the same append as in the no-language branch. Index i of
                    // languageNames and of languageIds describe the same entry, for example name
                    // "French" with id "7".
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jo = arr.getJSONObject(i);activity.languageNames.add(jo.getString("name"));
                        activity.languageIds.add(jo.getString("id"));
                    }
                }
            }else{
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jo = arr.getJSONObject(i);
                    activity.languageNames.add(jo.getString("name"));
                    activity.languageIds.add(jo.getString("id"));
                }
            }
            // Runs only after the lists are filled. A JSON error anywhere above skips it.
            ProfessorLanguageActivity.initViews(activity);
        } catch (JSONException e) {
            // ignore
        }
    }
}
