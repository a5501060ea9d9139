/*
 * Replaces the user's learning languages on the server with the given list in the background, then
 * reports the outcome on the booking screen. Success shows a long confirmation toast, and failure
 * splits one server code from all others.
 */
package app.timetab.tasks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class AddLanguagesTask extends BackgroundTask {

    public final BookingOrderActivity activity;
    public final List languages;

    public AddLanguagesTask(BookingOrderActivity activity, List languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        RemoteApi client = InstanceRegistry.getInstance(RemoteApi.class);

        // The full list is sent in one call, so the caller must pass every language to keep, not
        // just the new one.
        HttpResult result = client.resetLearnLangs(languages);

        subscriber.onNext(result);

    }

    @Override
    public void onResult(Object result) {

        HttpResult result2 = (HttpResult)result;

        if (result2.success) {
            AppUtils2.showLongToast(R.string.Addedsuccessfully);
        }
        else {
            // Code "0001013" opens a dialog saying the user already has learning languages. Any
            // other failure shows the data text as a toast. The check reads message, while the
            // toast reads data.
            if (result2.message.toString().equals("0001013")) {
                activity.showErrorDialog(activity.getString(R.string.Sorryyoualreadyhavelearninglanguages));
            }
            else {
                AppUtils2.showLongToastText(result2.data.toString());
            }
        }

    }

}
