/*
 * Asks the server whether a teaching language can be removed, then either deletes it or lets the
 * user decide. runInBackground sends languageId to /course/beforeDeleteTeachLang.json through a
 * LangMmtApi client. onResult reads the JSON reply and calls back into SelectTouringActivity.
 */
package app.teacher.profile;

import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class BeforeDeleteLanguageSubscriber extends BackgroundTask {

    public final SelectTouringActivity activity;
    public final String languageId;
    /**
     * Index into activity.currentLanguages. The id to delete is read from that entry only when the
     * reply arrives, so the list must not shift while the request is pending.
     */
    public final int position;

    public BeforeDeleteLanguageSubscriber(SelectTouringActivity activity, String languageId, int position) {
        this.activity = activity;
        this.languageId = languageId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("languageId", this.languageId);
        subscriber.onNext(api.request("/course/beforeDeleteTeachLang.json", params));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;

        AppLog.logError("___dfdfd_______", httpResult.data.toString() + "_____");
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // An "inserted" key takes priority over "list": true deletes at once, and false
                // does nothing.
                if (jsonObject.has("inserted")) {

                    if (jsonObject.getBoolean("inserted")) {

                        this.activity.deleteLanguage(this.activity.currentLanguages.get(this.position).getString("id"));
                    }
                } else if (jsonObject.has("list")) {

                    // A non-empty list sends the whole reply to the confirmation dialog. An empty
                    // list, for example {"list":[]}, deletes directly. A reply with neither key
                    // does nothing.
                    if (jsonObject.getJSONArray("list").length() > 0) {
                        this.activity.showDeleteDialog(jsonObject, this.position);

                    } else {
                        this.activity.deleteLanguage(this.activity.currentLanguages.get(this.position).getString("id"));

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // On failure the response data is shown as a long toast.
            AppUtils2.showLongToastText(httpResult.data.toString());
        }

    }


}
