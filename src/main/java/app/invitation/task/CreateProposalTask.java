/*
 * Posts proposalId as the id parameter to the public proposal create endpoint in the background,
 * then handles the reply on the confirm-accept screen. On success, the returned data is taken as
 * the new proposal id and handed to SendAcceptTask, which continues the send. Failures are matched
 * by message code. Four codes map to add-language or result dialogs built from activity.details,
 * and one opens a dialog linking to the already-sent proposal. Any other failure shows data as a
 * long toast.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import java.util.HashMap;

import org.json.JSONException;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class CreateProposalTask extends BackgroundTask {
    public final ConfirmAcceptActivity activity;
    public final String proposalId;
    public CreateProposalTask(ConfirmAcceptActivity activity, String proposalId) {
        this.activity = activity;
        this.proposalId = proposalId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpApi api = ApiManager.getInstance().getApi(LangMmtApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", proposalId);
        subscriber.onNext(api.request("/appointment/public/proposal/create.json", params));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult)data;
        if(result.success) {
            // This local shadows the field: SendAcceptTask gets the id the server just created,
            // not the id that was posted.
            String proposalId = result.data.toString();
            new SendAcceptTask(activity, proposalId).execute();
        }
        else if(result.message.equals("0006015")){
            try {
                activity.showAddDialog(activity.getString(R.string.YouhavenaddedChineseyet)+" "+ activity.details.getString("language") +" "+ activity.getString(R.string.isnotyourtutoringlanguageyetWanttoadditasyourtutoringlanguage),result.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(result.message.equals("0006006")){
            // The server code itself is forwarded as the dialog's second argument, as in the other
            // result-dialog branches.
            activity.showResultDialog(activity.getString(R.string.Forthisimeunityouwillunavailableasyouset),result.message);
        }else if(result.message.equals("0006009")){
            try {
                String txt = activity.getString( R.string.Forthistimeunitss) +" "+activity.details.getString("nickname").toString()+" "+activity.getString(R.string.willbebusyassesssssst);
                activity.showResultDialog(txt,result.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(result.message.equals("0006010")){
            activity.showResultDialog(activity.getString(R.string.Thistimeunitalreadyexpired),result.message);
        }else if(result.message.equals("0006021")){
            // txt starts null, so the dialog below still opens if the nickname lookup throws.
            String txt = null;
            try {
                txt = activity.getString(R.string.Youalreadysent) +" "+ activity.details.getString("nickname") +" "+ activity.getString(R.string.thesameessonproposal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For this code, traceId is read as the id of the existing proposal; the View button
            // opens its detail screen and closes this dialog.
            String existingProposalId = result.traceId.toString();
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            // AppHelper sets the text and hides the cancel button, leaving the single relabelled
            // View button; outside touches are disabled, so that button is the way to close it.
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), txt, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
            window.findViewById(R.id.queren).setOnClickListener(new OpenProposalDetailClickListener(activity, existingProposalId, dialog));
        }
        else{
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
