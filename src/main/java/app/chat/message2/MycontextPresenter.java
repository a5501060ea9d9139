/*
 * Drives the profile screen of MycontextActivity: its methods start background tasks against
 * RemoteApi and apply their results to the activity. It also builds the two dialogs that the
 * checker tasks call. Tasks that keep a presenter reach the activity's views, strings and
 * navigation through its activity field. checkMyTopPost and loadUserProfile each launch one task,
 * while switchLanguage launches two and then resets local state before reopening the main screen.
 */
package app.chat.message2;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.EditMyTopActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.util.play.CollectServer;
import com.garvira.fennodex.util.play.PlayService;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.service.holder.PlayServiceHolder;
import app.chat.base.MessageTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MycontextPresenter extends MessageTask {
    public MycontextActivity activity;
    public int state = -9;

    public MycontextPresenter(MycontextActivity activity) {
        super(activity);

        this.activity = activity;
    }

    /**
     * Asks for the topic count with an empty argument and opens EditMyTopActivity only when size
     * is exactly 0; a failed reply, a missing size or any positive size leaves the screen as it
     * is.
     */
    public void checkMyTopPost() {
        BackgroundTask topicsTask = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult response = instance.getTopicsCount("");
                subscriber.onNext(response);
            }

            @Override
            public void onResult(Object object) {
                HttpResult response = (HttpResult) object;
                if (response.success) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.data.toString());
                        int size = jsonObject.getInt("size");
                        if (size == 0) {
                            activity.startActivity(new Intent(activity, EditMyTopActivity.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        topicsTask.start2();
    }

    /**
     * Fetches the member profile and hands the parsed object to applyUserInfo; CoverUpdater calls
     * this after saving a cover so the screen picks up the new profile data.
     */
    public void loadUserProfile() {
        BackgroundTask userInfoTask = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult httpResult = instance.getMemberProfile();
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
            }

            @Override
            public void onResult(Object object) {
                String response = (String) object;
                // A failed request emits null, and null or empty text skips the update; malformed
                // JSON is swallowed, so the screen keeps its old values.
                if (StringUtils.isNotEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        activity.applyUserInfo(jsonObject);
                    } catch (JSONException jSONException) {
                    }


                }
            }
        };
        userInfoTask.start2();
    }

    /**
     * Changes the app language and reopens the main screen. The steps run in order: the settings
     * task starts, filters are reset, a playing audio service is stopped, the language is applied
     * and sent to the server through LanguageSaver, and then it is saved under language. The value
     * is therefore stored before openMainActivity runs.
     */
    public void switchLanguage(String language) {
        BackgroundTask changeLanguageTask = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // This task calls shiftSettingTimes and emits nothing.
                remoteApi.shiftSettingTimes();
            }

            @Override
            public void onResult(Object response) {
                onSwitched();
            }

            public void onSwitched() {
            }
        };

        changeLanguageTask.start2();

        AppUtils.resetFilters();

        PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;
        // The play service and CollectServer are stopped only when the holder has a service that
        // is playing at this moment.
        if (service != null && service.isPlaying()) {
            service.stop();
            service.stopSelf();
            Intent stopIntent = new Intent(activity, CollectServer.class);
            activity.stopService(stopIntent);
        }
        // setLanguage is called inside the log statement, so removing this log line would also
        // drop the language change.
        Log.e("_____srrsrr____", AppUtil.setLanguage(language));

        LanguageSaver languageSaver = new LanguageSaver(this, language);
        languageSaver.start2();
        // This write goes through PrefsStore(null), not the user_info store that other tasks in
        // this package use.
        new PrefsStore(null).put("language", language);
        AppUtils2.clearUserHomeStatics();
        activity.openMainActivity();
    }

    /**
     * Shows text left-aligned in the alertdialog_activity layout with two buttons. quxiaos only
     * closes the dialog. queren opens CustomerIMActivity with customerServiceId as memberId when
     * that ID is non-empty, and closes the dialog either way, so MemberIdLoader must have filled
     * the ID first.
     */
    public void showContactDialog(String text) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        // setContentView on the window replaces the dialog's own layout, so every view lookup
        // below searches alertdialog_activity.
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);
        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Knowthe);
        window.findViewById(R.id.quxiaos).setOnClickListener(v -> dialog.dismiss());
        ((TextView) window.findViewById(R.id.queren)).setText("Fennodex Service");

        ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
        window.findViewById(R.id.queren).setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(activity.customerServiceId)) {
                Intent intent = new Intent(activity, CustomerIMActivity.class);
                intent.putExtra("memberId", activity.customerServiceId);
                activity.startActivity(intent);
            }
            dialog.dismiss();
        });
    }

    /**
     * Uses the same layout as showContactDialog, but hides quxiaos and leaves one queren button
     * that only dismisses; the text keeps the layout's default gravity.
     */
    public void showMessageDialog(String text) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        ((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(v -> dialog.dismiss());
    }

}
