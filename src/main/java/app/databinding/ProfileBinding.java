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

/**
 * Holds the views of a profile screen, with text fields, buttons, two lists, a video view and a
 * scroll container, plus the TeacherVideoPresenter supplied through setProfileModel.
 */
public abstract class ProfileBinding extends ViewDataBinding {

	public final TextView addressView;
	public final TextView ageView;
	public final LinearLayout answeredViewLayout;
	public final TextView answeredView;
	public final TextView askedView;
	public final TextView blockView;
	public final View separator;
	public final TextView certificationView;
	public final CircleImageView avatarView;
	public final TextView contentView;
	public final TextView descriptionView;
	public final Button cameraView;
	/**
	 * mMessageButton, mRelationButton and, further down, mRelationButton2 are Buttons. cameraView
	 * is a Button too, despite its name.
	 */
	public final Button mMessageButton;
	public final Button mRelationButton;
	public final LinearLayout detailedLayout;
	public final TextView favoritesView;
	public final TextView genderView;
	public final LinearLayout mainLayout;
	public final MyEditText messageView;
	public final LinearLayout messagelayout;
	/**
	 * myListView and myListView1 share a type and sit next to each other in the constructor, so
	 * swapping them compiles silently.
	 */
	public final MyListView myListView;
	public final MyListView myListView1;
	public final Button mRelationButton2;
	public final TextView nameView;
	public final MyScrollView scrollView;
	public final TextView noticeView;
	public final TextView numberView;
	/**
	 * An ImageView here, unlike PlayerBinding, where imageView is a TextView.
	 */
	public final ImageView imageView;
	public final IjkVideoView videoView;
	public final TextView titleView;
	public final LinearLayout videoViewLayout;
	public final TextView remarksView;
	public final TextView watchTimeView;
	/**
	 * Not set by this constructor; setProfileModel is the declared way to supply it.
	 */
	public TeacherVideoPresenter profileModel;
	/**
	 * Thirty-three positional views. The order must match the subclass call exactly, since
	 * same-typed neighbours such as the TextView runs and the Button group can be swapped without
	 * a compile error.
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
		this.addressView = addressView;
		this.ageView = ageView;
		this.answeredViewLayout = answeredViewLayout;
		this.answeredView = answeredView;
		this.askedView = askedView;
		this.blockView = blockView;
		this.separator = separator;
		this.certificationView = certificationView;
		this.avatarView = avatarView;
		this.contentView = contentView;
		this.descriptionView = descriptionView;
		this.cameraView = cameraView;
		this.mMessageButton = mMessageButton;
		this.mRelationButton = mRelationButton;
		this.detailedLayout = detailedLayout;
		this.favoritesView = favoritesView;
		this.genderView = genderView;
		this.mainLayout = mainLayout;
		this.messageView = messageView;
		this.messagelayout = messagelayout;
		this.myListView = myListView;
		this.myListView1 = myListView1;
		this.mRelationButton2 = mRelationButton2;
		this.nameView = nameView;
		this.scrollView = scrollView;
		this.noticeView = noticeView;
		this.numberView = numberView;
		this.imageView = imageView;
		this.videoView = videoView;
		this.titleView = titleView;
		this.videoViewLayout = videoViewLayout;
		this.remarksView = remarksView;
		this.watchTimeView = watchTimeView;
	}
	public abstract void setProfileModel(TeacherVideoPresenter profileModel);
}
