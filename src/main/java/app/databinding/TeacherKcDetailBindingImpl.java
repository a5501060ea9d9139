/*
 * Binds a TeacherCourseDetailPresenter's activity to the click handlers of a course detail layout.
 * The constructor pulls 33 views out of the layout, marks a first pass pending and requests a
 * rebind; setViewModel marks another pass. executeBindings reads the presenter once, and on a pass
 * with an activity it repoints eleven cached listener objects at that activity. It attaches each
 * listener to exactly one view. Every listener forwards its click to a single activity method and
 * reads its target only when the click happens.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.course.detail.TeacherCourseDetailPresenter;
import android.databinding.DataBindingComponent;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

/**
 * Binds the course detail layout to a TeacherCourseDetailPresenter. It routes eleven click targets to
 * the presenter's TeacherKCdetileActivity.
 */
public class TeacherKcDetailBindingImpl extends CourseDetailBinding  {

    /**
     * Entries 12 to 32 give the slots of views located by id; slots 0 to 11 have no entry in this
     * map.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fasdfsefsadfsdfds, 12);
        sViewsWithIds.put(R.id.adsfesfsdgdsfgdfgdfgdf, 13);
        sViewsWithIds.put(R.id.asdfsdfefsdfsdfsd, 14);
        sViewsWithIds.put(R.id.asdfsafsdfsdfsdfd, 15);
        sViewsWithIds.put(R.id.asdfesfeskechemgu, 16);
        sViewsWithIds.put(R.id.asdfesfeskechemgumore, 17);
        sViewsWithIds.put(R.id.unsdsdssdsdfoldmubiao, 18);
        sViewsWithIds.put(R.id.asdferererrenqun, 19);
        sViewsWithIds.put(R.id.asdferererrenqunmore, 20);
        sViewsWithIds.put(R.id.unsdsdssdsdfoldrenqun, 21);
        sViewsWithIds.put(R.id.asdfegfdgdfgdmiaoshu, 22);
        sViewsWithIds.put(R.id.asdfegfdgdfgdmiaoshumore, 23);
        sViewsWithIds.put(R.id.unsdsdssdsdfold, 24);
        sViewsWithIds.put(R.id.asdfesfdsfsdfdsf, 25);
        sViewsWithIds.put(R.id.fasdfsfasdfsdfsdfd, 26);
        sViewsWithIds.put(R.id.Students, 27);
        sViewsWithIds.put(R.id.kechengteachtlist, 28);
        sViewsWithIds.put(R.id.dsdsdsReviews, 29);
        sViewsWithIds.put(R.id.asdfesfsdfe, 30);
        sViewsWithIds.put(R.id.sdfesfesfesasaef, 31);
        sViewsWithIds.put(R.id.sdfesfesfeef, 32);
    }
    // views
    public final LinearLayout mboundView0;
    /**
     * The views in slots 0, 2, 3, 4, 5, 10 and 11 are held in this class; all other slots go to
     * the superclass.
     */
    public final LinearLayout mboundView10;
    public final TextView mboundView11;
    public final ImageView mboundView2;
    public final ImageView mboundView3;
    public final ImageView mboundView4;
    public final LinearLayout mboundView5;
    // listeners
    public TranslateFourthClickListenerImpl translateFourthClickListener;
    /**
     * Each of the eleven listener fields is created on the first pass that has an activity and
     * reused afterwards; later passes only repoint its value.
     */
    public TranslateSecondClickListenerImpl translateSecondClickListener;
    public AllCourseClickListenerImpl allCourseClickListener;
    public TranslateFirstClickListenerImpl translateFirstClickListener;
    public TranslateRenqunClickListenerImpl translateRenqunClickListener;
    public TranslateThirdClickListenerImpl translateThirdClickListener;
    public SectionClickListenerImpl sectionClickListener;
    public InfoClickListenerImpl infoClickListener;
    public TranslateHomeClickListenerImpl translateHomeClickListener;
    public TranslateFifthClickListenerImpl translateFifthClickListener;
    public TranslateGoalClickListenerImpl translateGoalClickListener;

