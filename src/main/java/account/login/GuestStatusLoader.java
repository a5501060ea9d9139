/*
 * Asks the server whether guest login is enabled and shows or hides the login screen's guest login
 * view to match. runInBackground posts an empty request to the guest status endpoint and emits the
 * response data as text, or null on failure. onResult parses that object and sets the view's
 * visibility on the activity's binding.
 */
package account.login;

import android.util.Log;
import android.view.View;

import app.databinding.ListPanelBinding;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

public class GuestStatusLoader extends BackgroundTask {

    public final LoginPresenter presenter;

    public GuestStatusLoader(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        AccountApi accountApi = ApiManager.getInstance().create(AccountApi.class);
        HttpResult result = AppHelper.postEmptyRequest(accountApi, "/guest/status.json");
        // Null on failure, which onResult treats as no change to the view.
        String resultText = null;
        if (result.success) {
            resultText = result.data.toString();
        }
        subscriber.onNext(resultText);
    }

    @Override
    public void onResult(Object textObj) {
        String text = (String) textObj;
        try {
            if (StringUtils.isNotEmpty(text)) {
                JSONObject textJson = new JSONObject(text);
                // Only the exact value on shows the view. Any other value hides it with INVISIBLE,
                // which keeps its layout space. Empty or null text leaves visibility as it was.
                if (textJson.getString("guestStatus").equals("on")) {
                    presenter.activity.getBinding().guestLoginView.setVisibility(View.VISIBLE);
                } else {
                    presenter.activity.getBinding().guestLoginView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("___Guestguest______", text);
    }
}
