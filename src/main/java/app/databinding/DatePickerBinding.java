/*
 * Keeps references to a date dialog's views: a curved WheelDatePicker and confirm and cancel
 * buttons. It declares no presenter field or setter, so callers read the picker and attach button
 * listeners directly.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;

public abstract class DatePickerBinding extends ViewDataBinding {

    @NonNull
    public final WheelDatePicker datePicker;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    public DatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             WheelDatePicker datePicker, Button confirmButton, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
