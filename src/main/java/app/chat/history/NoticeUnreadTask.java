package app.chat.history;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.NoticeActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Counts the unread notifications into the activity and the badge of the "notice" tab; none hides
 * it.
 */
public class NoticeUnreadTask extends BackgroundTask<Integer> {
    public final NoticeActivity activity;

    public NoticeUnreadTask(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super Integer> subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(NotificationService.class).countUnreadNotifications());
    }

    @Override
    public void onResult(Integer unreadCount) {
        activity.unreadCount = unreadCount;
        showBadge(1, unreadCount);
    }

    /**
     * Shows count on the badge of the given tab of ContactActivity.
     */
    public static void showBadge(int tab, long count) {
        if (ContactActivity.tabHost == null) {
            return;
        }
        TextView badge = (TextView) AppHelper.findTabChildTabView(ContactActivity.tabHost, tab, R.id.num);
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count + "");
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
