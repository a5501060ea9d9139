/*
 * Holds final references to a WheelView and the two Buttons datepickerCancel and datepickerSure,
 * copied from same-named parameters. Unlike the other bindings here, it declares no model field
 * and no abstract setter.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.garvira.fennodex.presentation.view.widget.WheelView;

public abstract class WheelPickerBinding2 extends ViewDataBinding {

	public final WheelView datePicker;
	public final Button datepickerCancel;
	public final Button datepickerSure;
	public WheelPickerBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, WheelView datePicker
		, Button datepickerCancel
		, Button datepickerSure
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.datePicker = datePicker;
		this.datepickerCancel = datepickerCancel;
		this.datepickerSure = datepickerSure;
	}
}
