/*
 * Posts memberId to the queryHowFarUserSendAppointmentTime endpoint in the background and stores
 * the returned data as a long in presenter.appointmentId. It then starts TeachingStateSubscriber
 * for the activity's member, so these two requests run one after the other.
 */
package app.timetable.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import rx.Subscriber;

// 查询双方最近一次的预约
public class HowFarSubscriber extends BackgroundTask {
    public final NewUserTimeTableHelper presenter;
    public final String memberId;
    
    public HowFarSubscriber(NewUserTimeTableHelper presenter, String memberId) {
        this.presenter = presenter;
        this.memberId = memberId;
    }
    
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        AccountApi accountApi = ApiManager.getInstance().getService(AccountApi.class);
        HttpResult result = AppHelper.postSingleParamToAccount(
            "memberId",
            memberId,
            accountApi,
            "/appointment/timetable/queryHowFarUserSendAppointmentTime.json");
        // A failed request emits null rather than the error text, so handleResult can tell failure
        // apart from a value.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void handleResult(Object result) {
        if (result != null) {
            // parseLong throws NumberFormatException on non-numeric data such as "12a", which
            // would also skip the teaching-state request below. A null result keeps the previous
            // appointmentId.
            presenter.appointmentId = Long.parseLong((String) result);
        }
        // 调用"获取授课状态"的接口
        new TeachingStateSubscriber(presenter, presenter.activity.memberId).start2();
    }
}
