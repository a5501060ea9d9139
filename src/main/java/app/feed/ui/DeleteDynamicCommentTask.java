package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Deletes a dynamic comment on the server in the background. It then removes the row with the
 * deleted comment's id from the adapter's list.
 */
public class DeleteDynamicCommentTask extends BackgroundTask<String> {
    public final DynamicDetailAdapter adapter;
    public final String itemId;
    public final String itemType;

    public DeleteDynamicCommentTask(DynamicDetailAdapter adapter, String itemId, String itemKey) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.itemType = itemKey;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.deleteDynamicComment(itemId,itemType);
        // The null value only signals completion; onResult ignores it.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String s) {
        // The row is found by its id (itemType), as its position may have changed by the time the
        // result arrives.
        for (int i = 0; i < adapter.dataList.size(); i++) {
            if (adapter.dataList.get(i).get("id").toString().equals(itemType)) {
                adapter.dataList.remove(i--);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
