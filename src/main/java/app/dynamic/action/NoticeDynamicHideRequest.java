package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Hides the post essayId of type targetId on the server. On success it closes the detail
 * screen and clears NewdynamicActivity.needsReload.
 */
public class NoticeDynamicHideRequest extends BackgroundTask {
        public final NoticeDynamicDetailedActivity activity;
        public final String essayId;
        public final String targetId;

        public NoticeDynamicHideRequest(NoticeDynamicDetailedActivity activity, String essayId, String targetId) {
            this.activity = activity;
            this.essayId = essayId;
            this.targetId = targetId;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                    .createPostHide(essayId, targetId);
            sub.onNext(result);
        }

        @Override
        public void onResult(Object result) {
            HttpResult httpResult = (HttpResult) result;
            if (httpResult.success) {
                // On failure the screen stays open and the flag is untouched. needsReload is
                // static, so every NewdynamicActivity sees the change.
                activity.finish();
                NewdynamicActivity.needsReload = false;
            }
        }
    }
