/*
 * Binds the course-draft detail layout by looking up 24 view slots under the root once, handing 17
 * of them to the superclass and keeping the other seven here. It then wires six click listeners
 * that forward to the activity held by the bound CourseDraftPresenter. setData stores the
 * presenter, sets dirty bit 1 and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under a lock and, when bit 1 or bit 2 is set, reattaches the listeners. The listener
 * objects are created lazily, cached in public fields and reused across binds; only their activity
 * field is replaced.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.course.detail.CourseDraftPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

public class CaogaoDetailBinding extends FormRecyclerBinding {
    /**
     * Maps layout ids to slots 7 to 23 of the array built by mapBindings; slots 0 to 6 have no
     * entry here, and the constructor clears the tags of those views after lookup.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.sadfesfsdfdsfds, 7);
        viewIds.put(R.id.image_fengm, 8);
        viewIds.put(R.id.Imagefengmadd, 9);
        viewIds.put(R.id.asdfefsfasdfefdsfdsf, 10);
        viewIds.put(R.id.fasdfasdfsadfsdf, 11);
        viewIds.put(R.id.Doidsdsdsdstlater, 12);
        viewIds.put(R.id.kechengname_length, 13);
        viewIds.put(R.id.kechengname, 14);
        viewIds.put(R.id.kechengmubiaolength, 15);
        viewIds.put(R.id.kechengmubiao, 16);
        viewIds.put(R.id.kechengrenqunlength, 17);
        viewIds.put(R.id.kechengrenqun, 18);
        viewIds.put(R.id.kechengmiaoshulenght, 19);
        viewIds.put(R.id.kechengmiaoshu, 20);
        viewIds.put(R.id.imagelength, 21);
        viewIds.put(R.id.cialiaotcount, 22);
        viewIds.put(R.id.recycler_v, 23);
    }

    /**
     * Dirty bits: value 1 is set by setData and value 2 by the constructor. The field starts at -1
     * with all bits set; the constructor narrows it to 2 so the first executeBindings wires the
     * listeners.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout checkLayout;
    public final RelativeLayout imageSelectLayout;
    public final LinearLayout materialLayout;
    public final LinearLayout rootLayout;

    public final TextView submitDraftView;
    public final TextView submitView;
    public final LinearLayout selectLayout;
    /**
     * Cached listener instances, each created on the first bind that sees a non-null activity and
     * reused afterwards, with its activity field overwritten on later binds.
     */
    public CaogaoDetailBinding.SelectClickListener selectHandler;
    public SelectImageClickListener imageSelectHandler;
    public MaterialListClickListener materialHandler;
    public SubmitDraftClickListener submitDraftHandler;
    public SubmitClickListener submitHandler;
    public CheckClickListener checkHandler;
    /**
     * mapBindings builds a 24-element array (indexes 0 to 23) of views under root; the null
     * argument passes no included layouts.
     */
    public CaogaoDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        24,
                        null,
                        viewIds));
    }

    // Receives the views looked up once, so they can be handed to the superclass constructor
    private CaogaoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, so the slot order here must match the superclass constructor's
        // parameter order, from slot 12 first to slot 7 last; a wrong index puts a view in the
        // wrong field, or throws ClassCastException when the types differ.
        super(bindingComponent,
                root,
                0,
                (TextView) bindings[12],
                (ImageView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[22],
                (ImageView) bindings[11],
                (ImageView) bindings[8],
                (TextView) bindings[21],
                (EditText) bindings[20],
                (TextView) bindings[19],
                (EditText) bindings[16],
                (TextView) bindings[15],
                (EditText) bindings[14],
                (TextView) bindings[13],
                (EditText) bindings[18],
                (TextView) bindings[17],
                (LoadMoreRecyclerView) bindings[23],
                (TextView) bindings[7]
        );
        // Slot 0 is the root layout, and slots 1 to 6 are the views that get click listeners in
        // executeBindings; each tag is cleared once the view has been found.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageSelectLayout = (RelativeLayout) bindings[1];
        this.imageSelectLayout.setTag(null);
        this.selectLayout = (LinearLayout) bindings[2];
        this.selectLayout.setTag(null);
        this.checkLayout = (LinearLayout) bindings[3];
        this.checkLayout.setTag(null);
        this.materialLayout = (LinearLayout) bindings[4];
        this.materialLayout.setTag(null);
        this.submitDraftView = (TextView) bindings[5];
        this.submitDraftView.setTag(null);
        this.submitView = (TextView) bindings[6];
        this.submitView.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so the binding can
        // be fetched back from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets only bit 2, so the first bind passes the 3L mask even while data is still null; the
        // requestRebind below schedules that first executeBindings.
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and reset happen in one locked step, so a setData that runs after this point
        // sets bit 1 again and triggers a later bind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MaterialListClickListener materialListClickListener = null;
        SubmitDraftClickListener submitDraftClickListener = null;
        SubmitClickListener submitClickListener = null;
        SelectImageClickListener selectImageClickListener = null;
        CheckClickListener checkClickListener = null;
        SelectClickListener selectClickListener = null;
        // The presenter is read once into a local, so the whole bind works with the same
        // presenter.
        CourseDraftPresenter data = this.data;
        // Mask 3L covers bits 1 and 2: flags 2 after construction gives 2 and flags 1 after
        // setData gives 1, and both lead to rewiring; a higher bit alone would give 0 and skip it.
        long l = dirtyFlags & 3L;
        if(l != 0L) {
            CaogaoDetileActivity caogaoDetileActivity = null;
            // A null presenter, or one whose activity is null, leaves all six listener locals
            // null.
            if(data != null) {
                caogaoDetileActivity = data.activity;
            }

            // Each handler is pointed at the current activity before it is copied to its local, so
            // a listener attached by this path never holds a null activity.
            if(caogaoDetileActivity != null) {
                if (this.selectHandler == null) {
                    this.selectHandler = new CaogaoDetailBinding.SelectClickListener();
                }

                selectClickListener = this.selectHandler;
                this.selectHandler.activity = caogaoDetileActivity;
                if (this.imageSelectHandler == null) {
                    this.imageSelectHandler = new SelectImageClickListener();
                }

                selectImageClickListener = this.imageSelectHandler;
                this.imageSelectHandler.activity = caogaoDetileActivity;
                if (this.materialHandler == null) {
                    this.materialHandler = new MaterialListClickListener();
                }

                materialListClickListener = this.materialHandler;
                this.materialHandler.activity = caogaoDetileActivity;
                if (this.submitDraftHandler == null) {
                    this.submitDraftHandler = new SubmitDraftClickListener();
                }

                submitDraftClickListener = this.submitDraftHandler;
                this.submitDraftHandler.activity = caogaoDetileActivity;
                if (this.submitHandler == null) {
                    this.submitHandler = new SubmitClickListener();
                }

                submitClickListener = this.submitHandler;
                this.submitHandler.activity = caogaoDetileActivity;
                if (this.checkHandler == null) {
                    this.checkHandler = new CheckClickListener();
                }

                checkClickListener = this.checkHandler;
                this.checkHandler.activity = caogaoDetileActivity;


            }


        }

        // Uses the same mask as above, so when the activity was null the six views get null
        // listeners and lose their earlier click handling, while the cached handler objects keep
        // their previous activity.
        if(l != 0L) {
            this.imageSelectLayout.setOnClickListener(selectImageClickListener);
            this.selectLayout.setOnClickListener(selectClickListener);
            this.checkLayout.setOnClickListener(checkClickListener);
            this.materialLayout.setOnClickListener(materialListClickListener);
            this.submitDraftView.setOnClickListener(submitDraftClickListener);
            this.submitView.setOnClickListener(submitClickListener);
        }

    }

    @Override
    public void setData(CourseDraftPresenter data) {
        this.data = data;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each setData
        // until the next bind.
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Forwards clicks on selectLayout to the activity's SelectFSFEEFE method; executeBindings sets
     * the activity field before attaching this listener.
     */
    public static class SelectClickListener implements View.OnClickListener {
        public CaogaoDetileActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.SelectFSFEEFE(view);
        }
    }

    /**
     * Forwards clicks on imageSelectLayout to SelcetFnemg on the activity.
     */
    public static class SelectImageClickListener implements View.OnClickListener {
        public CaogaoDetileActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.SelcetFnemg(view);
        }
    }



    /**
     * Forwards clicks on materialLayout to CailiaotList on the activity.
     */
    public static class MaterialListClickListener implements View.OnClickListener {
        public CaogaoDetileActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.CailiaotList(view);
        }
    }

    /**
     * Forwards clicks on submitDraftView to OnsubintsCaokaofd on the activity.
     */
    public static class SubmitDraftClickListener implements View.OnClickListener {
        public CaogaoDetileActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.OnsubintsCaokaofd(view);
        }
    }

    /**
     * Forwards clicks on submitView to Onsubintsfsd on the activity.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        public CaogaoDetileActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.Onsubintsfsd(view);
        }
    }
    /**
     * Forwards clicks on checkLayout to Onchektfofe on the activity.
     */
    public static class CheckClickListener implements View.OnClickListener {
        public CaogaoDetileActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.Onchektfofe(view);
        }
    }
}
