/*
 * Opens LSAllMatchActivity with five extras copied from activity.detailJson: id, period,
 * languageId, languageName and contestId.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;

/**
 * Click listener to open all match activity.
 */
public class OpenAllMatchClickListener implements View.OnClickListener {

    private final LSDetailActivity activity;

    public OpenAllMatchClickListener(LSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LSAllMatchActivity.class);
        // A missing key stops copying at that key, but the activity still starts with the extras
        // put before it. detailJson must already be set, as LoadContestDetailTask2 does on
        // success, or getString on null throws a NullPointerException that is not caught.
        try {
            intent.putExtra("id", activity.detailJson.getString("id").toString());
            intent.putExtra("period", activity.detailJson.getString("period").toString());
            intent.putExtra("languageId", activity.detailJson.getString("languageId").toString());
            intent.putExtra("languageName", activity.detailJson.getString("languageName").toString());
            intent.putExtra("contestId", activity.detailJson.getString("contestId").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }
}
