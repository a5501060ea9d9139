package app.radio.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSavePXActivity;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Posts the full ordered list of radio ids to the collection modify endpoint, then shows a toast.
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
        api.post("/radio/collection/modify.json", params);
        // The response is not inspected; onNext is reached only when the post returns without
        // throwing.
        subscriber.onNext("");
    }

    @Override
    public void onSuccess(String s) {
        AppUtils2.showLongToast(R.string.Modifythesuccess);
    }
}
