/*
 * Holds final references to a swipeable list item's views: a SwipeMenuLayout, left and right
 * LinearLayouts, a rounded image, and title, description, top, bottom and check texts. The
 * constructor copies each argument to the field of the same name, and setItemModel is left to
 * subclasses.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.group.topic.item.ChatItemViewModel;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.tubb.smrv.SwipeMenuLayout;

public abstract class SwipeItemBinding2 extends ViewDataBinding {

	public final TextView bottomText;
	public final TextView check;
	public final TextView swipeItemDesc;
	public final CustomRoundAngleImageView swipeItemImg;
	public final TextView swipeItemTitle;
	public final TextView topText;
	/**
	 * Has the same ChatItemViewModel type that setItemModel takes; the constructor leaves it null.
	 */
	public ChatItemViewModel viewModel;
	public final LinearLayout leftLayout;
	public final LinearLayout rightLayout;
	public final SwipeMenuLayout swipeLayout;
	public SwipeItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, TextView bottomText
		, TextView check
		, TextView swipeItemDesc
		, CustomRoundAngleImageView swipeItemImg
		, TextView swipeItemTitle
		, TextView topText
		, LinearLayout leftLayout
		, LinearLayout rightLayout
		, SwipeMenuLayout swipeLayout
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomText = bottomText;
		this.check = check;
		this.swipeItemDesc = swipeItemDesc;
		this.swipeItemImg = swipeItemImg;
		this.swipeItemTitle = swipeItemTitle;
		this.topText = topText;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.swipeLayout = swipeLayout;
	}
	public abstract void setItemModel(ChatItemViewModel itemModel);
}
