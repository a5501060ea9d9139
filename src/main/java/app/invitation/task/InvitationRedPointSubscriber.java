/*
 * Fetches the invitation red-point flag for a begin–end range and shows or hides red dots on two
 * tab labels. runInBackground passes on data as a string, or null when the call fails. onResult
 * parses that string as JSON and reads l1_root. Any value other than "0" turns the dot on, both on
 * the second tab of LessonsInvitationsTabActivity and, when MyinvitationsTabActivity.tabHost
 * exists, on its first tab.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class InvitationRedPointSubscriber extends BackgroundTask {
    public final LessonsInvitationsTabActivity activity;

    public final String begin;
    public final String end;

    public InvitationRedPointSubscriber(LessonsInvitationsTabActivity activity,
                                        String begin, String end) {
        this.activity = activity;
        this.begin = begin;
        this.end = end;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getAppointmentRedPoint(begin, end);
        // A failed reply becomes null, which onResult treats like an empty string and ignores.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object value) {
        String str = (String)value;
        if (StringUtils.isNotEmpty(str)) {
            try {
                JSONObject object = new JSONObject(str);
                String l1_root = object.getString("l1_root");
                // This reads the static tabHost, so LessonsInvitationsTabActivity must already
                // have built it with at least two tabs.
                TextViewWithPoint interview = (TextViewWithPoint)
                        LessonsInvitationsTabActivity.tabHost.getTabWidget().
                                getChildAt(1).findViewById(R.id.tab_item_text);
                // For example, l1_root "3" shows the dot and "0" clears it. Any other string
                // counts as set, "00" included.
                if (!l1_root.equals("0")) {
                    interview.setRedPoint(true);
                } else {
                    interview.setRedPoint(false);
                }
                TextViewWithPoint myInterview = null;
                // If MyinvitationsTabActivity has not been opened, its static tabHost is null and
                // only the first dot is updated.
                if (MyinvitationsTabActivity.tabHost != null) {
                    myInterview =
                            (TextViewWithPoint) MyinvitationsTabActivity.tabHost.getTabWidget().
                                    getChildAt(0)
                                    .findViewById(R.id.tab_item_text);
                }
                if (!l1_root.equals("0")) {
                    if (myInterview != null) {
                        myInterview.setRedPoint(true);
                    }
                } else {
                    if (myInterview != null) {
                        myInterview.setRedPoint(false);
                    }
                }
            } catch (JSONException e) {
                // Bad JSON or a missing l1_root is only logged, and every dot stays as it was.
                e.printStackTrace();
            }
        }

    }
}
