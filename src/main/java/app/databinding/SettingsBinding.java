package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;

import app.match.detail.presenter.MatchDetailPresenter;

/**
 * Base binding for a layout driven by a MatchDetailPresenter. It holds final references to 75
 * views and leaves storing the presenter to a subclass.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Not final and not assigned in this class. It stays null until a subclass's setViewModel or
     * another writer sets it.
     */
    public MatchDetailPresenter mViewModel;
    public final TextView textView1;
    public final View view1;
    public final TextView textView2;
    public final TextView textView3;
    public final LinearLayout linearLayout1;
    public final TextView textView4;
    public final ImageView imageView1;
    public final Button button1;
    public final Button button2;
    public final TextView textView5;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final TextView textView6;
    public final TextView textView7;
    public final LinearLayout linearLayout4;
    public final Button button3;
    public final Button button4;
    public final ImageView imageView2;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final MyScrollView scrollView;
    public final TextView textView11;
    public final TextView textView12;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final ImageView imageView16;
    public final ImageView imageView17;
    public final ImageView imageView18;
    public final ImageView imageView19;
    public final ImageView imageView20;
    public final ImageView imageView21;
    public final ImageView imageView22;
    public final TextView textView13;
    public final View view2;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final TextView textView14;
    public final View view3;
    public final TextView textView15;
    public final TextView textView16;
    public final LinearLayout linearLayout7;
    public final MyListView listView1;
    public final MyListView listView2;
    public final View view4;
    public final LinearLayout linearLayout8;
    public final View view5;
    public final TextView textView17;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final ImageView imageView23;
    public final TextView textView18;
    public final View view6;
    public final TextView textView19;
    public final ImageView imageView24;
    public final TextView textView20;
    public final TextView textView21;
    public final RelativeLayout relativeLayout;
    public final TextView textView22;
    public final ImageView imageView25;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView25;

    /**
     * A subclass must pass the 75 views in exactly this order. The twenty ImageViews imageView3 to
     * imageView22 come in one unbroken run, so an off-by-one there still compiles and shifts every
     * later image reference. The six View parameters, view1 to view6, accept any view type, so a
     * wrong view passed in their place is never caught at compile time.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1
        , View view1
        , TextView textView2
        , TextView textView3
        , LinearLayout linearLayout1
        , TextView textView4
        , ImageView imageView1
        , Button button1
        , Button button2
        , TextView textView5
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , TextView textView6
        , TextView textView7
        , LinearLayout linearLayout4
        , Button button3
        , Button button4
        , ImageView imageView2
        , TextView textView8
        , TextView textView9
        , TextView textView10
        , MyScrollView scrollView
        , TextView textView11
        , TextView textView12
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView imageView7
        , ImageView imageView8
        , ImageView imageView9
        , ImageView imageView10
        , ImageView imageView11
        , ImageView imageView12
        , ImageView imageView13
        , ImageView imageView14
        , ImageView imageView15
        , ImageView imageView16
        , ImageView imageView17
        , ImageView imageView18
        , ImageView imageView19
        , ImageView imageView20
        , ImageView imageView21
        , ImageView imageView22
        , TextView textView13
        , View view2
        , LinearLayout linearLayout5
        , LinearLayout linearLayout6
        , TextView textView14
        , View view3
        , TextView textView15
        , TextView textView16
        , LinearLayout linearLayout7
        , MyListView listView1
        , MyListView listView2
        , View view4
        , LinearLayout linearLayout8
        , View view5
        , TextView textView17
        , LinearLayout linearLayout9
        , LinearLayout linearLayout10
        , LinearLayout linearLayout11
        , ImageView imageView23
        , TextView textView18
        , View view6
        , TextView textView19
        , ImageView imageView24
        , TextView textView20
        , TextView textView21
        , RelativeLayout relativeLayout
        , TextView textView22
        , ImageView imageView25
        , TextView textView23
        , TextView textView24
        , TextView textView25
        ) {
        // The superclass constructor has to run first. Each field below is final and is set
        // exactly once, straight from the matching parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.view1 = view1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout1 = linearLayout1;
        this.textView4 = textView4;
        this.imageView1 = imageView1;
        this.button1 = button1;
        this.button2 = button2;
        this.textView5 = textView5;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.linearLayout4 = linearLayout4;
        this.button3 = button3;
        this.button4 = button4;
        this.imageView2 = imageView2;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.scrollView = scrollView;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.textView13 = textView13;
        this.view2 = view2;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.textView14 = textView14;
        this.view3 = view3;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.linearLayout7 = linearLayout7;
        this.listView1 = listView1;
        this.listView2 = listView2;
        this.view4 = view4;
        this.linearLayout8 = linearLayout8;
        this.view5 = view5;
        this.textView17 = textView17;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.imageView23 = imageView23;
        this.textView18 = textView18;
        this.view6 = view6;
        this.textView19 = textView19;
        this.imageView24 = imageView24;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.relativeLayout = relativeLayout;
        this.textView22 = textView22;
        this.imageView25 = imageView25;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
    }

    /**
     * The concrete binding supplies this. It decides how the presenter is stored and when the
     * views are refreshed from it.
     */
    public abstract void setViewModel(MatchDetailPresenter viewModel);
}
