/*
 * Binds its layout to a SendTeachingVideoPresenter and wires seven views to click-handler methods
 * on that presenter's activity. The constructor collects 16 views by tag and ID, passes most of
 * them to the TagFlowBinding superclass, keeps four as its own fields, marks a first pass pending
 * and requests a rebind. setViewModel stores the presenter, sets dirty bit 0x1 and requests
 * another pass. executeBindings() reads presenter.activity, points seven lazily created listeners
 * at it and attaches each one to a different view. When there is no presenter or activity, it sets
 * null listeners instead.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

public class SendTeachingVideoBinding extends TagFlowBinding  {

    /**
     * Slots 8 to 15 come from these IDs, while mapBindings fills slots 0 to 7 from the views'
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.selct_lang_id, 8);
        sViewsWithIds.put(R.id.teactheTitle, 9);
        sViewsWithIds.put(R.id.imge_icon, 10);
        sViewsWithIds.put(R.id.text_name, 11);
        sViewsWithIds.put(R.id.img_over, 12);
        sViewsWithIds.put(R.id.sendteachingview, 13);
        sViewsWithIds.put(R.id.LinearLayout1, 14);
        sViewsWithIds.put(R.id.dynamic_video, 15);
    }
    // listeners
    public PopClickListener mPopClickListener;
    /**
     * Each of the seven listeners is created once, on the first pass with an activity. After that,
     * passes only reassign its activity field.
     */
    public AddClickListener mAddClickListener;
    public ViewImageClickListener mViewImageClickListener;
    public DeleteClickListener mDeleteClickListener;
    public PlayClickListener mPlayClickListener;
    public SelectClickListener mSelectClickListener;
    public InputContextClickListener mInputContextClickListener;
    // views
    public final android.widget.LinearLayout linearLayoutA;
    public final android.widget.LinearLayout linearLayoutB;
    public final android.widget.ImageView imageView;
    public final android.widget.LinearLayout linearLayoutD;
    // values
    public long mDirtyFlags = -1;

    public SendTeachingVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15, the highest being the slot mapped from
        // R.id.dynamic_video.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private SendTeachingVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, slot 0 is handed to the superclass. Slots 1, 2, 4 and 7
        // are kept as fields of this class below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (org.apmem.tools.layouts.FlowLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.garvira.fennodex.presentation.view.widget.MyEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // Together with the calls below, this removes the binding tags from the eight views placed
        // by tag in slots 0 to 7.
        this.tagLayout.setTag(null);
        this.linearLayoutA = (android.widget.LinearLayout) bindings[1];
        this.linearLayoutA.setTag(null);
        this.linearLayoutB = (android.widget.LinearLayout) bindings[2];
        this.linearLayoutB.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        this.linearLayoutD = (android.widget.LinearLayout) bindings[7];
        this.linearLayoutD.setTag(null);
        this.videoLayout.setTag(null);
        this.contentInput.setTag(null);
        // linearLayout2 has its tag cleared but gets no click listener in executeBindings().
        this.linearLayout2.setTag(null);
        // Records this binding on the root view so the library can find it from there.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 marks the first pass as pending. It replaces the -1 field initializer
                // before requestRebind() is called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is pending, read under the lock shared with setViewModel and
     * executeBindings().
     */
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
    public void setViewModel(app.contact.presenters.SendTeachingVideoPresenter ViewModel) {
        // The presenter is assigned before bit 0x1 is raised, so the pass requested below reads
        // the new presenter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding of property id 34. requestRebind() then
        // schedules executeBindings().
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity activity = null;
        app.contact.presenters.SendTeachingVideoPresenter viewModel = mViewModel;
        PopClickListener popListener = null;
        AddClickListener addListener = null;
        ViewImageClickListener viewImageListener = null;
        DeleteClickListener deleteListener = null;
        PlayClickListener playListener = null;
        SelectClickListener selectListener = null;
        InputContextClickListener inputContextListener = null;

        // For example, a presenter set before the first pass leaves the flags at 0x2 | 0x1 = 0x3,
        // which one pass handles.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the presenter or its activity is null, all seven listener locals stay null,
                // and each view below loses its click handler.
                if (viewModel != null) {
                    // read viewModel.activity
                    activity = viewModel.activity;
                }

                // listeners are created once and rebound to the current activity
                if (activity != null) {
                    if (mPopClickListener == null) {
                        mPopClickListener = new PopClickListener();
                    }
                    popListener = mPopClickListener;
                    // Because the listener object is shared across passes, changing activity also
                    // redirects clicks on views still holding it.
                    popListener.activity = activity;
                    if (mAddClickListener == null) {
                        mAddClickListener = new AddClickListener();
                    }
                    addListener = mAddClickListener;
                    addListener.activity = activity;
                    if (mViewImageClickListener == null) {
                        mViewImageClickListener = new ViewImageClickListener();
                    }
                    viewImageListener = mViewImageClickListener;
                    viewImageListener.activity = activity;
                    if (mDeleteClickListener == null) {
                        mDeleteClickListener = new DeleteClickListener();
                    }
                    deleteListener = mDeleteClickListener;
                    deleteListener.activity = activity;
                    if (mPlayClickListener == null) {
                        mPlayClickListener = new PlayClickListener();
                    }
                    playListener = mPlayClickListener;
                    playListener.activity = activity;
                    if (mSelectClickListener == null) {
                        mSelectClickListener = new SelectClickListener();
                    }
                    selectListener = mSelectClickListener;
                    selectListener.activity = activity;
                    if (mInputContextClickListener == null) {
                        mInputContextClickListener = new InputContextClickListener();
                    }
                    inputContextListener = mInputContextClickListener;
                    inputContextListener.activity = activity;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Each of the seven views gets a different listener; none of them share one.
            this.tagLayout.setOnClickListener(addListener);
            this.linearLayoutA.setOnClickListener(popListener);
            this.linearLayoutB.setOnClickListener(selectListener);
            this.imageView.setOnClickListener(deleteListener);
            this.linearLayoutD.setOnClickListener(viewImageListener);
            this.videoLayout.setOnClickListener(playListener);
            this.contentInput.setOnClickListener(inputContextListener);
        }
    }
    // Listener Stub Implementations
    public static class PopClickListener implements android.view.View.OnClickListener{
        /**
         * executeBindings() attaches this listener only after setting this field to an activity that is not
         * null.
         */
        public SendTeachingVideoActivity activity;
        /**
         * Attached to linearLayoutA; it passes the clicked view to ShowPop on the current
         * activity.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.ShowPop(arg0);
        }
    }
    public static class AddClickListener implements android.view.View.OnClickListener{
        public SendTeachingVideoActivity activity;
        /**
         * Attached to tagLayout, whose clicks reach OnAdd.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnAdd(arg0);
        }
    }
    public static class ViewImageClickListener implements android.view.View.OnClickListener{
        public SendTeachingVideoActivity activity;
        /**
         * Attached to linearLayoutD, whose clicks reach ViewImgding.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.ViewImgding(arg0);
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        public SendTeachingVideoActivity activity;
        /**
         * Attached to imageView (slot 4), whose clicks reach OnDelete.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnDelete(arg0);
        }
    }
    public static class PlayClickListener implements android.view.View.OnClickListener{
        public SendTeachingVideoActivity activity;
        /**
         * Attached to videoLayout, whose clicks reach OnPlay.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnPlay(arg0);
        }
    }
    public static class SelectClickListener implements android.view.View.OnClickListener{
        public SendTeachingVideoActivity activity;
        /**
         * Attached to linearLayoutB, whose clicks reach Onselect.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.Onselect(arg0);
        }
    }
    public static class InputContextClickListener implements android.view.View.OnClickListener{
        public SendTeachingVideoActivity activity;
        /**
         * Attached to contentInput, whose clicks reach InputContext.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.InputContext(arg0);
        }
    }
}
