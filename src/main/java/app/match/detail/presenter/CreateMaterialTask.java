/*
 * Background task that posts content and language to /readAloud/material/create.json through the
 * DynamicApi client and handles the reply on SendMatchPresenter's screen. On success it resets the
 * form and opens a dialog whose buttons hand off to listeners that share the presenter and the
 * dialog. An extra email button is wired only when MatchDetailActivity.selectedContestId is
 * non-empty. On failure the response data is shown as a long toast.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.databinding.FormBaseBinding2;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class CreateMaterialTask extends BackgroundTask {

    public final SendMatchPresenter presenter;
    public final String content;
    public final String language;

    public CreateMaterialTask(SendMatchPresenter presenter,String content,String language) {
        this.presenter = presenter;
        this.content = content;
        this.language = language;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(DynamicApi.class);
        // The body is the two-entry map from AppHelper.createTwoEntryMap. The raw request result
        // is emitted, and onResult casts it to HttpResult.
        subscriber.onNext(httpApi.request("/readAloud/material/create.json", AppHelper.createTwoEntryMap("content", content, "language", language)));

    }

    @Override
    public void onResult(Object object) {
        HttpResult<Object> httpResult = ((HttpResult<Object>) object);
        // On success languageId, the title and the input are cleared before the dialog opens, so
        // the form is ready for the next entry.
        if (httpResult.success) {
            presenter.activity.languageId = "";
            presenter.activity.getBinding().titleText.setText("");
            presenter.activity.getBinding().contentEdit.setText("");
            AlertDialog mAlertDialog = AppHelper.showDialog(
                    new AlertDialog.Builder(presenter.activity), false);
            Window window = mAlertDialog.getWindow();
            window.setContentView(R.layout.dialog_macth_layouts);
            // Only when selectedContestId is non-empty is Bindingemail made VISIBLE and given
            // OpenModifyEmailListener. Otherwise it keeps its layout state and gets no listener.
            if (!StringUtils.isEmpty(MatchDetailActivity.selectedContestId)) {
                AppHelper.setWindowChildVisibility(window, R.id.Bindingemail, View.VISIBLE, R.id.Bindingemail).setOnClickListener(new OpenModifyEmailListener(presenter, mAlertDialog));

            }
            // queren and queren_email are wired on every success, each receiving the presenter and
            // this dialog.
            window.findViewById(R.id.queren).setOnClickListener(new FinishPracticeDialogListener(presenter, mAlertDialog));
            window.findViewById(R.id.queren_email).setOnClickListener(new OpenPracticeEmailHelpListener(presenter, mAlertDialog));
        } else {
            // httpResult.data must be non-null, because toString is called on it for the toast
            // text.
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
