/*
 * Shares a teaching video when its row is clicked. It reads id, subject, content and avatar from
 * the row's JSON and passes them, with the type "teachingVideo", to
 * FeedAdapter.startShareActivity. All four keys are read before the call, so if any key is missing
 * the JSONException is printed and nothing is shared.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoRowShareClickListener implements View.OnClickListener {

    public final FeedAdapter presenter;
    public final JSONObject data;

    public TeachingVideoRowShareClickListener(FeedAdapter presenter, JSONObject data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        try {
            presenter.startShareActivity(data.getString("id").toString(),data.getString("subject").toString(),
                    data.getString("content").toString(),data.getString("avatar").toString(), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
