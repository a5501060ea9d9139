/*
 * Calls endLangMmt for userId in the background and passes the raw HttpResult on. onResult ignores
 * that result and sets "mant_show" to "1" in the "user_info" preferences when the lesson has a
 * positive price and isConnecting is true.
 */
package app.call.appointment;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import rx.Subscriber;

public class LessonShowMantFlagLoader extends BackgroundTask {
    public final LessonCallController viewModel;
    public final String userId;

    public LessonShowMantFlagLoader(LessonCallController lessonCallController, String str) {
        this.viewModel = lessonCallController;
        this.userId = str;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).endLangMmt(this.userId));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        // The empty check runs first, so parseInt sees only non-empty prices; a non-numeric price
        // makes it throw NumberFormatException, which this method does not catch.
        if (StringUtils.isNotEmpty(this.viewModel.activity.price) && Integer.parseInt(this.viewModel.activity.price) > 0 && this.viewModel.isConnecting) {
            new PrefsStore("user_info").put("mant_show", "1");
        }
    }
}
