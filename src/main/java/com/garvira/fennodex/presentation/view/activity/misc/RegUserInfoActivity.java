/*
 * Collects a nickname, an avatar and a country choice for a new account, using the account,
 * password and code passed in by the previous screen. An avatar image is picked, cropped,
 * uploaded, and then shown once the upload reports completion. The upload callback posts the
 * resulting URL to a Handler, so the Glide load runs on the thread that created the activity.
 * Submitting trims the nickname and hands it to RegUserInfoCheckTask, with canSubmit and the
 * disabled button preventing a second start.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;
import com.umeng.analytics.MobclickAgent;

import app.databinding.InputBarBinding;
import app.fennodex.core.AppLog;
import app.contact.model.ContactEntry;
import account.login.RegUserInfoPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.RegUserInfoCheckTask;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class RegUserInfoActivity
  extends BaseActivity<RegUserInfoPresenter, InputBarBinding>
{
	/**
	 * Cleared when a check task starts, so repeated taps do not start another one.
	 */
	public boolean canSubmit = true;
	  public String cityCode = "";
	  
	  /**
	   * Upload callbacks pass the avatar URL here as message 909, and the image is loaded into the
	   * avatar view unless the screen has been destroyed in the meantime.
	   */
	  public Handler avatarHandler = new Handler()
	  {
	    public void handleMessage(Message paramAnonymousMessage)
	    {
	      super.handleMessage(paramAnonymousMessage);
	      if (paramAnonymousMessage.what == 909 && !isDestroyed()) {
	        Glide.with(RegUserInfoActivity.this).load(paramAnonymousMessage.obj.toString()).into(getBinding().imageView);
	      }
	    }
	  };
	  
	  /**
	   * Removes a leading space. The setText call fires the watcher again, so "  ab" becomes " ab"
	   * and then "ab".
	   */
	  public TextWatcher trimWatcher = new TextWatcher()
	  {
	    // Latest text seen in onTextChanged, which runs before afterTextChanged reads it.
	    public CharSequence lastText;
	    
	    public void afterTextChanged(Editable paramAnonymousEditable)
	    {
	      String str = this.lastText.toString();
	      if ((StringUtils.isNotEmpty(str.toString())) && 
	        (str.startsWith(" "))) {
	        getBinding().inputField.setText(str.substring(1, str.length()));
	      }
	    }
	    
	    public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
	    
	    public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
	    {
	      this.lastText = paramAnonymousCharSequence;
	    }
	  };
	  
	  /**
	   * Opens the picker. The chosen files come back through onResult under the "picture" tag.
	   */
	  public void onAvatarClick(View paramView)
	  {
	    startRecordWithLimit(true, 1);
	  }

	  @Override
	  public void onResult(String paramString, Map paramMap)
	  {
	    if ("picture".equals(paramString))
	    {
	      // Every returned file is cropped and uploaded in turn, so with several files the last
	      // upload to finish sets the avatar.
	      for (String filePath : (ArrayList<String>) paramMap.get("files"))
	      {
	        startImageCrop(new RequestParams()
	        {
	          public void reset()
	          {
	            // The crop callback provides the cropped file under "path". The file is uploaded
	            // only if it exists.
	            String str = (String)params.get("path");
	            File localFile = new File(str);
	            if (localFile.exists()) {
	            	MediaFiles.uploadAvatar(localFile.getAbsolutePath(), new RequestParams()
		                {
		                  public void reset()
		                  {
		                    // Only the "complete" status stores the uploaded "uri" on the view
		                    // model and posts the display URL. Any other status is ignored.
		                    if (((String)this.params.get("status")).equals("complete"))
		                    {
		                      getViewModel().countryCode = ((String)this.params.get("uri"));
		                      String str1 = MediaFiles.toImageUrlSafe(getViewModel().countryCode);
		                      AppLog.logError("__RegUserInfoActivity___________", getViewModel().countryCode + "____" + str1);
		                      Message localMessage = RegUserInfoActivity.this.avatarHandler.obtainMessage();
		                      localMessage.what = 909;
		                      localMessage.obj = str1;
		                      RegUserInfoActivity.this.avatarHandler.sendMessage(localMessage);
		                    }
		                  }
		                });
	            }
	          }
	        }, filePath, 1, 1, 450, 450);
	      }
	    }
	  }
	  
	  @Override
	  public void onCreate(Bundle paramBundle)
	  {
	    super.onCreate(paramBundle);
	    viewModel = new RegUserInfoPresenter(this);
	    binding = DataBindingUtil.setContentView(this, R.layout.reg_use_info);
	    getBinding().setModel(getViewModel());
	    setTitle(R.string.title_reg_use_info);
	    // The "code" extra is stored in the view model's email field.
	    getViewModel().account = getIntent().getStringExtra("account");
	    getViewModel().password = getIntent().getStringExtra("pwd");
	    getViewModel().email = getIntent().getStringExtra("code");
	    cityCode = getIntent().getStringExtra("city_code");
	    // The trim watcher is attached before any typing, so a leading space is dropped as soon as
	    // it is entered.
	    getBinding().inputField.addTextChangedListener(trimWatcher);
	    	findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.facebbok);
			findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					startActivity(new Intent(RegUserInfoActivity.this, STFeedBookActivity.class));
					
				}
			});
	  }
	  
	  public void onLangClick(View paramView)
	  {
	    showLanguageSelectDialogWithNoLimit(false, new RequestParams()
	    {
	      public void reset()
	      {
	        // The dialog returns a ContactEntry under "data". It becomes selectedCountry and its
	        // name is shown in titleView.
	        ContactEntry localContactEntry = (ContactEntry)params.get("data");
	        getViewModel().selectedCountry = localContactEntry;
	        getBinding().titleView.setText(localContactEntry.name);
	      }
	    });
	  }
	  
	  public void onPause()
	  {
	    super.onPause();
	    MobclickAgent.onPageEnd("RegUserInfoActivity");
	    MobclickAgent.onPause(this);
	  }
	  
	  public void onResume()
	  {
	    super.onResume();
	    MobclickAgent.onPageStart("RegUserInfoActivity");
	    MobclickAgent.onResume(this);
	  }
	  
	  public void onSubmitClick(View paramView)
	  {
	    // The raw text is stored in the view model, but the check task receives the trimmed
	    // nickname.
	    getViewModel().nickname = getBinding().inputField.getText().toString();
	    // A blank or space-only nickname shows a dialog and leaves canSubmit unchanged.
	    if (getViewModel().nickname.trim().isEmpty())
	    {
	      showKnowDialog(getString(R.string.updafdfcontainfdfte));
	      return;
	    }
	    if (canSubmit)
	    {
	      canSubmit = false;
	      if (StringUtils.isNotEmpty(getViewModel().nickname.trim()))
	      {
	        showProgressDialog(getString(R.string.load_more_text));
	        getBinding().actionButton.setEnabled(false);
	        String str = getViewModel().nickname.trim();
	        new RegUserInfoCheckTask(this, str).start();
	        return;
	      }
	      showToastResId(R.string.tip_invalid_nickname);
	      canSubmit = true;
	      getBinding().actionButton.setEnabled(true);
	    }
	  }

}
