/*
 * Binds a video screen layout to a MyVideoPresenter and sends clicks on two views to onMyPay and
 * onPay of the MyVideoActivity that the presenter holds. The constructor resolves nine binding
 * slots, passes most views to VideoPlayerBinding2 and queues a first pass; setVideoPlayerData
 * stores the presenter, sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and
 * clears the flags, and when bit 0x1 or 0x2 is set it reuses the two cached listeners, repoints
 * them at the activity and attaches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.my.task.MyVideoPresenter;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyVideoActivity;

public class MyVideoActivityBinding extends VideoPlayerBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public MyPayListener my_myPayListener;
    public PayListener my_payListener;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        // Ids fill slots 3 to 8; slots 0 to 2 come from view tags, and slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.my_videl_layout, 3);
        sViewsWithIds.put(R.id.surface, 4);
        sViewsWithIds.put(R.id.skbProgress, 5);
        sViewsWithIds.put(R.id.my_vido_img, 6);
        sViewsWithIds.put(R.id.progressBar1, 7);
        sViewsWithIds.put(R.id.pay_path, 8);
    }

    public MyVideoActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is one past the highest slot read, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MyVideoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the tag-found views only slots 1 and 2 reach the superclass, as the second ImageView
        // and the Button argument; the casts are positional and must match the layout's view
        // types.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (ImageView) bindings[6], (ImageView) bindings[1], (Button) bindings[2], (TextView) bindings[8], (ProgressBar) bindings[7], (SeekBar) bindings[5], (SurfaceView) bindings[4]);
        mDirtyFlags = -1L;
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        playIcon.setTag(null);
        playButton.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Leaves only the first-pass bit set, so the first executeBindings attaches listeners
            // even without a presenter, null ones in that case.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any bit is set, read under the same lock the setter and
            // executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVideoPlayerData(MyVideoPresenter VideoPlayerData) {
        // Null clears both click listeners on the next pass.
        this.videoPlayerData = VideoPlayerData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter running during the pass triggers a
        // fresh one rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyVideoPresenter videoPlayerDataValue = videoPlayerData;
        MyPayListener activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull = null;
        MyVideoActivity activity = null;
        PayListener activityOnPayAndroidViewViewPlayIconJavaLangObjectNull = null;

        // The listener setup sits inside this flag check, so a pass with neither bit set never
        // touches the cached listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            activity = videoPlayerDataValue != null ? videoPlayerDataValue.activity : null;


            if (activity != null) {
                activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull = my_myPayListener;
                if (activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull == null) {
                    activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull = new MyPayListener();
                    my_myPayListener = activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull;
                }
                // Repointed on every qualifying pass, so the one cached instance follows whichever
                // activity the current presenter holds.
                activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull.activity = activity;

                activityOnPayAndroidViewViewPlayIconJavaLangObjectNull = my_payListener;
                if (activityOnPayAndroidViewViewPlayIconJavaLangObjectNull == null) {
                    activityOnPayAndroidViewViewPlayIconJavaLangObjectNull = new PayListener();
                    my_payListener = activityOnPayAndroidViewViewPlayIconJavaLangObjectNull;
                }
                activityOnPayAndroidViewViewPlayIconJavaLangObjectNull.activity = activity;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // playIcon calls onMyPay and playButton calls onPay; both receive null when the
            // presenter or its activity is null.
            this.playIcon.setOnClickListener(activityOnMyPayAndroidViewViewPlayIconJavaLangObjectNull);
            this.playButton.setOnClickListener(activityOnPayAndroidViewViewPlayIconJavaLangObjectNull);
        }
    }

    /**
     * Forwards the click to onMyPay on the activity set during the last pass.
     */
    public static class MyPayListener implements View.OnClickListener {
        public MyVideoActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.onMyPay(arg0);
        }
    }

    /**
     * Forwards the click to onPay on the activity set during the last pass.
     */
    public static class PayListener implements View.OnClickListener {
        public MyVideoActivity activity;

        @Override
        public void onClick(View arg0) {
            activity.onPay(arg0);
        }
    }
}
