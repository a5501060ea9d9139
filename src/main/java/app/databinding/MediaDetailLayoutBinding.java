/*
 * Declares twenty-six final view references for a media detail screen, plus a CommentAnswerTask
 * slot. The views include a video view, a comment list and a comment input. The constructor
 * forwards its first three arguments to ViewDataBinding and assigns the views strictly by
 * position, renaming most of them. mViewModel is the only non-final field and is left to the
 * subclass's setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.dynamic.CommentAnswerTask;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

public abstract class MediaDetailLayoutBinding extends ViewDataBinding {
  /**
   * Starts null and, unlike the views, can be reassigned after construction.
   */
  public CommentAnswerTask mViewModel;

  public final LinearLayout linearLayout1;

  public final TextView nameText;

  public final TextView infoText;

  public final TextView levelText;

  public final CircleImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button followButton;

  public final Button messageButton;

  public final Button shareButton;

  public final LinearLayout contentLayout;

  public final TextView countText;

  public final TextView likeText;

  public final LinearLayout headerLayout;

  public final MyEditText commentInput;

  public final LinearLayout bottomLayout;

  public final MyListView commentList;

  public final Button sendButton;

  public final TextView timeText;

  public final MyScrollView scrollView;

  public final TextView durationText;

  public final IjkVideoView videoView;

  public final TextView progressText;

  public final LinearLayout linearLayout5;

  public final TextView moreText;

  public final TextView textView12;

  /**
   * Generic parameter names map to descriptive fields by position: textView1 becomes nameText,
   * textView4 titleText and button1 followButton. Swapping two arguments of the same type would
   * compile but bind the wrong views.
   */
  public MediaDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout1, TextView textView1, TextView textView2, TextView textView3,
      CircleImageView avatarImage, TextView textView4, TextView textView5, Button button1,
      Button button2, Button button3, LinearLayout linearLayout2, TextView textView6,
      TextView textView7, LinearLayout linearLayout3, MyEditText inputEdit,
      LinearLayout linearLayout4, MyListView onlyfloReplyText, Button button4, TextView textView8,
      MyScrollView scrollView, TextView textView9, IjkVideoView videoView, TextView textView10,
      LinearLayout linearLayout5, TextView textView11, TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout1 = linearLayout1;
    this.nameText = textView1;
    this.infoText = textView2;
    this.levelText = textView3;
    this.avatarImage = avatarImage;
    this.titleText = textView4;
    this.subtitleText = textView5;
    this.followButton = button1;
    this.messageButton = button2;
    this.shareButton = button3;
    this.contentLayout = linearLayout2;
    this.countText = textView6;
    this.likeText = textView7;
    this.headerLayout = linearLayout3;
    this.commentInput = inputEdit;
    this.bottomLayout = linearLayout4;
    // The MyListView argument onlyfloReplyText is stored as commentList.
    this.commentList = onlyfloReplyText;
    this.sendButton = button4;
    this.timeText = textView8;
    this.scrollView = scrollView;
    this.durationText = textView9;
    this.videoView = videoView;
    this.progressText = textView10;
    this.linearLayout5 = linearLayout5;
    this.moreText = textView11;
    // textView12 keeps its parameter name. It is the last argument and comes after textView11,
    // which is stored as moreText.
    this.textView12 = textView12;
  }

  public abstract void setViewModel(CommentAnswerTask viewModel);
}
