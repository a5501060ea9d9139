/*
 * Fetches the weekly appointment red-point count and shows or hides a message-tip badge on a tab
 * of the main screen. runInBackground passes on the getWeekAppointmentRedPoint reply. onResult
 * parses data as an int and sets the visibility of R.id.txtMsgTip from it.
 */
package app.invitation.task;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class UnreadCountSubscriber extends BackgroundTask {
    public final LessonsInvitationsTabActivity activity;

    public UnreadCountSubscriber(LessonsInvitationsTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getWeekAppointmentRedPoint();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult)value;
        if (result.success) {
            String str = result.data.toString();
            if (StringUtils.isNotEmpty(str)) {
                // data must be a decimal integer string; a non-numeric value throws
                // NumberFormatException here.
                int count = Integer.parseInt(str);
                // This relies on the static MainActivity.tabHost having been set up before the
                // reply arrives.
                TextView msgCntView = (TextView) AppHelper.findTabChildTabView(MainActivity.tabHost,
                        1, R.id.txtMsgTip);
                // For example, "3" shows the badge, while "0" or a negative value hides it. Only
                // the badge's visibility changes; the count itself is not written into the view.
                if (count > 0) {
                    msgCntView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the tab layout.
                    msgCntView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
