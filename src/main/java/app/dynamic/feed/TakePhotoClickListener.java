/*
 * Forwards clicks to the activity's OnTake method, passing along the clicked view.
 */
package app.dynamic.feed;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

public class TakePhotoClickListener implements View.OnClickListener {
    public final MatchMoreCommdsActivity activity;
    public TakePhotoClickListener(MatchMoreCommdsActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) { activity.OnTake(view); }
}
