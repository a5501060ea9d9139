/*
 * Loads the member profile in the background and, on the main thread, uses the profile's
 * teachingState to choose what the invitation detail screen shows. The state string is stored in
 * activity.extraText before branching, so it is kept even when no dialog follows. State 2 checks
 * activity.extraInfo against the qualification's teach language ids, state 1 offers a become-tutor
 * dialog, and state 3 shows a dialog with the formatted close-until time. A failed call or a
 * profile without teachingState shows nothing.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class CheckTeachingStateTask extends BackgroundTask {
    public final InvitaionDetailActivity activity;
    public CheckTeachingStateTask(InvitaionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result =(HttpResult)data;
        if(result.success){
            try {
                JSONObject json = new JSONObject(result.data.toString());
                if(json.has("teachingState")){
                    activity.extraText = json.getString("teachingState");
                    //state=2: check whether the language is one of the teach langs
                    if(activity.extraText.equals("2")){
                        JSONObject teacherinfo = json.getJSONObject("teachingQulification");
                        JSONArray langs = teacherinfo.getJSONArray("teachLangs");
                        // The flag only ever turns true, so one match anywhere is enough: with
                        // langIds [3, 7] and extraInfo 7, have ends true and showNotice gets
                        // publisherId.
                        boolean have = false;
                        for(int j=0;j<langs.length();j++){
                            String langId = langs.getJSONObject(j).getString("langId");
                            if(langId.equals(activity.extraInfo)) {
                                have = true;
                            }
                        }
                        if(have){
                            activity.showNotice(activity.publisherId);
                        }else{
                            // extraNote leads the message, joined to the resource text by a single
                            // space.
                            String total =  activity.extraNote +" "+activity.getString(R.string.isnotyourTutoringlanguageyet);
                            activity.showSelectTouringDialog(total);
                        }
                    }else if(activity.extraText.equals("1")){
                        String txt =activity.getString(R.string.tutoringtutoring);
                        activity.showBecomeTutorDialog(txt);
                    }else if(activity.extraText.equals("3")){
                        JSONObject teacherinfo = json.getJSONObject("teachingQulification");
                        // Without closeUntilTime, state 3 shows nothing; any other missing key in
                        // a branch throws, is caught below and is only printed.
                        if(teacherinfo.has("closeUntilTime")){
                            String closeTime =teacherinfo.getString("closeUntilTime");
                            String endtime = StringUtils.formatTime(closeTime);
                            String txt =String.format(activity.getString(R.string.automaticallyautomatutoringtically),endtime);
                            activity.showCustomerServiceDialog(txt);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
