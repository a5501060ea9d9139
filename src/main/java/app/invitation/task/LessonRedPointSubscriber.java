/*
 * Fetches lesson-center red-point counts and mirrors them as red dots on tab labels.
 * runInBackground passes on data as a string, or null on failure, and onResult parses it as JSON.
 * l1_root drives the third tab of LessonsInvitationsTabActivity. When
 * MyilessonsTabActivity.tabHost exists, upcoming, proccessing and history drive its first three
 * tabs, in that order. A field that is not exactly "0" turns its dot on.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsTabActivity;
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

public class LessonRedPointSubscriber extends BackgroundTask {
    public final LessonsInvitationsTabActivity activity;

    public LessonRedPointSubscriber(LessonsInvitationsTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getLessonCenterRedPoint();
        // A failed reply becomes null, so onResult skips every update.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object value) {
        String str = (String)value;
        if (StringUtils.isNotEmpty(str)) {
            try {
                JSONObject object = new JSONObject(str);
                String l1_root = object.getString("l1_root");

                // This uses the static tabHost, which must already hold a tab at index 2.
                TextViewWithPoint lesson = (TextViewWithPoint)
                        LessonsInvitationsTabActivity.tabHost.getTabWidget().
                                getChildAt(2).findViewById(R.id.tab_item_text);
                if (!l1_root.equals("0")) {
                    lesson.setRedPoint(true);
                } else {
                    lesson.setRedPoint(false);
                }

                TextViewWithPoint upcoming = null;
                TextViewWithPoint teaching = null;
                TextViewWithPoint past = null;
                // If the lessons tab activity doesn't exist yet, its dots are left alone.
                if (MyilessonsTabActivity.tabHost != null) {
                    upcoming = (TextViewWithPoint) MyilessonsTabActivity.tabHost.getTabWidget().
                            getChildAt(0).findViewById(R.id.tab_item_text);
                    teaching = (TextViewWithPoint) MyilessonsTabActivity.tabHost.getTabWidget().
                            getChildAt(1).findViewById(R.id.tab_item_text);
                    past = (TextViewWithPoint) MyilessonsTabActivity.tabHost.getTabWidget().
                            getChildAt(2).findViewById(R.id.tab_item_text);
                    // For example, {"upcoming":"2","proccessing":"0","history":"1"} lights the
                    // first and third tabs and clears the second.
                    if (!object.getString("upcoming").equals("0")) {
                        upcoming.setRedPoint(true);
                    } else {
                        upcoming.setRedPoint(false);
                    }
                    if (!object.getString("proccessing").equals("0")) {
                        teaching.setRedPoint(true);
                    } else {
                        teaching.setRedPoint(false);
                    }
                    if (!object.getString("history").equals("0")) {
                        past.setRedPoint(true);
                    } else {
                        past.setRedPoint(false);
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the updates where it happens. For example, a missing
                // history key leaves the third lessons tab unchanged after the other two were set.
                e.printStackTrace();
            }
        }

    }
}
