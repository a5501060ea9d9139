/*
 * Holds twenty-seven views of one layout in final fields, together with a
 * PublicInvitationTabPresenter field that the constructor leaves null. Subclasses supply
 * setViewModel and any bind logic.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.invitation.presenter.PublicInvitationTabPresenter;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyListView;

public abstract class InvitationDetailBaseBinding extends ViewDataBinding {

    /**
     * Field order does not follow the constructor's parameter order, so match fields to arguments
     * by name, not by position.
     */
    public final LinearLayout panelLayout;
    public final ImageView coverImage;
    public final TextView subtitleText;
    public final HorizontalScrollView tagScroll;
    public final MyGridView gridView;
    // views
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final FloatingActionButton actionButton;
    public final LinearLayout leftLayout;
    public final TextView label11;
    public final TextView label9;
    public final TextView label10;
    public final LinearLayout rightLayout;
    public final TextView label5;
    public final TextView label3;
    public final TextView label4;
    public final TextView label12;
    public final TextView label1;
    public final TextView label2;
    public final TextView label6;
    public final TextView label13;
    public final TextView label7;
    public final TextView label8;
    public final TextView label14;
    public final MyListView listView;
    public final LinearLayout footerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public PublicInvitationTabPresenter viewModel;
    /**
     * Twenty-seven views arrive in a fixed order: the header views first, then label1 to label8,
     * then the button, list and refresh layout, then label9 to label14, and last the left and
     * right columns. Sixteen of these parameters are plain TextViews, so misordered arguments
     * compile and silently swap fields.
     */
    public InvitationDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
    LinearLayout headerLayout, TextView subtitleText, HorizontalScrollView tagScroll, MyGridView gridView,  ImageView coverImage, LinearLayout panelLayout,  LinearLayout footerLayout,  TextView label1, TextView label2,
    TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, FloatingActionButton actionButton, MyListView listView, SwipeRefreshLayout refreshLayout,
    TextView label9, TextView label10, TextView label11, TextView label12, TextView label13, TextView label14, LinearLayout leftLayout, LinearLayout rightLayout) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observable
        // fields by it.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.tagScroll = tagScroll;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.gridView = gridView;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.actionButton = actionButton;
        this.listView = listView;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each subclass decides how the presenter is stored and what its bind pass does with it.
     */
    public abstract void setViewModel(PublicInvitationTabPresenter viewModel);
}
