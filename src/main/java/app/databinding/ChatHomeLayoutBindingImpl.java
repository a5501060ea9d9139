/*
 * Finds the chat home views in an inflated layout and hands them to the base class. On each rebind
 * it points four of them at click listeners that forward to methods of the presenter's
 * ChatHomeActivity. setViewModel stores the presenter, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the flags under the object lock before rebuilding the
 * listeners. The three listener objects are created lazily and kept, so later rebinds only change
 * the activity they point at.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.presenter.ChatHomePresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

/**
 * Connects the presenter's activity to click handlers on four views. Dirty bit 0x1 marks a view
 * model change and 0x2 marks invalidate-all. Both bits are handled the same way in executeBindings().
 */
public class ChatHomeLayoutBindingImpl extends ChatHomeLayoutBinding {
  /**
   * Maps layout resource ids to slots of the bindings array, for slots 5 to 11 only; slots 1 to 4
   * hold the views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.teacherType, 5);
    sViewsWithIds.put(R.id.chat_home_key, 6);
    sViewsWithIds.put(R.id.swiprefresh_layout, 7);
    sViewsWithIds.put(R.id.recycler_v, 8);
    sViewsWithIds.put(R.id.chat_home_layouts, 9);
    sViewsWithIds.put(R.id.new_dynamic_S_s, 10);
    sViewsWithIds.put(R.id.new_dynamicchat_S, 11);
  }
  // views
  public final CoordinatorLayout mboundView0;
  // listeners
  public SelectsClickListener mViewModelSelectsAndroidViewViewOnClickListener;
  public SeletcClickListener mViewModelSeletcAndroidViewViewOnClickListener;
  public CreateClickListener mViewModelCreateAndroidViewViewOnClickListener;

  public ChatHomeLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 12 gives slot 0 to the root CoordinatorLayout and slots 1 to 11 to the views cast in
    // the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private ChatHomeLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order: for example,
    // slot 8 becomes the recyclerV argument and slot 1 the titleText argument.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (FloatingActionButton) bindings[10]
        , (FloatingActionButton) bindings[11]
        , (LoadMoreRecyclerView) bindings[8]
        , (Button) bindings[4]
        , (SwipeRefreshLayout) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        );
    // Must come after super(...) because these fields are only assigned there.
    this.newDynamicS.setTag(null);
    this.newDynamicSS.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleBtn.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view under the library's dataBinding tag key, where the
    // library looks it up from the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // mark all bindings dirty and schedule a rebind
    synchronized(this) {
        // By this point the all-ones field initializer has run, right after super(...) returned;
        // this narrows the flags to the invalidate-all bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ChatHomePresenter ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bits accumulate until executeBindings() clears them, so several calls before a rebind result in one
      // rebuild.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners on this binding, through a generated property id, that the
    // view model changed before the rebind is scheduled.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing inside one lock means a setViewModel call that lands after the copy
      // keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so every step below uses the same presenter.
    ChatHomePresenter viewModel = mViewModel;
    CreateClickListener viewModelCreateListener = null;
    SelectsClickListener viewModelSelectsListener = null;
    SeletcClickListener viewModelSeletcListener = null;

    // Mask 0x3 tests both bits. The first pass after construction sees 0x2 and a pass after
    // setViewModel sees 0x1; each gives a nonzero result.
    if ((dirtyFlags & 0x3L) != 0) {
            ChatHomeActivity viewModelActivity = null;
            if (viewModel != null) {
                // read viewModel::activity
                viewModelActivity = viewModel.activity;
            }

            // With a null presenter or activity, all three locals stay null. The block below then
            // passes null to setOnClickListener, and the four views lose their handlers.
            if(viewModelActivity != null){
                // read viewModel::activity::onCreate()
                if (mViewModelCreateAndroidViewViewOnClickListener == null) {
                    mViewModelCreateAndroidViewViewOnClickListener = new CreateClickListener();
                }
                viewModelCreateListener = mViewModelCreateAndroidViewViewOnClickListener;
                viewModelCreateListener.value = viewModelActivity;
                // read viewModel::activity::onSelects()
                if (mViewModelSelectsAndroidViewViewOnClickListener == null) {
                    mViewModelSelectsAndroidViewViewOnClickListener = new SelectsClickListener();
                }
                viewModelSelectsListener = mViewModelSelectsAndroidViewViewOnClickListener;
                viewModelSelectsListener.value = viewModelActivity;
                // read viewModel::activity::onSeletc()
                if (mViewModelSeletcAndroidViewViewOnClickListener == null) {
                    mViewModelSeletcAndroidViewViewOnClickListener = new SeletcClickListener();
                }
                viewModelSeletcListener = mViewModelSeletcAndroidViewViewOnClickListener;
                viewModelSeletcListener.value = viewModelActivity;
            }
        }
    // Uses the same mask as above, so it runs on every pass that computed the locals, including
    // when they are null.
    if ((dirtyFlags & 0x3L) != 0) {
            this.newDynamicS.setOnClickListener(viewModelSelectsListener);
            this.newDynamicSS.setOnClickListener(viewModelSeletcListener);
            // titleBtn and titleText share one CreateClickListener, so both clicks reach onCreate
            // on the activity.
            this.titleBtn.setOnClickListener(viewModelCreateListener);
            this.titleText.setOnClickListener(viewModelCreateListener);
        }
  }
  // Listener Stub Implementations
  public static class CreateClickListener implements View.OnClickListener{
        /**
         * Dereferenced without a null check in onClick. executeBindings() assigns it before the listener is
         * attached to any view.
         */
        public ChatHomeActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onCreate(arg0);
        }
    }
    /**
     * Forwards the clicked view to onSelects on value, which executeBindings repoints on each pass
     * that finds an activity.
     */
    public static class SelectsClickListener implements View.OnClickListener{
        public ChatHomeActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onSelects(arg0);
        }
    }
    public static class SeletcClickListener implements View.OnClickListener{
        public ChatHomeActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.onSeletc(arg0);
        }
    }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
