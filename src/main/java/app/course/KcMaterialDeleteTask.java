/*
 * Deletes one draft slide of the activity's course on the server and, on success, removes the
 * matching entries from the activity's lists. runInBackground emits the raw HttpResult of
 * removeCourseDraftSlides for activity.courseId and materialId, and onResult casts it back.
 */
package app.course;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class KcMaterialDeleteTask extends BackgroundTask {

	public final KCcailiaoListActivity	activity;
	public final String					materialId;

	public KcMaterialDeleteTask(KCcailiaoListActivity _activity, String _materialId) {
		activity = _activity;
		materialId = _materialId;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		subscriber.onNext(remoteApi.removeCourseDraftSlides(activity.courseId, materialId));
	}

	@Override
	public void onResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		if (httpResult.success) {
			activity.showKnowDialog(activity.getString(R.string.decdsddsdsslined));
			// Both lists are trimmed at activity.deletePosition. They must therefore stay
			// index-aligned, and deletePosition must still point at the deleted item when the
			// result arrives.
			activity.materials.remove(activity.deletePosition);
			activity.slides.remove(activity.deletePosition);
			activity.recyclerView.setAdapter(activity.adapter);

			TextView table = (TextView) activity.findViewById(R.id.afsdfesfegsdfs);
			// Shows the remaining count out of 50, e.g. 12 remaining gives "12/50".
			table.setText(activity.materials.size() + "/" + 50);
		} else {
			activity.showKnowDialog(httpResult.data.toString());
		}
	}
}
