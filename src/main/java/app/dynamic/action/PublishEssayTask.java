/*
 * Publishes a new essay by posting its language, subject, content and image file ids from the
 * sending screen. On success it clears the input and shows a dialog whose buttons either finish
 * the screen or share the new post by its returned id. On failure it re-enables the save button,
 * closes the progress dialog and toasts the server's message.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity ===
public class PublishEssayTask extends BackgroundTask {
    public final Send_Essay_Activity activity;
    public final String subject;
    public final String content;

    public PublishEssayTask(Send_Essay_Activity activity, String subject, String content) {
        this.activity = activity;
        this.subject = subject;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The RemoteApi instance is only used as a lock here, so this post is serialized with
        // other code that synchronizes on the same instance.
        RemoteApi api = InstanceRegistry.get(RemoteApi.class);
        // Language id and image ids are read from the activity when the task runs, not when it is
        // built.
        String languageId = activity.lan;
        List<String> images = activity.fileIds;
        HttpResult result;
        synchronized (api) {
            HttpApi articleApi = ApiManager.getInstance().create(ArticleApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("langId", languageId);
            params.put("subject", subject);
            params.put("content", content);
            params.put("images", images);
            // The map keys langId, subject, content and images are the form fields sent to this
            // endpoint.
            result = articleApi.post("/article/create2.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        boolean isSuccess = httpResult.success;
        if (isSuccess) {
            activity.send_essay.setText("");
            // Cleared on publish; EssayHideTask sets it back to true after a successful hide.
            ReadMeState.isEnabled = false;
            String hintMsg = activity.getString(R.string.Wanttoinvitefriendstoparticipateincorrectionordiscussionofthiswritingpractice);
            // On success the data field holds the new post's id, which the share button needs.
            String id = httpResult.data.toString();
            String subject = this.subject;
            String content = this.content;
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            // Only the buttons close this dialog, because taps outside it are ignored.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            // The custom layout is set after show(), so it replaces the default content the dialog
            // builds when it is first shown.
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text),
                    hintMsg, window, R.id.alerdialg_title, View.VISIBLE);
            ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Publishedsuccessfully);
            // The cancel button gets FinishSendEssayListener and the confirm button gets
            // ShareEssayClickListener, which carries the post id, subject and content.
            window.findViewById(R.id.quxiaos).setOnClickListener(new FinishSendEssayListener(activity, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new ShareEssayClickListener(activity, id, subject, content, dialog));
        } else {
            // The save button is turned back on so the user can retry; on failure the data field
            // holds the message that is toasted.
            activity.findViewById(R.id.title_layout_save).setEnabled(true);
            String msg2 = httpResult.data.toString();
            activity.dismissProgressDialog();
            Toast.makeText(activity, msg2, Toast.LENGTH_SHORT).show();
        }
    }
}
