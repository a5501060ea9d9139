/*
 * Binds a call layout to typed view fields, with no view model involved. The constructor has the
 * data binding library collect the layout's views into a 30-slot array and hands most of them to
 * the CallBinding3 superclass. It then marks a first pass as pending and requests a rebind. That
 * pass, executeBindings(), takes the pending flags under the instance lock and sets the click
 * listener of each tag-bound view to null. Passes that find no bits set do nothing.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.garvira.fennodex.R;

public class AudioCallBinding extends CallBinding3  {

    /**
     * Maps each layout view ID to its slot in the bindings array, covering slots 14 to 29.
     * mapBindings fills slots 0 to 13 from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.audio_call_view, 14);
        sViewsWithIds.put(R.id.avatar, 15);
        sViewsWithIds.put(R.id.nickname, 16);
        sViewsWithIds.put(R.id.audio_staus_view, 17);
        sViewsWithIds.put(R.id.status, 18);
        sViewsWithIds.put(R.id.voicecallschat, 19);
        sViewsWithIds.put(R.id.uldyoupleaseshow, 20);
        sViewsWithIds.put(R.id.dyoupleaseshow, 21);
        sViewsWithIds.put(R.id.dyoupleaseshow_price, 22);
        sViewsWithIds.put(R.id.audio_list_views, 23);
        sViewsWithIds.put(R.id.title_text, 24);
        sViewsWithIds.put(com.facebook.R.id.chronometer, 25);
        sViewsWithIds.put(R.id.listView, 26);
        sViewsWithIds.put(R.id.layout_inputs, 27);
        sViewsWithIds.put(R.id.layout_emar, 28);
        sViewsWithIds.put(R.id.panel, 29);
    }
    // views
    public final android.widget.LinearLayout linearLayout;
    // values
    public long mDirtyFlags = -1;

    public AudioCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 30 is one more than the highest slot used (29), so every index from 0 to
        // 29 exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private AudioCallBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (com.garvira.fennodex.presentation.view.widget.CircleImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Chronometer) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ListView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Removes the binding tags that mapBindings read to place these fourteen views in slots 0
        // to 13.
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.imageView9.setTag(null);
        this.textView4.setTag(null);
        this.imageView10.setTag(null);
        this.imageView11.setTag(null);
        this.editText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, so the library
        // can look it up from the root later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // In this class only the constructor sets a dirty bit (0x2), replacing the -1
                // field initializer before requestRebind() is called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set. The flags are read under the same lock that
        // executeBindings() uses to clear them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them in one locked step keeps any bit set during a pass
        // for the next pass, instead of wiping it at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView1.setOnClickListener(null);
            this.imageView2.setOnClickListener(null);
            this.imageView3.setOnClickListener(null);
            this.imageView4.setOnClickListener(null);
            this.imageView5.setOnClickListener(null);
            this.imageView6.setOnClickListener(null);
            this.imageView7.setOnClickListener(null);
            this.imageView8.setOnClickListener(null);
            this.imageView9.setOnClickListener(null);
            this.textView4.setOnClickListener(null);
            this.imageView10.setOnClickListener(null);
            this.imageView11.setOnClickListener(null);
            this.editText.setOnClickListener(null);
        }
    }
}
