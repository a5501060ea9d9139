/*
 * Binds the timetable screen. The constructor maps 14 views, passes 13 of them to the
 * GridRefreshScrollBinding superclass, keeps the root RelativeLayout and requests a first pass.
 * setModel stores a TimeTablePresenter, raises bit 0x1 and requests a rebind. executeBindings
 * clears the bits under the lock, reads model.activity, and attaches two cached listeners that
 * forward clicks on iconImage to showGradiewfs and clicks on backImage to onHeid.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.timetable.appointment.TimeTablePresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

public class ActivityMyTimeTableBinding extends GridRefreshScrollBinding {

    /**
     * IDs map to slots 3 to 13. Slots 0 to 2 come from the layout's binding tags: the root, and
     * the two ImageViews that get click listeners.
     */
    public static final SparseIntArray viewIndices =
            new SparseIntArray();

    static {
        viewIndices.put(R.id.UserTimeTableView, 13);

        viewIndices.put(R.id.adfadgdfgfg, 3);
        viewIndices.put(R.id.adsfsadfsadfsadfs, 10);
        viewIndices.put(R.id.asdfasdffsg, 4);
        viewIndices.put(R.id.asdfgfdghgffsdf, 7);
        viewIndices.put(R.id.asdfsdfdsf, 9);
        viewIndices.put(R.id.asfsafdsfsdf, 6);
        viewIndices.put(R.id.fasdfgfdgsdgdfgsdf, 12);
        viewIndices.put(R.id.fasdfsfgdsfgdf, 8);
        viewIndices.put(R.id.sadfserfsdgdsfgdgdg, 11);
        viewIndices.put(R.id.sdafsdagfsdgfdfgafsdfsd, 5);
    }

    /**
     * The root view from slot 0. It gets a cleared tag but no listener.
     */
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Bit 0x1 is set by setModel and bit 0x2 by the constructor; both are cleared together at the
     * start of each executeBindings().
     */
    public long mDirtyFlags = -1L;
    // OnClickListener
    public app.databinding.ActivityMyTimeTableBinding.ShowGradientListener showGradientListener;
    /**
     * Like showGradientListener, it stays null until a pass finds a non-null activity, and is
     * reused after that.
     */
    public app.databinding.ActivityMyTimeTableBinding.HeidListener heidListener;

    public ActivityMyTimeTableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndices));
    }

    // The views are mapped once and then handed to the super constructor
    private ActivityMyTimeTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 7 and 12 are passed as plain View. Slot 9 must hold a MyGridView and slot 11 a
        // ScrollView, or the cast fails while the binding is built.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13], (View) bindings[3], (SwipeRefreshLayout) bindings[10], (TextView) bindings[4], (ImageView) bindings[1], (View) bindings[7], (MyGridView) bindings[9], (TextView) bindings[6], (View) bindings[12], (LinearLayout) bindings[8], (ImageView) bindings[2], (ScrollView) bindings[11], (LinearLayout) bindings[5]);
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The first pass runs through the 0x3 branch even with no model set, and gives both
            // images a null listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setModel(TimeTablePresenter Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // Repeated requests before a pass runs are merged, and the pass reads whichever model was
        // written last.
        super.requestRebind();

    }

    @Override
    public void executeBindings() {
        // Copy-and-clear under the lock means a model set during this pass is not lost: it sets
        // 0x1 again for the following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewMyTimeTableActivity modelActivity = null;
        ShowGradientListener showGradientListener = null;
        HeidListener heidListener = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // A null model or a null activity leaves both locals null, so both images lose their
            // click handler.
            if (model != null) {
                // read model.activity
                modelActivity = model.activity;
            }


            if (modelActivity != null) {
                // read (model.activity).showGradiewfs(v)
                if (this.showGradientListener == null) {
                    this.showGradientListener = new ShowGradientListener();
                }
                this.showGradientListener.activity = modelActivity;
                showGradientListener = this.showGradientListener;
                // read (model.activity).onHeid(v)
                if (this.heidListener == null) {
                    this.heidListener = new HeidListener();
                }
                this.heidListener.activity = modelActivity;
                heidListener = this.heidListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // iconImage always receives showGradientListener and backImage heidListener; the two
            // are never swapped.
            this.iconImage.setOnClickListener(showGradientListener);
            this.backImage.setOnClickListener(heidListener);
        }
    }

    // Listener Stub Implementations
    public static class ShowGradientListener implements android.view.View.OnClickListener {
        public NewMyTimeTableActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the activity; a null activity here throws
            // NullPointerException.
            activity.showGradiewfs(view);
        }
    }

    public static class HeidListener implements android.view.View.OnClickListener {
        public NewMyTimeTableActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onHeid on the activity last stored by
            // executeBindings().
            activity.onHeid(view);
        }
    }
}
