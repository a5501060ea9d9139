/*
 * Withdraws a like from one dynamic entry and mirrors the change locally once the server confirms
 * it. liked turns false, likeCount drops by one, and the entry is set back at its index before the
 * adapter redraws.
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
        // "1" is emitted only when the call succeeded, so the local item changes only then.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(likeId).success ? "1" : "0");
    }

    @Override
    public void onResult(Object result) {
        // Any other value, including the "0" from a failed call, leaves the entry and the list
        // untouched.
        if (!"1".equals(result)) {
            return;
        }
        item.put("liked", false);
        int likeCount = AppHelper.parseMapInt(item,"likeCount");
        // The count never goes below zero: 0 stays 0, while 3 becomes 2.
        if (likeCount != 0) {
            item.put("likeCount", likeCount - 1);
        }
        // Removing then adding at the same index keeps the list's size and order and places item
        // at position.
        activity.dynamicList.remove(position);
        activity.dynamicList.add(position, item);
        AppLog.logError("_取消点赞__", "");
        activity.adapter.data = activity.dynamicList;
        activity.adapter.notifyDataSetChanged();
    }
}
