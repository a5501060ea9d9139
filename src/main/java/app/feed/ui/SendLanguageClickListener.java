package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SendLanguageClickListener implements View.OnClickListener{
    private final JSONObject object;
    private final DrameViaResultsAdapter adapter;
    public SendLanguageClickListener(DrameViaResultsAdapter adapter, JSONObject object) {
        this.adapter = adapter;
        this.object = object;
    }

    @Override
    public void onClick(View view) {
        try {
            // Shares with an empty third argument and type "dramevia". A missing id, subject
            // or avatar aborts the share.
            adapter.openShareActivity(object.getString("id").toString(), object.getString("subject"), "", "dramevia", object.getString("avatar"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
