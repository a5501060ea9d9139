/*
 * Holds typed references to forty views of a user profile screen, plus the HomePresenter variable.
 * Among them are an AppBarLayout, a CollapsingToolbarLayout, a Toolbar and a TabLayout, a
 * SwipeRefreshLayout around a LoadMoreRecyclerView, and a CircleImageView. The rest are layouts,
 * scroll views, icons and text labels. A concrete subclass locates the views, passes them in
 * through the constructor and implements setViewModel. This class binds nothing itself and only
 * exposes the views as final fields.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import app.home.dynamic.HomePresenter;

public abstract class UserProfileBinding extends ViewDataBinding {

    // views
    public final TextView nameText;
    public final LinearLayout headerLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * statusBarView, overlayView, dividerView and shadowView are typed as plain View, so
     * widget-specific methods are unavailable on them without a cast.
     */
    public final View statusBarView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View overlayView;
    public final LinearLayout infoLayout;
    public final View dividerView;
    /**
     * tabScroll, photoScroll and labelScroll share the HorizontalScrollView type, so only their
     * constructor position tells them apart.
     */
    public final HorizontalScrollView tabScroll;
    public final CircleImageView avatarImage;
    public final ImageView coverImage;
    public final AppBarLayout appBar;
    public final LinearLayout actionLayout;
    public final LinearLayout followLayout;
    public final LinearLayout fansLayout;
    public final LinearLayout postLayout;
    public final LinearLayout likeLayout;
    public final LinearLayout groupLayout;
    public final LinearLayout settingLayout;
    public final TextView followText;
    public final TextView fansText;
    public final HorizontalScrollView photoScroll;
    public final HorizontalScrollView labelScroll;
    public final TextView signText;
    public final ImageView genderIcon;
    public final ImageView vipIcon;
    public final ImageView levelIcon;
    public final LoadMoreRecyclerView postList;
    public final RelativeLayout bottomBar;
    public final TextView replyText;
    public final View shadowView;
    public final TextView likeText;
    public final TabLayout tabLayout;
    public final TextView commentText;
    public final TextView shareText;
    public final TextView moreText;
    public final TextView titleBarText;
    public final Toolbar toolbar;
    public final TextView subtitleText;
    public final TextView backText;
    // variables
    public HomePresenter viewModel;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding, then stores
     * all forty views in the order they arrive. Position is the only thing that separates
     * arguments of the same type: twelve TextViews, nine LinearLayouts, four ImageViews and four
     * plain Views. A swap still compiles but points a field at the wrong view.
     */
    public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , LinearLayout headerLayout
        , SwipeRefreshLayout refreshLayout
        , View statusBarView
        , CollapsingToolbarLayout collapsingToolbar
        , View overlayView
        , LinearLayout infoLayout
        , View dividerView
        , HorizontalScrollView tabScroll
        , CircleImageView avatarImage
        , ImageView coverImage
        , AppBarLayout appBar
        , LinearLayout actionLayout
        , LinearLayout followLayout
        , LinearLayout fansLayout
        , LinearLayout postLayout
        , LinearLayout likeLayout
        , LinearLayout groupLayout
        , LinearLayout settingLayout
        , TextView followText
        , TextView fansText
        , HorizontalScrollView photoScroll
        , HorizontalScrollView labelScroll
        , TextView signText
        , ImageView genderIcon
        , ImageView vipIcon
        , ImageView levelIcon
        , LoadMoreRecyclerView postList
        , RelativeLayout bottomBar
        , TextView replyText
        , View shadowView
        , TextView likeText
        , TabLayout tabLayout
        , TextView commentText
        , TextView shareText
        , TextView moreText
        , TextView titleBarText
        , Toolbar toolbar
        , TextView subtitleText
        , TextView backText
    ) {
        // No null checks follow, so whatever the subclass passes, including null for a view absent
        // from the layout, is stored as is and surfaces only when that field is used.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.statusBarView = statusBarView;
        this.collapsingToolbar = collapsingToolbar;
        this.overlayView = overlayView;
        this.infoLayout = infoLayout;
        this.dividerView = dividerView;
        this.tabScroll = tabScroll;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.appBar = appBar;
        this.actionLayout = actionLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.postLayout = postLayout;
        this.likeLayout = likeLayout;
        this.groupLayout = groupLayout;
        this.settingLayout = settingLayout;
        this.followText = followText;
        this.fansText = fansText;
        this.photoScroll = photoScroll;
        this.labelScroll = labelScroll;
        this.signText = signText;
        this.genderIcon = genderIcon;
        this.vipIcon = vipIcon;
        this.levelIcon = levelIcon;
        this.postList = postList;
        this.bottomBar = bottomBar;
        this.replyText = replyText;
        this.shadowView = shadowView;
        this.likeText = likeText;
        this.tabLayout = tabLayout;
        this.commentText = commentText;
        this.shareText = shareText;
        this.moreText = moreText;
        this.titleBarText = titleBarText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.backText = backText;
    }

    /**
     * Abstract so that code holding this type can hand over a HomePresenter without knowing which
     * concrete subclass it has; the public viewModel field above is typed for that same presenter.
     */
    public abstract void setViewModel(HomePresenter viewModel);

}
