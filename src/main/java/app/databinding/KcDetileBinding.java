package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.course.detail.CourseDetailPresenter;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;

/**
 * Binds the course detail layout (activity_kcdetile) to a CourseDetailPresenter and routes its
 * clicks to the presenter's KCDetileActivity. Every bound view is found by its tag "binding_N":
 * slot 0 is the root, slots 1 to 25 follow the InfoBaseBinding constructor, and slots 26 to 30 are
 * the click targets that have no superclass field.
 */
public class KcDetileBinding extends InfoBaseBinding {
    public final LinearLayout rootLayout;
    public final ImageView translateIntroImage;
    public final ImageView translateGoalImage;
    public final ImageView translateAudienceImage;
    public final LinearLayout allCourseLayout;
    public final LinearLayout teacherListLayout;
    public ActivityClickListener[] listeners;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public KcDetileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, null));
    }

    private KcDetileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]
            , (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]
            , (TextView) bindings[9], (LinearLayout) bindings[10], (ImageView) bindings[11]
            , (TextView) bindings[12], (TextView) bindings[13], (LinearLayout) bindings[14]
            , (TextView) bindings[15], (LinearLayout) bindings[16], (ImageView) bindings[17]
            , (ImageView) bindings[18], (ImageView) bindings[19], (ImageView) bindings[20]
            , (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23]
            , (TextView) bindings[24], (TextView) bindings[25]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.translateIntroImage = (ImageView) bindings[26];
        this.translateGoalImage = (ImageView) bindings[27];
        this.translateAudienceImage = (ImageView) bindings[28];
        this.allCourseLayout = (LinearLayout) bindings[29];
        this.teacherListLayout = (LinearLayout) bindings[30];
        // The tags only served to find the views.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first pass set the listeners even before a presenter is given.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(CourseDetailPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        KCDetileActivity activity = viewModel != null ? viewModel.activity : null;
        View[] views = {avatarImage, rowIcon1, rowIcon2, rowIcon3, rowIcon4, translateIntroImage,
                translateGoalImage, translateAudienceImage, allCourseLayout, teacherListLayout, nameText};
        if (activity != null && listeners == null) {
            listeners = new ActivityClickListener[views.length];
            for (int i = 0; i < views.length; i++) {
                listeners[i] = new ActivityClickListener(i);
            }
        }
        // With no activity every view loses its listener.
        for (int i = 0; i < views.length; i++) {
            if (activity != null) {
                listeners[i].value = activity;
            }
            views[i].setOnClickListener(activity != null ? listeners[i] : null);
        }
    }

    /**
     * Sends a click to the KCDetileActivity handler of its view; action is the index in the view
     * list of executeBindings.
     */
    public static class ActivityClickListener implements View.OnClickListener {
        public final int action;
        public KCDetileActivity value;

        public ActivityClickListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            switch (action) {
                case 0: value.FanyiMidsdsdsdhome(view); break;
                case 1: value.FanyiMidsdsdsd1(view); break;
                case 2: value.FanyiMidsdsdsd2(view); break;
                case 3: value.FanyiMidsdsdsd3(view); break;
                case 4: value.FanyiMidsdsdsd4(view); break;
                case 5: value.FanyiMidsdsdsd(view); break;
                case 6: value.Fanyimubiao(view); break;
                case 7: value.Fanyirenqun(view); break;
                case 8: value.AllKechengList(view); break;
                case 9: value.SelcetFnemg(view); break;
                default: value.JiaoKechengsfef(view); break;
            }
        }
    }
}
