/*
 * Holds a text-entry form's views (an EditText with count TextViews, a submit Button and a clear
 * ImageView) plus a SendMatchPresenter. A subclass supplies them once through the constructor, and
 * only viewModel changes afterwards.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.match.detail.presenter.SendMatchPresenter;

public abstract class FormBaseBinding2 extends ViewDataBinding {
    public SendMatchPresenter viewModel;
    public final TextView contentCount;
    public final EditText contentEdit;
    public final TextView countText;
    public final Button sendSubmitContent;
    public final ImageView clearButton;
    public final TextView surplusWord;
    public final TextView titleText;

    /**
     * Fields are filled by position: sendContentEdit becomes contentEdit and sendLoveTitle becomes
     * countText. A subclass must therefore pass the views in this parameter order.
     */
    public FormBaseBinding2(Object bindingComponent, View root, int localFieldCount, TextView contentCount,
            EditText sendContentEdit, TextView sendLoveTitle, Button sendSubmitContent, ImageView clearButton,
            TextView surplusWord, TextView titleText) {
        // localFieldCount is passed unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.contentCount = contentCount;
        this.contentEdit = sendContentEdit;
        this.countText = sendLoveTitle;
        this.sendSubmitContent = sendSubmitContent;
        this.clearButton = clearButton;
        this.surplusWord = surplusWord;
        this.titleText = titleText;
    }

    /**
     * Left to the subclass, which decides how the presenter is stored and rebound.
     */
    public abstract void setViewModel(SendMatchPresenter viewModel);
}
