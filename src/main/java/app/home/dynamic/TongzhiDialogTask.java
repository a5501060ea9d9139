/*
 * Fetches how often the push-notification prompt may appear and shows the dialog once enough time
 * has passed. The background step posts an empty request and emits the interval as text, or null
 * on failure. The result step compares the current time with the time stored under tongzhikuang in
 * the user_info prefs and updates it when the dialog shows. It then sets the layout and the two
 * button listeners.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.Window;

import com.garvira.fennodex.R;

import java.util.Date;

import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.api.service.AccountApi;

import rx.Subscriber;

public class TongzhiDialogTask extends BackgroundTask {
    public final HomePresenter owner;
    
    public TongzhiDialogTask(HomePresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        AccountApi service = ApiManager.getInstance().getService(AccountApi.class);
        HttpResult result = AppHelper.postEmptyRequest(service, "/dynamic2/queryPushNotiFreqDays.json");
        s.onNext(result.success ? result.data.toString() : null);
    }
    
    @Override
    public void onResult(Object data) {
        String resultText = (String) data;
        if (StringUtils.hasText(resultText)) {
            // The interval is compared with millisecond timestamps, so it is used as milliseconds.
            // Text that is not a number throws NumberFormatException.
            long interval = Long.parseLong(resultText);
            AlertDialog dialog = new AlertDialog.Builder(owner.activity).create();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown at most once per interval, tracked by the last shown time
            String lastShown = new PrefsStore("user_info").get("tongzhikuang", "").toString();
            if (StringUtils.hasText(lastShown)) {
                long now = new Date().getTime();
                long lastTime = Long.parseLong(lastShown);
                AppLog.logError("____tongzhikuang_______", lastTime + "_______" + now + "_______" + interval);
                // E.g. last shown at 1000, now 5000, interval 3000: 4000 > 3000, so the dialog
                // shows and 5000 is stored. A gap exactly equal to the interval does not show it.
                if (now - lastTime > interval) {
                    new PrefsStore("user_info").put("tongzhikuang", "" + new Date().getTime());
                    dialog.show();
                }
            } else {
                // On the first run there is no stored time, so the dialog shows at once and the
                // current time is stored.
                new PrefsStore("user_info").put("tongzhikuang", "" + new Date().getTime());
                dialog.show();
            }
            // The layout and the listeners are set whether or not the dialog was shown this time.
            Window window = dialog.getWindow();
            window.setContentView(R.layout.tongzhi_activity);
            window.findViewById(R.id.queren).setOnClickListener(new NotificationSettingsListener(owner, dialog));
            window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissListener(owner, dialog));
        }
    }
}
