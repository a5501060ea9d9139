/*
 * Declares the group message screen's views and a GroupChatController slot for a concrete binding
 * to fill. The constructor passes its first three arguments to ViewDataBinding and stores the
 * thirteen views in final fields by position. Afterwards mViewModel is the only field that
 * changes, through the subclass's setViewModel.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.presenter.GroupChatController;

public abstract class GrpMsgLayoutBinding extends ViewDataBinding {
  public final ImageView leftImage;

  public final ImageView emotionImage;

  public final ListView messageList;

  public final FrameLayout panel;

  public final ImageView pictureImage;

  public final TextView sendText;

  public final EditText messageInput;

  public final Button titleBtnBacks;

  public final ImageView titleLayoutImageView;

  public final TextView titleLayoutSave;

  public final TextView titleText;

  public final TextView voice;

  public final ImageView voiceImage;

  public GroupChatController mViewModel;

  /**
   * Two arguments are renamed when stored: listView becomes messageList and settingCusName becomes
   * messageInput. That means the EditText must be passed seventh.
   */
  public GrpMsgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView emotionImage, ListView listView, FrameLayout panel,
      ImageView pictureImage, TextView sendText, EditText settingCusName, Button titleBtnBacks,
      ImageView titleLayoutImageView, TextView titleLayoutSave, TextView titleText, TextView voice,
      ImageView voiceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.emotionImage = emotionImage;
    this.messageList = listView;
    this.panel = panel;
    this.pictureImage = pictureImage;
    this.sendText = sendText;
    this.messageInput = settingCusName;
    this.titleBtnBacks = titleBtnBacks;
    this.titleLayoutImageView = titleLayoutImageView;
    this.titleLayoutSave = titleLayoutSave;
    this.titleText = titleText;
    this.voice = voice;
    this.voiceImage = voiceImage;
  }

  public abstract void setViewModel(GroupChatController viewModel);
}
