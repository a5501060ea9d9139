/*
 * Holds final references to the views of a course detail layout: a collapsing app bar, a video
 * view, a tab strip with a ViewPager, and a row of icon views. It also declares setCourseModel for
 * binding a MyTeacherPresenter. A subclass passes the views positionally to the constructor, which
 * copies each into a field whose name usually differs from its parameter's. The courseModel field
 * is not set by the constructor.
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

import app.teacher.profile2.MyTeacherPresenter;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public abstract class CourseDetailBinding2 extends ViewDataBinding {

	/**
	 * Each tabTextN field is a TextView and each tabLineN a plain View. Both are filled from
	 * parameters with unrelated names; for example, behindImg and center give tabText7 and
	 * tabLine7.
	 */
	public final TextView tabText7;
	public final View tabLine7;
	public final TextView tabText6;
	public final View tabLine6;
	public final TextView tabText1;
	public final View tabLine1;
	public final TextView distriance3;
	public final TextView tabText3;
	public final View tabLine3;
	public final TextView tabText5;
	public final View tabLine5;
	public final TextView examination;
	public final TextView balanceText;
	public final HorizontalScrollView tabScrollView;
	public final TextView tabText2;
	public final LinearLayout linearlayoutMin;
	public final View tabLine2;
	public final ImageView pauseOverlay;
	public final ImageView newVersionDot;
	public final TextView tabText8;
	public final View tabLine8;
	public final ImageView moreImg;
	/**
	 * Not final and not written by the constructor, so it stays null until something assigns it.
	 */
	public MyTeacherPresenter courseModel;
	public final CollapsingToolbarLayout collapsingToolbar;
	public final CoordinatorLayout coursedetailCol;
	public final TextView tabText4;
	public final View tabLine4;
	public final IjkVideoView videoView;
	public final AppBarLayout appBarLayout;
	public final TextView nativeLangText;
	public final ImageView discuss;
	public final TextView discussNum;
	public final LinearLayout discusslinearlayout;
	public final LinearLayout linearlayout;
	public final LinearLayout linearlayoutMax;
	public final LinearLayout menulinearout;
	public final View messageline;
	public final LinearLayout minflint;
	public final ImageView facebookIcon;
	public final ImageView googleIcon;
	public final ImageView qqIcon;
	public final ImageView weiboIcon;
	public final ImageView twitterIcon;
	public final ImageView wechatIcon;
	public final TabLayout tabLayout;
	public final TextView tabTime;
	public final ImageView teacherImageView;
	public final TextView nicknameText;
	public final LinearLayout teachLangContainer;
	public final Toolbar toolbar;
	public final ImageView topImg;
	public final ImageView walletDot;
	public final ViewPager viewPager;
	/**
	 * Position decides every field. For example, distriance2 and down, the fifth and sixth view
	 * arguments, fill tabText1 and tabLine1, while distriance3 keeps its own name.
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
		super(_bindingComponent, _root, _localFieldCount);
		this.tabText7 = behindImg;
		this.tabLine7 = center;
		this.tabText6 = classHour;
		this.tabLine6 = distriance;
		this.tabText1 = distriance2;
		this.tabLine1 = down;
		this.distriance3 = distriance3;
		this.tabText3 = distriance4;
		this.tabLine3 = down1;
		this.tabText5 = distriance5;
		this.tabLine5 = down2;
		this.examination = examination;
		this.balanceText = examination2;
		// The HorizontalScrollView parameter labelslinearlayout becomes tabScrollView.
		this.tabScrollView = labelslinearlayout;
		// leftImg is typed TextView and fills tabText2, so no image view comes from this
		// parameter.
		this.tabText2 = leftImg;
		this.linearlayoutMin = linearlayoutMin;
		this.tabLine2 = line;
		// pauseOverlay and newVersionDot take the ImageView parameters mainGroupimg and
		// mainTargets.
		this.pauseOverlay = mainGroupimg;
		this.newVersionDot = mainTargets;
		this.tabText8 = mainTextMsg;
		this.tabLine8 = maskview;
		this.moreImg = moreImg;
		// The parameter coursedetail is the CollapsingToolbarLayout, while coursedetailCol keeps
		// its name as the CoordinatorLayout.
		this.collapsingToolbar = coursedetail;
		this.coursedetailCol = coursedetailCol;
		this.tabText4 = coursedetailName;
		this.tabLine4 = coursedetailView;
		// The IjkVideoView comes in as coursedetailVideo.
		this.videoView = coursedetailVideo;
		this.appBarLayout = coursedetailsAppBar;
		this.nativeLangText = descInfo;
		this.discuss = discuss;
		this.discussNum = discussNum;
		this.discusslinearlayout = discusslinearlayout;
		this.linearlayout = linearlayout;
		this.linearlayoutMax = linearlayoutMax;
		this.menulinearout = menulinearout;
		this.messageline = messageline;
		this.minflint = minflint;
		// minmbIcon and minmbIcon1 to minmbIcon5 fill the six icon fields in order, from
		// facebookIcon through wechatIcon.
		this.facebookIcon = minmbIcon;
		this.googleIcon = minmbIcon1;
		this.qqIcon = minmbIcon2;
		this.weiboIcon = minmbIcon3;
		this.twitterIcon = minmbIcon4;
		this.wechatIcon = minmbIcon5;
		this.tabLayout = tabLayout;
		this.tabTime = tabTime;
		// tabimg fills teacherImageView, and tabmoney, a TextView, fills nicknameText.
		this.teacherImageView = tabimg;
		this.nicknameText = tabmoney;
		this.teachLangContainer = teachebox;
		this.toolbar = toolbar;
		this.topImg = topImg;
		// topImg keeps its name, while the second ImageView, topImg2, becomes walletDot.
		this.walletDot = topImg2;
		this.viewPager = viewpager;
	}
	/**
	 * Abstract. It takes the same presenter type that the courseModel field holds.
	 */
	public abstract void setCourseModel(MyTeacherPresenter courseModel);
}
