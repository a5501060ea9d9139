/*
 * Resolves the views of a layout with two buttons into fields and points both buttons at one
 * activity reached through the bound ForgetPwdValidationPresenter. The constructor starts with bit
 * 1 of mDirtyFlags and setModel adds bit 0; each of them requests a pass. executeBindings takes
 * and clears the bits under the lock. When either bit was set, it gives submitButton a listener
 * calling reSend and cancelButton one calling next, or gives both null when no activity is found.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdValidationActivity;

import account.login.ForgetPwdValidationPresenter;

public class ActivityForgetPwdValidationBinding extends FormBinding {

  /**
   * Only slots 3 and 4 are found by id. Slot 0, the root, and slots 1 and 2, passed to the
   * superclass as Buttons, come from binding tags that the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.validaitong_context, 3);
    sViewsWithIds.put(R.id.validation_code_text, 4);
  }
  // views
  public final LinearLayout rootLayout;
  // listeners, created once and reused on every rebind
  public NextClickListener nextClickListener;
  public ReSendClickListener reSendClickListener;
  // OnClickListener
  public static class NextClickListener implements View.OnClickListener {
    /**
     * Set by executeBindings just before the instance is attached to cancelButton, and re-pointed
     * in place on each later pass that finds an activity.
     */
    public ForgetPwdValidationActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.next(arg0);
    }
  }

  /**
   * Attached to submitButton. Its activity is assigned in the same step as NextClickListener's,
   * from one read of model.activity, so after each such pass both buttons reach the same activity.
   */
  public static class ReSendClickListener implements View.OnClickListener {
    public ForgetPwdValidationActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.reSend(arg0);
    }
  }


  public ActivityForgetPwdValidationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityForgetPwdValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (Button) bindings[1], (EditText) bindings[4],
        (Button) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    this.cancelButton.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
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
        return false;
    }
  }

  @Override
  public void setModel(ForgetPwdValidationPresenter model) {
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags together lets a setModel made during this pass keep its
        // bit for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ReSendClickListener modelReSendJavaLangObjectNullModelReSendClickListener = null;
    NextClickListener modelNextJavaLangObjectNullModelNextClickListener = null;
    ForgetPwdValidationPresenter firstactivity = this.model;
    ForgetPwdValidationActivity secondactivity = null;

    // Example: setModel(p) with p.activity set leaves flags 0x1, and 0x1 & 0x3 is 1, so both
    // listeners are pointed at that activity. With p null or p.activity null, both locals stay
    // null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (firstactivity != null) {
            // read model.activity
            secondactivity = firstactivity.activity;
        }


        if (secondactivity != null) {
            // read (model.activity)::reSend
            modelReSendJavaLangObjectNullModelReSendClickListener = ((reSendClickListener == null) ? (reSendClickListener = new ReSendClickListener()) : reSendClickListener);
            modelReSendJavaLangObjectNullModelReSendClickListener.activity = secondactivity;
            // read (model.activity)::next
            modelNextJavaLangObjectNullModelNextClickListener = ((nextClickListener == null) ? (nextClickListener = new NextClickListener()) : nextClickListener);
            modelNextJavaLangObjectNullModelNextClickListener.activity = secondactivity;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both buttons are reassigned on every pass that gets here, replacing any listener set on
        // them elsewhere. With null locals the buttons stop forwarding clicks.
        this.submitButton.setOnClickListener(modelReSendJavaLangObjectNullModelReSendClickListener);
        this.cancelButton.setOnClickListener(modelNextJavaLangObjectNullModelNextClickListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
      flag mapping end*/
}
