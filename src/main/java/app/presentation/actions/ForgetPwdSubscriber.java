/*
 * Requests a verification code for the forgot-password flow and reacts to the answer.
 * runInBackground reads the account from the inherited attributes map and a country code from the
 * activity, calls addAccountVerification and emits the HttpResult. onResult shows a one-button
 * lock notice or an error toast on failure. On success it opens ForgetPwdValidationActivity with
 * the account, country code and mode flag as extras.
 */
package app.presentation.actions;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdValidationActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import rx.Subscriber;

public class ForgetPwdSubscriber extends BackgroundTask {
    public final ForgetPwdActivity activity;

    public ForgetPwdSubscriber(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // When activity.show is true the country code is sent as an empty string, otherwise
        // cityCode is used; the same flag is forwarded as the ifemail extra on success.
        String countryCode = activity.show ? "" : activity.cityCode;
        // The attributes entry "account" must be set before the task runs; a missing key makes
        // toString throw.
        String account = attributes.get("account").toString();
        final HttpResult result =
                remoteApi.addAccountVerification(account, countryCode);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        final HttpResult result = (HttpResult) obj;

        if (!result.success) {
            // Error code 0001014 takes the lock branch, where traceId carries the time to format;
            // if the formatted time is empty, nothing is shown at all.
            if (result.message.toString().equals("0001014")) {
                final String lockTime = StringUtils.formatTime(result.traceId.toString());
                if (StringUtils.isNotEmpty(lockTime)) {
                    String msg = activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill) + " " + lockTime;
                    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(msg);
                    window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren))
                            .setTextColor(activity.getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new DialogDismissClickListener(activity, dialog));
                }
            } else {
                activity.showToast(result.data.toString());
            }
        }else {
            HashMap extras = new HashMap<>();
            extras.put("account", (String) attributes.get("account"));
            extras.put("city_code", activity.cityCode);
            // The flag is sent as the text "true" or "false", and the account is cast to String,
            // so a non-string value under that key throws ClassCastException.
            extras.put("ifemail", activity.show + "");
            CommonUtils.startActivityWithExtras(activity, ForgetPwdValidationActivity.class, extras, false);
        }
    }
}
