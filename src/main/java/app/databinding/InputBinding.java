/*
 * Holds the close ImageView, the MyEditText input, the CheckBox isAnonymousExchage and the send
 * Button of an input layout, copying each parameter to the field of the same name. It also
 * declares setInputModel for a PhotoEditingPresenter; the constructor leaves inputModel unset.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.my.task.PhotoEditingPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;

public abstract class InputBinding extends ViewDataBinding {

	public final ImageView close;
	public final MyEditText input;
	public final CheckBox isAnonymousExchage;
	public final Button send;
	public PhotoEditingPresenter inputModel;
	public InputBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView close
		, MyEditText input
		, CheckBox isAnonymousExchage
		, Button send
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.close = close;
		this.input = input;
		this.isAnonymousExchage = isAnonymousExchage;
		this.send = send;
	}
	public abstract void setInputModel(PhotoEditingPresenter inputModel);
}
