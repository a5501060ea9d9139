/*
 * Resolves the 39 views of a layout into fields and, on each pass that finds a set bit, sets the
 * click listener of fifteen of them to null. Nothing in the class sets bit 0. The constructor sets
 * bit 1 of mDirtyFlags and asks for a pass, and executeBindings takes and clears the bits under
 * the lock. Once that first pass has run, later passes change nothing unless some code sets a bit
 * again.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

public class ActivityVideoCallBinding extends CallBinding {

  /**
   * Slots 16 to 38 are found by id. Slots 0 to 15 come from binding tags, one for each of the
   * sixteen views, root included, whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bigSurface, 16);
    sViewsWithIds.put(R.id.video_imagess, 17);
    sViewsWithIds.put(R.id.smallSurface, 18);
    sViewsWithIds.put(R.id.Clickheretohide, 19);
    sViewsWithIds.put(R.id.userinfo, 20);
    sViewsWithIds.put(R.id.avatar, 21);
    sViewsWithIds.put(R.id.nickname, 22);
    sViewsWithIds.put(R.id.status, 23);
    sViewsWithIds.put(R.id.Videocallchat, 24);
    sViewsWithIds.put(R.id.uldyoupleaseshow, 25);
    sViewsWithIds.put(R.id.dyoupleaseshow, 26);
    sViewsWithIds.put(R.id.dyoupleaseshow_price, 27);
    sViewsWithIds.put(R.id.operation, 28);
    sViewsWithIds.put(R.id.vide_pay, 29);
    sViewsWithIds.put(R.id.vide_menu, 30);
    sViewsWithIds.put(R.id.listView, 31);
    sViewsWithIds.put(R.id.layout_inputs, 32);
    sViewsWithIds.put(R.id.layout_emar, 33);
    sViewsWithIds.put(R.id.panel, 34);
    sViewsWithIds.put(R.id.video_layouts, 35);
    sViewsWithIds.put(R.id.avatars, 36);
    sViewsWithIds.put(R.id.video_usernames, 37);
    // Keyed by an id from com.facebook.R, not the app's R class. The layout's view must carry that
    // id or slot 38 stays null.
    sViewsWithIds.put(com.facebook.R.id.chronometer, 38);
  }
  // views
  public final RelativeLayout rootLayout;

  public ActivityVideoCallBinding(DataBindingComponent bindingComponent, View root) {
    // 39 slots, one for each index 0 through 38.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
  }

  private ActivityVideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes 38 slots and slot 0 becomes rootLayout below, so each of the 39 is used
    // exactly once.
    super(bindingComponent, root, 0, (TextView) bindings[19], (TextView) bindings[24], (ImageView) bindings[5],
        (CircleImageView) bindings[21], (CircleImageView) bindings[36], (SurfaceView) bindings[16],
        (ImageView) bindings[10], (Chronometer) bindings[38], (TextView) bindings[26], (TextView) bindings[27],
        (ImageView) bindings[11], (ImageView) bindings[6], (LinearLayout) bindings[33],
        (LinearLayout) bindings[32], (LinearLayout) bindings[1], (ListView) bindings[31],
        (ImageView) bindings[2], (ImageView) bindings[13], (ImageView) bindings[15], (TextView) bindings[22],
        (LinearLayout) bindings[28], (FrameLayout) bindings[34], (ImageView) bindings[9],
        (ImageView) bindings[4], (ImageView) bindings[14], (TextView) bindings[8], (SurfaceView) bindings[18],
        (ImageView) bindings[3], (ImageView) bindings[12], (TextView) bindings[23], (EditText) bindings[7],
        (LinearLayout) bindings[25], (LinearLayout) bindings[20], (LinearLayout) bindings[30],
        (LinearLayout) bindings[29], (ImageView) bindings[17], (LinearLayout) bindings[35],
        (TextView) bindings[37]);
    // Drops the binding tags on the fifteen tagged views held by the superclass, now that each is
    // reachable through a field.
    this.hangupButton.setTag(null);
    this.switchCameraButton.setTag(null);
    this.messageLayout.setTag(null);
    this.cameraButton.setTag(null);
    this.sendButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.answerButton.setTag(null);
    this.messageInput.setTag(null);
    this.micButton.setTag(null);
    this.backButton.setTag(null);
    this.rejectButton.setTag(null);
    this.closeButton.setTag(null);
    this.minimizeButton.setTag(null);
    this.muteButton.setTag(null);
    this.titleText.setTag(null);
    this.speakerButton.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 is what triggers the first pass, since nothing in this class sets bit 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first pass clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Copying and zeroing the flags under the lock means a bit set during the pass is kept for
        // the next one.
        mDirtyFlags = 0;
    }

    // Example: the first pass sees 0x2, and 0x2 & 0x3 is 2, so all fifteen views get a null
    // listener. A later pass with flags 0 skips this block.
    if ((dirtyFlags & 0x3L) != 0) {

        // Setting null removes any listener attached before this pass ran. Listeners set on these
        // views must therefore be added after the first pass, or they are cleared.
        this.hangupButton.setOnClickListener(null);
        this.switchCameraButton.setOnClickListener(null);
        this.messageLayout.setOnClickListener(null);
        this.cameraButton.setOnClickListener(null);
        this.sendButton.setOnClickListener(null);
        this.answerButton.setOnClickListener(null);
        this.messageInput.setOnClickListener(null);
        this.micButton.setOnClickListener(null);
        this.backButton.setOnClickListener(null);
        this.rejectButton.setOnClickListener(null);
        this.closeButton.setOnClickListener(null);
        this.minimizeButton.setOnClickListener(null);
        this.muteButton.setOnClickListener(null);
        this.titleText.setOnClickListener(null);
        this.speakerButton.setOnClickListener(null);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
      flag mapping end*/
}
