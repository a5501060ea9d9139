/*
 * Opens the login screen from the activity of the essay view holder when the view is clicked.
 */
package app.tourist.essay;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssayContextActivity.EssayViewHolder;

public class LoginClickListener implements View.OnClickListener
{
    public final EssayViewHolder holder;

    public LoginClickListener(EssayViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // The intent carries no extras, so the login screen gets no essay context.
        Intent intent11 = new Intent(holder.activity, LoginActivity.class);
        holder.activity.startActivity(intent11);
    }
}
