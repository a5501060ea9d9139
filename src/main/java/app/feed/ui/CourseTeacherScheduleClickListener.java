/*
 * Handles a click on one entry of a course teacher grid, where the adapter supplies the handler,
 * context and placeholder value and the JSON object describes the member. If the entry is the
 * signed-in member, it only sends message 3454 to the adapter's handler; for anyone else it opens
 * UserTableActivity for that member.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseTeacherScheduleClickListener implements View.OnClickListener
{
 public final CourseTeacherGridAdapter adapter;
 public final JSONObject          memberJson;
 
 public CourseTeacherScheduleClickListener (CourseTeacherGridAdapter adapter, JSONObject json)
  {
   this.adapter = adapter;
   this.memberJson = json;
  }
 
 @Override
 public void onClick(View v)
  {
   try
    {
     // The entry's memberId is compared with Application.instance2.getMemberId(). A missing key
     // throws JSONException, which is only printed, so the click then does nothing.
     if (memberJson.getString("memberId").equals(Application.instance2.getMemberId()))
      {
       adapter.handler.sendEmptyMessage(3454);
      }
     else
      {
       Intent intent = new Intent(adapter.context, UserTableActivity.class);
       intent.putExtra("nickname", memberJson.getString("nickname"));
       intent.putExtra("mid", memberJson.getString("memberId"));
       intent.putExtra("avatar", memberJson.getString("avatar"));
       // The adapter's placeholder value goes under the "kechengid" extra, next to the member's
       // nickname, id and avatar.
       intent.putExtra("kechengid", adapter.placeholder);
       adapter.context.startActivity(intent);
      }
    }
   catch (JSONException e)
    {
     e.printStackTrace();
    }
  }
}
