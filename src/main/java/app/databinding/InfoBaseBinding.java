package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.course.detail.CourseDetailPresenter;

/**
 * Holds the info layout's views for a subclass to bind. The view fields are final and assigned
 * once; viewModel is the only field that changes after construction.
 */
public abstract class InfoBaseBinding extends ViewDataBinding {
    public CourseDetailPresenter viewModel;
    public final TextView addressText;
    public final TextView birthText;
    public final TextView cityText;
    public final TextView countryText;
    public final TextView emailText;
    public final TextView genderText;
    public final TextView languageText;
    public final TextView nick;
    public final TextView nickText;
    public final LinearLayout nochatlinearlay;
    public final ImageView nickText3;
    public final TextView nickText2;
    public final TextView phoneText;
    public final LinearLayout nochatlinearlay2;
    public final TextView signText;
    public final LinearLayout signline;
    public final ImageView nochatlinearlayFlag;
    public final ImageView nochatlinearlayImageView;
    public final ImageView nochatlinearlayImageView3;
    public final ImageView nochatlinearlayImageView4;
    public final TextView userNameText;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView footerText;

    /**
     * Twenty-five positional view parameters, many of them consecutive TextViews. A caller that
     * passes two of these in swapped order still compiles but binds the wrong views, so keep the
     * argument order aligned with this list.
     */
    public InfoBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView addressText,
            TextView birthText, TextView cityText, TextView countryText, TextView emailText, TextView genderText,
            TextView languageText, TextView nick, TextView nickText, LinearLayout nochatlinearlay,
            ImageView nickText3, TextView nickText2, TextView phoneText, LinearLayout nochatlinearlay2,
            TextView signText, LinearLayout signline, ImageView nochatlinearlayFlag,
            ImageView nochatlinearlayImageView, ImageView nochatlinearlayImageView3,
            ImageView nochatlinearlayImageView4, TextView userNameText, TextView labelText, TextView valueText,
            TextView hintText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.birthText = birthText;
        this.cityText = cityText;
        this.countryText = countryText;
        this.emailText = emailText;
        this.genderText = genderText;
        this.languageText = languageText;
        this.nick = nick;
        this.nickText = nickText;
        this.nochatlinearlay = nochatlinearlay;
        this.nickText3 = nickText3;
        this.nickText2 = nickText2;
        this.phoneText = phoneText;
        this.nochatlinearlay2 = nochatlinearlay2;
        this.signText = signText;
        this.signline = signline;
        this.nochatlinearlayFlag = nochatlinearlayFlag;
        this.nochatlinearlayImageView = nochatlinearlayImageView;
        this.nochatlinearlayImageView3 = nochatlinearlayImageView3;
        this.nochatlinearlayImageView4 = nochatlinearlayImageView4;
        this.userNameText = userNameText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * A subclass stores the presenter in viewModel and schedules a rebind.
     */
    public abstract void setViewModel(CourseDetailPresenter viewModel);
}
