/*
 * Deletes one translation comment when the confirm button of a dialog is pressed. It closes the
 * dialog, drops the entries whose "id" matches from the owner adapter's list, starts a
 * DeleteTranslationRequest for that id and refreshes the list.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

import java.util.HashMap;

public class DeleteItemClickListener
   implements View.OnClickListener {

   public DeleteItemClickListener(TranslationCommentAdapter owner_, AlertDialog alertDialog_, String id_) {
      super();

      this.owner = owner_;
      this.dialog = alertDialog_;
      this.itemId = id_;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
      for (int a = 0; a < this.owner.items.size(); a++) {
         HashMap item = this.owner.items.get(a);
         if ((item.get("id").toString().equals(this.itemId))) {
            this.owner.items.remove(a);
         }
      }
      // DeleteTranslationRequest takes the host adapter first.
      new DeleteTranslationRequest(this.owner, this.itemId).
         execute();
      // The list is refreshed right after the request starts, without waiting for its result.
      this.owner.notifyDataSetChanged();
   }

   public final TranslationCommentAdapter owner;
   public final AlertDialog dialog;
   public final String itemId;
}
