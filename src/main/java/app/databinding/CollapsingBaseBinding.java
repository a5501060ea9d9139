/*
 * Holds a collapsing header made of an AppBarLayout, CollapsingToolbarLayout and Toolbar, a
 * horizontally scrolling row of tab text and indicator views, a TabLayout and a ViewPager,
 * together with a MycontextPresenter. A subclass supplies all the views once through the
 * constructor. Fields are assigned by position, and many parameter names differ from the fields
 * they fill, so the subclass's argument order, not the parameter names, decides which view lands
 * in which field. Only viewModel can change afterwards.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;
import app.chat.message2.MycontextPresenter;

public abstract class CollapsingBaseBinding extends ViewDataBinding {
    /**
     * Only the subclass's setViewModel is declared to set this; nothing in this class reads it.
     */
    public MycontextPresenter viewModel;
    /**
     * Tab text views are paired with an indicator View, except tabs four and seven, which have
     * text only.
     */
    public final TextView tabOneText;
    public final View tabOneIndicator;
    public final TextView tabTwoText;
    public final View tabTwoIndicator;
    public final TextView tabThreeText;
    public final View tabThreeIndicator;
    public final TextView tabFourText;
    public final TextView tabFiveText;
    public final View tabFiveIndicator;
    public final TextView tabSixText;
    public final View tabSixIndicator;
    public final TextView tabSevenText;
    public final HorizontalScrollView tabScrollView;
    public final TextView titleText;
    public final LinearLayout layid;
    public final View dividerView;
    public final ImageView back;
    public final ImageView coverImage;
    public final TextView nameText;
    public final View separatorView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView subtitleText;
    public final View overlayView;
    public final AppBarLayout appBar;
    public final Button backButton;
    public final TextView share;
    public final TextView followingText;
    public final TextView signText;
    public final TextView likesText;
    public final ImageView shareIcon;
    public final CircleImageViewOnline profileAvatar;
    public final ImageButton moreButton;
    public final ImageView logos;
    public final TextView bioText;
    public final TextView languageText;
    public final LinearLayout infoLayout;
    public final LinearLayout languageLayout;
    public final LinearLayout headerLayout;
    public final LinearLayout actionLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ImageView toolbarIcon;
    public final ViewPager contentPager;

    /**
     * To trace a view, follow the assignments below rather than the parameter names. For example,
     * bio fills tabOneText, online fills nameText, followButton fills backButton and flagImage
     * fills toolbarIcon.
     */
    public CollapsingBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView bio, View bioLine,
            TextView deleted, View deletedLine, TextView followSb, View followSbLine, TextView followers,
            TextView following, View followingLine, TextView hiddenChat, View hiddenChatLine, TextView matter,
            HorizontalScrollView tabScroll, TextView nameiIs, LinearLayout layid, View divider, ImageView back,
            ImageView cover, TextView online, View onlineDot, CollapsingToolbarLayout collapsingToolbar,
            TextView postCount, View postLine, AppBarLayout appbar, Button followButton, TextView share,
            TextView nickText, TextView signText, TextView countryText, ImageView edit2,
            CircleImageViewOnline profileImage, ImageButton moreButton, ImageView logos, TextView ageText,
            TextView languageText, LinearLayout infoLayout, LinearLayout languageLayout, LinearLayout countLayout,
            LinearLayout actionLayout, TabLayout tabs, Toolbar toolbar, ImageView flagImage, ViewPager viewPager) {
        // localFieldCount is passed through to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.tabOneText = bio;
        this.tabOneIndicator = bioLine;
        this.tabTwoText = deleted;
        this.tabTwoIndicator = deletedLine;
        this.tabThreeText = followSb;
        this.tabThreeIndicator = followSbLine;
        this.tabFourText = followers;
        this.tabFiveText = following;
        this.tabFiveIndicator = followingLine;
        this.tabSixText = hiddenChat;
        this.tabSixIndicator = hiddenChatLine;
        this.tabSevenText = matter;
        this.tabScrollView = tabScroll;
        // The nameiIs parameter becomes titleText.
        this.titleText = nameiIs;
        this.layid = layid;
        this.dividerView = divider;
        this.back = back;
        this.coverImage = cover;
        this.nameText = online;
        this.separatorView = onlineDot;
        this.collapsingToolbar = collapsingToolbar;
        // postCount and postLine become subtitleText and overlayView.
        this.subtitleText = postCount;
        this.overlayView = postLine;
        this.appBar = appbar;
        this.backButton = followButton;
        this.share = share;
        this.followingText = nickText;
        this.signText = signText;
        // countText fills likesText, edit2 fills shareIcon, ageText fills bioText and countLayout
        // fills headerLayout. Arguments of the same type can be swapped and still compile, but
        // then the wrong view is shown.
        this.likesText = countryText;
        this.shareIcon = edit2;
        this.profileAvatar = profileImage;
        this.moreButton = moreButton;
        this.logos = logos;
        this.bioText = ageText;
        this.languageText = languageText;
        this.infoLayout = infoLayout;
        this.languageLayout = languageLayout;
        this.headerLayout = countLayout;
        this.actionLayout = actionLayout;
        this.tabLayout = tabs;
        this.toolbar = toolbar;
        this.toolbarIcon = flagImage;
        this.contentPager = viewPager;
    }

    /**
     * The subclass decides how a new presenter is stored and when the views are rebound.
     */
    public abstract void setViewModel(MycontextPresenter viewModel);
}
