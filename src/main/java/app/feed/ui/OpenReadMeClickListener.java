/*
 * Click listener that opens ReadMeContextActivity for a feed item. It starts the screen from the
 * owning adapter's activity and passes the item's id as the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

    public class OpenReadMeClickListener implements View.OnClickListener {
        public final JSONObject item;
        public final ReadMeFeedAdapter owner;

        public OpenReadMeClickListener(ReadMeFeedAdapter host, JSONObject item) {
            this.owner = host;
            this.item = item;
        }

        public void onClick(View v) {
            Intent intent = new Intent(owner.activity, ReadMeContextActivity.class);
            // A missing id is printed, and the screen still opens without that extra.
            try {
                intent.putExtra("id", this.item.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.activity.startActivity(intent);
        }
    }
