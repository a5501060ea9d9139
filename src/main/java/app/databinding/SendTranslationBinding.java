/*
 * A concrete binding for a form: it locates eleven views under a root, hands ten of them to
 * PostEditBinding and keeps the root LinearLayout itself. Setting a TranslationPresenter marks bit
 * 0x1 dirty and requests a rebind. executeBindings then takes the presenter's activity and
 * attaches four cached click listeners, which forward clicks on hintText, countText, titleEdit and
 * contentEdit to SelectLanguage, Selecttargetlanguage, InputTheme and onInput on that activity.
 * Every read and write of mDirtyFlags happens under synchronized(this), so a change made during a
 * pass survives to the next one.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyTitleEditText;

import app.home.dynamic.TranslationPresenter;

public class SendTranslationBinding extends PostEditBinding {
    /**
     * Maps six layout ids to slots 5 to 10 of the bindings array. Slots 0 to 4 have no id entry
     * here and are found through the views' data binding tags instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.liner_layout, 5);
        VIEW_IDS.put(R.id.imge_icon, 6);
        VIEW_IDS.put(R.id.text_name, 7);
        VIEW_IDS.put(R.id.send_dynamic_gridview, 8);
        VIEW_IDS.put(R.id.linear_layout, 9);
        VIEW_IDS.put(R.id.photo_sends, 10);
    }
    public final LinearLayout mboundView0;
    /**
     * Each listener is created once, on the first pass that has an activity, and is then reused
     * and retargeted, so later passes do not allocate new listeners.
     */
    public InputThemeListener inputThemeListener;
    public TargetLanguageListener targetLanguageListener;
    public InputListener inputListener;
    public SelectLanguageListener selectLanguageListener;

    public SendTranslationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root into an array of 11 slots. The private
        // constructor receives that array and casts each slot to the type it expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }
    private SendTranslationBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. Each cast assumes
        // its slot holds the listed type, so a layout change that moves a view to another slot
        // fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (MyGridView) bindings[8]
            , (MyTitleEditText) bindings[3]
            , (MyEditText) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing these tags removes the markers that were used to find the bound views, so they
        // are not matched again.
        this.mboundView0.setTag(null);
        this.hintText.setTag(null);
        this.countText.setTag(null);
        this.titleEdit.setTag(null);
        this.contentEdit.setTag(null);
        // Storing this binding under the dataBinding tag id on the root lets the library recover
        // the binding from the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // mark every binding as invalid and schedule the first rebind
        synchronized(this) {
                // The field initializer's all-ones value runs before this body and is replaced
                // here. Bit 0x2 marks the first bind, and executeBindings() handles it like a view model change
                // because it masks with 0x3.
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
    public void setViewModel(TranslationPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed in one locked step. A setViewModel that arrives during the
        // rest of the pass sets a fresh bit and triggers another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TranslationPresenter viewModel = this.viewModel;
        // The mask 0x3 covers bit 0x1 from setViewModel and bit 0x2 from construction. For
        // example, after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // listeners are rebuilt. With flags 0, the pass touches no view.
        long viewModelDirty = dirtyFlags & 0x3L;
        SelectLanguageListener selectLanguage = null;
        TargetLanguageListener targetLanguage;
        InputListener input;
        InputThemeListener inputTheme;

        if (viewModelDirty != 0) {
            SendTandlation_Activity activity;
            if (viewModel != null) {
                activity = viewModel.activity;
            } else {
                activity = null;
            }
            // If the presenter is null, or its activity is null, all four listeners stay null and
            // the setOnClickListener calls below clear the views' click handlers.
            if (activity != null) {
                inputTheme = this.inputThemeListener;
                if (inputTheme == null) {
                    inputTheme = new InputThemeListener();
                    this.inputThemeListener = inputTheme;
                }
                inputTheme.activity = activity;
                targetLanguage = this.targetLanguageListener;
                if (targetLanguage == null) {
                    targetLanguage = new TargetLanguageListener();
                    this.targetLanguageListener = targetLanguage;
                }
                targetLanguage.activity = activity;
                input = this.inputListener;
                if (input == null) {
                    input = new InputListener();
                    this.inputListener = input;
                }
                input.activity = activity;
                selectLanguage = this.selectLanguageListener;
                if (selectLanguage == null) {
                    selectLanguage = new SelectLanguageListener();
                    this.selectLanguageListener = selectLanguage;
                }
                selectLanguage.activity = activity;
            } else {
                inputTheme = null;
                targetLanguage = null;
                input = null;
            }
        } else {
            inputTheme = null;
            targetLanguage = null;
            input = null;
        }
        // Handlers are set only on passes where a relevant bit was dirty; otherwise the views keep
        // their current listeners.
        if (viewModelDirty != 0) {
            this.hintText.setOnClickListener(selectLanguage);
            this.countText.setOnClickListener(targetLanguage);
            this.titleEdit.setOnClickListener(inputTheme);
            this.contentEdit.setOnClickListener(input);
        }
    }
    // Listener Stub Implementations
    public static class InputThemeListener implements View.OnClickListener {
        /**
         * executeBindings() sets this to a non-null activity before the listener is attached to any view.
         * onClick uses it without a check.
         */
        public SendTandlation_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.InputTheme(arg0);
        }
    }
    /**
     * Forwards each click, with the clicked view, to Selecttargetlanguage on the activity most
     * recently assigned by executeBindings.
     */
    public static class TargetLanguageListener implements View.OnClickListener {
        public SendTandlation_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.Selecttargetlanguage(arg0);
        }
    }
    public static class InputListener implements View.OnClickListener {
        public SendTandlation_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onInput(arg0);
        }
    }
    public static class SelectLanguageListener implements View.OnClickListener {
        public SendTandlation_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.SelectLanguage(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
