/*
 * Binds the teacher list screen's header views to the TeacherListActivity held by a
 * TeacherListPresenter. The constructor maps 16 view slots, sets dirty bit 0x2 and requests a
 * rebind. setListModel stores the presenter, raises bit 0x1 and requests another rebind.
 * executeBindings clears the flags under the instance lock; if either bit was set, it points three
 * cached listeners at presenter.activity and attaches them to four views. moreLayout and imageView
 * share the listener that calls onMore.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.TeacherListActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.user.relation.TeacherListPresenter;

public class TeacherListBinding extends ListRefreshBinding  {

    /**
     * Maps layout ids to slots 5 to 15 of the view array. The array length 16 in the public
     * constructor must stay above the largest index.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.user_title_layout, 6);
        sViewsWithIds.put(R.id.teacher_type, 7);
        sViewsWithIds.put(R.id.user_home_text_view, 8);
        sViewsWithIds.put(R.id.user_home_lab_view, 9);
        sViewsWithIds.put(R.id.Applytobeatutor_view, 10);
        sViewsWithIds.put(R.id.Applytobeatutor, 11);
        sViewsWithIds.put(R.id.teachaer_delete, 12);
        sViewsWithIds.put(R.id.swiprefresh_layout, 13);
        sViewsWithIds.put(R.id.recycler_v, 14);
        sViewsWithIds.put(R.id.user_home_layouts, 15);
    }
    // views
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.widget.LinearLayout moreLayout;
    public final android.widget.ImageView imageView;
    public final android.widget.Button applyButton;
    // cached click listeners
    public TeacherListBinding.SelectClickListener selectListener;
    public TeacherListBinding.MoreClickListener moreListener;
    public TeacherListBinding.RefreshClickListener refreshListener;

    public TeacherListBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the length of the returned array, covering slots 0 to 4 and the id-mapped slots 5
        // to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private TeacherListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the remaining slots in its parameter order. Each cast must match
        // the layout's view type or construction throws a ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[11],
                (RelativeLayout) bindings[10],
                (TextView) bindings[1],
                (LoadMoreRecyclerView) bindings[14],
                (SwipeRefreshLayout) bindings[13],
                (ImageView) bindings[12],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (LinearLayout) bindings[15],
                (TextView) bindings[8],
                (LinearLayout) bindings[6]
        );
        this.titleText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreLayout = (LinearLayout) bindings[2];
        this.moreLayout.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.applyButton = (Button) bindings[4];
        this.applyButton.setTag(null);
        // Stores this binding on the root view under the library's key, so the binding can be
        // looked up from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones initializer. Bit 0x2 makes the first executeBindings() assign
                // listeners, or null, even if setListModel is never called.
                mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings(); until it runs, none of the four views has a
        // listener from this class.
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
    public void setListModel(TeacherListPresenter listModel) {
        // Written before the bit is raised under the lock that executeBindings() takes before reading this
        // field, so executeBindings() always sees the model that matches the bit.
        this.listModel = listModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers that the bound variable changed
        notifyPropertyChanged(48);
        // Requests a later pass, so several setListModel calls made before it are applied in one
        // executeBindings().
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setListModel that arrives during the rest of
        // executeBindings() marks the flags dirty again and is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so this pass uses one presenter even if setListModel replaces it
        // concurrently.
        TeacherListPresenter listModel = this.listModel;
        TeacherListActivity listModelActivity = null;
        TeacherListBinding.SelectClickListener listModelActivitySelectActivityClick = null;
        TeacherListBinding.MoreClickListener listModelActivityMoreActivityClick = null;
        TeacherListBinding.RefreshClickListener listModelActivityReferthemActivityClick = null;

        // Example: setListModel with a presenter whose activity is null gives flags 0x1. The
        // branch runs, but listModelActivity stays null, so all three listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (listModel != null) {
                    // read listModel.activity
                    listModelActivity = listModel.activity;
                }

                if (listModelActivity != null) {
                    // read (activity::onSelect).activity
                    listModelActivitySelectActivityClick = (selectListener == null) ? (selectListener = new TeacherListBinding.SelectClickListener()) : selectListener;
                    listModelActivitySelectActivityClick.activity = listModelActivity;
                    // read (activity::onMore).activity
                    listModelActivityMoreActivityClick = (moreListener == null) ? (moreListener = new TeacherListBinding.MoreClickListener()) : moreListener;
                    listModelActivityMoreActivityClick.activity = listModelActivity;
                    // read (activity::onReferthem).activity
                    listModelActivityReferthemActivityClick = (refreshListener == null) ? (refreshListener = new TeacherListBinding.RefreshClickListener()) : refreshListener;
                    listModelActivityReferthemActivityClick.activity = listModelActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With null locals, each of the four views has its click listener removed.
            this.titleText.setOnClickListener(listModelActivitySelectActivityClick);
            this.moreLayout.setOnClickListener(listModelActivityMoreActivityClick);
            // Same instance as the one given to moreLayout, so both views call onMore.
            this.imageView.setOnClickListener(listModelActivityMoreActivityClick);
            this.applyButton.setOnClickListener(listModelActivityReferthemActivityClick);
        }
    }
    // Listener Stub Implementations
    public static class SelectClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings() before this listener is attached. onClick dereferences it without a null
         * check.
         */
        public TeacherListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from titleText.
            this.activity.onSelect(view);
        }
    }
    /**
     * One shared instance serves both moreLayout and imageView, so reassigning its activity on a
     * rebind updates both views.
     */
    public static class MoreClickListener implements android.view.View.OnClickListener{
        public TeacherListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onMore(view);
        }
    }
    /**
     * Attached only to applyButton; it forwards the click to onReferthem.
     */
    public static class RefreshClickListener implements android.view.View.OnClickListener{
        public TeacherListActivity activity;

        @Override
        public void onClick(android.view.View view) {
            this.activity.onReferthem(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
