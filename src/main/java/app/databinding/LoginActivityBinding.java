/*
 * Binds a login screen's layout to a LoginPresenter, wiring click handling only. The constructor
 * has mapBindings collect 35 views, passes 25 of them to ListPanelBinding, keeps the other ten as
 * its own fields, clears their binding tags and schedules a first pass. setViewModel stores the
 * presenter in mViewModel and sets a dirty bit. executeBindings takes and clears the bits under
 * the object's lock and, when either low bit was set, routes the clickable views to fourteen
 * listener classes that forward to the presenter's LoginActivity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import account.login.LoginPresenter;
import android.databinding.DataBindingComponent;

public class LoginActivityBinding extends ListPanelBinding {

    /**
     * Slots 23 through 34 are located by these ids. Slots 0 through 22 have no entry, so
     * mapBindings finds those views by binding tag, and the constructor clears those tags
     * afterwards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The listener caches are filled on the first pass that sees an activity and are never reset
     * to null in this class. Later passes only overwrite their value field with the current
     * activity.
     */
    public LoginClickListener loginClickListener;
    public RegChineseClickListener chineseRegListener;
    public WechatLoginClickListener wechatListener;
    public FisheClickListener fisheListener;
    public GotoRegClickListener gotoRegListener;
    public SinaweiboLoginClickListener weiboListener;
    public RegEnglishClickListener englishRegListener;
    public GoogleLoginClickListener googleListener;
    public ToursClickListener toursListener;
    public SelectCodeClickListener selectCodeListener;
    public QqLoginClickListener qqListener;
    public TwitterLoginClickListener twitterListener;
    public ForgetPwdClickListener forgetPwdListener;
    public FaceBookLoginClickListener faceBookListener;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full pass. The constructor replaces the
     * initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Taken from slot 1, while slot 0 goes to the superclass. In this class it is used only to
     * clear its tag.
     */
    public final LinearLayout mboundView0;
    /**
     * These nine views are held here instead of in the superclass, and each one gets a click
     * listener in executeBindings.
     */
    public final ImageView mailEmail;
    public final ImageView phoneAdress;
    public final ImageView facebookImage;
    public final LoginButton facebookLoginButton;
    public final ImageView googleImage;
    public final ImageView weiboImage;
    public final TextView registerLoginTitle;
    public final ImageView twitterImage;
    public final TextView transferClassX;

    static {
        sViewsWithIds.put(R.id.login_img_image, 23);
        sViewsWithIds.put(R.id.phone_registered, 24);
        sViewsWithIds.put(R.id.image_phone_regis, 25);
        sViewsWithIds.put(R.id.mail__registered, 26);
        sViewsWithIds.put(R.id.image_mail_regis, 27);
        sViewsWithIds.put(R.id.city_code, 28);
        sViewsWithIds.put(R.id.login_phone, 29);
        sViewsWithIds.put(R.id.registerd_list_view, 30);
        sViewsWithIds.put(R.id.login_password, 31);
        sViewsWithIds.put(R.id.checkbox_offss, 32);
        sViewsWithIds.put(R.id.AvaContinuingC, 33);
        sViewsWithIds.put(R.id.facebookview, 34);
    }

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 35 is the array length, one slot for each bound view, numbered 0 through 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 35 slots is cast exactly once, either in this call or in the field
        // assignments below. The casts are checked at run time, so if a slot's view type disagrees
        // with its position in ListPanelBinding's parameter list, construction throws
        // ClassCastException. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[33]
            , (ImageView) bindings[32]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[34]
            , (ImageView) bindings[27]
            , (ImageView) bindings[25]
            , (Button) bindings[6]
            , (ImageView) bindings[23]
            , (TextView) bindings[9]
            , (EditText) bindings[31]
            , (EditText) bindings[29]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[26]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[0]
            , (ListView) bindings[30]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // These views were found by binding tag. Their tags are cleared once the references are
        // held.
        this.loginButton.setTag(null);
        this.guestLoginView.setTag(null);
        this.selectCodeLayout.setTag(null);
        this.forgetPwdText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mailEmail = (ImageView) bindings[10];
        this.mailEmail.setTag(null);
        this.phoneAdress = (ImageView) bindings[12];
        this.phoneAdress.setTag(null);
        this.facebookImage = (ImageView) bindings[14];
        this.facebookImage.setTag(null);
        this.facebookLoginButton = (LoginButton) bindings[15];
        this.facebookLoginButton.setTag(null);
        this.googleImage = (ImageView) bindings[17];
        this.googleImage.setTag(null);
        this.weiboImage = (ImageView) bindings[19];
        this.weiboImage.setTag(null);
        this.registerLoginTitle = (TextView) bindings[2];
        this.registerLoginTitle.setTag(null);
        this.twitterImage = (ImageView) bindings[21];
        this.twitterImage.setTag(null);
        this.transferClassX = (TextView) bindings[8];
        this.transferClassX.setTag(null);
        this.rootLayout.setTag(null);
        this.googleLoginText.setTag(null);
        this.weiboLoginText.setTag(null);
        this.twitterLoginText.setTag(null);
        this.facebookLoginText.setTag(null);
        this.qqLoginText.setTag(null);
        this.wechatLoginText.setTag(null);
        this.chineseButton.setTag(null);
        this.englishButton.setTag(null);
        // Registering this binding on the root view lets the data binding library return it for
        // that view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // This forces the first pass even with no presenter: 0x2 & 0x3 = 2, so all 22 views
            // get a null listener at that point.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginPresenter viewModel = this.mViewModel;
        // Example: setViewModel called before the first pass leaves the flags at 0x2 | 0x1 = 0x3,
        // and 0x3 & 0x3 = 3, so one pass covers both. After a pass clears them to 0, nothing below
        // runs until a bit is set again.
        long changedFlags = dirtyFlags & 0x3L;
        LoginClickListener viewModelLoginClickLi = null;
        RegChineseClickListener viewModelRegChineseCl = null;
        WechatLoginClickListener viewModelWechatLoginC = null;
        FisheClickListener viewModelFishe = null;
        GotoRegClickListener viewModelGotoRegClic = null;
        SelectCodeClickListener viewModelSelectCode = null;
        RegEnglishClickListener viewModelRegEnglishCli = null;
        QqLoginClickListener viewModelQqLoginClic = null;
        GoogleLoginClickListener viewModelGoogleLogin = null;
        SinaweiboLoginClickListener viewModelSinaweiboLog = null;
        TwitterLoginClickListener viewModelTwitterLogin = null;
        ToursClickListener viewModelToursClickListen = null;
        FaceBookLoginClickListener viewModelFaceBookLogi = null;
        ForgetPwdClickListener viewModelForgetPwdCli = null;

        if (changedFlags != 0L) {
            LoginActivity activity = null;
            if (viewModel != null) {
                activity = viewModel.activity;
            }
            // listeners are only bound while an activity is attached; each one is created once and reused
            if (activity != null) {
                // Every cached listener is updated in the same pass, and views that share a
                // listener share one instance. A single assignment to value therefore moves all of
                // those views to the new activity at once.
                viewModelLoginClickLi = loginClickListener;
                if (viewModelLoginClickLi == null) {
                    viewModelLoginClickLi = new LoginClickListener();
                    loginClickListener = viewModelLoginClickLi;
                }
                viewModelLoginClickLi.value = activity;
                viewModelRegChineseCl = chineseRegListener;
                if (viewModelRegChineseCl == null) {
                    viewModelRegChineseCl = new RegChineseClickListener();
                    chineseRegListener = viewModelRegChineseCl;
                }
                viewModelRegChineseCl.value = activity;
                viewModelWechatLoginC = wechatListener;
                if (viewModelWechatLoginC == null) {
                    viewModelWechatLoginC = new WechatLoginClickListener();
                    wechatListener = viewModelWechatLoginC;
                }
                viewModelWechatLoginC.value = activity;
                viewModelFishe = fisheListener;
                if (viewModelFishe == null) {
                    viewModelFishe = new FisheClickListener();
                    fisheListener = viewModelFishe;
                }
                viewModelFishe.value = activity;
                viewModelGotoRegClic = gotoRegListener;
                if (viewModelGotoRegClic == null) {
                    viewModelGotoRegClic = new GotoRegClickListener();
                    gotoRegListener = viewModelGotoRegClic;
                }
                viewModelGotoRegClic.value = activity;
                viewModelSinaweiboLog = weiboListener;
                if (viewModelSinaweiboLog == null) {
                    viewModelSinaweiboLog = new SinaweiboLoginClickListener();
                    weiboListener = viewModelSinaweiboLog;
                }
                viewModelSinaweiboLog.value = activity;
                viewModelRegEnglishCli = englishRegListener;
                if (viewModelRegEnglishCli == null) {
                    viewModelRegEnglishCli = new RegEnglishClickListener();
                    englishRegListener = viewModelRegEnglishCli;
                }
                viewModelRegEnglishCli.value = activity;
                viewModelGoogleLogin = googleListener;
                if (viewModelGoogleLogin == null) {
                    viewModelGoogleLogin = new GoogleLoginClickListener();
                    googleListener = viewModelGoogleLogin;
                }
                viewModelGoogleLogin.value = activity;
                viewModelToursClickListen = toursListener;
                if (viewModelToursClickListen == null) {
                    viewModelToursClickListen = new ToursClickListener();
                    toursListener = viewModelToursClickListen;
                }
                viewModelToursClickListen.value = activity;
                viewModelSelectCode = selectCodeListener;
                if (viewModelSelectCode == null) {
                    viewModelSelectCode = new SelectCodeClickListener();
                    selectCodeListener = viewModelSelectCode;
                }
                viewModelSelectCode.value = activity;
                viewModelQqLoginClic = qqListener;
                if (viewModelQqLoginClic == null) {
                    viewModelQqLoginClic = new QqLoginClickListener();
                    qqListener = viewModelQqLoginClic;
                }
                viewModelQqLoginClic.value = activity;
                viewModelTwitterLogin = twitterListener;
                if (viewModelTwitterLogin == null) {
                    viewModelTwitterLogin = new TwitterLoginClickListener();
                    twitterListener = viewModelTwitterLogin;
                }
                viewModelTwitterLogin.value = activity;
                viewModelForgetPwdCli = forgetPwdListener;
                if (viewModelForgetPwdCli == null) {
                    viewModelForgetPwdCli = new ForgetPwdClickListener();
                    forgetPwdListener = viewModelForgetPwdCli;
                }
                viewModelForgetPwdCli.value = activity;
                viewModelFaceBookLogi = faceBookListener;
                if (viewModelFaceBookLogi == null) {
                    viewModelFaceBookLogi = new FaceBookLoginClickListener();
                    faceBookListener = viewModelFaceBookLogi;
                }
                viewModelFaceBookLogi.value = activity;
            }
        }
        // If there was no activity, every local is still null, so each of the 22 views below has
        // its listener removed.
        if (changedFlags != 0L) {
            this.loginButton.setOnClickListener(viewModelLoginClickLi);
            this.guestLoginView.setOnClickListener(viewModelToursClickListen);
            this.selectCodeLayout.setOnClickListener(viewModelSelectCode);
            this.forgetPwdText.setOnClickListener(viewModelForgetPwdCli);
            // Several views share a listener. mailEmail and wechatLoginText both reach
            // WechatLogin, and phoneAdress and qqLoginText both reach QQLogin, so changing one
            // handler affects both views.
            this.mailEmail.setOnClickListener(viewModelWechatLoginC);
            this.phoneAdress.setOnClickListener(viewModelQqLoginClic);
            // facebookImage, facebookLoginButton and facebookLoginText all use the same
            // FaceBookLoginClickListener.
            this.facebookImage.setOnClickListener(viewModelFaceBookLogi);
            this.facebookLoginButton.setOnClickListener(viewModelFaceBookLogi);
            this.googleImage.setOnClickListener(viewModelGoogleLogin);
            this.weiboImage.setOnClickListener(viewModelSinaweiboLog);
            // registerLoginTitle and transferClassX both forward to gotoReg.
            this.registerLoginTitle.setOnClickListener(viewModelGotoRegClic);
            this.twitterImage.setOnClickListener(viewModelTwitterLogin);
            this.transferClassX.setOnClickListener(viewModelGotoRegClic);
            this.rootLayout.setOnClickListener(viewModelFishe);
            this.googleLoginText.setOnClickListener(viewModelGoogleLogin);
            this.weiboLoginText.setOnClickListener(viewModelSinaweiboLog);
            this.twitterLoginText.setOnClickListener(viewModelTwitterLogin);
            this.facebookLoginText.setOnClickListener(viewModelFaceBookLogi);
            this.qqLoginText.setOnClickListener(viewModelQqLoginClic);
            this.wechatLoginText.setOnClickListener(viewModelWechatLoginC);
            this.chineseButton.setOnClickListener(viewModelRegChineseCl);
            this.englishButton.setOnClickListener(viewModelRegEnglishCli);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending until executeBindings takes the snapshot and
            // clears it.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(LoginPresenter viewModel) {
        // mViewModel is the superclass field that executeBindings reads. Assigning it here, rather
        // than directly, is what sets the dirty bit.
        this.mViewModel = viewModel;
        synchronized (this) {
            // The bit is set under the lock executeBindings uses, so a call made during a pass
            // keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified with id 51 before the rebind is requested. The presenter's
        // activity is read only when that pass runs.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Forwards clicks to LoginActivity.login. value must be non-null when a click arrives; executeBindings()
     * sets it before attaching the listener and removes the listener when there is no activity.
     */
    public static class LoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.login(view);
        }
    }

    /**
     * Serves chineseButton only and forwards to onRegChinese. It follows the same null rule for
     * value as LoginClickListener.
     */
    public static class RegChineseClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.onRegChinese(view);
        }
    }

    /**
     * Shared by mailEmail and wechatLoginText, so both views call WechatLogin through one cached
     * instance.
     */
    public static class WechatLoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.WechatLogin(view);
        }
    }

    /**
     * Attached to rootLayout, so a click on that layout calls onFishe.
     */
    public static class FisheClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.onFishe(view);
        }
    }

    /**
     * One instance serves registerLoginTitle and transferClassX, and both call gotoReg.
     */
    public static class GotoRegClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.gotoReg(view);
        }
    }

    /**
     * Attached only to selectCodeLayout and forwards to onSelectCode.
     */
    public static class SelectCodeClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.onSelectCode(view);
        }
    }

    /**
     * Serves englishButton and forwards to onRegEnglish. It follows the same null rule for value
     * as LoginClickListener.
     */
    public static class RegEnglishClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.onRegEnglish(view);
        }
    }

    /**
     * Shared by phoneAdress and qqLoginText, which both call QQLogin.
     */
    public static class QqLoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.QQLogin(view);
        }
    }

    /**
     * googleImage and googleLoginText both use this listener to reach GoogleLogin.
     */
    public static class GoogleLoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.GoogleLogin(view);
        }
    }

    /**
     * weiboImage and weiboLoginText both forward through this instance to SinaweiboLogin.
     */
    public static class SinaweiboLoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.SinaweiboLogin(view);
        }
    }

    /**
     * twitterImage and twitterLoginText both use this listener, which calls TwitterboLogin.
     */
    public static class TwitterLoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.TwitterboLogin(view);
        }
    }

    /**
     * Attached to guestLoginView and calls Tours.
     */
    public static class ToursClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.Tours(view);
        }
    }

    /**
     * The one instance shared by facebookImage, facebookLoginButton and facebookLoginText.
     * Updating its value redirects all three views.
     */
    public static class FaceBookLoginClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.FaceBookLogin(view);
        }
    }

    /**
     * Attached only to forgetPwdText and forwards to forgetPwd.
     */
    public static class ForgetPwdClickListener implements View.OnClickListener {
        public LoginActivity value;

        @Override
        public void onClick(View view) {
            value.forgetPwd(view);
        }
    }
}
