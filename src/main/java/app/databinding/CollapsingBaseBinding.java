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

/**
 * Holds the collapsing profile layout's views, from the app bar and toolbar down to the tabs and
 * pager, for a subclass to bind. The view fields are final and set once; only viewModel changes
 * later.
 */
public abstract class CollapsingBaseBinding extends ViewDataBinding {
    public MycontextPresenter viewModel;
    public final TextView bio;
    /**
     * The divider-like fields such as this one are typed as plain View, so any view type in the
     * layout fits them without a cast failing.
     */
    public final View bioLine;
    public final TextView deleted;
    public final View deletedLine;
    public final TextView followSb;
    public final View followSbLine;
    public final TextView followers;
    public final TextView following;
    public final View followingLine;
    public final TextView hiddenChat;
    public final View hiddenChatLine;
    public final TextView matter;
    public final HorizontalScrollView tabScroll;
    public final TextView nameiIs;
    public final LinearLayout layid;
    public final View divider;
    public final ImageView back;
    public final ImageView cover;
    public final TextView online;
    public final View onlineDot;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView postCount;
    public final View postLine;
    public final AppBarLayout appbar;
    public final Button followButton;
    public final TextView share;
    public final TextView nickText;
    public final TextView signText;
    public final TextView countryText;
    public final ImageView edit2;
    public final CircleImageViewOnline profileImage;
    public final ImageButton moreButton;
    public final ImageView logos;
    public final TextView ageText;
    public final TextView languageText;
    public final LinearLayout infoLayout;
    public final LinearLayout languageLayout;
    public final LinearLayout countLayout;
    public final LinearLayout actionLayout;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ImageView flagImage;
    public final ViewPager viewPager;

    /**
     * Forty-three positional parameters. A caller must pass them in exactly this order. Runs of
     * same-typed arguments, such as the TextView and View pairs, compile even when swapped, so a
     * misordered call only shows up as wrong views at run time.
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
        // localFieldCount is handed on unchanged; this class keeps no count of its own.
        super(bindingComponent, root, localFieldCount);
        this.bio = bio;
        this.bioLine = bioLine;
        this.deleted = deleted;
        this.deletedLine = deletedLine;
        this.followSb = followSb;
        this.followSbLine = followSbLine;
        this.followers = followers;
        this.following = following;
        this.followingLine = followingLine;
        this.hiddenChat = hiddenChat;
        this.hiddenChatLine = hiddenChatLine;
        this.matter = matter;
        this.tabScroll = tabScroll;
        this.nameiIs = nameiIs;
        this.layid = layid;
        this.divider = divider;
        this.back = back;
        this.cover = cover;
        this.online = online;
        this.onlineDot = onlineDot;
        this.collapsingToolbar = collapsingToolbar;
        this.postCount = postCount;
        this.postLine = postLine;
        this.appbar = appbar;
        this.followButton = followButton;
        this.share = share;
        this.nickText = nickText;
        this.signText = signText;
        this.countryText = countryText;
        this.edit2 = edit2;
        this.profileImage = profileImage;
        this.moreButton = moreButton;
        this.logos = logos;
        this.ageText = ageText;
        this.languageText = languageText;
        this.infoLayout = infoLayout;
        this.languageLayout = languageLayout;
        this.countLayout = countLayout;
        this.actionLayout = actionLayout;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.flagImage = flagImage;
        this.viewPager = viewPager;
    }

    /**
     * A subclass stores the presenter in viewModel and schedules a rebind.
     */
    public abstract void setViewModel(MycontextPresenter viewModel);
}
