/*
 * Fetches one translation's detail on a background thread, then parses it on the result side and
 * fills the activity's views and shared fields. runInBackground hands onResult either the response
 * data as a JSON string or null when the call did not succeed, and onResult never touches the
 * network itself. Parsed values go to instance fields such as detailObject, ownerId and isHidden,
 * and to static fields of TranslationContextActivity such as savedKeyword, pendingText,
 * cachedDatas and savedItems, so they outlive this activity instance. The spans and click
 * listeners built here receive the loader itself rather than the activity.
 */
package app.dynamic.translation.listeners;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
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

/**
 * Background task that fetches translation detail from the API for
 * {@link TranslationContextActivity}. Parses the JSON response and updates the activity's
 * fields (detail object, language labels, avatar, images, counts, etc.). Also starts a
 * {@link TranslationListLoader} when the result arrives.
 */
public class TranslationDetailLoader extends BackgroundTask {

    /**
     * Public so the spans and listeners that are handed this loader can reach the activity through
     * it.
     */
    public final TranslationContextActivity activity;

    /**
     * @param activity reference to the {@link TranslationContextActivity} that owns the UI state
     */
    public TranslationDetailLoader(TranslationContextActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches the translation detail by ID from the server.
     */
    @Override public void runInBackground(Subscriber subscriber) throws Throwable {
        // This runs off the UI thread. translatedId is sent along with the ID.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTransDetail(TranslationContextActivity.translationId, activity.translatedId);
        // Stays null unless the call reports success; that null then reaches onResult and selects
        // the empty-state branch.
        String responseJson = null;
        if (result.success) {
            responseJson = result.data.toString();
            // extraValue takes the result's errorCode, and only when the call succeeded.
            activity.extraValue = result.errorCode;
        }
        subscriber.onNext(responseJson);
    }

    /**
     * Starts a {@link TranslationListLoader}, then parses the JSON and populates the UI with
     * translation detail content, language info, user info, images, and interaction counts.
     *
     * @param object the JSON string response from the server
     */
    @Override public void onResult(Object object) {
        String responseJson = (String) object;
        // The list loader starts before the response is checked, so it also runs on the
        // empty-state path.
        new TranslationListLoader(activity).start();
        // A null or empty string shows the tips view and hides the detail layout; loadComments is
        // not called on this path.
        if (!StringUtils.isNotEmpty(responseJson)) {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
            activity.dismissProgressDialog();
        } else {
            try {
                // A malformed string throws here and falls to the catch, which also dismisses the
                // progress dialog.
                JSONObject jsonObject = new JSONObject(responseJson);
                activity.dismissProgressDialog();
                // A missing "datas" key throws JSONException too. An empty array shows the tips
                // view, skips the loop and still reaches loadComments.
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray.length() == 0) {
                    activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
                }
                // Each entry overwrites the activity's detail object and the shown views
                for (int i = 0; i < jsonArray.length(); i++) {
                    activity.detailObject = jsonArray.getJSONObject(i);
                    // savedKeyword is static and ends up holding the target language name of the
                    // last entry processed.
                    TranslationContextActivity.savedKeyword = activity.detailObject.getString("tLangName").toString();
                    // A fullwidth colon joins the two names, e.g. "English" and "French" give
                    // "English：French".
                    final String str1 = activity.detailObject.getString("sLangName").toString() + "："
                            + activity.detailObject.getString("tLangName").toString();
                    final String spcialStr = activity.getString(R.string.translations) + "  " + str1;
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(spcialStr);
                    // str1 always contains the fullwidth colon, so start is never -1. With a label
                    // "T", the text "T  English：French" gives start 10: the first span covers "T
                    // English" and the second covers "：French".
                    final int start = spcialStr.indexOf("：");
                    ssb.setSpan(new ClearLanguageSpan(this), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Both halves get the same dark color. LinkMovementMethod and a transparent
                    // highlight are set next so the spans respond to taps without a pressed
                    // background.
                    ssb.setSpan(new LanguageLinkSpan(this), start, spcialStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),start, spcialStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) activity.findViewById(R.id.read_me_adpter_learnsfsfsfsing)).setText(ssb);
                    ((TextView) activity.findViewById(R.id.read_me_adpter_learnsfsfsfsing)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) activity.findViewById(R.id.read_me_adpter_learnsfsfsfsing)).setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
                    ((TextView) activity.findViewById(R.id.read_me_daily)).setText(activity.detailObject.getString("subject"));
                    ((TextView) activity.findViewById(R.id.read_me_context_name)).setText(activity.detailObject.getString("nickname"));
                    // getBoolean, getString and getInt throw when a key is absent, so any missing
                    // field sends the whole parse to the outer catch.
                    activity.isHidden = activity.detailObject.getBoolean("postIsHide");
                    String shareCount = activity.detailObject.getString("shareCount").toString();
                    if (shareCount != null) {
                        // A share count of "0" shows as blank text; "3" shows 3.
                        if (!shareCount.equals("0")) {
                            ((TextView) activity.findViewById(R.id.reamdslation_share_count)).setText(shareCount);
                        } else {
                            ((TextView) activity.findViewById(R.id.reamdslation_share_count)).setText("");
                        }
                    }
                    ((TextView) activity.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(activity.detailObject.getString("createTime")));
                    // pendingText is static, so it outlives the activity. Empty content clears the
                    // text view.
                    TranslationContextActivity.pendingText = activity.detailObject.getString("content");
                    String length = TranslationContextActivity.pendingText;
                    if (StringUtils.isNotEmpty(length)) {
                        ((TextView) activity.findViewById(R.id.read_me_context_text)).setText(TranslationContextActivity.pendingText);
                    } else {
                        ((TextView) activity.findViewById(R.id.read_me_context_text)).setText("");
                    }
                    // The long-press and click listeners below receive this loader and are set
                    // again for each entry.
                    activity.findViewById(R.id.read_me_context_text).setOnLongClickListener(new ActionDialogLongClickListener(this));
                    activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.translationss_qa).setOnClickListener(new CopyTextClickListener(this));
                    final String readImgUrl = activity.detailObject.getString("avatar").toString();
                    final String iamgeurl1 = MediaFiles.toImageUrl(readImgUrl);
                    // An avatar whose converted URL is empty falls back to the bundled chan_icons
                    // drawable.
                    if (StringUtils.isNotEmpty(iamgeurl1)) {
                        Glide.with(activity).load(iamgeurl1).into(((ImageView) activity.findViewById(R.id.read_me_context_icon)));
                    } else {
                        Glide.with(activity).load(R.drawable.chan_icons).into(((ImageView) activity.findViewById(R.id.read_me_context_icon)));
                    }
                    activity.findViewById(R.id.read_me_context_name).setOnClickListener(new OpenProfileClickListener(this));
                    activity.findViewById(R.id.read_me_context_icon).setOnClickListener(new OpenProfileListener(this));
                    // ownerId takes the entry's "mid" value.
                    activity.ownerId = activity.detailObject.getString("mid").toString();
                    int praiseCount = activity.detailObject.getInt("likers");
                    // Counts of zero or below show as blank; likers 12 shows "12".
                    if (praiseCount > 0) {
                        activity.praiseCountView.setText(praiseCount + "");
                    } else {
                        activity.praiseCountView.setText("");
                    }
                    // The "trans" count fills the comments view with the same zero-means-blank
                    // rule.
                    int commentCount = activity.detailObject.getInt("trans");
                    if (commentCount > 0) {
                        ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText(commentCount + "");
                    } else {
                        ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("");
                    }
                    // The praise background follows the "liked" flag, and its click listener is
                    // replaced on each load.
                    if (activity.detailObject.getBoolean("liked")) {
                        activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                    } else {
                        activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    }
                    activity.praiseButton.setOnClickListener(new TranslationLikeListener(this));
                    // The images value is first read as a string. An empty array prints as "[]",
                    // which is two characters, so it fails this test and every image view keeps
                    // its previous state.
                    if (activity.detailObject.getString("images").length() > 5) {
                        TranslationContextActivity.cachedDatas = activity.detailObject.getJSONArray("images");
                        // An array that passes the length test but holds no entries hides the main
                        // image.
                        if (TranslationContextActivity.cachedDatas.length() < 1) {
                            activity.contentImage.setVisibility(View.GONE);
                        } else {
                            // savedItems is static and is cleared first so that paths from an
                            // earlier load don't remain. Every path is added, including those past
                            // index 5 that get no view.
                            TranslationContextActivity.savedItems.clear();
                            for (int code = 0; code < TranslationContextActivity.cachedDatas.length(); code++) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                try {
                                    final String path = TranslationContextActivity.cachedDatas.getString(code);
                                    map.put("uri", path);
                                    map.put("likeCount", "");
                                    TranslationContextActivity.savedItems.add(map);
                                    // Index 0 goes to the main image, which is sized to half the
                                    // screen height, e.g. 1920 gives 960.
                                    if (code == 0) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.contentImage.getLayoutParams();
                                        layoutParams.height = (CommonUtils.getScreenHeight() / 2);
                                        activity.contentImage.setLayoutParams(layoutParams);
                                        int width = CommonUtils.getScreenHeight() / 2;
                                        int height = CommonUtils.getScreenHeight();
                                        final String imgPath = MediaFiles.toImageUrl(path);
                                        Glide.with(activity).load(imgPath).into(activity.contentImage);
                                        activity.contentImage.setVisibility(View.VISIBLE);
                                    }
                                    // Indices 1 to 5 fill imageOne through imageFive, and index 1
                                    // also makes translationg_layouts visible. Each view becomes
                                    // visible even when its converted URL is empty; in that case
                                    // nothing is loaded into it.
                                    if (code == 1) {
                                        activity.findViewById(R.id.translationg_layouts).setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrl(path);
                                        activity.imageOne.setVisibility(View.VISIBLE);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageOne);
                                        }
                                    }
                                    if (code == 2) {
                                        activity.imageTwo.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrl(path);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageTwo);
                                        }
                                    }
                                    if (code == 3) {
                                        activity.imageThree.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrl(path);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageThree);
                                        }
                                    }
                                    if (code == 4) {
                                        activity.imageFour.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrl(path);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageFour);
                                        }
                                    }
                                    if (code == 5) {
                                        activity.imageFive.setVisibility(View.VISIBLE);
                                        String url = MediaFiles.toImageUrl(path);
                                        if (StringUtils.isNotEmpty(url)) {
                                            Glide.with(activity).load(url).into(activity.imageFive);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A failing entry is logged and skipped, and later indices are
                                    // still processed.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Views set before the failing key keep their values. The tips view is shown, the
                // detail layout is hidden, and the dialog may be dismissed a second time.
                activity.dismissProgressDialog();
                activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);

            }
            // Comments load after a successful parse and also after a JSON failure.
            activity.loadComments(true);
        }
    }
}
