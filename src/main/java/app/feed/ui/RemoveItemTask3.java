package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class RemoveItemTask3 extends BackgroundTask<String> {
    public final CommentsAdapter adapter;
    public final String itemId;
    public final String itemKey;
    public final int position;

    public RemoveItemTask3(CommentsAdapter commentsAdapter, String s, String str, int i) {
        this.adapter = commentsAdapter;
        this.itemId = s;
        this.itemKey = str;
        this.position = i;
    }

    @Override
    public void onResult(String result) {
        // position is the index captured when this task was created. The list must not shift
        // before the result arrives, or a different row is removed.
        this.adapter.items.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // Both the id and the key go to deleteFmComment, and the row is removed only after that
        // call returns.
        InstanceRegistry.getInstance(RemoteApi.class).deleteFmComment(this.itemId, this.itemKey);
        subscriber.onNext(null);
    }
}
