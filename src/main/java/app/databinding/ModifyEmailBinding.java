/*
 * Binds the modify-email layout by mapping seven view slots, passing six of them to
 * ModifyEmailBaseBinding and keeping the root layout here. It then wires the code and register
 * buttons to the activity of the bound ModifyEmailPresenter. setViewModel sets dirty bit 1 and
 * requests a rebind. executeBindings takes and clears the bits under a lock and, when bit 1 or 2
 * is set, attaches two cached listeners whose activity field it refreshes.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.my.task.account.ModifyEmailPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;

public class ModifyEmailBinding extends ModifyEmailBaseBinding {
    /**
     * Slots 3 to 6 are found by id; slots 1 and 2, the two buttons, have no entry here and get
     * their tags cleared in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.modify_reset_email, 3);
        viewIds.put(R.id.password_reset_newpass, 4);
        viewIds.put(R.id.registered_code, 5);
        viewIds.put(R.id.Notreceivedthemail, 6);
    }

    /**
     * Bit 1 is set by setViewModel and bit 2 by the constructor for the first bind.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public GetCodeClickListener getCodeHandler;
    public RegClickListener regHandler;

    public ModifyEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // Receives the views looked up once, so they can be handed to the superclass constructor
    private ModifyEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go by position: 6 becomes titleView, 1 codeButton, 3 emailInput, 2 regButton, 4
        // codeInput and 5 passwordInput, so a change to the superclass parameter order needs this
        // call changed too.
        super(bindingComponent, root, 0, (TextView) bindings[6], (Button) bindings[1], (EditText) bindings[3], (Button) bindings[2], (EditText) bindings[4], (EditText) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.codeButton.setTag((Object)null);
        this.regButton.setTag((Object)null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and reset happen in one locked step, so a concurrent setViewModel sets bit 1
        // again rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ModifyEmailPresenter viewModel = this.viewModel;
        RegClickListener registeredButtonListener = null;
        GetCodeClickListener getCodeHandler = null;
        // For example, flags 2 after construction or 1 after setViewModel give a non-zero result
        // here, and both buttons are rewired.
        long dirtyFlagsx = dirtyFlags & 3L;
        if(dirtyFlagsx != 0L) {
            ModifyEmailActivity activity = null;
            if(viewModel != null) {
                activity = viewModel.activity;
            }

            // With no activity both locals stay null, so the buttons lose their click listeners
            // below while the cached handlers keep their old activity.
            if(activity != null) {
                if(this.getCodeHandler == null) {
                    this.getCodeHandler = new GetCodeClickListener();
                }

                getCodeHandler = this.getCodeHandler;
                this.getCodeHandler.activity = activity;
                if(this.regHandler == null) {
                    this.regHandler = new RegClickListener();
                }

                registeredButtonListener = this.regHandler;
                this.regHandler.activity = activity;
            }
        }

        if(dirtyFlagsx != 0L) {
            this.codeButton.setOnClickListener(getCodeHandler);
            this.regButton.setOnClickListener(registeredButtonListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Same result as returning dirtyFlags != 0: true until the first bind and again after
            // each setViewModel.
            if(this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(ModifyEmailPresenter viewModel) {
        // The buttons keep their old listeners until the rebind scheduled here runs
        // executeBindings.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Forwards code-button clicks to onGetCode; executeBindings sets activity to a non-null value
     * before attaching this listener.
     */
    public static class GetCodeClickListener implements View.OnClickListener {
        public ModifyEmailActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onGetCode(view);
        }
    }

    /**
     * Forwards register-button clicks to onRegClick on the same activity.
     */
    public static class RegClickListener implements View.OnClickListener {
        public ModifyEmailActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.onRegClick(view);
        }
    }
}
