/*
 * Requests an upload signature for a recorded contest video and then starts the upload.
 * runInBackground builds a contextJson string from the activity's contest, language and period and
 * the member id, and posts it to /langShow/video/sign.json. onResult reads sign from the response,
 * copies the recorded file under a new name and hands both to the activity's VideoPublisher. On
 * failure it hides the lenar_views view and toasts the server data for any message except 0010005.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSPlayVideoActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.video.VideoPublishRequest;
import app.fennodex.core.video.VideoPublisher;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class LoadVideoSignTask extends BackgroundTask {

    public final LSPlayVideoActivity activity;

    public LoadVideoSignTask(LSPlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(final Subscriber subscriber) throws Throwable {
        JSONObject contextJson = new JSONObject();
        contextJson.put("contestId", activity.contestId);
        contextJson.put("languageId", activity.languageId);
        contextJson.put("period", activity.period);
        contextJson.put("memberId", Application.userInfo.getMemberId());

        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String contextString = contextJson.toString();
        HttpResult result;
        // The request runs while holding the lock on the RemoteApi instance, so it never overlaps
        // other code that locks on that same object.
        synchronized (remoteApi) {
            HttpApi httpApi = ApiManager.getInstance().create(AppointmentApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("contextJson", contextString);
            result = httpApi.post("/langShow/video/sign.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if(result.success){
            // The publisher is created once and reused on later calls, with the activity set as
            // its listener.
            if(activity.uploadHelper == null){
                activity.uploadHelper = new VideoPublisher(activity,"sample_user");
                activity.uploadHelper.listener = activity;
            }
            VideoPublishRequest request = new VideoPublishRequest();
            try {
                JSONObject signJson = new JSONObject(result.data.toString());
                // If sign is missing, the exception is printed and the steps below still run with
                // request.sign unset.
                request.sign = signJson.getString("sign");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Upload a timestamped copy of the recorded video
            File mfile = new File(activity.videoPath);
            if(mfile.exists()){
                long times = System.currentTimeMillis();
                // The copy sits next to the original and is named by the current time in
                // milliseconds, giving <parent>/<millis>.mp4.
                activity.filePath = mfile.getParent() + "/"+times+".mp4";
                AppLog.logError("_____________",activity.filePath);
                StringUtils.copyFile(mfile.getAbsolutePath(),activity.filePath);
                File mfiles = new File(activity.filePath);
                // The upload starts only if the copy exists. If the original or the copy is
                // missing, nothing is uploaded and no message appears.
                if(mfiles.exists()){
                    request.filePath = activity.filePath;
                    activity.uploadHelper.publish(request);
                }
            }
        }else{
            activity.findViewById(R.id.lenar_views).setVisibility(View.GONE);
            // result.message is compared as text, and 0010005 is the only value that suppresses
            // the toast.
            if(!result.message.toString().equals("0010005")){
                AppUtils2.showLongToastText(result.data.toString());
            }
        }
    }

}
