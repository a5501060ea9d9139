/*
 * Asks the server whether the recruit red dot should appear and, if the reply's showPoint is true,
 * makes the activity's iconView visible.
 */
package app.home.dynamic;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ProfileBaseBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class ShowPointSubscriber extends BackgroundTask {
    public final NewdynamicPresenter presenter;
    public ShowPointSubscriber(NewdynamicPresenter presenter) {
        super();
        this.presenter = presenter;
    }
    @Override
    public void runInBackground(Subscriber onSubscribe) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getRecruitRedPoint();
        // A failed request passes null, and the empty check in onResult skips it.
        onSubscribe.onNext(result.success? result.data.toString() : null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        if (StringUtils.isNotEmpty(result)){
            try {
                JSONObject showPoint = new JSONObject(result);
                // This code only ever shows the icon. A false showPoint, a missing key or a parse
                // error leaves the current visibility unchanged.
                if (showPoint.getBoolean("showPoint")) {
                    presenter.activity.getBinding().iconView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
