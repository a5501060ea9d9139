/*
 * Submits a new payment method and reports the outcome. runInBackground posts type (from
 * activity.typeString), payMethod and payMemo to "/common/paymentMethod/add.json" through the
 * AccountApi HttpApi and emits the response. On success, onResult shows a dialog whose only
 * visible button finishes the screen. On failure it shows the response data as a toast.
 */
package app.pay.flow;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.OtherTopsActivity;

import java.util.HashMap;

import rx.Subscriber;

public class PaymentMethodAddTask extends BackgroundTask {
    public final OtherTopsActivity activity;
    public final String payMethod;
    public final String payMemo;

    public PaymentMethodAddTask(OtherTopsActivity activity, String payMethod, String payMemo) {
        this.activity = activity;
        this.payMethod = payMethod;
        this.payMemo = payMemo;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // typeString is read when the task runs, not when the task is constructed.
        String paymentType = activity.typeString;
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        // The map starts with the type and payMethod entries, and payMemo is added as a third.
        HashMap params = AppHelper.createTwoEntryMap("type", paymentType, "payMethod", payMethod);
        params.put("payMemo", payMemo);
        subscriber.onNext(httpApi.post("/common/paymentMethod/add.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        if (response.success) {
            final String message = activity.getString(R.string.abimportantimportantout);
            String warn = activity.getString(R.string.Thankyouverymuch);
            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            // Outside touches don't close the dialog, so it closes through its button.
            alertDialog.setCanceledOnTouchOutside(false);
            // The layout is set after show(), once the dialog has built its own content, so the
            // custom layout replaces it.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.dialog_know_select_activity);
            ((TextView) window.findViewById(R.id.dialogknow_context)).setText(message);
            // The title is filled only for a non-empty string; otherwise it is made INVISIBLE,
            // which keeps its space in the layout.
            if (StringUtils.isNotEmpty(warn)) {
                ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(warn);
                ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
            }
            // Hides two of the dialog's views, including queren, which leaves cancel, relabelled
            // below, as the visible button.
            AppHelper.setWindowTwoVisibilities(window, R.id.sdfesfsdfsdfsd, View.GONE, R.id.queren, View.GONE);
            ((TextView) window.findViewById(R.id.cancel)).setText(R.string.Knowthe);
            window.findViewById(R.id.cancel).setOnClickListener(new CloseOtherTopsClickListener(activity, alertDialog));
            // queren is already GONE, and its listener does nothing.
            window.findViewById(R.id.queren).setOnClickListener(new NoOpClickListener(activity));
        } else {
            AppUtils2.showLongToastText(response.data.toString());
        }
    }
}
