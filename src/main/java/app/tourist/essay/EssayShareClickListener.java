/*
 * Joins the essay's title and body into one string and opens the activity's translate dialog with
 * it.
 */
package app.tourist.essay;

import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssayContextActivity.EssayViewHolder;

public class EssayShareClickListener implements View.OnClickListener
{
    public final EssayViewHolder holder;

    public EssayShareClickListener(EssayViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        StringBuilder sb = new StringBuilder();
        // The title view's text comes first, with "\n" passed as the separator. The body from
        // assay_contextssa is appended after it, and false is passed as the dialog's first
        // argument.
        AppHelper.appendTextViewContent((TextView) holder.activity.findViewById(R.id.essay_context_title),
                sb,
                "\n");

        holder.activity.showTranslateDialog(
                false,
                sb.append(((TextView) holder.activity.findViewById(R.id.assay_contextssa)).getText().toString())
                        .toString());
    }
}
