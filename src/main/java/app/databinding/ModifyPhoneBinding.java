/*
 * Attaches click handlers on two buttons of a form layout to the activity held by a presenter. The
 * constructor maps the view tree, clears binding tags, sets the initial-bind bit and schedules a
 * first pass; setModel stores the presenter, sets the model bit and schedules another. In
 * executeBindings the dirty bits are read and cleared under the lock. When any bit was set, the
 * two cached listeners get the presenter's activity and go onto the buttons, or null goes on when
 * no activity exists.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyPhoneActivity;

import app.my.task.account.ModifyPhonePresenter;

public class ModifyPhoneBinding extends PasswordInputBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public PhoneClickListener mPhoneListener;
    public MobileClickListener mMobileListener;
    // bit 0: model changed, bit 1: initial bind
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        // Slots 3 to 5 from this map must line up with the EditText casts in the private
        // constructor.
        sViewsWithIds.put(R.id.modify_phones, 3);
        sViewsWithIds.put(R.id.password_reset_newpass, 4);
        sViewsWithIds.put(R.id.registered_code, 5);
    }

    public ModifyPhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 slots: 0 is the root LinearLayout, 3 to 5 come from the id map
        // above, and 1 and 2 are the Buttons found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ModifyPhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[3], (Button) bindings[2], (EditText) bindings[4],
                (Button) bindings[1], (EditText) bindings[5]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-bind bit is set, so the first executeBindings() sets the buttons' listeners even
            // with no model yet.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ModifyPhonePresenter model = this.mModel;
        // Example: just after construction the flags are 2, so changed is 2, and a pass with a
        // null model sets both button listeners to null.
        long changed = dirtyFlags & 3L;
        PhoneClickListener phoneListener = null;
        MobileClickListener mobileListener;
        if (changed != 0L) {
            ModifyPhoneActivity activity;
            if (model != null) {
                activity = model.activity;
            } else {
                activity = null;
            }
            if (activity != null) {
                phoneListener = mPhoneListener;
                if (phoneListener == null) {
                    phoneListener = new PhoneClickListener();
                    mPhoneListener = phoneListener;
                }
                phoneListener.value = activity;
                mobileListener = mMobileListener;
                if (mobileListener == null) {
                    mobileListener = new MobileClickListener();
                    mMobileListener = mobileListener;
                }
                mobileListener.value = activity;
            } else {
                mobileListener = null;
            }
        } else {
            mobileListener = null;
        }
        // Skipped when changed is 0, which keeps whatever listeners the buttons already had.
        if (changed != 0L) {
            firstButton.setOnClickListener(phoneListener);
            secondButton.setOnClickListener(mobileListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setModel(ModifyPhonePresenter model) {
        // The model is stored before the dirty bit, so the next executeBindings() reads it.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers registered on this binding hear of the change through notifyPropertyChanged;
        // requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * value is set in executeBindings() before this listener is attached, and only to a non-null activity.
     */
    public static class MobileClickListener implements View.OnClickListener {
        public ModifyPhoneActivity value;

        @Override
        public void onClick(View view) {
            value.onSetMobel(view);
        }
    }

    /**
     * Forwards clicks to onSetPhone on the activity stored by executeBindings; the same instance
     * is reused across binds.
     */
    public static class PhoneClickListener implements View.OnClickListener {
        public ModifyPhoneActivity value;

        @Override
        public void onClick(View view) {
            value.onSetPhone(view);
        }
    }
}
