/*
 * Holds final references to the views of a layout with a profile photo, a video player, a scroll
 * view, two MyListViews, and a comment input with buttons. It also declares setProfileModel for a
 * TeacherVideoPresenter. A subclass passes the views positionally, and the constructor copies each
 * into a field whose name rarely matches its parameter's, so the argument order alone ties layout
 * views to fields. profileModel stays null after construction.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.TeacherVideoPresenter;
import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public abstract class ProfileBinding extends ViewDataBinding {

	public final TextView viewAllText;
	public final TextView followButton;
	public final LinearLayout followLayout;
	public final TextView yueTextView;
	public final TextView videoTitle;
	public final TextView subjectText;
	public final View bottomDivider;
	public final TextView emptyLayout;
	public final CircleImageView profilePhotoIcon;
	public final TextView contentView;
	public final TextView answerCountText;
	public final Button likeIcon;
	public final Button deleteButton;
	public final Button commentsButton;
	public final LinearLayout rootLayout;
	public final TextView shareCountText;
	public final TextView timeText;
	public final LinearLayout contentLayout;
	public final MyEditText commentEdit;
	public final LinearLayout bottomLayout;
	public final MyListView commentRecycler;
	public final MyListView videoRecycler;
	public final Button submitButton;
	public final TextView contentText;
	public final MyScrollView scrollView;
	public final TextView nameView;
	public final TextView topChatText;
	public final ImageView teacherIcon;
	public final IjkVideoView videoPlayer;
	public final TextView praiseText;
	public final LinearLayout videoViewLayout;
	public final TextView titleText;
	public final TextView watchTimeView;
	/**
	 * Not final and left null by the constructor.
	 */
	public TeacherVideoPresenter profileModel;
	/**
	 * The names cross here: the parameter nameView fills contentText, while the nameView field is
	 * filled from noticeView. contentView keeps its name.
	 */
	public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView addressView
		, TextView ageView
		, LinearLayout answeredViewLayout
		, TextView answeredView
		, TextView askedView
		, TextView blockView
		, View separator
		, TextView certificationView
		, CircleImageView avatarView
		, TextView contentView
		, TextView descriptionView
		, Button cameraView
		, Button mMessageButton
		, Button mRelationButton
		, LinearLayout detailedLayout
		, TextView favoritesView
		, TextView genderView
		, LinearLayout mainLayout
		, MyEditText messageView
		, LinearLayout messagelayout
		, MyListView myListView
		, MyListView myListView1
		, Button mRelationButton2
		, TextView nameView
		, MyScrollView scrollView
		, TextView noticeView
		, TextView numberView
		, ImageView imageView
		, IjkVideoView videoView
		, TextView titleView
		, LinearLayout videoViewLayout
		, TextView remarksView
		, TextView watchTimeView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.viewAllText = addressView;
		this.followButton = ageView;
		this.followLayout = answeredViewLayout;
		this.yueTextView = answeredView;
		this.videoTitle = askedView;
		this.subjectText = blockView;
		this.bottomDivider = separator;
		this.emptyLayout = certificationView;
		this.profilePhotoIcon = avatarView;
		this.contentView = contentView;
		this.answerCountText = descriptionView;
		// The four Button parameters cameraView, mMessageButton, mRelationButton and
		// mRelationButton2 fill likeIcon, deleteButton, commentsButton and submitButton, in that
		// order.
		this.likeIcon = cameraView;
		this.deleteButton = mMessageButton;
		this.commentsButton = mRelationButton;
		// rootLayout comes from the detailedLayout argument, separate from the _root parameter
		// handed to the base class.
		this.rootLayout = detailedLayout;
		this.shareCountText = favoritesView;
		this.timeText = genderView;
		this.contentLayout = mainLayout;
		this.commentEdit = messageView;
		this.bottomLayout = messagelayout;
		// myListView fills commentRecycler and myListView1 fills videoRecycler; both fields are
		// typed MyListView.
		this.commentRecycler = myListView;
		this.videoRecycler = myListView1;
		this.submitButton = mRelationButton2;
		this.contentText = nameView;
		this.scrollView = scrollView;
		this.nameView = noticeView;
		this.topChatText = numberView;
		this.teacherIcon = imageView;
		// The IjkVideoView arrives as videoView and is stored as videoPlayer.
		this.videoPlayer = videoView;
		this.praiseText = titleView;
		this.videoViewLayout = videoViewLayout;
		this.titleText = remarksView;
		this.watchTimeView = watchTimeView;
	}
	public abstract void setProfileModel(TeacherVideoPresenter profileModel);
}
