/*
 * Binds a presenter to six click targets on a form. executeBindings reads the presenter's
 * activity, repoints six reused listeners at it, and attaches them to secondRow, thirdRow,
 * fourthRow, rootLayout, confirmButton and actionButton. setViewModel sets dirty bit 0x1 and
 * schedules a pass, and the constructor sets 0x2 for the first pass. A null presenter or activity
 * detaches all six at once, and firstRow gets no listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class ScreeningTeacherBinding extends FormBaseBinding {

    /**
     * Ids fill slots 7 to 11. Slots 0 to 6 are filled without this table, twelve slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screening_professor_text, 7);
        sViewsWithIds.put(R.id.screening_Mothertongues_text, 8);
        sViewsWithIds.put(R.id.ha_chek_off, 9);
        sViewsWithIds.put(R.id.screeing_lable, 10);
        sViewsWithIds.put(R.id.home_dialog_edit, 11);
    }
    // views
    public final android.widget.LinearLayout firstRow;
    /**
     * The four rows come from slots 0, 4, 1 and 2. firstRow only has its tag cleared, while the
     * other three receive click listeners.
     */
    public final android.widget.LinearLayout fourthRow;
    public final android.widget.LinearLayout secondRow;
    public final android.widget.LinearLayout thirdRow;
    // OnClickListener
    public app.databinding.ScreeningTeacherBinding.NoLimitClickListener mAndroidViewViewOnClickListenerOnClick;
    /**
     * Six cached listeners in all, one per target view. Each suffix matches the local of the same
     * suffix in executeBindings.
     */
    public app.databinding.ScreeningTeacherBinding.NativeClickListener mAndroidViewViewOnClickListenerOnClick1;
    public app.databinding.ScreeningTeacherBinding.ResetClickListener mAndroidViewViewOnClickListenerOnClick2;
    public app.databinding.ScreeningTeacherBinding.LableClickListener mAndroidViewViewOnClickListenerOnClick3;
    public app.databinding.ScreeningTeacherBinding.CheckClickListener mAndroidViewViewOnClickListenerOnClick4;
    public app.databinding.ScreeningTeacherBinding.SubmitClickListener mAndroidViewViewOnClickListenerOnClick5;

    public ScreeningTeacherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ScreeningTeacherBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order is not slot order. The first view passed is slot 3, a
        // LinearLayout, and the two Buttons are slots 5 and 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            );
        // rootLayout, confirmButton and actionButton are base-class fields that receive listeners.
        // Their mapping tags are cleared along with the rows'.
        this.rootLayout.setTag(null);
        this.firstRow = (android.widget.LinearLayout) bindings[0];
        this.firstRow.setTag(null);
        this.fourthRow = (android.widget.LinearLayout) bindings[4];
        this.fourthRow.setTag(null);
        this.secondRow = (android.widget.LinearLayout) bindings[1];
        this.secondRow.setTag(null);
        this.thirdRow = (android.widget.LinearLayout) bindings[2];
        this.thirdRow.setTag(null);
        this.confirmButton.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // This overrides the all-ones field initializer, leaving only the initial-pass
                // bit.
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
     * The bit is set under the lock shared with executeBindings, so a call made mid-pass is
     * handled by the next pass. Callbacks on this binding are notified before requestRebind.
     */
    @Override
    public void setViewModel(app.user.relation.ScreeningTeacherPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step keeps concurrent setViewModel
            // calls from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.user.relation.ScreeningTeacherPresenter viewModel = this.viewModel;
        app.databinding.ScreeningTeacherBinding.NoLimitClickListener androidViewViewOnClickListenerOnClick = null;
        com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity presenterActivity = null;
        app.databinding.ScreeningTeacherBinding.NativeClickListener androidViewViewOnClickListenerOnClick1 = null;
        app.databinding.ScreeningTeacherBinding.ResetClickListener androidViewViewOnClickListenerOnClick2 = null;
        app.databinding.ScreeningTeacherBinding.LableClickListener androidViewViewOnClickListenerOnClick3 = null;
        app.databinding.ScreeningTeacherBinding.CheckClickListener androidViewViewOnClickListenerOnClick4 = null;
        app.databinding.ScreeningTeacherBinding.SubmitClickListener androidViewViewOnClickListenerOnClick5 = null;

        // Example: a first pass with no presenter sees 0x2 and gets presenterActivity = null, so
        // it skips the listener block and sets all six listeners to null. A later setViewModel
        // sets 0x1, and the next pass attaches them.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    presenterActivity = viewModel.activity;
                }

                // All six listeners share this guard, so they change together.
                if (presenterActivity != null) {
                    // read viewModel.activity::OnNolimit
                    androidViewViewOnClickListenerOnClick = mAndroidViewViewOnClickListenerOnClick;
                    if (androidViewViewOnClickListenerOnClick == null) {
                        androidViewViewOnClickListenerOnClick = new app.databinding.ScreeningTeacherBinding.NoLimitClickListener();
                        mAndroidViewViewOnClickListenerOnClick = androidViewViewOnClickListenerOnClick;
                    }
                    // Only value is repointed; the listener object stays the same across rebinds.
                    androidViewViewOnClickListenerOnClick.value = presenterActivity;
                    // read viewModel.activity::OnNative
                    androidViewViewOnClickListenerOnClick1 = mAndroidViewViewOnClickListenerOnClick1;
                    if (androidViewViewOnClickListenerOnClick1 == null) {
                        androidViewViewOnClickListenerOnClick1 = new app.databinding.ScreeningTeacherBinding.NativeClickListener();
                        mAndroidViewViewOnClickListenerOnClick1 = androidViewViewOnClickListenerOnClick1;
                    }
                    androidViewViewOnClickListenerOnClick1.value = presenterActivity;
                    // read viewModel.activity::OnResout
                    androidViewViewOnClickListenerOnClick2 = mAndroidViewViewOnClickListenerOnClick2;
                    if (androidViewViewOnClickListenerOnClick2 == null) {
                        androidViewViewOnClickListenerOnClick2 = new app.databinding.ScreeningTeacherBinding.ResetClickListener();
                        mAndroidViewViewOnClickListenerOnClick2 = androidViewViewOnClickListenerOnClick2;
                    }
                    androidViewViewOnClickListenerOnClick2.value = presenterActivity;
                    // read viewModel.activity::OnSelectLable
                    androidViewViewOnClickListenerOnClick3 = mAndroidViewViewOnClickListenerOnClick3;
                    if (androidViewViewOnClickListenerOnClick3 == null) {
                        androidViewViewOnClickListenerOnClick3 = new app.databinding.ScreeningTeacherBinding.LableClickListener();
                        mAndroidViewViewOnClickListenerOnClick3 = androidViewViewOnClickListenerOnClick3;
                    }
                    androidViewViewOnClickListenerOnClick3.value = presenterActivity;
                    // read viewModel.activity::OnCheck
                    androidViewViewOnClickListenerOnClick4 = mAndroidViewViewOnClickListenerOnClick4;
                    if (androidViewViewOnClickListenerOnClick4 == null) {
                        androidViewViewOnClickListenerOnClick4 = new app.databinding.ScreeningTeacherBinding.CheckClickListener();
                        mAndroidViewViewOnClickListenerOnClick4 = androidViewViewOnClickListenerOnClick4;
                    }
                    androidViewViewOnClickListenerOnClick4.value = presenterActivity;
                    // read viewModel.activity::OnSubmit
                    androidViewViewOnClickListenerOnClick5 = mAndroidViewViewOnClickListenerOnClick5;
                    if (androidViewViewOnClickListenerOnClick5 == null) {
                        androidViewViewOnClickListenerOnClick5 = new app.databinding.ScreeningTeacherBinding.SubmitClickListener();
                        mAndroidViewViewOnClickListenerOnClick5 = androidViewViewOnClickListenerOnClick5;
                    }
                    androidViewViewOnClickListenerOnClick5.value = presenterActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // confirmButton calls OnResout, rootLayout OnCheck, fourthRow OnSelectLable, secondRow
            // OnNolimit, thirdRow OnNative and actionButton OnSubmit. These lines do not follow
            // the listener numbering.
            this.confirmButton.setOnClickListener(androidViewViewOnClickListenerOnClick2);
            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerOnClick4);
            this.fourthRow.setOnClickListener(androidViewViewOnClickListenerOnClick3);
            this.secondRow.setOnClickListener(androidViewViewOnClickListenerOnClick);
            this.thirdRow.setOnClickListener(androidViewViewOnClickListenerOnClick1);
            this.actionButton.setOnClickListener(androidViewViewOnClickListenerOnClick5);
        }
    }
    // Listener Stub Implementations
    public static class NoLimitClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings before this listener is attached to secondRow.
         */
        public com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnNolimit(arg0);
        }
    }
    /**
     * Forwards thirdRow clicks, with the clicked view, to the activity's OnNative.
     */
    public static class NativeClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnNative(arg0);
        }
    }
    /**
     * Forwards confirmButton clicks, with the clicked view, to the activity's OnResout.
     */
    public static class ResetClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnResout(arg0);
        }
    }
    /**
     * Forwards fourthRow clicks, with the clicked view, to the activity's OnSelectLable.
     */
    public static class LableClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSelectLable(arg0);
        }
    }
    /**
     * Forwards rootLayout clicks, with the clicked view, to the activity's OnCheck.
     */
    public static class CheckClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnCheck(arg0);
        }
    }
    /**
     * Forwards actionButton clicks, with the clicked view, to the activity's OnSubmit.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.User.ScreeningTeacherActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.OnSubmit(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
