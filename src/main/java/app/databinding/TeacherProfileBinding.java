/*
 * Abstract data-binding base holding the views of a layout with a collapsing toolbar, app bar, tab
 * layout, view pager, video view and many text labels as public final fields, plus a teacher
 * presenter variable. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view argument by position. setTeacher is abstract, so a
 * subclass decides how a presenter is stored and pushed to the views.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.teacher.profile2.TeacherHomePresenter;

import com.garvira.fennodex.presentation.view.widget.TeacherImageViewOnline;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import org.apmem.tools.layouts.FlowLayout;

public abstract class TeacherProfileBinding extends ViewDataBinding {
    /**
     * teacher is a public, non-final field with no change tracking here; the views see a new value
     * only through what a subclass does in setTeacher.
     */
    public TeacherHomePresenter teacher;
    public final TextView nameText;
    /**
     * Several fields, such as divider, line, separator and spacer, are typed as plain View, so any
     * view type can fill them.
     */
    public final View divider;
    public final TextView descText;
    public final View line;
    public final TextView motherLabel;
    public final TextView levelText;
    public final View separator;
    public final TextView tagText;
    public final View bottomLine;
    public final HorizontalScrollView scrollView;
    public final LinearLayout tagsContainer;
    public final TextView timeText;
    public final LinearLayout contentLayout;
    public final View dividerTop;
    public final TextView lessonText;
    public final ImageView avatarImage;
    public final ImageView flagImage;
    public final LinearLayout bottomBar;
    /**
     * tagFlow and videoView use types from outside the Android framework, so the views passed for
     * them must be instances of exactly these classes or their subclasses.
     */
    public final FlowLayout tagFlow;
    public final TextView subtitleText;
    public final View spacer;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final TextView introText;
    public final View shadowView;
    public final LinearLayout footerLayout;
    public final IjkVideoView videoView;
    public final AppBarLayout appBar;
    public final TextView countryText;
    public final TextView languageText;
    public final TextView hintText;
    public final TextView priceLabel;
    public final TextView countLabel;
    public final ImageView coverImage;
    public final TeacherImageViewOnline teacherAvatar;
    public final TextView countText;
    public final TabLayout tabLayout;
    public final TeacherImageViewOnline teacherAvatarSmall;
    public final TextView nameLabel;
    public final TextView teachLabel;
    public final TextView subtitleLabel;
    public final LinearLayout infoContainer;
    public final TextView nicknameLabel;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    /**
     * The constructor takes 45 views after localFieldCount, the same count as the view fields, and
     * stores them in field declaration order.
     */
    public TeacherProfileBinding(Object bindingComponent, View root, int localFieldCount, TextView descText,
            View divider, TextView priceText, View line, TextView levelText, TextView tagText, View separator,
            TextView subtitleText, View bottomLine, HorizontalScrollView scrollView, LinearLayout tagsContainer,
            TextView introText, LinearLayout contentLayout, View spacer, TextView lessonText, ImageView avatarImage,
            ImageView flagImage, LinearLayout bottomBar, FlowLayout flowLayout, TextView nameLabel, View shadowView,
            CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, TextView titleLabel,
            View headerDivider, LinearLayout footerLayout, IjkVideoView videoView, AppBarLayout appBar,
            TextView countryText, TextView languageText, TextView ratingText, TextView studentsText,
            TextView courseText, ImageView coverImage, TeacherImageViewOnline teacherAvatar, TextView followText,
            TabLayout tabLayout, TeacherImageViewOnline smallAvatar, TextView priceLabel, TextView timeText,
            TextView statusText, LinearLayout actionLayout, TextView bookText, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        // Assignments follow argument position, and many parameter names differ from the field
        // they fill: descText goes to nameText, priceText to descText, levelText to motherLabel,
        // and so on through the list. A subclass must pass views in this parameter order, and
        // callers must read them by field name.
        this.nameText = descText;
        this.divider = divider;
        this.descText = priceText;
        this.line = line;
        this.motherLabel = levelText;
        this.levelText = tagText;
        this.separator = separator;
        this.tagText = subtitleText;
        this.bottomLine = bottomLine;
        this.scrollView = scrollView;
        this.tagsContainer = tagsContainer;
        this.timeText = introText;
        this.contentLayout = contentLayout;
        this.dividerTop = spacer;
        this.lessonText = lessonText;
        this.avatarImage = avatarImage;
        this.flagImage = flagImage;
        this.bottomBar = bottomBar;
        this.tagFlow = flowLayout;
        this.subtitleText = nameLabel;
        this.spacer = shadowView;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.introText = titleLabel;
        this.shadowView = headerDivider;
        this.footerLayout = footerLayout;
        this.videoView = videoView;
        this.appBar = appBar;
        this.countryText = countryText;
        this.languageText = languageText;
        this.hintText = ratingText;
        this.priceLabel = studentsText;
        this.countLabel = courseText;
        this.coverImage = coverImage;
        this.teacherAvatar = teacherAvatar;
        this.countText = followText;
        this.tabLayout = tabLayout;
        this.teacherAvatarSmall = smallAvatar;
        this.nameLabel = priceLabel;
        this.teachLabel = timeText;
        this.subtitleLabel = statusText;
        this.infoContainer = actionLayout;
        this.nicknameLabel = bookText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Abstract; a subclass implements it and decides whether the value goes into the teacher field
     * and when the views are refreshed.
     */
    public abstract void setTeacher(TeacherHomePresenter teacher);
}
