/*
 * Fetches the peer's last active time and shows it as hours and minutes in the chat screen's time
 * label. The server value is read as milliseconds since the epoch and formatted in the device's
 * default time zone. A missing value, or the customer service peer, shows the placeholder --:--
 * instead.
 */
package app.chat.presenter;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ListEditBinding2;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;

public class LastActiveTimeTask extends BackgroundTask {

    public final M2mChatPresenter presenter;

    public LastActiveTimeTask(M2mChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // A failed request passes null on, which makes onResult show the --:-- placeholder.
        HttpResult ojson = InstanceRegistry.getInstance(RemoteApi.class).getMemberTime(presenter.memberId);
        String value = null;
        if (ojson.success) {
            value = ojson.data.toString();
        }
        subscriber.onNext(value);
    }

    @Override
   public void onResult(Object result) {
        String response = (String) result;
        if (StringUtils.isNotEmpty(response)){
            // For example, 3600000 is one hour past the epoch and is shown as 01:00 when the
            // default zone is UTC.
            Date date = new Date(Long.parseLong(response.toString()));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(date);
            // The builder adds nothing before the formatted time, so the label receives exactly
            // the HH:mm text.
            StringBuilder ss = new StringBuilder();
            ss.append("");
            ss.append(time);
            // When the peer equals NewdynamicActivity.customerServiceId, --:-- is shown instead of the
            // time.
            if (!presenter.memberId.equals(NewdynamicActivity.customerServiceId)){
                presenter.activity.getBinding().timeText.setText(ss.toString());
            }else {
                presenter.activity.getBinding().timeText.setText("--:--");
            }
        } else {
            presenter.activity.getBinding().timeText.setText("--:--");
        }
    }

}
