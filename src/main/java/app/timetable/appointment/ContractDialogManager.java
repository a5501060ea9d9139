/*
 * Drives the appointment-confirmation dialogs of the contract details screen. loadContracts
 * fetches the appointments waiting for confirmation into bookings and drops the one whose id
 * matches the activity's contract. showContractDialog branches on that list. If other entries
 * remain, it shows up to three counterpart avatars and leaves acceptance to the confirm button.
 * Otherwise it accepts the appointment directly, and on success saveAndNotify reloads the detail
 * and messages the other user, then a chat dialog follows. If showContractDialog runs before
 * loadContracts has finished, bookings is still empty and the accept branch runs.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.NotificationService;
import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public
class ContractDialogManager extends MessageTask {
    public ContractdetailsActivity activity;
    /**
     * Pending appointments other than the activity's current contract. Its length picks the branch
     * in showContractDialog, and its first three entries feed the avatars.
     */
    public JSONArray bookings = new JSONArray();
    public String lastTimeText = "";
    /**
     * The full pending list as returned, still including the current contract, because it is
     * parsed separately from bookings.
     */
    public JSONArray appliedBookings = new JSONArray();
    /**
     * These two fields hold the last id and code passed to loadContracts.
     */
    public String contractId = "";
    public String contractCode = "";


    public ContractDialogManager(ContractdetailsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Stores the id and code, then fetches the pending appointments in the background. On failure
     * the server's data text is shown as a long toast and both lists keep their previous contents.
     */
    public void loadContracts(String id, String code) {
        contractId = id;
        contractCode =code;
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getWaitConfirmAppointments(id, code));
            }

            @Override
            public void onSuccess(Object _result) {
                HttpResult result = (HttpResult) _result;
                if (!result.success ) {
                    AppUtils2.showLongToastText(result.data.toString());
                    return;
                }
                try {
                    // Parsing the same text twice gives two independent arrays, so removing an
                    // entry from bookings leaves appliedBookings whole.
                    bookings = new JSONArray(result.data.toString());
                    int index = -1;
                    appliedBookings = new JSONArray(result.data.toString());
                    for (int i = 0; i < bookings.length(); i++) {
                        // The loop has no break, so if several entries share the contract id only
                        // the last match is removed; with no match, index stays -1 and nothing is
                        // removed.
                        if (bookings.getJSONObject(i).getString("id").equals(activity.contractId)) index = i;
                    }
                    if (index >= 0)
                        bookings.remove(index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }

    /**
     * With other pending appointments present, shows a dialog of their avatars; with none, accepts
     * appointmentId at once. For example, three entries fill all three avatars, and four or more
     * also reveal the extra text view.
     */
    public void showContractDialog(String appointmentId) {
        if (bookings.length() > 0) {
            final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.contractde_dialog_activity);
            try {
                JSONObject l = bookings.getJSONObject(0);
                // The avatar shown is always the other party: sid and sAvatar normally, but rid
                // and rAvatar when sid is the signed-in member.
                String contractIdSid = l.getString("sid");
                String contractImg = l.getString("sAvatar");
                if (contractIdSid.equals(Application.instance2.getMemberId())) {
                    contractIdSid = l.getString("rid");
                    contractImg = l.getString("rAvatar");
                }
                // Stores the counterpart id on the view as a keyed tag; each of the three avatars
                // uses a different string resource as its key.
                window.findViewById(R.id.contrac_img_1).setTag(R.string.Acceptedyourchatareservation, contractIdSid);
                String url = MediaFiles.toImageUrl(contractImg);
                // Glide is skipped when the URL is empty, so the view keeps the layout's own
                // image.
                if (StringUtils.isNotEmpty(url))
                    Glide.with(activity).load(url).into((ImageView) window.findViewById(R.id.contrac_img_1));
                window.findViewById(R.id.contrac_img_1).setOnClickListener(new IntroductionClickListener(this));
                // The second and third avatars are made visible only when the list has more than
                // one or more than two entries respectively.
                if (bookings.length() > 1) {
                    JSONObject l1 = bookings.getJSONObject(1);
                    String cid = l1.getString("sid");
                    String cavatar = l1.getString("sAvatar").toString();
                    if (cid.equals(Application.instance2.getMemberId())) {
                        cid = l1.getString("rid");
                        cavatar = l1.getString("rAvatar");
                    }
                    window.findViewById(R.id.contrac_img_2).setTag(R.string.accept, cid);
                    String cimg = MediaFiles.toImageUrl(cavatar);
                    window.findViewById(R.id.contrac_img_2).setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(cimg))
                        Glide.with(activity).load(cimg).into((ImageView) window.findViewById(R.id.contrac_img_2));
                    window.findViewById(R.id.contrac_img_2).setOnClickListener(new AcceptedTagClickListener(this));

                }
                if (bookings.length() > 2) {
                    window.findViewById(R.id.contrac_img_3).setVisibility(View.VISIBLE);
                    JSONObject l3 = bookings.getJSONObject(2);
                    String cid = l3.getString("sid");
                    String cavatar = l3.getString("sAvatar").toString();
                    if (cid.equals(Application.instance2.getMemberId())) {
                        cid = l3.getString("rid");
                        cavatar = l3.getString("rAvatar");
                    }
                    window.findViewById(R.id.contrac_img_3).setTag(R.string.Aboutlearning, cid);
                    String cimg = MediaFiles.toImageUrl(cavatar);
                    if (StringUtils.isNotEmpty(cimg))
                        Glide.with(activity).load(cimg).into((ImageView) window.findViewById(R.id.contrac_img_3));
                    window.findViewById(R.id.contrac_img_3).setOnClickListener(new AboutTagClickListener(this));
                }
                // Only three avatars are filled, so a fourth or later entry just reveals this text
                // view.
                if (bookings.length() > 3) {
                    window.findViewById(R.id.contra_dialog_text).setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // A missing field skips the remaining avatars, but the confirm listener is still
                // attached because it is set outside the try.
                e.printStackTrace();
            }
            window.findViewById(R.id.queren).setOnClickListener(new OpenAgreedListListener(this, dialog));
        } else {
            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).acceptAppointment(appointmentId));
                }

                @Override
                public void onSuccess(Object _result) {
                    HttpResult result = (HttpResult) _result;
                    // On failure, a message equal to the specific code compared below gets an info
                    // dialog with a localized string; any other failure shows the data text as a
                    // toast.
                    if (!result.success) {
                        if (result.message.toString().equals("0006010")) {
                            showInfoDialog(activity.getString(R.string.Thistimeunitalreadyexpired));
                        } else {
                            AppUtils2.showLongToastText(result.data.toString());
                        }
                    } else {
                        // After accepting, the detail is reloaded and the other user is messaged
                        // without finishing, so the chat dialog opened next is what finishes the
                        // activity.
                        saveAndNotify(activity.otherUserId, activity.contractId, false);
                        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.alertdialo_gcontrac__activity);
                        window.findViewById(R.id.queren).setOnClickListener(new ChatClickListener(ContractDialogManager.this, dialog));
                    }
                }
            }.start2();
        }
    }

    /**
     * Builds the booking tip text by passing the message between two single spaces to a
     * concatenation helper. The first occurrence of mylang and the last occurrences of otherLang
     * and id are styled bold in one dark gray. A dot image then covers the first character and an
     * arrow image covers the last, the positions the two spaces provide. Tapping the tip opens the
     * translate dialog with the unstyled text.
     */
    public void highlightText(String message, String otherLang, String mylang, String id) {
        final String text = AppHelper.concatThreeStringsPlain(" ", message, " ");

        // One opaque color shared by every highlighted range.
        ColorStateList textColor = ColorStateList.valueOf(0xff474747);
        StyleSpan ss1 = new StyleSpan(android.graphics.Typeface.BOLD);//设置为粗体
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (StringUtils.isNotEmpty(mylang)) {
            StyleSpan ss2 = new StyleSpan(android.graphics.Typeface.BOLD);//设置为粗体
            // The language spans end one character past the match, taking in the following
            // character; for example mylang "English" found at index 5 spans 5 to 13.
            int mylang_startindex = text.indexOf(mylang);
            int mylang_length = mylang.length();
            builder.setSpan(
                    new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null),
                    mylang_startindex, mylang_length + mylang_startindex + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(ss2, mylang_startindex, mylang_length +
                    mylang_startindex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // otherLang is always highlighted and is located by its last occurrence in the text.
        int other_lang_startindex = text.lastIndexOf(otherLang);
        int other_lang_length = otherLang.length();
        builder.setSpan(
                new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null),
                other_lang_startindex, other_lang_length + other_lang_startindex + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(ss1, other_lang_startindex, other_lang_length +
                other_lang_startindex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (StringUtils.isNotEmpty(id)) {
            StyleSpan ss3 = new StyleSpan(android.graphics.Typeface.BOLD);//设置为粗体
            int id_index = text.lastIndexOf(id);
            int id_length = id.length();
            // The id span ends exactly at the end of the match, without the extra character the
            // language spans take.
            builder.setSpan(
                    new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColor, null),
                    id_index, id_length + id_index,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(ss3, id_index, id_length +
                    id_index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        Drawable drawable_jiantou = ContextCompat.getDrawable(activity, R.drawable.translationtnew);
        // An ImageSpan needs its drawable to have bounds to measure and draw, so each image gets
        // its intrinsic size.
        drawable_jiantou.setBounds(0, 0, drawable_jiantou.getIntrinsicWidth(), drawable_jiantou.getIntrinsicHeight());
        ImageSpan imageSpan_jiantou = new ImageSpan(drawable_jiantou, ImageSpan.ALIGN_BASELINE);
        int lastis = text.length();
        // The arrow image takes the place of the last character and the dot takes the first.
        builder.setSpan(imageSpan_jiantou, lastis - 1, lastis, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable drawable_yuandian = ContextCompat.getDrawable(activity, R.drawable.yuandianssl);
        drawable_yuandian.setBounds(0, 0, drawable_yuandian.getIntrinsicWidth(), drawable_yuandian.getIntrinsicHeight());
        ImageSpan imageSpan_yuandian = new ImageSpan(drawable_yuandian, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan_yuandian, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) activity.findViewById(R.id.booking_text_tips)).setText(builder);
        activity.findViewById(R.id.booking_text_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the plain padded text, not the styled builder, so the
                // dialog receives no spans.
                activity.showTranslateDialog(false, text);
            }
        });
    }

    // 重新加载预约详情并发送消息给对方
    public void saveAndNotify(String other_user_id, String id, boolean shouldFinish) {
        // The detail text, or null if the request failed, goes to both loadContract and the
        // conversation message. A send failure is only printed, so the optional finish after it
        // still happens.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAppointmentDetail(id);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onSuccess(Object _result) {
                String result = (String) _result;
                activity.loadContract(result);
                try {
                    InstanceRegistry.getInstance(NotificationService.class).sendConventionMessage(other_user_id, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(shouldFinish) activity.finish();
            }
        }.start2();
    }

    /**
     * The cancel button only dismisses. The confirm button is relabelled with the declined string,
     * starts a cancel request for appointmentId with an empty third argument, and then dismisses.
     */
    public void showDeclineDialog(String dialog_message, final String appointmentId) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(dialog_message);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.declined);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CancelAppointmentSubscriber(ContractDialogManager.this, appointmentId, "").start2();
                dialog.dismiss();
            }
        });
    }
    public void showInfoDialog(String message) {
        // This uses the default dialog theme, unlike the other dialogs, and passes the cancel
        // button id with View.GONE to the helper, leaving one acknowledgement button that only
        // dismisses.
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialogtext =(TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(alerdialogtext, message, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same layout as showInfoDialog but with the themed builder. Its confirm listener
     * receives this manager as well as the dialog, rather than just dismissing.
     */
    public void showKnownDialog(String message) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView alerdialogtext =(TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(alerdialogtext, message, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new DialogDismissFinishListener(this, dialog));
    }
}
