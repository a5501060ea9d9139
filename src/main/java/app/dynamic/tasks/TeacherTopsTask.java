/*
 * Loads one page of topics for SlectTeahcerTopsActivity and renders each as a clickable chip in
 * professionFlow. In the background it asks RemoteApi for topics used by teachers when the
 * activity's type is "2", otherwise for those used by members. Each request passes the activity's
 * pageNo, pageSize and the keyword. On success professionFlow is cleared, and one text_view_layout
 * is inflated per entry of the "datas" array. Each chip gets a ReturnResultClickListener carrying
 * that entry, which sends the chosen topic back to the caller.
 */
package app.dynamic.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SlectTeahcerTopsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherTopsTask extends BackgroundTask {
   public final SlectTeahcerTopsActivity activity;
   public final String keyword;

   public TeacherTopsTask(SlectTeahcerTopsActivity activity, String keyword) {
      this.activity = activity;
      this.keyword = keyword;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      HttpResult result;

      if (activity.type.equals("2")) {
         // pageNo and pageSize are read from the activity when the task runs, so they must be set
         // before that.
         result = InstanceRegistry.getInstance(RemoteApi.class).getTopicsUsedTeachers(activity.pageNo, activity.pageSize, keyword);
      } else {
         result = InstanceRegistry.getInstance(RemoteApi.class).getTopicsUsedMembers(activity.pageNo, activity.pageSize, keyword);
      }

      subscriber.onNext(result);
   }

   @Override
   public void onResult(Object argument) {
      HttpResult result = (HttpResult) argument;

      if (result.success) {
         try {
            JSONObject jsonObject = new JSONObject(result.data.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // Chips from earlier pages or searches are removed, so only this response's topics are
            // shown.
            activity.professionFlow.removeAllViews();

            for (int i = 0; i < jsonArray.length(); i++) {
               final JSONObject json = jsonArray.getJSONObject(i);

               // Inflating with a null parent drops the root's layout params from the XML; addView
               // below gives it default ones.
               View layout = LayoutInflater.from(activity).inflate(R.layout.text_view_layout, null);
               TextView text = layout.findViewById(R.id.text_view_layout_s);
               // Language "zh" picks chineseText and any other value englishText; a missing key
               // throws JSONException, ending the loop and leaving the chips already added in
               // place.
               String name = activity.language.equals("zh") ? json.getString("chineseText") : json.getString("englishText");
               // The language is stored in the entry before it goes to the click listener, so the
               // JSON returned to the caller records which label was shown.
               json.put("lan", activity.language);
               // Appends the ct field in brackets: a name of Music with ct 12 gives "Music( 12 )".
               text.setText(name + "( " + json.getString("ct") + " )");
               text.setBackgroundResource(R.drawable.new_text_vie_bule);
               text.setTextColor(activity.getResources().getColor(R.color.yellow));

               text.setOnClickListener(new ReturnResultClickListener(this, json));
               activity.professionFlow.addView(layout);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }
}
