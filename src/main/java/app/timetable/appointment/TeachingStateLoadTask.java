/*
 * Loads a member's profile and then starts loading that member's timetable. runInBackground passes
 * on the profile data as a string, or null when the request fails. onResult stores teachingState
 * on the presenter and the nickname and avatar on the activity, sets the title, starts
 * TimetableLoadTask and fills in the empty-list text. The catch is empty, so a missing key or
 * malformed body silently stops every later step, including the timetable load.
 */
package app.timetable.appointment;

import com.garvira.fennodex.R;

import app.databinding.ListHeaderBinding;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeachingStateLoadTask extends BackgroundTask {
    public final UserTimetablePresenter presenter;
    public final String userId;

    public TeachingStateLoadTask(UserTimetablePresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult<String> result = remoteApi.getPersonalProfile(userId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        try {
            JSONObject json = new JSONObject(str);
            presenter.teachingState = json.getString("teachingState");
            presenter.activity.nickname = json.getString("nickname");
            presenter.activity.avatar = json.getString("avatar");
            presenter.activity.setTitleText(presenter.activity.nickname + " " + presenter.activity.getString(R.string.schedule));
            // Started before the empty text is built, so the timetable loads even when the
            // nickname is empty.
            new TimetableLoadTask(presenter, userId).start2();
            if (StringUtils.isNotEmpty(presenter.activity.nickname)) {
                String newname = presenter.activity.nickname;
                // Names longer than 15 characters are cut to their first 14 plus "...". A
                // 20-character nickname, for example, appears as 14 characters and an ellipsis
                // inside the formatted empty message.
                if (presenter.activity.nickname.length() > 15) {
                    newname = presenter.activity.nickname.substring(0, 14) + "...";
                }
                String emptyFormat = presenter.activity.getString(R.string.ShowyouinvitationrfacChooseeintsecondshevideo);
                String emptyMessage = String.format(emptyFormat, newname);
                presenter.activity.getBinding().emptyText.setText(emptyMessage);
            }
        } catch (JSONException e) {

        }
    }
}
