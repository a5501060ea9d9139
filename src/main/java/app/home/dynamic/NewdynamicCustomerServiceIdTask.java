/*
 * Fetches the customer service id from the server and copies it into the static customerServiceId
 * fields of two activities. runInBackground emits the response data as text, or null when the
 * response is not successful. onResult stores the value only when it is non-empty.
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

public class NewdynamicCustomerServiceIdTask extends BackgroundTask {
    public final NewdynamicPresenter owner;
    public NewdynamicCustomerServiceIdTask(NewdynamicPresenter newdynamicPresenter) {
        owner = newdynamicPresenter;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult resp = InstanceRegistry.getInstance(RemoteApi.class).getCustomerService();
        String id = null;
        if (resp.success) {
            id = resp.data.toString();
        }
        subscriber.onNext(id);
    }

    @Override
    public void onResult(Object o) {
        String cid = (String) o;
        // A null or empty id leaves both fields holding whatever value they had before.
        if (StringUtils.isNotEmpty(cid)) {
            NewdynamicActivity.customerServiceId = cid;
            MycontextActivity.customerServiceId= cid;
        }
    }
}
