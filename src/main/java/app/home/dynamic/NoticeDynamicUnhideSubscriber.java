package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;

import rx.Subscriber;

/**
 * 背景任务删除记录
 */
public class NoticeDynamicUnhideSubscriber extends BackgroundTask {
    public final NoticeCommentPresenter controller;
    public final String recordId;


    /**
     * The dynamicId argument is stored as recordId and is what releasePostHide receives.
     */
    public NoticeDynamicUnhideSubscriber(NoticeCommentPresenter controller, String dynamicId) {
        this.controller = controller;
        this.recordId = dynamicId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.releasePostHide(recordId);
        // The whole HttpResult is passed on so onResult can check success.
        s.onNext(result);
    }

    @Override
    public void onResult(final Object result) {
        // Only a successful call clears postIsHide and shows the toast. A failure gives no
        // feedback and leaves the flag as it was.
        if (((HttpResult) result).success) {
            controller.activity.postIsHide = false;
            AppUtils2.showLongToast(R.string.deleteok);
        }
    }
}
