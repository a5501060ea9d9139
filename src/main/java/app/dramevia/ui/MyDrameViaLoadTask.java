/*
 * Fetches the customer service id for MyDrameViaActivity. runInBackground emits the result's data
 * as text on success, or null on failure. onResult casts its argument to String and stores it as
 * customerId, so a null argument leaves customerId null.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.MyDrameViaActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class MyDrameViaLoadTask extends BackgroundTask {
    public final MyDrameViaActivity activity;

    public MyDrameViaLoadTask(MyDrameViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCustomerService();
        subscriber.onNext(result.success ? result.data.toString(): null);
    }

    @Override
    public void onResult(Object result) {
        activity.customerId = (String) result;
    }

}
