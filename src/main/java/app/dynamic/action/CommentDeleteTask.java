/*
 * Deletes a read-aloud comment on the server, then removes every entry with that id from the
 * shared static ReadMeFragment.dynamicList and redraws the host's list.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class CommentDeleteTask extends BackgroundTask<String> {
    public final ReadMeFragment host;
    public final String commentId;

    public CommentDeleteTask(ReadMeFragment host, String commentId) {
        this.host = host;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteFmRead(commentId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        // The i-- re-checks the slot a removal shifts into. For example, ids [a,b,b,c] with b
        // deleted end as [a,c]. Every entry needs a non-null id.
        for (int i = 0; i < ReadMeFragment.dynamicList.size(); i++) {
            if (ReadMeFragment.dynamicList.get(i).get("id").toString().equals(commentId)) {
                ReadMeFragment.dynamicList.remove(i--);
            }
        }
        // On the first page the adapter is attached again before the change notice.
        if (host.pageNo==1){
            host.recyclerView.setAdapter(host.adapter);
        }
        host.adapter.notifyDataSetChanged();
    }
}
