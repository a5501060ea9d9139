/*
 * Fetches every language from the third-party API and fills activity.learnItems with those not
 * already in activity.myItems, then refreshes the learn list. The background step turns a failed
 * call into an empty string, so onResult then only closes the progress dialog and leaves the list
 * as it was. LoadTutoringLangsTask starts this task after filling myItems, which the filter reads.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.api.service.ThirdPartyApi;

public class LoadAvailableLangsTask extends BackgroundTask {
    public final SelectLearnLanActivity activity;

    public LoadAvailableLangsTask(SelectLearnLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = ApiManager.getInstance().getApi(ThirdPartyApi.class).getLanguages();
        subscriber.onNext(result.success ? result.data.toString() : "");
    }

    @Override
    public void onResult(Object data) {
        String result = (String) data;
        activity.dismissProgressDialog();
        if (StringUtils.isNotEmpty(result)) {
            try {
                JSONArray users = new JSONArray(result);
                // The list is cleared only once the reply parses as an array, so malformed text
                // keeps the old list.
                activity.learnItems.clear();
                //json筛选
                if (users.length() > 0) {
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject lang = users.getJSONObject(i);
                        // Each language's id is compared with the langId of every myItems entry:
                        // with myItems langIds [en] and reply ids [en, fr], only fr is added.
                        boolean needadd = true;
                        for (int j = 0; j < activity.myItems.size(); j++) {
                            String langId = activity.myItems.get(j).getString("langId");
                            if (lang.getString("id").equals(langId)) {
                                needadd = false;
                            }
                        }
                        if (needadd) {
                            activity.learnItems.add(lang);
                        }
                    }
                }
                activity.learnAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }
}
