/*
 * Starts account deletion by requesting the first deletion step from the account service and uses
 * the JSON reply to decide what the user sees next. A non-empty friendsList or likersList opens
 * DeleteAccountActivity. Otherwise SetPresenter shows its confirm dialog, and that dialog's
 * confirm button continues with AppointmentCheckTask. A failed result does nothing.
 */
package app.my.task.account;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DeleteAccountActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DeleteAccountCheckTask extends BackgroundTask<HttpResult> {
    public final SetPresenter presenter;

    public DeleteAccountCheckTask(SetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
        // The step-one request carries an empty parameter map, and the HttpResult is passed to
        // onSuccess unchanged.
        HttpResult result = api.request("/member/deleteAccountStep1.json", new HashMap<>());
        subscriber.onNext(result);
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        HttpResult result = httpResult;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                JSONArray friendsList = jsonObject.getJSONArray("friendsList");
                // friendsList takes precedence: with two friends, type "0" opens whatever
                // likersList holds. likersList is read only when friendsList is empty, and then
                // gives type "1". Both branches pass the whole reply as "context", and a missing
                // list is logged as a JSONException.
                if (friendsList.length() > 0) {
                    this.presenter.activity.startActivity(new Intent(this.presenter.activity, DeleteAccountActivity.class).putExtra("type", "0")
                            .putExtra("context", jsonObject.toString()));
                } else {
                    JSONArray likersList = jsonObject.getJSONArray("likersList");
                    if (likersList.length() > 0) {
                        this.presenter.activity.startActivity(new Intent(this.presenter.activity, DeleteAccountActivity.class).putExtra("type", "1")
                                .putExtra("context", jsonObject.toString()));
                    } else {
                        this.presenter.showConfirmDialog(this.presenter.activity.getString(R.string.Nonedsdsdsddsdsds));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
