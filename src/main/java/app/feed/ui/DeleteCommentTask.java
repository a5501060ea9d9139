package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class DeleteCommentTask extends BackgroundTask {
    public final CommentAdapter4 adapter;
    public final String commentId;
    public final String essayId;


    public DeleteCommentTask(
            CommentAdapter4 adapter,
            String commentId, String essayId) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.essayId = essayId;
    }

    /**
     * Deletes the comment on the server, then emits null so that onResult runs.
     */
    @Override public void runInBackground(final Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.deleteFmComment(commentId, essayId);
        subscriber.onNext(null);
    }

    /**
     * Removes the row whose id is the deleted comment's id (essayId, the "cid" sent above), so a
     * shift in the list before the result arrives does not remove a different row.
     */
    @Override public void onResult(Object result) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (essayId.equals(adapter.items.get(i).optString("id"))) {
                adapter.items.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
