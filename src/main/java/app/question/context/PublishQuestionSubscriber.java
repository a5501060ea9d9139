/*
 * Publishes a new question with the activity's selected language ids, title, content and invitee
 * list, emitting the HttpResult from the background for onResult. On success it switches the main
 * screen to tab 2 and pager page 3, clears the language ids and QuestionContextState.enabled, and
 * asks in a dialog whether to invite friends. In that dialog, cancel closes the sending screen and
 * confirm opens sharing for the new question. On failure it re-enables the save button, closes the
 * progress dialog, empties pendingSubject and shows the server's message as a toast.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import rx.Subscriber;

public class PublishQuestionSubscriber extends BackgroundTask {
    private final SendQuestionActivity activity;
    private final String title;
    private final String content;
    private final List invitees;

    public PublishQuestionSubscriber(SendQuestionActivity activity, String title, String content, List invitees) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.invitees = invitees;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
        // This is the activity's own list, which onResult clears on success, so it must not be
        // cleared before the request is sent.
        List<String> languageIds = activity.languageIds;
        String string = title;
        String content = this.content;
        HttpResult result;
        // requests through RemoteApi are serialised on its instance
        synchronized (instance) {
            // createQa is called on the QaApi service, so the lock orders it only against blocks
            // synchronized on the same RemoteApi instance.
            result = ApiManager.getInstance().getService(QaApi.class).createQa(languageIds, string, content, invitees);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result.success) {
            MainActivity.tabHost.setCurrentTab(2);
            DynamicMainActivity.viewPager.setCurrentItem(3);
            QuestionContextState.enabled = false;
            activity.languageIds.clear();
            String message = activity.getString(R.string.Wanttoinvitefriendstoanswerthisquestoin);
            // On success result.data is taken as the new question's id, which the share listener
            // passes on.
            String questionId = result.data.toString();
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            // Outside touches cannot close this dialog; both of its buttons finish the sending
            // screen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.alerdialg_title, View.VISIBLE);
            ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Publishedsuccessfully);
            window.findViewById(R.id.quxiaos).setOnClickListener(new CloseDialogClickListener(activity, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new ShareQuestionClickListener(activity, questionId, title, content, dialog));
        } else {
            activity.findViewById(R.id.title_layout_save).setEnabled(true);
            activity.dismissProgressDialog();
            SendQuestionActivity.pendingSubject = "";
            Toast.makeText(activity, result.data.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
