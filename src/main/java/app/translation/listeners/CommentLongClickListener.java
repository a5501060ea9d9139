/*
 * Shows the copy dialog with the comment's content when its text is long-pressed, reading that
 * content from the JSON object captured when the card was bound.
 */
package app.translation.listeners;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentLongClickListener implements View.OnLongClickListener {
   public final CommentCardLoader owner;
   public final JSONObject comment;

   public CommentLongClickListener(CommentCardLoader owner, JSONObject comment) {
      super();
      this.owner = owner;
      this.comment = comment;
   }

   @Override
   public boolean onLongClick(View view) {
      try {
         owner.activity.showCopyDialog(comment.getString("content").toString());
      } catch (JSONException error) {
         error.printStackTrace();
      }
      // Returning false leaves the long press unconsumed.
      return false;
   }
}
