/*
 * Sends the language list through resetLearnLangs from the invitation detail screen, and on
 * success reloads that screen's language ids. When the server answers with the one message code
 * checked here, it builds a custom dialog. That dialog's confirm button opens the my-learning
 * screen through OpenMyLearningClickListener, which also dismisses the dialog. Any other failure
 * falls back to a toast of the response data.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AddLearningLanguagesTask extends BackgroundTask {

    public AddLearningLanguagesTask(InvitaionDetailActivity activity, List newLanguages) {
        this.activity = activity;
        this.languages = newLanguages;
    }

    public final InvitaionDetailActivity activity;
    public final List languages;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.resetLearnLangs(languages));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Addedsuccessfully);
            InvitaionDetailActivity.reloadLanguageIds(activity);
        } else if (httpResult.message.equals("0001013")) {
            String msg = activity.getString(R.string.Sorryyoualreadyhavelearninglanguages);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // AlertDialog installs its own layout when it is first shown, so the custom layout has
            // to be set on the window after show(); set earlier, it would be replaced.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild(((TextView) window.findViewById(R.id.alerdialg_text)), msg, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Ilearningalanguage);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
            // The listener gets this dialog so a click can both open the my-learning screen and
            // close the dialog.
            window.findViewById(R.id.queren).setOnClickListener(new OpenMyLearningClickListener(activity, dialog));
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
