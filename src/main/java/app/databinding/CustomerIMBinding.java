/*
 * Connects a chat-screen layout to a ChatPresenter through the Android data binding library. The
 * constructor maps the view tree into a ten-slot array, hands most views to ListItemBinding and
 * keeps the root LinearLayout itself. setViewModel sets bit 0x1 in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the instance lock. When bit 0x1 or
 * 0x2 is set, it attaches two reusable listeners that forward clicks to the presenter's activity.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.garvira.fennodex.R;

public class CustomerIMBinding extends ListItemBinding  {

    /**
     * Gives slots 4 through 9 of the mapBindings array to views found by layout id. Slots 0 to 3
     * are the views whose tags the constructor clears, and mapBindings locates those through their
     * binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_btn_backs, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.title_layout_image_view, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.unread_text_count, 8);
        sViewsWithIds.put(com.facebook.R.id.text, 9);
    }
    public final android.widget.LinearLayout rootLayout;
    public ImageClickListener imageClickListener;
    public SendClickListener sendClickListener;

    public CustomerIMBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CustomerIMBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional. If the layout puts a different view type at one of these
        // slots, construction fails with ClassCastException.
        super(bindingComponent, root,0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ListView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.closeIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attachIcon.setTag(null);
        this.countText.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The field initializer has already set every bit. Narrowing to 0x2 leaves one
                // pending bit, so the first executeBindings runs the listener pass even if no view
                // model was ever set.
                mDirtyFlags = 0x2L;
        }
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
    public void setViewModel(app.chat.message2.ChatPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setViewModel that lands during this
            // pass sets its bit again and gets another pass instead of being lost.
            mDirtyFlags = 0;
        }
        app.chat.message2.ChatPresenter viewModel = this.viewModel;
        ImageClickListener androidViewViewOnClickListenerImageClickLi = null;
        SendClickListener androidViewViewOnClickListenerSendClickLis = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block
        // runs even with viewModel null, and both listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity viewModelActivity = null;
                if (viewModel != null) {
                    viewModelActivity = viewModel.activity;
                }

                // the click handlers forward to the activity held by the view model
                if (viewModelActivity != null) {
                    if(imageClickListener == null){
                        imageClickListener = new ImageClickListener();
                    }
                    imageClickListener.value = viewModelActivity;
                    androidViewViewOnClickListenerImageClickLi = imageClickListener;
                    if(sendClickListener == null){
                        sendClickListener = new SendClickListener();
                    }
                    sendClickListener.value = viewModelActivity;
                    androidViewViewOnClickListenerSendClickLis = sendClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no presenter or no activity, all three views get a null listener, which removes
            // any earlier one. The cached listener objects still hold their last activity.
            this.closeIcon.setOnClickListener(androidViewViewOnClickListenerImageClickLi);
            this.attachIcon.setOnClickListener(androidViewViewOnClickListenerImageClickLi);
            this.countText.setOnClickListener(androidViewViewOnClickListenerSendClickLis);
        }
    }
    /**
     * value is assigned before the listener is attached, so it is non-null when the first click
     * arrives. It is attached to closeIcon and attachIcon.
     */
    public static class ImageClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.imageClick(arg0); 
        }
    }
    public static class SendClickListener implements android.view.View.OnClickListener{
        public com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.sendClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
