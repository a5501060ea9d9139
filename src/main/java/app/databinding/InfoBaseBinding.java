/*
 * Holds the views of a detail screen built from rows of TextViews, ImageViews and LinearLayouts,
 * plus a CourseDetailPresenter. A subclass supplies the views once through the constructor.
 * Assignment is positional, and many parameter names do not match the fields they fill, so tracing
 * a view means following the assignments below. Only viewModel can change after construction.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.course.detail.CourseDetailPresenter;

public abstract class InfoBaseBinding extends ViewDataBinding {
    public CourseDetailPresenter viewModel;
    public final TextView addressText;
    public final TextView birthText;
    public final TextView cityText;
    public final TextView countryText;
    public final TextView emailText;
    public final TextView genderText;
    public final TextView languageText;
    /**
     * rowLabel1 to rowLabel5 and rowIcon1 to rowIcon4 are numbered in the order of their
     * constructor parameters.
     */
    public final TextView rowLabel1;
    public final TextView nickText;
    public final LinearLayout avatarLayout;
    public final ImageView avatarImage;
    public final TextView rowLabel2;
    public final TextView phoneText;
    public final LinearLayout rowLayout;
    public final TextView signText;
    public final LinearLayout signLayout;
    public final ImageView rowIcon1;
    public final ImageView rowIcon2;
    public final ImageView rowIcon3;
    public final ImageView rowIcon4;
    public final TextView rowLabel3;
    public final TextView rowLabel4;
    public final TextView rowLabel5;
    public final TextView statusText;
    public final TextView nameText;

    /**
     * Types matter when passing arguments. nickText3 is an ImageView and fills avatarImage, while
     * nochatlinearlay and nochatlinearlay2 are LinearLayouts that fill avatarLayout and rowLayout.
     * Swapping two arguments of the same type compiles but puts data in the wrong view.
     */
    public InfoBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView addressText,
            TextView birthText, TextView cityText, TextView countryText, TextView emailText, TextView genderText,
            TextView languageText, TextView nick, TextView nickText, LinearLayout nochatlinearlay,
            ImageView nickText3, TextView nickText2, TextView phoneText, LinearLayout nochatlinearlay2,
            TextView signText, LinearLayout signline, ImageView nochatlinearlayFlag,
            ImageView nochatlinearlayImageView, ImageView nochatlinearlayImageView3,
            ImageView nochatlinearlayImageView4, TextView userNameText, TextView labelText, TextView valueText,
            TextView hintText, TextView footerText) {
        // localFieldCount is handed to ViewDataBinding as is.
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.birthText = birthText;
        this.cityText = cityText;
        this.countryText = countryText;
        this.emailText = emailText;
        this.genderText = genderText;
        this.languageText = languageText;
        this.rowLabel1 = nick;
        this.nickText = nickText;
        this.avatarLayout = nochatlinearlay;
        this.avatarImage = nickText3;
        this.rowLabel2 = nickText2;
        this.phoneText = phoneText;
        this.rowLayout = nochatlinearlay2;
        this.signText = signText;
        this.signLayout = signline;
        this.rowIcon1 = nochatlinearlayFlag;
        this.rowIcon2 = nochatlinearlayImageView;
        this.rowIcon3 = nochatlinearlayImageView3;
        this.rowIcon4 = nochatlinearlayImageView4;
        // userNameText, labelText and valueText fill rowLabel3 to rowLabel5 in that order.
        this.rowLabel3 = userNameText;
        this.rowLabel4 = labelText;
        this.rowLabel5 = valueText;
        // hintText becomes statusText and footerText becomes nameText.
        this.statusText = hintText;
        this.nameText = footerText;
    }

    /**
     * The subclass decides how a new presenter is stored and when the views are rebound.
     */
    public abstract void setViewModel(CourseDetailPresenter viewModel);
}
