/*
 * Wires the clickable rows of the audit-teacher layout to the activity held by an
 * AuditTeacherPresenter. The constructor pulls 27 views out of the inflated tree. It hands the
 * views found by id to CircleAvatarBinding, keeps the ten tagged LinearLayouts itself and
 * schedules a first rebind. setModel marks the model dirty and schedules another pass.
 * executeBindings then reads model.activity, creates or reuses one listener per row, points each
 * at that activity and attaches them to mboundView1 through mboundView9. mDirtyFlags, read and
 * written under synchronized(this), is the state shared by setModel, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import app.teacher.profile2.AuditTeacherPresenter;

public class AuditTeacherBinding extends CircleAvatarBinding {

    /**
     * Maps layout view ids to their slots in the bindings array. It is filled once in the static
     * block and read by mapBindings, so views that carry an id land at slots 10 to 26.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener caches, null until the first pass that finds a non-null activity, then reused with
     * only their activity field rewritten. The view numbers inside these names do not say where
     * each listener ends up; the setOnClickListener calls in executeBindings do.
     */
    public FormLanguageClickListener mModelOnSelectFormLanMboundView5AndroidV;
    public TouringClickListener mModelOnSelectTouringMboundView1AndroidViewVi;
    public WorkClickListener mModelOnSelectWorkMboundView8AndroidViewViewOnCl;
    public EducationClickListener mModelOnEducationMboundView7AndroidViewViewO;
    public VideoClickListener mModelOnSelectVideoMboundView4AndroidViewViewOnC;
    public IconClickListener mModelOnSelectIconMboundView3AndroidViewViewOnCli;
    public CertificatesClickListener mModelOnCertificatesMboundView6AndroidVie;
    public MotherLanguageClickListener mModelOnSelectMotherLanMboundView2Andro;
    public IntroClickListener mModelOnSelectShuomMboundView9AndroidViewViewOnC;
    /**
     * Bit 0x1 means a new model was set; bit 0x2 is the pending first bind set by the constructor.
     * The initial -1L is overwritten with 0x2 before the constructor returns, and executeBindings
     * resets the flags to 0.
     */
    public long mDirtyFlags = -1L;
    /**
     * These are the tagged root and row containers from slots 0 to 9, each cast and tag-cleared in
     * the private constructor.
     */
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView2;
    public final LinearLayout mboundView3;
    public final LinearLayout mboundView4;
    public final LinearLayout mboundView5;
    public final LinearLayout mboundView6;
    public final LinearLayout mboundView7;
    public final LinearLayout mboundView8;
    public final LinearLayout mboundView9;

    static {
        // Numbering starts at 10 because slots 0 to 9 belong to tagged views. Each id needs a
        // distinct slot below the array size 27 passed to mapBindings.
        sViewsWithIds.put(R.id.mother_lan, 10);
        sViewsWithIds.put(R.id.mother_form, 11);
        sViewsWithIds.put(R.id.mother_mshu, 12);
        sViewsWithIds.put(R.id.auditRelativeView, 13);
        sViewsWithIds.put(R.id.audit_imageview, 14);
        sViewsWithIds.put(R.id.autid_user_icon, 15);
        sViewsWithIds.put(R.id.teacher_lan, 16);
        sViewsWithIds.put(R.id.zizhi_lan, 17);
        sViewsWithIds.put(R.id.TeachingertificatesView1, 18);
        sViewsWithIds.put(R.id.mother_mshuzizhi, 19);
        sViewsWithIds.put(R.id.jioayu_lan, 20);
        sViewsWithIds.put(R.id.TeachingertificatesView2, 21);
        sViewsWithIds.put(R.id.mother_mshujiaoyu, 22);
        sViewsWithIds.put(R.id.work_lan, 23);
        sViewsWithIds.put(R.id.TeachingertificatesView3, 24);
        sViewsWithIds.put(R.id.mother_mshuwork, 25);
        sViewsWithIds.put(R.id.Submitsdsss, 26);
    }

    /**
     * mapBindings walks the view tree under root and returns a 27-slot array, the top slot 26 plus
     * one, which the private constructor unpacks.
     */
    public AuditTeacherBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    /**
     * Each cast index must match the view's slot and the superclass parameter order; a view of
     * another class at a slot throws ClassCastException here. The 0 passed to super is the count
     * of observed local fields, so only the constructor and setModel ever raise dirty bits.
     */
    private AuditTeacherBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[26]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.RelativeLayout) bindings[13]
                , (CircleImageView) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[17]
                );
        // mboundView0 is captured and its tag cleared, but executeBindings() never gives it a listener.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view, so it
        // does not stay on the view after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so a lookup from
        // the root view can find it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Only 0x2 is set, which is enough to pass the 0x3 test. The first pass therefore runs
        // even if setModel is never called, and with no model it leaves every row without a
        // listener.
        synchronized(this) {
                mDirtyFlags = 0x2l;
        }
        // Schedules executeBindings instead of running it inside the constructor. A setModel that
        // arrives before that pass runs only adds its bit to the same flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setter and executeBindings use. Any nonzero bit,
        // such as 0x2 after construction or 0x1 after setModel, means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(AuditTeacherPresenter model) {
        // The inherited field is stored before the dirty bit is raised, so the pass that bit
        // triggers reads this presenter.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies observers of this binding that property id 1 changed, then schedules the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags in one locked step. A setModel that lands during the rest of
        // this method raises a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuditTeacherPresenter model = this.model;
        TouringClickListener modelOnSelectTouringMboundView1AndroidViewVi = null;
        WorkClickListener modelOnSelectWorkMboundView8AndroidViewViewOnCl = null;
        EducationClickListener modelOnEducationMboundView7AndroidViewViewO = null;
        VideoClickListener modelOnSelectVideoMboundView4AndroidViewViewOnC = null;
        IconClickListener modelOnSelectIconMboundView3AndroidViewViewOnCli = null;
        CertificatesClickListener modelOnCertificatesMboundView6AndroidVie = null;
        MotherLanguageClickListener modelOnSelectMotherLanMboundView2Andro = null;
        IntroClickListener modelOnSelectShuomMboundView9AndroidViewViewOnC = null;
        FormLanguageClickListener modelOnSelectFormLanMboundView5AndroidV = null;

        // The mask 0x3 admits both bits. For example, the flags are 0x3 after construction plus
        // setModel and 0x1 after a later setModel alone; both pass, while 0 skips all work.
        if ((dirtyFlags & 0x3l) != 0) {

                AuditTeacherActivity modelActivity = null;
                // A null model and a model whose activity is null both leave modelActivity null,
                // so every listener local stays null.
                if (model != null) {
                    modelActivity = model.activity;
                }
                // listeners stay null while there is no activity to forward to
                if (modelActivity != null) {
                    // The ?: creates each listener on first use and caches it in its field; later
                    // passes only repoint activity. If the activity later turns null, the cached
                    // objects keep the old reference but are not attached, because the locals stay
                    // null.
                    modelOnSelectTouringMboundView1AndroidViewVi = ((mModelOnSelectTouringMboundView1AndroidViewVi == null) ? (mModelOnSelectTouringMboundView1AndroidViewVi = new TouringClickListener()) : mModelOnSelectTouringMboundView1AndroidViewVi);
                    modelOnSelectTouringMboundView1AndroidViewVi.activity = modelActivity;
                    modelOnSelectWorkMboundView8AndroidViewViewOnCl = ((mModelOnSelectWorkMboundView8AndroidViewViewOnCl == null) ? (mModelOnSelectWorkMboundView8AndroidViewViewOnCl = new WorkClickListener()) : mModelOnSelectWorkMboundView8AndroidViewViewOnCl);
                    modelOnSelectWorkMboundView8AndroidViewViewOnCl.activity = modelActivity;
                    modelOnEducationMboundView7AndroidViewViewO = ((mModelOnEducationMboundView7AndroidViewViewO == null) ? (mModelOnEducationMboundView7AndroidViewViewO = new EducationClickListener()) : mModelOnEducationMboundView7AndroidViewViewO);
                    modelOnEducationMboundView7AndroidViewViewO.activity = modelActivity;
                    modelOnSelectVideoMboundView4AndroidViewViewOnC = ((mModelOnSelectVideoMboundView4AndroidViewViewOnC == null) ? (mModelOnSelectVideoMboundView4AndroidViewViewOnC = new VideoClickListener()) : mModelOnSelectVideoMboundView4AndroidViewViewOnC);
                    modelOnSelectVideoMboundView4AndroidViewViewOnC.activity = modelActivity;
                    modelOnSelectIconMboundView3AndroidViewViewOnCli = ((mModelOnSelectIconMboundView3AndroidViewViewOnCli == null) ? (mModelOnSelectIconMboundView3AndroidViewViewOnCli = new IconClickListener()) : mModelOnSelectIconMboundView3AndroidViewViewOnCli);
                    modelOnSelectIconMboundView3AndroidViewViewOnCli.activity = modelActivity;
                    modelOnCertificatesMboundView6AndroidVie = ((mModelOnCertificatesMboundView6AndroidVie == null) ? (mModelOnCertificatesMboundView6AndroidVie = new CertificatesClickListener()) : mModelOnCertificatesMboundView6AndroidVie);
                    modelOnCertificatesMboundView6AndroidVie.activity = modelActivity;
                    modelOnSelectMotherLanMboundView2Andro = ((mModelOnSelectMotherLanMboundView2Andro == null) ? (mModelOnSelectMotherLanMboundView2Andro = new MotherLanguageClickListener()) : mModelOnSelectMotherLanMboundView2Andro);
                    modelOnSelectMotherLanMboundView2Andro.activity = modelActivity;
                    modelOnSelectShuomMboundView9AndroidViewViewOnC = ((mModelOnSelectShuomMboundView9AndroidViewViewOnC == null) ? (mModelOnSelectShuomMboundView9AndroidViewViewOnC = new IntroClickListener()) : mModelOnSelectShuomMboundView9AndroidViewViewOnC);
                    modelOnSelectShuomMboundView9AndroidViewViewOnC.activity = modelActivity;
                    modelOnSelectFormLanMboundView5AndroidV = ((mModelOnSelectFormLanMboundView5AndroidV == null) ? (mModelOnSelectFormLanMboundView5AndroidV = new FormLanguageClickListener()) : mModelOnSelectFormLanMboundView5AndroidV);
                    modelOnSelectFormLanMboundView5AndroidV.activity = modelActivity;
                }
        }
        // This block uses the same mask as the one above, so listeners are reassigned exactly when
        // they were recomputed, and null locals clear earlier ones. Rows 1 to 9 get, in order, the
        // listeners calling OnSelectMotherLan, OnSelectFormLan, OnSelectShuom, OnSelectVideo,
        // OnSelectIcon, OnSelectTouring, OnCertificates, OnEducation and OnSelectWork.
        if ((dirtyFlags & 0x3l) != 0) {

            this.mboundView1.setOnClickListener(modelOnSelectMotherLanMboundView2Andro);
            this.mboundView2.setOnClickListener(modelOnSelectFormLanMboundView5AndroidV);
            this.mboundView3.setOnClickListener(modelOnSelectShuomMboundView9AndroidViewViewOnC);
            this.mboundView4.setOnClickListener(modelOnSelectVideoMboundView4AndroidViewViewOnC);
            this.mboundView5.setOnClickListener(modelOnSelectIconMboundView3AndroidViewViewOnCli);
            this.mboundView6.setOnClickListener(modelOnSelectTouringMboundView1AndroidViewVi);
            this.mboundView7.setOnClickListener(modelOnCertificatesMboundView6AndroidVie);
            this.mboundView8.setOnClickListener(modelOnEducationMboundView7AndroidViewViewO);
            this.mboundView9.setOnClickListener(modelOnSelectWorkMboundView8AndroidViewViewOnCl);
        }
    }
    /**
     * Each nested listener passes the clicked View straight to one activity method. It relies on
     * activity having been set, which executeBindings does before attaching the listener. This one
     * is attached to mboundView3.
     */
    public static class IntroClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectShuom(arg0);
        }
    }
    /**
     * Attached to mboundView1.
     */
    public static class MotherLanguageClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectMotherLan(arg0);
        }
    }
    /**
     * Attached to mboundView7.
     */
    public static class CertificatesClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnCertificates(arg0);
        }
    }
    /**
     * Attached to mboundView5.
     */
    public static class IconClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectIcon(arg0);
        }
    }
    /**
     * Attached to mboundView4.
     */
    public static class VideoClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectVideo(arg0);
        }
    }
    /**
     * Attached to mboundView8.
     */
    public static class EducationClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnEducation(arg0);
        }
    }
    /**
     * Attached to mboundView9.
     */
    public static class WorkClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectWork(arg0);
        }
    }
    /**
     * Attached to mboundView6.
     */
    public static class TouringClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectTouring(arg0);
        }
    }
    /**
     * Attached to mboundView2.
     */
    public static class FormLanguageClickListener implements android.view.View.OnClickListener{
        public AuditTeacherActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.OnSelectFormLan(arg0);
        }
    }
}
