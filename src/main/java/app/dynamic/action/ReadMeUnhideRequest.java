/*
 * Works on a ReadMeContextActivity: runInBackground calls releasePostHide with the stored id and
 * emits the HttpResult, and onResult casts that value back to read success.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

/**
 * Unhides the post with this id on the server through releasePostHide. On success it clears the
 * activity's hidden flag and shows a toast.
 */
public class ReadMeUnhideRequest extends BackgroundTask {
        public final ReadMeContextActivity activity;
        public final String essayId;

        public ReadMeUnhideRequest(ReadMeContextActivity activity, String essayId) {
            this.activity = activity;
            this.essayId = essayId;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            // Only the post id is sent; no target id accompanies it, unlike the favorite and hide
            // requests.
            HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class)
                    .releasePostHide(essayId);
            sub.onNext(httpResult);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            // A failed result leaves hidden at its previous value and shows no toast, so the local
            // flag flips only after the server confirms. The toast text is the deleteok string.
            if(httpResult.success){
                activity.hidden =false;
                AppUtils2.showLongToast(R.string.deleteok);
            }
        }
    }
