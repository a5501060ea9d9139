/*
 * Checks with the server whether the intro video or the avatar may be replaced, then either opens
 * the matching edit screen or shows a dialog. runInBackground fetches the limits through RemoteApi
 * and emits the HttpResult, which onResult casts back and reads against the owning
 * MyTeacherPresenter. The type field picks the branch: 1 reads the can_modify_video keys, 2 the
 * can_modify_avatar keys, and any other value only logs the parsed object. Nothing is shown when
 * the request fails or when the checked key is absent.
 */
package app.teacher.profile2;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.IntroductionVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class CheckModifyPermissionTask extends BackgroundTask {
    public final MyTeacherPresenter owner;
    /**
     * Selects the check: 1 for the video keys, 2 for the avatar keys; any other value skips both
     * branches.
     */
    public final int type;

    public CheckModifyPermissionTask(MyTeacherPresenter owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            try {
                // A parse failure, or a key missing when getString is called below, lands in the
                // catch and shows nothing to the user.
                JSONObject object = new JSONObject(result.data.toString());
                if (type == 1) {
                    if (object.has("can_modify_video")) {
                        // Exactly "1" opens IntroductionVideoActivity; "-1" shows a fixed message;
                        // any other value falls through to the else branch with the two dates.
                        if (object.getString("can_modify_video").equals("1")) {
                            //可以更换
                            owner.activity.startActivity(new Intent(owner.activity, IntroductionVideoActivity.class)
                                    .putExtra("tag", "MyTeacherContextActivity"));
                        } else if (object.getString("can_modify_video").equals("-1")) {
                            //已经提交没有审核
                            String dong = owner.activity.getString(R.string.submittedsubmitted);
                            owner.showDialog(dong);
                        } else {
                            String dong = owner.activity.getString(R.string.publishedpublishedpublished);
                            // The else branch needs both time keys; if either is missing,
                            // getString throws and no dialog appears.
                            String current_video_create_time = object.getString("current_video_create_time");
                            current_video_create_time = StringUtils.formatTime(current_video_create_time);
                            String limit_video_update_time = object.getString("limit_video_update_time");
                            limit_video_update_time = StringUtils.formatTime(limit_video_update_time);
                            // The resource string is used as a format pattern: the first
                            // placeholder receives the formatted creation time and the second the
                            // formatted limit time.
                            String s = String.format(dong, current_video_create_time, limit_video_update_time);
                            owner.showDialog(s);
                        }
                    }
                } else if (type == 2) {
                    if (object.has("can_modify_avatar")) {
                        if (object.getString("can_modify_avatar").equals("1")) {
                            //可以更换头像
                            Intent edit = new Intent(owner.activity, EditIconsActivity.class);
                            // owner.avatar is only filled in by LoadProfileTask, so it is still
                            // the empty default if the profile has not loaded yet.
                            edit.putExtra("url", owner.avatar);
                            edit.putExtra("tag", "MyTeacherContextActivity");
                            owner.activity.startActivity(edit);
                        } else if (object.getString("can_modify_avatar").equals("-1")) {
                            //已经提交没有审核
                            String dong = owner.activity.getString(R.string.Clsubmittedsubmittedosed);
                            owner.showDialog(dong);
                        } else {
                            String dong = owner.activity.getString(R.string.publishedpublishedpublsssished);
                            String current_video_create_time = object.getString("current_avatar_create_time");
                            current_video_create_time = StringUtils.formatTime(current_video_create_time);
                            String limit_video_update_time = object.getString("limit_avatar_update_time");
                            limit_video_update_time = StringUtils.formatTime(limit_video_update_time);
                            // Same pattern as the video branch, but fed from the avatar time keys;
                            // the variable names are reused from the video copy above.
                            String s = String.format(dong, current_video_create_time, limit_video_update_time);
                            owner.showDialog(s);
                        }
                    }
                }
                // Runs after every successful parse, whatever the type.
                AppLog.logError("_)____________", object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
