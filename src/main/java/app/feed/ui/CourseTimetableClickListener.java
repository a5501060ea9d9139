/*
 * Handles a tap on a course cell by choosing among three outcomes from two adapter strings. If
 * creatorMemberId equals "InvitaionDetailActivity", it opens AppointmentUserActivity with member
 * and schedule details read from adapter.selectedCourse and the course id from post. If
 * creatorMemberId is empty and emptyText equals "kecheng", it posts the course id to the adapter's
 * handler instead of opening a screen. Every other case opens UserTableActivity with
 * adapter.sortKey as "mid" and the course id as "kechengid".
 */
package app.feed.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import app.media.files.StringUtils;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseTimetableClickListener implements View.OnClickListener {
    public final CourseGridAdapter adapter;
    public final JSONObject post;

    public CourseTimetableClickListener(CourseGridAdapter adapter, JSONObject post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // A non-empty creatorMemberId lands here; any value other than the exact literal below
        // goes to UserTableActivity.
        if (StringUtils.isNotEmpty(adapter.creatorMemberId)) {
            if (adapter.creatorMemberId.equals("InvitaionDetailActivity")) {
                Intent intent = new Intent(adapter.context, AppointmentUserActivity.class);

                intent.putExtra("ptype", "1");
                // All reads share one try: if a key is missing, getString throws, the extras after
                // it are skipped, and the activity still starts with the extras already set.
                try {

                    // Member and schedule fields come from the adapter's selectedCourse, while the
                    // course id comes from this cell's own post.
                    intent.putExtra("name", adapter.selectedCourse.getString("nickname"));

                    intent.putExtra("begin", adapter.selectedCourse.getString("begin"));
                    intent.putExtra("end", adapter.selectedCourse.getString("end"));

                    intent.putExtra("kechengid", post.getString("id"));
                    intent.putExtra("user_id", adapter.selectedCourse.getString("memberId"));
                    // The same memberId is sent under both "user_id" and "id".
                    intent.putExtra("id", adapter.selectedCourse.getString("memberId"));
                    intent.putExtra("tag", adapter.selectedCourse.getString("tag"));
                    intent.putExtra("fee", adapter.selectedCourse.getString("fee"));
                    intent.putExtra("languageId", adapter.selectedCourse.getString("languageId"));
                    intent.putExtra("language", adapter.selectedCourse.getString("language"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These fixed extras are set outside the try, so they are present even when a JSON
                // read failed.
                intent.putExtra("status", "");
                // The session id is read from Application.instance2 when the tap happens.
                intent.putExtra("sid", Application.instance2.getSessionId());
                intent.putExtra("yid", "");
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, UserTableActivity.class);
                intent.putExtra("mid", adapter.sortKey);
                try {
                    intent.putExtra("kechengid", post.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.context.startActivity(intent);
            }
        } else {
            // An empty creatorMemberId and an empty emptyText both fall through to the
            // UserTableActivity intent.
            if (StringUtils.isNotEmpty(adapter.emptyText)) {
                if (adapter.emptyText.equals("kecheng")) {
                    try {
                        // The course id travels in message.obj; if "id" is missing, getString
                        // throws before sendMessage and nothing is sent.
                        Message message = adapter.handler.obtainMessage();
                        message.obj = post.getString("id");
                        message.what = 0xdf;
                        adapter.handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same intent as the other UserTableActivity branches: "mid" from sortKey and
                    // the course id.
                    Intent intent = new Intent(adapter.context, UserTableActivity.class);
                    intent.putExtra("mid", adapter.sortKey);
                    try {
                        intent.putExtra("kechengid", post.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adapter.context.startActivity(intent);
                }
            } else {
                // Reached when both creatorMemberId and emptyText are empty.
                Intent intent = new Intent(adapter.context, UserTableActivity.class);
                intent.putExtra("mid", adapter.sortKey);
                try {
                    intent.putExtra("kechengid", post.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.context.startActivity(intent);
            }
        }
    }
}
