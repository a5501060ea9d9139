/*
 * Submits the selected topic text through RemoteApi.insertTopics. On success it reports how many
 * topics were added and adds that count to the activity's saved total. SelectTopActivity's
 * selectedCount and topicCount are shared with TopTagToggleListener, which uses their sum for its
 * 100-topic limit.
 */
package app.my.work.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.SelectTopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class SubmitTopTask extends BackgroundTask {
    public final SelectTopActivity activity;
    public final String text;

    public SubmitTopTask(SelectTopActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).insertTopics(text);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                // The parsed object is discarded; parsing only checks that the data is a JSON
                // object, and a JSONException skips both the dialog and the topicCount update.
                new JSONObject(httpResult.data.toString());
                String message = String.format(
                        activity.getString(R.string.dsdffdfsfsfdsdsotdatddsutordyet),
                        activity.selectedCount + "");
                activity.topicCount += activity.selectedCount;
                activity.showNoticeDialog(message, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
