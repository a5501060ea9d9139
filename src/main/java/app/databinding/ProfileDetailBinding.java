/*
 * Collects the forty-two views of a detail page into final fields, plus a DynamicDetailPresenter
 * view model slot. The views include a scroll view, a comment list with an input field and send
 * button, a video view, a seek bar, and follow, message and call buttons. A subclass passes the
 * views in a fixed order to the constructor, which stores each one under a role name, and supplies
 * the presenter later through the abstract setViewModel. The constructor only stores references
 * and applies no data or listeners.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.home.dynamic.DynamicDetailPresenter;

/**
 * Each field keeps the declared type of its argument. For example, progressBar is a SeekBar,
 * commentList is a MyListView and inputEdit is a MyEditText.
 */
public abstract class ProfileDetailBinding extends ViewDataBinding {

    /**
     * Left null by the constructor and the only non-final field.
     */
    public DynamicDetailPresenter mViewModel;
    public final TextView nameText;
    public final TextView textView2;
    public final TextView genderText;
    public final CircleImageView avatarImage;
    public final TextView regionText;
    public final TextView signText;
    public final SeekBar progressBar;
    public final TextView timeText;
    public final Button followButton;
    public final Button messageButton;
    public final Button callButton;
    public final LinearLayout actionLayout;
    public final TextView levelText;
    public final TextView ageText;
    public final TextView distanceText;
    public final LinearLayout headerLayout;
    public final LinearLayout photoLayout;
    public final LinearLayout footerLayout;
    public final MyEditText inputEdit;
    public final ImageView coverImage;
    public final LinearLayout infoLayout;
    public final MyListView commentList;
    public final Button sendButton;
    public final TextView emptyText;
    public final MyScrollView scrollView;
    public final TextView titleText;
    public final TextView textView12;
    public final ImageView imageView2;
    public final LinearLayout linearLayout6;
    public final IjkVideoView videoView;
    public final ImageView iconImage1;
    public final ImageView iconImage2;
    public final ImageView iconImage3;
    public final ImageView iconImage4;
    public final ImageView iconImage5;
    public final TextView statusText;
    public final LinearLayout listContainer;
    public final LinearLayout tagLayout;
    public final LinearLayout extraLayout;
    public final ImageView arrowImage;
    public final LinearLayout moreLayout;
    public final TextView textView14;

    /**
     * This is a positional contract. textView1 to textView14 are spread over role fields in order
     * (textView1 becomes nameText, textView3 genderText, textView11 titleText), while textView2,
     * textView12 and textView14 keep their generic names. Swapping two same-typed arguments
     * compiles but binds the wrong view.
     */
    public ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , CircleImageView circleImageView
        , TextView textView4
        , TextView textView5
        , SeekBar seekBar
        , TextView textView6
        , Button button1
        , Button button2
        , Button button3
        , LinearLayout linearLayout1
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , LinearLayout linearLayout4
        , MyEditText editText
        , ImageView imageView1
        , LinearLayout linearLayout5
        , MyListView listView
        , Button button4
        , TextView textView10
        , MyScrollView scrollView
        , TextView textView11
        , TextView textView12
        , ImageView imageView2
        , LinearLayout linearLayout6
        , IjkVideoView videoView
        , ImageView imageView3
        , ImageView imageView4
        , ImageView imageView5
        , ImageView imageView6
        , ImageView imageView7
        , TextView textView13
        , LinearLayout linearLayout7
        , LinearLayout linearLayout8
        , LinearLayout linearLayout9
        , ImageView imageView8
        , LinearLayout linearLayout10
        , TextView textView14
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = textView1;
        this.textView2 = textView2;
        this.genderText = textView3;
        this.avatarImage = circleImageView;
        this.regionText = textView4;
        this.signText = textView5;
        this.progressBar = seekBar;
        this.timeText = textView6;
        // button1 to button3 become followButton, messageButton and callButton in that order;
        // button4, further down the list, becomes sendButton.
        this.followButton = button1;
        this.messageButton = button2;
        this.callButton = button3;
        this.actionLayout = linearLayout1;
        this.levelText = textView7;
        this.ageText = textView8;
        this.distanceText = textView9;
        this.headerLayout = linearLayout2;
        this.photoLayout = linearLayout3;
        this.footerLayout = linearLayout4;
        this.inputEdit = editText;
        this.coverImage = imageView1;
        this.infoLayout = linearLayout5;
        this.commentList = listView;
        this.sendButton = button4;
        this.emptyText = textView10;
        this.scrollView = scrollView;
        this.titleText = textView11;
        this.textView12 = textView12;
        this.imageView2 = imageView2;
        this.linearLayout6 = linearLayout6;
        // videoView keeps its concrete view type, so callers get it without a cast.
        this.videoView = videoView;
        // imageView3 through imageView7 become iconImage1 through iconImage5, so each icon number
        // is two less than its argument number; for example, imageView5 becomes iconImage3.
        this.iconImage1 = imageView3;
        this.iconImage2 = imageView4;
        this.iconImage3 = imageView5;
        this.iconImage4 = imageView6;
        this.iconImage5 = imageView7;
        this.statusText = textView13;
        this.listContainer = linearLayout7;
        this.tagLayout = linearLayout8;
        this.extraLayout = linearLayout9;
        this.arrowImage = imageView8;
        this.moreLayout = linearLayout10;
        this.textView14 = textView14;
    }

    /**
     * Declared abstract; the subclass decides how storing the presenter leads to a rebind.
     */
    public abstract void setViewModel(DynamicDetailPresenter viewModel);
}
