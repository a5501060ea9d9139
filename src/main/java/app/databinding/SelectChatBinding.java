/*
 * Wires four views of a form layout to one activity held by a presenter. Construction maps the
 * views, clears their binding tags, sets the initial-bind bit and requests a rebind; setModel
 * stores a presenter, sets the model bit and requests another. When a pass finds a dirty bit and a
 * non-null activity, three cached listeners receive that activity: both text views share one, and
 * each button gets its own. With no activity, all four handlers are cleared.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.SelectChatActivity;

import app.chat.presenter.SelectChatPresenter;

public class SelectChatBinding extends TwoButtonFormBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public SubmitClickListener mSubmitListener;
    public SelectClickListener mSelectListener;
    public ResultsClickListener mResultsListener;
    // bit 0: model changed, bit 1: initial bind
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        // Only the EditText is found by id, in slot 5; slots 1 to 4 are views found by binding
        // tags.
        sViewsWithIds.put(R.id.home_dialog_edit, 5);
    }

    public SelectChatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 slots, with slot 0 being the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SelectChatBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[5], (TextView) bindings[1], (TextView) bindings[2],
                (Button) bindings[3], (Button) bindings[4]);
        titleText.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        hintText.setTag(null);
        cancelButton.setTag(null);
        confirmButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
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
        SelectChatPresenter model = this.mModel;
        long changed = dirtyFlags & 3L;
        // selectListener starts as null and keeps that value when no activity is found, matching
        // the null given to the other two listeners in the else branches.
        SelectClickListener selectListener = null;
        ResultsClickListener resultsListener;
        SubmitClickListener submitListener;
        if (changed != 0L) {
            SelectChatActivity activity;
            if (model != null) {
                activity = model.activity;
            } else {
                activity = null;
            }
            // Listeners are created only on first need and then reused; each pass refreshes their
            // value with the current activity.
            if (activity != null) {
                submitListener = mSubmitListener;
                if (submitListener == null) {
                    submitListener = new SubmitClickListener();
                    mSubmitListener = submitListener;
                }
                submitListener.value = activity;
                selectListener = mSelectListener;
                if (selectListener == null) {
                    selectListener = new SelectClickListener();
                    mSelectListener = selectListener;
                }
                selectListener.value = activity;
                resultsListener = mResultsListener;
                if (resultsListener == null) {
                    resultsListener = new ResultsClickListener();
                    mResultsListener = resultsListener;
                }
                resultsListener.value = activity;
            } else {
                submitListener = null;
                resultsListener = null;
            }
        } else {
            submitListener = null;
            resultsListener = null;
        }
        if (changed != 0L) {
            // titleText and hintText get the same SelectClickListener instance, so a click on
            // either one calls Onselet.
            titleText.setOnClickListener(selectListener);
            hintText.setOnClickListener(selectListener);
            cancelButton.setOnClickListener(resultsListener);
            confirmButton.setOnClickListener(submitListener);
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
    public void setModel(SelectChatPresenter model) {
        this.mModel = model;
        // Setting bit 0 under the lock means the next executeBindings sees a nonzero changed value
        // and rereads model.activity, even when the same presenter is set again.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * value is only set in executeBindings(), to a non-null activity, before the listener is attached.
     */
    public static class ResultsClickListener implements View.OnClickListener {
        public SelectChatActivity value;

        @Override
        public void onClick(View view) {
            value.OnSelectResuts(view);
        }
    }

    public static class SelectClickListener implements View.OnClickListener {
        public SelectChatActivity value;

        @Override
        public void onClick(View view) {
            value.Onselet(view);
        }
    }

    /**
     * Calls onSubmit on the activity stored at the last bind; it is attached only to
     * confirmButton.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        public SelectChatActivity value;

        @Override
        public void onClick(View view) {
            value.onSubmit(view);
        }
    }
}
