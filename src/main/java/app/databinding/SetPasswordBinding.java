/*
 * Binds a presenter to one button. executeBindings reads the presenter's activity, points one
 * reused NextClickListener at it and attaches it to actionButton, whose click then calls onNext.
 * setViewModel marks bit 0x1 and schedules a pass, and the constructor marks 0x2 so the first pass
 * runs as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class SetPasswordBinding extends PwdBaseBinding {

    /**
     * Only slot 2 comes from an id. Slot 1, the Button, and slot 0, the root layout, are filled
     * without this table, three slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retroeve_password_text, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public app.databinding.SetPasswordBinding.NextClickListener mAndroidViewViewOnClickListenerOnClick;

    public SetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // actionButton receives a listener in executeBindings, so its mapping tag is cleared now
        // that its slot is filled.
        this.actionButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // This overrides the all-ones field initializer, so the first pass sees only 0x2.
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

    /**
     * The bit is set under the lock that executeBindings uses, so a call made mid-pass carries
     * over. Callbacks are notified with the same id that ForgetPwdBinding uses, and a pass is then
     * scheduled.
     */
    @Override
    public void setViewModel(account.login.SetPasswordPresenter ViewModel) {
        this.viewModel = ViewModel;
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
            // Reading and clearing the flags in one locked step keeps a concurrent setViewModel
            // from being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        account.login.SetPasswordPresenter viewModel = this.viewModel;
        com.garvira.fennodex.presentation.view.activity.misc.SetPaawordActivity presenterActivity = null;
        app.databinding.SetPasswordBinding.NextClickListener androidViewViewOnClickListenerOnClick = null;

        // Example: after construction and setViewModel, dirtyFlags is 0x3, and 0x3 & 0x3 = 3, so
        // one pass attaches the listener for the current presenter's activity.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    presenterActivity = viewModel.activity;
                }

                // With a null view model or activity the local stays null, and the button is left
                // without a listener.
                if (presenterActivity != null) {
                    // read viewModel.activity::onNext
                    androidViewViewOnClickListenerOnClick = mAndroidViewViewOnClickListenerOnClick;
                    if (androidViewViewOnClickListenerOnClick == null) {
                        androidViewViewOnClickListenerOnClick = new app.databinding.SetPasswordBinding.NextClickListener();
                        mAndroidViewViewOnClickListenerOnClick = androidViewViewOnClickListenerOnClick;
                    }
                    androidViewViewOnClickListenerOnClick.value = presenterActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null argument removes any listener attached by an earlier pass.
            this.actionButton.setOnClickListener(androidViewViewOnClickListenerOnClick);
        }
    }
    // Listener Stub Implementations
    public static class NextClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings before the listener is attached to actionButton.
         */
        public com.garvira.fennodex.presentation.view.activity.misc.SetPaawordActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNext(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