    public TeacherKcDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 33 is the bindings array size, covering slots 0 to 32, and 32 is the highest value in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private TeacherKcDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 26 views in its own parameter order; the slot index passed, not
        // the position in this list, decides which layout view each parameter gets.
        super(bindingComponent, root, 0
            , (TextView) bindings[27]
            , (TextView) bindings[13]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[30]
            , (ImageView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[29]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[28]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (TextView) bindings[24]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            );
        // Learning, Money, Teacher, Video and Weixin are superclass fields. Together with the
        // seven views below, they make twelve views whose tags are cleared here.
        this.Learning.setTag(null);
        this.Money.setTag(null);
        this.Teacher.setTag(null);
        this.Video.setTag(null);
        this.Weixin.setTag(null);
        // Slot 0 is the root layout. It has its tag cleared but gets no click listener.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so the binding can
        // be fetched from the root view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Bit 0x2 forces a full pass. executeBindings() tests mask 0x3, so the first pass sets listeners before
        // any presenter is given. This replaces the field's initial all-ones value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass instead of calling executeBindings inline; that pass sees the
        // 0x2 bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value. The read
            // uses the same lock that setViewModel and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TeacherCourseDetailPresenter viewModel) {
        // The presenter is stored before the bit is set under the lock. A pass that later takes
        // the same lock and sees bit 0x1 therefore also sees this presenter.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks with field id 31 before the rebind is
        // requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing happen together under the lock. A setViewModel call during this
            // pass therefore leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works from one presenter even if
        // setViewModel replaces the field meanwhile.
        TeacherCourseDetailPresenter viewModel = this.viewModel;
        TeacherKCdetileActivity viewModelActivity = null;
        TranslateFourthClickListenerImpl translateFourthListener = null;
        TranslateSecondClickListenerImpl translateSecondListener = null;
        AllCourseClickListenerImpl allCourseListener = null;
        TranslateFirstClickListenerImpl translateFirstListener = null;
        TranslateRenqunClickListenerImpl translateRenqunListener = null;
        TranslateThirdClickListenerImpl translateThirdListener = null;
        SectionClickListenerImpl sectionListener = null;
        InfoClickListenerImpl infoListener = null;
        TranslateHomeClickListenerImpl translateHomeListener = null;
        TranslateFifthClickListenerImpl translateFifthListener = null;
        TranslateGoalClickListenerImpl translateGoalListener = null;

        // Example: flags of 0x2 from the constructor give 0x2 & 0x3 = 2, and flags of 0x1 from
        // setViewModel give 1. Both run the pass, while 0 skips all view work.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.activity
                    viewModelActivity = viewModel.activity;
                }

