/*
 * Fetches the customer-service member id and, when it is non-empty, copies it to both the host
 * activity's customerServiceId and the static MycontextActivity.customerServiceId.
 * CustomerServiceClickListener reads the activity field to open the chat.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class CustomerServiceIdTask extends BackgroundTask {

    public final NewHomePresenter host;

    public CustomerServiceIdTask(NewHomePresenter presenter) {
        this.host = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCustomerService();
        String response = null;
        if (result.success) {
            response = result.data.toString();
        }
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        // A failed call emits null, and both null and an empty id are skipped, so an earlier id is
        // kept rather than cleared.
        if (StringUtils.isNotEmpty(result)) {
            host.activity.customerServiceId = result;
            MycontextActivity.customerServiceId = result;
        }
    }
}
