package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.home.dynamic.ReadAfterMePresenter;

/**
 * Base binding for a player-control layout driven by a ReadAfterMePresenter. It holds final
 * references to 21 views.
 */
public abstract class PlayerControlBinding extends ViewDataBinding {

    /**
     * Not final and not assigned here. It stays null until a subclass's setViewModel or another
     * writer sets it.
     */
    public ReadAfterMePresenter mViewModel;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final Button button;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final TextView textView4;
    public final ImageView imageView9;
    public final SeekBar seekBar1;
    public final SeekBar seekBar2;
    public final TextView textView5;
    public final ImageView imageView10;
    public final RelativeLayout relativeLayout;

    /**
     * Order must match the subclass call. seekBar1 and seekBar2 are adjacent and share a type, as
     * do imageView3 to imageView8, so swapping them compiles but binds each field to the wrong
     * view.
     */
    public PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView1
        , ImageView imageView2
        , LinearLayout linearLayout1
        , LinearLayout linearLayout2
        , Button button
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView imageView7
        , ImageView imageView8
        , TextView textView4
        , ImageView imageView9
        , SeekBar seekBar1
        , SeekBar seekBar2
        , TextView textView5
        , ImageView imageView10
        , RelativeLayout relativeLayout
        ) {
        // The superclass constructor runs first. Each final view field is then set once from its
        // parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.button = button;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.textView4 = textView4;
        this.imageView9 = imageView9;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.textView5 = textView5;
        this.imageView10 = imageView10;
        this.relativeLayout = relativeLayout;
    }

    public abstract void setViewModel(ReadAfterMePresenter viewModel);
}
