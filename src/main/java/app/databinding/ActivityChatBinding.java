/*
 * Turns the inflated chat view tree into typed view fields and keeps searchIcon's click handler in
 * step with the bound ChatPresenter. The constructor resolves all 27 slots through mapBindings,
 * sets bit 1 of mDirtyFlags and asks for a pass. setModel stores a presenter, sets bit 0 and asks
 * again. executeBindings takes and clears those bits under the object's lock, then reads
 * model.activity and attaches or removes the listener. hasPendingBindings reports whether any bit
 * is still waiting for that pass.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;

import app.chat.menu.ChatPresenter;

/**
 * Binds the chat layout. Its one listener sends clicks on searchIcon to ShowDialog on the
 * activity held by the bound ChatPresenter.
 */
public class ActivityChatBinding extends ItemFormBinding {

  /**
   * Maps layout ids to slots of the bindings array. Slots 2 to 26 are found by id. Slots 0 and 1
   * are absent here, so mapBindings fills them from the views' binding tags, which the constructor
   * then clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fserfsfsfs, 2);
    sViewsWithIds.put(R.id.title_btn_backs, 3);
    sViewsWithIds.put(R.id.user_icons, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.title_time, 6);
    sViewsWithIds.put(R.id.title_layout_image_view, 7);
    sViewsWithIds.put(R.id.abodsdfdfdut, 8);
    sViewsWithIds.put(R.id.listView, 9);
    sViewsWithIds.put(R.id.fasfsdfdf, 10);
    sViewsWithIds.put(R.id.input_panel, 11);
    sViewsWithIds.put(com.facebook.R.id.text, 12);
    sViewsWithIds.put(R.id.send, 13);
    sViewsWithIds.put(R.id.voicesss_layout, 14);
    sViewsWithIds.put(R.id.voicesss, 15);
    sViewsWithIds.put(R.id.voice, 16);
    sViewsWithIds.put(com.facebook.R.id.image, 17);
    sViewsWithIds.put(R.id.photo, 18);
    sViewsWithIds.put(R.id.video_layout, 19);
    sViewsWithIds.put(R.id.video, 20);
    sViewsWithIds.put(R.id.audio_layout, 21);
    sViewsWithIds.put(R.id.audio, 22);
    sViewsWithIds.put(R.id.emotion, 23);
    sViewsWithIds.put(R.id.panel, 24);
    sViewsWithIds.put(R.id.unread_text_count, 25);
    sViewsWithIds.put(R.id.fsdafersfsfdf, 26);
  }
  // views
  public final LinearLayout rootLayout;
  // listener, created once and reused on every rebind
  public ShowDialogClickListener clickListener;
  // OnClickListener
  public static class ShowDialogClickListener implements View.OnClickListener {
    /**
     * A new instance holds null here. executeBindings assigns it before attaching the listener and
     * reassigns it in place on later passes, so views holding this one instance follow the latest
     * activity found.
     */
    public ChatActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.ShowDialog(arg0);
    }
  }


  public ActivityChatBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  private ActivityChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[8], (ImageView) bindings[22],
        (LinearLayout) bindings[21], (ImageView) bindings[23], (View) bindings[10], (ImageView) bindings[26],
        (LinearLayout) bindings[2], (ImageView) bindings[17], (LinearLayout) bindings[11],
        (ListView) bindings[9], (ImageView) bindings[1], (FrameLayout) bindings[24], (ImageView) bindings[18],
        (Button) bindings[13], (EditText) bindings[12], (Button) bindings[3], (ImageView) bindings[7],
        (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[25], (ImageView) bindings[4],
        (ImageView) bindings[20], (LinearLayout) bindings[19], (ImageView) bindings[16],
        (ImageView) bindings[15], (LinearLayout) bindings[14]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.searchIcon.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Flag 1 alone makes the first pass run with no model and give searchIcon a null
        // listener.
        mDirtyFlags = 0x2L;
    }
    // Only schedules the first pass; executeBindings runs later. A setModel made before then adds
    // bit 0 to the same flags, so the first pass already reads that presenter.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void setModel(ChatPresenter model) {
    // The field is written before bit 0 is set under the lock, so whichever pass takes that bit is
    // sure to read this presenter.
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags in one locked step means a setModel that lands during this
        // pass leaves its bit for a later pass instead of having it wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ShowDialogClickListener modelShowDialogJavaLangObjectNullModelShowDialogClickListener = null;
    ChatPresenter firstactivity = this.model;
    ChatActivity secondactivity = null;

    // Mask 0x3 covers both bits. Example: after setModel(p) the flags are 0x1, and 0x1 & 0x3 is 1,
    // so p.activity is read. A pass with flags 0 skips both blocks and leaves searchIcon's
    // listener as it was.
    if ((dirtyFlags & 0x3L) != 0) {

        if (firstactivity != null) {
            // read model.activity
            secondactivity = firstactivity.activity;
        }


        // The listener is made on the first pass that finds an activity and reused after that. A
        // pass with no activity leaves the cached instance holding its old activity, only
        // unattached.
        if (secondactivity != null) {
            // read (model.activity)::ShowDialog
            modelShowDialogJavaLangObjectNullModelShowDialogClickListener = ((clickListener == null) ? (clickListener = new ShowDialogClickListener()) : clickListener);
            modelShowDialogJavaLangObjectNullModelShowDialogClickListener.activity = secondactivity;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // This replaces any listener set on searchIcon directly, with null when no activity is
        // bound.
        this.searchIcon.setOnClickListener(modelShowDialogJavaLangObjectNullModelShowDialogClickListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
      flag mapping end*/
}
