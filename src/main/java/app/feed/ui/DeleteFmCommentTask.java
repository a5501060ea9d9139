package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class DeleteFmCommentTask extends BackgroundTask<String> {
    public final CommentsAdapter adapter;
    public final String itemId;
    public final String itemKey;

    public DeleteFmCommentTask(CommentsAdapter commentsAdapter, String s, String str) {
        this.adapter = commentsAdapter;
        this.itemId = s;
        this.itemKey = str;
    }

    @Override
    public void onResult(String result) {
        // The row is found by its comment id (itemKey), so a shift in the list before the result
        // arrives does not remove a different row.
        for (int j = 0; j < this.adapter.items.size(); j++) {
            if (this.itemKey.equals(String.valueOf(this.adapter.items.get(j).get("id")))) {
                this.adapter.items.remove(j);
                break;
            }
        }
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
