/*
 * Saves an item as a favorite. runInBackground calls createFavorite with the member id and context
 * id passed to the constructor, and emits the raw HttpResult. onResult acts only on success: it
 * shows the Saved toast and sets "isFavorite" to true in the activity's detailMap.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class NoticeReadMeFavoriteTask extends BackgroundTask {
    public final NoticeReadMeContextActivity activity;
    public final String memberId;
    public final String text;

    public NoticeReadMeFavoriteTask(NoticeReadMeContextActivity activity, String memberId, String contextId) {
        this.activity = activity;
        this.memberId = memberId;
        this.text = contextId;
    }
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult res = api.createFavorite(this.memberId,this.text);
        s.onNext(res);
    }
    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        if (res.success) {
            AppUtils2.showLongToast(R.string.Saved);
            // The map entry changes only after a successful response. A failed call leaves it as
            // it was and shows nothing.
            this.activity.detailMap.put("isFavorite",true);
        }
    }
}
