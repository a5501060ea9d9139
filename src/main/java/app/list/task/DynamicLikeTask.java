/*
 * Sends a like for one dynamic entry, then updates the entry locally: liked becomes true and
 * likeCount rises by one. The entry is then put back at its index and the adapter redraws the
 * whole list.
 */
package app.list.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import java.util.HashMap;

import rx.Subscriber;

public class DynamicLikeTask extends BackgroundTask {

    public final UserDynamicActivity activity;
    public final String likeId;
    public final HashMap item;
    public final int position;

    public DynamicLikeTask(UserDynamicActivity activity, String likeId, HashMap item, int position) {
        this.activity = activity;
        this.likeId = likeId;
        this.item = item;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(likeId);
        // The return value of likeDynamic is not checked. "1" is emitted whenever the call returns
        // without throwing, and onResult applies the like without looking at the value.
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object result) {
        item.put("liked", true);
        int likeCount = AppHelper.parseMapInt(item,"likeCount");
        // The stored count is read back as an int and written back one higher, so 4 becomes 5.
        item.put("likeCount", likeCount + 1);
        AppLog.logError("_点赞__", "");
        // Removing and re-adding at the same index keeps the list's size and order and puts item
        // at position.
        activity.dynamicList.remove(position);
        activity.dynamicList.add(position, item);
        activity.adapter.data = activity.dynamicList;
        activity.adapter.notifyDataSetChanged();
    }
}
