package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;

import org.apmem.tools.layouts.FlowLayout;

import app.contact.presenters.SendTeachingVideoPresenter;

/**
 * Base binding for a layout driven by a SendTeachingVideoPresenter. It holds a FlowLayout and two
 * edit fields of different types.
 */
public abstract class TagFlowBinding extends ViewDataBinding {

    /**
     * Not final and not assigned here. It stays null until a subclass's setViewModel or another
     * writer sets it.
     */
    public SendTeachingVideoPresenter mViewModel;
    public final LinearLayout linearLayout1;
    public final FlowLayout flowLayout;
    public final TextView textView1;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final RelativeLayout relativeLayout;
    public final TextView textView2;
    public final MyEditText myEditText;
    public final LinearLayout linearLayout2;
    public final View view;
    public final EditText editText;
    public final TextView textView3;

    /**
     * Order must match the subclass call. myEditText and editText differ in type, but view accepts
     * any View, so a misplaced argument there is not caught.
     */
    public TagFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout1
        , FlowLayout flowLayout
        , TextView textView1
        , ImageView imageView1
        , ImageView imageView2
        , RelativeLayout relativeLayout
        , TextView textView2
        , MyEditText myEditText
        , LinearLayout linearLayout2
        , View view
        , EditText editText
        , TextView textView3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout1 = linearLayout1;
        this.flowLayout = flowLayout;
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.relativeLayout = relativeLayout;
        this.textView2 = textView2;
        this.myEditText = myEditText;
        this.linearLayout2 = linearLayout2;
        this.view = view;
        this.editText = editText;
        this.textView3 = textView3;
    }

    public abstract void setViewModel(SendTeachingVideoPresenter viewModel);
}
