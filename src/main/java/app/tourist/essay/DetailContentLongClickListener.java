/*
 * A long press on the revision text opens the activity's copy dialog with the "content" field of
 * the JSON object captured when the listener was created.
 */
package app.tourist.essay;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailContentLongClickListener implements View.OnLongClickListener
{
    public final MarkingDetailTask owner;
    public final JSONObject json;

    public DetailContentLongClickListener(MarkingDetailTask task, JSONObject json)
    {
        owner = task;
        this.json = json;
    }

    @Override
    public boolean onLongClick(View v)
    {
        try
        {
            String result = json.getString("content");
            owner.activity.showCopyDialog(result);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Returning false leaves the long press unconsumed; a missing content key only prints the
        // stack trace.
        return false;
    }
}
