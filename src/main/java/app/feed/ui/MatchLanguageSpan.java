/*
 * Clickable span for one language on a match card. On click it copies the language's "langName"
 * and "language" values into a new JSON object under "names" and "ids". It then posts that object
 * to the owner adapter's handler as message 21234.
 */
package app.feed.ui;

import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchLanguageSpan extends ClickableSpan {

   public final JSONObject language;
   public final MatchCardAdapter owner;

   public MatchLanguageSpan(MatchCardAdapter owner, JSONObject language) {
      this.owner = owner;
      this.language = language;
   }

   @Override
   public void onClick(View widget) {
      Message msg = owner.handler.obtainMessage();
      msg.what = 21234;
      JSONObject object = new JSONObject();
      try {
         object.put("names", language.getString("langName").toString());
         object.put("ids", language.getString("language").toString());
         msg.obj = object;
         owner.handler.sendMessage(msg);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   /**
    * Keeps the superclass link colouring but removes the underline and shadow, so the span reads
    * like plain text.
    */
   @Override
   public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      ds.clearShadowLayer();
   }
}
