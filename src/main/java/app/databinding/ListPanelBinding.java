package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import account.login.LoginPresenter;

/**
 * Abstract view holder for this layout. A LoginPresenter is attached through setViewModel.
 */
public abstract class ListPanelBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconImage;
    public final EditText inputW;
    public final EditText inputX;
    public final ImageView imageR;
    public final ImageView imageS;
    public final ImageView imageU;
    public final TextView labelText;
    public final ListView listView;
    public final LinearLayout layoutC;
    public final LinearLayout layoutQ;
    public final LinearLayout layoutY;
    public final TextView textA;
    public final TextView textB;
    public final TextView textE;
    public final TextView textF;
    public final TextView textG;
    public final TextView textH;
    public final TextView textI;
    public final TextView textJ;
    public final TextView textK;
    public final TextView textL;
    public final TextView textV;
    public final TextView textZ;
    public final TextView titleText;
    public LoginPresenter mViewModel;

    /**
     * Views are matched by position, and the field names do not follow argument order. textF,
     * textB and textA take the fourth, fifth and sixth TextViews. imageU takes the first ImageView
     * and iconImage the fourth. Check this mapping before reordering anything, since same-typed
     * swaps still compile.
     */
    public ListPanelBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2, LinearLayout linearLayout, ImageView imageView2, ImageView imageView3, Button button, ImageView imageView4, TextView textView3, EditText editText, EditText editText2, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6, LinearLayout linearLayout3, ListView listView, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        super(obj, view, i);
        this.actionButton = button;
        this.iconImage = imageView4;
        this.inputW = editText;
        this.inputX = editText2;
        this.imageR = imageView2;
        this.imageS = imageView3;
        this.imageU = imageView;
        this.labelText = textView2;
        this.listView = listView;
        this.layoutC = linearLayout3;
        this.layoutQ = linearLayout;
        this.layoutY = linearLayout2;
        this.textA = textView6;
        this.textB = textView5;
        this.textE = textView7;
        this.textF = textView4;
        this.textG = textView3;
        this.textH = textView8;
        this.textI = textView9;
        this.textJ = textView10;
        this.textK = textView11;
        this.textL = textView12;
        this.textV = textView13;
        this.textZ = textView14;
        this.titleText = textView;
    }

    public abstract void setViewModel(LoginPresenter loginPresenter);
}
