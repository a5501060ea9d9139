/*
 * Click handler that opens IntroductionActivity for the member behind one liker entry, sending the
 * JSON "memberId" as the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIntroductionListener implements View.OnClickListener {
    public final LikerListAdapter host;
    public final JSONObject data;

    public OpenIntroductionListener(LikerListAdapter adapter, JSONObject data) {
        this.host = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, IntroductionActivity.class);
        try {
            intent.putExtra("id", data.getString("memberId").toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity starts even when memberId is missing; in that case the intent carries no
        // "id" extra.
        host.context.startActivity(intent);
    }
}
