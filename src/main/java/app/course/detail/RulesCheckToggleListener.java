/*
 * Flips controller.enabled on each click and swaps the rules dialog's check image to match. If
 * enabled was true, the grey unchecked image is shown and the flag becomes false. Otherwise the
 * checked image is shown and the flag becomes true. The image is found in the dialog window, not
 * in the clicked view.
 */
package app.course.detail;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garvira.fennodex.R;

public class RulesCheckToggleListener implements View.OnClickListener {
    public final SendKechengPresenter controller;
    public final Window window;

    public RulesCheckToggleListener(SendKechengPresenter controller, Window window) {
        this.controller = controller;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (controller.enabled) {
            ImageView image = window.findViewById(R.id.sdfsefsdfefsdfdsf);
            image.setImageResource(R.drawable.checkbox_offss_gra);
        } else {
            ImageView image = window.findViewById(R.id.sdfsefsdfefsdfdsf);
            image.setImageResource(R.drawable.checkbox_onss);
        }
        // The flag flips after the image changes, so the image shown always matches the new value.
        controller.enabled = !controller.enabled;
    }
}
