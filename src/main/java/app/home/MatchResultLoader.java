/*
 * Loads the member-match reply in the background and, on success, picks one next step from it.
 * Four setup flags are checked in a fixed order, and the first true one opens a reminder dialog
 * tagged "1" to "4". Only when none is set does the code read list. It then dismisses the
 * activity's dialog if present and opens PipeiUserListActivity for a non-empty list or
 * PipeiNullActivity for an empty one.
 */
package app.home;

import android.content.Intent;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.PipeiNullActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.PipeiUserListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchResultLoader extends BackgroundTask {

    public final MatchPresenter presenter;

    public MatchResultLoader(MatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberMatch();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult result1 = (HttpResult) result;
        // An unsuccessful reply opens no dialog and no screen.
        if (result1.success) {
            try {
                JSONObject jsonObject = new JSONObject(result1.data.toString());
                AppLog.logError("_____jsonObjectjsonObject______", jsonObject.toString());
                // has() guards each getBoolean, since getBoolean on a missing key throws
                // JSONException; with needSetTopics and needSetAtArea both true, only the "2"
                // dialog appears.
                if (jsonObject.has("needSetLearningLang") && jsonObject.getBoolean("needSetLearningLang")) {
                    presenter.activity.showTipDialog(presenter.activity.getString(R.string.alearningbout), presenter.activity.getString(R.string.Reminder), "1");
                } else if (jsonObject.has("needSetTopics") && jsonObject.getBoolean("needSetTopics")) {
                    presenter.activity.showTipDialog(presenter.activity.getString(R.string.alearaddaddningbout), presenter.activity.getString(R.string.Reminder), "2");
                } else if (jsonObject.has("needSetAtArea") && jsonObject.getBoolean("needSetAtArea")) {
                    presenter.activity.showTipDialog(presenter.activity.getString(R.string.Pleasespecifyyourcurrentlocation), presenter.activity.getString(R.string.Reminder), "3");
                } else if (jsonObject.has("needSetNickname") && jsonObject.getBoolean("needSetNickname")) {
                    presenter.activity.showTipDialog(presenter.activity.getString(R.string.Camsdsdstarera), presenter.activity.getString(R.string.Reminder), "4");
                } else {
                    // A reply without a list key throws here, and the catch below leaves the
                    // screen unchanged.
                    if (jsonObject.getJSONArray("list").length() > 0) {
                        if (presenter.activity.dialog != null) {
                            presenter.activity.dialog.dismiss();
                        }
                        // PipeiUserListActivity receives the JSON through a static field set
                        // before startActivity, while PipeiNullActivity gets it as the "json"
                        // intent extra.
                        PipeiUserListActivity.json = jsonObject.toString();
                        presenter.activity.startActivity(new Intent(presenter.activity, PipeiUserListActivity.class));
                    } else {
                        if (presenter.activity.dialog != null) {
                            presenter.activity.dialog.dismiss();
                        }
                        presenter.activity.startActivity(new Intent(presenter.activity, PipeiNullActivity.class).putExtra("json", jsonObject.toString()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
