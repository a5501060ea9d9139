/*
 * Shows how many entries a contest has. It requests the contest's video page with fixed paging
 * arguments and counts the returned datas array. The request passes the contest, language, period
 * and member ids. The result step writes the count into the activity's R.id.Entries text view, and
 * failure shows the server message as a toast.
 */
package app.dramevia.ui;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task to load video count (entry count) for a contest.
 */
public class LoadEntryCountTask extends BackgroundTask {

    private final LSDetailActivity detailActivity;
    private final String contestId;
    private final String languageId;
    private final String period;
    private final String memberId;

    public LoadEntryCountTask(LSDetailActivity activity, String contestId,
                              String languageId, String period, String memberId) {
        this.detailActivity = activity;
        this.contestId = contestId;
        this.languageId = languageId;
        this.period = period;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // 2147483647 is Integer.MAX_VALUE written as text. The count shown later is the length of
        // the returned datas array, so it matches the real total only when the response contains
        // every entry.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getOtherVideoPage(
                contestId, "1", "2147483647", languageId, period, memberId, "1"));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsondata = new JSONObject(httpResult.data.toString());
                JSONArray array = jsondata.getJSONArray("datas");
                // findViewById returns null if R.id.Entries is not in the activity's layout, and
                // setText would then throw.
                TextView Entries = (TextView) detailActivity.findViewById(R.id.Entries);
                // For example, 12 returned items give the Entries string followed by " ( 12 )".
                Entries.setText(detailActivity.getString(R.string.Entries) + " ( " + array.length() + " )");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
