/*
 * Handles a tap in a dialog window on UserHomeActivity by switching the dialog to a waiting state
 * and then starting a match load. The window passed in must contain every view looked up here.
 * Once the views are switched, the activity's MatchPresenter is taken and a new MatchResultLoader
 * is started with it.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;

import app.home.MatchPresenter;
import app.home.MatchResultLoader;

public class ShowKnowDialogListener
implements View.OnClickListener {
    public final UserHomeActivity activity;
    public final Window window;

    public ShowKnowDialogListener(UserHomeActivity userHomeActivity, Window window) {
        this.activity = userHomeActivity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Switches the dialog to a waiting state: the prompt views are hidden and a spinning image
        // and waiting text are shown.
        this.window.findViewById(R.id.fasdfedsdfsefsef).setVisibility(View.GONE);
        this.window.findViewById(R.id.fasdfefsefsef).setVisibility(View.GONE);
        ImageView imageView = (ImageView)this.window.findViewById(R.id.img);
        Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.rotate_anim);
        // A LinearInterpolator gives the rotation a constant speed instead of the animation's
        // default easing.
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
        imageView.setVisibility(View.VISIBLE);
        this.window.findViewById(R.id.dialogknow_context).setVisibility(View.GONE);
        ((TextView)this.window.findViewById(R.id.dialogknow_titile)).setVisibility(View.GONE);
        ((TextView)this.window.findViewById(R.id.dialogknow_contexfdft)).setText(R.string.abmomentmomentout);
        this.window.findViewById(R.id.dialogknow_contexfdft).setVisibility(View.VISIBLE);
        MatchPresenter presenter = this.activity.getViewModel();
        // A new loader is created on each tap, so repeated taps start separate loads.
        new MatchResultLoader(presenter).start();
    }
}
