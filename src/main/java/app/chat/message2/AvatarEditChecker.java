/*
 * Asks the server for the teacher configuration limits in a task, then on a successful reply
 * decides what an avatar edit request leads to. When editType is "2", the can_modify_avatar field
 * picks one of three outcomes: opening EditIconsActivity with the current avatar URL, a plain
 * message dialog, or a contact dialog that embeds two formatted times. The presenter supplies the
 * activity and both dialogs, so its activity must still be usable when the result arrives.
 */
package app.chat.message2;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AvatarEditChecker extends BackgroundTask {
    /**
     * Selects the branch in onResult, and only "2" leads to any action; it is compared with
     * equals, so it must not be null.
     */
    public final String editType;

    public AvatarEditChecker(MycontextPresenter presenter, String editType) {
        this.presenter = presenter;
        this.editType = editType;
    }
    public final MycontextPresenter presenter;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
        // The whole HttpResult is emitted, so onResult checks success rather than this method.
        HttpResult response = instance.getTeachersCfgLimit();
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object response) {
        HttpResult result = (HttpResult) response;
        // A failed reply does nothing: no dialog and no navigation.
        if (result.success) {
                try {
                    // data is turned into text and parsed again, so it must serialise as a JSON
                    // object; otherwise the JSONException is caught and nothing is shown.
                    JSONObject jsonObjectA = new JSONObject(result.data.toString());
                    AppLog.logError("________jsonA________",jsonObjectA.toString());

                    if (editType.equals("2")) {
                        // Without the can_modify_avatar key, none of the three branches runs.
                        if (jsonObjectA.has("can_modify_avatar")) {
                            if (jsonObjectA.getString("can_modify_avatar").equals("1")) {
                                // The url extra carries the activity's avatarUrl, and the tag
                                // extra is the fixed string MyTeacherContextActivity.
                                presenter.activity.startActivity(new Intent(presenter.activity, EditIconsActivity.class).putExtra("url", presenter.activity.avatarUrl).putExtra("tag", "MyTeacherContextActivity"));
                            } else if (jsonObjectA.getString("can_modify_avatar").equals("-1")) {
                                final String tip = presenter.activity.getString(R.string.Clsubmittedsubmittedosed);
                                presenter.showMessageDialog(tip);
                            } else {
                                // Any value other than "1" and "-1" lands here, and both time
                                // fields are then required; a missing one throws JSONException and
                                // no dialog appears.
                                final String currentUrl = jsonObjectA.getString("current_avatar_create_time");
                                final String limitUr = jsonObjectA.getString("limit_avatar_update_time");
                                final String tip = presenter.activity.getString(R.string.publishedpublishedpublsssished);
                                final String currentUrlSta = StringUtils.formatDate(currentUrl);
                                final String limitUrSta = StringUtils.formatDate(limitUr);
                                // The tip resource is used as a format string with two arguments,
                                // the formatted creation time first and the formatted limit time
                                // second.
                                String tipW = String.format(tip, currentUrlSta, limitUrSta);
                                presenter.showContactDialog(tipW);
                            }
                        }
                    } else if (editType.equals("1")){
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

    }
}
