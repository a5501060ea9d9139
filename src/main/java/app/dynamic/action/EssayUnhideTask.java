/*
 * Background task that asks the remote API to release the hide on a post by id. runInBackground
 * passes the HttpResult to the subscriber, and onResult casts it back. Only when the server
 * reports success does onResult clear the activity's postHidden flag and show a toast. A failed
 * result changes nothing.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class EssayUnhideTask extends BackgroundTask {
    public final EssayContextActivity activity;
    public final String id;

    public EssayUnhideTask(EssayContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.releasePostHide(id);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
       if(result.success){
           activity.postHidden = false;
           AppUtils2.showLongToast(R.string.deleteok);
       }
    }
}
