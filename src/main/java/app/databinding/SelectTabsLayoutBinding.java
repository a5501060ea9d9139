/*
 * Holds thirty-two final view references for a tab selection screen, including a horizontal scroll
 * header, a ListView and an InterceptScrollContainer. There is no view model field and no
 * setViewModel. Nothing in this class changes after the constructor stores each argument in the
 * field of the same name.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.InterceptScrollContainer;
import com.garvira.fennodex.presentation.view.widget.MySelectNewHScrollView;

/**
 * Declares no abstract methods of its own, but a concrete subclass must still supply the view
 * lookup and call the constructor below.
 */
public abstract class SelectTabsLayoutBinding extends ViewDataBinding {
  public final LinearLayout Tabs_Layouts;

  public final MySelectNewHScrollView headScroll;

  public final LinearLayout layoutSelect;

  public final LinearLayout linearAll;

  public final LinearLayout linearLayout2;

  public final LinearLayout linearLayout3;

  public final LinearLayout linearLayout4;

  public final ListView listview;

  public final InterceptScrollContainer myScrollView;

  public final TextView titleText;

  public final TextView wo;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final ImageView imageView5;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final ImageView imageView10;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  public final TextView textView10;

  public final TextView textView11;

  /**
   * Views are taken by position in groups, so order matters. The eleven layout and container views
   * come first, then textView1 to textView6, then imageView1 to imageView10, then textView7 to
   * textView11. For example, textView1 is the twelfth view argument and textView7 the
   * twenty-eighth.
   */
  public SelectTabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Tabs_Layouts, MySelectNewHScrollView headScroll, LinearLayout layoutSelect,
      LinearLayout linearAll, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, ListView listview, InterceptScrollContainer myScrollView,
      TextView titleText, TextView wo, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4,
      ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8,
      ImageView imageView9, ImageView imageView10, TextView textView7, TextView textView8,
      TextView textView9, TextView textView10, TextView textView11) {
    // Hands the binding component, root and local field count to ViewDataBinding before any field
    // here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.Tabs_Layouts = Tabs_Layouts;
    this.headScroll = headScroll;
    this.layoutSelect = layoutSelect;
    this.linearAll = linearAll;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.listview = listview;
    this.myScrollView = myScrollView;
    this.titleText = titleText;
    this.wo = wo;
    // textView1 to textView6 are assigned before the image views, and textView7 onward after
    // imageView10, matching the parameter list.
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }
}
