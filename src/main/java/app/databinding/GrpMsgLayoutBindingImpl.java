/*
 * Locates the group message views, gives them to the base class, and on each rebind wires seven of
 * them to click listeners. The listeners forward to methods of the controller's GrpMsgActivity.
 * setViewModel stores the controller, sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the flags under the object lock and reads the controller's activity once. It then
 * either refreshes the seven lazily created listeners or, when there is no activity, clears every
 * handler. The invalidate-all bit 0x2, set by the constructor, takes the same path.
 */
package app.databinding;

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

import app.chat.presenter.GroupChatController;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

public class GrpMsgLayoutBindingImpl extends GrpMsgLayoutBinding {
  /**
   * Only slots 8 to 13 are found by resource id. Slots 1 to 7 hold the views whose tags the
   * constructor clears and which executeBindings gives click listeners.
   */
  public static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 8);
    sViewsWithIds.put(R.id.title_btn_backs, 9);
    sViewsWithIds.put(R.id.title_layout_save, 10);
    sViewsWithIds.put(R.id.title_layout_image_view, 11);
    sViewsWithIds.put(R.id.listView, 12);
    sViewsWithIds.put(R.id.panel, 13);
  }
  // views
  public final LinearLayout mboundView0;
  // listeners
  public EmotionClickListener mViewModelEmotionAndroidViewViewOnClickListener;
  public SendClickListener mViewModelSendAndroidViewViewOnClickListener;
  public TextClickListener mViewModelTextAndroidViewViewOnClickListener;
  public CameraClickListener mViewModelCameraAndroidViewViewOnClickListener;
  public VoiceClickListener mViewModelVoiceAndroidViewViewOnClickListener;
  public PictureClickListener mViewModelPictureAndroidViewViewOnClickListener;
  public OncBonClickListener mViewModelOncBonAndroidViewViewOnClickListener;

  public GrpMsgLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Array size 14 gives slot 0 to the root LinearLayout and slots 1 to 13 to the views cast
    // below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private GrpMsgLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the base constructor's parameter order, not slot order: slot 6 goes first as
    // leftImage, and slot 1 goes twelfth as voice.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ListView) bindings[12]
        , (FrameLayout) bindings[13]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (EditText) bindings[2]
        , (Button) bindings[9]
        , (ImageView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (ImageView) bindings[4]
        );
    // Runs after super(...) because the fields dereferenced here are only assigned there.
    this.leftImage.setTag(null);
    this.emotionImage.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pictureImage.setTag(null);
    this.sendText.setTag(null);
    this.messageInput.setTag(null);
    this.voice.setTag(null);
    this.voiceImage.setTag(null);
    // Stores this binding under the library's dataBinding tag key on the root, so the library can
    // look it up from the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // mark all bindings dirty and schedule a rebind
    synchronized(this) {
        // The all-ones field initializer has already run, right after super(...) returned; this
        // narrows the flags to the invalidate-all bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true until executeBindings() has cleared the flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(GroupChatController ViewModel) {
    // Written outside the lock. executeBindings reads the field after taking the flags, so the
    // rebind this call triggers sees the new controller.
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bits accumulate until executeBindings() clears them, so repeated calls before a rebind cause a single
      // rebuild.
      mDirtyFlags |= 0x1L;
    }
    // Property-change listeners on this binding are notified, through a generated property id,
    // before the rebind is requested.
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under one lock, so a setViewModel that lands after the snapshot
      // keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GroupChatController viewModel = mViewModel;
    EmotionClickListener viewModelEmotionListener = null;
    SendClickListener viewModelSendListener = null;
    TextClickListener viewModelTextListener = null;
    CameraClickListener viewModelCameraListener = null;
    VoiceClickListener viewModelVoiceListener = null;
    PictureClickListener viewModelPictureListener = null;
    OncBonClickListener viewModelOncBonListener = null;

    // Mask 0x3 covers both bits. After construction the flags are 0x2; after setViewModel they are
    // 0x1, or 0x3 if both happened before a pass. Every one of these gives a nonzero test.
    if ((dirtyFlags & 0x3L) != 0) {
            GrpMsgActivity viewModelActivity = null;
            if (viewModel != null) {
                // read viewModel::activity
                viewModelActivity = viewModel.activity;
            }

            // With a null controller or activity, all seven locals stay null. The block below then
            // passes null to every setOnClickListener, removing the handlers.
            if(viewModelActivity != null){
                // read viewModel::activity::emotionClick()
                if (mViewModelEmotionAndroidViewViewOnClickListener == null) {
                    mViewModelEmotionAndroidViewViewOnClickListener = new EmotionClickListener();
                }
                // Listener objects are created once and kept in fields, so each rebind only
                // repoints value at the current activity. The views keep the same listener
                // instances across rebinds.
                viewModelEmotionListener = mViewModelEmotionAndroidViewViewOnClickListener;
                viewModelEmotionListener.value = viewModelActivity;
                // read viewModel::activity::sendClick()
                if (mViewModelSendAndroidViewViewOnClickListener == null) {
                    mViewModelSendAndroidViewViewOnClickListener = new SendClickListener();
                }
                viewModelSendListener = mViewModelSendAndroidViewViewOnClickListener;
                viewModelSendListener.value = viewModelActivity;
                // read viewModel::activity::textClick()
                if (mViewModelTextAndroidViewViewOnClickListener == null) {
                    mViewModelTextAndroidViewViewOnClickListener = new TextClickListener();
                }
                viewModelTextListener = mViewModelTextAndroidViewViewOnClickListener;
                viewModelTextListener.value = viewModelActivity;
                // read viewModel::activity::cameraClick()
                if (mViewModelCameraAndroidViewViewOnClickListener == null) {
                    mViewModelCameraAndroidViewViewOnClickListener = new CameraClickListener();
                }
                viewModelCameraListener = mViewModelCameraAndroidViewViewOnClickListener;
                viewModelCameraListener.value = viewModelActivity;
                // read viewModel::activity::voiceClick()
                if (mViewModelVoiceAndroidViewViewOnClickListener == null) {
                    mViewModelVoiceAndroidViewViewOnClickListener = new VoiceClickListener();
                }
                viewModelVoiceListener = mViewModelVoiceAndroidViewViewOnClickListener;
                viewModelVoiceListener.value = viewModelActivity;
                // read viewModel::activity::pictureClick()
                if (mViewModelPictureAndroidViewViewOnClickListener == null) {
                    mViewModelPictureAndroidViewViewOnClickListener = new PictureClickListener();
                }
                viewModelPictureListener = mViewModelPictureAndroidViewViewOnClickListener;
                viewModelPictureListener.value = viewModelActivity;
                // read viewModel::activity::oncBon()
                if (mViewModelOncBonAndroidViewViewOnClickListener == null) {
                    mViewModelOncBonAndroidViewViewOnClickListener = new OncBonClickListener();
                }
                viewModelOncBonListener = mViewModelOncBonAndroidViewViewOnClickListener;
                viewModelOncBonListener.value = viewModelActivity;
            }
        }
    if ((dirtyFlags & 0x3L) != 0) {
            // The pairing does not follow the names: leftImage gets cameraClick, voice gets
            // oncBon, voiceImage gets voiceClick and the messageInput EditText gets textClick.
            this.leftImage.setOnClickListener(viewModelCameraListener);
            this.emotionImage.setOnClickListener(viewModelEmotionListener);
            this.pictureImage.setOnClickListener(viewModelPictureListener);
            this.sendText.setOnClickListener(viewModelSendListener);
            this.messageInput.setOnClickListener(viewModelTextListener);
            this.voice.setOnClickListener(viewModelOncBonListener);
            this.voiceImage.setOnClickListener(viewModelVoiceListener);
        }
  }
  // Listener Stub Implementations
  public static class EmotionClickListener implements View.OnClickListener{
        /**
         * Not null-checked in onClick. executeBindings() sets it before the listener is attached.
         */
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.emotionClick(arg0);
        }
    }
    /**
     * Like the listener above, passes the clicked view to one GrpMsgActivity method and depends on
     * value having been set by executeBindings.
     */
    public static class PictureClickListener implements View.OnClickListener{
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.pictureClick(arg0);
        }
    }
    public static class SendClickListener implements View.OnClickListener{
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.sendClick(arg0);
        }
    }
    public static class TextClickListener implements View.OnClickListener{
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.textClick(arg0);
        }
    }
    public static class CameraClickListener implements View.OnClickListener{
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.cameraClick(arg0);
        }
    }
    public static class OncBonClickListener implements View.OnClickListener{
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.oncBon(arg0);
        }
    }
    public static class VoiceClickListener implements View.OnClickListener{
        public GrpMsgActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.voiceClick(arg0);
        }
    }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
