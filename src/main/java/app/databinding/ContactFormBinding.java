/*
 * Declares the view fields of a contact form with four label and input pairs, several images, a
 * loading list and action texts, and leaves attaching a SendKechengPresenter to subclasses through
 * setViewModel. The constructor only stores the views it receives, one per field.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.course.detail.SendKechengPresenter;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class ContactFormBinding extends ViewDataBinding {

    public final EditText addressInput;
    public final TextView addressLabel;
    public final ImageView avatarImage;
    public final ImageView backImage;
    public final TextView cancelText;
    public final EditText emailInput;
    public final TextView emailLabel;
    public final TextView emptyText;
    public final TextView footerLabel;
    public final EditText nameInput;
    public final TextView nameLabel;
    public final ImageView photoImage;
    public final EditText phoneInput;
    public final TextView phoneLabel;
    public final LoadMoreRecyclerView recyclerList;
    public final TextView saveText;
    public final TextView titleText;
    /**
     * Not final and not assigned in this class.
     */
    public SendKechengPresenter mViewModel;

    /**
     * Arguments are positional, and their order is not the field order. The second argument is
     * backImage, the third emptyText, the one before the list footerLabel, and the last saveText.
     * Many neighbouring arguments share a type, so swapping two still compiles and silently binds
     * the wrong view.
     */
    public ContactFormBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2, TextView textView3, ImageView imageView2, ImageView imageView3, TextView textView4, EditText editText, TextView textView6, EditText editText2, TextView textView8, EditText editText3, TextView textView10, EditText editText4, TextView textView12, LoadMoreRecyclerView loadMoreRecyclerView, TextView textView13) {
        super(obj, view, i);
        // The four label and input pairs arrive interleaved in the order name, phone, email,
        // address, each label just before its input, while this block assigns by field name;
        // adding a field means changing both the signature and this block.
        this.addressInput = editText4;
        this.addressLabel = textView10;
        this.avatarImage = imageView2;
        this.backImage = imageView;
        this.cancelText = textView3;
        this.emailInput = editText3;
        this.emailLabel = textView8;
        this.emptyText = textView2;
        this.footerLabel = textView12;
        this.nameInput = editText;
        this.nameLabel = textView4;
        this.photoImage = imageView3;
        this.phoneInput = editText2;
        this.phoneLabel = textView6;
        // recyclerList is the only argument of its type, so unlike the TextViews it cannot be
        // swapped with a neighbour without a compile error.
        this.recyclerList = loadMoreRecyclerView;
        this.saveText = textView13;
        this.titleText = textView;
    }

    public abstract void setViewModel(SendKechengPresenter sendKechengPresenter);
}
