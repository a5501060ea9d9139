/*
 * Holds final references to the views of a screen with a collapsing app bar, header images, a
 * TabLayout and a ViewPager, and declares setMainModel for a UserRelationPresenter. The
 * constructor copies each view argument into a field, keeping most names, and leaves mainModel
 * null.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.user.relation.UserRelationPresenter;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

public abstract class MainBinding extends ViewDataBinding {

	public final ImageView appbarImg;
	public final ImageView backgroundImg;
	public final CollapsingToolbarLayout collapsing;
	public final CoordinatorLayout coordinatorlayout;
	public final AppBarLayout coursedetailAppbar;
	public final TextView followButton;
	public final TextView friendButton;
	public final ImageView headImg;
	/**
	 * headImgFocus, an ImageView, and headimgFocus, a LinearLayout, differ only in the case of one
	 * letter but are separate views of different types.
	 */
	public final ImageView headImgFocus;
	public final CircleImageViewOnline headImgMini;
	public final LinearLayout headimgFocus;
	public final LinearLayout heardImgGift;
	public final LinearLayout heardlayout;
	public final ImageView mainShare;
	public final TabLayout mainTab;
	public final TextView mainTextMsg;
	public final Toolbar toolbar;
	public final ViewPager mainViewpager;
	public final ImageView morebut;
	/**
	 * Not final and not written by the constructor.
	 */
	public UserRelationPresenter mainModel;
	public MainBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView appbarImg
		, ImageView backgroundImg
		, CollapsingToolbarLayout collapsing
		, CoordinatorLayout coordinatorlayout
		, AppBarLayout coursedetailAppbar
		, TextView coursedetailName
		, TextView coursedetailTitle
		, ImageView headImg
		, ImageView headImgFocus
		, CircleImageViewOnline headImgMini
		, LinearLayout headimgFocus
		, LinearLayout heardImgGift
		, LinearLayout heardlayout
		, ImageView mainShare
		, TabLayout mainTab
		, TextView mainTextMsg
		, Toolbar mainToolbar
		, ViewPager mainViewpager
		, ImageView morebut
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appbarImg = appbarImg;
		this.backgroundImg = backgroundImg;
		this.collapsing = collapsing;
		this.coordinatorlayout = coordinatorlayout;
		this.coursedetailAppbar = coursedetailAppbar;
		// The two TextView parameters coursedetailName and coursedetailTitle fill followButton and
		// friendButton, in that order.
		this.followButton = coursedetailName;
		this.friendButton = coursedetailTitle;
		this.headImg = headImg;
		this.headImgFocus = headImgFocus;
		this.headImgMini = headImgMini;
		this.headimgFocus = headimgFocus;
		this.heardImgGift = heardImgGift;
		this.heardlayout = heardlayout;
		this.mainShare = mainShare;
		this.mainTab = mainTab;
		this.mainTextMsg = mainTextMsg;
		// The parameter mainToolbar becomes the toolbar field.
		this.toolbar = mainToolbar;
		this.mainViewpager = mainViewpager;
		this.morebut = morebut;
	}
	/**
	 * Abstract; subclasses decide how a UserRelationPresenter is stored and bound.
	 */
	public abstract void setMainModel(UserRelationPresenter mainModel);
}
