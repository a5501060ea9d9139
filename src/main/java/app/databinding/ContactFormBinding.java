package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.course.detail.SendKechengPresenter;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

/**
 * Abstract holder for this layout's views. mViewModel is the only mutable field and is attached
 * through setViewModel.
 */
public abstract class ContactFormBinding extends ViewDataBinding {

    public final TextView addressInput;
    public final TextView addressLabel;
    public final ImageView avatarImage;
    public final ImageView backImage;
    public final TextView cancelText;
    public final TextView emailInput;
    public final EditText emailLabel;
    public final TextView emptyText;
    public final EditText footerLabel;
    public final TextView nameInput;
    public final EditText nameLabel;
    public final ImageView photoImage;
    public final TextView phoneInput;
    public final EditText phoneLabel;
    public final LoadMoreRecyclerView recyclerList;
    public final TextView saveText;
    public final TextView titleText;
    public SendKechengPresenter mViewModel;

    /**
     * Arguments are positional, and their order is not the field order. The second argument is
     * avatarImage, the third cancelText, the one before the list titleText, and the last saveText.
     * Many neighbouring arguments share a type, so swapping two still compiles and silently binds
     * the wrong view.
     */
    public ContactFormBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2, TextView textView3, ImageView imageView2, ImageView imageView3, TextView textView4, EditText editText, TextView textView6, EditText editText2, TextView textView8, EditText editText3, TextView textView10, EditText editText4, TextView textView12, LoadMoreRecyclerView loadMoreRecyclerView, TextView textView13) {
        super(obj, view, i);
        this.addressInput = textView;
        this.addressLabel = textView2;
        this.avatarImage = imageView;
        this.backImage = imageView2;
        this.cancelText = textView3;
        this.emailInput = textView4;
        this.emailLabel = editText;
        this.emptyText = textView6;
        this.footerLabel = editText2;
        this.nameInput = textView8;
        this.nameLabel = editText3;
        this.photoImage = imageView3;
        this.phoneInput = textView10;
        this.phoneLabel = editText4;
        this.recyclerList = loadMoreRecyclerView;
        this.saveText = textView13;
        this.titleText = textView12;
    }

    public abstract void setViewModel(SendKechengPresenter sendKechengPresenter);
}
