/*
 * Holds a ViewPager, a LinearLayout named point and an IntroducePresenter slot that a subclass
 * fills through setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import account.login.IntroducePresenter;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {
  public final LinearLayout point;

  public final ViewPager viewPager;

  /**
   * Starts null; it is the one non-final field and is left for a subclass's setViewModel.
   */
  public IntroducePresenter mViewModel;

  public ViewPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout point, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.point = point;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(IntroducePresenter viewModel);
}
