/*
 * Shows one lesson contract, held as JSON, and offers the actions that fit its status and the
 * viewer's side. loadContract parses the contract text and compares "sid" and "rid" with
 * Application.session.getMemberId() to pick the counterpart. A chain keyed on the "status" string
 * then fills the data-bound views, styled spans and visibilities, and the method ends by attaching
 * the action, accept and title listeners. The parsed contract, contractId and the counterpart id
 * live in fields that Oncomplaints, Oncomplete, oNcancels and the popup menu read again, so those
 * paths need a loaded contract. onCreate resolves contractId and starts helper tasks, and onResume
 * starts LoadContractTask each time the screen comes back. JSON failures are caught and printed,
 * so a missing key leaves the screen partly filled instead of ending it.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ContractdetailsBinding;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.timetab.tasks.LoadContractTask;
import app.timetab.tasks.LoadUsdRateTask;
import app.timetable.appointment.AcceptLessonSubscriber;
import app.timetable.appointment.ContractDialogManager;
import app.timetable.appointment.LimitLessonSubscriber;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Activity on BaseActivity with ContractDialogManager as view model and ContractdetailsBinding as
 * binding; onCreate assigns both through the super fields. Later code writes to views in two ways:
 * through binding fields, and through findViewById for ids the binding fields are not used for
 * (begins, end, received_nickname, accept, cancels and the two hint texts).
 */
public class ContractdetailsActivity extends BaseActivity<ContractDialogManager, ContractdetailsBinding> {
    /**
     * Title view R.id.receiveachatinvitation, looked up in onCreate. loadContract writes the title
     * chosen by the status branch into it, or an empty string when the status matches no branch.
     */
    public TextView statusText;
    /**
     * contractId comes from onCreate's intent lookup and is forwarded as the "id" extra by every
     * screen this activity opens. otherAvatar and otherUserId are set in loadContract to the
     * counterpart's avatar path and id. otherUserId is read only when the nickname or avatar is
     * tapped, so those taps open whichever party is not the signed-in member as of the latest
     * load.
     */
    public String contractId = "", otherAvatar = "",otherUserId="";
    /**
     * The R.id.cancel view. Its label is set per status branch, and its click handler picks the
     * action by comparing that label with R.string.withdraw, so the visible text also works as the
     * action selector.
     */
    public TextView actionButton;
    /**
     * Last parsed contract; null until loadContract has parsed a non-empty string. The click
     * handlers, the menu popup and the three public handlers read keys from it directly at click
     * time.
     */
    public JSONObject contract;
    /**
     * textSize starts at 0 and is passed as the size of some TextAppearanceSpans; a size of 0
     * leaves the text size as it is, so those spans only change colour. audioSeconds is set by
     * loadAudioInfo from the profile's "second" value and decides in the accept flow whether the
     * contract dialog opens directly.
     */
    public int textSize=0,audioSeconds;
    /**
     * Download URL built from the profile's "audio" entry. loadAudioInfo sets it only when
     * audioSeconds is positive, so otherwise it keeps its previous value, starting from empty.
     */
    public String audioUrl="";
    /**
     * Set to true only in the status "0" branch where the member is not the "sid" party and
     * studyType is COOPERATIVE_TEACHING. loadContract never sets it back to false, so once true it
     * stays true for the life of this activity.
     */
    public boolean isPracticeLesson=false;

