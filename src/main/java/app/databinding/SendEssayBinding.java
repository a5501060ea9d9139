/*
 * Binds the essay-sending layout to a SendEssayPresenter and forwards clicks on four views to
 * three methods of the presenter's Send_Essay_Activity. The constructor locates twelve views,
 * passes most of them to EditPostBaseBinding, keeps the root and choose layouts, and schedules a
 * first bind. setViewModel stores the presenter and sets a dirty bit. executeBindings reads the
 * activity, points three reusable listeners at it and attaches them, with nulls when no activity
 * is available.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.SendEssayPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyTitleEditText;

public class SendEssayBinding extends EditPostBaseBinding  {

    /**
     * Slots 5 to 11 of the bindings array are found by these view ids. Slots 0 to 4 are not in
     * this table.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Holds the reusable InputClickListener, which is attached to contentEdit.
     */
    public InputClickListener selectListener;
    /**
     * A single ChooseClickListener instance serves both chooseLayout and counterText.
     */
    public ChooseClickListener chooseListener;
    public ThemeClickListener themeListener;
    public final LinearLayout chooseLayout;
    public final LinearLayout rootLayout;

    /**
     * Bit 0x2 comes from the constructor and bit 0x1 from setViewModel. executeBindings clears
     * both.
     */
    public long mDirtyFlags = -1L;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.screening_learning, 5);
        VIEWS_WITH_IDS.put(R.id.imge_icon, 6);
        VIEWS_WITH_IDS.put(R.id.text_name, 7);
        VIEWS_WITH_IDS.put(R.id.send_essay_count, 8);
        VIEWS_WITH_IDS.put(R.id.send_dynamic_gridviews, 9);
        VIEWS_WITH_IDS.put(R.id.linear_layout, 10);
        VIEWS_WITH_IDS.put(R.id.photo_text_view, 11);
    }

    public SendEssayBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots, one past the highest index, 11, in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
    }

    private SendEssayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(ImageView)bindings[6]
                , ((LinearLayout)bindings[10])
                , ((TextView)bindings[11])
                , ((TextView)bindings[5])
                ,(TextView)bindings[2]
                , ((MyGridView)bindings[9])
                , ((MyEditText)bindings[4])
                , ((TextView)bindings[8])
                , ((MyTitleEditText)bindings[3])
                ,(TextView)bindings[7]);
        // Assigned after the super call because these final fields belong to this class, not the
        // base.
        this.chooseLayout = (LinearLayout) bindings[1];
        this.chooseLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterText.setTag(null);
        this.contentEdit.setTag(null);
        this.titleEdit.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                    // Only bit 0x2 is set, so the first bind attaches listeners, null ones, even
                    // without a view model.
                    this.mDirtyFlags = 2L;
                }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                    return mDirtyFlags != 0;
                }
    }
    @Override
    public void setViewModel(app.home.dynamic.SendEssayPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                    mDirtyFlags |= 1L;
                }
        // Notifies observers of property id 4. Listener changes follow in executeBindings after
        // requestRebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock, so a setViewModel during the bind leaves
            // a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SendEssayPresenter viewModel = this.viewModel;
        // A null presenter and a presenter with a null activity both leave ViewModelActivity null,
        // so all three listener locals stay null.
        Send_Essay_Activity ViewModelActivity = (viewModel != null) ? viewModel.activity : null;

        ChooseClickListener android = null;
        InputClickListener inputClickListener = null;
        ThemeClickListener themeClickListener = null;
        // Example: flags of 2 after construction or 3 after setViewModel both pass the 0x3 test. A
        // value of 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ViewModelActivity != null) {
                InputClickListener inputClickListener1 = this.selectListener;
                if (inputClickListener1 == null) {
                    inputClickListener1 = new InputClickListener();
                    this.selectListener = inputClickListener1;
                }
                inputClickListener1.activity = ViewModelActivity;
                inputClickListener = inputClickListener1;
                ChooseClickListener android1 = this.chooseListener;
                if (android1 == null) {
                    android1 = new ChooseClickListener();
                    this.chooseListener = android1;
                }
                android1.activity = ViewModelActivity;
                android = android1;
                ThemeClickListener themeClickListener1 = this.themeListener;
                if (themeClickListener1 == null) {
                    themeClickListener1 = new ThemeClickListener();
                    this.themeListener = themeClickListener1;
                }
                themeClickListener1.activity = ViewModelActivity;
                themeClickListener = themeClickListener1;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // chooseLayout and counterText get the same listener, so a click on either reaches the
            // same activity method.
            this.chooseLayout.setOnClickListener(android);
            this.counterText.setOnClickListener(android);
            this.contentEdit.setOnClickListener(inputClickListener);
            this.titleEdit.setOnClickListener(themeClickListener);
        }
    }

    /**
     * Passes the clicked view to onInput on the activity. It is attached to contentEdit.
     */
    public static class InputClickListener implements View.OnClickListener{
        public Send_Essay_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.onInput(arg0);
        }
    }

    /**
     * Passes the clicked view to chooase on the activity.
     */
    public static class ChooseClickListener implements View.OnClickListener{
        public Send_Essay_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.chooase(arg0);
        }
    }

    /**
     * Passes the clicked view to InputTheme on the activity. It is attached to titleEdit.
     */
    public static class ThemeClickListener implements View.OnClickListener{
        public Send_Essay_Activity activity;

        @Override
        public void onClick(View arg0) {
            this.activity.InputTheme(arg0);
        }
    }
}
