/*
 * Click handler for one topic chip built by TeacherTopsTask: it finishes the owning activity with
 * result code 3 and puts the clicked entry's JSON string in the "json" extra.
 */
package app.dynamic.tasks;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

public class ReturnResultClickListener implements View.OnClickListener {
   public final TeacherTopsTask owner;
   public final JSONObject json;

   public ReturnResultClickListener(TeacherTopsTask owner, JSONObject json) {
      this.owner = owner;
      this.json = json;
   }

   @Override
   public void onClick(View v) {
      Intent data = new Intent();
      owner.activity.setResult(3, data);
      // The extra is added after setResult and still reaches the caller, because the activity
      // keeps a reference to the same Intent and delivers it only when finish runs.
      data.putExtra("json", json.toString());
      owner.activity.finish();
   }
}
