/*
 * Runs the same upcoming-appointment check as the booking start flow, but for the chat screen. The
 * background step emits the response data as a string, or null on failure. onResult then compares
 * the first appointment's "begin" timestamp with the current time. An appointment that began less
 * than 30 minutes ago opens NewbookingActivity with its id. Any other non-empty result sends the
 * chat activity's recordType through sendText, and a null or empty response produces no action.
 */
package app.call.ui;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class BookingTimeChecker extends BackgroundTask {
    public final ChatActivity chatActivity;
    public final String userId;
    public final ArrayList timeSlots;

    public BookingTimeChecker(ChatActivity chatActivity, String userId, ArrayList timeSlots) {
        this.chatActivity = chatActivity;
        this.userId = userId;
        this.timeSlots = timeSlots;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUpcomingAppointments();
        // Null on failure makes the isNotEmpty check in onResult fail, so neither a message nor
        // navigation follows.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        try {
            if (StringUtils.isNotEmpty(result)) {
                JSONArray array = new JSONArray(result);
                if (array.length() > 0) {
                    String begin = array.getJSONObject(0).getString("begin");
                    java.util.Date nowDate = new java.util.Date();
                    // "begin" is read as epoch milliseconds. Remaining is positive for a future
                    // appointment and negative once it has started.
                    long remaining = Long.parseLong(begin) - nowDate.getTime();
                    Log.e("____jsonObject_____", remaining + "");
                    // The bound is 8 h − 10 min = 28,200,000 ms. An appointment 8 hours away
                    // (28,800,000) sends the text immediately.
                    if (remaining > 1000 * 60 * 60 * 8 - 1000 * 60 * 10) {
                        chatActivity.sendText(chatActivity.recordType);
                    } else if (remaining < 0) {
                        // −30 min = −1,800,000 ms. Remaining −300,000 (started 5 minutes ago)
                        // opens the booking screen, while −2,000,000 sends the text instead.
                        if (remaining > -1 * 1000 * 60 * 30) {
                            chatActivity.startActivity(new Intent(chatActivity, NewbookingActivity.class)
                                    .putExtra("id", array.getJSONObject(0).getString("id")));
                        } else {
                            chatActivity.sendText(chatActivity.recordType);
                        }
                    } else {
                        // Appointments between now and the 28,200,000 ms bound also send the text
                        // rather than opening the booking screen.
                        chatActivity.sendText(chatActivity.recordType);
                    }
                } else {
                    chatActivity.sendText(chatActivity.recordType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
