/*
 * Fetches the customer service contact and stores the reply text as customerServiceId on the
 * presenter's activity, where showContactDialog reads it to open the chat.
 */
package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;

import rx.Subscriber;

public class MemberIdLoader extends BackgroundTask {

    public final MycontextPresenter presenter;

    public MemberIdLoader(MycontextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult response = remoteApi.getCustomerService();
        // A failed call emits null, which overwrites any earlier ID; showContactDialog then skips
        // opening the chat because the isNotEmpty check fails.
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String response = (String) obj;
        presenter.activity.customerServiceId = response;
    }
}
