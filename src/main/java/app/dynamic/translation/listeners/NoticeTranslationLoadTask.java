/*
 * Loads one translation's detail from the server and fills NoticeTranslationContextActivity with
 * it. runInBackground calls getTransDetail with the static translationId and the activity's
 * translatedId. It stores the result's errorCode in pendingTranslatedId and emits the data as a
 * JSON string, or null on failure. handleResult shows an empty-state view when nothing came back.
 * Otherwise it binds each record of the datas array to the header, texts, avatar, counters, like
 * button and up to six images, wiring listeners that receive this task as their host. It then sets
 * paging from the total and asks the activity to load its translations list.
 */
package app.dynamic.translation.listeners;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

public class NoticeTranslationLoadTask extends BackgroundTask {

    /**
     * The activity whose views and fields are read and written both by this task and by the
     * listeners built from it.
     */
    public final NoticeTranslationContextActivity activity;

    public NoticeTranslationLoadTask(
            NoticeTranslationContextActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Both ids come from shared state: the static translationId and the activity's own
        // translatedId.
        final HttpResult<JSONObject> result = InstanceRegistry.getInstance(RemoteApi.class).getTransDetail(
                NoticeTranslationContextActivity.translationId,
                activity.translatedId);
        // null stays the emitted value when the request fails, and handleResult treats it the same
        // as an empty body.
        String jsonString = null;
        if (result.success) {
            jsonString = result.data.toString();
            // On success, errorCode carries the total record count, which handleResult parses as
            // an int to decide paging.
            activity.pendingTranslatedId = result.errorCode;
        }
        subscriber.onNext(jsonString);
    }

