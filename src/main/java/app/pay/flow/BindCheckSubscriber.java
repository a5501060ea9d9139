/*
 * Checks whether the account is bound and opens the next screen from the given
 * MyProfessorActivity. runInBackground takes the RemoteApi from InstanceRegistry, calls
 * getBindedInfo and emits the reply. onResult reads the "isBinded" flag from the reply's data and
 * starts AddlanguageActivity when it is true, or Bind1Activity when it is false. A reply without
 * success shows its data as a long toast.
 */
package app.pay.flow;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;
import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BindCheckSubscriber extends BackgroundTask<HttpResult> {

    public final MyProfessorActivity activity;

    public BindCheckSubscriber(MyProfessorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        subsr.onNext(remoteApi.getBindedInfo());
    }

    @Override
    public void onResult(HttpResult output) {
        // Data that is not a JSON object, or has no usable "isBinded", is caught and printed, and
        // no screen opens.
        if(output.success){
            try {
                JSONObject result=new JSONObject(output.data.toString());
                if(result.getBoolean("isBinded"))
                {
                    activity.startActivity(new Intent(activity, AddlanguageActivity.class));
                }
                else
                {
                    activity.startActivity(new Intent(activity, Bind1Activity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            AppUtils2.showLongToastText(output.data.toString());
        }
    }
}
