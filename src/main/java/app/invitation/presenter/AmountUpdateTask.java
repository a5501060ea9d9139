/*
 * Fetches public appointment counts and writes one count into each day view of the invitation list
 * screen. runInBackground calls RemoteApi.getPublicAmount and emits the response data as a string,
 * or null when the call reports failure. onResult parses that string as a JSON array, where entry
 * i pairs with label i from DateUtils.getDayLabels and with presenter.activity.dayViews[i].
 */
package app.invitation.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AmountUpdateTask extends BackgroundTask {

    public final InvitationListPresenter presenter;
    public final String language;
    public final String beginDate;
    public final String endDate;


    public AmountUpdateTask(
            InvitationListPresenter invitationListPresenter,
            String language,
            String beginDate,
            String endDate) {
        this.presenter = invitationListPresenter;
        this.language = language;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        // Builds the start of today. The pattern gives an unpadded month and a two-digit day, and
        // the fixed time suffix pins it to midnight before DateUtils.parseToMillis converts it for
        // the third request argument.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");

        String dateString = sdf.format(c.getTime());
        dateString = dateString + " " + "00:00:00";
        String dataTime = DateUtils.parseToMillis(dateString);

        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                .getPublicAmount(this.language, this.beginDate, dataTime, this.endDate);
        subscriber.onNext(result.success ? result.data.toString() : null);

    }

    @Override
    public void onResult(Object msg) {

        String message = (String) msg;

        if (StringUtils.isNotEmpty(message)) {
            try {

                JSONArray array = new JSONArray(message);

                List<String> weeks = DateUtils.getDayLabels();

                //取日期
                for (int i = 0; i < array.length(); i++) {
                    JSONObject tempObject = array.getJSONObject(i);

                    // Each view reads as the label followed by the count in parentheses, so a
                    // label Mon with amount 3 gives Mon(3). The array must not be longer than
                    // dayViews or the label list.
                    presenter.activity.dayViews[i].setText(weeks.get(i) + "(" + tempObject.getString("amount") + ")");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
