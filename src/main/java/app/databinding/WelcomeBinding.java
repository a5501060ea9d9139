/*
 * Connects the welcome screen's login and registration views to the WelcomeActivity held by a
 * ThirdPartyLogin model. The constructor maps 29 view slots, stores eleven view fields, clears
 * their tags, sets dirty bit 0x2 and requests a rebind. setDetail stores the model, raises bit 0x1
 * and requests another rebind. executeBindings consumes the flags under the instance lock and
 * reads model.activity; if either bit was set, it points ten cached listeners at that activity and
 * attaches them to twenty views. Each listener class calls one activity method. The WeChat, QQ and
 * Facebook login listeners each serve four views.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import account.login.ThirdPartyLogin;

public class WelcomeBinding extends DetailActionBinding  {

    /**
     * Maps layout ids to slots 21 to 28 of the view array. The array length 29 in the public
     * constructor must stay above the largest index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.freamelayout, 21);
        sViewsWithIds.put(R.id.imgaeview, 22);
        sViewsWithIds.put(R.id.imgaeview2, 23);
        sViewsWithIds.put(R.id.textView10, 24);
        sViewsWithIds.put(R.id.welcom_layout, 25);
        sViewsWithIds.put(R.id.facebookview, 26);
        sViewsWithIds.put(R.id.welcome_view, 27);
        sViewsWithIds.put(R.id.AvaContinuingC, 28);
    }
    // views
    public final android.widget.RelativeLayout layoutRoot;
    public final android.widget.ImageView imageLogo;
    public final android.widget.TextView textSlogan;
    public final android.widget.ImageView wechatIcon;
    public final android.widget.ImageView facebookIcon;
    public final android.widget.ImageView qqIcon;
    public final android.widget.ImageView googleIcon;
    public final android.widget.ImageView wechatImage;
    public final android.widget.TextView wechatText;
    public final android.widget.ImageView qqImage;
    public final android.widget.TextView qqText;
    // cached click listeners
    public WelcomeBinding.LoginClickListener loginListener;
    public WelcomeBinding.FacebookLoginClickListener facebookListener;
    public WelcomeBinding.WechatLoginClickListener wechatListener;
    public WelcomeBinding.GoogleLoginClickListener googleListener;
    public WelcomeBinding.RegChineseClickListener regChineseListener;
    public WelcomeBinding.RegClickListener regListener;
    public WelcomeBinding.QQLoginClickListener qqListener;
    public WelcomeBinding.AgreeClickListener agreeListener;
    public WelcomeBinding.LoginTourClickListener loginTourListener;
    public WelcomeBinding.RegEnglishClickListener regEnglishListener;

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the length of the returned array, covering the slots the two constructors read
        // plus the id-mapped slots 21 to 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the remaining slots in its parameter order. Each cast must match
        // the layout's view type or construction throws a ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[28],
                (ImageView) bindings[20],
                (LinearLayout) bindings[26],
                (FrameLayout) bindings[21],
                (ImageView) bindings[22],
                (ImageView) bindings[23],
                (TextView) bindings[19],
                (TextView) bindings[24],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[13],
                (LinearLayout) bindings[25],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (LinearLayout) bindings[27],
                (Button) bindings[3],
                (Button) bindings[5],
                (Button) bindings[4]
        );
        this.coverImage.setTag(null);
        // Each field declared in this class is read from its slot and then has its tag cleared.
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imageLogo = (ImageView) bindings[10];
        this.imageLogo.setTag(null);
        this.textSlogan = (TextView) bindings[11];
        this.textSlogan.setTag(null);
        this.wechatIcon = (ImageView) bindings[12];
        this.wechatIcon.setTag(null);
        this.facebookIcon = (ImageView) bindings[14];
        this.facebookIcon.setTag(null);
        this.qqIcon = (ImageView) bindings[16];
        this.qqIcon.setTag(null);
        this.googleIcon = (ImageView) bindings[18];
        this.googleIcon.setTag(null);
        this.wechatImage = (ImageView) bindings[6];
        this.wechatImage.setTag(null);
        this.wechatText = (TextView) bindings[7];
        this.wechatText.setTag(null);
        this.qqImage = (ImageView) bindings[8];
        this.qqImage.setTag(null);
        this.qqText = (TextView) bindings[9];
        this.qqText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        this.descText.setTag(null);
        this.stateText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        // Stores this binding on the root view under the library's key, so the binding can be
        // fetched from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones initializer. Bit 0x2 forces the first executeBindings() to assign all
                // twenty listeners, or null, even if setDetail is never called.
                mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings(); until it runs, none of the twenty views has a
        // listener from this class.
        requestRebind();
    }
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
    public void setDetail(ThirdPartyLogin detailModel) {
        // Written before the bit is raised under the lock that executeBindings() takes before reading it, so the
        // model and its dirty bit are seen together.
        this.detailModel = detailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers that the bound variable changed
        notifyPropertyChanged(51);
        // Requests a later pass, so several setDetail calls made before it are applied together.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step lets a setDetail that arrives during the rest of
        // executeBindings() set the bit again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so this pass uses one model even if setDetail replaces it
        // concurrently.
        ThirdPartyLogin detailModel = this.detailModel;
        WelcomeBinding.LoginClickListener detailModelActivityOnLoginClickActivityClick = null;
        WelcomeBinding.WechatLoginClickListener detailModelActivityWechatLoginActivityClick = null;
        WelcomeBinding.FacebookLoginClickListener detailModelActivityFaceBookLoginActivityClick = null;
        WelcomeBinding.QQLoginClickListener detailModelActivityQQLoginActivityClick = null;
        WelcomeBinding.GoogleLoginClickListener detailModelActivityGoogleLoginActivityClick = null;
        WelcomeActivity detailModelActivity = null;
        WelcomeBinding.AgreeClickListener detailModelActivityGouxuanActivityClick = null;
        WelcomeBinding.RegChineseClickListener detailModelActivityOnRegChineseActivityClick = null;
        WelcomeBinding.RegClickListener detailModelActivityOnRegClickActivityClick = null;
        WelcomeBinding.LoginTourClickListener detailModelActivityOnLoginTourActivityClick = null;
        WelcomeBinding.RegEnglishClickListener detailModelActivityOnRegEnglishActivityClick = null;

        // Example: a fresh binding holds 0x2, and after setDetail it holds 0x3. Both values ANDed
        // with 0x3 are non-zero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                if (detailModel != null) {
                    // read detailModel.activity
                    detailModelActivity = detailModel.activity;
                }

                // A null model, or a model with a null activity, leaves all ten listener locals
                // null, so the next branch removes every listener.
                if (detailModelActivity != null) {
                    // read (activity::onLoginClick).activity
                    detailModelActivityOnLoginClickActivityClick = (loginListener == null) ? (loginListener = new WelcomeBinding.LoginClickListener()) : loginListener;
                    detailModelActivityOnLoginClickActivityClick.activity = detailModelActivity;
                    // read (activity::FaceBookLogin).activity
                    detailModelActivityFaceBookLoginActivityClick = (facebookListener == null) ? (facebookListener = new WelcomeBinding.FacebookLoginClickListener()) : facebookListener;
                    detailModelActivityFaceBookLoginActivityClick.activity = detailModelActivity;
                    // read (activity::WechatLogin).activity
                    detailModelActivityWechatLoginActivityClick = (wechatListener == null) ? (wechatListener = new WelcomeBinding.WechatLoginClickListener()) : wechatListener;
                    detailModelActivityWechatLoginActivityClick.activity = detailModelActivity;
                    // read (activity::QQLogin).activity
                    detailModelActivityQQLoginActivityClick = (qqListener == null) ? (qqListener = new WelcomeBinding.QQLoginClickListener()) : qqListener;
                    detailModelActivityQQLoginActivityClick.activity = detailModelActivity;
                    // read (activity::GoogleLogin).activity
                    detailModelActivityGoogleLoginActivityClick = (googleListener == null) ? (googleListener = new WelcomeBinding.GoogleLoginClickListener()) : googleListener;
                    detailModelActivityGoogleLoginActivityClick.activity = detailModelActivity;
                    // read (activity::gouxuan).activity
                    detailModelActivityGouxuanActivityClick = (agreeListener == null) ? (agreeListener = new WelcomeBinding.AgreeClickListener()) : agreeListener;
                    detailModelActivityGouxuanActivityClick.activity = detailModelActivity;
                    // read (activity::onRegChinese).activity
                    detailModelActivityOnRegChineseActivityClick = (regChineseListener == null) ? (regChineseListener = new WelcomeBinding.RegChineseClickListener()) : regChineseListener;
                    detailModelActivityOnRegChineseActivityClick.activity = detailModelActivity;
                    // read (activity::onRegClick).activity
                    detailModelActivityOnRegClickActivityClick = (regListener == null) ? (regListener = new WelcomeBinding.RegClickListener()) : regListener;
                    detailModelActivityOnRegClickActivityClick.activity = detailModelActivity;
                    // read (activity::onLoginTour).activity
                    detailModelActivityOnLoginTourActivityClick = (loginTourListener == null) ? (loginTourListener = new WelcomeBinding.LoginTourClickListener()) : loginTourListener;
                    detailModelActivityOnLoginTourActivityClick.activity = detailModelActivity;
                    // read (activity::onRegEnglish).activity
                    detailModelActivityOnRegEnglishActivityClick = (regEnglishListener == null) ? (regEnglishListener = new WelcomeBinding.RegEnglishClickListener()) : regEnglishListener;
                    detailModelActivityOnRegEnglishActivityClick.activity = detailModelActivity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // coverImage is the only view routed to gouxuan.
            this.coverImage.setOnClickListener(detailModelActivityGouxuanActivityClick);
            // imageLogo, textSlogan, facebookIcon and priceText all share the one
            // FacebookLoginClickListener instance.
            this.imageLogo.setOnClickListener(detailModelActivityFaceBookLoginActivityClick);
            this.textSlogan.setOnClickListener(detailModelActivityFaceBookLoginActivityClick);
            // wechatIcon, wechatImage, wechatText and timeText share the WechatLoginClickListener.
            this.wechatIcon.setOnClickListener(detailModelActivityWechatLoginActivityClick);
            this.facebookIcon.setOnClickListener(detailModelActivityFaceBookLoginActivityClick);
            // qqIcon, qqImage, qqText and countText share the QQLoginClickListener.
            this.qqIcon.setOnClickListener(detailModelActivityQQLoginActivityClick);
            // googleIcon and nameText share the GoogleLoginClickListener.
            this.googleIcon.setOnClickListener(detailModelActivityGoogleLoginActivityClick);
            this.wechatImage.setOnClickListener(detailModelActivityWechatLoginActivityClick);
            this.wechatText.setOnClickListener(detailModelActivityWechatLoginActivityClick);
            this.qqImage.setOnClickListener(detailModelActivityQQLoginActivityClick);
            this.qqText.setOnClickListener(detailModelActivityQQLoginActivityClick);
            this.nameText.setOnClickListener(detailModelActivityGoogleLoginActivityClick);
            this.priceText.setOnClickListener(detailModelActivityFaceBookLoginActivityClick);
            this.countText.setOnClickListener(detailModelActivityQQLoginActivityClick);
            this.timeText.setOnClickListener(detailModelActivityWechatLoginActivityClick);
            // descText and stateText route to the two language-specific registration methods,
            // onRegChinese and onRegEnglish.
            this.descText.setOnClickListener(detailModelActivityOnRegChineseActivityClick);
            this.stateText.setOnClickListener(detailModelActivityOnRegEnglishActivityClick);
            // The three buttons call onLoginTour, onLoginClick and onRegClick, one method per
            // button.
            this.firstButton.setOnClickListener(detailModelActivityOnLoginTourActivityClick);
            this.secondButton.setOnClickListener(detailModelActivityOnLoginClickActivityClick);
            this.thirdButton.setOnClickListener(detailModelActivityOnRegClickActivityClick);
        }
    }
    // Listener Stub Implementations
    public static class RegEnglishClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings() before this listener is attached to any view. None of the listener
         * classes here check their activity for null before calling it.
         */
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from stateText.
            this.activity.onRegEnglish(view);
        }
    }
    public static class LoginTourClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from firstButton.
            this.activity.onLoginTour(view);
        }
    }
    public static class AgreeClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from coverImage.
            this.activity.gouxuan(view);
        }
    }
    public static class QQLoginClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached from qqIcon, qqImage, qqText and countText; the view argument tells QQLogin
            // which of them was clicked.
            this.activity.QQLogin(view);
        }
    }
    public static class RegClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from thirdButton.
            this.activity.onRegClick(view);
        }
    }
    public static class RegChineseClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from descText.
            this.activity.onRegChinese(view);
        }
    }
    public static class GoogleLoginClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached from googleIcon and nameText.
            this.activity.GoogleLogin(view);
        }
    }
    public static class WechatLoginClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached from wechatIcon, wechatImage, wechatText and timeText.
            this.activity.WechatLogin(view);
        }
    }
    public static class FacebookLoginClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached from imageLogo, textSlogan, facebookIcon and priceText.
            this.activity.FaceBookLogin(view);
        }
    }
    public static class LoginClickListener implements android.view.View.OnClickListener{
        public WelcomeActivity activity;

        @Override
        public void onClick(android.view.View view) {
            // Reached only from secondButton.
            this.activity.onLoginClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
