/*
 * Click handler that opens LSDetailActivity for one language video item, passing the item's "id"
 * string as the "id" extra. If the JSON has no "id", the exception is printed and no activity is
 * started.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenDetailListener implements View.OnClickListener {
    public final LanguageVideoAdapter host;
    public final JSONObject data;

    public OpenDetailListener(LanguageVideoAdapter quiteItemAdapter, JSONObject data) {
        this.host = quiteItemAdapter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        try {
            host.context.startActivity(
                new Intent(host.context, LSDetailActivity.class)
                    .putExtra("id", data.getString("id"))
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
