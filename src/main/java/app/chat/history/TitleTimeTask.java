/*
 * Fetches a member's time from RemoteApi and shows it as HH:mm in the activity's title_time view,
 * or "--:--" when the call fails or returns nothing.
 */
package app.chat.history;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;

public class TitleTimeTask extends BackgroundTask{

    public final LishiChatActivity activity;
    public final String conversationId;

    public TitleTimeTask(LishiChatActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String member = this.conversationId;

        HttpResult result = api.getMemberTime(member);
        // A failed call becomes null, so onResult takes the placeholder branch.
        subscriber.onNext( result.success ? result.data.toString() : null );
    }

    @Override
    public void onResult(Object back) {
        String result = (String) back;
        if (StringUtils.isNotEmpty(result)) {
            // The data is read as epoch milliseconds and formatted in the device's default time
            // zone, so 0 shows "00:00" only in a UTC zone. A non-numeric value throws
            // NumberFormatException out of onResult.
            long lt = Long.parseLong(result.toString());
            Date date = new Date(lt);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = "";
            time += simpleDateFormat.format(date);
            ((TextView) this.activity.findViewById(R.id.title_time)).setText(time);
        } else{
            ((TextView) this.activity.findViewById(R.id.title_time)).setText("--:--");
        }
    }
}
