/*
 * Adds one slide to the course being edited through addCourseDraftSlides. On success it appends
 * imageUrl to the activity's materials, refreshes the count label and reattaches the adapter; on
 * failure it shows the server's message in a dialog.
 */
package app.course;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class AddMaterialTask extends BackgroundTask{
    public final KCcailiaoListActivity activity;
    public final String slide;
    public final String imageUrl;

    public AddMaterialTask(KCcailiaoListActivity activity, String slide, String imageUrl) {
        this.activity = activity;
        this.slide = slide;
        this.imageUrl = imageUrl;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).addCourseDraftSlides(activity.courseId, slide));
    }

    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        if(httpResult.success){
            this.activity.materials.add(imageUrl);
            ((TextView)this.activity.findViewById(R.id.afsdfesfegsdfs)).setText(this.activity.materials.size()+"/50");
            // Setting the adapter again makes the RecyclerView rebind with the grown materials
            // list.
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            this.activity.showKnowDialog(httpResult.data.toString());
        }
    }
}
