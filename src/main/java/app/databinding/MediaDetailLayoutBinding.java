package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.TeachingVideoDetailPresenter;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

/**
 * Holds the views of the media detail layout, including an IjkVideoView and a MyScrollView. All
 * view fields are final and assigned once. mViewModel is the only mutable field.
 */
public abstract class MediaDetailLayoutBinding extends ViewDataBinding {
  /**
   * Declared before the views but never set by the constructor. It stays null until setViewModel
   * is called.
   */
  public TeachingVideoDetailPresenter mViewModel;

  public final LinearLayout linearLayout1;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final CircleImageView avatarImage;

  public final TextView textView4;

  public final TextView textView5;

  public final Button button1;

  public final Button button2;

  public final Button button3;

  public final LinearLayout linearLayout2;

  public final TextView textView6;

  public final TextView textView7;

  public final LinearLayout linearLayout3;

  public final MyEditText inputEdit;

  public final LinearLayout linearLayout4;

  public final MyListView onlyfloReplyText;

  public final Button button4;

  public final TextView textView8;

  public final MyScrollView scrollView;

  public final TextView textView9;

  public final IjkVideoView videoView;

  public final TextView textView10;

  public final LinearLayout linearLayout5;

  public final TextView textView11;

  public final TextView textView12;

  /**
   * Twenty-six views arrive by position. Many share a type: twelve TextViews, five LinearLayouts
   * and four Buttons. Swapping two arguments of the same type compiles but binds the wrong view to
   * the field.
   */
  public MediaDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, TextView textView1, TextView textView2, TextView textView3,
      CircleImageView avatarImage, TextView textView4, TextView textView5, Button button1,
      Button button2, Button button3, LinearLayout linearLayout2, TextView textView6,
      TextView textView7, LinearLayout linearLayout3, MyEditText inputEdit,
      LinearLayout linearLayout4, MyListView onlyfloReplyText, Button button4, TextView textView8,
      MyScrollView scrollView, TextView textView9, IjkVideoView videoView, TextView textView10,
      LinearLayout linearLayout5, TextView textView11, TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.avatarImage = avatarImage;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.linearLayout2 = linearLayout2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout3 = linearLayout3;
    this.inputEdit = inputEdit;
    this.linearLayout4 = linearLayout4;
    this.onlyfloReplyText = onlyfloReplyText;
    this.button4 = button4;
    this.textView8 = textView8;
    this.scrollView = scrollView;
    this.textView9 = textView9;
    this.videoView = videoView;
    this.textView10 = textView10;
    this.linearLayout5 = linearLayout5;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  public abstract void setViewModel(TeachingVideoDetailPresenter viewModel);
}
