/*
 * Click handler that opens the learning-language screen from the language settings screen. It does
 * not finish the settings screen, so navigating back returns to it.
 */
package app.profile.language;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;

public class LearningLanguageClickListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public LearningLanguageClickListener(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LearninglanguageActivity.class));
    }
}
