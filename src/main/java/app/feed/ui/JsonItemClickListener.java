/*
 * Starts the owning LanguageVideoAdapter's share activity with the JSON item's id, subject and
 * avatar, an empty third argument and the type "dramevia". If any of the three keys is missing,
 * the exception is printed and nothing starts.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonItemClickListener implements View.OnClickListener {
    public final LanguageVideoAdapter owner;

    public final JSONObject json;

    public JsonItemClickListener(LanguageVideoAdapter owner, JSONObject json) {
        this.owner =owner;
        this.json = json;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.startShareActivity(json.getString("id").toString(),json.getString("subject"),"","dramevia",json.getString("avatar"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
