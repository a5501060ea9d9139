/*
 * Opens the member introduction screen when an avatar is tapped. It passes the entry's memberId as
 * the "id" extra and starts the screen from the activity held by the feed adapter.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberAvatarClickListener implements View.OnClickListener {

  public final TeachingVideoFeedAdapter holder;
  public final JSONObject memberJson;

  public MemberAvatarClickListener(TeachingVideoFeedAdapter holder, JSONObject memberJson) {
    this.holder = holder;
    this.memberJson = memberJson;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(holder.activity,
        IntroductionActivity.class);

    try {
      intent.putExtra("id", memberJson.getString("memberId").toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The launch happens even when memberId is missing, so the screen can then open without an
    // "id" extra.
    holder.activity.startActivity(intent);
  }
}
