/*
 * Accepts an appointment on a background thread and, on success, opens chats for it and for the
 * other appointments in the shared static list. runInBackground calls acceptAppointment and emits
 * the HttpResult, and onResult then runs with that result. A failed request shows the server's
 * data text as a long toast.
 */
package app.timetab.tasks;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AgreeTask extends BackgroundTask {

    final AgreedListActivity activity;
    final String id;
    final String name;

    public AgreeTask(AgreedListActivity activity, String id, String name) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).acceptAppointment(id);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (hr.success) {
            // highlightIndex 1 is the value AgreedDoneTask checks to show its open-chat dialog
            // instead of stepping through the list.
            activity.highlightIndex = 1;
            activity.loadChatAndOpen(name, id);
            // With only one entry there are no other appointments to open, so the loop is skipped.
            if (AgreedListActivity.appointmentList.size() > 1) {
                for (int i = 0; i != AgreedListActivity.appointmentList.size(); i++) {
                    HashMap map = AgreedListActivity.appointmentList.get(i);
                    // The appointment just accepted is skipped because its chat was opened above.
                    if (!map.get("id").toString().equals(id)) {
                        String sid = map.get("sid").toString();
                        // sid is the sender, so when it equals the current member the receiver rid
                        // is used, and the chat always targets the other party.
                        if (sid.equals(Application.instance2.getMemberId())) {
                            sid = map.get("rid").toString();
                        }
                        activity.loadChatAndOpen(sid, map.get("id").toString());
                    }
                }
            }
        } else {
            AppUtils2.showLongToastText(hr.data.toString());
        }
    }
}
