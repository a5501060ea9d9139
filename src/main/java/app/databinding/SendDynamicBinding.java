/*
 * Connects the post-composing screen's views to the SendDynamicActivity held by a
 * VideoUploadPresenter. The constructor maps 22 view slots, sets dirty bit 0x2 and requests a
 * rebind. setCommunity stores the presenter, raises bit 0x1 and requests another rebind.
 * executeBindings takes and clears the flags under the instance lock and reads presenter.activity.
 * If either bit was set, it points six cached listeners at that activity and attaches them to nine
 * views. Each listener forwards a click to one activity method, and three of the listeners each
 * serve two views.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.MyGridView;

import app.contact.presenters.VideoUploadPresenter;

public class SendDynamicBinding extends GridEditBinding  {

    /**
     * Maps layout ids to slots 10 to 21 of the view array. The array length 22 in the public
     * constructor must stay above the largest index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imge_icon, 10);
        sViewsWithIds.put(R.id.text_name, 11);
        sViewsWithIds.put(R.id.recording_pay, 12);
        sViewsWithIds.put(R.id.voice_seek_bar, 13);
        sViewsWithIds.put(R.id.recording_line, 14);
        sViewsWithIds.put(R.id.send_dynamic_gridview, 15);
        sViewsWithIds.put(R.id.LinearLayout1, 16);
        sViewsWithIds.put(R.id.dynamic_video, 17);
        sViewsWithIds.put(R.id.dynamic_photo, 18);
        sViewsWithIds.put(R.id.dynamic_voice, 19);
        sViewsWithIds.put(R.id.LinearLayout2, 20);
        sViewsWithIds.put(R.id.addphosandvice, 21);
    }
    // views
    public final android.widget.ImageView imageVoice;
    public final android.widget.LinearLayout layoutVideo;
    public final android.widget.LinearLayout layoutPhoto;
    public final android.widget.LinearLayout layoutVoice;
    // cached click listeners
    public SendDynamicBinding.PayClickListener payListener;
    public SendDynamicBinding.ImgRecordingClickListener imgRecordingListener;
    public SendDynamicBinding.DeleteClickListener deleteListener;
    public SendDynamicBinding.ViewImgClickListener viewImgListener;
    public SendDynamicBinding.InputContextClickListener inputContextListener;
    public SendDynamicBinding.RecordingClickListener recordingListener;

    public SendDynamicBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the length of the returned array, covering slots 0 to 9 and the id-mapped slots 10
        // to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private SendDynamicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the remaining slots in its own parameter order. Each cast must
        // match the view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[18],
                (TextView) bindings[17],
                (TextView) bindings[19],
                (ImageView) bindings[10],
                (ImageView) bindings[1],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (TextView) bindings[14],
                (LinearLayout) bindings[12],
                (MyGridView) bindings[15],
                (MyEditText) bindings[3],
                (LinearLayout) bindings[0],
                (ImageView) bindings[9],
                (TextView) bindings[11],
                (SeekBar) bindings[13]
        );
        // Each view declared in this class is read from its slot and then has its tag cleared.
        this.imageVoice = (ImageView) bindings[2];
        this.imageVoice.setTag(null);
        this.layoutVideo = (LinearLayout) bindings[4];
        this.layoutVideo.setTag(null);
        this.layoutPhoto = (LinearLayout) bindings[5];
        this.layoutPhoto.setTag(null);
        this.layoutVoice = (LinearLayout) bindings[6];
        this.layoutVoice.setTag(null);
        this.coverImage.setTag(null);
        this.moreImage.setTag(null);
        this.addImage.setTag(null);
        this.editText.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        // Stores this binding on the root view under the library's key, so the binding can be
        // retrieved from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones field initializer, which runs before this body. Bit 0x2
                // marks the initial pass, so the first executeBindings() enters the 0x3 branches even if
                // setCommunity is never called, and every view gets either a listener or null.
                mDirtyFlags = 0x2L;
        }
        // Only schedules the first executeBindings(); until it runs, no view has a listener from
        // this class.
        requestRebind();
    }
    /**
     * True while any dirty bit is pending, for example 0x2 right after construction and before the
     * first executeBindings().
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
    public void setCommunity(VideoUploadPresenter community) {
        // The field is written before the bit is raised under the lock. executeBindings() takes the same lock
        // before reading the field, so it never sees the new bit together with the old presenter.
        this.communityModel = community;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers that the bound variable changed
        notifyPropertyChanged(35);
        // Requests a later pass, so several setCommunity calls before it are applied in one
        // executeBindings().
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setCommunity during the rest of
        // this pass leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works with a single presenter even if
        // setCommunity replaces it meanwhile.
        VideoUploadPresenter communityModel = this.communityModel;
        SendDynamicActivity communityModelActivity = null;
        SendDynamicBinding.PayClickListener communityModelActivityPayActivityClick = null;
        SendDynamicBinding.ImgRecordingClickListener communityModelActivityImgrecordingActivityClick = null;
        SendDynamicBinding.ViewImgClickListener communityModelActivityViewImgddingActivityClick = null;
        SendDynamicBinding.InputContextClickListener communityModelActivityInputContextActivityClick = null;
        SendDynamicBinding.RecordingClickListener communityModelActivityRecordingActivityClick = null;
        SendDynamicBinding.DeleteClickListener communityModelActivityDeleteActivityClick = null;

        // Example: a fresh binding holds 0x2 and setCommunity adds 0x1 for 0x3. Either value ANDed
        // with 0x3 is non-zero, so the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null presenter, or a presenter whose activity is null, leaves all six listener
                // locals null.
                if (communityModel != null) {
                    // read community.activity
                    communityModelActivity = communityModel.activity;
                }

                if (communityModelActivity != null) {
                    // read (activity::Pay).activity
                    communityModelActivityPayActivityClick = (payListener == null) ? (payListener = new SendDynamicBinding.PayClickListener()) : payListener;
                    communityModelActivityPayActivityClick.activity = communityModelActivity;
                    // read (activity::Imgrecording).activity
                    communityModelActivityImgrecordingActivityClick = (imgRecordingListener == null) ? (imgRecordingListener = new SendDynamicBinding.ImgRecordingClickListener()) : imgRecordingListener;
                    communityModelActivityImgrecordingActivityClick.activity = communityModelActivity;
                    // read (activity::Delete).activity
                    communityModelActivityDeleteActivityClick = (deleteListener == null) ? (deleteListener = new SendDynamicBinding.DeleteClickListener()) : deleteListener;
                    communityModelActivityDeleteActivityClick.activity = communityModelActivity;
                    // read (activity::ViewImgding).activity
                    communityModelActivityViewImgddingActivityClick = (viewImgListener == null) ? (viewImgListener = new SendDynamicBinding.ViewImgClickListener()) : viewImgListener;
                    communityModelActivityViewImgddingActivityClick.activity = communityModelActivity;
                    // read (activity::InputContext).activity
                    communityModelActivityInputContextActivityClick = (inputContextListener == null) ? (inputContextListener = new SendDynamicBinding.InputContextClickListener()) : inputContextListener;
                    communityModelActivityInputContextActivityClick.activity = communityModelActivity;
                    // read (activity::recording).activity
                    communityModelActivityRecordingActivityClick = (recordingListener == null) ? (recordingListener = new SendDynamicBinding.RecordingClickListener()) : recordingListener;
                    communityModelActivityRecordingActivityClick.activity = communityModelActivity;
                }
        }
        // This branch uses the same test as the one above, so it runs even when no listeners were
        // built and then sets null on every view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageVoice.setOnClickListener(communityModelActivityDeleteActivityClick);
            this.layoutVideo.setOnClickListener(communityModelActivityViewImgddingActivityClick);
            // layoutPhoto and moreImage share one ImgRecordingClickListener instance.
            this.layoutPhoto.setOnClickListener(communityModelActivityImgrecordingActivityClick);
            this.layoutVoice.setOnClickListener(communityModelActivityRecordingActivityClick);
            this.coverImage.setOnClickListener(communityModelActivityPayActivityClick);
            this.moreImage.setOnClickListener(communityModelActivityImgrecordingActivityClick);
            // layoutVideo and addImage share the ViewImgClickListener, and layoutVoice and
            // iconImage share the RecordingClickListener.
            this.addImage.setOnClickListener(communityModelActivityViewImgddingActivityClick);
            this.editText.setOnClickListener(communityModelActivityInputContextActivityClick);
            this.iconImage.setOnClickListener(communityModelActivityRecordingActivityClick);
        }
    }
    // Listener Stub Implementations
    public static class PayClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings() before this listener is attached to any view. onClick does not check it for
         * null.
         */
        public SendDynamicActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from coverImage.
            this.activity.Pay(view);
        }
    }
    /**
     * One instance serves both layoutPhoto and moreImage, so reassigning its activity on a rebind
     * updates both views at once.
     */
    public static class ImgRecordingClickListener implements android.view.View.OnClickListener{
        public SendDynamicActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // The view argument tells Imgrecording which of the two views was clicked.
            this.activity.Imgrecording(view);
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        public SendDynamicActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Attached only to imageVoice.
            this.activity.Delete(view);
        }
    }
    public static class ViewImgClickListener implements android.view.View.OnClickListener{
        public SendDynamicActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached from layoutVideo and from addImage.
            this.activity.ViewImgding(view);
        }
    }
    public static class InputContextClickListener implements android.view.View.OnClickListener{
        public SendDynamicActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Attached only to editText, so this runs when the edit field itself is clicked.
            this.activity.InputContext(view);
        }
    }
    public static class RecordingClickListener implements android.view.View.OnClickListener{
        public SendDynamicActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached from layoutVoice and from iconImage.
            this.activity.recording(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
