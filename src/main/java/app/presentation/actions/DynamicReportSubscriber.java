/*
 * Sends a report to the server on a background thread. The constructor stores ten strings and a
 * list as DynamicReportSubmitClickListener supplies them. runInBackground gets the RemoteApi
 * instance from InstanceRegistry, passes them to createAudit in the same order and emits the
 * returned HttpResult through the subscriber for onResult.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class DynamicReportSubscriber extends BackgroundTask {
    public final DynamicReportActivity activity;
    public final String reportAccount;
    public final String reportNickname;
    public final String reportContent;
    public final String reportType;
    public final String reportUserId;
    public final String reportTargetId;
    public final String reportTitle;
    public final String reportImage;
    public final String reportExtra;
    public final String reportTag;
    /**
     * Images passed through to createAudit as given; the submit listener in this package passes an
     * empty ArrayList.
     */
    public final List reportImages;

    public DynamicReportSubscriber(DynamicReportActivity activity, String reportAccount, String reportNickname, String reportContent, String reportType, String reportUserId, String reportTargetId, String reportTitle, String reportImage, String reportExtra, String reportTag, List reportImages) {
        this.activity = activity;
        this.reportAccount = reportAccount;
        this.reportNickname = reportNickname;
        this.reportContent = reportContent;
        this.reportType = reportType;
        this.reportUserId = reportUserId;
        this.reportTargetId = reportTargetId;
        this.reportTitle = reportTitle;
        this.reportImage = reportImage;
        this.reportExtra = reportExtra;
        this.reportTag = reportTag;
        this.reportImages = reportImages;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // Argument order must match createAudit's parameters, because all ten strings share one
        // type and a swapped pair still compiles.
        HttpResult result = api.createAudit(reportAccount, reportNickname, reportContent,
                reportType, reportUserId, reportTargetId, reportTitle,
                reportImage, reportExtra, reportTag, reportImages);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        boolean success = result.success;
    }
}
