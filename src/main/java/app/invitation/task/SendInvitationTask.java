/*
 * Creates a paid public appointment from the invitation data in ConfirmAcceptActivity.details and,
 * on success, passes the returned contract id and the student's member id to AcceptProposalTask.
 * runInBackground reads begin, end, languageId, fee, memberId and id from details, so a missing
 * key throws there, not in onResult. Each known failure message code maps to a result dialog, a
 * top-up dialog or a custom minimum-fee dialog. Unknown codes fall back to a toast of the response
 * data.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class SendInvitationTask extends BackgroundTask {

    public SendInvitationTask(ConfirmAcceptActivity activity) {
        this.activity = activity;
    }

    public final ConfirmAcceptActivity activity;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);

        String beginTimeStr = activity.details.getString("begin");
        String endTimeStr = activity.details.getString("end");
        String appointment = "PAYMENT_TEACHING";
        String Language = activity.details.getString("languageId");
        String StudentfeeStr = activity.details.getString("fee");
        // The fee goes through StringUtils.formatAmount before sending; the same formatting is
        // applied to the amount in the wallet-shortfall message below.
        StudentfeeStr = StringUtils.formatAmount(StudentfeeStr);
        String Reservemessage = "";
        String Studentid = activity.details.getString("memberId");
        String id = activity.details.getString("id");
        String payNo = "";
        String purl = "";

        HttpResult result = api.createPublicAppointment(
                beginTimeStr, endTimeStr, appointment,
                Language, StudentfeeStr, Reservemessage,
                Studentid, id, payNo, purl);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            // On success, data holds the contract id, which is passed to AcceptProposalTask as a
            // string.
            String contractId = httpResult.data.toString();
            try {
                String studentId = activity.details.getString("memberId");
                AcceptProposalTask t = new AcceptProposalTask(activity,
                        contractId,
                        studentId);
                t.start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The code is passed to showResultDialog together with the text, so the activity can
            // tell the cases apart when the dialog is handled.
            if (httpResult.message.equals("0006006")) {
                String msg = activity.getString(R.string.Forthisimeunityouwillunavailableasyouset);
                activity.showResultDialog(msg, "0006006");
            } else if (httpResult.message.toString().equals("0006001")) {
                try {
                    String alertStr = activity.getString(R.string.Youalreadysentalessoninvitationto);
                    String nickname = activity.details.getString("nickname");
                    alertStr += " " + nickname + " " + activity.getString(R.string.forthistimeunitYoucouldnotsendinvitationonceagain);
                    activity.showResultDialog(alertStr, "0006001");
                    // For this code, traceId holds a JSON array, and the id of its first element
                    // becomes activity.contractId. The dialog is already shown at this point, so
                    // an unreadable traceId leaves the dialog up and contractId unchanged.
                    JSONArray ar = new JSONArray(httpResult.traceId.toString());
                    JSONObject jo = ar.getJSONObject(0);
                    activity.contractId = jo.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (httpResult.message.equals("0006010")) {
                String msg = activity.getString(R.string.Thistimeunitalreadyexpired);
                activity.showResultDialog(msg, "0006010");
            } else if (httpResult.message.equals("0006009")) {
                try {
                    String alertStr = activity.getString(R.string.Forthistimeunitss);
                    // The nickname from details is placed between two localised strings, each
                    // separated by a space.
                    String nickname = activity.details.getString("nickname").toString();
                    alertStr += " " + nickname + " " + activity.getString(R.string.willbebusyassesssssst);
                    activity.showResultDialog(alertStr, "0006009");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (httpResult.message.equals("0009001")) {
                try {
                    // The amount in the message is this invitation's fee from details, formatted
                    // and followed by the RMB string, not the wallet balance.
                    String jNo = activity.details.getString("fee");
                    String msg = activity.getString(R.string.Sorryhefreeamountofyourwalletinotenough);
                    msg += " "
                            + StringUtils.formatAmount(jNo)
                            + " "
                            + activity.getString(R.string.RMB);
                    activity.showTopupDialog(true, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (httpResult.message.equals("0006020")) {
                // activity.sourceId is the lowest lesson price stored by LoadLowestPriceTask;
                // whatever it holds at this moment is printed into the message.
                String msg = activity.getString(R.string.Thecoursefeeshalnotbelowerthans) + " "
                        + activity.sourceId + " "
                        + activity.getString(R.string.RMB);
                AlertDialog basicDiallog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
                basicDiallog.setCanceledOnTouchOutside(false);
                // As in the other custom dialogs, show() runs before setContentView so AlertDialog
                // does not replace the custom layout with its own.
                basicDiallog.show();
                Window window = basicDiallog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                AppHelper.setTextAndWindowChild(((TextView) window.findViewById(R.id.alerdialg_text)), msg, window, R.id.quxiaos, View.GONE);
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
                window.findViewById(R.id.queren).setOnClickListener(new DismissDialogClickListener(activity, basicDiallog));
            } else {
                AppUtils2.showLongToastText(httpResult.data.toString());
            }
        }
    }
}
