/*
 * Fetches the USD rate in the background and, on success, parses the USDRate field into the static
 * float NewdynamicPresenter.textScale. Nothing is shown to the user, and a failed request leaves
 * the field unchanged.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LoadUsdRateTask extends BackgroundTask {

    public final ContractdetailsActivity activity;

    public LoadUsdRateTask(ContractdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        HttpResult result = client.getUsdRate();

        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (result2.success) {

            try {
                // USDRate is read as a string and then parsed. A non-numeric value throws
                // NumberFormatException, which the JSONException handler does not catch.
                NewdynamicPresenter.textScale = Float.parseFloat(new JSONObject(result2.data.toString()).getString("USDRate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
