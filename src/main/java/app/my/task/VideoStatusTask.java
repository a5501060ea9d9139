/*
 * Asks the server through isLangLocked for a flag and shows or hides the edit screen's iconImage
 * depending on the answer. A failed result leaves the icon as it was.
 */
package app.my.task;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.FlowLayoutBinding;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class VideoStatusTask extends BackgroundTask<HttpResult> {
    public final EditInformationPresenter presenter;

    public VideoStatusTask(EditInformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.isLangLocked());
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        if (httpResult.success) {
            // Only the exact text "false" shows the icon; any other data, such as "true", makes it
            // INVISIBLE, which unlike GONE keeps its space in the layout.
            if (httpResult.data.toString().equals("false")) {
                presenter.activity.getBinding().iconImage.setVisibility(View.VISIBLE);
            } else {
                presenter.activity.getBinding().iconImage.setVisibility(View.INVISIBLE);
            }
        }
    }
}
