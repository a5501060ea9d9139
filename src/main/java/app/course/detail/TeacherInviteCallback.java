/*
 * Sends a request to teach one course and reports the server's answer on the course screen.
 * runInBackground calls applyCourseTeaching with the stored courseId, and onResult shows the
 * outcome through the activity's dialog. On success it also reloads the course details, broadcasts
 * the course id and records it in WeikaitongListActivity.removedCourseId.
 */
package app.course.detail;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeikaitongListActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.ChatConstants;
import app.fennodex.core.AppLog;
import app.ui.base.BaseActivity;

import rx.Subscriber;

public class TeacherInviteCallback extends BackgroundTask {
    public final CourseDetailPresenter presenter;
    public final String courseId;

    public TeacherInviteCallback(CourseDetailPresenter presenter, String courseId) {
        this.presenter = presenter;
        this.courseId = courseId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).applyCourseTeaching(courseId));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        AppLog.logError("________BResultBResult_______", result.data.toString());
        // A failed request shows the raw response data in the dialog instead of parsing it.
        if (result.success) {
            try {
                JSONObject jSONObject = new JSONObject(result.data.toString());
                // The "inserted" flag decides the branch; a missing or non-boolean value throws,
                // and the exception is only printed.
                if (jSONObject.getBoolean("inserted")) {
                    presenter.activity.showKechengDialog(presenter.activity.getString(R.string.adsdsdsdsdfdsfbout));
                    // Starting a new CourseDetailCallback reloads the whole screen, which rechecks
                    // the button and refills the comments and slides.
                    new CourseDetailCallback(presenter).start2();

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", courseId);
                    // The broadcast carries the course id under "id" with the event type
                    // fsdffdfdfssdfdsfd.
                    BaseActivity.sendSystemBroadcast(ChatConstants.EventType.fsdffdfdfssdfdsfd, map);
                    // The same id is also stored in the static
                    // WeikaitongListActivity.removedCourseId.
                    WeikaitongListActivity.removedCourseId = courseId;
                } else {
                    String str;
                    // server reason codes map to their own messages
                    if (jSONObject.has("reason")) {
                        str = jSONObject.getString("reason");
                        // Codes -1000 to -1004 each pick one string; any other reason, or no
                        // reason key at all, shows no dialog.
                        if (str.equals("-1003")) {
                            presenter.activity.showKechengDialog(presenter.activity.getString(R.string.Addsudsdsdsdsccess));
                        } else if (str.equals("-1002")) {
                            presenter.activity.showKechengDialog(presenter.activity.getString(R.string.Addsudsddsdsdssdsdsccess));
                        } else if (str.equals("-1001")) {
                            presenter.activity.showKechengDialog(presenter.activity.getString(R.string.Addsudsddsdsdsdsdsdddssdsdsccess));
                        } else if (str.equals("-1000")) {
                            presenter.activity.showKechengDialog(presenter.activity.getString(R.string.Addsudsdsddsdsdsdsdsccess));
                        } else if (str.equals("-1004")) {
                            presenter.activity.showKechengDialog(presenter.activity.getString(R.string.Thecourseisnotopentoteachers));
                        }
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            presenter.activity.showKechengDialog(result.data.toString());
        }
    }
}
