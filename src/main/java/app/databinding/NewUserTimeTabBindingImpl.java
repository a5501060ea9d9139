/*
 * Binds a timetable layout to a NewUserTimeTableHelper: when the helper carries an activity,
 * tapping the avatar image calls that activity's showGradiewfs with the tapped view. Construction
 * maps twelve views, sets bit 1 and schedules a pass, and setData sets bit 0. executeBindings
 * takes and clears the bits under the lock, then sets or clears the avatar's listener. One
 * SelectListener is kept and reused, and only its activity reference changes.
 */
package app.databinding;

import android.view.View;

import app.timetable.appointment.NewUserTimeTableHelper;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.NewUserTimeTabActivity;

public class NewUserTimeTabBindingImpl extends NewUserTimeTabBinding  {

    /**
     * Layout ids fill slots 2 to 11; slot 0 (the root) and slot 1 (the avatar) are found through
     * their binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.asdfsadfasdfsadfasdfsdfa, 2);
        sViewsWithIds.put(R.id.asdfasdffsg, 3);
        sViewsWithIds.put(R.id.asdfgfdghgffsdf, 4);
        sViewsWithIds.put(R.id.asfsafdsfsdf, 5);
        sViewsWithIds.put(R.id.asdgfdgsgdfghfg, 6);
        sViewsWithIds.put(R.id.fasdfsfgdsfgdf, 7);
        sViewsWithIds.put(R.id.asdfsdfdsf, 8);
        sViewsWithIds.put(R.id.fasdfasfsgdsgfg, 9);
        sViewsWithIds.put(R.id.sadfserfsdgdsfgdgdg, 10);
        sViewsWithIds.put(R.id.UserTimeTableView, 11);
    }

    public final android.widget.LinearLayout headerLayout;

    public SelectListener selectListener;

    // bit 0: data changed, bit 1: full rebind requested
    public long dirtyFlags = 0xffffffffffffffffL;

    public NewUserTimeTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, 0 to 11, which covers the highest index in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private NewUserTimeTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are filled from slots 11, 3, 1, 4, 2, 8, 6, 5, 9, 7 and 10 in
        // that order; each cast must match the view at that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.garvira.fennodex.presentation.view.widget.MyGridView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[10]
            );
        // avatarImage is set by the parent constructor, so its tag can be cleared only after super
        // returns; it is the only parent view that is found by tag and given a listener.
        this.avatarImage.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Setting bit 1 alone makes the first pass run the listener logic before any
                // helper is set; with no helper, that pass leaves the avatar without a listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setData(NewUserTimeTableHelper Data) {
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataDataActivityJavaLangObjectNull = false;
        NewUserTimeTableHelper Data = this.data;
        NewUserTimeTabActivity dataActivity = null;
        SelectListener avatarImageAndroidxDatabindingViewDataBindingNullDataActivityShowGradiewfsAvatarImageAndroidViewViewOnClickListener = null;

        // Either bit leads to the same work, so a full rebind and a data change are handled the
        // same way.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Data != null) {
                    // read data.activity
                    dataActivity = Data.activity;
                }

                // read data.activity != null
                dataDataActivityJavaLangObjectNull = (dataActivity) != (null);
            // Example: a helper whose activity is null makes this false, so the avatar's listener
            // is set to null and taps do nothing.
            if (dataDataActivityJavaLangObjectNull) {

                if (selectListener == null) {
                    selectListener = new SelectListener();
                }
                selectListener.value = dataActivity;

                avatarImageAndroidxDatabindingViewDataBindingNullDataActivityShowGradiewfsAvatarImageAndroidViewViewOnClickListener = selectListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.avatarImage.setOnClickListener(avatarImageAndroidxDatabindingViewDataBindingNullDataActivityShowGradiewfsAvatarImageAndroidViewViewOnClickListener);
        }
    }

    /**
     * Calls value.showGradiewfs with the tapped view; it is attached only while value is non-null.
     */
    public static class SelectListener implements android.view.View.OnClickListener{
        public NewUserTimeTabActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.showGradiewfs(arg0); 
        }
    }
}
