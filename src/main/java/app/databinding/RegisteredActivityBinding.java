/*
 * Connects the buttons, text links and social-login icons of the registration layout to the
 * RegisteredActivity held by a ThirdPartyLoginPresenter. Construction maps 31 views, passes most
 * of them to ListEditBinding, keeps nine tagged views of its own and schedules a first rebind.
 * setPresenter flags a change and schedules another pass. executeBindings takes the activity from
 * the presenter, fills eleven cached listeners with it and attaches them to seventeen views, with
 * several listeners shared between views. mDirtyFlags, guarded by synchronized(this), coordinates
 * setPresenter, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.login.ThirdPartyLoginPresenter;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;

public class RegisteredActivityBinding extends ListEditBinding {

    /**
     * Maps ids to slots for views without binding tags, slots 18 to 30. Adding an id needs a
     * distinct slot and a larger array size in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener caches, null until the first pass that finds a non-null presenter activity, then
     * reused with only activity rewritten. The view numbers inside these names do not say where
     * each listener goes; the setOnClickListener calls do.
     */
    public PhonePanelClickListener mPresenterOnPhonePanelTitleTextAndr;
    public WechatLoginClickListener mPresenterWxLoginMboundView12AndroidViewV;
    public NextClickListener mPresenterOnNextClickLeftButtonAndroidViewViewOnC;
    public SelectAreaClickListener mPresenterOnSelectQUMboundView3AndroidViewV;
    public FacebookLoginClickListener mPresenterFaceBookLoginAndroidViewViewOnC;
    public GoogleLoginClickListener mPresenterGoogleLoginMboundView14AndroidV;
    public QqLoginClickListener mPresenterLoginQQRegisteredButtenAndroidViewVi;
    public ValidCodeClickListener mPresenterOnValidcodeSubmitButtonAndroidViewV;
    public ServiceClickListener mPresenterOnServiceMboundView16AndroidView;
    public PrivacyPolicyClickListener mPresenterOnPrivayPolicyMboundView15Andro;
    public EmailPanelClickListener mPresenterOnEmailPanelMboundView10AndroidWh;
    /**
     * Bit 0x1 marks a new presenter and bit 0x2 the pending first bind. The constructor replaces
     * the starting -1L with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * These are the tagged views at slots 3, 6, 7, 8, 10, 12, 14, 15 and 16 that ListEditBinding
     * does not own. Each of them receives a listener in executeBindings.
     */
    public final ImageView mboundView10;
    public final ImageView mboundView12;
    public final ImageView mboundView14;
    public final TextView mboundView15;
    public final ImageView mboundView16;
    public final LinearLayout mboundView3;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final ImageView mboundView8;

    static {
        // Numbering begins at 18 because slots 0 to 17 belong to tagged views. The array size 31
        // is the top slot 30 plus one.
        sViewsWithIds.put(R.id.image_phone_regis, 18);
        sViewsWithIds.put(R.id.image_mail_regis, 19);
        sViewsWithIds.put(R.id.registered_layout, 20);
        sViewsWithIds.put(R.id.city_code, 21);
        sViewsWithIds.put(R.id.asdfasvirew, 22);
        sViewsWithIds.put(R.id.registered_phones, 23);
        sViewsWithIds.put(R.id.registered_emall, 24);
        sViewsWithIds.put(R.id.registerd_list_view, 25);
        sViewsWithIds.put(R.id.registered_code, 26);
        sViewsWithIds.put(R.id.checkbox_offss, 27);
        sViewsWithIds.put(R.id.AvaContinuingC, 28);
        sViewsWithIds.put(R.id.registered_ehalf, 29);
        sViewsWithIds.put(R.id.facebookview, 30);
    }

    /**
     * Builds the 31-slot view array from the inflated tree and delegates to the private
     * constructor, which unpacks it.
     */
    public RegisteredActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    /**
     * The casts follow ListEditBinding's constructor parameter order and each view's slot. A view
     * of another class at a slot throws ClassCastException here. Slots 0 to 17 hold tagged views;
     * 18 to 30 come from sViewsWithIds.
     */
    private RegisteredActivityBinding(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[28]
                , (android.view.View) bindings[22]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ListView) bindings[25]
                , (android.widget.Button) bindings[4]
                , (android.widget.EditText) bindings[26]
                , (android.widget.TextView) bindings[29]
                , (android.widget.EditText) bindings[24]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.EditText) bindings[23]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                );
        // Every tagged slot from 0 to 17 has its tag cleared, whether it ends in a superclass
        // field or an mboundView field. footerLayout is cleared as well, although executeBindings
        // gives it no listener.
        this.secondText.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.firstText.setTag(null);
        this.leftButton.setTag(null);
        this.footerLayout.setTag(null);
        this.submitButton.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so a lookup from
        // the root view can find it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Only 0x2 is set, which passes the 0x3 test. The first pass therefore runs even without a
        // presenter, leaving every listener null.
        synchronized(this) {
                mDirtyFlags = 0x2l;
        }
        // Defers executeBindings to a later pass instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending while any bit is set: 0x2 from construction, or 0x1 from
        // setPresenter, until executeBindings zeroes them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ThirdPartyLoginPresenter presenter) {
        // The inherited presenter field is stored before bit 0x1 is raised, so the scheduled pass
        // reads the new presenter.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        // Notifies observers of this binding that property id 51 changed, then schedules the
        // rebind.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setPresenter arriving mid-pass sets
        // a new bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThirdPartyLoginPresenter presenter = this.presenter;
        PhonePanelClickListener presenterOnPhonePanelTitleTextAndr = null;
        ServiceClickListener presenterOnServiceMboundView16AndroidView = null;
        WechatLoginClickListener presenterWxLoginMboundView12AndroidViewV = null;
        NextClickListener presenterOnNextClickLeftButtonAndroidViewViewOnC = null;
        GoogleLoginClickListener presenterGoogleLoginMboundView14AndroidV = null;
        EmailPanelClickListener presenterOnEmailPanelMboundView10AndroidWh = null;
        QqLoginClickListener presenterLoginQQRegisteredButtenAndroidViewVi = null;
        ValidCodeClickListener presenterOnValidcodeSubmitButtonAndroidViewV = null;
        PrivacyPolicyClickListener presenterOnPrivayPolicyMboundView15Andro = null;
        SelectAreaClickListener presenterOnSelectQUMboundView3AndroidViewV = null;
        FacebookLoginClickListener presenterFaceBookLoginAndroidViewViewOnC = null;

        // The mask 0x3 admits the first-bind bit and the presenter bit. For example, 0x2 alone
        // passes on the first pass and 0x1 after a later setPresenter; a value of 0 touches
        // nothing.
        if ((dirtyFlags & 0x3l) != 0) {

                RegisteredActivity presenterActivity = null;
                // A null presenter and a presenter whose activity is null both leave
                // presenterActivity null, so all eleven listener locals stay null.
                if (presenter != null) {
                    presenterActivity = presenter.activity;
                }
                // listeners stay null while there is no activity to forward to
                if (presenterActivity != null) {
                    // Each ?: creates the listener on first use and caches it, then later passes
                    // reuse the same object and only rewrite activity. Views that already hold it
                    // reach the new activity without being reassigned. If the activity becomes
                    // null, the cached objects keep the old reference, but the views are handed
                    // null instead.
                    presenterOnPhonePanelTitleTextAndr = ((mPresenterOnPhonePanelTitleTextAndr == null) ? (mPresenterOnPhonePanelTitleTextAndr = new PhonePanelClickListener()) : mPresenterOnPhonePanelTitleTextAndr);
                    presenterOnPhonePanelTitleTextAndr.activity = presenterActivity;
                    presenterOnServiceMboundView16AndroidView = ((mPresenterOnServiceMboundView16AndroidView == null) ? (mPresenterOnServiceMboundView16AndroidView = new ServiceClickListener()) : mPresenterOnServiceMboundView16AndroidView);
                    presenterOnServiceMboundView16AndroidView.activity = presenterActivity;
                    presenterWxLoginMboundView12AndroidViewV = ((mPresenterWxLoginMboundView12AndroidViewV == null) ? (mPresenterWxLoginMboundView12AndroidViewV = new WechatLoginClickListener()) : mPresenterWxLoginMboundView12AndroidViewV);
                    presenterWxLoginMboundView12AndroidViewV.activity = presenterActivity;
                    presenterOnNextClickLeftButtonAndroidViewViewOnC = ((mPresenterOnNextClickLeftButtonAndroidViewViewOnC == null) ? (mPresenterOnNextClickLeftButtonAndroidViewViewOnC = new NextClickListener()) : mPresenterOnNextClickLeftButtonAndroidViewViewOnC);
                    presenterOnNextClickLeftButtonAndroidViewViewOnC.activity = presenterActivity;
                    presenterGoogleLoginMboundView14AndroidV = ((mPresenterGoogleLoginMboundView14AndroidV == null) ? (mPresenterGoogleLoginMboundView14AndroidV = new GoogleLoginClickListener()) : mPresenterGoogleLoginMboundView14AndroidV);
                    presenterGoogleLoginMboundView14AndroidV.activity = presenterActivity;
                    presenterOnEmailPanelMboundView10AndroidWh = ((mPresenterOnEmailPanelMboundView10AndroidWh == null) ? (mPresenterOnEmailPanelMboundView10AndroidWh = new EmailPanelClickListener()) : mPresenterOnEmailPanelMboundView10AndroidWh);
                    presenterOnEmailPanelMboundView10AndroidWh.activity = presenterActivity;
                    presenterLoginQQRegisteredButtenAndroidViewVi = ((mPresenterLoginQQRegisteredButtenAndroidViewVi == null) ? (mPresenterLoginQQRegisteredButtenAndroidViewVi = new QqLoginClickListener()) : mPresenterLoginQQRegisteredButtenAndroidViewVi);
                    presenterLoginQQRegisteredButtenAndroidViewVi.activity = presenterActivity;
                    presenterOnValidcodeSubmitButtonAndroidViewV = ((mPresenterOnValidcodeSubmitButtonAndroidViewV == null) ? (mPresenterOnValidcodeSubmitButtonAndroidViewV = new ValidCodeClickListener()) : mPresenterOnValidcodeSubmitButtonAndroidViewV);
                    presenterOnValidcodeSubmitButtonAndroidViewV.activity = presenterActivity;
                    presenterOnPrivayPolicyMboundView15Andro = ((mPresenterOnPrivayPolicyMboundView15Andro == null) ? (mPresenterOnPrivayPolicyMboundView15Andro = new PrivacyPolicyClickListener()) : mPresenterOnPrivayPolicyMboundView15Andro);
                    presenterOnPrivayPolicyMboundView15Andro.activity = presenterActivity;
                    presenterOnSelectQUMboundView3AndroidViewV = ((mPresenterOnSelectQUMboundView3AndroidViewV == null) ? (mPresenterOnSelectQUMboundView3AndroidViewV = new SelectAreaClickListener()) : mPresenterOnSelectQUMboundView3AndroidViewV);
                    presenterOnSelectQUMboundView3AndroidViewV.activity = presenterActivity;
                    presenterFaceBookLoginAndroidViewViewOnC = ((mPresenterFaceBookLoginAndroidViewViewOnC == null) ? (mPresenterFaceBookLoginAndroidViewViewOnC = new FacebookLoginClickListener()) : mPresenterFaceBookLoginAndroidViewViewOnC);
                    presenterFaceBookLoginAndroidViewViewOnC.activity = presenterActivity;
                }
        }
        // All seventeen click targets are assigned under the same mask, so they always match the
        // listeners computed above. When the locals are null, each view's listener is cleared.
        if ((dirtyFlags & 0x3l) != 0) {

            // secondText goes to onEmailPanelClick. mboundView3, mboundView6 and mboundView7, set
            // further down, go to onSelectQU, onServiceClick and onPrivayPolicyClick.
            this.secondText.setOnClickListener(presenterOnEmailPanelMboundView10AndroidWh);
            // One QqLoginClickListener instance is set on mboundView10, mboundView14, mboundView15
            // and fifthText, so all four reach QQLogin.
            this.mboundView10.setOnClickListener(presenterLoginQQRegisteredButtenAndroidViewVi);
            // The FacebookLoginClickListener instance is also set on fourthText.
            this.mboundView12.setOnClickListener(presenterFaceBookLoginAndroidViewViewOnC);
            this.mboundView14.setOnClickListener(presenterLoginQQRegisteredButtenAndroidViewVi);
            this.mboundView15.setOnClickListener(presenterLoginQQRegisteredButtenAndroidViewVi);
            // The GoogleLoginClickListener instance is also set on thirdText.
            this.mboundView16.setOnClickListener(presenterGoogleLoginMboundView14AndroidV);
            this.mboundView3.setOnClickListener(presenterOnSelectQUMboundView3AndroidViewV);
            this.mboundView6.setOnClickListener(presenterOnServiceMboundView16AndroidView);
            this.mboundView7.setOnClickListener(presenterOnPrivayPolicyMboundView15Andro);
            // The WechatLoginClickListener instance is also set on sixthText.
            this.mboundView8.setOnClickListener(presenterWxLoginMboundView12AndroidViewV);
            // firstText calls onPhonePanelClick, leftButton calls onNextClick and submitButton
            // calls onValidcodeClick.
            this.firstText.setOnClickListener(presenterOnPhonePanelTitleTextAndr);
            this.leftButton.setOnClickListener(presenterOnNextClickLeftButtonAndroidViewViewOnC);
            this.submitButton.setOnClickListener(presenterOnValidcodeSubmitButtonAndroidViewV);
            this.thirdText.setOnClickListener(presenterGoogleLoginMboundView14AndroidV);
            this.fourthText.setOnClickListener(presenterFaceBookLoginAndroidViewViewOnC);
            this.fifthText.setOnClickListener(presenterLoginQQRegisteredButtenAndroidViewVi);
            this.sixthText.setOnClickListener(presenterWxLoginMboundView12AndroidViewV);
        }
    }
    /**
     * Each nested listener forwards the clicked View to one RegisteredActivity method. It relies
     * on activity having been set by executeBindings before the listener is attached. This one
     * serves secondText only.
     */
    public static class EmailPanelClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onEmailPanelClick(arg0);
        }
    }
    /**
     * Attached to mboundView7 only.
     */
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onPrivayPolicyClick(arg0);
        }
    }
    /**
     * Attached to mboundView6 only.
     */
    public static class ServiceClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onServiceClick(arg0);
        }
    }
    /**
     * Attached to submitButton only.
     */
    public static class ValidCodeClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onValidcodeClick(arg0);
        }
    }
    /**
     * Because one cached instance serves four views, rewriting its activity in executeBindings
     * redirects all four at once. QQLogin receives whichever view was tapped.
     */
    public static class QqLoginClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.QQLogin(arg0);
        }
    }
    /**
     * GoogleLogin receives whichever of its two views was tapped.
     */
    public static class GoogleLoginClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.GoogleLogin(arg0);
        }
    }
    /**
     * FaceBookLogin receives whichever of its two views was tapped.
     */
    public static class FacebookLoginClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.FaceBookLogin(arg0);
        }
    }
    /**
     * Attached to mboundView3 only.
     */
    public static class SelectAreaClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onSelectQU(arg0);
        }
    }
    /**
     * Attached to leftButton only.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onNextClick(arg0);
        }
    }
    /**
     * WechatLogin receives whichever of its two views was tapped.
     */
    public static class WechatLoginClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.WechatLogin(arg0);
        }
    }
    /**
     * Attached to firstText only.
     */
    public static class PhonePanelClickListener implements android.view.View.OnClickListener{
        public RegisteredActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.onPhonePanelClick(arg0);
        }
    }
}
