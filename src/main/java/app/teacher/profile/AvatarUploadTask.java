/*
 * Submits a new avatar URL to the server in a BackgroundTask. When the reply reports success, it
 * refreshes the preview, stores the URL and shows a one-button confirmation dialog.
 * runInBackground emits the HttpResult of applyTeacherQualification, and onResult casts its
 * argument back to that type. A failed result changes nothing and shows nothing. The dialog's
 * confirm button is wired to IconDialogCloseListener, which dismisses the dialog and finishes the
 * activity.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class AvatarUploadTask extends BackgroundTask {
    public final EditIconsActivity activity;
    public final String avatarUrl;

    public AvatarUploadTask(EditIconsActivity activity, String avatarUrl) {
        this.activity = activity;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).applyTeacherQualification("avatar", avatarUrl));
    }

    @Override
    public void onResult(Object r) {
        HttpResult response = (HttpResult) r;
        if (response.success) {
            // The converted URL is used only to load the preview; preferences receive the raw
            // avatarUrl.
            String newUrl = MediaFiles.toImageUrl(avatarUrl);
            Glide.with(activity).load(newUrl).into(activity.previewImage);
            // Update preference
            new PrefsStore("user_info").put("avatar", avatarUrl);
            String successMsg = activity.getString(R.string.submitsuccess) + "\n\n" + activity.getString(R.string.Submitsdreviewsss);
            // Show success dialog
            EditIconsActivity act = activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.newdialgsss);
            AlertDialog dialog = builder.create();
            // Touches outside the dialog do not close it, so the user has to answer it rather than
            // tap past it.
            dialog.setCanceledOnTouchOutside(false);
            // show() runs before setContentView so that the custom layout replaces the dialog's
            // own content. Setting it earlier would let the dialog's own setup overwrite it when
            // first shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView textView1 = window.findViewById(R.id.alerdialg_text);
            AppHelper.setTextAndWindowChild(textView1, successMsg, window, R.id.quxiaos, View.GONE);
            TextView confirmText = window.findViewById(R.id.queren);
            confirmText.setText(R.string.Knowthe);
            window.findViewById(R.id.queren).setOnClickListener(new IconDialogCloseListener(act, dialog));
        }
    }
}
