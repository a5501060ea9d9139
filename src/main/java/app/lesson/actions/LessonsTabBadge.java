/*
 * Fetches the lesson-center red-dot counts and maps them onto tab labels. runInBackground emits
 * the response data as text, or null when the call fails. In onResult, l1_root drives tab 2 of
 * LessonsInvitationsTabActivity. When MyilessonsTabActivity has a tab host, upcoming drives its
 * tab 0, proccessing its tab 1 and history its tab 2. Each value other than "0" sets the dot and
 * "0" clears it.
 */
package app.lesson.actions;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsTabActivity;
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

public class LessonsTabBadge extends BackgroundTask {

    public final MyilessonsActivity activity;

    public LessonsTabBadge(MyilessonsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getLessonCenterRedPoint();
        // Stays null on a failed call, so onResult's isNotEmpty check decides whether anything is
        // parsed.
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
                // If l1_root is missing, the JSONException is logged and no label changes.
                String time = data.getString("l1_root");
                // Precondition: LessonsInvitationsTabActivity.tabHost is set and has a tab at
                // index 2, or a NullPointerException escapes the catch.
                TextViewWithPoint textViewWithPoint = (TextViewWithPoint) LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_item_text);
                if (!time.equals("0")) {
                    textViewWithPoint.setRedPoint(true);
                } else {
                    textViewWithPoint.setRedPoint(false);
                }
                // The inner host may be null; then only the outer tab 2 is updated.
                if (MyilessonsTabActivity.tabHost != null) {
                    TextViewWithPoint TextViewWithPoint0 = (TextViewWithPoint) MyilessonsTabActivity.tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_item_text);
                    TextViewWithPoint TextViewWithPoint1 = (TextViewWithPoint) MyilessonsTabActivity.tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_item_text);
                    TextViewWithPoint TextViewWithPoint2 = (TextViewWithPoint) MyilessonsTabActivity.tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_item_text);

                    // The keys are read one at a time after the outer dot is already set. A
                    // missing key here throws, and the labels from earlier keys keep their new
                    // state while later ones stay unchanged.
                    String post_requests = data.getString("upcoming");
                    if (!post_requests.equals("0")) {
                        TextViewWithPoint0.setRedPoint(true);
                    } else {
                        TextViewWithPoint0.setRedPoint(false);
                    }
                    // Example: {"l1_root":"1","upcoming":"0","proccessing":"4","history":"0"} sets
                    // the outer dot, clears tab 0, sets tab 1 and clears tab 2.
                    String my_requests = data.getString("proccessing");
                    if (!my_requests.equals("0")) {
                        TextViewWithPoint1.setRedPoint(true);
                    } else {
                        TextViewWithPoint1.setRedPoint(false);
                    }
                    String activities = data.getString("history");
                    if (!activities.equals("0")) {
                        TextViewWithPoint2.setRedPoint(true);
                    } else {
                        TextViewWithPoint2.setRedPoint(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
