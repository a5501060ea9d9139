/*
 * Posts a new public invitation built from the confirm screen's fields and reports the server's
 * answer through that screen's result dialog. The background step maps the type index to its name,
 * packs six fields into a request map and emits the HttpResult. onResult then picks a message by
 * the error code held in the result's message.
 */
package app.invitation.task;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmInvitaionActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

/**
 * Holds the activity and the raw form values, all set once in the constructor and read by
 * runInBackground.
 */
public class CreateInvitationTask extends BackgroundTask {

    public final ConfirmInvitaionActivity activity;

    public final String begin;
    public final String end;
    public final String type;
    public final String language;
    public final String fee;
    public final String remark;

    public CreateInvitationTask(ConfirmInvitaionActivity activity, String begin, String end, String type, String language, String fee, String remark) {
        super();
        this.activity = activity;
        this.begin = begin;
        this.end = end;
        this.type = type;
        this.language = language;
        this.fee = fee;
        this.remark = remark;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(LangMmtApi.class);
        // the screen passes the type as an index
        String typeName = type;
        // Only "0", "1" and "2" are mapped, so "1" becomes "I_TUTOR"; any other value is sent as
        // given.
        if (typeName.equals("0")) {
            typeName = "SEEK_A_TUTOR";
        } else if (typeName.equals("1")) {
            typeName = "I_TUTOR";
        } else if (typeName.equals("2")) {
            typeName = "PRACTICE_TOGETHER";
        }
        // The map carries begin, end, type, language, fee and remark, and the raw HttpResult is
        // emitted so onResult can read its success flag and codes.
        HashMap map = AppHelper.createTwoEntryMap("begin", begin, "end", end);
        map.put("type", typeName);
        map.put("language", language);
        map.put("fee", fee);
        map.put("remark", remark);
        subscriber.onNext(api.request("/appointment/public/create.json", map));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {//发布成功
            // "0000000" is the code passed for success, and the trace argument is left empty.
            activity.showResultDialog(activity.getString(R.string.Publishedsuccessfullysssss) + "\n\n\n" + activity.getString(R.string.ThisPublicInvitationwillbeshowninPublicInvitaionarea), "0000000", "");
        } else {//错误
            // On failure message must be non-null, since toString() is called on it; only the
            // 0006012 and 0006013 cases also pass the traceId, which must then be non-null too.
            String code = result.message.toString();
            if (code.equals("0006012")) {
                activity.showResultDialog(activity.getString(R.string.YoualreadypublishedanidenticalPublicInvitationAnditisstilllisted), code, result.traceId.toString());
            } else if (code.equals("0006013")) {
                activity.showResultDialog(activity.getString(R.string.YoualreadypublishedanidenticalPublicInvitationButtwasalreadysuspended), code, result.traceId.toString());
            } else if (code.equals("0006014")) {
                activity.showResultDialog(activity.getString(R.string.ThestartingtimeofthePublicInvitationtimeunitmustbelongerthan0minutesawayromnow), code, "");
            } else if (result.message.equals("0006010")) {//抛错 时间已经过了
                activity.showResultDialog(activity.getString(R.string.Thistimeunitalreadyexpired), "0006010", "");
            } else if (code.equals("0006006")) {//抛错 该时间段已设为不可用
                activity.showResultDialog(activity.getString(R.string.Forthisimeunityouwillunavailableasyouset), code, "");
            } else {
                // Any code not listed above is shown as a long toast of the result data.
                AppUtils2.showLongToastText(result.data.toString());
            }
        }
    }
}
