/*
 * Wires the chat-creation screen's clickable views to a CreateChatsActivity taken from the bound
 * CreateChatsPresenter. The constructor maps the inflated layout into eight slots and passes five
 * of them to the superclass. It keeps the root, the select row and the name label itself, then
 * marks everything dirty and schedules a pass. setViewModel stores the presenter and adds a dirty
 * bit. executeBindings then reads and clears the bits under the object lock and attaches four
 * lazily created listener objects, each forwarding onClick to one activity method.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.presenter.CreateChatsPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;

public class CreateChatsBinding extends BaseBinding{
    // views
    public final LinearLayout rootLayout;
    public final LinearLayout selectLayout;
    public final TextView charNameText;
    /**
     * Two layout ids are mapped to slots 6 and 7, so mapBindings puts the views with these ids
     * there. Slots 0 to 5 come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_learning_text, 6);
        sViewsWithIds.put(R.id.create_group_from, 7);
    }

    // listeners
    public CharNameClickListener charNameListener;
    public SelectIconClickListener selectIconListener;
    public SelectClickListener selectListener;
    public CreateClickListener createListener;

    // 0x1: view model changed, 0x2: everything needs rebinding
    public long dirtyFlags = -1;

    /**
     * Requests an eight-entry slot array (indices 0 to 7) for the inflated root and hands it to
     * the private constructor.
     */
    public CreateChatsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CreateChatsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 1, 7, 6 and 5 go to the superclass, which provides the titleView, avatarView
        // and submitButton fields used below.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[1], (MyEditText) bindings[7],
                (TextView) bindings[6], (Button) bindings[5]);
        titleView.setTag(null);
        avatarView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        selectLayout = (LinearLayout) bindings[2];
        selectLayout.setTag(null);
        charNameText = (TextView) bindings[3];
        charNameText.setTag(null);
        submitButton.setTag(null);
        // Registers this binding on the root under the library's dataBinding key, so it can be
        // fetched from the view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // 0x2 lets the first pass clear the 0x3 mask even with no presenter, so every target view
        // gets its listener set explicitly, to null if no activity exists yet.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setViewModel during the pass
        // leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateChatsPresenter viewModel = this.viewModel;
        CharNameClickListener vmOnCharNameAndroidViewViewOnClickListener = null;
        SelectIconClickListener vmSelectIconAndroidViewViewOnClickListenerValue = null;
        SelectClickListener vmOnSelectAndroidViewViewOnClickListenerValue = null;
        CreateClickListener vmOnCreateAndroidViewViewOnClickListenerValue = null;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
        // With a null presenter or a null activity all four locals stay null, and the views below
        // lose their listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            final CreateChatsActivity activity = viewModel!=null ? viewModel.activity : null;
            if (activity!=null) {
                CharNameClickListener localVmOnCharNameAndroidViewViewOnClickListener = null;
                // Reuses the cached listener or creates and caches a new one, and all four
                // listeners follow this pattern. The activity is rewritten on every pass, so
                // clicks reach the current presenter's activity.
                localVmOnCharNameAndroidViewViewOnClickListener = charNameListener;
                if (localVmOnCharNameAndroidViewViewOnClickListener == null) {
                    localVmOnCharNameAndroidViewViewOnClickListener = charNameListener = new CharNameClickListener();
                }
                localVmOnCharNameAndroidViewViewOnClickListener.activity = activity;
                vmOnCharNameAndroidViewViewOnClickListener = localVmOnCharNameAndroidViewViewOnClickListener;
                SelectIconClickListener localVmSelectIconAndroidViewViewOnClickListener = null;
                localVmSelectIconAndroidViewViewOnClickListener = selectIconListener;
                if (localVmSelectIconAndroidViewViewOnClickListener == null) {
                    localVmSelectIconAndroidViewViewOnClickListener = selectIconListener = new SelectIconClickListener();
                }
                localVmSelectIconAndroidViewViewOnClickListener.activity = activity;
                vmSelectIconAndroidViewViewOnClickListenerValue = localVmSelectIconAndroidViewViewOnClickListener;
                SelectClickListener localVmOnSelectAndroidViewViewOnClickListener = null;
                localVmOnSelectAndroidViewViewOnClickListener = selectListener;
                if (localVmOnSelectAndroidViewViewOnClickListener == null) {
                    localVmOnSelectAndroidViewViewOnClickListener = selectListener = new SelectClickListener();
                }
                localVmOnSelectAndroidViewViewOnClickListener.activity = activity;
                vmOnSelectAndroidViewViewOnClickListenerValue = localVmOnSelectAndroidViewViewOnClickListener;
                CreateClickListener localVmOnCreateAndroidViewViewOnClickListener = null;
                localVmOnCreateAndroidViewViewOnClickListener = createListener;
                if (localVmOnCreateAndroidViewViewOnClickListener == null) {
                    localVmOnCreateAndroidViewViewOnClickListener = createListener = new CreateClickListener();
                }
                localVmOnCreateAndroidViewViewOnClickListener.activity = activity;
                vmOnCreateAndroidViewViewOnClickListenerValue = localVmOnCreateAndroidViewViewOnClickListener;
            }
        }
        // titleView and charNameText share the one CharNameClickListener, so both call OnCharName.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setOnClickListener(vmOnCharNameAndroidViewViewOnClickListener);
            this.avatarView.setOnClickListener(vmSelectIconAndroidViewViewOnClickListenerValue);
            this.selectLayout.setOnClickListener(vmOnSelectAndroidViewViewOnClickListenerValue);
            this.charNameText.setOnClickListener(vmOnCharNameAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(vmOnCreateAndroidViewViewOnClickListenerValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CreateChatsPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 mask on the next pass, which rebuilds the listeners from the
            // new presenter's activity. Property id 10 is reported before the rebind request.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Each listener class keeps the activity set by executeBindings and passes the clicked view to
     * one activity method. It is attached to a view only after that field holds a non-null
     * activity.
     */
    public static class CharNameClickListener implements android.view.View.OnClickListener{
        public CreateChatsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnCharName(arg0);
        }
    }

    public static class SelectIconClickListener implements android.view.View.OnClickListener{
        public CreateChatsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.SelectIcon(arg0);
        }
    }

    public static class SelectClickListener implements android.view.View.OnClickListener{
        public CreateChatsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelect(arg0);
        }
    }

    public static class CreateClickListener implements android.view.View.OnClickListener{
        public CreateChatsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onCreate(arg0);
        }
    }
}
