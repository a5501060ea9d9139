/*
 * Fetches the red-dot payload for one lesson id and status and shows or clears the dot on two tab
 * labels. runInBackground emits the response data as a string, or null when the call fails.
 * onResult parses it as JSON and reads l1_root. Any value other than "0" sets the dot on tab 1 of
 * LessonsInvitationsTabActivity and, when MyinvitationsTabActivity has a tab host, on its tab 0;
 * "0" clears both.
 */
package app.lesson.actions;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;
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

public class InvitationTabBadge extends BackgroundTask {

    public final MyilessonsActivity activity;
    public final String lessonId;
    public final String status;

    public InvitationTabBadge(MyilessonsActivity activity, String lessonId, String status) {
        this.activity = activity;
        this.lessonId = lessonId;
        this.status = status;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getAppointmentRedPoint(this.lessonId, this.status);
        // A null here reaches onResult, which parses and updates only when StringUtils.isNotEmpty
        // accepts the string.
        String counts = null;
        if (result.success) {
            counts = result.data.toString();
        }
        observer.onNext(counts);
    }

    @Override
    public void onResult(Object result) {
        String requestResult = (String) result;
        if (StringUtils.isNotEmpty(requestResult)) {
            try {
                JSONObject data = new JSONObject(requestResult);
                // A missing l1_root or unparsable text throws JSONException before any setRedPoint
                // call, so the catch logs it and no dot changes.
                String s1 = data.getString("l1_root");
                // LessonsInvitationsTabActivity.tabHost must be set and have at least two tabs
                // here, or a NullPointerException escapes the JSONException catch.
                TextViewWithPoint textViewWithPoint = (TextViewWithPoint) LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_item_text);
                TextViewWithPoint publicTabWidget = null;

                // The test is an exact string match: l1_root "2" shows both dots, "0" clears both.
                if (!s1.equals("0")) {
                    textViewWithPoint.setRedPoint(true);
                } else {
                    textViewWithPoint.setRedPoint(false);
                }

                // When the second host is null, only the first label is updated.
                if (MyinvitationsTabActivity.tabHost != null) {
                    publicTabWidget = (TextViewWithPoint) MyinvitationsTabActivity.tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_item_text);
                }

                if (!s1.equals("0")) {
                    if (publicTabWidget != null) {
                        publicTabWidget.setRedPoint(true);
                    }
                } else {
                    if (publicTabWidget != null) {
                        publicTabWidget.setRedPoint(false);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
