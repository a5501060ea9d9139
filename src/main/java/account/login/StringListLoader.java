/*
 * Fetches a list of strings through RemoteApi.getEmailComplete and, on the result callback,
 * replaces the presenter's areaCodes with them.
 */
package account.login;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class StringListLoader extends BackgroundTask {

    public final ThirdPartyLoginPresenter presenter;

    public StringListLoader(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi _api = InstanceRegistry.getInstance(RemoteApi.class);

        // Only the data text of a successful result is passed on. A failure emits null.
        HttpResult rs = _api.getEmailComplete();
        if (rs.success)
            subscriber.onNext(rs.data.toString());
        else
            subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result0) {
        String result = (String) result0;

        JSONArray jsonArray = null;
        try {
            // The list is cleared only after the text parses as a JSON array, so malformed text
            // leaves the previous entries in place.
            jsonArray = new JSONArray(result);

            presenter.areaCodes.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                presenter.areaCodes.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("____rs_______",result);
    }
}
