/*
 * Asks the owner adapter to show its confirm dialog with the unfriend prompt and the row's
 * studentMemberId. If that id is missing, the error is printed and no dialog shows.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UnfriendClickListener implements View.OnClickListener {

    public final StudentGridAdapter owner;
    public final JSONObject data;

    public UnfriendClickListener(StudentGridAdapter owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.showConfirmDialog(owner. context.getString(R.string.Suretounfriend), data.getString("studentMemberId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
