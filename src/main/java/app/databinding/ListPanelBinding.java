/*
 * Declares the view fields of a login layout's binding and leaves attaching a LoginPresenter to
 * subclasses through setViewModel. The constructor only stores the views it is given, one per
 * field, after the ViewDataBinding constructor runs.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import account.login.LoginPresenter;

public abstract class ListPanelBinding extends ViewDataBinding {

    public final Button loginButton;
    public final ImageView iconImage;
    public final EditText passwordInput;
    public final EditText accountInput;
    public final ImageView mailTabLine;
    public final ImageView phoneTabLine;
    public final ImageView imageU;
    public final TextView labelText;
    public final ListView listView;
    public final LinearLayout rootLayout;
    public final LinearLayout backLayout;
    public final LinearLayout selectCodeLayout;
    public final TextView phoneTabText;
    public final TextView mailTabText;
    public final TextView googleLoginText;
    public final TextView forgetPwdText;
    public final TextView guestLoginView;
    public final TextView weiboLoginText;
    public final TextView twitterLoginText;
    public final TextView facebookLoginText;
    public final TextView qqLoginText;
    public final TextView wechatLoginText;
    public final TextView chineseButton;
    public final TextView englishButton;
    public final TextView titleText;
    /**
     * Not final and not assigned in this class.
     */
    public LoginPresenter mViewModel;

    /**
     * Arguments are positional and do not follow field order: titleText comes first, passwordInput
     * arrives before accountInput, rootLayout is the sixteenth after i, and textView7 to
     * textView12 fill the login-provider text fields before chineseButton and englishButton.
     * Several neighbours share a type, so a swap compiles and binds the wrong view.
     */
    public ListPanelBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2, LinearLayout linearLayout, ImageView imageView2, ImageView imageView3, Button button, ImageView imageView4, TextView textView3, EditText editText, EditText editText2, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6, LinearLayout linearLayout3, ListView listView, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        super(obj, view, i);
        this.loginButton = button;
        this.iconImage = imageView4;
        // passwordInput takes the first EditText argument and accountInput the second, the reverse
        // of their declaration order above.
        this.passwordInput = editText;
        this.accountInput = editText2;
        this.mailTabLine = imageView2;
        this.phoneTabLine = imageView3;
        this.imageU = imageView;
        this.labelText = textView2;
        this.listView = listView;
        this.rootLayout = linearLayout3;
        this.backLayout = linearLayout;
        this.selectCodeLayout = linearLayout2;
        this.phoneTabText = textView6;
        this.mailTabText = textView5;
        this.googleLoginText = textView7;
        this.forgetPwdText = textView4;
        // guestLoginView is filled from the third TextView argument, well before the other login
        // texts.
        this.guestLoginView = textView3;
        this.weiboLoginText = textView8;
        this.twitterLoginText = textView9;
        this.facebookLoginText = textView10;
        this.qqLoginText = textView11;
        this.wechatLoginText = textView12;
        this.chineseButton = textView13;
        this.englishButton = textView14;
        this.titleText = textView;
    }

    public abstract void setViewModel(LoginPresenter loginPresenter);
}
