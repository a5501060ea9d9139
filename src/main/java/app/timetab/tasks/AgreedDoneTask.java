/*
 * Sends a convention message for an order in the background, then updates the agreed-appointment
 * screen. MyTimeTableActivity is always flagged to reload. If AgreeTask has set highlightIndex to
 * 1, a dialog that cannot be cancelled by an outside touch offers to open the chat. Otherwise the
 * activity steps to the next appointment in the shared list or finishes.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class AgreedDoneTask extends BackgroundTask {

    final AgreedListActivity activity;
    final String orderId;
    final String orderInfo;

    public AgreedDoneTask(AgreedListActivity activity, String orderId, String orderInfo) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderInfo = orderInfo;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(NotificationService.class).sendConventionMessage(orderId, orderInfo);
        // Emits null only so that onResult runs; there is no result payload.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        Void n = (Void) result;
        MyTimeTableActivity.needsReload = true;
        if (activity.highlightIndex == 1) {
            String targetId = orderId;
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // show() comes before setContentView so the custom layout is not replaced when the
            // dialog builds its own content.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialo_gcontrac__activity);

            window.findViewById(R.id.queren).setOnClickListener(new OpenChatClickListener(activity, dialog, targetId));
        } else {
            // With no entries neither branch runs, and the check below finishes only if
            // selectedIndex is -1.
            if (AgreedListActivity.appointmentList.size() > 1) {
                activity.selectedIndex++;
            } else if (AgreedListActivity.appointmentList.size() == 1) {
                activity.finish();
            }
            // Example: with three entries and selectedIndex 1, the index becomes 2, which equals
            // size - 1, so the activity finishes at the last entry.
            if (activity.selectedIndex == AgreedListActivity.appointmentList.size() - 1) {
                activity.finish();
            }
        }
    }
}
