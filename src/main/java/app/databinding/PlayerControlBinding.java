/*
 * Gives typed access to twenty-one views, among them two play ImageViews with two seek bars, a
 * record Button with its hint text, six picture slots and a hint layout, plus a
 * ReadAfterMePresenter view model slot. A subclass passes the views in order, and the constructor
 * stores each one under a role name. Applying the presenter is left to the subclass's
 * setViewModel.
 */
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

public abstract class PlayerControlBinding extends ViewDataBinding {

    /**
     * Left null by the constructor and the only non-final field.
     */
    public ReadAfterMePresenter mViewModel;
    public final ImageView deleteButton;
    public final ImageView payButtonSecond;
    public final LinearLayout undoLayout;
    public final LinearLayout linearLayout2;
    public final Button recordButton;
    public final TextView recordHint;
    public final TextView contextText;
    public final TextView countText;
    public final ImageView picture4;
    public final ImageView picture3;
    public final ImageView picture0;
    public final ImageView picture5;
    public final ImageView picture2;
    public final ImageView picture1;
    public final TextView clipSecondsText;
    public final ImageView playButtonFirst;
    public final SeekBar seekBarFirst;
    public final SeekBar seekBarSecond;
    public final TextView remainingText;
    public final ImageView playButtonSecond;
    public final RelativeLayout hintView;

    /**
     * The six picture fields are not filled in numeric order. imageView3 through imageView8 go to
     * picture4, picture3, picture0, picture5, picture2 and picture1, so code that handles the
     * pictures by index must use the field names, not the argument order.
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
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = imageView1;
        this.payButtonSecond = imageView2;
        this.undoLayout = linearLayout1;
        this.linearLayout2 = linearLayout2;
        // recordButton is the only Button in the panel; both play controls and the delete control
        // are ImageViews.
        this.recordButton = button;
        this.recordHint = textView1;
        this.contextText = textView2;
        this.countText = textView3;
        this.picture4 = imageView3;
        this.picture3 = imageView4;
        this.picture0 = imageView5;
        this.picture5 = imageView6;
        this.picture2 = imageView7;
        this.picture1 = imageView8;
        this.clipSecondsText = textView4;
        this.playButtonFirst = imageView9;
        this.seekBarFirst = seekBar1;
        this.seekBarSecond = seekBar2;
        this.remainingText = textView5;
        this.playButtonSecond = imageView10;
        this.hintView = relativeLayout;
    }

    /**
     * Abstract; how the presenter reaches these views is defined by the subclass.
     */
    public abstract void setViewModel(ReadAfterMePresenter viewModel);
}
