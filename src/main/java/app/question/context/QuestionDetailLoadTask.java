/*
 * Loads one question's detail in the background and fills the NoticeQuestionContextActivity screen
 * from it: text, author, counts, language header, like button and the first six images.
 * runInBackground fetches the detail through RemoteApi.getQaDetail with the activity's questionId
 * and answerId. onResult parses the "datas" array, stores contextJson, questionJson, isHidden,
 * ownerId, pendingTag, focusPosition and pageNo on the activity, and attaches click listeners that
 * hold this task to reach the activity. It also refills the static
 * QuestionContextActivity.cachedItems list with image URIs, and it calls activity.loadPage(false)
 * last. A JSON failure along the way skips everything after it, including that call.
 */
package app.question.context;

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
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class QuestionDetailLoadTask extends BackgroundTask {
  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    // Emits the raw HttpResult; success and parsing are checked only in onResult.
    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getQaDetail(activity.questionId, activity.answerId));
  }

  @Override
  public void onResult(Object result) {

    HttpResult httpResult = (HttpResult) result;
    // On a failed request the title image view is hidden and the tips view shown; no activity
    // fields change.
    if (!httpResult.success) {
      activity.findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
      activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
    } else {
      try {
        // contextJson keeps the whole payload; questionJson below is its first "datas" element.
        activity.contextJson = new JSONObject(httpResult.data.toString());
        JSONArray dataArray = activity.contextJson.getJSONArray("datas");
        // With an empty array the tips view is shown, then getJSONObject(0) throws, and the outer
        // catch skips the rest, so the screen is not filled.
        if (dataArray.length() == 0) {
          activity.findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
          activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
        }
        activity.questionJson = dataArray.getJSONObject(0);

        ((TextView) activity.findViewById(R.id.read_me_daily)).setText(activity.questionJson.getString("subject"));
        ((TextView) activity.findViewById(R.id.read_me_context_name)).setText(activity.questionJson.getString("nickname"));
        // The null default lets an absent key leave the share count untouched, while "0" clears
        // the label.
        String shareCount = activity.questionJson.optString("shareCount", null);
        if (shareCount != null) {
          if (!shareCount.equals("0")) {
            ((TextView) activity.findViewById(R.id.question_context_share_count)).setText(shareCount);
          } else {
            ((TextView) activity.findViewById(R.id.question_context_share_count)).setText("");
          }
        }
        ((TextView) activity.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(activity.questionJson.getString("createTime")));
        ((TextView) activity.findViewById(R.id.read_me_context_text)).setText(activity.questionJson.getString("content"));
        activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.translationss_qa).setOnClickListener(new TranslateQuestionClickListener(this));
        String avator = activity.questionJson.getString("avatar").toString();
        activity.isHidden = activity.questionJson.getBoolean("postIsHide");
        // When toImageUrlSafe gives an empty URL, the bundled chan_icons drawable is shown
        // instead.
        String url = MediaFiles.toImageUrlSafe(avator);
        if (StringUtils.isNotEmpty(url)) {
          Glide.with(activity).load(url).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
        } else {
          Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
        }
        // The icon and the name get different listeners, both built from this task.
        activity.findViewById(R.id.read_me_context_icon).setOnClickListener(new AuthorIntroClickListener(this));
        activity.findViewById(R.id.read_me_context_name).setOnClickListener(new AuthorAvatarClickListener(this));

        String langNames = activity.questionJson.getString("langNames").toString();
        // langNames is tested on its JSON string form: "[]" has length 2 and falls to the plain
        // label, while ["English"] (11 chars) builds the clickable header.
        if (langNames.length() > 4) {
          String languageInfo = "";
          try {
            JSONArray langNamesArray = new JSONArray(langNames);
            // Only the first two names are shown, e.g. ["Spanish","French","German"] gives
            // "Spanish , French".
            if (langNamesArray.length() >= 1) {
              languageInfo = langNamesArray.getString(0);
              if (langNamesArray.length() >= 2) {
                languageInfo = languageInfo + " , " + langNamesArray.getString(1);
              }
            }
          } catch (JSONException e) {
            // A parse failure leaves languageInfo empty, but the header is still built.
            e.printStackTrace();
          }
          String fullText = activity.getString(R.string.questionandanswer) + " ： " + languageInfo;
          SpannableStringBuilder styledText = new SpannableStringBuilder(fullText);
          // The full-width colon splits the header: QuestionHomeSpan covers the text before it,
          // LanguageLinkSpan covers the colon and the names, and both halves get the same dark
          // colour.
          int colonIndex = fullText.indexOf("：");
          styledText.setSpan(new QuestionHomeSpan(this), 0, colonIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, colonIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          styledText.setSpan(new LanguageLinkSpan(this), colonIndex, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), colonIndex, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          activity.learningText.setText(styledText);
          // The ClickableSpans get taps only through LinkMovementMethod, and the transparent
          // highlight hides the press colour.
          activity.learningText.setMovementMethod(LinkMovementMethod.getInstance());
          activity.learningText.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        } else {
          activity.learningText.setText(activity.getString(R.string.questionandanswer));
        }

        // Counts of zero or less show as empty text instead of 0; answers below follows the same
        // rule.
        int likers = activity.questionJson.getInt("likers");
        if (likers > 0) {
          activity.praiseCount.setText("" + likers);
        } else {
          activity.praiseCount.setText("");
        }

        int answers = activity.questionJson.getInt("answers");
        if (answers > 0) {
          ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("" + answers);
        } else {
          ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("");
        }

        activity.ownerId = activity.questionJson.getString("mid");
        if (activity.questionJson.getBoolean("liked")) {
          activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
          activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }

        // The listener reads and rewrites this same questionJson on each click.
        activity.praiseButton.setOnClickListener(new NoticeQuestionLikeClickListener(this));
        String strList = activity.questionJson.getString("images");
        // images is also checked on its string form: "[]" (2 chars) and a single one-character
        // entry such as ["a"] (5 chars) skip the whole image block.
        if (strList.length() > 5) {
          JSONArray jsonArray = activity.questionJson.getJSONArray("images");
          if (jsonArray.length() >= 1) {
            // cachedItems is a static list read through QuestionContextActivity; it is cleared
            // only when images exist, so a question without images leaves the previous entries in
            // place.
            QuestionContextActivity.cachedItems.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
              // Each entry holds the image "uri" and an empty "likeCount"; every image is cached,
              // including any past the sixth that get no view.
              HashMap<String, Object> map = new HashMap<>();
              try {
                String str3 = jsonArray.getString(i);
                map.put("uri", str3);
                map.put("likeCount", "");
                QuestionContextActivity.cachedItems.add(map);
                if (i == 0) {
                  LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) activity.contextImage.getLayoutParams();
                  // The first image is set to half the screen height, e.g. a 1920 px screen gives
                  // 960 px.
                  int imageheight = CommonUtils.getScreenHeight() / 2;
                  imageParams.height = imageheight;
                  activity.contextImage.setLayoutParams(imageParams);
                  int width = CommonUtils.getScreenHeight() / 2;
                  int height = CommonUtils.getScreenHeight();
                  String imageUrl = MediaFiles.toImageUrlSafe(str3);
                  Glide.with(activity).load(imageUrl).into(activity.contextImage);
                  activity.contextImage.setVisibility(View.VISIBLE);
                }

                if (i == 1) {
                  // A second image also makes translationg_layouts visible, so that view stays
                  // hidden when there is only one image.
                  activity.findViewById(R.id.translationg_layouts).setVisibility(View.VISIBLE);
                  String imageUrl = MediaFiles.toImageUrlSafe(str3);
                  activity.imageOne.setVisibility(View.VISIBLE);
                  Glide.with(activity).load(imageUrl).into(activity.imageOne);
                }

                if (i == 2) {
                  activity.imageTwo.setVisibility(View.VISIBLE);
                  String imageUrl = MediaFiles.toImageUrlSafe(str3);
                  Glide.with(activity).load(imageUrl).into(activity.imageTwo);
                }

                if (i == 3) {
                  activity.imageThree.setVisibility(View.VISIBLE);
                  String imageUrl = MediaFiles.toImageUrlSafe(str3);
                  Glide.with(activity).load(imageUrl).into(activity.imageThree);
                }

                if (i == 4) {
                  activity.imageFour.setVisibility(View.VISIBLE);
                  String imageUrl = MediaFiles.toImageUrlSafe(str3);
                  Glide.with(activity).load(imageUrl).into(activity.imageFour);
                }

                if (i == 5) {
                  activity.imageFive.setVisibility(View.VISIBLE);
                  String imageUrl = MediaFiles.toImageUrlSafe(str3);
                  Glide.with(activity).load(imageUrl).into(activity.imageFive);
                }

              } catch (JSONException e3) {
                // A bad entry skips only that image; the loop goes on with the next index.
                e3.printStackTrace();
              }
            }
          } else {
            activity.contextImage.setVisibility(View.GONE);
          }
        }

        try {
          // pendingTag comes from the launching intent's "start_type" extra and is null when that
          // extra is absent.
          activity.pendingTag = activity.getIntent().getStringExtra("start_type");
        } catch (NullPointerException nullPointerException) {
        }
        // focusPosition is taken from the result's errorCode field, not from the data.
        activity.focusPosition = httpResult.errorCode.toString();
        if (StringUtils.isNotEmpty(activity.focusPosition)) {
         int startPosition = Integer.parseInt(activity.focusPosition);
          // Only positions above 10 show the more button and move the paging ahead, e.g. 25 gives
          // pageNo 25/10+1 = 3 with integer division; 10 or less leaves pageNo as it was.
          if (startPosition > 10) {
            activity.findViewById(R.id.dynamic_detailed_more).setVisibility(View.VISIBLE);
            activity.pageNo = startPosition / 10 + 1;
          }
        }
        AppLog.logError("__________getTransLed_____", "790");
        // Runs last, so the page load sees the pageNo and focusPosition set above.
        activity.loadPage(false);
      } catch (JSONException exception) {
        exception.printStackTrace();
      }
    }
  }

  public final NoticeQuestionContextActivity activity;

  public QuestionDetailLoadTask(NoticeQuestionContextActivity noticeQuestionContextActivity) {

    this.activity = noticeQuestionContextActivity;
  }
}
