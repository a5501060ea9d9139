/*
 * Checks whether the user's language is locked before starting a competition entry.
 * runInBackground asks RemoteApi.isLangLocked and emits the HttpResult, and onResult takes one of
 * three paths. A data value of exactly "false" opens a confirmation dialog naming the native
 * language, whose two buttons are wired to CompetitionRetryClickListener and
 * MotherTongueClickListener. Any other successful value opens the video picker if storage
 * permission is held, or requests it otherwise. A failed result is shown as a toast.
 */
package app.dramevia.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dramevia.listeners.media.MediaType;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class CompetitionStartTask extends BackgroundTask {
    public final LSCompetitionActivity activity;

    public CompetitionStartTask(LSCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).isLangLocked();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        if (res.success) {
            // Only data whose string form is exactly "false" opens the dialog; every other
            // successful value goes straight to the picker path.
            if (res.data.toString().equals("false")) {
                // Ask the user to confirm the native language first
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setCanceledOnTouchOutside(false);
                // The custom layout is set on the window after show(), and every findViewById
                // lookup below relies on it being in place.
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                String s = String.format(activity.getString(R.string.Yournativelanguageissetas), activity.nativeLang);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);
                ((TextView) window.findViewById(R.id.quxiaos)).setText(activity.getString(R.string.yes));
                ((TextView) window.findViewById(R.id.quxiaos))
                        .setTextColor(activity.getResources().getColor(R.color.text_color));
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.nsso);
                ((TextView) window.findViewById(R.id.queren))
                        .setTextColor(activity.getResources().getColor(R.color.text_color));
                // The first button keeps the current language and retries the confirmation; the
                // second dismisses the dialog and opens the native-language settings screen.
                window.findViewById(R.id.quxiaos).setOnClickListener(new CompetitionRetryClickListener(activity, dialog));
                window.findViewById(R.id.queren).setOnClickListener(new MotherTongueClickListener(activity, dialog));
            } else {
                if (activity.hasStoragePermission()) {
                    Intent intent = new Intent(activity, MediaListActivity.class);
                    intent.putExtra("type", MediaType.VIDEO);
                    intent.putExtra("tag", "LSCompetitionActivity");
                    intent.putExtra("maxDuration", activity.maxDuration);
                    intent.putExtra("minDuration", activity.minDuration);
                    // The picker is limited to video and receives the activity's duration bounds;
                    // request code 56 comes back to the activity with the picker's result.
                    activity.startActivityForResult(intent, 56);
                } else {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Request code 100 tags this permission request in the activity's permission
                    // callback.
                    android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, 100);
                }
            }
        } else {
            AppUtils2.showLongToastText(res.data.toString());
        }
    }
}
