/*
 * Unbinds a third-party account from the member: the background step posts the type string to the
 * unbind endpoint, and the result step shows a dialog for the outcome and refreshes the binding
 * state only on success.
 */
package app.account.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class UnbindAccountTask extends BackgroundTask {
    private final BindingActivity activity;
    private final String unbindType;

    public UnbindAccountTask(BindingActivity activity, String unbindType) {
        this.activity = activity;
        this.unbindType = unbindType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String _unbindType = this.unbindType;
        HttpResult result;
        // The request runs while holding the lock of the shared RemoteApi instance, so it cannot
        // overlap with any other code that synchronizes on that same object.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getApi(ThirdPartyApi.class);
            HashMap<String, Object> params = new HashMap<>();
            // type carries the constructor's unbindType string unchanged.
            params.put("type", _unbindType);
            result = api.postResult("/member/third/unbind.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult r = (HttpResult) result;
        if (r.success) {
            activity.showMessageDialog(activity.getString(R.string.Unbundlingcessfully));
            // Only a successful unbind refreshes the bind status; the failure dialogs leave it as
            // it was.
            activity.refreshBindStatus();
        } else if (r.message.equals("0001021")) {
            activity.showMessageDialog(activity.getString(R.string.Thisaccountisalreadyused));
        } else if (r.message.equals("0001022")) {
            activity.showMessageDialog(activity.getString(R.string.Thisaccountcannotbeunbound));
        } else {
            activity.showMessageDialog(r.data.toString());
        }
    }

}
