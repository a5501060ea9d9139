/*
 * Posts a read-aloud practice entry (contest id, record and second) to
 * /readAloud/practice/create.json and shows the outcome on the JoinMatchActivity. On success it
 * resets the recording and shows a result dialog. The dialog's buttons are wired to
 * FinishMatchDialogListener and OpenMatchEmailHelpListener, plus JoinMatchOpenModifyEmailListener
 * when no email was loaded. On failure the server's data is shown as a long toast.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class SubmitPracticeSubscriber extends BackgroundTask {

    public final String contestId;
    public final String record;
    public final String second;
    public final MatchDialogHost host;

    public SubmitPracticeSubscriber(MatchDialogHost host, String contestId, String record, String second) {
        this.host = host;
        this.contestId = contestId;
        this.record = record;
        this.second = second;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi service = ApiManager.getInstance().create(DynamicApi.class);
        // The map starts with contestId and record; second is added afterwards, so all three form
        // fields are sent.
        HashMap map = AppHelper.createTwoEntryMap("contestId", contestId, "record", record);
        map.put("second", second);
        subscriber.onNext(service.post("/readAloud/practice/create.json", map));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            host.activity.resetRecording();
            // The custom layout is applied to the dialog's window after AppHelper.showDialog
            // returns. The text views are then looked up in that window, so this order must be
            // kept.
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(host.activity, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_macth_layouts);
            ((TextView) window.findViewById(R.id.submitsuccess)).setText(R.string.Participatedsuccessfully);
            ((TextView) window.findViewById(R.id.ndnotifiedbyemaiifyourtextisa)).setText(R.string.Youwilbeawaredandnotifiedbyemaiifyouwin);
            // Offer email binding when no email is on record
            if (!StringUtils.isNotEmpty(MatchDetailActivity.selectedContestId)) {
                // MatchDetailActivity.selectedContestId holds the email saved by
                // LoadEmailSubscriber. When it is empty, the email-binding view is made visible
                // and opens the email screen.
                AppHelper.setWindowChildVisibility(window, R.id.Bindingemail, View.VISIBLE, R.id.Bindingemail).setOnClickListener(new JoinMatchOpenModifyEmailListener(host, dialog));
            }
            // Both buttons finish the JoinMatchActivity: queren only closes the dialog, while
            // queren_email also opens the help page.
            window.findViewById(R.id.queren).setOnClickListener(new FinishMatchDialogListener(host, dialog));
            window.findViewById(R.id.queren_email).setOnClickListener(new OpenMatchEmailHelpListener(host, dialog));
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }


}
