/*
 * Un-hides one post on the server and, when the request succeeds, drops it from the hidden-post
 * list at the given position.
 */
package app.share.task.list;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.RecyclerRefreshBinding2;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class RemoveHiddenPostTask extends BackgroundTask {
    public final HiddenPostPresenter presenter;
    public final String postId;
    public final int position;

    public RemoveHiddenPostTask(HiddenPostPresenter presenter, String postId, int position) {
        this.presenter = presenter;
        this.postId = postId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The whole HttpResult is emitted so onResult can check its success flag.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).releasePostHide(postId));
    }

    @Override
    public void onResult(Object o) {
        HttpResult res = (HttpResult) o;
        if (res.success) {
            // position must still point to the same item in activity.items; a failed request
            // leaves the list unchanged.
            presenter.activity.items.remove(position);
            // The adapter is reattached and fully refreshed, then also told about the single
            // removal.
            presenter.activity.getBinding().recyclerView.setAdapter(presenter.activity.adapter);
            presenter.activity.adapter.notifyDataSetChanged();
            presenter.activity.adapter.notifyItemRemoved(position);
        }
    }
}
