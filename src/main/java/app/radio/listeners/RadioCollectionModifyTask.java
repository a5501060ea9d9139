package app.radio.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSavePXActivity;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Posts the full ordered list of radio ids to the collection modify endpoint, then shows a toast:
 * success, or the server's message when it refuses the order.
 */
public class RadioCollectionModifyTask extends BackgroundTask<String> {
    private final RadioSavePXActivity activity;
    private final List ids;

    public RadioCollectionModifyTask(RadioSavePXActivity activity, List ids) {
        this.activity = activity;
        this.ids=ids;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("radioIds", ids);
        HttpResult result = api.post("/radio/collection/modify.json", params);
        // onNext is reached only when the post returns without throwing; a refused order emits
        // the server's message instead of null.
        subscriber.onNext(result.success ? null : String.valueOf(result.data));
    }

    @Override
    public void onSuccess(String s) {
        if (s == null) {
            AppUtils2.showLongToast(R.string.Modifythesuccess);
        } else {
            AppUtils2.showLongToastText(s);
        }
    }
}