                // With no presenter or no activity, every listener local stays null and this block
                // is skipped. The calls below then remove all eleven click handlers, while the
                // cached objects keep their previous value.
                if (viewModelActivity != null) {
                    if (translateFourthClickListener == null) {
                        translateFourthClickListener = new TranslateFourthClickListenerImpl();
                    }
                    // The object is repointed rather than replaced, so a view that already holds
                    // it clicks through to the new activity.
                    translateFourthClickListener.value = viewModelActivity;
                    translateFourthListener = translateFourthClickListener;
                    if (translateSecondClickListener == null) {
                        translateSecondClickListener = new TranslateSecondClickListenerImpl();
                    }
                    translateSecondClickListener.value = viewModelActivity;
                    translateSecondListener = translateSecondClickListener;
                    if (allCourseClickListener == null) {
                        allCourseClickListener = new AllCourseClickListenerImpl();
                    }
                    allCourseClickListener.value = viewModelActivity;
                    allCourseListener = allCourseClickListener;
                    if (translateFirstClickListener == null) {
                        translateFirstClickListener = new TranslateFirstClickListenerImpl();
                    }
                    translateFirstClickListener.value = viewModelActivity;
                    translateFirstListener = translateFirstClickListener;
                    if (translateRenqunClickListener == null) {
                        translateRenqunClickListener = new TranslateRenqunClickListenerImpl();
                    }
                    translateRenqunClickListener.value = viewModelActivity;
                    translateRenqunListener = translateRenqunClickListener;
                    if (translateThirdClickListener == null) {
                        translateThirdClickListener = new TranslateThirdClickListenerImpl();
                    }
                    translateThirdClickListener.value = viewModelActivity;
                    translateThirdListener = translateThirdClickListener;
                    if (sectionClickListener == null) {
                        sectionClickListener = new SectionClickListenerImpl();
                    }
                    sectionClickListener.value = viewModelActivity;
                    sectionListener = sectionClickListener;
                    if (infoClickListener == null) {
                        infoClickListener = new InfoClickListenerImpl();
                    }
                    infoClickListener.value = viewModelActivity;
                    infoListener = infoClickListener;
                    if (translateHomeClickListener == null) {
                        translateHomeClickListener = new TranslateHomeClickListenerImpl();
                    }
                    translateHomeClickListener.value = viewModelActivity;
                    translateHomeListener = translateHomeClickListener;
                    if (translateFifthClickListener == null) {
                        translateFifthClickListener = new TranslateFifthClickListenerImpl();
                    }
                    translateFifthClickListener.value = viewModelActivity;
                    translateFifthListener = translateFifthClickListener;
                    if (translateGoalClickListener == null) {
                        translateGoalClickListener = new TranslateGoalClickListenerImpl();
                    }
                    translateGoalClickListener.value = viewModelActivity;
                    translateGoalListener = translateGoalClickListener;
                }
        }
        // Same mask test as above: listeners are computed in the first block, then the eleven
        // views are updated in this one.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each listener goes to exactly one view. Learning, Money, Teacher, Video and Weixin
            // reach FanyiMidsdsdsdhome and FanyiMidsdsdsd1 to FanyiMidsdsdsd4, in that order.
            this.Learning.setOnClickListener(translateHomeListener);
            this.Money.setOnClickListener(translateSecondListener);
            this.Teacher.setOnClickListener(translateThirdListener);
            this.Video.setOnClickListener(translateFourthListener);
            this.Weixin.setOnClickListener(translateFifthListener);
            // mboundView10 calls sdfesfe and mboundView11 calls OnsenInfoefssf. mboundView2, 3 and
            // 4 call Fanyimubiao, Fanyirenqun and FanyiMidsdsdsd, and mboundView5 calls
            // AllKechengList.
            this.mboundView10.setOnClickListener(sectionListener);
            this.mboundView11.setOnClickListener(infoListener);
            this.mboundView2.setOnClickListener(translateGoalListener);
            this.mboundView3.setOnClickListener(translateRenqunListener);
            this.mboundView4.setOnClickListener(translateFirstListener);
            this.mboundView5.setOnClickListener(allCourseListener);
        }
    }
    // Listener Stub Implementations
    public static class TranslateFourthClickListenerImpl implements View.OnClickListener{
        /**
         * Only executeBindings() assigns this, and only with a non-null activity. The listener is attached to
         * views in the same pass.
         */
        public TeacherKCdetileActivity value;
        /**
         * value is read on each click, not captured when the listener is attached, so a later pass
         * that repoints it redirects clicks without touching the view.
         */
        @Override
        public void onClick(View arg0) {
            this.value.FanyiMidsdsdsd3(arg0); 
        }
    }
    /**
     * Attached only to Money; value is set only in executeBindings, under the same rule as the
     * other listeners.
     */
    public static class TranslateSecondClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.FanyiMidsdsdsd1(arg0); 
        }
    }
    /**
     * Attached only to mboundView5.
     */
    public static class AllCourseClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.AllKechengList(arg0); 
        }
    }
    /**
     * Attached only to mboundView4.
     */
    public static class TranslateFirstClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.FanyiMidsdsdsd(arg0); 
        }
    }
    /**
     * Attached only to mboundView3.
     */
    public static class TranslateRenqunClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.Fanyirenqun(arg0); 
        }
    }
    /**
     * Attached only to Teacher.
     */
    public static class TranslateThirdClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.FanyiMidsdsdsd2(arg0); 
        }
    }
    /**
     * Attached only to mboundView10.
     */
    public static class SectionClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.sdfesfe(arg0); 
        }
    }
    /**
     * Attached only to Weixin.
     */
    public static class TranslateFifthClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.FanyiMidsdsdsd4(arg0); 
        }
    }
    /**
     * Attached only to mboundView11.
     */
    public static class InfoClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.OnsenInfoefssf(arg0); 
        }
    }
    /**
     * Attached only to Learning.
     */
    public static class TranslateHomeClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.FanyiMidsdsdsdhome(arg0); 
        }
    }
    /**
     * Attached only to mboundView2.
     */
    public static class TranslateGoalClickListenerImpl implements View.OnClickListener{
        public TeacherKCdetileActivity value;
        @Override
        public void onClick(View arg0) {
            this.value.Fanyimubiao(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
