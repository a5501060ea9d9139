/*
 * Reloads the public invitation table by calling the table endpoint through ApiManager's
 * DefaultApi, then fills presenter.activity.invitationList and shows either the list adapter or
 * the header. It follows the same flow as PublicInvitationTabPresenter.loadPublicInvitations and
 * ends by starting DailyAmountTask for the tab counts. Unlike that method, it shows the header on
 * an empty result without checking reloadOnSelect. It also passes
 * PublicinvitationTabActivity.lessonType as the language for the count task.
 */
package app.invitation.presenter;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DefaultApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TimetableLoadTask  extends BackgroundTask {
    public final PublicInvitationTabPresenter presenter;
    public final String language;
    public final String beginDate;
    public final String endDate;

    public TimetableLoadTask( PublicInvitationTabPresenter publicInvitationTabPresenter, String language, String beginDate, String endDate) {
        this.presenter = publicInvitationTabPresenter;
        this.language = language;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        // registry lookup of the remote service; the table request goes straight to the HTTP service
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(DefaultApi.class);
        // The request carries language, begin and end. The map gets the first two from
        // AppHelper.createTwoEntryMap, and end is added afterwards.
        HashMap map = AppHelper.createTwoEntryMap("language", language, "begin", beginDate);
        map.put("end", endDate);
        HttpResult result = api.request("/appointment/public/table.json", map);
        // A failed call emits null, so onResult skips every update, including the count refresh.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object msg) {

        String temp = (String) msg;
        if (StringUtils.isNotEmpty(temp)) {
            // Runs only for a non-empty body. A body that does not parse shows the empty state,
            // and the daily counts are refreshed either way.
            try {
                presenter.activity.invitationList.clear();
                JSONObject base = new JSONObject(temp);
                JSONArray array = base.getJSONArray("listCards");

                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject tt = array.getJSONObject(i);
                        presenter.activity.invitationList.add(tt);
                    }
                }

            } catch (JSONException e) {
                Log.e("TimetableLoadTask", "Failed to parse public table response", e);
                presenter.activity.invitationList.clear();
            }

            // The list is hidden first and, as in the presenter's own load, is not shown again
            // here. DailyAmountTask makes it visible when reloadOnSelect is false. The count
            // request ends at the last dateList entry, so dateList must not be empty.
            presenter.activity.getBinding(). listView.setVisibility(View.GONE);
            if (presenter.activity.invitationList.size() == 0) {
                presenter.activity.getBinding().headerLayout   .setVisibility(View.VISIBLE);
                presenter.activity.getBinding().listView.setVisibility(View.GONE);
            } else {
                presenter.activity.getBinding().listView.setAdapter(presenter.activity.listAdapter);

                presenter.activity.getBinding().headerLayout   .setVisibility(View.GONE);
            }

            //取每一天出现几次
            new DailyAmountTask(presenter ,PublicinvitationTabActivity.lessonType, PublicinvitationTabActivity.languageId, presenter.activity.dateList.get(presenter.activity.dateList.size() - 1)).start2();
        }



    }
}
