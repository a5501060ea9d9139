package app.list.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Sends an unlike for one dynamic, then updates the item's liked flag and count locally.
 */
public class DynamicUnlikeTask extends BackgroundTask {

    public final UserDynamicActivity activity;
    public final String likeId;
    public final HashMap item;
    public final int position;

    public DynamicUnlikeTask(UserDynamicActivity activity, String likeId, HashMap item, int position) {
        this.activity = activity;
        this.likeId = likeId;
        this.item = item;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(likeId);
        // The server reply is not checked. onResult runs whenever unlikeDynamic returns without
        // throwing.
        subscriber.onNext("1");
    }

    @Override
    public void onResult(Object result) {
        item.put("liked", false);
        int likeCount = AppHelper.parseMapInt(item,"likeCount");
        // A count of 0 is left as it is. For example, 5 becomes 4, but 0 stays 0.
        if (likeCount != 0) {
            item.put("likeCount", likeCount - 1);
        }
        // Removing and reinserting at position keeps the order. position must still index this
        // item.
        activity.dynamicList.remove(position);
        activity.dynamicList.add(position, item);
        AppLog.logError("_取消点赞__", "");
        activity.adapter.data = activity.dynamicList;
        activity.adapter.notifyDataSetChanged();
    }
}
