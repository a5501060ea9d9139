/*
 * Lets the user write a correction for the item whose id comes from the "id" intent extra, next to
 * six image views, and submits it through CorrectionSaveTask. CorrectingLoader is started at the
 * end of onCreate, after all views are bound. bindImageClick makes an image open a preview of a
 * whole JSON array of image paths at a given start index. Leaving with text asks for confirmation
 * through showConfirmDialog and resultHandler, while leaving with an empty box finishes at once.
 * Neither way sets a result.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.dynamic.action.CorrectingLoader;
import app.dynamic.action.CorrectionSaveTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.util.CommonUtils;
import app.helper.AppHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NewCorrectingActivity extends BaseActivity
{
  public EditText contentEdit;
  public ImageView imageOne;
  public ImageView imageTwo;
  public ImageView imageThree;
  public ImageView imageFour;
  public ImageView imageFive;
  public ImageView imageSex;
  public String correctionId = "";
  public static boolean enabled = true;
  public String draftTitle;
  public String draftText;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_new_correcting);
    setTitle(R.string.correctin);
    this.correctionId = getIntent().getStringExtra("id");
    this.contentEdit = ((EditText)findViewById(R.id.update_tanslation));
    this.imageOne = ((ImageView)findViewById(R.id.read_image_one));
    this.imageTwo = ((ImageView)findViewById(R.id.read_image_two));
    this.imageThree = ((ImageView)findViewById(R.id.read_image_three));
    this.imageFour = ((ImageView)findViewById(R.id.read_image_four));
    this.imageFive = ((ImageView)findViewById(R.id.read_image_five));
    this.imageSex = ((ImageView)findViewById(R.id.read_image_sex));


    findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
    ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.submit);
    findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        if (AppHelper.isEditTextValid(contentEdit)) {
          showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), resultHandler);
        } else {
          finish();
        }
      }
    });
    findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        // The submit button is disabled first so repeated taps cannot start a second save. It is
        // re-enabled here only on the empty path; the non-empty path leaves it disabled in this
        // file.
        NewCorrectingActivity.this.findViewById(R.id.title_layout_save).setEnabled(false);
        String content = NewCorrectingActivity.this.contentEdit.getText().toString();
        if (StringUtils.isNotEmpty(content))
        {
          CorrectionSaveTask localObject = new CorrectionSaveTask(NewCorrectingActivity.this,content);
          localObject.execute();
        }
        else
        {
          NewCorrectingActivity.this.findViewById(R.id.title_layout_save).setEnabled(true);
          // The only check before submitting is that the text is not empty.
          AppUtils2.showLongToastText(getString(R.string.Atleast10charactersupto500characters));
        }
      }
    });
    new CorrectingLoader(this).execute();
  }

  public void bindImageClick(ImageView paramImageView, final int paramInt, final JSONArray paramJSONArray)
  {
    paramImageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        ArrayList<String> localArrayList = new ArrayList<>();
        // Every array entry is converted with MediaFiles.toImageUrl, and an entry that throws
        // JSONException is logged and left out. An empty array gives an empty list.
        if (paramJSONArray.length() >= 1) {
          for (int i = 0; i < paramJSONArray.length(); i++) {
            try
            {
              String str = paramJSONArray.getString(i);
              int thumbWidth = CommonUtils.getScreenHeight() / 2;
              int thumbHeight = CommonUtils.getScreenHeight() / 2;
              localArrayList.add(MediaFiles.toImageUrl(str));
            }
            catch (JSONException localJSONException)
            {
              localJSONException.printStackTrace();
            }
          }
        }
        // The whole list goes to the preview together with paramInt as given, so each bound view
        // can open the preview at its own position.
        NewCorrectingActivity.this.previewImages(localArrayList, paramInt);
      }
    });
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back behaves like the title back button.
    if (paramInt == KeyEvent.KEYCODE_BACK) {
      if (AppHelper.isEditTextValid(this.contentEdit)) {
        showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), this.resultHandler);
      } else {
        finish();
      }
    }
    return false;
  }

  @Override
  public void onStop()
  {
    super.onStop();
    // The keyboard is hidden whenever the screen stops.
    AppUtils2.hideKeyboardFromView(this.contentEdit);
  }

  public void showConfirmDialog(String paramString, final Handler paramHandler) {
    // This dialog uses the default theme. show() still comes before setContentView because
    // AlertDialog installs its own content when first shown.
    final AlertDialog localAlertDialog  =new AlertDialog.Builder(NewCorrectingActivity.this).create();
    localAlertDialog.setCanceledOnTouchOutside(false);
    localAlertDialog.show();
    Window localWindow = localAlertDialog.getWindow();
    localWindow.setContentView(R.layout.alertdialog_activity);
    ((TextView)localWindow.findViewById(R.id.alerdialg_text)).setText(paramString);
    localWindow.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        localAlertDialog.dismiss();
        // resultHandler ignores 99998, so cancel only closes the dialog.
        paramHandler.sendEmptyMessage(99998);
      }
    });
    ((TextView)localWindow.findViewById(R.id.queren)).setText(R.string.Togiveup);
    localWindow.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        localAlertDialog.dismiss();
        paramHandler.sendEmptyMessage(99999);
      }
    });
  }

  // 99999 is sent when the user confirms giving up the correction
  public Handler resultHandler = new Handler()
  {
    @Override
    public void handleMessage(Message paramAnonymousMessage)
    {
      super.handleMessage(paramAnonymousMessage);
      // Confirming finishes without setting a result, so the caller gets no "read_context" extra
      // from this screen.
      if (paramAnonymousMessage.what == 99999) {
        finish();
      }
    }
  };
}
