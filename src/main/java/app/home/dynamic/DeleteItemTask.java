/*
 * Deletes one entry of the dynamic list on the server, then drops it from the screen.
 * runInBackground picks the remote delete call by the type string and emits null once the call
 * returns. onResult then removes the row at position from the activity's dynamicList, rebinds the
 * adapter and scrolls near the removed row.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DeleteItemTask extends BackgroundTask {
    public final NewdynamicPresenter owner;
    public final String type;
    public final String id;
    public final int position;
    public DeleteItemTask(NewdynamicPresenter newdynamicPresenter, String type, String id, int position) {
        owner = newdynamicPresenter;
        this.type = type;
        this.id = id;
        this.position = position;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Only these five type strings make a request; any other type makes none but still emits,
        // so the row is still removed locally.
        if (type.equals("ARTICLECORRECTION")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteArticle(id);
        } else if (type.equals("DYNAMIC")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteDynamic(id);
        } else if (type.equals("TRANSLATION")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteTrans(id);
        } else if (type.equals("FOLLOWMEREAD")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteFmRead(id);
        } else if (type.equals("QA")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteQa(id);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        owner.activity.dynamicList.remove(position);
        owner.activity.getBinding().listView.setAdapter(owner.activity.adapter);
        owner.activity.adapter.notifyDataSetChanged();
        // After the removal, position equals the new size only when the last row was removed; e.g.
        // removing index 4 from five rows leaves four, so the list scrolls to index 3.
        if (position != owner.activity.dynamicList.size()) {
            owner.activity.getBinding().listView.scrollToPosition(position);
        } else {
            owner.activity.getBinding().listView.scrollToPosition(position - 1);
        }
    }
}
