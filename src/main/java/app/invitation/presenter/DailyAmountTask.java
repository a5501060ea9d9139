/*
 * Fetches per-day public appointment counts and labels the date tabs of the public invitation tab
 * screen with them. runInBackground sends language, begin, a midnight-today value and end to
 * RemoteApi.getPublicAmount, and emits the data string, or null on failure. onResult rebuilds
 * activity.tabLabels from the JSON array, keeping only non-zero days. Depending on
 * activity.reloadOnSelect, it then shows either a date grid backed by those labels or the
 * invitation list. DateClickListener reads this task's presenter and language when a grid cell is
 * tapped.
 */
package app.invitation.presenter;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DailyAmountTask extends BackgroundTask {
    public final PublicInvitationTabPresenter presenter;
    public final String language;
    public final String beginDate;
    public final String endDate;

    public DailyAmountTask(PublicInvitationTabPresenter publicInvitationTabPresenter, String language, String beginDate, String endDate) {
        this.presenter = publicInvitationTabPresenter;
        this.language = language;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        // Same midnight-today computation as AmountUpdateTask: unpadded month, two-digit day and a
        // fixed 00:00:00 time.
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

                //取日期
                presenter.activity.tabLabels.clear();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject tempObject = array.getJSONObject(i);

                    // Every tab gets its label, but only days whose amount is not the string 0
                    // enter tabLabels. Grid positions can therefore skip tab indexes, and
                    // DateClickListener maps back by matching the text.
                    String label = this.presenter.activity.dateLabels.get(i) + "(" + tempObject.getString("amount") + ")";
                    if (!tempObject.getString("amount").equals("0")) {
                        this.presenter.activity.tabLabels.add(label);
                    }
                    this.presenter.activity.dateTabs[i].setText(label);

                    // These view steps sit inside the loop and repeat for each entry. An empty
                    // array runs none of them and leaves the views as they were.
                    if (this.presenter.activity.reloadOnSelect) {

                        this.presenter.activity.getBinding().listView.setVisibility(View.GONE);
                        this.presenter.activity.getBinding().gridView.setVisibility(View.VISIBLE);

                        //做一个适配器
                        this.presenter.activity.getBinding().gridView.setAdapter(presenter.new DateAdapter(this.presenter.activity.tabLabels));
                        this.presenter.activity.getBinding().gridView.setOnItemClickListener(new DateClickListener(this));
                    } else {

                        this.presenter.activity.getBinding().listView.setVisibility(View.VISIBLE);
                        this.presenter.activity.getBinding().gridView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
