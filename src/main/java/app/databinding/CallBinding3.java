/*
 * Holds final references to twenty-nine views of one layout so callers reach them as fields
 * instead of looking them up. A subclass passes the binding component, the root view and the local
 * field count through to ViewDataBinding and hands over the views in a fixed order. The
 * constructor stores them in that same order. This binding has no view model field and declares no
 * setViewModel, so any data it shows must be pushed into the view fields directly.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageView;

/**
 * Abstract, so instances come only from a subclass that finds the views and calls the constructor.
 * Every field is final and is set exactly once, there.
 */
public abstract class CallBinding3 extends ViewDataBinding {

    public final ImageView imageView1;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final CircleImageView circleImageView;
    public final ImageView imageView2;
    public final Chronometer chronometer;
    public final TextView textView1;
    public final TextView textView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final ListView listView;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final TextView textView3;
    public final FrameLayout frameLayout;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final TextView textView4;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final TextView textView5;
    public final EditText editText;
    public final TextView textView6;
    public final LinearLayout linearLayout6;
    public final TextView textView7;

    /**
     * Arguments are matched purely by position: each one is stored in the field of the same name.
     * Swapping two arguments of the same type, such as imageView3 and imageView4, still compiles
     * but binds the wrong view. A null argument is stored as is and stays null for the binding's
     * lifetime.
     */
    public CallBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView1
        , LinearLayout linearLayout1
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , CircleImageView circleImageView
        , ImageView imageView2
        , Chronometer chronometer
        , TextView textView1
        , TextView textView2
        , ImageView imageView3
        , ImageView imageView4
        , LinearLayout linearLayout4
        , LinearLayout linearLayout5
        , ListView listView
        , ImageView imageView5
        , ImageView imageView6
        , TextView textView3
        , FrameLayout frameLayout
        , ImageView imageView7
        , ImageView imageView8
        , ImageView imageView9
        , TextView textView4
        , ImageView imageView10
        , ImageView imageView11
        , TextView textView5
        , EditText editText
        , TextView textView6
        , LinearLayout linearLayout6
        , TextView textView7
        ) {
        // Java requires the base constructor to run first, so ViewDataBinding receives the root
        // view and local field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.circleImageView = circleImageView;
        this.imageView2 = imageView2;
        this.chronometer = chronometer;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.listView = listView;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.textView3 = textView3;
        this.frameLayout = frameLayout;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.textView4 = textView4;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.textView5 = textView5;
        this.editText = editText;
        this.textView6 = textView6;
        this.linearLayout6 = linearLayout6;
        this.textView7 = textView7;
    }
}
