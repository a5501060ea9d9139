/*
 * Toggles the like on one contest result item. If the owner adapter's status is "end", it only
 * shows a closed-contest message. Otherwise it asks the adapter to send the opposite of the item's
 * "liked" state, with the item id, view, holder and position.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DrameViaResultsLikeClickListener implements View.OnClickListener {

   public final int position;
   public final JSONObject item;
   public final DrameViaResultsAdapter.DrameViaViewHolder holder;
   public final DrameViaResultsAdapter owner;

   public DrameViaResultsLikeClickListener(DrameViaResultsAdapter owner, JSONObject item, DrameViaResultsAdapter.DrameViaViewHolder holder, int position) {
      this.owner = owner;
      this.item = item;
      this.holder = holder;
      this.position = position;
   }

   public final void onClick(View v) {
      if (owner.status.equals("end")) {
         owner.showMessageDialog(owner.context.getString(R.string.Thiscontestalreadyclosed));
      } else {
         try {
            // A liked item sends false to unlike and an unliked one sends true; a missing "liked"
            // or "id" key is only printed and nothing is sent.
            if (this.item.getBoolean("liked")) {
               owner.sendLikeRequest(false, this.item.getString("id"), v, holder, this.item, position);
            } else {
               owner.sendLikeRequest(true, this.item.getString("id"), v, holder, this.item, position);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }
}
