/*
 * Routes a tap on a member entry in the teacher grid to the grid adapter's handler. The message it
 * sends depends on whether the entry's memberId is the current member's.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import com.garvira.fennodex.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberClickListener implements View.OnClickListener {
    public final TeacherGridAdapter owner;
    public final JSONObject invitation;
    public MemberClickListener(TeacherGridAdapter host, JSONObject jsonv) {
        owner = host;
        invitation = jsonv;
    }
    @Override
    public void onClick(View view) {
        try {
            // For the member's own entry an empty message with one code is sent; anyone else's
            // entry sends the whole JSON object under another code. A missing memberId key throws,
            // is caught below, and nothing is sent.
            if (invitation.getString("memberId").equals(Application.instance2.getMemberId())) {
                owner.handler.sendEmptyMessage(3454);
            } else {
                Message msg = owner.handler.obtainMessage();
                msg.what = 434;
                msg.obj = invitation;
                owner.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
