/*
 * Loads one public invitation by id and fills the detail screen from the returned JSON.
 * runInBackground posts the id to the public detail endpoint. onResult parses the data, keeps the
 * whole object and a few fields (language, languageId, memberId) on the activity, and fills
 * avatar, name, native language, time range, remark, fee and role lines. The type field picks the
 * wording. Whether the current member published the invitation, together with its status, decides
 * which banners and action texts show. A JSONException stops the remaining updates and is only
 * logged, and a failed response is shown as a toast.
 */
package app.invitation.task;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class InvitationDetailLoader extends BackgroundTask {
    
    /**
     * Receives every view update and the parsed fields; it is only written from onResult.
     */
    public final InvitaionDetailActivity activity;
    /**
     * Sent unchanged as the id request parameter; it is not checked here.
     */
    public final String invitationId;

    public InvitationDetailLoader(InvitaionDetailActivity activity, String invitationId) {
        this.activity = activity;
        this.invitationId = invitationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", invitationId);
        subscriber.onNext(api.request("/appointment/public/detail.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.isSuccess()) {
            try {
                String imageUrl;
                // The parsed object is stored on the activity before any field is read, so it
                // stays set even if a later getString throws.
                activity.invitationData = new JSONObject(httpResult.getData().toString());
                // The avatar value is passed through MediaFiles.toImageUrlSafe before Glide loads
                // it into the avatar view.
                imageUrl = MediaFiles.toImageUrlSafe(activity.invitationData.getString("avatar"));
                Glide.with(activity).load(imageUrl).into((ImageView) activity.findViewById(R.id.img_iconss));
                
                String nickname = activity.invitationData.getString("nickname");
                String language = activity.invitationData.getString("language");
                // The learned language is kept in extraNote and reused below in the role line and
                // in the prompt text.
                activity.extraNote = language;

                ((TextView) activity.findViewById(R.id.textView13)).setText(nickname);
                
                // Label, one space, then the native language, e.g. a label "Native:" with
                // "English" gives "Native: English".
                String motherTongueText = activity.getString(R.string.Mothertongues) + " " + activity.invitationData.getString("nativeLang");
                activity.extraInfo = activity.invitationData.getString("languageId");

                SpannableStringBuilder spannableString = new SpannableStringBuilder(motherTongueText);
                // Fixed ARGB color int shared by every TextAppearanceSpan in this method.
                ColorStateList colorStateList = ColorStateList.valueOf(-12105913);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // End of the styled range is the label length plus one, so it also covers the
                // space; with "Native:" it is 8, making "Native: " colored and bold while
                // "English" stays plain.
                int mnum2 = activity.getString(R.string.Mothertongues).length() + 1;
                // With no family, NORMAL style and size 0 this span changes only the text color;
                // boldness comes from the separate StyleSpan.
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                // The text is not edited afterwards, so the flags only decide how a span would grow
                // on insertion. The same pair is used throughout.
                spannableString.setSpan(textAppearanceSpan, 0, mnum2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(styleSpan, 0, mnum2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) activity.findViewById(R.id.textView14)).setText(spannableString);
                
                // Begin and end are each passed through StringUtils.formatTime and shown on two
                // lines.
                String timeRange = StringUtils.formatTime(activity.invitationData.getString("begin")) + "\n" + StringUtils.formatTime(activity.invitationData.getString("end"));
                ((TextView) activity.findViewById(R.id.text_time)).setText(timeRange);
                
                ((TextView) activity.findViewById(R.id.text_context)).setText(activity.invitationData.getString("remark"));

                // Only these three types produce texts; for any other value both strings stay
                // empty and the fee and role views below are left untouched.
                String typeData = activity.invitationData.getString("type");
                String paymentFormat = "";
                String roleFormat = "";
                if (typeData.equals("SEEK_A_TUTOR")) {
                    String formattedFee = StringUtils.formatAmount(activity.invitationData.getString("fee"));
                    // The fee text is built as label, fee, currency label, then whatever
                    // formatUsdWithApprox returns for the same fee, appended with no space before
                    // it.
                    paymentFormat = activity.getString(R.string.Wouldliketopay) + " " + formattedFee + " " + activity.getString(R.string.RMB) + AppUtils.formatUsdWithApprox(formattedFee);
                    roleFormat = activity.getString(R.string.Learns) + " " + language;
                } else if (typeData.equals("I_TUTOR")) {
                    String formattedFee = StringUtils.formatAmount(activity.invitationData.getString("fee"));
                    paymentFormat = activity.getString(R.string.Wouldcharge) + " " + formattedFee + " " + activity.getString(R.string.RMB) + AppUtils.formatUsdWithApprox(formattedFee);
                    roleFormat = activity.getString(R.string.tutors) + " " + language;
                } else if (typeData.equals("PRACTICE_TOGETHER")) {
                    // Practice invitations carry no fee, so paymentFormat stays empty and the fee
                    // line is skipped.
                    roleFormat = activity.getString(R.string.Practicetogethers) + " " + language;
                }
                
                // Runs only for the two fee types; otherwise the Wouldliketopay view keeps the
                // text it had before.
                if (StringUtils.isNotEmpty(paymentFormat)) {
                    TextAppearanceSpan textAppearanceSpan2;
                    SpannableStringBuilder spannableString2 = new SpannableStringBuilder(paymentFormat);
                    // The styled range ends where the fee begins, e.g. for "Pay 50 RMB" indexOf
                    // gives 4, so only "Pay " is colored and bold.
                    int mnum4 = paymentFormat.indexOf(StringUtils.formatAmount(activity.invitationData.getString("fee")));
                    textAppearanceSpan2 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                    spannableString2.setSpan(textAppearanceSpan2, 0, mnum4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The same styleSpan object already used on the native-language line is
                    // attached here to a different builder.
                    spannableString2.setSpan(styleSpan, 0, mnum4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) activity.findViewById(R.id.Wouldliketopay)).setText(spannableString2);
                }
                
                // The title is set even when roleFormat is empty, which happens for an unknown
                // type.
                activity.setTitleText(roleFormat);
                
                if (StringUtils.isNotEmpty(roleFormat)) {
                    TextAppearanceSpan textAppearanceSpan2;
                    SpannableStringBuilder spannableString2 = new SpannableStringBuilder(roleFormat);
                    // Only the role label before the language is styled, e.g. "Learns French"
                    // gives 7 and styles "Learns ".
                    int mnum5 = roleFormat.indexOf(activity.invitationData.getString("language"));
                    textAppearanceSpan2 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                    spannableString2.setSpan(textAppearanceSpan2, 0, mnum5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString2.setSpan(styleSpan, 0, mnum5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) activity.findViewById(R.id.textView15)).setText(spannableString2);
                }
                
                String status = activity.invitationData.getString("status");
                // memberId is kept as publisherId and compared with the logged-in member to choose
                // between the owner view and the visitor view.
                activity.publisherId = activity.invitationData.getString("memberId");
                if (activity.publisherId.equals(Application.instance2.getMemberId())) {
                    // Owner view: the title image shows, while the prompt and the action text are
                    // hidden.
                    activity.findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.invitain_text_tipes).setVisibility(View.GONE);
                    activity.findViewById(R.id.Itexttutor).setVisibility(View.GONE);

                    // A paused own invitation shows the suspended banner and brings the action
                    // text back as Republish; statuses other than PAUSE and PUBLISH leave the
                    // banners as they were.
                    if (status.equals("PAUSE")) {
                        activity.findViewById(R.id.suspended).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.suspended_view).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.Itexttutor).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.Itexttutor)).setText(R.string.Republish);
                    } else if (status.equals("PUBLISH")) {
                        activity.findViewById(R.id.suspended).setVisibility(View.GONE);
                        activity.findViewById(R.id.suspended_view).setVisibility(View.GONE);
                    }
                } else if (status.equals("PAUSE")) {
                    activity.findViewById(R.id.suspended).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.suspended_view).setVisibility(View.VISIBLE);
                } else if (status.equals("PUBLISH")) {
                    // Visitor on a published invitation: the prompt shows, the banner hides, and
                    // the action text and prompt are worded by type.
                    activity.findViewById(R.id.invitain_text_tipes).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.suspended).setVisibility(View.GONE);
                    activity.findViewById(R.id.suspended_view).setVisibility(View.GONE);
                    if (typeData.equals("SEEK_A_TUTOR")) {
                        ((TextView) activity.findViewById(R.id.Itexttutor)).setText(activity.getString(R.string.Iwouldliketotutor) + " " + nickname);
                        StyleSpan styleSpan2;
                        // The prompt is nickname, phrase, language, question, nickname, closing
                        // text, joined by single spaces, so the nickname appears at the start and
                        // again before the closing text.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(nickname);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.isseekingatutortolearn));
                        stringBuilder.append(" ");
                        stringBuilder.append(language);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.Couldyoututor));
                        stringBuilder.append(" ");
                        stringBuilder.append(nickname);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.ma));
                        String str = stringBuilder.toString();
                        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(str);
                        styleSpan2 = new StyleSpan(Typeface.BOLD);
                        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                        // The first nickname occupies [0, nickname.length()).
                        spannableString2.setSpan(textAppearanceSpan2, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString2.setSpan(styleSpan2, 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // lastIndexOf finds the second nickname, and the end adds one to include
                        // the space after it, e.g. "Ann" found at 30 gives the range 30 to 34.
                        int mnum6 = str.lastIndexOf(nickname);
                        int mnum7 = nickname.length() + mnum6 + 1;
                        TextAppearanceSpan textAppearanceSpan3 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                        spannableString2.setSpan(textAppearanceSpan3, mnum6, mnum7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Two StyleSpan objects are needed because setting the same object twice
                        // on one Spannable moves it instead of adding a second range; styleSpan2
                        // marks the first nickname and the shared styleSpan marks the second.
                        spannableString2.setSpan(styleSpan, mnum6, mnum7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView) activity.findViewById(R.id.invitain_text_tipes)).setText(spannableString2);
                        // Fee types hide the free-of-charge label, which the practice branch shows
                        // instead.
                        activity.findViewById(R.id.Costfreeofcharge).setVisibility(View.GONE);
                    } else if (typeData.equals("I_TUTOR")) {
                        ((TextView) activity.findViewById(R.id.Itexttutor)).setText(activity.getString(R.string.Invitessss) + " " + nickname + " " + activity.getString(R.string.totutorme));
                        StyleSpan styleSpan2;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(nickname);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.wantstotutor));
                        stringBuilder.append(" ");
                        stringBuilder.append(language);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.Doyouwant));
                        stringBuilder.append(" ");
                        stringBuilder.append(nickname);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.totutoryou));
                        String str = stringBuilder.toString();
                        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(str);
                        styleSpan2 = new StyleSpan(Typeface.BOLD);
                        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                        spannableString2.setSpan(textAppearanceSpan2, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString2.setSpan(styleSpan2, 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int mnum8 = str.lastIndexOf(nickname);
                        int mnum9 = nickname.length() + mnum8 + 1;
                        TextAppearanceSpan textAppearanceSpan3 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                        spannableString2.setSpan(textAppearanceSpan3, mnum8, mnum9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString2.setSpan(styleSpan, mnum8, mnum9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView) activity.findViewById(R.id.invitain_text_tipes)).setText(spannableString2);
                        activity.findViewById(R.id.Costfreeofcharge).setVisibility(View.GONE);

                    } else if (typeData.equals("PRACTICE_TOGETHER")) {
                        ((TextView) activity.findViewById(R.id.Itexttutor)).setText(activity.getString(R.string.Iwanttopracticetogetherwith) + " " + nickname + " " + activity.getString(R.string.Practicetogether));
                        StyleSpan styleSpan2;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(nickname);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.isseekingapartnertopractice));
                        stringBuilder.append(" ");
                        stringBuilder.append(language);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.togetherWannapracdticetogeterhwith));
                        stringBuilder.append(" ");
                        stringBuilder.append(nickname);
                        stringBuilder.append(" ");
                        stringBuilder.append(activity.getString(R.string.Practicetogethesssr));
                        String str = stringBuilder.toString();
                        // Practice invitations are free, so the free-of-charge label is made
                        // visible.
                        activity.findViewById(R.id.Costfreeofcharge).setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(str);
                        styleSpan2 = new StyleSpan(Typeface.BOLD);
                        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                        spannableString2.setSpan(textAppearanceSpan2, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString2.setSpan(styleSpan2, 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int mnum10 = str.lastIndexOf(nickname);
                        int mnum11 = nickname.length() + mnum10 + 1;
                        TextAppearanceSpan textAppearanceSpan3 = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                        spannableString2.setSpan(textAppearanceSpan3, mnum10, mnum11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString2.setSpan(styleSpan, mnum10, mnum11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ((TextView) activity.findViewById(R.id.invitain_text_tipes)).setText(spannableString2);
                    }
                } else if (status.equals("ESTABLISH")) {
                    // Established invitations hide the action text and leave the banner visibility
                    // as it was.
                    activity.findViewById(R.id.Itexttutor).setVisibility(View.GONE);
                }
                // The avatar click listener is attached only after every field parsed; after a
                // JSONException no new listener is set.
                activity.findViewById(R.id.img_iconss).setOnClickListener(new IntroductionOpenListener(this));
            } catch (JSONException e) {
                // Views already filled before the failing key keep their new values; the rest keep
                // their old ones.
                e.printStackTrace();
            }
        } else {
            // On failure the response data itself is shown as the toast text.
            AppUtils2.showLongToastText(httpResult.getData().toString());
        }
    }
}
