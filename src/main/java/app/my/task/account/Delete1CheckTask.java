/*
 * Fetches which contact methods the account has bound. If a phone or an email is bound, it opens
 * Delete1Activity with the whole reply JSON as the "context" extra. AppointmentCheckTask reaches
 * this step when no appointment, lesson or withdrawal flag is set.
 */
package app.my.task.account;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.Delete1Activity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class Delete1CheckTask extends BackgroundTask<HttpResult> {
    public final SetPresenter presenter;

    public Delete1CheckTask(SetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedStatus());
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // binded_email is read only when binded_phone is false, and both branches open the
                // same screen with the same extra. When neither is bound nothing opens, and a
                // missing key is logged as a JSONException.
                if (jsonObject.getBoolean("binded_phone")) {
                    Intent intent = new Intent(presenter.activity, Delete1Activity.class);
                    intent.putExtra("context", jsonObject.toString());
                    presenter.activity.startActivity(intent);
                } else if (jsonObject.getBoolean("binded_email")) {
                    Intent intent = new Intent(presenter.activity, Delete1Activity.class);
                    intent.putExtra("context", jsonObject.toString());
                    presenter.activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
