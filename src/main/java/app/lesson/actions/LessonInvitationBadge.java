/*
 * Same flow as InvitationTabBadge, but built from MyilessonsTabActivity: it fetches the red-dot
 * payload for one lesson id and status, and the l1_root value drives two tab labels.
 * runInBackground emits the data text, or null on a failed call. onResult, given a non-empty
 * string, marks tab 1 of LessonsInvitationsTabActivity and, if MyinvitationsTabActivity's host
 * exists, its tab 0. Any value but "0" sets the dot; "0" clears it.
 */
package app.lesson.actions;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsTabActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LessonInvitationBadge extends BackgroundTask {

    public final MyilessonsTabActivity activity;
    public final String lessonId;
    public final String status;

    public LessonInvitationBadge(MyilessonsTabActivity activity, String lessonId, String status) {
        this.activity = activity;
        this.lessonId = lessonId;
        this.status = status;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getAppointmentRedPoint(this.lessonId, this.status);
        // Left null when result.success is false; onResult then skips parsing because of the
        // isNotEmpty check.
        String inviteResult = null;
        if (result.success) {
            inviteResult = result.data.toString();
        }
        observer.onNext(inviteResult);
    }

    @Override
    public void onResult(Object result) {
        String requestResult = (String) result;
        if (StringUtils.isNotEmpty(requestResult)) {
            try {
                JSONObject data = new JSONObject(requestResult);
                // Read as a string and compared with "0", so "5" sets the dot and "0" clears it.
                String hasInvite = data.getString("l1_root");

                // Precondition: the static host and its tab at index 1 exist; a null there throws
                // NullPointerException, which the JSONException catch does not handle.
                TextViewWithPoint publicTab = (TextViewWithPoint) LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_item_text);
                TextViewWithPoint privateTab = null;

                if (!hasInvite.equals("0")) {
                    publicTab.setRedPoint(true);
                } else {
                    publicTab.setRedPoint(false);
                }

                // This second host is optional; when it is null only publicTab is changed.
                if (MyinvitationsTabActivity.tabHost != null) {
                    privateTab = (TextViewWithPoint) MyinvitationsTabActivity.tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_item_text);
                }

                if (!hasInvite.equals("0")) {
                    if (privateTab != null) {
                        privateTab.setRedPoint(true);
                    }
                } else {
                    if (privateTab != null) {
                        privateTab.setRedPoint(false);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