    /**
     * Fills one inflated evaluation view from an evaluation object. With isComplaints true it
     * shows the complaint: reason lines, a fixed one-star rating and up to five photos. Otherwise
     * it shows the comment and the stored star value. Nickname, avatar and formatted createTime
     * are filled in both cases. A JSONException at any key stops filling at that point and is only
     * printed, so later parts of the view keep their inflated state.
     */
    public void bindEvaluation(View view, JSONObject jsonObject) {
        try {
            final TextView text_tips_1 = (TextView) view.findViewById(R.id.text_tips_1);
            final TextView Willingtopay = (TextView) view.findViewById(R.id.Willingtopay);
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);

            // isComplaints must be present and boolean; getBoolean throws otherwise, and the whole
            // view is then skipped through the catch at the end.
            if (jsonObject.getBoolean("isComplaints")){
                String _oppo_nickname = jsonObject.getString("_oppo_nickname");
                text_tips_1.setText(R.string.lreadycomplained);
                // Each known reasonType code appends the matching string resource. Codes "0", "1",
                // "2" and "DIDNOT_COME" are prefixed with _oppo_nickname and a space, "3" is not,
                // and any other code adds nothing. For ["0","3"] with nickname Ann the text is
                // "Ann " + R.string.late + "\n" + R.string.Thequalityofthenetworkispoor + "\n",
                // and reasonContent then follows after one more newline.
                String reason_str = "";
                if (jsonObject.has("reasonType")) {
                    JSONArray reason_types = jsonObject.getJSONArray("reasonType");

                    for (int i = 0; i < reason_types.length(); i++) {

                        String aReason_type = reason_types.getString(i);
                        if (aReason_type.equals("0")) {
                            reason_str = reason_str + _oppo_nickname + " " + (getString(R.string.late) + "\n");
                        } else if (aReason_type.equals("1")) {

                            reason_str = reason_str + _oppo_nickname + " " + (getString(R.string.Attitudeisverypoor) + "\n");

                        } else if (aReason_type.equals("2")) {
                            reason_str = reason_str + _oppo_nickname + " " + (getString(R.string.hadbadlanguageskills) + "\n");
                        } else if (aReason_type.equals("3")) {
                            reason_str = reason_str + (getString(R.string.Thequalityofthenetworkispoor) + "\n");
                        } else if (aReason_type.equals("DIDNOT_COME")) {
                            reason_str = reason_str + _oppo_nickname + " " +(getString(R.string.hadbadlanguagesdfdfdfkills));
                        }
                    }
                    // reasonContent is read in both paths: after the reason lines when reasonType
                    // exists, and as the whole text when it does not. A missing reasonContent
                    // throws, which skips the rating, photos, nickname and avatar below.
                    reason_str = reason_str+"\n"+jsonObject.getString("reasonContent");
                } else {
                    reason_str = jsonObject.getString("reasonContent");
                }
                Willingtopay.setText(reason_str);
                // A complaint always shows one star, whatever the evaluation holds.
                ratingBar.setRating(1);

                // The photo strip is shown only when imgs exists and holds at least one entry; the
                // empty-array case and the missing-key case both hide it explicitly.
                if (jsonObject.has("imgs")) {
                    JSONArray img_jr = jsonObject.getJSONArray("imgs");

                    if (img_jr.length() > 0) {

                        view.findViewById(R.id.complaints_view).setVisibility(View.VISIBLE);
                        // Five fixed slots: photo i goes into slot i, so imgs is expected to hold
                        // at most five entries.
                        ImageView[] img_array = new ImageView[]{
                                (ImageView) view.findViewById(R.id.contractd_img_1),
                                (ImageView) view.findViewById(R.id.contractd_img_2),
                                (ImageView) view.findViewById(R.id.contractd_img_3),
                                (ImageView) view.findViewById(R.id.contractd_img_4),
                                (ImageView) view.findViewById(R.id.contractd_img_5)};
                        // photoUrls is shared by every listener created in this loop, so each
                        // preview receives the full list of converted URLs and starts from the
                        // tapped position.
                        final ArrayList<String> photoUrls = new ArrayList<>();
                        for (int i = 0; i < img_jr.length(); i++) {

                            String img_url = MediaFiles.toImageUrl(img_jr.getString(i));
                            photoUrls.add(img_url);

                            Glide.with(this)
                                    .load(img_url)
                                    .into(img_array[i]);
                            // The slot index is stored as a view tag under the R.string.about key.
                            // The click handler reads it back from the tapped view and parses it,
                            // so the listener does not need to capture the loop variable.
                            img_array[i].setTag(R.string.about, i);

                            img_array[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens previewImages with the whole list and the tapped
                                    // slot's index; tapping the third photo passes index 2.
                                    previewImages(photoUrls, Integer.parseInt(v.getTag(R.string.about).toString()));
                                }
                            });
                        }
                    } else {
                        view.findViewById(R.id.complaints_view).setVisibility(View.GONE);
                    }
                } else {
                    view.findViewById(R.id.complaints_view).setVisibility(View.GONE);
                }
            } else {
                // Non-complaint evaluation: the comment text and the star value are shown, and the
                // photo strip is hidden.
                text_tips_1.setText(R.string.Youalreadyconfidsdsrmedcompletion);
                Willingtopay.setText(jsonObject.getString("comment"));
                // stars arrives as a string and goes through Float.parseFloat, so "4" and "4.5"
                // both work; a non-numeric value raises NumberFormatException, which this catch
                // does not cover.
                ratingBar.setRating(Float.parseFloat(jsonObject.getString("stars")));
                view.findViewById(R.id.complaints_view).setVisibility(View.GONE);
            }

            // The nickname, avatar and time below are filled for both complaint and non-complaint
            // evaluations.
            TextView textView = (TextView) view.findViewById(R.id.iconfefef_fefe_name);
            textView.setText(jsonObject.getString("nickname"));

            ImageView imageView = (ImageView) view.findViewById(R.id.iconfefef_fefe_imgae);

            // The avatar path goes through MediaFiles.toImageUrl before Glide loads it, the same
            // conversion used for every image on this screen.
            String _avatarurl = MediaFiles.toImageUrl(jsonObject.getString("avatar"));
            Glide.with(this).load(_avatarurl)
                    .into(imageView);


            final TextView text_tips_0 = (TextView) view.findViewById(R.id.text_tips_0);
            // createTime is shown through StringUtils.formatCreateTime, so its format must be one
            // that helper accepts.
            text_tips_0.setText(StringUtils.formatCreateTime(jsonObject.getString("createTime")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Calls RemoteApi.getMemberProfile() inside a BackgroundTask and keeps the audio length and
     * URL from the returned data. It is started only from the status "0" branch of loadContract
     * where the member is not the "sid" party. runInBackground emits exactly one value: the data's
     * text on success, null on failure.
     */
    public void loadAudioInfo(){
      new BackgroundTask(){

          @Override
          public void runInBackground(Subscriber subscriber) throws Throwable {
              // The RemoteApi instance comes from InstanceRegistry, so every call here uses the
              // same registered client.
              HttpResult getMemberProfile = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
              if (getMemberProfile.success){
                  subscriber.onNext(getMemberProfile.data.toString());
              }else {
                  // On failure null is passed on, and onResult treats it like an empty result.
                  subscriber.onNext(null);
              }
          }

          @Override
          public void onResult(Object result) {
              String str = (String) result;
              // A null or empty result leaves audioSeconds and audioUrl as they were, so the
              // accept flow then works with their earlier values.
              if (StringUtils.isNotEmpty(str)){
                  try {
                      JSONObject jsonObject = new JSONObject(str);
                      // A missing "second" jumps to the outer catch, which ignores it silently. If
                      // "second" is present but "audio" is missing, audioSeconds is already
                      // updated before the inner catch runs: {"second":12} sets audioSeconds to 12
                      // and leaves audioUrl unchanged.
                      audioSeconds = jsonObject.getInt("second");
                      try {

                          // audioUrl is built only for a positive length, so a value of 0 keeps
                          // the earlier URL.
                          if (audioSeconds > 0) audioUrl = MediaFiles.toDownloadUrl(jsonObject.getString("audio"));
                      } catch (JSONException e) {
                          e.printStackTrace();
                      }
                  } catch (JSONException e) {

                  }
              }

          }
      }.execute();
    }
    /**
     * Renders a contract from its JSON text and does nothing for an empty string. The order of
     * steps is fixed: course header, lesson period, party detection, counterpart avatar and
     * profile links first; then the status chain sets texts, visibilities and the title; then
     * remark, title and the action and accept listeners. One try covers everything, so a
     * JSONException from any missing key skips all remaining steps, including attaching the accept
     * and action listeners.
     */
    public void  loadContract(String rr){
        if (StringUtils.isNotEmpty(rr)) {

            try {
                // Writes the raw contract text to the error log before parsing.
                AppLog.logError("__rs______rs___", rr);
                // The parsed object is stored in the contract field, so later clicks and the menu
                // popup read the same data this render used.
                contract = new JSONObject(rr);
                // A non-empty courseId shows the course header. Its cover comes from
                // courseMain.extendMap.courseCoverObj.courseImg, and every level of that path must
                // exist or the JSONException stops the whole render. courseId itself must exist
                // even when it is empty.
                final String courseId = contract.getString("courseId");
                if (StringUtils.isNotEmpty(courseId)) {
                    binding.courseLayout.setVisibility(View.VISIBLE);

                    JSONObject courseMain = contract.getJSONObject("courseMain");
                    String myimgurl = courseMain.getJSONObject("extendMap").getJSONObject("courseCoverObj").getString("courseImg");

                    String _url = MediaFiles.toImageUrl(myimgurl);

                    Glide.with(ContractdetailsActivity.this).load(_url)
                            .into(binding.courseCover);
                    // The course name is the resource prefix, a space, then courseMain's
                    // courseName.
                    binding.courseNameText.setText(
                            getString(R.string.fdfdsdsdsfesddsdsfdsfd)
                                    + " " +
                                    courseMain.getString("courseName")
                    );
                    binding.courseLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the course header opens KCDetileActivity with the captured
                            // courseId as its "id" extra.
                            startActivity(new Intent(ContractdetailsActivity.this, KCDetileActivity.class).putExtra("id", courseId));
                        }
                    });
                } else {
                    binding.courseLayout.setVisibility(View.GONE);
                }
                ((TextView) findViewById(R.id.begins)).setText(StringUtils.formatLessonTime(contract.getString("begin")));
                ((TextView) findViewById(R.id.end)).setText(StringUtils.formatLessonTime(contract.getString("end")));
                // status is compared as a string against "0" through "16"; any other value falls
                // through to the final else and gets an empty title.
                String status = contract.getString("status");
                // isTutoring is true unless studyType is exactly COOPERATIVE_TEACHING. In that
                // case the tutoring info layout is hidden here, and most branches below replace
                // their tutoring texts and title with practice versions.
                boolean isTutoring = true;
                if (contract.getString("studyType").equals("COOPERATIVE_TEACHING")) {
                    isTutoring = false;
                    binding.tutoringInfoLayout.setVisibility(View.GONE);
                }
                // isTeacher is true whenever the signed-in member id differs from "sid"; the
                // counterpart shown is then the "sid" party, otherwise the "rid" party. Example:
                // sid "7", rid "9" and member "9" give isTeacher true and otherUserId "7".
                boolean isTeacher = false;

                if (!contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                    isTeacher = true;
                }
                // Both nicknames are captured once as finals, because the branches below and the
                // listeners they create reuse them.
                final String sNickname = contract.getString("sNickname").toString();
                final String rNickname = contract.getString("rNickname").toString();
                if (isTeacher) {
                    otherUserId = contract.getString("sid").toString();
                    ((TextView) findViewById(R.id.received_nickname)).setText(contract.getString("sNickname").toString());
                    otherAvatar = contract.getString("sAvatar").toString();
                } else {
                    otherUserId = contract.getString("rid").toString();
                    ((TextView) findViewById(R.id.received_nickname)).setText(contract.getString("rNickname").toString());

                    otherAvatar = contract.getString("rAvatar").toString();
                }
                // The counterpart avatar chosen above goes through MediaFiles.toImageUrl and is
                // loaded into received_iconss.
                String _url = MediaFiles.toImageUrl(otherAvatar);

                Glide.with(ContractdetailsActivity.this).load(_url)
                        .into((ImageView) findViewById(R.id.received_iconss));

                // Nickname and avatar both open IntroductionActivity with otherUserId. The field
                // is read when the tap happens, so a later load that changes the counterpart also
                // changes the target.
                findViewById(R.id.received_nickname).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContractdetailsActivity.this, IntroductionActivity.class);
                        intent.putExtra("id", otherUserId);
                        startActivity(intent);
                    }
                });
                findViewById(R.id.received_iconss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContractdetailsActivity.this, IntroductionActivity.class);
                        intent.putExtra("id", otherUserId);
                        startActivity(intent);
                    }
                });

                String remark = "";
                // final_status_text collects the title for statusText. Many branches set it twice,
                // first to the tutoring title and then, when isTutoring is false, to the practice
                // title; only the last assignment is shown.
                String final_status_text = "";
                // Status "0" shows the title menu button and splits on isTeacher. The non-"sid"
                // member gets a declined action, invitation details, tips and two translatable
                // hints, and loadContracts and loadAudioInfo are started. The "sid" member gets
                // withdraw and a cancels handler, while accept and congracted_layout are hidden.
                if (status.equals("0")) {
                    // 正在请客
                    findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
                    if (isTeacher) {
                        // Passes the contract's raw begin and end strings to the view model's
                        // loadContracts.
                        getViewModel().loadContracts(contract.getString("begin"), contract.getString("end"));
                        final_status_text = getString(R.string.AnInvitationforATutoringLesson);
                        // The label declined makes the action button open the decline dialog
                        // instead of CancellationActivity, because the click handler only checks
                        // for withdraw.
                        actionButton.setText(R.string.declined);
                        binding.payLabelText.setText(R.string.Wouldliketopayyou);
                        binding.invitationText.setText(R.string.Peterinvitesyoutotutor);
                        binding.inviterOnlyLayout.setVisibility(View.GONE);
                        binding.languageText.setText(contract.getString("langName"));
                        // The fee line is the formatted fee, a space and the RMB text; the next
                        // line shows the value returned by AppUtils.formatUsdWithApprox for the
                        // same formatted fee. The same pair is repeated in almost every branch.
                        binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                        binding.remarkText.setText(contract.getString("remark"));
                        binding.statusDescText.setText(R.string.Youhavenotacceptedyet);
                        if (isTutoring) {
                            binding.commissionText.setVisibility(View.VISIBLE);
                            // commissionRate is a fraction string. Multiplying by 100 and casting
                            // to int truncates to a whole percentage: "0.2" becomes 20 and "0.125"
                            // becomes 12.
                            float porpertPercentArg = Float.parseFloat(contract.getString("commissionRate")) * 100;
                            binding.commissionText.setText(getString(R.string.Talkeerwillcharge) + " " + (int) porpertPercentArg + getString(R.string.ascommission));
                            // The tips sentence contains sNickname, the formatted fee with the RMB
                            // text and the USD approximation. highlightText receives the full
                            // sentence together with the nickname, the formatted fee and the USD
                            // amount that appear in it.
                            String _money = AppUtils.formatUsdAmount(StringUtils.formatMoney(contract.getString("fee")));
                            String _text = getString(R.string.issfsdfdfdfdf)
                                    + " " + contract.getString("sNickname") + " " + getString(R.string.viaarn)
                                    + " " + StringUtils.formatMoney(contract.getString("fee")) + " "
                                    + getString(R.string.RMB) + AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee")));
                            getViewModel().highlightText(_text, contract.getString("sNickname"), StringUtils.formatMoney(contract.getString("fee")), _money);

                            binding.tipsLayout.setVisibility(View.VISIBLE);
                            binding.practiceLayout.setVisibility(View.GONE);
                        } else {
                            // Practice path: the practice layout replaces the language line, the
                            // invitation text names the language between two resource strings, and
                            // the tips sentence passes only the nickname to highlightText, with
                            // empty second and third values.
                            binding.practiceLayout.setVisibility(View.VISIBLE);
                            final_status_text = getString(R.string.AnInvitationforAPracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);

                            binding.invitationText.setText(
                                    getString(R.string.invitesyotopractice)
                                            + " " + contract.getString("langName") + " " +
                                            getString(R.string.together)
                            );
                            String _text = getString(R.string.issfsdfdfdfdf)
                                    + " " + contract.getString("sNickname") + " " + getString(R.string.icchatfeatureofFennodexApp);
                            getViewModel().highlightText(_text, contract.getString("sNickname"), "", "");

                            binding.tipsLayout.setVisibility(View.VISIBLE);
                         // showTipsIfNeeded is called with the key TIPS_LEARN_TOGETHER_ONTIME_RECV
                         // only on this practice path, and isPracticeLesson is set next, which
                         // changes what the accept button does.
                         showTipsIfNeeded("TIPS_LEARN_TOGETHER_ONTIME_RECV");
                         isPracticeLesson=true;
                        }


                        findViewById(R.id.aftertheinvitationyou11r).setVisibility(View.VISIBLE);
                        // The hint is padded with two spaces on each side, and image spans replace
                        // the first and last characters. With a 10-character resource string the
                        // text is 14 characters long and the spans cover [0,1) and [13,14), so the
                        // words sit between the two drawables.
                        String _mInvitationTxt = "  " + getString(R.string.iAftersclosed) + "  ";
                        SpannableStringBuilder invitationSpan = new SpannableStringBuilder(_mInvitationTxt);
                        Drawable drawable_1 = ContextCompat.getDrawable(ContractdetailsActivity.this, R.drawable.yuandianssl);
                        drawable_1.setBounds(0, 0, drawable_1.getIntrinsicWidth(), drawable_1.getIntrinsicHeight()); //设置显示时的图片大小
                        ImageSpan imageSpan_1 = new ImageSpan(drawable_1, ImageSpan.ALIGN_BASELINE);
                        // SPAN_INCLUSIVE_EXCLUSIVE with range [0,1) attaches the first drawable to
                        // the first padding space.
                        invitationSpan.setSpan(imageSpan_1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        Drawable drawable = ContextCompat.getDrawable(ContractdetailsActivity.this, R.drawable.translationtnew);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); //设置显示时的图片大小
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        // The second drawable goes on the last character, at index length - 1.
                        int _int_tin = _mInvitationTxt.length();

                        invitationSpan.setSpan(imageSpan, _int_tin - 1, _int_tin, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView) findViewById(R.id.aftertheinvitationyou11r)).setText(invitationSpan);


                        findViewById(R.id.aftertheinvitationyou11r).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap passes the padded text, spaces included, to
                                // showTranslateDialog with false as its first argument.
                                showTranslateDialog(false, _mInvitationTxt);
                            }
                        });
                        // 第二个

                        findViewById(R.id.aftertheinvitationyou113332r).setVisibility(View.VISIBLE);
                        // The second hint is built the same way as the first, from its own
                        // resource string and its own pair of freshly fetched drawables.
                        String _mInvitationTxt_2 = "  " + getString(R.string.iAfterscsdsdsdslodsdssed) + "  ";
                        SpannableStringBuilder _mInvitationTxt_2_res = new SpannableStringBuilder(_mInvitationTxt_2);
                        Drawable drawable_3 = ContextCompat.getDrawable(ContractdetailsActivity.this, R.drawable.yuandianssl);
                        drawable_3.setBounds(0, 0, drawable_3.getIntrinsicWidth(), drawable_3.getIntrinsicHeight()); //设置显示时的图片大小
                        ImageSpan imageSpan_3 = new ImageSpan(drawable_3, ImageSpan.ALIGN_BASELINE);
                        _mInvitationTxt_2_res.setSpan(imageSpan_3, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        Drawable drawable_4 = ContextCompat.getDrawable(ContractdetailsActivity.this, R.drawable.translationtnew);
                        drawable_4.setBounds(0, 0, drawable_4.getIntrinsicWidth(), drawable_4.getIntrinsicHeight()); //设置显示时的图片大小
                        ImageSpan imageSpan_4 = new ImageSpan(drawable_4, ImageSpan.ALIGN_BASELINE);
                        int _int_1 = _mInvitationTxt_2.length();
                        _mInvitationTxt_2_res.setSpan(imageSpan_4, _int_1 - 1, _int_1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView) findViewById(R.id.aftertheinvitationyou113332r)).setText(_mInvitationTxt_2_res);


                        findViewById(R.id.aftertheinvitationyou113332r).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The second hint's tap passes its own padded text to
                                // showTranslateDialog with the same false flag.
                                showTranslateDialog(false, _mInvitationTxt_2);
                            }
                        });

                        // loadAudioInfo starts only on this path, so for every other status and
                        // viewer audioSeconds and audioUrl keep their earlier values.
                        loadAudioInfo();
                    } else {
                        // The "sid" member of status "0": accept and congracted_layout are hidden,
                        // the action becomes withdraw and the status text names rNickname.
                        binding.payLabelText.setText(R.string.Youwouldliketopay);
                        final_status_text = getString(R.string.AnInvitationfoATutoringLesson);
                        findViewById(R.id.accept).setVisibility(View.GONE);
                        findViewById(R.id.congracted_layout).setVisibility(View.GONE);
                        binding.languageText.setText(contract.getString("langName"));
                        binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                        binding.remarkText.setText(contract.getString("remark"));
                        actionButton.setText(R.string.withdraw);
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.statusDescText.setText(rNickname + " " + getString(R.string.hasnotacceptedyet));
                        // The cancels view opens CancellationActivity with id, status and sid plus
                        // the counterpart's id and nickname under "user_id" and "user_name". When
                        // the member is "rid" the counterpart is the "sid" party, otherwise the
                        // "rid" party.
                        findViewById(R.id.cancels).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ContractdetailsActivity.this, CancellationActivity.class);
                                intent.putExtra("id", contractId);
                                try {
                                    intent.putExtra("status", contract.getString("status"));
                                    intent.putExtra("sid", contract.getString("sid"));
                                    if (contract.getString("rid").toString().equals(Application.session.getMemberId())) {
                                        intent.putExtra("user_id", contract.getString("sid").toString());
                                        intent.putExtra("user_name", contract.getString("sNickname").toString());
                                    } else {
                                        intent.putExtra("user_id", contract.getString("rid").toString());
                                        intent.putExtra("user_name", contract.getString("rNickname").toString());
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(intent);
                            }
                        });
                        // Practice override for the "sid" side: the title and invitation text
                        // switch to practice wording and the language line is hidden.
                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationPracticeogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetsopractices)
                                            + " " + contract.getString("langName") + " " +
                                            getString(R.string.together)

                            );
                        }
                        // The tips sentence names rNickname twice, and highlightText gets
                        // rNickname as both its second and third arguments with an empty fourth.
                        String _text = getString(R.string.issf)
                                + " " + contract.getString("rNickname") + " " + getString(R.string.acceptsyourlessoninvitationwith) + " " + contract.getString("rNickname") + " " + getString(R.string.icchatfeatureofFennodexApp);
                        getViewModel().highlightText(_text, contract.getString("rNickname"), contract.getString("rNickname"), "");

                        binding.tipsLayout.setVisibility(View.VISIBLE);

                    }
                } else if (status.equals("1")) {
                    // Status "1" splits on whether the member is not "rid". That side sees the
                    // Youwithdrewit texts; the "rid" side sees sNickname with the withdrawal
                    // texts. Both then show fee and remark, hide pendingActionLayout, reveal the
                    // detail layout and put "desc" into the comment text.
                    if (!contract.getString("rid").toString().equals(Application.session.getMemberId())) {

                        binding.detailText.setText(getString(R.string.Youwithdrewit));
                        final_status_text = getString(R.string.AnInvitationfoATutoringLesson);
                        binding.payLabelText.setText(getString(R.string.Yodliketopay));
                        binding.statusDescText.setText(getString(R.string.Youwithdrewitss));
                        binding.invitationText.setText(R.string.Youinvitedtotutor);

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationPracticeogetherLesson);
                            binding.statusDescText.setText(getString(R.string.Youalreadywithdrew));
                            binding.detailText.setText(getString(R.string.Youalreadywithdrew));
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetopractice)
                                            + " " + contract.getString("langName") + " " +
                                            getString(R.string.together)

                            );
                        }
                    } else {
                        final_status_text = getString(R.string.AnInvitationforATutoringLesson);
                        binding.detailText.setText(contract.getString("sNickname") + " " + getString(R.string.withdrewtheinvitationsss));
                        binding.statusDescText.setText(getString(R.string.Hasbeen) + " " + contract.getString("sNickname") + " " + getString(R.string.withdrewtheinvitation));
                        binding.payLabelText.setText(getString(R.string.Wouldliketopayyou));

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationforAPracticeTogetherLesson);
                            binding.statusDescText.setText(sNickname + " " + getString(R.string.withdrewtheinvitatio));
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Invitespractice)
                                            + " " + contract.getString("langName") + " " +
                                            getString(R.string.together)
                            );
                        }
                    }
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);

                    binding.detailLayout.setVisibility(View.VISIBLE);

                    binding.detailText.setVisibility(View.VISIBLE);

                    binding.commentText.setVisibility(View.VISIBLE);
                    // desc must be present here; its absence stops the render before the remark,
                    // title and listeners are set.
                    binding.commentText.setText(contract.getString("desc"));

                } else if (status.equals("2")) {
                    // Status "2" fills the fee block first, then picks texts by whether the member
                    // is "sid": that side sees rNickname followed by a declined text, the other
                    // side sees R.string.Youdeclined.
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.payLabelText.setText(R.string.Youwouldliketopay);
                        binding.statusDescText.setText(contract.getString("rNickname") + " " + getString(R.string.declineds));
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        final_status_text = getString(R.string.AnInvitationfoATutoringLesson);

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationPracticeogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.statusDescText.setText(contract.getString("rNickname") + " " + getString(R.string.alreadydeclined));
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetopractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                        }
                    } else {
                        binding.statusDescText.setText(R.string.Youdeclined);
                        final_status_text = getString(R.string.AnInvitationforATutoringLesson);

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationforAPracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Invitespractice)
                                            + " " + contract.getString("langName") + " " +
                                            getString(R.string.together)
                            );
                        }
                    }
                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("3")) {

                    // 邀请过期
                    findViewById(R.id.accept).setVisibility(View.GONE);

                    // Status "3" hides accept first. The member who is not "rid" sees that
                    // rNickname had not accepted. The "rid" member sees their own text, and the
                    // action button is relabelled cancel; a tap on it then opens the decline
                    // dialog, because the label is not withdraw.
                    if (!contract.getString("rid").toString().equals(Application.session.getMemberId())) {
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        final_status_text = getString(R.string.ATutoringLessonInvitationsss);

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationPracticeogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetopractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                        }
                        binding.statusDescText.setText(rNickname + " " + getString(R.string.hadnotacceptedyetButtheinvitationexpiredalready));
                    } else {
                        actionButton.setText(R.string.cancel);
                        final_status_text = getString(R.string.AnInvitationforATutoringLessonsss);

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationforAPracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Invitespractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)

                            );
                        }
                        binding.statusDescText.setText(R.string.YouhadnotacceptedAndtheinvitationexpired);
                    }
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("4")) {

                    // 在开课
                    final_status_text = getString(R.string.ATutoringLesson);
                    // Status "4" shows the title menu button, where the popup offers CancelLesson
                    // with a time check. The status text counts down to "begin" through
                    // DateUtils.formatCountdown. The "rid" member gets CancelLesson and tips
                    // naming sNickname; the other member gets CancelLessonsss and tips naming
                    // rNickname.
                    findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
                    binding.statusDescText.setText(getString(R.string.Willstartin) + " " + DateUtils.formatCountdown(contract.getString("begin")));

                    if (contract.getString("rid").equals(Application.session.getMemberId())) {
                        // 我是接收的
                        binding.cancelLessonText.setText(R.string.CancelLesson);


                        if (isTutoring == false) {
                            final_status_text = getString(R.string.AnInvitationorAPracticeTogetherLesson);
                            binding.statusDescText.setText(getString(R.string.YoualreadyacceptedWillstartin) + " " + DateUtils.formatCountdown(contract.getString("begin")));
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Invitespractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                            String _text = getString(R.string.PleaselogintoFennodexAppintimeandstartthelessonwith)
                                    + " " + contract.getString("sNickname") + " " + getString(R.string.icchatfeatureofFennodexApp);
                            getViewModel().highlightText(_text, contract.getString("sNickname"), "", "");

                            binding.tipsLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The tutoring tips for the "rid" member carry the formatted fee and
                            // the USD amount, passed to highlightText in the same shape as in
                            // status "0".
                            String _money = AppUtils.formatUsdAmount(StringUtils.formatMoney(contract.getString("fee")));
                            String _text = getString(R.string.PleaseloginalkeerAppontimeusingFennodex)
                                    + " " + contract.getString("sNickname") + " " + getString(R.string.viaarn) + " " + StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB) + AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee")));
                            getViewModel().highlightText(_text, contract.getString("sNickname"), StringUtils.formatMoney(contract.getString("fee")), _money);
                            binding.tipsLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.pendingActionLayout.setVisibility(View.GONE);
                        binding.cancelLessonText.setText(R.string.CancelLessonsss);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);


                        if (isTutoring == false) {
                            final_status_text = getString(R.string.APracticeTogetherLessons);
                            binding.statusDescText.setText(rNickname + " " + getString(R.string.alreadyacceptedWillstartin) + " " + DateUtils.formatCountdown(contract.getString("begin")));
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetopractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                        }
                        // For the member who is not "rid", the tips sentence and its highlight use
                        // rNickname in both lesson types.
                        String _text = getString(R.string.PleaselogintoFennodexAppintimeandstartthelessonwith)
                                + " " + contract.getString("rNickname") + " " + getString(R.string.icchatfeatureofFennodexApp);
                        getViewModel().highlightText(_text, contract.getString("rNickname"), "", "");

                        binding.tipsLayout.setVisibility(View.VISIBLE);
                    }
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));


                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("5")) {
                    // Status "5" fills the fee block first, then picks texts by whether the member
                    // is not "rid". Both sides end with the detail layout visible and "desc" in
                    // the comment text.
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    if (!contract.getString("rid").equals(Application.session.getMemberId())) {
                        final_status_text = getString(R.string.ATutoringLessosans);
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.statusDescText.setText(R.string.youcancelled);
                        binding.detailText.setText(R.string.youcancelled);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);

                        if (isTutoring == false) {
                            final_status_text = getString(R.string.APracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetopractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)

                            );
                        }
                    } else {
                        final_status_text = getString(R.string.ATutoringLessons);
                        binding.statusDescText.setText(contract.getString("sNickname") + " " + getString(R.string.cancelled));
                        binding.detailText.setText(contract.getString("sNickname") + " " + getString(R.string.cancelled));
                        if (isTutoring == false) {
                            final_status_text = getString(R.string.APracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Invitespractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                        }
                    }

                    binding.pendingActionLayout.setVisibility(View.GONE);
                    binding.detailLayout.setVisibility(View.VISIBLE);
                    binding.detailText.setVisibility(View.VISIBLE);

                    binding.commentText.setVisibility(View.VISIBLE);
                    binding.commentText.setText(contract.getString("desc"));

                } else if (status.equals("6")) {
                    // Status "6" mirrors "5" with the roles reversed: the "rid" member sees
                    // youcancelled, the other member sees rNickname followed by a cancelled text.
                    final_status_text = getString(R.string.ATutoringLesson);
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    if (contract.getString("rid").equals(Application.session.getMemberId())) {
                        binding.statusDescText.setText(R.string.youcancelled);
                        binding.detailText.setText(R.string.youcancelled);
                        if (isTutoring == false) {
                            final_status_text = getString(R.string.APracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Invitespractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                        }
                    } else {
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.statusDescText.setText(contract.getString("rNickname") + " " + getString(R.string.cancelled));
                        binding.detailText.setText(contract.getString("rNickname") + " " + getString(R.string.cancelled));
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);
                        if (isTutoring == false) {
                            final_status_text = getString(R.string.APracticeTogetherLesson);
                            binding.languageText.setVisibility(View.GONE);
                            binding.invitationText.setText(
                                    getString(R.string.Youinvitetopractice)
                                            + " " + contract.getString("langName") + " " + getString(R.string.together)
                            );
                        }
                    }

                    binding.pendingActionLayout.setVisibility(View.GONE);
                    binding.detailLayout.setVisibility(View.VISIBLE);
                    binding.detailText.setVisibility(View.VISIBLE);
                    binding.commentText.setVisibility(View.VISIBLE);
                    // An empty desc is written as an explicit empty string, so the comment text
                    // shows nothing instead of keeping earlier content.
                    String desc = contract.getString("desc");
                    if (StringUtils.isNotEmpty(desc)) {
                        binding.commentText.setText(desc);
                    } else {
                        binding.commentText.setText("");
                    }

                } else if (status.equals("7")) {
                    // Status "7": the "sid" member gets the toolbar and complain layout, plus an
                    // auto-confirm note with commentPeriodTime between two resource strings. The
                    // other member gets a waiting message that names sNickname.
                    final_status_text = getString(R.string.ATutoringLesson);

                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {

                        binding.statusDescText.setText(R.string.Pleaseconfirmcompletion);
                        binding.toolbarLayout.setVisibility(View.VISIBLE);
                        binding.complainLayout.setVisibility(View.VISIBLE);
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);

                        binding.autoConfirmText.setVisibility(View.VISIBLE);

                        binding.autoConfirmText.setText(getString(R.string.Ifyoudidnotsubmitacomplaintonthelessonwithin)
                                + " " + contract.getString("commentPeriodTime") + " " + getString(R.string.hoursafterthelessonendsdone));
                    } else {

                        // String.format fills the resource template with commentPeriodTime, so
                        // that template must contain a matching format specifier.
                        String _commentPeriodTime = String.format(getString(R.string.submicertifdsdsisdssdsdscatet), contract.getString("commentPeriodTime"));

                        binding.statusDescText.setText(getString(R.string.Awaiting) + " " + contract.getString("sNickname") + " " +
                                getString(R.string.toconfirmcsdsdsdsompletion)
                                + " " + _commentPeriodTime);
                    }

                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("8")) {
                    // Status "8": the "sid" member sees a Youpaid line with the fee, and the other
                    // member sees sNickname, the paisd text and the fee. Both get the result
                    // layout showing Alreadyclosed.
                    final_status_text = getString(R.string.ATutoringLesson);
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.statusDescText.setText(R.string.Closesssd);
                        binding.paymentText.setText(getString(R.string.Youpaid) + " " + StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);
                    } else {
                        binding.statusDescText.setText(R.string.Alreadyclosed);
                        binding.paymentText.setText(sNickname + " " + getString(R.string.paisd) + " " + StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    }
                    binding.resultText.setVisibility(View.VISIBLE);
                    binding.resultLayout.setVisibility(View.VISIBLE);
                    binding.resultText.setText(getString(R.string.Alreadyclosed));

                    binding.paymentText.setVisibility(View.VISIBLE);
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("9")) {
                    // Status "9": both sides show the rating parsed from "stars" and the "comment"
                    // text. The "sid" member also gets the result layout and a Youpaid line; the
                    // other member gets the paid amount in the detail text.
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.statusDescText.setText(R.string.Youalreadyconfirmedcompletion);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);
                        binding.invitationText.setText(R.string.Youinvitedtotutor);

                        binding.detailLayout.setVisibility(View.VISIBLE);

                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(R.string.Youalreadyconfirmedcompletion);
                        binding.resultLayout.setVisibility(View.VISIBLE);
                        binding.paymentText.setVisibility(View.VISIBLE);
                        binding.paymentText.setText(getString(R.string.Youpaid) + " " + StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.ratingBar.setRating(Float.parseFloat(contract.getString("stars")));
                        binding.ratingBar.setVisibility(View.VISIBLE);
                        binding.commentText.setVisibility(View.VISIBLE);
                        binding.commentText.setText(contract.getString("comment"));

                    } else {
                        binding.statusDescText.setText(sNickname + " " + getString(R.string.toconfirmcsdsdsdsdsdsompletion));


                        binding.detailLayout.setVisibility(View.VISIBLE);

                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(sNickname + " " + getString(R.string.paisd) + " " + StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.ratingBar.setRating(Float.parseFloat(contract.getString("stars")));
                        binding.ratingBar.setVisibility(View.VISIBLE);
                        binding.commentText.setVisibility(View.VISIBLE);
                        binding.commentText.setText(contract.getString("comment"));
                    }

                    final_status_text = getString(R.string.ATutoringLesson);
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("10")) {
                    // Status "10" is the first of the branches from "10" to "14" that build the
                    // same complaint text from reasonType and reasonContent, always naming
                    // rNickname. The "sid" member sees the complaint with photos and a hidden
                    // toolbar. The other member gets the toolbar, with the buttons relabelled
                    // DoNotAccept and accept.
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {

                        binding.statusDescText.setText(getString(R.string.youalreadycomplainedAwaitingresponsefrom) + " " + rNickname + " " + getString(R.string.Responsesss));
                        binding.invitationText.setText(R.string.Youinvitedtotutor);

                        String _rReason = "";
                        // reasonType is first read as a string to test for content, then read
                        // again as an array. The value "[]" passes the test and simply yields no
                        // lines.
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                // Same code mapping as in bindEvaluation, but every code here, "3"
                                // included, is prefixed with rNickname.
                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }
                        // A non-empty reasonContent is appended after a newline: ["1"] with
                        // content "No video" gives rNickname + " " + R.string.Attitudeisverypoor +
                        // "\n\nNo video".
                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }

                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);
                        binding.detailLayout.setVisibility(View.VISIBLE);

                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(getString(R.string.Youcomplained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(_rReason);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);
                        // simgs uses the same test-then-parse pattern. Up to five photos go into
                        // complaintImage1 to complaintImage5, and each opens previewImages at its
                        // own index.
                        if (StringUtils.isNotEmpty(contract.getString("simgs"))) {
                            JSONArray img_jr = contract.getJSONArray("simgs");

                            if (img_jr.length() > 0) {
                                binding.commentText.setVisibility(View.VISIBLE);
                                binding.complaintImagesLayout.setVisibility(View.VISIBLE);

                                ImageView[] img_array = new ImageView[]{binding.complaintImage1, binding.complaintImage2, binding.complaintImage3, binding.complaintImage4, binding.complaintImage5};
                                final ArrayList<String> photoUrls = new ArrayList<>();

                                for (int i = 0; i < img_jr.length(); i++) {

                                    String img_url = MediaFiles.toImageUrl(img_jr.getString(i));
                                    photoUrls.add(img_url);

                                    Glide.with(this)
                                            .load(img_url)
                                            .into(img_array[i]);
                                    img_array[i].setTag(R.string.about, i);

                                    img_array[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            previewImages(photoUrls, Integer.parseInt(v.getTag(R.string.about).toString()));
                                        }
                                    });
                                }
                            }
                        }
                        // The amount span starts just after the label and its single space and
                        // ends at the first occurrence of the RMB text. "Pay 50.00 RMB" with a
                        // 3-character label gives start 4 and end 10, covering "50.00 ". The label
                        // must not itself contain the RMB text, or the end index moves.
                        String mWillPay = getString(R.string.Nowyouwouldliketopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        // This span takes textSize as its size; with the initial 0 it only changes
                        // colour.
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, txt_color, null);
                        _mstyle.setSpan(pFont_, (getString(R.string.Nowyouwouldliketopay).length() + 1), mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);
                        binding.toolbarLayout.setVisibility(View.GONE);
                    } else {
                        binding.statusDescText.setText(sNickname + " " + getString(R.string.complained));

                        binding.detailLayout.setVisibility(View.VISIBLE);

                        // The relabelled buttons route Oncomplaints to its DoNotAccept path and
                        // Oncomplete to AcceptLessonSubscriber, because both handlers choose by
                        // label.
                        binding.toolbarLayout.setVisibility(View.VISIBLE);
                        binding.complainLayout.setVisibility(View.VISIBLE);
                        binding.complainButton.setText(R.string.DoNotAccept);
                        binding.completeButton.setText(R.string.accept);

                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }
                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }

                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);

                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(sNickname + " " + getString(R.string.complained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(_rReason);
                        // For this side the sentence starts with sNickname, then the
                        // NowImwillingtopay text, the amount and RMB, and ends with the
                        // R.string.Now text.
                        String mWillPay = sNickname + " " + getString(R.string.NowImwillingtopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB) + " " + getString(R.string.Now);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, txt_color, null);
                        _mstyle.setSpan(pFont_, sNickname.length() + getString(R.string.NowImwillingtopay).length() + 1, mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);
                    }

                    final_status_text = getString(R.string.ATutoringLesson);

                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);

                } else if (status.equals("11")) {
                    // Status "11": both sides show the complaint, the willing-pay sentence and a
                    // payment line based on willingPay. The "sid" member also gets noResponseText
                    // with rNickname and responsePeriodTime, and a result text built from
                    // Itistakenas.
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.statusDescText.setText(getString(R.string.Clossedsss));
                        binding.invitationText.setText(R.string.Youinvitedtotutor);

                        binding.complainButton.setText(R.string.DoNotAccept);
                        binding.completeButton.setText(R.string.accept);

                        binding.payLabelText.setText(R.string.Wouldliketopayyous);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }


                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);

                        binding.detailLayout.setVisibility(View.VISIBLE);


                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        // Writes the assembled reason text to the error log, twice under the same
                        // tag.
                        Log.e("____serser______", _rReason);
                        Log.e("____serser______", _rReason);
                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(getString(R.string.Youcomplained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(_rReason);

                        if (StringUtils.isNotEmpty(contract.getString("simgs"))) {
                            JSONArray img_jr = contract.getJSONArray("simgs");

                            if (img_jr.length() > 0) {
                                binding.commentText.setVisibility(View.VISIBLE);
                                binding.complaintImagesLayout.setVisibility(View.VISIBLE);

                                ImageView[] img_array = new ImageView[]{binding.complaintImage1, binding.complaintImage2, binding.complaintImage3, binding.complaintImage4, binding.complaintImage5};
                                final ArrayList<String> photoUrls = new ArrayList<>();

                                for (int i = 0; i < img_jr.length(); i++) {

                                    String img_url = MediaFiles.toImageUrl(img_jr.getString(i));
                                    photoUrls.add(img_url);

                                    Glide.with(this)
                                            .load(img_url)
                                            .into(img_array[i]);
                                    img_array[i].setTag(R.string.about, i);

                                    img_array[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            previewImages(photoUrls, Integer.parseInt(v.getTag(R.string.about).toString()));
                                        }
                                    });
                                }
                            }
                        }

                        String mWillPay = getString(R.string.Nowyouwouldliketopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);


                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        _mstyle.setSpan(pFont_, (getString(R.string.Nowyouwouldliketopay).length() + 1), mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);

                        // mResult ends with a newline, and only its leading rNickname characters,
                        // range [0, rNickname.length()), get the second colour.
                        String mResult = rNickname + " " + getString(R.string.failetorespondwithin) + " " + contract.getString("responsePeriodTime") + " " +
                                getString(R.string.complainssssed) + "\n";

                        SpannableStringBuilder _mResult = new SpannableStringBuilder(mResult);

                        ColorStateList _txt_color = ColorStateList.valueOf(0xff343434);
                        TextAppearanceSpan _pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, _txt_color, null);
                        _mResult.setSpan(_pFont_, 0, rNickname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.noResponseText.setVisibility(View.VISIBLE);
                        binding.noResponseText.setText(_mResult);

                        String mResult_2 = getString(R.string.Itistakenas) + " " + rNickname + " " + getString(R.string.accepttheproposalofyou);

                        binding.resultLayout.setVisibility(View.VISIBLE);

                        binding.resultText.setVisibility(View.VISIBLE);
                        binding.resultText.setText(mResult_2);


                        binding.paymentText.setVisibility(View.VISIBLE);
                        String mResult_3 = getString(R.string.Youpaid) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        // The amount span starts at the first place the formatted willingPay
                        // appears in the sentence and ends at the RMB text. "Paid 30.00 RMB" with
                        // amount "30.00" gives [5,11), covering "30.00 ".
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("willingPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.paymentText.setText(_mstyle_2);

                    } else {
                        // For the member who is not "sid", both buttons are relabelled as in
                        // status "10", and the result explains that the member did not respond
                        // within responsePeriodTime.
                        binding.statusDescText.setText(getString(R.string.Closedsss));

                        binding.detailLayout.setVisibility(View.VISIBLE);

                        binding.complainLayout.setVisibility(View.VISIBLE);
                        binding.complainButton.setText(R.string.DoNotAccept);
                        binding.completeButton.setText(R.string.accept);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }


                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }

                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);

                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(sNickname + " " + getString(R.string.complained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(_rReason);

                        String mWillPay = sNickname + " " + getString(R.string.NowImwillingtopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);
                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        // The +2 counts the single spaces after the nickname and after the label,
                        // so the span starts at the amount. "Bo" with label "will pay" gives "Bo
                        // will pay 30.00 RMB" and start 2 + 8 + 2 = 12, the first digit.
                        _mstyle.setSpan(pFont_, sNickname.length() + getString(R.string.NowImwillingtopay).length() + 2, mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        // The result text has two lines: the no-response sentence with
                        // responsePeriodTime and sNickname, then the Itistakenasyou sentence with
                        // the Paymentplanssss text.
                        String mResult = getString(R.string.youfailedtorespondwithin) + " " + contract.getString("responsePeriodTime") + " " +
                                getString(R.string.hoursafterss) + " " + sNickname + " " + getString(R.string.compldfsdfained) + "\n";
                        String mResult_2 = mResult + getString(R.string.Itistakenasyou) + " " + sNickname + " " + getString(R.string.Paymentplanssss);
                        binding.resultLayout.setVisibility(View.VISIBLE);
                        binding.resultText.setVisibility(View.VISIBLE);
                        binding.resultText.setText(mResult_2);


                        binding.paymentText.setVisibility(View.VISIBLE);
                        String mResult_3 = sNickname + " " + getString(R.string.paisd) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("willingPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.paymentText.setText(_mstyle_2);

                    }

                    final_status_text = getString(R.string.ATutoringLesson);

                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("12")) {
                    // Status "12" shows the complaint, the willing-pay sentence and a payment line
                    // for both sides. The "sid" member sees Closedsss as the response title; the
                    // other member sees the accepted-proposal sentence in the result text.
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.statusDescText.setText(R.string.Closedsss);
                        binding.detailLayout.setVisibility(View.VISIBLE);

                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }


                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setVisibility(View.VISIBLE);

                        binding.complaintTitleText.setText(getString(R.string.Youcomplained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        binding.detailText.setText(_rReason);

                        // Here simgs is parsed only when its raw text is longer than five
                        // characters, so short values such as "[]" skip parsing.
                        if (contract.getString("simgs").length() > 5) {

                            JSONArray img_jr = contract.getJSONArray("simgs");

                            if (img_jr.length() > 0) {
                                binding.commentText.setVisibility(View.VISIBLE);
                                binding.complaintImagesLayout.setVisibility(View.VISIBLE);

                                ImageView[] img_array = new ImageView[]{binding.complaintImage1, binding.complaintImage2, binding.complaintImage3, binding.complaintImage4, binding.complaintImage5};
                                final ArrayList<String> photoUrls = new ArrayList<>();

                                for (int i = 0; i < img_jr.length(); i++) {

                                    String img_url = MediaFiles.toImageUrl(img_jr.getString(i));
                                    photoUrls.add(img_url);

                                    Glide.with(this)
                                            .load(img_url)
                                            .into(img_array[i]);
                                    img_array[i].setTag(R.string.about, i);
                                    img_array[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            previewImages(photoUrls, Integer.parseInt(v.getTag(R.string.about).toString()));
                                        }
                                    });
                                }
                            }
                        }
                        String mWillPay = getString(R.string.Nowyouwouldliketopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        _mstyle.setSpan(pFont_, (getString(R.string.Nowyouwouldliketopay).length() + 1), mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        binding.responseTitleText.setVisibility(View.VISIBLE);

                        binding.resultLayout.setVisibility(View.VISIBLE);

                        binding.responseTitleText.setText(getString(R.string.Closedsss));

                        binding.paymentText.setVisibility(View.VISIBLE);
                        String mResult_3 = getString(R.string.Youpaid) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("willingPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.paymentText.setText(_mstyle_2);
                    } else {

                        // The side that is not "sid" shows the reasons naming rNickname under a
                        // complaint title naming sNickname, then the willing-pay sentence and the
                        // paid line that both name sNickname.
                        binding.statusDescText.setText(R.string.Closedsss);
                        binding.detailLayout.setVisibility(View.VISIBLE);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }
                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(sNickname + " " + getString(R.string.complained));

                        binding.detailText.setText(_rReason);
                        binding.detailText.setVisibility(View.VISIBLE);


                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);


                        String mWillPay = sNickname + " " + getString(R.string.NowImwillingtopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, textSize, txt_color, null);
                        _mstyle.setSpan(pFont_, sNickname.length() + getString(R.string.NowImwillingtopay).length() + 2, mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        binding.resultLayout.setVisibility(View.VISIBLE);
                        binding.resultText.setVisibility(View.VISIBLE);
                        // The result sentence wraps sNickname between the Youacceptedtheproposalof
                        // and Paymentplan texts.
                        binding.resultText.setText(getString(R.string.Youacceptedtheproposalof) + " " + sNickname + " " + getString(R.string.Paymentplan));


                        binding.paymentText.setVisibility(View.VISIBLE);
                        String mResult_3 = sNickname + " " + getString(R.string.paid) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, textSize, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("willingPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.paymentText.setText(_mstyle_2);
                    }

                    final_status_text = getString(R.string.ATutoringLesson);
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("13")) {
                    // Status "13" adds the counterpart's response: responseTitleText,
                    // responseContent in resultText, and a payment line proposing needPay. The
                    // "sid" member sees rNickname's proposal; the other member sees the proposal
                    // as their own.
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.statusDescText.setText(rNickname + " " + getString(R.string.respondedAwaitingalkeerpeopletoarbitrate));

                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);

                        binding.detailLayout.setVisibility(View.VISIBLE);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }


                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);

                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(getString(R.string.Youcomplained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        binding.detailText.setText(_rReason);

                        if (StringUtils.isNotEmpty(contract.getString("simgs"))) {

                            JSONArray img_jr = contract.getJSONArray("simgs");

                            if (img_jr.length() > 0) {
                                binding.commentText.setVisibility(View.VISIBLE);
                                binding.complaintImagesLayout.setVisibility(View.VISIBLE);

                                ImageView[] img_array = new ImageView[]{binding.complaintImage1, binding.complaintImage2, binding.complaintImage3, binding.complaintImage4, binding.complaintImage5};
                                final ArrayList<String> photoUrls = new ArrayList<>();

                                for (int i = 0; i < img_jr.length(); i++) {

                                    String img_url = MediaFiles.toImageUrl(img_jr.getString(i));
                                    photoUrls.add(img_url);

                                    Glide.with(this)
                                            .load(img_url)
                                            .into(img_array[i]);
                                    img_array[i].setTag(R.string.about, i);
                                    img_array[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            previewImages(photoUrls, Integer.parseInt(v.getTag(R.string.about).toString()));
                                        }
                                    });
                                }
                            }
                        }
                        String mWillPay = getString(R.string.Nowyouwouldliketopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        _mstyle.setSpan(pFont_, (getString(R.string.Nowyouwouldliketopay).length() + 1), mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        binding.responseTitleText.setVisibility(View.VISIBLE);
                        binding.responseTitleText.setText(rNickname + " " + getString(R.string.responded));

                        binding.resultText.setVisibility(View.VISIBLE);
                        binding.resultText.setText(contract.getString("responseContent"));

                        binding.resultLayout.setVisibility(View.VISIBLE);

                        binding.paymentText.setVisibility(View.VISIBLE);
                        // The needPay span is found the same way as the willingPay spans: from the
                        // first match of the formatted amount up to the RMB text.
                        String mResult_3 = rNickname + " " + getString(R.string.proposesyoushouldpay) + " " + StringUtils.formatMoney(contract.getString("needPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("needPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.paymentText.setText(_mstyle_2);

                    } else {

                        binding.statusDescText.setText(getString(R.string.AwaitingTalkeerpeopletoarbitrate));

                        binding.detailLayout.setVisibility(View.VISIBLE);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            // On this side detailText is made visible inside the reasonType test
                            // and again unconditionally further down, so it is visible either way.
                            binding.detailText.setVisibility(View.VISIBLE);
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }


                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);


                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(sNickname + " " + getString(R.string.complained));
                        binding.detailText.setVisibility(View.VISIBLE);
                        binding.detailText.setText(_rReason);

                        String mWillPay = sNickname + " " + getString(R.string.Wouldliketopayyou) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        // The span again starts at the amount: nickname length plus label length
                        // plus 2 for the two separating spaces.
                        _mstyle.setSpan(pFont_, sNickname.length() + getString(R.string.Wouldliketopayyou).length() + 2, mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        binding.responseTitleText.setVisibility(View.VISIBLE);
                        binding.responseTitleText.setText(R.string.Youresponded);


                        binding.resultText.setVisibility(View.VISIBLE);
                        binding.resultText.setText(contract.getString("responseContent"));

                        binding.resultLayout.setVisibility(View.VISIBLE);

                        binding.paymentText.setVisibility(View.VISIBLE);
                        // This proposal sentence ends with the atleast text after the currency;
                        // the span still ends where the RMB text begins.
                        String mResult_3 = getString(R.string.Youpropose) + " " + sNickname + " " + getString(R.string.shouldpay) + " " + StringUtils.formatMoney(contract.getString("needPay")) + " " + getString(R.string.RMB) + " " + getString(R.string.atleast);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("needPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.paymentText.setText(_mstyle_2);

                    }

                    final_status_text = getString(R.string.ATutoringLesson);
                    binding.languageText.setText(contract.getString("langName"));
                    binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                    binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                } else if (status.equals("14")) {
                    final_status_text = getString(R.string.ATutoringLessons);
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {
                        binding.pendingActionLayout.setVisibility(View.GONE);

                        binding.languageText.setText(contract.getString("langName"));

                        binding.invitationText.setText(R.string.Youinvitedtotutor);
                        binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                        binding.remarkText.setText(contract.getString("remark"));

                        binding.statusDescText.setText(getString(R.string.ArbitrationResult));
                        binding.payLabelText.setText(R.string.Wouldliketopayyous);

                        binding.detailLayout.setVisibility(View.VISIBLE);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }


                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);

                        binding.detailText.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(getString(R.string.Youcomplained));
                        binding.detailText.setText(_rReason);

                        if (StringUtils.isNotEmpty(contract.getString("simgs"))) {

                            JSONArray img_jr = contract.getJSONArray("simgs");

                            if (img_jr.length() > 0) {
                                binding.commentText.setVisibility(View.VISIBLE);
                                binding.complaintImagesLayout.setVisibility(View.VISIBLE);

                                ImageView[] img_array = new ImageView[]{binding.complaintImage1, binding.complaintImage2, binding.complaintImage3, binding.complaintImage4, binding.complaintImage5};
                                final ArrayList<String> photoUrls = new ArrayList<>();

                                for (int i = 0; i < img_jr.length(); i++) {

                                    String img_url = MediaFiles.toImageUrl(img_jr.getString(i));
                                    photoUrls.add(img_url);

                                    Glide.with(this)
                                            .load(img_url)
                                            .into(img_array[i]);
                                    img_array[i].setTag(R.string.about, i);
                                    img_array[i].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            previewImages(photoUrls, Integer.parseInt(v.getTag(R.string.about).toString()));
                                        }
                                    });
                                }
                            }
                        }
                        String mWillPay = getString(R.string.Nowyouwouldliketopay) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);

                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        _mstyle.setSpan(pFont_, (getString(R.string.Nowyouwouldliketopay).length() + 1), mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        binding.resultText.setVisibility(View.VISIBLE);

                        binding.resultLayout.setVisibility(View.VISIBLE);
                        binding.responseTitleText.setVisibility(View.VISIBLE);
                        binding.responseTitleText.setText(rNickname + " " + getString(R.string.responded));
                        binding.resultText.setText(contract.getString("responseContent"));

                        binding.paymentText.setVisibility(View.VISIBLE);
                        String mResult_3 = rNickname + " " + getString(R.string.proposesyoushouldpay) + " " + StringUtils.formatMoney(contract.getString("needPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("needPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.paymentText.setText(_mstyle_2);

                        binding.arbitrationLayout.setVisibility(View.VISIBLE);
                        binding.arbitrationTitle.setVisibility(View.VISIBLE);
                        binding.arbitrationPayText.setVisibility(View.VISIBLE);
                        // The arbitration amount span starts after the Youpaid label and one space
                        // and ends at the RMB text.
                        String mResult_mResult_31 = getString(R.string.Youpaid) + " " + StringUtils.formatMoney(contract.getString("arbitrationPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_21 = new SpannableStringBuilder(mResult_mResult_31);
                        _mstyle_21.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), getString(R.string.Youpaid).length() + 1, mResult_mResult_31.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.arbitrationPayText.setText(_mstyle_21);

                    } else {

                        // For the member who is not "sid", reasons, complaint title, willing pay,
                        // response and arbitration all name sNickname, and resultText is shown
                        // only when responseContent is non-empty.
                        binding.ratingBar.setRating(1);
                        binding.ratingBar.setVisibility(View.VISIBLE);
                        binding.pendingActionLayout.setVisibility(View.GONE);

                        binding.languageText.setText(contract.getString("langName"));
                        binding.feeText.setText(StringUtils.formatMoney(contract.getString("fee")) + " " + getString(R.string.RMB));
                        binding.convertedFeeText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatMoney(contract.getString("fee"))));
                        binding.remarkText.setText(contract.getString("remark"));

                        binding.statusDescText.setText(getString(R.string.ArbitrationResult));

                        binding.detailLayout.setVisibility(View.VISIBLE);
                        String _rReason = "";
                        if (StringUtils.isNotEmpty(contract.getString("reasonType"))) {
                            JSONArray _reason_listArray = contract.getJSONArray("reasonType");

                            for (int i = 0; i < _reason_listArray.length(); i++) {

                                if (_reason_listArray.getString(i).equals("0")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.late) + "\n";
                                } else if (_reason_listArray.getString(i).equals("1")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Attitudeisverypoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("2")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguageskills) + "\n";
                                } else if (_reason_listArray.getString(i).equals("3")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.Thequalityofthenetworkispoor) + "\n";
                                } else if (_reason_listArray.getString(i).equals("DIDNOT_COME")) {
                                    _rReason = _rReason + rNickname + " " + getString(R.string.hadbadlanguagesdfdfdfkills);
                                }
                            }
                        }

                        binding.detailText.setVisibility(View.VISIBLE);

                        binding.complaintTitleText.setVisibility(View.VISIBLE);
                        binding.complaintTitleText.setText(sNickname + " " + getString(R.string.complained));

                        if (StringUtils.isNotEmpty(contract.getString("reasonContent"))) {
                            _rReason = _rReason + "\n" + contract.getString("reasonContent");
                        }
                        binding.detailText.setText(_rReason);
                        String mWillPay = sNickname + " " + getString(R.string.Wouldliketopayyou) + " " + StringUtils.formatMoney(contract.getString("willingPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle = new SpannableStringBuilder(mWillPay);
                        ColorStateList txt_color = ColorStateList.valueOf(0xffff404d);
                        TextAppearanceSpan pFont_ = new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null);
                        // sNickname.length() + 1 + label length + 1 is the same offset as the +2
                        // form used elsewhere: the first character of the amount.
                        _mstyle.setSpan(pFont_, sNickname.length() + 1 + getString(R.string.Wouldliketopayyou).length() + 1, mWillPay.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        binding.willingPayText.setVisibility(View.VISIBLE);
                        binding.willingPayText.setText(_mstyle);


                        binding.responseTitleText.setVisibility(View.VISIBLE);
                        binding.responseTitleText.setText(R.string.Youresponded);

                        binding.resultLayout.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(contract.getString("responseContent"))) {
                            binding.resultText.setVisibility(View.VISIBLE);
                            binding.resultText.setText(contract.getString("responseContent"));
                        }

                        binding.paymentText.setVisibility(View.VISIBLE);
                        String mResult_3 = getString(R.string.Youpropose) + " " + sNickname + " " + getString(R.string.shouldpay) + " " + StringUtils.formatMoney(contract.getString("needPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_2 = new SpannableStringBuilder(mResult_3);
                        _mstyle_2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), (mResult_3.indexOf(StringUtils.formatMoney(contract.getString("needPay")))), mResult_3.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.paymentText.setText(_mstyle_2);

                        binding.arbitrationLayout.setVisibility(View.VISIBLE);
                        binding.arbitrationTitle.setVisibility(View.VISIBLE);
                        binding.arbitrationPayText.setVisibility(View.VISIBLE);
                        String mResult_mResult_31 = sNickname + " " + getString(R.string.paid) + " " + StringUtils.formatMoney(contract.getString("arbitrationPay")) + " " + getString(R.string.RMB);
                        SpannableStringBuilder _mstyle_21 = new SpannableStringBuilder(mResult_mResult_31);
                        // The arbitration span begins after sNickname, the paid text and their two
                        // spaces.
                        _mstyle_21.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, txt_color, null), sNickname.length() + getString(R.string.paid).length() + 2, mResult_mResult_31.indexOf(getString(R.string.RMB)), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        binding.arbitrationPayText.setText(_mstyle_21);


                    }

                } else if (status.equals("15")) {
                    // Status "15" closes this screen and opens NewbookingActivity for the same
                    // contract id. The steps after the chain still run on the finishing activity:
                    // remark, an empty title and the listeners.
                    finish();
                    startActivity(new Intent(this, NewbookingActivity.class)
                            .putExtra("id", contractId)
                    );
                } else if (status.equals("16")) {
                    // Status "16" reads its state from the nested extendCooperationInfo object.
                    // statusInfo becomes the status text, each present evaluation ("sidEvaluate",
                    // then "ridEvaluate") is inflated and filled by bindEvaluation, and
                    // showToolbar decides whether the toolbar shows.
                    final_status_text = getString(R.string.APracticeTogetherLesson);
                    binding.remarkText.setText(contract.getString("remark"));

                    binding.pendingActionLayout.setVisibility(View.GONE);
                    if (contract.getString("sid").toString().equals(Application.session.getMemberId())) {

                        binding.invitationText.setText(
                                getString(R.string.Youinvitetopractice)
                                        + " " + contract.getString("langName") + " " +
                                        getString(R.string.together)
                        );
                    } else {
                        binding.invitationText.setText(
                                getString(R.string.Invitespractice)
                                        + " " + contract.getString("langName") + " " +
                                        getString(R.string.together)
                        );
                    }


                    JSONObject courseMain = contract.getJSONObject("extendCooperationInfo");

                    binding.statusDescText.setText(courseMain.getString("statusInfo"));
                    JSONObject sidEvaluate = null;
                    if (courseMain.has("sidEvaluate")) {
                        sidEvaluate = courseMain.getJSONObject("sidEvaluate");
                    }
                    // The container is emptied before evaluations are added, so repeated
                    // loadContract calls do not stack duplicate views.
                    binding.evaluationContainer.removeAllViews();
                    if (sidEvaluate != null) {
                        // Any evaluation hides the plain remark text and its title, so the
                        // evaluations take the remark's place; the sid evaluation is added before
                        // the rid one.
                        View view = LayoutInflater.from(this).inflate(R.layout.gongxue_commnet_layout, null);
                        binding.evaluationLayout.setVisibility(View.VISIBLE);
                        binding.remarkText.setVisibility(View.GONE);
                        binding.remarkTitle.setVisibility(View.GONE);
                        bindEvaluation(view, sidEvaluate);

                        binding.evaluationContainer.addView(view);
                    }
                    JSONObject ridEvaluate = null;
                    if (courseMain.has("ridEvaluate")) {
                        ridEvaluate = courseMain.getJSONObject("ridEvaluate");
                    }
                    if (ridEvaluate != null) {
                        View view = LayoutInflater.from(this).inflate(R.layout.gongxue_commnet_layout, null);
                        binding.evaluationLayout.setVisibility(View.VISIBLE);
                        binding.remarkText.setVisibility(View.GONE);
                        binding.remarkTitle.setVisibility(View.GONE);
                        bindEvaluation(view, ridEvaluate);

                        binding.evaluationContainer.addView(view);
                    }

                    // showToolbar must be present; getBoolean throws otherwise, and the listeners
                    // below are then never attached.
                    if (courseMain.getBoolean("showToolbar")) {
                        binding.toolbarLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.toolbarLayout.setVisibility(View.GONE);
                    }
                }else{
                    // Status values outside the chain get an empty title and otherwise keep the
                    // layout defaults.
                    final_status_text = "";
                }
                // The remark is applied again after the chain and replaces what the branches wrote
                // into remarkText; an empty remark shows R.string.None.
                remark = contract.getString("remark");
                if (StringUtils.isNotEmpty(remark)) {
                    binding.remarkText.setText(remark);
                } else {
                    binding.remarkText.setText(R.string.None);
                }

                statusText.setText(final_status_text);


                // The status branch chose the label. A withdraw label opens CancellationActivity
                // with id, status, sid and the counterpart taken relative to "rid". Any other
                // label, such as declined, cancel or the layout's own text, opens the decline
                // confirmation for contractId.
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionButton.getText().toString().equals(getString(R.string.withdraw))) {
                            Intent intent = new Intent(ContractdetailsActivity.this, CancellationActivity.class);
                            intent.putExtra("id", contractId);
                            try {
                                intent.putExtra("status", contract.getString("status"));
                                intent.putExtra("sid", contract.getString("sid"));
                                if (contract.getString("rid").toString().equals(Application.session.getMemberId())) {
                                    intent.putExtra("user_id", contract.getString("sid").toString());
                                    intent.putExtra("user_name", contract.getString("sNickname").toString());
                                } else {
                                    intent.putExtra("user_id", contract.getString("rid").toString());
                                    intent.putExtra("user_name", contract.getString("rNickname").toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        } else {
                            getViewModel().showDeclineDialog(getString(R.string.Suretodeclineheinvitation), contractId);
                        }
                    }
                });

                // Accept requires a non-empty TIMManager login user. checkPhoneBinding then gets a
                // Handler, and only a message with what == 100 continues. Non-practice lessons
                // open the contract dialog. Practice lessons open it only when audioSeconds is
                // positive, and otherwise show the recording dialog with the current audioUrl and
                // audioSeconds.
                findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtils.isNotEmpty(TIMManager.getInstance().getLoginUser().toString())) {
                            checkPhoneBinding(new Handler(){
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if(msg.what == 100){
                                        if (isPracticeLesson){// 是陪练课

                                            if (audioSeconds>0){
                                                getViewModel().showContractDialog(contractId);
                                            }else{
                                                // The recording dialog gets audioUrl and
                                                // audioSeconds as loadAudioInfo left them, so a
                                                // lookup that has not finished or did not succeed
                                                // passes the earlier values.
                                                showRecordingDialog(getString(R.string.Recdsdfdfdfssadsadsdasdord),audioUrl,audioSeconds);
                                            }
                                        }else{
                                            getViewModel().showContractDialog(contractId);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens ComplaintsActivity for contractId with the formatted fee. The complainButton label
     * picks the mode. With DoNotAccept the counterpart is taken relative to "rid", and the extras
     * carry the DoNotAccept marker and an empty studyType. With any other label the counterpart is
     * taken relative to "sid", and studyType is forwarded. The counterpart always travels under
     * the "rNickname" and "rid" extra names, whichever side it is on.
     */
    public void Oncomplaints(View view){
        if (binding.complainButton.getText().toString().equals(getString(R.string.DoNotAccept))) {
            // 不接受探课 就是投诉

            Intent intent = new Intent(this, ComplaintsActivity.class);
            intent.putExtra("id", contractId);
            try {
                intent.putExtra("fee", StringUtils.formatMoney(contract.getString("fee")));
                if (contract.getString("rid").equals(Application.session.getMemberId())) {
                    intent.putExtra("rNickname", contract.getString("sNickname"));
                    intent.putExtra("rid", contract.getString("sid"));
                } else {
                    intent.putExtra("rNickname", contract.getString("rNickname"));
                    intent.putExtra("rid", contract.getString("rid"));
                }
                intent.putExtra("DoNotAccept", "DoNotAccept");
                // An empty studyType is sent in DoNotAccept mode, so the receiving screen gets no
                // lesson type on this path.
                intent.putExtra("studyType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        } else {

            Intent intent = new Intent(this, ComplaintsActivity.class);
            intent.putExtra("id", contractId);
            try {
                intent.putExtra("fee", StringUtils.formatMoney(contract.getString("fee")));
                if (contract.getString("sid").equals(Application.session.getMemberId())) {
                    intent.putExtra("rNickname", contract.getString("rNickname"));
                    intent.putExtra("rid", contract.getString("rid"));
                } else {
                    intent.putExtra("rNickname", contract.getString("sNickname"));
                    intent.putExtra("rid", contract.getString("sid"));
                }
                intent.putExtra("DoNotAccept", "");
                intent.putExtra("studyType", contract.getString("studyType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }
    /**
     * The completeButton label picks the path. The accept label, set in statuses "10" and "11",
     * runs AcceptLessonSubscriber once a TIMManager login user exists. Any other label opens
     * CompleteOrderActivity with the counterpart's id under "user_id" and nickname under
     * "sNickname", plus the studyType.
     */
    public void Oncomplete(View view) {
        if (binding.completeButton.getText().toString().equals(getString(R.string.accept))) {
            // 接受
            if (StringUtils.isNotEmpty(TIMManager.getInstance().getLoginUser().toString())) {
                try {
                    // The fourth AcceptLessonSubscriber argument is false for status "10" and true
                    // for every other status; contractId and "sid" are passed in both cases.
                    if (contract.getString("status").equals("10")) {
                        new AcceptLessonSubscriber(getViewModel(), contractId, contract.getString("sid"), false).execute();
                    }else{
                        new AcceptLessonSubscriber(getViewModel(), contractId, contract.getString("sid"), true).execute();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 完成订单

            Intent intent = new Intent(this, CompleteOrderActivity.class);
            intent.putExtra("id", contractId);
            try {
                // The counterpart is taken relative to "sid": the "sid" member sends rid and
                // rNickname, and everyone else sends sid and sNickname.
                if (contract.getString("sid").equals(Application.session.getMemberId())) {
                    intent.putExtra("user_id", contract.getString("rid"));
                    intent.putExtra("sNickname", contract.getString("rNickname"));
                } else {
                    intent.putExtra("user_id", contract.getString("sid"));
                    intent.putExtra("sNickname", contract.getString("sNickname"));
                }
                intent.putExtra("studyType", contract.getString("studyType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            startActivity(intent);
        }
    }
    /**
     * Opens CancellationActivity for contractId with sid, status and the counterpart taken
     * relative to "rid". The popup menu calls it directly once the status "4" time check passes.
     */
    public void oNcancels(View view) {
        // 取消

        Intent intent = new Intent(this, CancellationActivity.class);
        intent.putExtra("id", contractId);
        try {
            intent.putExtra("sid", contract.getString("sid"));
            intent.putExtra("status", contract.getString("status"));

            if (!contract.getString("rid").equals(Application.session.getMemberId())) {
                intent.putExtra("user_id", contract.getString("rid"));
                intent.putExtra("user_name", contract.getString("rNickname").toString());
            } else {
                intent.putExtra("user_id", contract.getString("sid"));
                intent.putExtra("user_name", contract.getString("sNickname").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }
    /**
     * Sets the view model and binding before anything uses getViewModel() or binding, then
     * resolves the contract id, wires the menu button and starts LoadUsdRateTask and
     * LimitLessonSubscriber. The contract itself is not fetched here; onResume starts
     * LoadContractTask.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The view model must exist before setViewModel and before any listener calls
       // getViewModel().
       super.viewModel = new ContractDialogManager(this);
        super.binding = (ContractdetailsBinding) DataBindingUtil.setContentView(this, R.layout.activity_contractdetails);
        getBinding().setViewModel(getViewModel());
        // The id is looked up in order: the "id" extra, then "id" inside a JSON "extraMap" extra,
        // then the data URI. A malformed extraMap is printed and leaves the id as it was.
        contractId = getIntent().getStringExtra("id");
        if (!StringUtils.isNotEmpty(contractId)){
           String extraMap =  getIntent().getStringExtra("extraMap");
            if (StringUtils.isNotEmpty(extraMap)){
                try {
                    contractId = new JSONObject(extraMap).getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        statusText = (TextView) findViewById(R.id.receiveachatinvitation);
        if (contractId == null) {
            try {
                String abcd = getIntent().getDataString();
                if (abcd.indexOf("appointment") != -1) {
                    contractId = abcd.substring(abcd.indexOf("?id=") + 4, abcd.length());
                }
            } catch (NullPointerException ej) {
            }
        }

        // actionButton is R.id.cancel; loadContract relabels it for each status.
        actionButton = (TextView) findViewById(R.id.cancel);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        // The title button opens showMenuPopup. loadContract makes the button visible only for
        // statuses "0" and "4", and the popup reads the contract field, so it relies on a finished
        // load.
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPopup(view);
            }
        });

        // Both are started once per creation, with this activity and with the view model. The
        // status "4" cancel check in the popup reads getViewModel().lastTimeText and does nothing
        // while it is empty.
        new LoadUsdRateTask(this).execute();
        new LimitLessonSubscriber(getViewModel()).execute();

    }

    /**
     * Ends the MobclickAgent page and session timing begun in onResume, under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContractdetailsActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Starts MobclickAgent page timing, then starts LoadContractTask on every resume, so each
     * return to this screen begins a fresh load.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ContractdetailsActivity");
        MobclickAgent.onResume(this);
        new LoadContractTask(this).execute();

        // CancellationActivity.refreshNeeded works as a one-shot signal. When it is false, this
        // screen sets it back to true and finishes, so later resumes proceed normally.
        if (!CancellationActivity.refreshNeeded){
            CancellationActivity.refreshNeeded = true;
            finish();
        }
    }

    /**
     * Shows a full-screen popup below the title button with one action that depends on status:
     * withdraw or declined for status "0", depending on whether the member is "sid", and
     * CancelLesson for "4". Other statuses keep the layout's label, and tapping it only dismisses
     * the popup.
     */
    public void showMenuPopup(View view) {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService
                (LAYOUT_INFLATER_SERVICE);
        View mMenuView = mLayoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);

        // MATCH_PARENT on both sides makes the popup cover the screen, which is why a tap on its
        // root view serves as the dismiss area.
        final PopupWindow popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /**设置背景 以便响应外部点击事件*/
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        try {
            if(contract.getString("status").equals("0")){
                if(contract.getString("sid").equals(Application.session.getMemberId())){
                    ((TextView) mMenuView.findViewById(R.id.mycontext_feedback)).setText(R.string.withdraw);
                }else{
                    ((TextView) mMenuView.findViewById(R.id.mycontext_feedback)).setText(R.string.declined);
                }
            }else if (contract.getString("status").equals("4")){
                ((TextView) mMenuView.findViewById(R.id.mycontext_feedback)).setText(R.string.CancelLesson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In the shared menu layout, home_shielding is hidden and home_dynamic_shielding is shown.
        AppHelper.setTwoChildVisibilities(mMenuView,R.id.home_shielding,View.GONE,R.id.home_dynamic_shielding,View.VISIBLE);


        mMenuView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Status "0" repeats the action button's logic: the "sid" member goes to
                    // CancellationActivity with the counterpart taken relative to "rid", and
                    // others get the decline confirmation.
                    if(contract.getString("status").equals("0")){
                        if(contract.getString("sid").equals(Application.session.getMemberId())){

                            Intent intent = new Intent(ContractdetailsActivity.this, CancellationActivity.class);
                            intent.putExtra("id", contractId);
                            try {
                                intent.putExtra("status",contract.getString("status"));
                                intent.putExtra("sid",contract.getString("sid"));
                                if (contract.getString("rid").toString().equals(Application.session.getMemberId()))  {
                                    intent.putExtra("user_id", contract.getString("sid").toString());
                                    intent.putExtra("user_name",contract.getString("sNickname").toString());
                                }else{
                                    intent.putExtra("user_id", contract.getString("rid").toString());
                                    intent.putExtra("user_name",contract.getString("rNickname").toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);

                        }else{
                            getViewModel().showDeclineDialog(getString(R.string.Suretodeclineheinvitation), contractId);
                        }
                    }else if (contract.getString("status").equals("4")){
                        // 判断取消
                        long rdate = Long.parseLong(contract.getString("begin"));
                        // For status "4", begin is parsed as epoch milliseconds and compared with
                        // the current time, and lastTimeText is read as milliseconds. If begin is
                        // 3,600,000 ms away and lastTimeText is "7200000", 3,600,000 > 7,200,000
                        // is false, so the info dialog shows formatDuration("7200"). With
                        // "1800000", oNcancels runs. begin must be numeric here, since the
                        // NumberFormatException from parseLong is not caught.
                        long dd =new Date().getTime();
                        if (StringUtils.isNotEmpty(getViewModel().lastTimeText)){
                            // The cast truncates any fraction: "1800000.9" is treated as
                            // 1,800,000.
                            int _shi_chang = (int) Float.parseFloat(getViewModel().lastTimeText);
                            if (rdate - dd > _shi_chang){
                                // 可以取消
                                oNcancels(v);
                            }else{
                                // formatDuration receives whole seconds as a string, from integer
                                // division of the milliseconds by 1000.
                                String durationMessage =getString(R.string.beclessonause)+" "+ StringUtils.formatDuration(""+_shi_chang/1000) +" ";
                                getViewModel().showInfoDialog(durationMessage);
                            }
                            // Logs the formatted duration, the millisecond value and the raw
                            // lastTimeText whenever the check runs.
                            AppLog.logError("_______limit_lesson_cannot_becancelled_______", StringUtils.formatDuration(""+_shi_chang/1000) +"______"+_shi_chang+"_____"+getViewModel().lastTimeText);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The popup closes after every tap on the action, whether or not anything ran.
                popupWindow.dismiss();
            }
        });
       // Any tap on the full-screen content outside the action closes the menu without doing
       // anything else.
       mMenuView.setOnClickListener(new View.OnClickListener() {

            //触摸消失Menu

            public void onClick(View v) {



                //popupWindow消失

                popupWindow.dismiss();

            }

        });

        //设置pop获取焦点

        popupWindow.setFocusable(true);

        // Anchors the popup below the title button, shifted 26 pixels down; setFocusable is called
        // just before, so the popup takes focus when it appears.
        popupWindow.showAsDropDown(view, 0,26);
    }

}
