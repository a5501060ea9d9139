/*
 * Binds a presenter to two click targets. executeBindings reads the presenter's activity and
 * points two reused listeners at it: one on navLayout calls onSelectCode, and one on sendButton
 * calls getValidcode. setViewModel marks bit 0x1 and schedules a pass, and the constructor marks
 * 0x2 for the first pass. Both listeners depend on the same activity reference, so they are
 * attached or removed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class ForgetPwdBinding extends EmotionBaseBinding {

    /**
     * Ids fill slots 3 to 12. Slots 0 to 2 are filled by mapBindings without this table, thirteen
     * slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_registered, 3);
        sViewsWithIds.put(R.id.image_phone_regis, 4);
        sViewsWithIds.put(R.id.mail__registered, 5);
        sViewsWithIds.put(R.id.image_mail_regis, 6);
        sViewsWithIds.put(R.id.city_code, 7);
        sViewsWithIds.put(R.id.retroeve_password_text, 8);
        sViewsWithIds.put(R.id.sdfdsfvciser, 9);
        sViewsWithIds.put(R.id.messcode, 10);
        sViewsWithIds.put(R.id.imagecode, 11);
        sViewsWithIds.put(R.id.shuaxinicon, 12);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public app.databinding.ForgetPwdBinding.SelectCodeClickListener mAndroidViewViewOnClickListenerOnClick;
    /**
     * A second cached listener, separate from the first so that sendButton can reach a different
     * activity method than navLayout.
     */
    public app.databinding.ForgetPwdBinding.GetValidCodeClickListener mAndroidViewViewOnClickListenerOnClick1;

    public ForgetPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, indices 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ForgetPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is not slot order. For example, the first view passed is slot 7
        // and the last is slot 12.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            );
        // navLayout and sendButton receive listeners in executeBindings. Their mapping tags are
        // cleared now that their slots are filled.
        this.navLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // This overrides the all-ones field initializer, so only the initial-pass bit is
                // pending after construction.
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
     * The bit is set under the lock shared with executeBindings, so a call arriving mid-pass is
     * seen next time. Callbacks on this binding are notified, and a pass is then scheduled.
     */
    @Override
    public void setViewModel(account.login.ForgetPwdPresenter ViewModel) {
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
        // Reading and clearing in one locked step keeps a concurrent setViewModel from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        account.login.ForgetPwdPresenter viewModel = this.viewModel;
        app.databinding.ForgetPwdBinding.SelectCodeClickListener androidViewViewOnClickListenerOnClick = null;
        com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity presenterActivity = null;
        app.databinding.ForgetPwdBinding.GetValidCodeClickListener androidViewViewOnClickListenerOnClick1 = null;

        // Example: setViewModel after the first pass leaves dirtyFlags at 0x1, and 0x1 & 0x3 = 1,
        // so both listeners are repointed at the new presenter's activity.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    presenterActivity = viewModel.activity;
                }

                // A null activity skips this block and leaves both locals null.
                if (presenterActivity != null) {
                    // read viewModel.activity::onSelectCode
                    androidViewViewOnClickListenerOnClick = mAndroidViewViewOnClickListenerOnClick;
                    if (androidViewViewOnClickListenerOnClick == null) {
                        androidViewViewOnClickListenerOnClick = new app.databinding.ForgetPwdBinding.SelectCodeClickListener();
                        mAndroidViewViewOnClickListenerOnClick = androidViewViewOnClickListenerOnClick;
                    }
                    androidViewViewOnClickListenerOnClick.value = presenterActivity;
                    // read viewModel.activity::getValidcode
                    androidViewViewOnClickListenerOnClick1 = mAndroidViewViewOnClickListenerOnClick1;
                    if (androidViewViewOnClickListenerOnClick1 == null) {
                        androidViewViewOnClickListenerOnClick1 = new app.databinding.ForgetPwdBinding.GetValidCodeClickListener();
                        mAndroidViewViewOnClickListenerOnClick1 = androidViewViewOnClickListenerOnClick1;
                    }
                    androidViewViewOnClickListenerOnClick1.value = presenterActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null argument detaches the earlier listener from that view.
            this.navLayout.setOnClickListener(androidViewViewOnClickListenerOnClick);
            this.sendButton.setOnClickListener(androidViewViewOnClickListenerOnClick1);
        }
    }
    // Listener Stub Implementations
    public static class SelectCodeClickListener implements android.view.View.OnClickListener{
        /**
         * Target for navLayout clicks, assigned in executeBindings before the listener is
         * attached.
         */
        public com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectCode(arg0);
        }
    }
    public static class GetValidCodeClickListener implements android.view.View.OnClickListener{
        /**
         * Target for sendButton clicks, assigned in executeBindings before the listener is
         * attached.
         */
        public com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getValidcode(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
