/*
 * Sends one audit record through RemoteApi.createAudit and closes ChatReportActivity when the
 * server accepts it. The eleven values handed to the constructor are passed on to createAudit
 * unchanged and in the same order. runInBackground emits whatever createAudit returns, and
 * onResult reads it as an HttpResult. ChatReportUploadCallback starts this task once all images
 * are uploaded.
 */
package app.presentation.actions;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import java.util.List;

import rx.Subscriber;

public class ChatReportSubmitTask extends BackgroundTask {

    public final ChatReportActivity activity;
    public final String accountId;
    /**
     * As built by ChatReportUploadCallback this is always "50", with typeId in thirdId and the
     * reason in text.
     */
    public final String auditType;
    public final String toId;
    public final String firstId;
    public final String secondId;
    public final String thirdId;
    public final String text;
    public final String imgUrl;
    public final String audioUrl;
    public final String extra;
    /**
     * Uploaded image URIs in picked order, passed as a separate ArrayList copy of path_list.
     */
    public final List imageUrls;

    public ChatReportSubmitTask(ChatReportActivity activity,
                         String accountId, String auditType, String toId, String firstId,
                         String secondId, String thirdId, String text, String imgUrl,
                         String audioUrl, String extra, List imageUrls) {
        this.activity = activity;
        this.accountId = accountId;
        this.auditType = auditType;
        this.toId = toId;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
        this.text = text;
        this.imgUrl = imgUrl;
        this.audioUrl = audioUrl;
        this.extra = extra;
        this.imageUrls = imageUrls;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is forwarded as it is, so onResult decides between success and failure.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createAudit(
                accountId, auditType, toId, firstId, secondId, thirdId,
                text, imgUrl, audioUrl, extra, imageUrls));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        // Only on success are the static list and path_list cleared and the screen
        // closed. Otherwise the static list is kept and would still hold these images on the next
        // report; path_list was already cleared by ChatReportUploadCallback, so a retry can submit.
        if (response.success) {
            ChatReportActivity.list.clear();
            activity.path_list.clear();
            AppUtils2.showLongToast(R.string.Toreportsuccess);
            // Closes the report screen once the success toast has been requested.
            activity.finish();
        }
    }
}
