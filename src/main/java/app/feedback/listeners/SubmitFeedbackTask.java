/*
 * Sends the feedback form to the server and reacts to the reply. runInBackground reads the
 * content, phone and feedbackText values from the activity and passes them to submitSuggestion,
 * then emits the HttpResult. On success, onResult clears the form and shows a thank-you dialog
 * whose button closes the dialog and finishes the activity. On failure nothing is cleared or
 * shown.
 */
package app.feedback.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import rx.Subscriber;

public class SubmitFeedbackTask extends BackgroundTask {

    public SubmitFeedbackTask(STFeedBookActivity activity) {
        this.activity = activity;
    }

    public final STFeedBookActivity activity;

    @Override
    public void runInBackground(final Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String content = activity.feedEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();
        // feedbackText holds the contact userId stored by the language-select callbacks in
        // LoadDataClickListener or ReloadDataClickListener.
        String feedbackText = activity.feedbackText;
        HttpResult result = null;
        // The call runs while holding the lock of the RemoteApi instance, so it cannot overlap
        // other code that locks the same object.
        synchronized (api) {
            result = ApiManager.getInstance().create(AccountApi.class).submitSuggestion(
                    content,
                    phone,
                    feedbackText
            );
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        // A failed result skips this block and leaves the form filled, so the user can send it
        // again.
        if (((HttpResult) data).success) {
            activity.feedEdit.setText("");
            activity.phoneEdit.setText("");
            activity.stateView.setText("");
            // Resetting feedbackText together with the views keeps a later submission from reusing
            // the previous contact.
            activity.feedbackText = "";
            String message = activity.getString(R.string.submitsuccess)
                    + " ! \n\n"
                    + activity.getString(R.string.ThanksforthefeedbackWewillprocessassoonaspossible);
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            // Outside taps do not close the dialog, so the user leaves through its button, which
            // also finishes the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            final Window window = dialog.getWindow();
            // The custom layout is set after show(), because AlertDialog installs its own content
            // when it is first shown and would replace a layout set earlier.
            window.setContentView(R.layout.alertdialog_activity);
            TextView documentView = (TextView) window.findViewById(R.id.alerdialg_text);
            // The helper gets the message for the text view and View.GONE for the quxiaos view,
            // which leaves queren, relabelled below, as the dialog's only visible button.
            AppHelper.setTextAndWindowChild(documentView, message, window, R.id.quxiaos, View.GONE);
            documentView = (TextView) window.findViewById(R.id.queren);
            documentView.setText(R.string.good);
            window.findViewById(R.id.queren).setOnClickListener(new DismissDialogFinishListener(activity, dialog));
        }
    }
}
