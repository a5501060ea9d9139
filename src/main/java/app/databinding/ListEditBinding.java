/*
 * Holds typed references to the views of a login form: a header with images and texts, two
 * buttons, a ListView and three EditText inputs with their labels, plus the
 * ThirdPartyLoginPresenter the layout binds to. The constructor forwards the binding component,
 * root and observed-field count to the data binding base class and then assigns each view to its
 * field by name. The presenter is attached afterwards through the abstract setPresenter, which a
 * concrete subclass implements.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import account.login.ThirdPartyLoginPresenter;

public abstract class ListEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    /**
     * secondText is declared before firstText, but the constructor takes firstText first;
     * assignment is by name, so the field order has no effect, but callers must follow the
     * parameter order.
     */
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ListView itemList;
    @NonNull
    public final Button submitButton;
    /**
     * The three EditText inputs are exposed directly, so code holding this binding reads what the
     * user typed from these fields rather than through the presenter declared here.
     */
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final TextView firstInputHint;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView sixthText;

    /**
     * Null until assigned, since the constructor leaves it unset; setPresenter is the declared way
     * to provide it.
     */
    public ThirdPartyLoginPresenter presenter;

    /**
     * Arguments are positional: firstText comes before secondText here, the reverse of the field
     * order. Both are TextViews, so passing them the wrong way round compiles and swaps the two
     * views.
     */
    public ListEditBinding(Object _bindingComponent,
                           View _root,
                           int _localFieldCount,
                           TextView titleText,
                           View dividerView,
                           ImageView iconImage,
                           TextView labelText,
                           LinearLayout headerLayout,
                           ImageView leftImage,
                           ImageView rightImage,
                           TextView firstText,
                           TextView secondText,
                           Button leftButton,
                           LinearLayout footerLayout,
                           ListView itemList,
                           Button submitButton,
                           EditText firstInput,
                           TextView firstInputHint,
                           EditText secondInput,
                           LinearLayout inputLayout,
                           EditText thirdInput,
                           TextView thirdText,
                           TextView fourthText,
                           TextView fifthText,
                           TextView sixthText) {
        // Base initialisation comes first; ViewDataBinding sizes its table of observed local
        // fields from _localFieldCount and keeps the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.headerLayout = headerLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.secondText = secondText;
        this.firstText = firstText;
        this.leftButton = leftButton;
        this.footerLayout = footerLayout;
        this.itemList = itemList;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.firstInputHint = firstInputHint;
        this.secondInput = secondInput;
        this.inputLayout = inputLayout;
        this.thirdInput = thirdInput;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * The argument may be null, so an implementation must handle the presenter being cleared.
     */
    public abstract void setPresenter(@Nullable ThirdPartyLoginPresenter presenter);
}
