/*
 * Fetches the week appointment red-point value and toggles the message tip on MainActivity's tab
 * 1; built from MyinvitationsTabActivity. runInBackground emits the full HttpResult. onResult
 * changes the tip only when the call succeeded and the data text is non-empty.
 */
package invitation;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvitationsTabActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class InvitationMessageTipLoader extends BackgroundTask {

    public final MyinvitationsTabActivity activity;

    public InvitationMessageTipLoader(MyinvitationsTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber observer) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getWeekAppointmentRedPoint();
        observer.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;

        if (httpResult.success) {
            String weekResult = httpResult.data.toString();
            if (StringUtils.isNotEmpty(weekResult)) {
                // Requires an integer string; other text throws NumberFormatException, which is
                // not caught in this method.
                int count = Integer.parseInt(weekResult);
                TextView tip = (TextView) AppHelper.findTabChildTabView(MainActivity.tabHost, 1, R.id.txtMsgTip);
                // A count of 2 makes the tip visible; 0 or less hides it with INVISIBLE, which
                // keeps its layout space.
                if (count > 0) {
                    tip.setVisibility(View.VISIBLE);
                } else {
                    tip.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