    @Override
    public void handleResult(Object result) {
        String jsonString = (String) result;
        // A null or empty string means the request failed. The tip view replaces the translation
        // layout, the progress dialog closes, and loadTranslations is not called.
        if (!StringUtils.isNotEmpty(jsonString)) {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
            activity.dismissProgressDialog();
        } else {
            try {

                JSONObject jsonobject = new JSONObject(jsonString);
                JSONArray mJsonArray = jsonobject.getJSONArray("datas");
                // An empty datas array also shows the tip view, but execution still continues to
                // the paging check and to loadTranslations.
                if (mJsonArray.length() == 0) {
                    activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
                }
                // Each record overwrites activity.translationInfo, so when there are several
                // records the views and listeners end up bound to the last one.
                for (int i = 0; i < mJsonArray.length(); i++) {
                    activity.translationInfo = mJsonArray.getJSONObject(i);
                    NoticeTranslationContextActivity.lastSharedId = activity.translationInfo.getString("tLangName").toString();
                    // The header is the translations label, two spaces, then the source name, a
                    // full-width colon and the target name.
                    String number = activity.translationInfo.getString("sLangName").toString() + "：" + activity.translationInfo.getString("tLangName").toString();
                    String full = activity.getString(R.string.translations) + "  " + number;
                    SpannableStringBuilder spanTxt = new SpannableStringBuilder(full);
                    // index is the position of the full-width colon. The text before it goes to
                    // ToMainClickableSpan, and the text from the colon on goes to
                    // LanguageSwitchSpan. Example: for "T  A：B", index is 4, so "T  A" takes the
                    // first span and "：B" the second.
                    int index = full.indexOf("：");
                    spanTxt.setSpan(new ToMainClickableSpan(this), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTxt.setSpan(new LanguageSwitchSpan(this), index, full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // After this span is added, the text view gets LinkMovementMethod, which the
                    // clickable spans need in order to react to taps. It also gets a transparent
                    // highlight, so a tap leaves no colored box.
                    spanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), index, full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) activity.findViewById(R.id.read_me_adpter_learning)).setText(spanTxt);
                    ((TextView) activity.findViewById(R.id.read_me_adpter_learning)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) activity.findViewById(R.id.read_me_adpter_learning)).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
                    ((TextView) activity.findViewById(R.id.read_me_daily)).setText(activity.translationInfo.getString("subject"));
                    ((TextView) activity.findViewById(R.id.read_me_context_name)).setText(activity.translationInfo.getString("nickname"));
                    activity.hidden = activity.translationInfo.getBoolean("postIsHide");
                    String shareCount = activity.translationInfo.getString("shareCount").toString();
                    // A share count of "0" is shown as blank text rather than zero.
                    if (shareCount != null) {
                        if (!shareCount.equals("0")) {
                            ((TextView) activity.findViewById(R.id.reamdslation_share_count)).setText(shareCount);
                        } else {
                            ((TextView) activity.findViewById(R.id.reamdslation_share_count)).setText("");
                        }
                    }
                    ((TextView) activity.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(activity.translationInfo.getString("createTime")));
                    // The content is kept in a static field, which is shared beyond this activity
                    // instance, before it is shown.
                    NoticeTranslationContextActivity.pendingText = activity.translationInfo.getString("content");
                    if (StringUtils.isNotEmpty(NoticeTranslationContextActivity.pendingText)) {
                        ((TextView) activity.findViewById(R.id.read_me_context_text)).setText(NoticeTranslationContextActivity.pendingText);
                    } else {
                        ((TextView) activity.findViewById(R.id.read_me_context_text)).setText("");
                    }

                    // The long-press, share, name and avatar listeners all receive this task and
                    // reach the activity and the current record through it.
                    activity.findViewById(R.id.read_me_context_text).setOnLongClickListener(new NoticeLongClickListener(this));
                    activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.translationss_qa).setOnClickListener(new ShareTextClickListener(this));
                    // The avatar path goes through MediaFiles.toImageUrlSafe. An empty result
                    // falls back to the bundled chan_icons drawable.
                    String icon = MediaFiles.toImageUrlSafe(activity.translationInfo.getString("avatar").toString());
                    if (StringUtils.isNotEmpty(icon)) {
                        Glide.with(activity).load(icon).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
                    } else {
                        Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
                    }
                    activity.findViewById(R.id.read_me_context_name).setOnClickListener(new OpenIntroductionClickListener(this));
                    activity.findViewById(R.id.read_me_context_icon).setOnClickListener(new OpenUserProfileClickListener(this));
                    activity.ownerId = activity.translationInfo.getString("mid").toString();


                    // A likers count of zero or below shows blank text. The trans count below
                    // follows the same rule.
                    int likers = activity.translationInfo.getInt("likers");
                    if (likers > 0) {
                        activity.praiseCountView.setText(likers + "");
                    } else {
                        activity.praiseCountView.setText("");
                    }

                    int trans = activity.translationInfo.getInt("trans");
                    if (trans > 0) {
                        ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText(trans + "");
                    } else {
                        ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("");
                    }
                    // The praise button image follows the record's liked flag. After that,
                    // LikeClickListener keeps the image, count and flag in step on each tap.
                    if (activity.translationInfo.getBoolean("liked")) {
                        activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                    } else {
                        activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    }

                    activity.praiseButton.setOnClickListener(new LikeClickListener(this));
                    // The images value is read as a string first, and it is parsed as an array
                    // only when that string is longer than five characters. A short value such as
                    // "[]" therefore leaves the image views as they were.
                    String images = activity.translationInfo.getString("images").toString();
                    if (images.length() > 5) {
                        // The parsed array goes into a static field, and
                        // TranslationContextActivity.savedItems is cleared and refilled. Both are
                        // therefore shared between screens and reflect only the latest load.
                        NoticeTranslationContextActivity.cachedComments = activity.translationInfo.getJSONArray("images");
                        if (NoticeTranslationContextActivity.cachedComments.length() >= 1) {

                            TranslationContextActivity.savedItems.clear();

                            for (int j = 0; j < NoticeTranslationContextActivity.cachedComments.length(); j++) {
                                // Each image gets a map holding its name under uri and an empty
                                // likeCount.
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                try {
                                    String imageName = NoticeTranslationContextActivity.cachedComments.getString(j);
                                    map.put("uri", imageName);
                                    map.put("likeCount", "");
                                    TranslationContextActivity.savedItems.add(map);
                                    // Index 0 fills the large contextImage, sized to half the
                                    // screen height. Indices 1 to 5 fill imageOne to imageFive,
                                    // and images past index 5 are only listed in savedItems.
                                    // Example: on a screen 1920 pixels high, the first image is
                                    // 960 pixels high.
                                    if (j == 0) {
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.contextImage.getLayoutParams();
                                        linearParams.height = (CommonUtils.getScreenHeight() / 2);

                                        activity.contextImage.setLayoutParams(linearParams);

                                        int Proportion = CommonUtils.getScreenHeight() / 2;
                                        CommonUtils.getScreenHeight();
                                        String url = MediaFiles.toImageUrlSafe(imageName);
                                        Glide.with(activity).load(url).into(activity.contextImage);
                                        activity.contextImage.setVisibility(View.VISIBLE);
                                    }
                                    if (j == 1) {
                                        // The thumbnail row becomes visible only when a second
                                        // image exists.
                                        activity.findViewById(R.id.translationg_layouts).setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrlSafe(imageName);
                                        // Each thumbnail is made visible even when its URL is
                                        // empty; in that case only the Glide load is skipped.
                                        activity.imageOne.setVisibility(View.VISIBLE);
                                        if(StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageOne);
                                        }
                                    }
                                    if (j == 2) {
                                        String url = MediaFiles.toImageUrlSafe(imageName);
                                        activity.imageTwo.setVisibility(View.VISIBLE);
                                        if(StringUtils.isNotEmpty(url)) {
                                        Glide.with(activity).load(url).into(activity.imageTwo);
                                        }

                                    }
                                    if (j == 3) {
                                        String url = MediaFiles.toImageUrlSafe(imageName);
                                        activity.imageThree.setVisibility(View.VISIBLE);
                                        if(StringUtils.isNotEmpty(url)) {
                                        Glide.with(activity).load(url).into(activity.imageThree);
                                        }
                                    }
                                    if (j == 4) {
                                        String url = MediaFiles.toImageUrlSafe(imageName);
                                        activity.imageFour.setVisibility(View.VISIBLE);
                                        if(StringUtils.isNotEmpty(url)) {
                                        Glide.with(activity).load(url).into(activity.imageFour);
                                        }
                                    }
                                    if (j == 5) {
                                        String url = MediaFiles.toImageUrlSafe(imageName);
                                        activity.imageFive.setVisibility(View.VISIBLE);
                                        if(StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageFive);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A bad entry is skipped, and the remaining images are still
                                    // processed.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Hides the main image when the parsed array has no entries.
                            activity.contextImage.setVisibility(View.GONE);

                        }
                    }

                }
                // pendingTranslatedId holds the total from runInBackground. Example: a total of 25
                // shows the more button and sets pageNo to 25 / 10 + 1 = 3. A total of 10 or less
                // leaves the button hidden and pageNo unchanged.
                if (StringUtils.isNotEmpty(activity.pendingTranslatedId)) {
                    int total = Integer.parseInt(activity.pendingTranslatedId);
                    if (total > 10) {
                        activity.findViewById(R.id.dynamic_detailed_more).setVisibility(View.VISIBLE);
                        activity.pageNo = total / 10 + 1;
                    }
                }
                activity.dismissProgressDialog();
            } catch (JSONException e) {
                // Any JSON error in a record shows the tip view and closes the progress dialog,
                // even if some views were already filled.
                activity.dismissProgressDialog();
                activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
            }
            // loadTranslations(true) runs after both the success path and the JSON-error path, but
            // not when the body was empty.
            activity.loadTranslations(true);

        }
    }
}
