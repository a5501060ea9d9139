/*
 * Sets the password for a third-party bind on Bind4Activity. The activity's context value is sent
 * as "code" and this task's code field as "pwd", to the phone or email update endpoint depending
 * on the activity's type. Success marks Bind1Activity to finish and shows a one-button dialog
 * whose button closes the dialog and the activity. Failure shows the server's message in the
 * activity's alert dialog.
 */
package app.account.bind;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind1Activity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind4Activity;

import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class PasswordUpdateSubscriber extends BackgroundTask {

    public final Bind4Activity activity;
    public final String code;

    public PasswordUpdateSubscriber(Bind4Activity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;

        // Only the exact type "phone" chooses the phone endpoint; any other type, such as "email",
        // goes to the email endpoint with the same two parameters.
        if (activity.type.equals("phone")) {
            String context = activity.context;
            String pwd = this.code;
            HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
            result = api.request("/member/third/phone/update.json", AppHelper.createTwoEntryMap("code", context, "pwd", pwd));
        } else {
            String context = activity.context;
            String pwd = this.code;
            HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
            result = api.request("/member/third/email/update.json", AppHelper.createTwoEntryMap("code", context, "pwd", pwd));
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;

        if (result.success) {
            // The static flag is set before the dialog appears, so it holds even if the confirm
            // button is never tapped.
            Bind1Activity.finishOnResume = true;
            String message = activity.getString(R.string.Addedsuccessfully);
            // Touching outside does not close the dialog; its confirm button, wired to
            // DialogDismissListener at the end, closes it and finishes the activity.
            AlertDialog mDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            Window window = mDialog.getWindow();
            // The custom layout is set on the window after show, and every view below is looked up
            // in that window, not in the activity.
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
            // The cancel button and the divider are hidden, so only the confirm button is left.
            AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.quxiaos), View.GONE, window, R.id.alerdialog_line, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.white));
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            window.findViewById(R.id.queren).setOnClickListener(new DialogDismissListener(activity, mDialog));
        } else {
            activity.showAlertDialog(result.data.toString());
        }
    }
}
