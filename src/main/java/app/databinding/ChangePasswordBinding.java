/*
 * Binds a presenter to one button's click. setViewModel stores the presenter and schedules a pass.
 * executeBindings reads the presenter's activity and points a single reused SetPwdClickListener at
 * it, so a click on loginButton calls onSetPwd on that activity. Dirty bit 0x2 marks the first
 * pass after construction and 0x1 marks a new view model; either one rebinds the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class ChangePasswordBinding extends LoginBaseBinding {

    /**
     * Slots 2 to 4 come from view ids. Slots 0 and 1 are filled by mapBindings without this table,
     * five slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_paddword, 2);
        sViewsWithIds.put(R.id.change_passwords, 3);
        sViewsWithIds.put(R.id.change_passwordss, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public app.databinding.ChangePasswordBinding.SetPwdClickListener mAndroidViewViewOnClickListenerOnClick;

    public ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once a view's slot is filled, the tag that let mapBindings place it is not needed, so it
        // is cleared here and on loginButton.
        this.rootLayout.setTag(null);
        this.loginButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // This replaces the all-ones value already written by the field initializer, so
                // the first pass sees 0x2 alone.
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
     * The bit is set under the same lock that executeBindings uses, so a call made during a pass
     * is kept for the next pass. notifyPropertyChanged tells callbacks on this binding, and
     * requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(app.my.task.account.ChangePasswordPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a later setViewModel sets a
        // fresh bit instead of being wiped by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.my.task.account.ChangePasswordPresenter viewModel = this.viewModel;
        com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ChangePasswordActivity presenterActivity = null;
        app.databinding.ChangePasswordBinding.SetPwdClickListener androidViewViewOnClickListenerOnClick = null;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so this block
        // runs. If no view model is set yet, presenterActivity stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    presenterActivity = viewModel.activity;
                }

                if (presenterActivity != null) {
                    // read viewModel.activity::onSetPwd
                    androidViewViewOnClickListenerOnClick = mAndroidViewViewOnClickListenerOnClick;
                    if (androidViewViewOnClickListenerOnClick == null) {
                        androidViewViewOnClickListenerOnClick = new app.databinding.ChangePasswordBinding.SetPwdClickListener();
                        mAndroidViewViewOnClickListenerOnClick = androidViewViewOnClickListenerOnClick;
                    }
                    androidViewViewOnClickListenerOnClick.value = presenterActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the view model or its activity is null, the argument is null and the button
            // loses its listener. The cached listener keeps its last activity but is no longer
            // attached.
            this.loginButton.setOnClickListener(androidViewViewOnClickListenerOnClick);
        }
    }
    // Listener Stub Implementations
    public static class SetPwdClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that receives clicks. executeBindings assigns it before attaching this
         * listener to the button.
         */
        public com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ChangePasswordActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSetPwd(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
