/*
 * Shows a picked image with a caption field and uploads the image to the gallery once. The image
 * path arrives as the "image_path" intent extra, and onSubmit hands the upload result to an
 * UploadCompleteListener built around the presenter.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.databinding.InputBinding;
import app.my.task.PhotoEditingPresenter;
import app.my.task.UploadCompleteListener;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class PhotoEditingActivity extends BaseActivity<PhotoEditingPresenter, InputBinding> {
	public ImageView photoView;
	public EditText editText;
	public String imagePath;
	/**
	 * One-shot guard: onSubmit clears it and nothing here sets it back, so later taps upload
	 * nothing.
	 */
	public boolean canSubmit = true;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new PhotoEditingPresenter(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_editing);
		getBinding().setInputModel(getViewModel());
		// Both fields take the same extra, overwriting imagePathDraft's "" default, which was set
		// when the object was constructed.
		imagePath = imagePathDraft = getIntent().getStringExtra("image_path");
		photoView = findViewById(R.id.activity_photo_image_view);
		editText = findViewById(R.id.activity_photot_editext);
		StringUtils.setEditHint(editText, getString(R.string.Saysomethingsssss));
		setTitle(R.string.Photoediting);
		// Paths of one character or less are not decoded; otherwise the bitmap is sampled down
		// against a 400 by 400 target.
		if (imagePathDraft.length() > 1) {
			photoView.setImageBitmap(CommonUtils.decodeSampledBitmap(imagePathDraft, 400, 400));
		}
	}
	public String imagePathDraft = "";
	public void onSubmit(View view) {
		if (canSubmit) {
			canSubmit = false;
			PhotoEditingPresenter presenter = getViewModel();
			MediaFiles.uploadGallery(imagePath.toString(), new UploadCompleteListener(presenter));
		}
	}
	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PhotoEditingActivity");
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override public void onPause() {
		// Ends the analytics page opened in onResume under the same name.
		super.onPause();
		MobclickAgent.onPageEnd("PhotoEditingActivity");
		MobclickAgent.onPause(this);
	}

}
