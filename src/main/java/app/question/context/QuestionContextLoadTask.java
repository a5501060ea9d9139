/*
 * Loads one question's detail with getQaDetail for the activity's questionId and answerId, and
 * fills the question screen from the first entry of "datas". The parsed JSON and derived values
 * (contextJson, questionJson, isHidden, ownerId, pageNumber, pendingText) are stored on the
 * activity. The click listeners and spans installed here read them later, so those listeners
 * depend on this task having run. Text, avatar, language title, like and answer counts and up to
 * six images are set in that order, and getTransLed(false) comes last. A failed response shows the
 * tip view instead.
 */
package app.question.context;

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
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.util.CommonUtils;

public class QuestionContextLoadTask extends app.media.files.BackgroundTask {
    public final QuestionContextActivity activity;

    public QuestionContextLoadTask(QuestionContextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(rx.Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(app.api.RemoteApi.class).getQaDetail(this.activity.questionId, this.activity.answerId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = ((HttpResult) result);
        // The activity's list reload runs before the result is checked, so it happens on failure
        // too.
        QuestionContextActivity.loadQuestionList(this.activity);
        if (response.success) {
            try {
                this.activity.contextJson = new JSONObject(response.data.toString());
                JSONArray datas = this.activity.contextJson.getJSONArray("datas");
                // With an empty array the tip view replaces the header. getJSONObject(0) below
                // then throws, and the outer catch ends the fill-in with nothing else set.
                if (datas.length() == 0) {
                    this.activity.findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                }
                // Every later read, and every listener installed below, uses this first entry
                // only.
                this.activity.questionJson = datas.getJSONObject(0);
                ((TextView) this.activity.findViewById(R.id.read_me_daily)).setText(this.activity.questionJson.getString("subject"));
                ((TextView) this.activity.findViewById(R.id.read_me_context_name)).setText(this.activity.questionJson.getString("nickname"));
                // optString with a null fallback tells a missing key from a present one. A missing
                // shareCount leaves the label untouched, while "0" clears it.
                String shareCount = this.activity.questionJson.optString("shareCount", null);
                if (shareCount != null) {
                    if (!shareCount.equals("0")) {
                        ((TextView) this.activity.findViewById(R.id.question_context_share_count)).setText(shareCount);
                    } else {
                        ((TextView) this.activity.findViewById(R.id.question_context_share_count)).setText("");
                    }
                }
                ((TextView) this.activity.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(this.activity.questionJson.getString("createTime")));
                ((TextView) this.activity.findViewById(R.id.read_me_context_text)).setText(this.activity.questionJson.getString("content"));
                // The translate button is shown and given a new listener on each load, replacing
                // any earlier one.
                this.activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.translationss_qa).setOnClickListener(new ReadMeSendClickListener(this));
                String avatar = this.activity.questionJson.getString("avatar").toString();
                // A missing "postIsHide" key throws here and stops the fill-in before the avatar
                // is loaded.
                this.activity.isHidden = this.activity.questionJson.getBoolean("postIsHide");
                // When toImageUrlSafe gives no usable URL, the bundled chan_icons drawable is
                // loaded instead.
                String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
                if (StringUtils.isNotEmpty(avatarUrl)) {
                    Glide.with(this.activity).load(avatarUrl).into(((ImageView) this.activity.findViewById(R.id.read_me_context_icon)));
                } else {
                    Glide.with(this.activity).load(R.drawable.chan_icons).into(((ImageView) this.activity.findViewById(R.id.read_me_context_icon)));
                }
                this.activity.findViewById(R.id.read_me_context_icon).setOnClickListener(new OpenProfileClickListener(this));
                this.activity.findViewById(R.id.read_me_context_name).setOnClickListener(new OpenAuthorIntroductionClickListener(this));
                // langNames arrives as JSON array text. Four characters or fewer, such as "[]",
                // counts as no languages, so only the plain title is shown.
                String langNames = this.activity.questionJson.getString("langNames").toString();
                if (langNames.length() > 4) {
                    String languages = "";
                    try {
                        JSONArray languageArray = new JSONArray(langNames);
                        // At most two names are joined; ["English","French","German"] gives
                        // "English , French". A parse error leaves languages empty but still
                        // builds the title.
                        if (languageArray.length() >= 1) {
                            languages = languageArray.getString(0);
                        }
                        if (languageArray.length() >= 2) {
                            languages = new StringBuilder().append(languages).append(" , ").append(languageArray.getString(1)).toString();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String title = new StringBuilder().append(this.activity.getString(R.string.questionandanswer)).append(" \uff1a ").append(languages).toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(title);
                    // colonIndex marks that colon, so [0, colonIndex) gets QuestionContextSpan and
                    // [colonIndex, end) gets LanguageSpan, the colon itself falling in the second
                    // range. Both ranges are drawn in #363636.
                    int colonIndex = title.indexOf("\uff1a");
                    builder.setSpan(new QuestionContextSpan(this), 0, colonIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, colonIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new LanguageSpan(this), colonIndex, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), colonIndex, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.activity.floatingTitle.setText(builder);
                    // LinkMovementMethod lets clickable spans receive taps, and the transparent
                    // highlight removes the pressed colour.
                    this.activity.floatingTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    this.activity.floatingTitle.setHighlightColor(this.activity.getResources().getColor(android.R.color.transparent));
                } else {
                    this.activity.floatingTitle.setText(this.activity.getString(R.string.questionandanswer));
                }
                // Counts of zero or less display as empty text rather than "0"; 3 likers show "3".
                int likers = this.activity.questionJson.getInt("likers");
                if (likers <= 0) {
                    this.activity.praiseCountView.setText("");
                } else {
                    this.activity.praiseCountView.setText(new StringBuilder().append(likers).append("").toString());
                }
                int answers = this.activity.questionJson.getInt("answers");
                if (answers <= 0) {
                    ((TextView) this.activity.findViewById(R.id.dinmic_layout_comments)).setText("");
                } else {
                    ((TextView) this.activity.findViewById(R.id.dinmic_layout_comments)).setText(new StringBuilder().append(answers).append("").toString());
                }
                // ownerId comes from "mid", the same key the report listeners send as toId.
                this.activity.ownerId = this.activity.questionJson.getString("mid");
                if (this.activity.questionJson.getBoolean("liked")) {
                    this.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                } else {
                    this.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                }
                // LikeClickListener reads and rewrites the questionJson assigned above at click
                // time.
                this.activity.praiseButton.setOnClickListener(new LikeClickListener(this));
                // images is checked as text first. Five characters or fewer counts as no images,
                // and the image views keep whatever state they already had.
                if (this.activity.questionJson.getString("images").length() > 5) {
                    // The array and its rows go into static fields of QuestionContextActivity,
                    // shared by every instance. cachedItems is cleared before refilling so rows of
                    // an earlier question do not remain.
                    QuestionContextActivity.cachedDatas = this.activity.questionJson.getJSONArray("images");
                    if (QuestionContextActivity.cachedDatas.length() >= 1) {
                        QuestionContextActivity.cachedItems.clear();
                        for (int index = 0; index < QuestionContextActivity.cachedDatas.length(); index++) {
                            HashMap<String, Object> item = new HashMap<>();
                            try {
                                String imageUri = QuestionContextActivity.cachedDatas.getString(index);
                                item.put("uri", imageUri);
                                item.put("likeCount", "");
                                QuestionContextActivity.cachedItems.add(item);
                                // Index 0 goes to the large contentImage at half the screen
                                // height, e.g. 960 px on a 1920 px screen. Indexes 1 to 5 go to
                                // the five small views, and their row layout is shown once index 1
                                // exists. Entries past index 5 are stored in cachedItems but not
                                // displayed.
                                if (index == 0) {
                                    LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) this.activity.contentImage.getLayoutParams());
                                    layoutParams.height = (CommonUtils.getScreenHeight() / 2);
                                    this.activity.contentImage.setLayoutParams(layoutParams);
                                    int imageHeight = (CommonUtils.getScreenHeight() / 2);
                                    CommonUtils.getScreenHeight();
                                    String imageUrl = MediaFiles.toImageUrlSafe(imageUri);
                                    Glide.with(this.activity).load(imageUrl).into(this.activity.contentImage);
                                    this.activity.contentImage.setVisibility(View.VISIBLE);
                                }
                                if (index == 1) {
                                    this.activity.findViewById(R.id.translationg_layouts).setVisibility(View.VISIBLE);
                                    String imageUrl = MediaFiles.toImageUrlSafe(imageUri);
                                    this.activity.imageOne.setVisibility(View.VISIBLE);
                                    Glide.with(this.activity).load(imageUrl).into(this.activity.imageOne);
                                }
                                if (index == 2) {
                                    this.activity.imageTwo.setVisibility(View.VISIBLE);
                                    String imageUrl = MediaFiles.toImageUrlSafe(imageUri);
                                    Glide.with(this.activity).load(imageUrl).into(this.activity.imageTwo);
                                }
                                if (index == 3) {
                                    this.activity.imageThree.setVisibility(View.VISIBLE);
                                    String imageUrl = MediaFiles.toImageUrlSafe(imageUri);
                                    Glide.with(this.activity).load(imageUrl).into(this.activity.imageThree);
                                }
                                if (index == 4) {
                                    this.activity.imageFour.setVisibility(View.VISIBLE);
                                    String imageUrl = MediaFiles.toImageUrlSafe(imageUri);
                                    Glide.with(this.activity).load(imageUrl).into(this.activity.imageFour);
                                }
                                if (index == 5) {
                                    this.activity.imageFive.setVisibility(View.VISIBLE);
                                    String imageUrl = MediaFiles.toImageUrlSafe(imageUri);
                                    Glide.with(this.activity).load(imageUrl).into(this.activity.imageFive);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Reached only when the text is longer than five characters yet parses to
                        // an empty array.
                        this.activity.contentImage.setVisibility(View.GONE);
                    }
                }
                try {
                    // getStringExtra yields null when "start_type" is absent, so pendingText may
                    // be null.
                    this.activity.pendingText = this.activity.getIntent().getStringExtra("start_type");
                } catch (NullPointerException e) {
                }
                // errorCode is parsed as the total count for paging. An empty value leaves
                // pageNumber unchanged.
                this.activity.pageIndexText = response.errorCode.toString();
                if (StringUtils.isNotEmpty(this.activity.pageIndexText)) {
                    // Example: a total of 25 shows the more button and sets pageNumber to 25 / 10
                    // + 1 = 3, while 10 or fewer leaves both untouched. A non-numeric value raises
                    // NumberFormatException, which is not a JSONException and so passes out of
                    // onResult.
                    int totalCount = Integer.parseInt(this.activity.pageIndexText);
                    if (totalCount > 10) {
                        this.activity.findViewById(R.id.dynamic_detailed_more).setVisibility(View.VISIBLE);
                        this.activity.pageNumber = (totalCount / 10) + 1;
                    }
                }
                AppLog.logError("__________getTransLed_____", "790");
                // getTransLed(false) is called only on the success path, after every field above
                // has been set.
                this.activity.getTransLed(false);
            } catch (JSONException e) {
                // Malformed or empty data leaves the screen as it is
                e.printStackTrace();
            }
        } else {
            // A failed request shows the same tip view as an empty result.
            this.activity.findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
            this.activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
        }
    }
}
