/*
 * Holds typed references to sixteen views of a list screen, plus the M2mChatPresenter variable.
 * The screen has a list, a text input with a send button, a progress layout, several icons and
 * four text labels. A concrete subclass finds the views, passes them in through the constructor
 * and implements setViewModel. This class only stores the references and binds nothing itself.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import app.chat.presenter.M2mChatPresenter;

public abstract class ListEditBinding2 extends ViewDataBinding {

    // views
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView emptyIcon;
    public final ListView listView;
    public final FrameLayout progressLayout;
    public final ImageView searchIcon;
    public final TextView titleText;
    public final EditText inputEdit;
    public final Button sendButton;
    public final ImageView clearIcon;
    public final TextView countText;
    public final TextView timeText;
    public final TextView nameText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    // variables
    public M2mChatPresenter viewModel;

    /**
     * Forwards the binding component, root and local observable field count to ViewDataBinding,
     * then stores each view in the final field of the same name with no null check. Argument order
     * is the only contract with the subclass. Eight ImageViews and four TextViews sit among the
     * parameters, so swapping two of them still compiles but points a field at the wrong view.
     */
    public ListEditBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , ImageView emptyIcon
        , ListView listView
        , FrameLayout progressLayout
        , ImageView searchIcon
        , TextView titleText
        , EditText inputEdit
        , Button sendButton
        , ImageView clearIcon
        , TextView countText
        , TextView timeText
        , TextView nameText
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.emptyIcon = emptyIcon;
        this.listView = listView;
        this.progressLayout = progressLayout;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
        this.clearIcon = clearIcon;
        this.countText = countText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    /**
     * Declared abstract so that code holding this type can hand over an M2mChatPresenter without
     * knowing which concrete subclass it has.
     */
    public abstract void setViewModel(M2mChatPresenter viewModel);

}
