/*
 * Sends releasePostHide with the stored keyword in runInBackground and applies the returned
 * HttpResult in onResult. A failed call leaves postIsHide unchanged and shows no toast.
 */
package app.home.dynamic;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

/**
 * Unhides the post with this keyword (releasePostHide). On success it clears the activity's
 * postIsHide flag and shows a toast.
 */
public class DynamicUnhideTask extends BackgroundTask {
    public final DynamicDetailPresenter host;
    public final String keyword;

    public DynamicUnhideTask(DynamicDetailPresenter presenter, String keyword) {
        this.host = presenter;
        this.keyword = keyword;
    }

    @Override public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).releasePostHide(keyword);
        subscriber.onNext(result);
    }

    @Override public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            // Only a successful result clears the flag, so after a failed call the activity still
            // treats the post as hidden.
            host.activity.postIsHide = false;
            AppUtils2.showLongToast(R.string.deleteok);
        }
    }
}
