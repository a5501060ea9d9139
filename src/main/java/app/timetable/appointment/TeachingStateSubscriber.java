/*
 * Loads the teacher's profile in the background. The result step copies teachingState, nickname
 * and avatar into the helper and activity, then sets the title. It then starts the follow-up loads
 * for learning language, timetable and total size.
 */
package app.timetable.appointment;

import com.garvira.fennodex.R;

import app.databinding.NewUserTimeTabBinding;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class TeachingStateSubscriber extends BackgroundTask {
    public final NewUserTimeTableHelper helper;
    public final String teacherId;

    public TeachingStateSubscriber(NewUserTimeTableHelper helper, String teacherId) {
        this.helper = helper;
        this.teacherId = teacherId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(teacherId);
        // Only the body text reaches onResult; null stands for a failed request.
        String msg = result.success ? result.data.toString() : null;
        s.onNext(msg);
    }

    @Override
    public void onResult(Object r) {
        String msg = (String) r;
        try {
            // If any of the three keys is missing, the read throws before the title is set and
            // before the follow-up tasks start, and the empty catch swallows it.
            JSONObject json = new JSONObject(msg);

            helper.teachingState = json.getString("teachingState");
            helper.activity.nickname = json.getString("nickname");
            helper.activity.avatarUrl = json.getString("avatar");

            helper.activity.setTitleText(helper.activity.nickname + " " + helper.activity.getString(R.string.schedule));
            // The three tasks are started back to back; none of them waits for another.
            new LearnLangSubscriber(helper, teacherId).start2();
            new TimetableLoader(helper, teacherId).start2();
            new TotalSizeSubscriber(helper, teacherId).start2();
            String tarr = "";
            if (StringUtils.isNotEmpty(helper.activity.nickname)) {
                // Nicknames longer than 15 characters are cut to their first 14 plus "...", so a
                // 20-character name shows 14 characters and the dots, while a 15-character name is
                // kept whole. The result fills the format placeholder of the string resource.
                if (helper.activity.nickname.length() > 15) {
                    tarr = helper.activity.nickname.substring(0, 14) + "...";
                } else {
                    tarr = helper.activity.nickname;
                }
                tarr = String.format(helper.activity.getString(R.string.ShowyouinvitationrfacChooseeintsecondshevideo), tarr);
                helper.activity.getBinding().nameText.setText(tarr);
            }
        } catch (JSONException e) {
        }
    }
}
