/*
 * Loads wallet info off the main thread and shows the sum of two of its amounts in the host
 * fragment's walletText. A failed request is passed on as null, and the isNotEmpty check then
 * leaves the text unchanged.
 */
package app.teacher.profile;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class BalanceTask extends BackgroundTask {

    private final ProfileFragment host;

    public BalanceTask(ProfileFragment host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getWalletInfo();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResultReceived(Object result) {
        String jsonString = (String) result;
        if (StringUtils.isNotEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Both fields arrive as strings and are added as ints, e.g. amount "30" and freeze
                // "12" give 42 before it is shown.
                int sum = Integer.parseInt(jsonObject.getString("amount")) + Integer.parseInt(jsonObject.getString("freeze"));
                host.walletText.setText(StringUtils.toText(""+sum));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
