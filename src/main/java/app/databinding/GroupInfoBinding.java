/*
 * Wires click handlers on three views of a tabbed, collapsing-toolbar layout to the activity held
 * by a presenter. The constructor maps the views, clears binding tags, sets only the initial-bind
 * bit and requests a rebind; setModel stores the presenter, sets the model bit and requests
 * another. executeBindings takes and clears the bits under the lock. If any bit was set, it gives
 * three cached listeners the presenter's activity and attaches them, or attaches null when there
 * is no model or activity.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.chat.presenter.GroupDataPresenter;

public class GroupInfoBinding extends MainTabsBinding {

    /**
     * Maps layout ids to slots in the array returned by mapBindings; the slot numbers 4 to 10 must
     * match the casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener instances are cached here and reused on later binds, so rebinding only swaps their
     * value instead of allocating new objects.
     */
    public ImageClickListener mImageListener;
    public AddClickListener mAddListener;
    public ShareClickListener mShareListener;
    // bit 0: model changed, bit 1: initial bind
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.collapse_toolbar, 4);
        sViewsWithIds.put(R.id.mycontext_cover, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.group_titles, 7);
        sViewsWithIds.put(R.id.title_btn_backs, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
    }

    public GroupInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the tree from root into 11 slots: slot 0 is the root, slots 4 to 10
        // come from sViewsWithIds, and slots 1 to 3 are views found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private GroupInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (CollapsingToolbarLayout) bindings[4],
                (TextView) bindings[3], (TextView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[2],
                (TabLayout) bindings[9], (Button) bindings[8], (Toolbar) bindings[6], (ViewPager) bindings[10]);
        tabTitleText.setTag(null);
        subtitleText.setTag(null);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        rightIcon.setTag(null);
        // Storing this binding on the root under the library's dataBinding id lets the library
        // find it later from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-bind bit (2) is set, replacing the -1 from the field initializer.
            // This way the first executeBindings() pass attaches listeners even before any model is given.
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
        GroupDataPresenter model = this.mModel;
        // Masking with 3 keeps both bits. Right after construction the value is 2, and after
        // setModel it is at least 1; a pass with neither bit set skips all listener work.
        long changed = dirtyFlags & 3L;
        ShareClickListener shareListener = null;
        ImageClickListener imageListener;
        AddClickListener addListener;
        if (changed != 0L) {
            GroupDataActivity activity;
            if (model != null) {
                activity = model.activity;
            } else {
                activity = null;
            }
            // With no model or a null activity, every listener stays null, and the
            // setOnClickListener calls below clear any handler left from an earlier bind.
            if (activity != null) {
                shareListener = mShareListener;
                if (shareListener == null) {
                    shareListener = new ShareClickListener();
                    mShareListener = shareListener;
                }
                shareListener.value = activity;
                imageListener = mImageListener;
                if (imageListener == null) {
                    imageListener = new ImageClickListener();
                    mImageListener = imageListener;
                }
                imageListener.value = activity;
                addListener = mAddListener;
                if (addListener == null) {
                    addListener = new AddClickListener();
                    mAddListener = addListener;
                }
                addListener.value = activity;
            } else {
                imageListener = null;
                addListener = null;
            }
        } else {
            imageListener = null;
            addListener = null;
        }
        if (changed != 0L) {
            tabTitleText.setOnClickListener(shareListener);
            subtitleText.setOnClickListener(addListener);
            rightIcon.setOnClickListener(imageListener);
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
    public void setModel(GroupDataPresenter model) {
        this.mModel = model;
        synchronized (this) {
            // The model bit is set under the same lock that executeBindings uses to read and clear
            // the flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * value is assigned in executeBindings() before this listener is attached, and only ever to a non-null
     * activity.
     */
    public static class AddClickListener implements View.OnClickListener {
        public GroupDataActivity value;

        @Override
        public void onClick(View view) {
            value.OnGroupAdd(view);
        }
    }

    public static class ImageClickListener implements View.OnClickListener {
        public GroupDataActivity value;

        @Override
        public void onClick(View view) {
            value.OnImageView(view);
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        public GroupDataActivity value;

        @Override
        public void onClick(View view) {
            value.OnShars(view);
        }
    }
}
