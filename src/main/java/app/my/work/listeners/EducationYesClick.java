/*
 * Click handler for the "yes" choice on the education screen. It sets the activity's isLeave field
 * to "1" and swaps the check images.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

/*
* Sets the flag to "1" and swaps the check images.
* */
public class EducationYesClick implements View.OnClickListener {
    public final EditeEducationActivity activity;

    public EducationYesClick(EditeEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLeave = "1";
        // This image pair is the reverse of the pair that EducationNoClick sets, so each choice
        // shows the opposite pairing.
        activity.checkOnView.setImageResource(R.drawable.cha_chek_off);
        activity.checkOffView.setImageResource(R.drawable.chan_che_on);
    }
}
