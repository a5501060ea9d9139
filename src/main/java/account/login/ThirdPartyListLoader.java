/*
 * Loads a list of strings from RemoteApi.getEmailComplete in the background and copies them into
 * the presenter's accountNames. runInBackground emits the response data as text, or null on
 * failure; onResult parses it as a JSON array of strings.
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

public class ThirdPartyListLoader extends BackgroundTask {

    public final LoginPresenter presenter;

    public ThirdPartyListLoader(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getEmailComplete();
        String resultText = null;
        if (result.success) {
            resultText = result.data.toString();
        }
        subscriber.onNext(resultText);
    }

    @Override
    public void onResult(Object textObj) {
        String text = (String) textObj;
        JSONArray names;
        try {
            // If parsing fails here, accountNames keeps its previous contents, because the list is
            // cleared only after a valid array is built.
            names = new JSONArray(text);
            presenter.accountNames.clear();
            for (int i = 0; i < names.length(); i++) {
                String name = names.getString(i);
                presenter.accountNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("____rs_______", text);
    }
}
