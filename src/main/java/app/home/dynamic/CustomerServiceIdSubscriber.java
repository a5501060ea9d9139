/*
 * Fetches the customer-service id and, when it is non-empty, copies it into three places: the
 * owner activity's customerServiceId field and the static customerServiceId fields of
 * MycontextActivity and NewdynamicActivity. A failed request yields null, which leaves all three
 * unchanged.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class CustomerServiceIdSubscriber extends BackgroundTask {
    public final HomePresenter owner;

    public CustomerServiceIdSubscriber(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCustomerService();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String nam = (String) object;
        // An empty id is ignored as well, so any earlier value is kept.
        if (StringUtils.isNotEmpty(nam)){
            owner.activity.customerServiceId=nam;
            MycontextActivity.customerServiceId=nam;
            NewdynamicActivity.customerServiceId=nam;
        }
    }
}
