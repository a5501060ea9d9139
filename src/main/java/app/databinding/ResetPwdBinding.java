/*
 * Binds the reset-password layout by mapping four view slots, passing a button and two inputs to
 * TwoFieldFormBinding and keeping the root layout here. It then points the button's click listener
 * at the activity of the bound ResetPwdPresenter. setData sets dirty bit 1 and requests a rebind,
 * and executeBindings reattaches the listener whenever bit 1 or 2 is set.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import account.login.ResetPwdPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ResetPwdActivity;

public class ResetPwdBinding extends TwoFieldFormBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot 1, the submit button, has no id entry here; the constructor clears its tag after
        // lookup.
        viewIds.put(R.id.password_reset_pas, 2);
        viewIds.put(R.id.password_reset_newpass, 3);
    }

    /**
     * Created on the first bind that sees an activity and then reused; only its activity field
     * changes later.
     */
    public ResetPwdBinding.ResetPwdClickListener clickHandler;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ResetPwdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Receives the views looked up once, so they can be handed to the superclass constructor
    private ResetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, so the two inputs reach the superclass in the reverse of
        // their slot order.
        super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[3], (EditText) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.submitButton.setTag((Object)null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset happen under the lock, so a setData after this point sets bit 1
            // again for another bind.
            this.dirtyFlags = 0L;
        }

        ResetPwdPresenter data = this.data;
        long l = dirtyFlags & 3L;
        ResetPwdBinding.ResetPwdClickListener clickListener = null;
        if(l != 0L) {
            ResetPwdActivity resetPwdActivity = null;
            if(data != null) {
                resetPwdActivity = data.activity;
            }

            // A null presenter or activity leaves clickListener null, which removes the button's
            // listener below.
            if(resetPwdActivity != null) {
                if(this.clickHandler == null) {
                    this.clickHandler = new ResetPwdBinding.ResetPwdClickListener();
                }

                clickListener = this.clickHandler;
                this.clickHandler.activity = resetPwdActivity;
            }
        }

        if(l != 0L) {
            this.submitButton.setOnClickListener(clickListener);
        }

    }

    @Override
    public void setData(ResetPwdPresenter data) {
        // The button keeps its current listener until the scheduled executeBindings runs.
        this.data = data;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Forwards clicks to modifyPwd on the activity that executeBindings set before attaching this
     * listener.
     */
    public static class ResetPwdClickListener implements View.OnClickListener {
        public ResetPwdActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.modifyPwd(view);
        }
    }

}
