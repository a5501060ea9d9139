/*
 * Declares the chat home screen's view references and a presenter slot for a concrete binding to
 * fill. The constructor forwards its first three arguments to ViewDataBinding, then stores each
 * view in a final field. After that only mViewModel changes, through the abstract setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.presenter.ChatHomePresenter;

import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public abstract class ChatHomeLayoutBinding extends ViewDataBinding {
  public final TextView chatHomeKey;

  public final LinearLayout chatHomeLayouts;

  public final TextView newDynamicS;

  public final LinearLayout newDynamicSS;

  public final FloatingActionButton newDynamicSs;

  public final FloatingActionButton newDynamicchatS;

  public final LoadMoreRecyclerView chatHomeRecycler;

  public final Button titleBtn;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView teacherTypeText;

  public final TextView titleText;

  /**
   * Starts null and is the one non-final field; the subclass's executeBindings reads it and treats
   * null as having no activity.
   */
  public ChatHomePresenter mViewModel;

  /**
   * Views are assigned by position, so callers must pass them in exactly this order. Some are
   * renamed on the way: the seventh view argument recyclerV becomes chatHomeRecycler,
   * swiprefreshLayout becomes swipeRefresh and teacherType becomes teacherTypeText.
   */
  public ChatHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatHomeKey, LinearLayout chatHomeLayouts, TextView newDynamicS,
      LinearLayout newDynamicSS, FloatingActionButton newDynamicSs,
      FloatingActionButton newDynamicchatS, LoadMoreRecyclerView recyclerV, Button titleBtn,
      SwipeRefreshLayout swiprefreshLayout, TextView teacherType, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatHomeKey = chatHomeKey;
    this.chatHomeLayouts = chatHomeLayouts;
    this.newDynamicS = newDynamicS;
    this.newDynamicSS = newDynamicSS;
    this.newDynamicSs = newDynamicSs;
    this.newDynamicchatS = newDynamicchatS;
    this.chatHomeRecycler = recyclerV;
    this.titleBtn = titleBtn;
    this.swipeRefresh = swiprefreshLayout;
    this.teacherTypeText = teacherType;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ChatHomePresenter viewModel);
}
