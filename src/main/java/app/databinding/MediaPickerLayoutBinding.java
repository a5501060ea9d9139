package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.main.presentation.view.media.MediaPickerModel;

public abstract class MediaPickerLayoutBinding extends ViewDataBinding {
  public final Button btnConfirm;

  public final ImageView btnCrop;

  public final ImageView btnOpenCamera;

  public final ImageView btnOpenGallery;

  public final ImageView btnRecord;

  public final ImageView ivPreview;

  public final LinearLayout toolbar;

  public final TextView tvTitle;

  public MediaPickerModel mViewModel;

  /**
   * Parameter order differs from field order. btnCrop, btnOpenCamera, btnOpenGallery and toolbar
   * come before btnConfirm. Five ImageViews share a type, so keep callers aligned with this list,
   * not with the field list.
   */
  public MediaPickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCrop, ImageView btnOpenCamera, ImageView btnOpenGallery, LinearLayout toolbar,
      Button btnConfirm, ImageView btnRecord, ImageView ivPreview, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrop = btnCrop;
    this.btnOpenCamera = btnOpenCamera;
    this.btnOpenGallery = btnOpenGallery;
    this.toolbar = toolbar;
    this.btnConfirm = btnConfirm;
    this.btnRecord = btnRecord;
    this.ivPreview = ivPreview;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(MediaPickerModel viewModel);
}
