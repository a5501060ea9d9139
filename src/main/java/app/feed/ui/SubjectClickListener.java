/*
 * Click handler that starts the host's share activity for one JSON item, passing its id, subject
 * and avatar along with an empty string and the tag dramevia.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectClickListener implements View.OnClickListener {
    public final LanguageVideoAdapter host;
    public final JSONObject item;

    public SubjectClickListener(LanguageVideoAdapter host, JSONObject item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A missing id, subject or avatar key throws JSONException, which is printed, and no share
        // activity starts.
        try {
            host.startShareActivity(item.getString("id").toString(), item.getString("subject"), "", "dramevia", item.getString("avatar"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
