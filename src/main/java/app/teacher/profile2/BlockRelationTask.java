/*
 * Fetches the block relation with one user off the main thread and stores the reply's
 * blockRelation number in the activity's shieldState.
 */
package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BlockRelationTask extends BackgroundTask
{

    public final TeacherHomePresenter presenter;

    public final String userId;

    public BlockRelationTask(TeacherHomePresenter presenter, String userId)
    {
        super();
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(userId);
        String rs2 = null;
        if (result.success) {
            rs2= result.data.toString();
        }
        // Emits the reply's data as a string, or null when the request reports failure.
        subscriber.onNext(rs2);
    }

    @Override
    public void onResult(Object object)
    {
        String rs2 = (String) object;
        JSONObject jo2 = null;
        try {
            jo2 = new JSONObject(rs2);
            // A JSON error is only printed, and shieldState keeps whatever value it held before.
            presenter.activity.shieldState = jo2.getInt("blockRelation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
