/*
 * Deletes a feed item on the server according to its type and then removes it from the fragment's
 * list. runInBackground picks the RemoteApi delete call for ARTICLECORRECTION, DYNAMIC,
 * TRANSLATION, FOLLOWMEREAD or QA; for any other type it calls nothing. It then emits null.
 * onResult drops the entry at position, re-attaches the adapter and scrolls near the removed slot.
 */
package app.dynamic.feed;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class DeleteItemTask extends BackgroundTask {

    public final DynamicFeedFragment host;
    public final String type;
    public final String id;
    public final int position;

    public DeleteItemTask(DynamicFeedFragment host, String type, String id, int position) {

        this.host = host;
        this.type = type;
        this.id = id;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {

        if (type.equals("ARTICLECORRECTION"))
            InstanceRegistry.getInstance(RemoteApi.class).deleteArticle(id);
        else if (type.equals("DYNAMIC"))
            InstanceRegistry.getInstance(RemoteApi.class).deleteDynamic(id);
        else if (type.equals("TRANSLATION"))
            InstanceRegistry.getInstance(RemoteApi.class).deleteTrans(id);
        else if (type.equals("FOLLOWMEREAD"))
            InstanceRegistry.getInstance(RemoteApi.class).deleteFmRead(id);
        else if (type.equals("QA"))
            InstanceRegistry.getInstance(RemoteApi.class).deleteQa(id);

        sub.onNext(null);
    }

    @Override
    public void onResult(Object tag) {

        String result = (String) tag;
        host.dataList.remove(position);
        host.recyclerView.setAdapter(host.adapter);
        host.adapter.notifyDataSetChanged();
        // When the last row was removed, position now equals the list size. For example, deleting
        // index 4 of 5 leaves size 4, so the list scrolls to index 3 instead.
        if (position != host.dataList.size())
            host.recyclerView.scrollToPosition(position);
        else
            host.recyclerView.scrollToPosition(position - 1);
    }
}
