/*
 * Declares a media picker screen's views and a MediaPickerModel slot. The constructor stores eight
 * views by position after passing its first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.group.topic.viewmodel.MediaPickerModel;

public abstract class MediaPickerLayoutBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ImageView cropImage;

  public final ImageView btnOpenCamera;

  public final ImageView galleryImage;

  public final ImageView previewImage;

  public final ImageView ivPreview;

  public final LinearLayout toolbarLayout;

  public final TextView titleText;

  public MediaPickerModel mViewModel;

  /**
   * Parameter order differs from field order: btnCrop comes first, toolbar fourth and btnConfirm
   * fifth, and btnRecord is stored as previewImage. Callers must follow this list, not the field
   * order.
   */
  public MediaPickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCrop, ImageView btnOpenCamera, ImageView btnOpenGallery, LinearLayout toolbar,
      Button btnConfirm, ImageView btnRecord, ImageView ivPreview, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImage = btnCrop;
    this.btnOpenCamera = btnOpenCamera;
    this.galleryImage = btnOpenGallery;
    this.toolbarLayout = toolbar;
    this.confirmButton = btnConfirm;
    this.previewImage = btnRecord;
    this.ivPreview = ivPreview;
    this.titleText = tvTitle;
  }

  public abstract void setViewModel(MediaPickerModel viewModel);
}
