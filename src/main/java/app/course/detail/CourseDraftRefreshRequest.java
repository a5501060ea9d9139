/*
 * Adds a slide to the current draft through addCourseDraftSlides, passing the activity's course id
 * and the id given to the constructor. On success it reloads only the slide list with
 * loadDraftDetails(true). On failure it shows the server text in showAlert, which closes the
 * screen when dismissed.
 */
package app.course.detail;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class CourseDraftRefreshRequest extends BackgroundTask
{
	public final CourseDraftPresenter presenter;
	public final String courseId;
	
	public CourseDraftRefreshRequest(CourseDraftPresenter presenter, String id)
	{
		this.presenter = presenter;
		this.courseId = id;
	}
	
	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable
	{
		// The field named courseId holds the id passed to the constructor. The first argument
		// comes from the activity instead.
		HttpResult response = InstanceRegistry.getInstance(RemoteApi.class).addCourseDraftSlides(presenter.activity.courseId, courseId);
		subscriber.onNext(response);
	}
	
	@Override
	public void onResult(Object obj)
	{
		HttpResult response = (HttpResult) obj;
		if (response.success)
		{
			presenter.loadDraftDetails(true);
		}
		else
		{
			presenter.showAlert(response.data.toString());
		}
	}
}
