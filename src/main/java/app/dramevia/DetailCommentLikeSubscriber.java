/*
 * Sends a like for one video comment off the main thread and tells the user when it fails.
 * runInBackground asks the registry for the RemoteApi, calls likeVideoComment and emits the result
 * to the subscriber. onResult then receives that emitted object through the BackgroundTask base
 * class. The fragment passed to the constructor is not kept.
 */
package app.dramevia;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DetailCommentLikeSubscriber extends BackgroundTask
{
    /* ===========================================================================================
     * Instance Field(s)
     * =========================================================================================== */
    public final String requestId;

    /* ===========================================================================================
     * Constructor(s)
     * =========================================================================================== */
    public DetailCommentLikeSubscriber(DrameViaDetailFragment fragment, String requestId)
    {
        // The id goes unchanged into likeVideoComment; no null or empty check happens here.
        this.requestId = requestId;
    }

    /* ===========================================================================================
     * Override(s)
     * =========================================================================================== */
    @Override
    public void runInBackground(Subscriber subscriber)
            throws Throwable
    {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class)
                .likeVideoComment(requestId));
    }

    @Override
    public void onResult(Object object)
    {
        // The cast relies on runInBackground having emitted the HttpResult from likeVideoComment.
        HttpResult result = (HttpResult) object;
        // Success gives no feedback; on failure the server's data field, turned into text with
        // toString, becomes the long toast.
        if (!result.success)
        {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
