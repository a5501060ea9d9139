/*
 * Connects three views of an inflated layout to click handlers that forward to the
 * SendMatchActivity held by the bound SendMatchPresenter. The constructor fills a 9-slot array
 * with mapBindings, passes most views to the base class, keeps two layouts here and flags a first
 * pass. setViewModel sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits, reuses or creates three cached listeners aimed at the presenter's activity, and
 * attaches them.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.match.detail.presenter.SendMatchPresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.SendMatchActivity;

public class SendMatchActivityBinding extends FormBaseBinding2 {
    /**
     * Ids registered here take slots 4 to 8, and R.id.send_match_edit takes slot 8, the last of 9.
     * Slots 0 to 3 hold the views whose tags are cleared.
     */
    public final static SparseIntArray sViewsWithIds = new SparseIntArray();
    public HelpListener helpListener;
    public SubmitListener submitListener;
    public SelectLanListener selectLanListener;
    /**
     * 0x1 marks a new presenter and 0x2 the constructor's initial pass. The starting value of -1
     * is narrowed to 0x2 during construction.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;

    static {
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.title_btn_backs, 5);
        sViewsWithIds.put(R.id.screening_learning_text, 6);
        sViewsWithIds.put(R.id.send_match_text, 7);
        sViewsWithIds.put(R.id.send_match_edit, 8);
    }

    public SendMatchActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots; views in slots 0 to 3 are dereferenced below, so the layout must provide
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SendMatchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        // layoutOne, the root at slot 0, only has its tag cleared and never receives a click
        // listener.
        this.layoutOne = (android.widget.LinearLayout) bindings[0];
        this.layoutOne.setTag(null);
        this.layoutTwo = (android.widget.LinearLayout) bindings[3];
        this.layoutTwo.setTag(null);
        this.clearButton.setTag(null);
        this.surplusWord.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The first pass runs with whatever presenter is set; without one, it attaches null to all
        // three views.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a setViewModel during the pass keeps
        // a bit set for the next one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SendMatchPresenter viewModel = this.viewModel;
        SendMatchActivity viewModelActivity = null;
        SelectLanListener selectLanListener = null;
        SubmitListener submitListener = null;
        HelpListener helpListener = null;

        // Either the initial bit (0x2 & 0x3 = 0x2) or a presenter change (0x1 & 0x3 = 0x1)
        // rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.activity
                viewModelActivity = viewModel.activity;
            }
            // Creates each listener on first need and caches it, then points it at the current
            // activity. A missing presenter or activity leaves all three null.
            if (viewModelActivity != null) {
                helpListener = this.helpListener;
                if (helpListener == null) {
                    helpListener = new HelpListener();
                    this.helpListener = helpListener;
                }
                helpListener.activity = viewModelActivity;
                submitListener = this.submitListener;
                if (submitListener == null) {
                    submitListener = new SubmitListener();
                    this.submitListener = submitListener;
                }
                submitListener.activity = viewModelActivity;
                selectLanListener = this.selectLanListener;
                if (selectLanListener == null) {
                    selectLanListener = new SelectLanListener();
                    this.selectLanListener = selectLanListener;
                }
                selectLanListener.activity = viewModelActivity;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Tapping layoutTwo calls SelectLan.
            this.layoutTwo.setOnClickListener(selectLanListener);
            // clearButton calls OnHelp and surplusWord calls Submit. The handler follows the listener,
            // not the view's name.
            this.clearButton.setOnClickListener(helpListener);
            this.surplusWord.setOnClickListener(submitListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(SendMatchPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    // Listener Stub Implementations
    public static class SelectLanListener implements View.OnClickListener {
        /**
         * Assigned before the listener is attached; onClick dereferences it directly.
         */
        public SendMatchActivity activity;

        @Override
        public void onClick(View view) {
            activity.SelectLan(view);
        }
    }

    public static class SubmitListener implements View.OnClickListener {
        public SendMatchActivity activity;

        @Override
        public void onClick(View view) {
            activity.Submit(view);
        }
    }

    public static class HelpListener implements View.OnClickListener {
        public SendMatchActivity activity;

        @Override
        public void onClick(View view) {
            activity.OnHelp(view);
        }
    }
}
