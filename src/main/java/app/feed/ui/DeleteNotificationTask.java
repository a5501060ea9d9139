/*
 * Deletes one notification record from the current member's repository in the background. On
 * success it removes the item from the adapter's list, sends what 77 to the adapter's handler and
 * closes the row's swipe menu.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.cache.model.AppointmentInfo;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PNotification;
import com.garvira.fennodex.Application;

import rx.Subscriber;

public class DeleteNotificationTask extends BackgroundTask<Void> {
    public final NoticeAdapter adapter;
    public final AppointmentInfo item;
    public final NoticeAdapter.NoticeViewHolder holder;

    public DeleteNotificationTask(NoticeAdapter adapter, AppointmentInfo item, NoticeAdapter.NoticeViewHolder holder){
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(NotificationService.class);
        // The record is looked up by item.status under the member id from Application.instance2,
        // so a member id must be present.
        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PNotification.class).deleteById(item.status);
    }

    @Override
    public void onFinished(boolean success) {
        if(success){
            // List.remove matches by equals, so the same item passed in must still be in the list.
            adapter.items.remove(item);
            adapter.handler.sendEmptyMessage(77);
            // Closes the menu twice, first with the layout's scrollerDuration, then with the
            // default call.
            holder.swipeLayout.smoothCloseMenu(holder.swipeLayout.scrollerDuration);
            holder.swipeLayout.smoothCloseMenu();
        }
    }
}
