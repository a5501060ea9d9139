/*
 * A long press on the essay opens the activity's copy dialog with the "content" field of the
 * activity's detail object.
 */
package app.tourist.essay;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssayContextActivity.EssayViewHolder;

import org.json.JSONException;

public class EssayContentLongClickListener implements View.OnLongClickListener
{
    public final EssayViewHolder holder;

    public EssayContentLongClickListener(EssayViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v)
    {
        try
        {
            // detail is read at click time, so the copied text comes from the most recently loaded
            // detail. A missing key is only printed, and returning false leaves the press
            // unconsumed.
            String content = holder.activity.detail.getString("content");
            holder.activity.showCopyDialog(content);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
