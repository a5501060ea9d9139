/*
 * Loads the wallet information and stores a formatted balance on the booking order activity. The
 * background step emits the response data text on success and null otherwise, and onResult ignores
 * null or empty data.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class FetchAmountTask extends BackgroundTask {

    final BookingOrderActivity activity;

    public FetchAmountTask(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getWalletInfo();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // amount arrives as a JSON string, for example "1250", which parses to 1250 and is
                // handed to formatMoney as the text "1250".
                int amount = Integer.parseInt(jsonObject.getString("amount"));
                activity.balance = StringUtils.formatMoney(amount + "");
            } catch (JSONException e) {
                // On a JSON error, balance keeps its previous value.
                e.printStackTrace();
            }
        }
    }
}
