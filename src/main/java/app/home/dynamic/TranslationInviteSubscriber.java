/*
 * Publishes a translation practice post and, on success, offers to invite friends to it. The
 * constructor captures the title, content, language tag, level and invitee list. runInBackground
 * clears presenter.enabled before the request and passes the raw HttpResult on. On success,
 * onResult opens a dialog: the cancel button gets TranslationCloseListener, and the confirm button
 * gets ShareTranslationClickListener with the new post id. On failure, the response text appears
 * as a toast and the save button is enabled again. onResult sets enabled back to true on both
 * paths.
 */
package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.dynamic.translation.listeners.ShareTranslationClickListener;
import app.dynamic.translation.listeners.TranslationCloseListener;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import rx.Subscriber;

public class TranslationInviteSubscriber extends BackgroundTask {

    public final TranslationPresenter presenter;
    public final String title;
    public final String content;
    public final String languageTag;
    public final String level;
    public final List invitees;

    public TranslationInviteSubscriber(TranslationPresenter presenter, String title, String content, String languageTag, String level, List invitees) {
        this.presenter = presenter;
        this.title = title;
        this.content = content;
        this.languageTag = languageTag;
        this.level = level;
        this.invitees = invitees;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Cleared before the request so the flag reads false while it is in flight.
        presenter.enabled = false;
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result;
        // Locks on the shared RemoteApi instance, even though the call goes through DynamicApi.
        // This serialises it with any other code that locks the same instance.
        synchronized (remoteApi) {
            result = ApiManager.getInstance().getApi(DynamicApi.class).createTrans(title, content, languageTag, level, invitees);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult)result;
        if (httpResult.success) {
            presenter.enabled = true;
            final SendTandlation_Activity activity =  presenter.activity;
            String str = activity.getString(R.string.Wanttoinvitefriendstoparticipateinthitranslationpractice);
            // The data of a successful response is taken as the new post's id and passed to the
            // share listener.
            final String msgId = httpResult.data.toString();
            final String languageTag2 = languageTag;
            final String level2 = level;
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            // Touching outside the dialog does not close it, so only the two buttons end it.
            alertDialog.setCanceledOnTouchOutside(false);
            // The custom layout is set after show(), because the dialog installs its own content
            // when shown and would otherwise replace it.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView title = (TextView) window.findViewById(R.id.alerdialg_text);
            AppHelper.setTextAndWindowChild(title, str, window, R.id.alerdialg_title, View.VISIBLE);
            TextView tv2 = (TextView) window.findViewById(R.id.alerdialg_title);
            tv2.setText(R.string.Publishedsuccessfully);
            window.findViewById(R.id.quxiaos).setOnClickListener(new TranslationCloseListener(activity, alertDialog));
            window.findViewById(R.id.queren).setOnClickListener(new ShareTranslationClickListener(activity,  msgId, languageTag2, level2, alertDialog));
            // Clears the shared pending flag once the post is published.
            TranslationPendingState.noticePending = false;
        } else {
            presenter.enabled = true;
            // On failure, the response data is taken as the message text to show.
            String msg = httpResult.data.toString();
            Toast.makeText(presenter.activity, msg, Toast.LENGTH_SHORT).show();
            presenter.activity.saveButton.setEnabled(true);
        }
    }

}
