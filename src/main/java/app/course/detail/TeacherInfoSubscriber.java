/*
 * Fetches member info for one teacher and builds the course detail screen's title from it.
 * runInBackground calls getMemberInfoWithRefresh with the current member id from
 * Application.instance2, teacherId and true, and passes the Attachment to the subscriber. onResult
 * casts its argument to Attachment and sets the title to its fileName, then a space, then the
 * teachesthiscourse string.
 */
package app.course.detail;

import android.util.Log;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.Attachment;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TeacherInfoSubscriber extends BackgroundTask {

    public final TeacherCourseDetailPresenter presenter;
    public final String teacherId;

    public TeacherInfoSubscriber(TeacherCourseDetailPresenter presenter, String teacherId) {
        this.presenter = presenter;
        this.teacherId = teacherId;
    }


    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        Attachment memberInfoResult = remoteApi.getMemberInfoWithRefresh(Application.instance2.getMemberId(), teacherId, true);
        subscriber.onNext(memberInfoResult);
    }

    @Override
    public void onResult(Object o) {
        // The cast throws ClassCastException if the argument is not an Attachment.
        Attachment attachment = (Attachment) o;
        Log.e("_______loadInitData______", "___________2_________");
        presenter.activity.setTitleText(AppHelper.concatTwoStrings(attachment.fileName," ").append(presenter.activity.getString(R.string.teachesthiscourse)).toString());

    }
}
