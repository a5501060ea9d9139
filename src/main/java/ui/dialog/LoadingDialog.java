/*
 * The dialog has no title and a transparent window, and it closes on an outside touch. On dismiss
 * it empties the container, so the next setContentView starts with an empty container. The confirm
 * button toasts the last value the wheel reported.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.garvira.fennodex.R;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;

/**
 * Dialog that puts its content into a container inside the ac_main_dialog layout. For an
 * AbstractWheelPicker view, the confirm button follows the wheel's selection.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
    /**
     * Last item text reported by the wheel; it stays null until the wheel reports a selection.
     */
    public String selectedValue;
    public AbstractWheelPicker wheel;
    public View contentView;
    public ViewGroup container;
    public Button confirmButton;

    public LoadingDialog(Context context) {
        super(context);
        // A window feature must be requested before any content is set, which is why this comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside closes the dialog and runs the dismiss listener below.
        this.setCanceledOnTouchOutside(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Detaches the content so the same view can be added again later, since addView
                // throws IllegalStateException for a view that still has a parent.
                container.removeAllViews();
            }
        });

        // create basic content view
        contentView = getLayoutInflater().inflate(R.layout.ac_main_dialog, null);
        // Looked up once here and reused by every setContentView call.
        container = (ViewGroup) contentView.findViewById(R.id.main_dialog_container);

        confirmButton = (Button) contentView
                .findViewById(R.id.btn_obtain);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_obtain) {
            // Shows selectedValue, which is still null if the wheel has not yet reported a
            // selection.
            Toast.makeText(getContext(), selectedValue, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overrides only the View overload: the view goes into the container, and the dialog always
     * shows contentView.
     */
    @Override
    public void setContentView(View view) {
        // add other view to container
        if (view instanceof AbstractWheelPicker) {
            wheel = (AbstractWheelPicker) view;
            wheel.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

                @Override
                public void onScrollStateChanged(int scrollState) {
                    // The button is enabled only while the wheel is idle.
                    if (scrollState != AbstractWheelPicker.SCROLL_STATE_IDLE) {
                        // While the wheel is flinging, confirm cannot be pressed; it re-enables
                        // once scrolling settles.
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                }

                @Override
                public void onWheelSelected(int selectedIndex, String item) {
                    // Stores the item text, not its index.
                    selectedValue = item;

                }
            });
        }
        // A view without layout params gets the container's default params.
        container.addView(view);

        // show the basic view that holds the container
        super.setContentView(contentView);
    }
}
