package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.home.dynamic.DynamicDetailPresenter;

/**
 * Base binding for a layout driven by a DynamicDetailPresenter. It holds typed, final references
 * to the layout's views and leaves storing the presenter to a subclass.
 */
public abstract class ProfileDetailBinding extends ViewDataBinding {

    /**
     * Not final and never assigned in this class. It stays null until a subclass's setViewModel or
     * another writer sets it.
     */
    public DynamicDetailPresenter mViewModel;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final CircleImageView circleImageView;
    public final TextView textView4;
    public final TextView textView5;
    public final SeekBar seekBar;
    public final TextView textView6;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final LinearLayout linearLayout1;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final MyEditText editText;
    public final ImageView imageView1;
    public final LinearLayout linearLayout5;
    public final MyListView listView;
    public final Button button4;
    public final TextView textView10;
    public final MyScrollView scrollView;
    public final TextView textView11;
    public final TextView textView12;
    public final ImageView imageView2;
    public final LinearLayout linearLayout6;
    public final IjkVideoView videoView;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final TextView textView13;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final ImageView imageView8;
    public final LinearLayout linearLayout10;
    public final TextView textView14;

    /**
     * A subclass must pass views in exactly this parameter order. Many neighbouring parameters
     * share a type, such as the five ImageViews imageView3 to imageView7, so swapping two of them
     * still compiles but binds the wrong views.
     */
    public ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , CircleImageView circleImageView
        , TextView textView4
        , TextView textView5
        , SeekBar seekBar
        , TextView textView6
        , Button button1
        , Button button2
        , Button button3
        , LinearLayout linearLayout1
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , LinearLayout linearLayout4
        , MyEditText editText
        , ImageView imageView1
        , LinearLayout linearLayout5
        , MyListView listView
        , Button button4
        , TextView textView10
        , MyScrollView scrollView
        , TextView textView11
        , TextView textView12
        , ImageView imageView2
        , LinearLayout linearLayout6
        , IjkVideoView videoView
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView imageView7
        , TextView textView13
        , LinearLayout linearLayout7
        , LinearLayout linearLayout8
        , LinearLayout linearLayout9
        , ImageView imageView8
        , LinearLayout linearLayout10
        , TextView textView14
        ) {
        // The superclass constructor has to run first. Each view field below is final and is
        // assigned exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.circleImageView = circleImageView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.seekBar = seekBar;
        this.textView6 = textView6;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.linearLayout1 = linearLayout1;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.editText = editText;
        this.imageView1 = imageView1;
        this.linearLayout5 = linearLayout5;
        this.listView = listView;
        this.button4 = button4;
        this.textView10 = textView10;
        this.scrollView = scrollView;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.imageView2 = imageView2;
        this.linearLayout6 = linearLayout6;
        this.videoView = videoView;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.textView13 = textView13;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.imageView8 = imageView8;
        this.linearLayout10 = linearLayout10;
        this.textView14 = textView14;
    }

    /**
     * The concrete binding supplies this. It decides how the presenter is stored and when the
     * views are refreshed from it.
     */
    public abstract void setViewModel(DynamicDetailPresenter viewModel);
}
