/*
 * Data binding for the registration user-info layout. It maps six views from the inflated root,
 * hands the Button, ImageView, EditText and TextView to InputBarBinding, and routes taps on the
 * button, image and langLayout to RegUserInfoActivity methods. The constructor and setModel set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * reattaches the click listeners. Listener objects are created once and only retargeted on later
 * rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.RegUserInfoActivity;

import account.login.RegUserInfoPresenter;

public class RegUserInfoBinding extends InputBarBinding {

    /**
     * Views found by id rather than by binding tag, with their slots in the bindings array: 4 for
     * the EditText and 5 for the TextView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_infomations, 4);
        sViewsWithIds.put(R.id.user_language_text, 5);
    }

    public final LinearLayout rootLayout;
    public final LinearLayout langLayout;
    public RegUserInfoBinding.SubmitClickListener submitListener;
    public RegUserInfoBinding.AvatarClickListener avatarListener;
    public RegUserInfoBinding.LangClickListener langListener;
    public long mDirtyFlags = -1L;

    public RegUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: 0 must be the root LinearLayout, 1 the ImageView, 2
        // langLayout and 3 the Button, to match the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RegUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (EditText) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags mapBindings used to find the views leaves them free for other uses.
        this.rootLayout.setTag(null);
        this.langLayout = (LinearLayout) bindings[2];
        this.langLayout.setTag(null);
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Flag 0x2 makes the first executeBindings attach listeners even before a model is
            // set; it replaces the field's initial -1.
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
    public void setModel(RegUserInfoPresenter Model) {
        // Example: after construction the flags are 0x2, this makes them 0x3, and the next
        // executeBindings sees 0x3 & 0x3 != 0 and rebinds.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setModel during binding sets them
        // again and causes a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RegUserInfoPresenter modelValue = this.mModel;

        RegUserInfoBinding.SubmitClickListener submitClick = null;
        RegUserInfoBinding.AvatarClickListener avatarClick = null;
        RegUserInfoBinding.LangClickListener langClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            RegUserInfoActivity modelActivity = null;
            if (modelValue != null) {
                // read model.activity
                modelActivity = modelValue.mActivity;
            }

            // With no model or no activity the three listeners stay null, and the views below have
            // their click handlers removed.
            if (modelActivity != null) {
                submitClick = submitListener;
                // Reusing the stored listener avoids a new object on each rebind; only its target
                // activity changes.
                if (submitClick == null) {
                    submitClick = new RegUserInfoBinding.SubmitClickListener();
                    submitListener = submitClick;
                }
                submitClick.value = modelActivity;

                avatarClick = avatarListener;
                if (avatarClick == null) {
                    avatarClick = new RegUserInfoBinding.AvatarClickListener();
                    avatarListener = avatarClick;
                }
                avatarClick.value = modelActivity;

                langClick = langListener;
                if (langClick == null) {
                    langClick = new RegUserInfoBinding.LangClickListener();
                    langListener = langClick;
                }
                langClick.value = modelActivity;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.langLayout.setOnClickListener(langClick);
            this.actionButton.setOnClickListener(submitClick);
            this.imageView.setOnClickListener(avatarClick);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements View.OnClickListener{
        public RegUserInfoActivity value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tap to the activity captured at the last rebind.
            this.value.onSubmitClick(view);
        }
    }
    public static class AvatarClickListener implements View.OnClickListener{
        public RegUserInfoActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onAvatarClick(view);
        }
    }
    public static class LangClickListener implements View.OnClickListener{
        public RegUserInfoActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onLangClick(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
