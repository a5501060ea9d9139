/*
 * Each grid row gets its own listener holding that row's JSON record. The id is read only at click
 * time, so edits to the record made after binding are seen.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts InviteStudentFriendTask for the row's studentMemberId.
 */
public class InviteStudentFriendClickListener implements View.OnClickListener {

    public final StudentGridAdapter owner;
    public final JSONObject data;

    public InviteStudentFriendClickListener(StudentGridAdapter owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // If the record has no studentMemberId, the JSONException is printed and no task starts.
        try {
                new InviteStudentFriendTask(owner, data.getString("studentMemberId")).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
