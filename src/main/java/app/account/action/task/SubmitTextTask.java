/*
 * Sends the free text from DialogSetMotherActivity to the server in the background.
 * runInBackground posts it under the key "text" and emits the HttpResult. onResult first hides the
 * keyboard for the input view, then builds a custom alert. The alert's confirm button uses
 * DialogCloseClickListener to both dismiss it and finish the activity.
 */
package app.account.action.task;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DialogSetMotherActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Submits free text for the language entry, then shows a one-button notice that closes the screen,
 * or the server's refusal.
 */
public class SubmitTextTask extends BackgroundTask {
    public final DialogSetMotherActivity activity;
    public final String text;

    public SubmitTextTask(DialogSetMotherActivity activity, String text) {

        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("text", text);
        subscriber.onNext(api.submit("/langShow/lang/submit.json", params));
    }

    @Override
    public void onResult(Object object) {
        AppUtils2.hideKeyboard(activity.inputView);
        HttpResult result = (HttpResult) object;
        // A refusal is shown and the screen stays open, so the text can be sent again.
        if (!result.success) {
            activity.showKnowDialog(result.data.toString());
            return;
        }
        // Joins two localized strings with " ! " and a blank line; for example "Done" and "Next"
        // become "Done ! ", then an empty line, then "Next".
        String message = activity.getString(R.string.submitsuccess)
                + " ! \n\n" + activity.getString(R.string.Practicingmaterial);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Outside touches do not close the alert.
        dialog.setCanceledOnTouchOutside(false);
        // The custom layout is set after show, because showing an AlertDialog installs its own
        // content into the window and would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        // Passes the message, the window, the quxiaos view id and View.GONE to AppHelper in one
        // call.
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new DialogCloseClickListener(activity, dialog));
    }
}
