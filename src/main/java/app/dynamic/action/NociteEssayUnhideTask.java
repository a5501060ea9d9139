/*
 * Background task that calls releasePostHide with the id given at construction and emits the raw
 * HttpResult. onResult, only on success, clears activity.postHidden and shows a long toast with
 * the deleteok string. A failed response changes nothing and shows no message.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class NociteEssayUnhideTask extends BackgroundTask {
    public final NociteEssayContextActivity activity;
    public final String text;

    public NociteEssayUnhideTask(NociteEssayContextActivity activity, String id) {
        this.activity = activity;
        // The id is kept in the field named text, and runInBackground sends it.
        this.text = id;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult res = api.releasePostHide(text);
        s.onNext(res);
    }

    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        if (res.success) {
            this.activity.postHidden = false;
            AppUtils2
                    .showLongToast(R.string.deleteok);
        }
    }
}
