/*
 * Declares 37 view fields for a detail layout with a list, a scroll view, a seek bar and an edit
 * box, and leaves attaching a CommentLoader to subclasses through setViewModel. The constructor
 * stores each of its view arguments in exactly one field, after the ViewDataBinding constructor
 * has run.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.tourist.dynamic.CommentLoader;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyListView;

public abstract class ReadMeDetailBinding extends ViewDataBinding {

    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final MyEditText editText;
    public final ImageView imageD;
    public final ImageView imageIcon;
    public final ImageView imageL;
    public final ImageView imageN;
    public final ImageView imageP;
    public final ImageView imageQ;
    public final ImageView imageR;
    public final ImageView imageS;
    public final ImageView imageW;
    public final TextView labelText;
    public final LinearLayout layoutA;
    public final LinearLayout layoutAA;
    public final LinearLayout layoutB;
    public final LinearLayout layoutE;
    public final LinearLayout layoutM;
    public final LinearLayout layoutU;
    public final LinearLayout layoutV;
    public final LinearLayout layoutX;
    public final LinearLayout layoutZ;
    public final MyListView listView;
    public final ScrollView scrollView;
    public final SeekBar progressSeekBar;
    public final TextView subtitleText;
    public final TextView textH;
    public final TextView textJ;
    public final TextView textK;
    public final TextView textT;
    public final TextView textW;
    public final TextView textX;
    public final TextView textY;
    public final TextView textY2;
    public final TextView titleText;
    /**
     * Not final and not assigned in this class.
     */
    public CommentLoader mViewModel;

    /**
     * Arguments are positional and the field names do not mirror their order: the first argument
     * is imageIcon, layoutZ and layoutAA take the second and third LinearLayouts, imageW takes
     * imageView9 and textY2 the last argument. With many neighbouring arguments of one type, a
     * reordered call still compiles but binds views to the wrong fields.
     */
    public ReadMeDetailBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, SeekBar seekBar, TextView textView3, Button button, Button button2, Button button3, LinearLayout linearLayout, TextView textView4, TextView textView5, TextView textView6, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, MyEditText myEditText, ImageView imageView2, LinearLayout linearLayout5, MyListView myListView, Button button4, TextView textView7, ScrollView scrollView, TextView textView8, TextView textView9, ImageView imageView3, LinearLayout linearLayout6, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, TextView textView10, LinearLayout linearLayout7, LinearLayout linearLayout8, ImageView imageView9, LinearLayout linearLayout9, TextView textView11) {
        super(obj, view, i);
        // Assignments follow parameter order, so checking this block against the signature one
        // line at a time is the quickest way to verify a change.
        this.imageIcon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.progressSeekBar = seekBar;
        this.labelText = textView3;
        this.button1 = button;
        this.button2 = button2;
        this.button3 = button3;
        this.layoutA = linearLayout;
        // textW, textX and textY take the fourth to sixth TextViews, while imageW is filled much
        // later from imageView9.
        this.textW = textView4;
        this.textX = textView5;
        this.textY = textView6;
        this.layoutZ = linearLayout2;
        this.layoutAA = linearLayout3;
        this.layoutB = linearLayout4;
        // editText and listView are typed as MyEditText and MyListView, so the views passed here
        // must be those subclasses, not plain EditText or ListView.
        this.editText = myEditText;
        this.imageD = imageView2;
        this.layoutE = linearLayout5;
        this.listView = myListView;
        this.button4 = button4;
        this.textH = textView7;
        this.scrollView = scrollView;
        this.textJ = textView8;
        this.textK = textView9;
        this.imageL = imageView3;
        this.layoutM = linearLayout6;
        this.imageN = imageView4;
        this.imageP = imageView5;
        this.imageQ = imageView6;
        this.imageR = imageView7;
        this.imageS = imageView8;
        this.textT = textView10;
        this.layoutU = linearLayout7;
        this.layoutV = linearLayout8;
        this.imageW = imageView9;
        this.layoutX = linearLayout9;
        this.textY2 = textView11;
    }

    public abstract void setViewModel(CommentLoader commentLoader);
}
