/*
 * Opens LSAllMatchActivity from the notice detail screen, copying id, period, languageId,
 * languageName and contestId from the activity's detailJson into intent extras.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import org.json.JSONException;

public class NoticeDetailMatchClickListener implements View.OnClickListener {
    public final NoticeLSDetailActivity activity;

    public NoticeDetailMatchClickListener(NoticeLSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LSAllMatchActivity.class);
        // Fields are copied in order, and the first missing key stops the copy: keys before it are
        // kept, later ones are absent, and the screen still opens.
        try {
            // getString already returns a String, so toString here does not change the value.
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
