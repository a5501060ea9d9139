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

import app.teacher.profile2.MyTeacherPresenter;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

/**
 * Holds the views of a course detail screen with video, tabs and pager, plus the
 * MyTeacherPresenter supplied through setCourseModel. View fields are final; only courseModel can
 * change.
 */
public abstract class CourseDetailBinding2 extends ViewDataBinding {

	/**
	 * Despite the name this is a TextView, as is leftImg below; go by the declared type when using
	 * them.
	 */
	public final TextView behindImg;
	public final View center;
	public final TextView classHour;
	/**
	 * distriance is a plain View while distriance2 through distriance5 are TextViews, and down,
	 * down1 and down2 between them are plain Views. Mind the type of each when reordering.
	 */
	public final View distriance;
	public final TextView distriance2;
	public final View down;
	public final TextView distriance3;
	public final TextView distriance4;
	public final View down1;
	public final TextView distriance5;
	public final View down2;
	public final TextView examination;
	public final TextView examination2;
	public final HorizontalScrollView labelslinearlayout;
	public final TextView leftImg;
	public final LinearLayout linearlayoutMin;
	public final View line;
	public final ImageView mainGroupimg;
	public final ImageView mainTargets;
	public final TextView mainTextMsg;
	public final View maskview;
	public final ImageView moreImg;
	/**
	 * Declared among the view fields but absent from the constructor, so it is not set here;
	 * setCourseModel is the declared way to supply it.
	 */
	public MyTeacherPresenter courseModel;
	public final CollapsingToolbarLayout coursedetail;
	public final CoordinatorLayout coursedetailCol;
	public final TextView coursedetailName;
	public final View coursedetailView;
	public final IjkVideoView coursedetailVideo;
	public final AppBarLayout coursedetailsAppBar;
	public final TextView descInfo;
	public final ImageView discuss;
	public final TextView discussNum;
	public final LinearLayout discusslinearlayout;
	public final LinearLayout linearlayout;
	public final LinearLayout linearlayoutMax;
	public final LinearLayout menulinearout;
	public final View messageline;
	public final LinearLayout minflint;
	public final ImageView minmbIcon;
	public final ImageView minmbIcon1;
	public final ImageView minmbIcon2;
	public final ImageView minmbIcon3;
	public final ImageView minmbIcon4;
	public final ImageView minmbIcon5;
	public final TabLayout tabLayout;
	public final TextView tabTime;
	public final ImageView tabimg;
	public final TextView tabmoney;
	public final LinearLayout teachebox;
	public final Toolbar toolbar;
	public final ImageView topImg;
	public final ImageView topImg2;
	public final ViewPager viewpager;
	/**
	 * Arguments are positional: 52 views across twelve types, with many TextView and ImageView
	 * neighbours, so a swap in a subclass call compiles silently. minmbIcon through minmbIcon5 are
	 * six ImageViews in a row and are the easiest to misorder.
	 */
	public CourseDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, TextView behindImg
		, View center
		, TextView classHour
		, View distriance
		, TextView distriance2
		, View down
		, TextView distriance3
		, TextView distriance4
		, View down1
		, TextView distriance5
		, View down2
		, TextView examination
		, TextView examination2
		, HorizontalScrollView labelslinearlayout
		, TextView leftImg
		, LinearLayout linearlayoutMin
		, View line
		, ImageView mainGroupimg
		, ImageView mainTargets
		, TextView mainTextMsg
		, View maskview
		, ImageView moreImg
		, CollapsingToolbarLayout coursedetail
		, CoordinatorLayout coursedetailCol
		, TextView coursedetailName
		, View coursedetailView
		, IjkVideoView coursedetailVideo
		, AppBarLayout coursedetailsAppBar
		, TextView descInfo
		, ImageView discuss
		, TextView discussNum
		, LinearLayout discusslinearlayout
		, LinearLayout linearlayout
		, LinearLayout linearlayoutMax
		, LinearLayout menulinearout
		, View messageline
		, LinearLayout minflint
		, ImageView minmbIcon
		, ImageView minmbIcon1
		, ImageView minmbIcon2
		, ImageView minmbIcon3
		, ImageView minmbIcon4
		, ImageView minmbIcon5
		, TabLayout tabLayout
		, TextView tabTime
		, ImageView tabimg
		, TextView tabmoney
		, LinearLayout teachebox
		, Toolbar toolbar
		, ImageView topImg
		, ImageView topImg2
		, ViewPager viewpager
	) {
		// Each field takes its same-named parameter with no null check, so a null argument leaves
		// that field null.
		super(_bindingComponent, _root, _localFieldCount);
		this.behindImg = behindImg;
		this.center = center;
		this.classHour = classHour;
		this.distriance = distriance;
		this.distriance2 = distriance2;
		this.down = down;
		this.distriance3 = distriance3;
		this.distriance4 = distriance4;
		this.down1 = down1;
		this.distriance5 = distriance5;
		this.down2 = down2;
		this.examination = examination;
		this.examination2 = examination2;
		this.labelslinearlayout = labelslinearlayout;
		this.leftImg = leftImg;
		this.linearlayoutMin = linearlayoutMin;
		this.line = line;
		this.mainGroupimg = mainGroupimg;
		this.mainTargets = mainTargets;
		this.mainTextMsg = mainTextMsg;
		this.maskview = maskview;
		this.moreImg = moreImg;
		this.coursedetail = coursedetail;
		this.coursedetailCol = coursedetailCol;
		this.coursedetailName = coursedetailName;
		this.coursedetailView = coursedetailView;
		this.coursedetailVideo = coursedetailVideo;
		this.coursedetailsAppBar = coursedetailsAppBar;
		this.descInfo = descInfo;
		this.discuss = discuss;
		this.discussNum = discussNum;
		this.discusslinearlayout = discusslinearlayout;
		this.linearlayout = linearlayout;
		this.linearlayoutMax = linearlayoutMax;
		this.menulinearout = menulinearout;
		this.messageline = messageline;
		this.minflint = minflint;
		this.minmbIcon = minmbIcon;
		this.minmbIcon1 = minmbIcon1;
		this.minmbIcon2 = minmbIcon2;
		this.minmbIcon3 = minmbIcon3;
		this.minmbIcon4 = minmbIcon4;
		this.minmbIcon5 = minmbIcon5;
		this.tabLayout = tabLayout;
		this.tabTime = tabTime;
		this.tabimg = tabimg;
		this.tabmoney = tabmoney;
		this.teachebox = teachebox;
		this.toolbar = toolbar;
		this.topImg = topImg;
		this.topImg2 = topImg2;
		this.viewpager = viewpager;
	}
	public abstract void setCourseModel(MyTeacherPresenter courseModel);
}
