/*
 * Collects a complaint about a lesson, or a response to one, and sends it to the server. onCreate
 * reads the lesson, teacher and fee from the launching intent and shapes the form:
 * cooperative-teaching lessons lose the payment section, and a non-empty "DoNotAccept" extra turns
 * the screen into a response form. Up to five photo slots are filled through the photo picker, and
 * each slot's local file path is kept as the tag of its small delete icon. Submitting uploads
 * every picked photo first, then passes the lesson id, the text, the uploaded URLs and the amount
 * shown in complatin_max to one of three submit paths, chosen by lesson type and response mode.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.ComplaintsCheckedChangeListener;
import app.timetab.tasks.ComplaintsDismissAndRefreshListener;
import app.timetab.tasks.ComplaintsDismissListener;
import app.timetab.tasks.ComplaintsSeekBarListener;
import app.timetab.tasks.RejectComplaintTask;
import app.timetab.tasks.SaveCancelReasonTask;
import app.timetab.tasks.SubmitComplaintTask;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Handles every click itself in onClick, which switches on the view id.
 */
public class ComplaintsActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Reason checkboxes. Tapping the labels complain_text1 to complain_text4 toggles attitudeField,
   * personalInfoField, otherField and emptyField, and submission maps those four to reason codes
   * 0, 1, 4 and 3 in that order; crashBehaviorField only gets a checked-change listener and adds
   * no code.
   */
  public CheckBox crashBehaviorField, attitudeField, personalInfoField, otherField, emptyField;
  public SeekBar seekBar;
  /**
   * Small delete icons, one per photo slot. A non-null tag holds the local file path of the picked
   * photo and is the only record that the slot is filled; previewing, slot taps and submission all
   * read it.
   */
  public ImageView ivImg1, ivImg2, ivImg3, ivImg4, ivImg5;
  /**
   * Filled from intent extras in onCreate, where each empty-string default is replaced by whatever
   * getStringExtra returns.
   */
  public String teacherId = "", price = "", lessonId = "", teacherName = "", lessonType = "",
      notFinish = "";
  /**
   * One-based slot (1 to 5) tapped last. onResult uses it to decide which slot receives the picked
   * photo; while it is still 0, a picker result fills no slot.
   */
  public int selectedImgPosition = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_complaints);
    setTitle(R.string.complaints);
    price = getIntent().getStringExtra("fee");
    lessonId = getIntent().getStringExtra("id");
    teacherId = getIntent().getStringExtra("rid");
    teacherName = getIntent().getStringExtra("rNickname");
    notFinish = getIntent().getStringExtra("DoNotAccept");
    lessonType = getIntent().getStringExtra("studyType");

    TextView userName = (TextView) findViewById(R.id.user_name);
    userName.setText(R.string.Whatdoyouthinkofthislesson);

    // Cooperative-teaching lessons carry no payment choice, so the fee sentence, the amount
    // question, the seek bar and the rmview view are hidden; the seek bar is still set up further
    // down.
    if (lessonType.equals("COOPERATIVE_TEACHING")) {
      findViewById(R.id.Forthislessoyouo).setVisibility(View.GONE);
      findViewById(R.id.Howmuchwouldyou).setVisibility(View.GONE);
      findViewById(R.id.CustomSeekbarView).setVisibility(View.GONE);
      findViewById(R.id.rmview).setVisibility(View.GONE);
    }

    crashBehaviorField = (CheckBox) findViewById(R.id.chekbox_0);
    attitudeField = (CheckBox) findViewById(R.id.chekbox_1);
    personalInfoField = (CheckBox) findViewById(R.id.chekbox_2);
    otherField = (CheckBox)  findViewById(R.id.chekbox_3);
    emptyField = (CheckBox)  findViewById(R.id.chekbox_4);
    ivImg1 = (ImageView) findViewById(R.id.img_delete_1);
    ivImg2 = (ImageView) findViewById(R.id.img_delete_2);
    ivImg3 = (ImageView) findViewById(R.id.img_delete_3);
    ivImg4 = (ImageView) findViewById(R.id.img_delete_4);
    ivImg5 = (ImageView) findViewById(R.id.img_delete_5);
    ((TextView) findViewById(R.id.complain_text0)).setText(
        teacherName + " " + getString(R.string.Therewasno));
    ((TextView) findViewById(R.id.complain_text1)).setText(
        teacherName + " " + getString(R.string.late));
    ((TextView) findViewById(R.id.complain_text2)).setText(
        teacherName + " " + getString(R.string.Attitudeisverypoor));
    ((TextView) findViewById(R.id.complain_text3)).setText(
        teacherName + " " + getString(R.string.hadbadlanguagesdfdfdfkills));

    // complain_text0 gets no click listener, so only labels 1 to 4 toggle a checkbox.
    findViewById(R.id.complain_text1).setOnClickListener(this);

    findViewById(R.id.complain_text2).setOnClickListener(this);

    findViewById(R.id.complain_text3).setOnClickListener(this);
    findViewById(R.id.complain_text4).setOnClickListener(this);
    seekBar = (SeekBar) findViewById(R.id.CustomSeekbarStyle);

    // Tapping a photo slot previews its photo or opens the picker; tapping the slot's delete icon
    // clears it.
    findViewById(R.id.complat_one).setOnClickListener(this);
    findViewById(R.id.complat_two).setOnClickListener(this);
    findViewById(R.id.complat_three).setOnClickListener(this);
    findViewById(R.id.complat_four).setOnClickListener(this);
    findViewById(R.id.complat_five).setOnClickListener(this);
    findViewById(R.id.submit).setOnClickListener(this);
    ivImg1.setOnClickListener(this);
    ivImg2.setOnClickListener(this);
    ivImg3.setOnClickListener(this);
    ivImg4.setOnClickListener(this);
    ivImg5.setOnClickListener(this);

    // text_other shows or hides the free-text box each time it is tapped.
    findViewById(R.id.text_other).setOnClickListener(this);

    ((TextView) findViewById(R.id.text_fee)).setText(price);

    // Only the integer part of the fee is used as the seek bar range
    int feeInt;
    // For example, "25.50" is cut to "25" and parses to 25, while "30" parses directly; a fee that
    // is not a number makes parseInt throw NumberFormatException.
    if (price.indexOf(".") != -1) {
      feeInt = Integer.parseInt(price.substring(0, price.indexOf(".")));
    } else {
      feeInt = Integer.parseInt(price);
    }
    // The range is the whole fee and the start is 90% of it, truncated: a fee of 25 gives (int)
    // 22.5 = 22. The same 22 is written into complatin_max, whose text is sent as the amount on
    // submission.
    seekBar.setMax(feeInt);
    seekBar.setProgress((int) (feeInt * 0.9));
    AppHelper.setTextFromIntAndString((int) (feeInt * 0.9), "",
        (TextView) findViewById(R.id.complatin_max));
    seekBar.setOnSeekBarChangeListener(new ComplaintsSeekBarListener(this));

    ((TextView) findViewById(R.id.text_fee)).setText(price);
    ((TextView) findViewById(R.id.Forthislessoyouo)).setText(
        getString(R.string.Forthislessoyouoriginallwouldliketopay) + " " + price + " "
            + getString(R.string.RMB));

    // Response mode: a non-empty notFinish hides the reason list and the teacher-side view, shows
    // Characters5500, rewords the amount question to what the teacher should pay, sets a different
    // hint and title, and hides the opening question.
    if (StringUtils.isNotEmpty(notFinish)) {
      findViewById(R.id.Forthislessoyouo).setVisibility(View.GONE);
      findViewById(R.id.Complaintsreasons).setVisibility(View.GONE);
      findViewById(R.id.teacherside_view).setVisibility(View.GONE);
      findViewById(R.id.Characters5500).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.Howmuchwouldyou)).setText(
          AppHelper.newBuilderFrom("\n")
              .append(getString(R.string.Howmuchdoyouthink))
              .append(" ")
              .append(teacherName)
              .append(" ")
              .append(getString(R.string.shouldpaysss))
              .append("\n")
              .toString());
      ((EditText) findViewById(R.id.compalatin_exit)).setHint(R.string.Writedetailshere);
      setTitle(R.string.Respondtocomplaint);
      findViewById(R.id.user_name).setVisibility(View.GONE);
      findViewById(R.id.complaints_views).setVisibility(View.GONE);
    }
    // Of the five checkboxes, only crashBehaviorField gets a checked-change listener.
    crashBehaviorField.setOnCheckedChangeListener(new ComplaintsCheckedChangeListener(this));
    // The text box starts visible in both modes and text_other toggles it afterwards.
    findViewById(R.id.compalatin_exit).setVisibility(View.VISIBLE);
  }

  /**
   * A filled slot (tag set) opens a full-screen preview, and an empty one opens the picker. The
   * position is stored before the picker opens because onResult arrives later without any slot
   * information. Positions outside 1 to 5 only update the field.
   */
  public void onImageSlotClick(final int position) {
    selectedImgPosition = position;
    if (position == 1) {
      if (ivImg1.getTag() != null) {
        previewImage(R.id.img_delete_1);
      } else {
        openPhotoPicker(true, 1);
      }
    } else if (position == 2) {
      if (ivImg2.getTag() != null) {
        previewImage(R.id.img_delete_2);
      } else {
        openPhotoPicker(true, 1);
      }
    } else if (position == 3) {
      if (ivImg3.getTag() != null) {
        previewImage(R.id.img_delete_3);
      } else {
        openPhotoPicker(true, 1);
      }
    } else if (position == 4) {
      if (ivImg4.getTag() != null) {
        previewImage(R.id.img_delete_4);
      } else {
        openPhotoPicker(true, 1);
      }
    } else if (position == 5) {
      if (ivImg5.getTag() != null) {
        previewImage(R.id.img_delete_5);
      } else {
        openPhotoPicker(true, 1);
      }
    }
  }

  /**
   * Uses a zero-based index, unlike onImageSlotClick; onClick maps img_delete_1 to 5 onto 0 to 4.
   * It puts back the add_hones placeholder, hides the delete icon and clears its tag, so the slot
   * drops out of submission and the next tap on it opens the picker again.
   */
  public void removeImageAt(int index) {
    if (index == 0) {
      ((ImageView) findViewById(R.id.complat_one)).setImageResource(R.drawable.add_hones);
      ivImg1.setVisibility(View.GONE);
      ivImg1.setTag(null);
    } else if (index == 1) {
      ivImg2.setVisibility(View.GONE);
      ivImg2.setTag(null);
      ((ImageView) findViewById(R.id.complat_two)).setImageResource(R.drawable.add_hones);
    } else if (index == 2) {
      ivImg3.setTag(null);
      ivImg3.setVisibility(View.GONE);
      ((ImageView) findViewById(R.id.complat_three)).setImageResource(R.drawable.add_hones);
    } else if (index == 3) {
      ivImg4.setTag(null);
      ivImg4.setVisibility(View.GONE);
      ((ImageView) findViewById(R.id.complat_four)).setImageResource(R.drawable.add_hones);
    } else if (index == 4) {
      ivImg5.setTag(null);
      ivImg5.setVisibility(View.GONE);
      ((ImageView) findViewById(R.id.complat_five)).setImageResource(R.drawable.add_hones);
    }
  }

  /**
   * The view must have a tag, or toString throws; the callers here check the tag first. The stored
   * path is sent as "image_src", together with "key" set to "1", to ImageActivity.
   */
  public void previewImage(int viewId) {
    Intent intent = new Intent(this, ImageActivity.class);
    intent.putExtra("key", "1");
    intent.putExtra("image_src", findViewById(viewId).getTag().toString());
    startActivity(intent);
  }

  /**
   * Only "picture" results are handled. Every existing path is loaded into the one slot named by
   * selectedImgPosition, so when several paths arrive the last existing one ends up in the tag and
   * the image. Missing files are skipped, so if none of the files exist the slot stays as it was.
   */
  @Override
  public void onResult(String key, Map result) {
    if ("picture".equals(key)) {
      ArrayList<String> photoPaths = (ArrayList<String>) result.get("files");

      for (String photoPath : photoPaths) {
        File file = new File(photoPath);
        if (!file.exists()) continue;
        if (selectedImgPosition == 1) {
          ivImg1.setVisibility(View.VISIBLE);
          ivImg1.setTag(photoPath);
          Glide.with(this).load(file).into((ImageView) findViewById(R.id.complat_one));
        } else if (selectedImgPosition == 2) {
          ivImg2.setVisibility(View.VISIBLE);
          ivImg2.setTag(photoPath);
          Glide.with(this).load(file).into((ImageView) findViewById(R.id.complat_two));
        } else if (selectedImgPosition == 3) {
          ivImg3.setVisibility(View.VISIBLE);
          ivImg3.setTag(photoPath);
          Glide.with(this).load(file).into((ImageView) findViewById(R.id.complat_three));
        } else if (selectedImgPosition == 4) {
          ivImg4.setVisibility(View.VISIBLE);
          ivImg4.setTag(photoPath);
          Glide.with(this).load(file).into((ImageView) findViewById(R.id.complat_four));
        } else if (selectedImgPosition == 5) {
          ivImg5.setVisibility(View.VISIBLE);
          ivImg5.setTag(photoPath);
          Glide.with(this).load(file).into((ImageView) findViewById(R.id.complat_five));
        }
      }
    }
  }

  /**
   * One-button notice whose confirm button only dismisses it, and touching outside does not close
   * it. The layout is set on the window after show(), and the quxiaos id is passed to AppHelper
   * with View.GONE together with the message.
   */
  public void showMessageDialog(String str) {
    AlertDialog dialog = new AlertDialog.Builder(this).create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    Window window = dialog.getWindow();
    window.setContentView(R.layout.alertdialog_activity);
    TextView title = (TextView) window.findViewById(R.id.alerdialg_text);
    AppHelper.setTextAndWindowChild(title, str, window, R.id.quxiaos, View.GONE);
    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
    ((TextView) window.findViewById(R.id.queren))
        .setTextColor(getResources().getColor(R.color.text_color));
    window
        .findViewById(R.id.queren)
        .setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                dialog.dismiss();
              }
            });
  }

  /**
   * Works like showMessageDialog, but the layout is set through setContentViewAndVisibility, which
   * gets alerdialog_line with View.GONE and returns the alerdialg_text view that shows the
   * message. When finish is true, confirming sets CancellationActivity.refreshNeeded to false and
   * finishes this activity before dismissing; the only caller in this class passes false.
   */
  public void showResultDialog(String text, boolean finish) {
    AlertDialog dialog = new AlertDialog.Builder(this).create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    Window window = dialog.getWindow();
    TextView content =
        (TextView)
            AppHelper.setContentViewAndVisibility(
                window,
                R.layout.alertdialog_activity,
                R.id.alerdialog_line,
                View.GONE,
                R.id.alerdialg_text);
    AppHelper.setTextAndWindowChild(content, text, window, R.id.quxiaos, View.GONE);
    window
        .findViewById(R.id.queren)
        .setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                if (finish) {
                  CancellationActivity.refreshNeeded = false;
                  ComplaintsActivity.this.finish();
                }
                dialog.dismiss();
              }
            });
    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
    ((TextView) window.findViewById(R.id.queren))
        .setTextColor(getResources().getColor(R.color.text_color));
  }

  @Override
  public void onClick(View view) {
    // Photo slots pass one-based positions, delete icons pass zero-based indexes, and each reason
    // label flips its checkbox.
    switch (view.getId()) {
      case R.id.text_other:
        if (findViewById(R.id.compalatin_exit).getVisibility() == View.VISIBLE) {
          findViewById(R.id.compalatin_exit).setVisibility(View.GONE);
        } else {
          findViewById(R.id.compalatin_exit).setVisibility(View.VISIBLE);
        }
        break;
      case R.id.complat_one:
        onImageSlotClick(1);
        break;
      case R.id.complat_two:
        onImageSlotClick(2);
        break;
      case R.id.complat_three:
        onImageSlotClick(3);
        break;
      case R.id.complat_four:
        onImageSlotClick(4);
        break;
      case R.id.complat_five:
        onImageSlotClick(5);
        break;
      case R.id.complain_text1:
        attitudeField.setChecked(!attitudeField.isChecked());
        break;
      case R.id.complain_text2:
        personalInfoField.setChecked(!personalInfoField.isChecked());
        break;
      case R.id.complain_text3:
        otherField.setChecked(!otherField.isChecked());
        break;
      case R.id.complain_text4:
        emptyField.setChecked(!emptyField.isChecked());
        break;
      case R.id.img_delete_1:
        removeImageAt(0);
        break;
      case R.id.img_delete_2:
        removeImageAt(1);
        break;
      case R.id.img_delete_3:
        removeImageAt(2);
        break;
      case R.id.img_delete_4:
        removeImageAt(3);
        break;
      case R.id.img_delete_5:
        removeImageAt(4);
        break;
      // Submitting requires free text that passes AppHelper.isEditTextValid, otherwise
      // showKnowDialog shows a prompt. After that it goes on only when the string form of the
      // TIMManager login user is non-empty.
      case R.id.submit:
        ArrayList<Integer> reasonIds = new ArrayList<Integer>();
        if (attitudeField.isChecked()) {
          reasonIds.add(0);
        }
        if (personalInfoField.isChecked()) {
          reasonIds.add(1);
        }
        if (otherField.isChecked()) {
          reasonIds.add(4);
        }
        if (emptyField.isChecked()) {
          reasonIds.add(3);
        }
        boolean check = AppHelper.isEditTextValid((EditText) findViewById(R.id.compalatin_exit));
        if (!check) {
          showKnowDialog(getString(R.string.Gdsdsoandvasfdsiew));
        } else {
          if (StringUtils.isNotEmpty(TIMManager.getInstance().getLoginUser().toString())) {
            // Non-cooperative lessons go through a confirmation dialog whose title differs between
            // complaint mode and response mode; cooperative lessons call submitWithImages at once.
            if (!lessonType.equals("COOPERATIVE_TEACHING")) {
              String message = getString(R.string.AfterthisTalkeerpeoplewillarbitrate);
              AlertDialog dialog = new AlertDialog.Builder(this).create();
              dialog.setCanceledOnTouchOutside(false);
              dialog.show();
              Window window = dialog.getWindow();
              AppHelper.setContentViewAndVisibility(
                      window,
                      R.layout.alertdialog_activity,
                      R.id.alerdialog_line,
                      View.GONE,
                      R.id.alerdialg_title)
                  .setVisibility(View.VISIBLE);

              if (StringUtils.isNotEmpty(notFinish)) {
                ((TextView) window.findViewById(R.id.alerdialg_title))
                    .setText(R.string.Suretosubmitss);
              } else {
                ((TextView) window.findViewById(R.id.alerdialg_title))
                    .setText(R.string.Suretosubmit);
              }

              ((TextView) window.findViewById(R.id.alerdialg_title)).setTextSize(20);
              ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
              // The cancel and confirm buttons get listener objects that receive this activity and
              // the dialog; what happens after confirming is decided in
              // ComplaintsDismissAndRefreshListener.
              window
                  .findViewById(R.id.quxiaos)
                  .setOnClickListener(new ComplaintsDismissListener(this, dialog));

              window
                  .findViewById(R.id.queren)
                  .setOnClickListener(new ComplaintsDismissAndRefreshListener(this, dialog));

              ((TextView) window.findViewById(R.id.queren))
                  .setTextColor(getResources().getColor(R.color.yellow));
            } else {
              submitWithImages();
            }
          }
          break;
        }
    }
  }

  /**
   * Rebuilds the reason codes and photo paths from the current state of the form instead of taking
   * them as arguments. Paths are collected in slot order, and empty slots are skipped.
   */
  public void submitWithImages() {
    ArrayList<Integer> reasonIds = new ArrayList<Integer>();
    if (attitudeField.isChecked()) {
      reasonIds.add(0);
    }
    if (personalInfoField.isChecked()) {
      reasonIds.add(1);
    }
    if (otherField.isChecked()) {
      reasonIds.add(4);
    }
    if (emptyField.isChecked()) {
      reasonIds.add(3);
    }

    List<String> list = new ArrayList<String>();
    if (ivImg1.getTag() != null) list.add(ivImg1.getTag().toString());
    if (ivImg2.getTag() != null) list.add(ivImg2.getTag().toString());
    if (ivImg3.getTag() != null) list.add(ivImg3.getTag().toString());
    if (ivImg4.getTag() != null) list.add(ivImg4.getTag().toString());
    if (ivImg5.getTag() != null) list.add(ivImg5.getTag().toString());

    // Filled by the upload callbacks, so the URLs follow the order in which the callbacks arrive,
    // not slot order.
    List<String> imgUrl = new ArrayList<String>();
    EditText complaintInput = (EditText) findViewById(R.id.compalatin_exit);
    // Refuses to send when there is no reason, no photo and no valid text, with a different
    // message in response mode.
    if (reasonIds.size() == 0 && list.size() == 0 && !AppHelper.isEditTextValid(complaintInput)) {
      if (StringUtils.isNotEmpty(notFinish)) {
        showMessageDialog(getString(R.string.Thecomplaintshouldnotbeemptyss));
      } else {
        showMessageDialog(getString(R.string.Thecomplaintshouldnotbeempty));
      }
    } else {
      showProgressDialog(getString(R.string.Aretryingtouploadthevideo));
      // Each path is uploaded separately, and every successful callback appends the returned uri.
      // With three photos, the first two callbacks only add URLs; the third makes imgUrl.size()
      // equal list.size() (3 = 3) and starts the submit.
      if (list.size() > 0) {
        for (int i = 0; i < list.size(); i++) {
          MediaFiles.uploadGallery(
              list.get(i),
              new RequestParams() {
                @Override
                public void reset() {
                  // Any status other than "complete" closes the progress dialog. Unless every
                  // upload completes, the counts never match and nothing is submitted.
                  if (params.get("status").equals("complete")) {
                    String url = (String) params.get("uri");
                    imgUrl.add(url);
                    // Submit only once every picked image has been uploaded
                    if (list.size() == imgUrl.size()) {
                      TextView complatinMax = (TextView) findViewById(R.id.complatin_max);
                      // Routing: cooperative lessons use SubmitComplaintTask with the reason codes
                      // and no amount; response mode uses RejectComplaintTask with the text, the
                      // URLs and the complatin_max text but no reason codes; all other lessons use
                      // submitComplaint with both. The amount is read from complatin_max when the
                      // submit starts.
                      if (lessonType.equals("COOPERATIVE_TEACHING")) {
                        new SubmitComplaintTask(
                                ComplaintsActivity.this,
                                lessonId,
                                reasonIds,
                                complaintInput.getText().toString(),
                                imgUrl)
                            .start();
                      } else {
                        if (StringUtils.isNotEmpty(notFinish)) {
                          new RejectComplaintTask(
                                  ComplaintsActivity.this,
                                  lessonId,
                                  complaintInput.getText().toString(),
                                  imgUrl,
                                  complatinMax.getText().toString())
                              .start();
                        } else {
                          submitComplaint(
                              lessonId,
                              reasonIds,
                              complaintInput.getText().toString(),
                              imgUrl,
                              complatinMax.getText().toString());
                        }
                      }
                    }
                  } else {
                    dismissProgressDialog();
                  }
                }
              });
        }
      } else {
        // Without photos, the same routing runs at once with an empty imgUrl list.
        TextView complatinMax = (TextView) findViewById(R.id.complatin_max);
        if (lessonType.equals("COOPERATIVE_TEACHING")) {
          new SubmitComplaintTask(
                  ComplaintsActivity.this,
                  lessonId,
                  reasonIds,
                  complaintInput.getText().toString(),
                  imgUrl)
              .start();
        } else {
          if (StringUtils.isNotEmpty(notFinish)) {
            new RejectComplaintTask(
                    ComplaintsActivity.this,
                    lessonId,
                    complaintInput.getText().toString(),
                    imgUrl,
                    complatinMax.getText().toString())
                .start();
          } else {
            submitComplaint(
                lessonId, reasonIds, complaintInput.getText().toString(), imgUrl, complatinMax.getText().toString());
          }
        }
      }
    }
  }

  /**
   * Runs the complain request on a BackgroundTask and passes its HttpResult to onResult. Success
   * starts SaveCancelReasonTask with the lesson id and teacherId. Failure shows result.data in a
   * result dialog that leaves this activity open.
   */
  public void submitComplaint(
      final String id,
      final List<Integer> reasons,
      final String str,
      final List<String> imgurl,
      final String bounty) {
    new BackgroundTask() {
      @Override
      public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult;
        // The request runs while holding the monitor of the registry's RemoteApi instance, so it
        // cannot overlap other code that synchronizes on that same object.
        synchronized (remoteApi) {
          httpResult =
              ApiManager.getInstance()
                  .create(AppointmentApi.class)
                  .complain(id, reasons, str, imgurl, bounty);
        }
        subscriber.onNext(httpResult);
      }

      @Override
      public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
          new SaveCancelReasonTask(ComplaintsActivity.this, id, teacherId).start();
        } else {
          showResultDialog(result.data.toString(), false);
        }
      }
    }.start();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Umeng page tracking uses the same page name in onPause and onResume so that start and end
    // pair up; the page ends before the session pauses here.
    MobclickAgent.onPageEnd("ComplaintsActivity");
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reverse order on resume: the session resumes first in super, then the page starts.
    MobclickAgent.onPageStart("ComplaintsActivity");
    MobclickAgent.onResume(this);
  }
}
