/*
 * Loads one question and fills the question detail screen with it. runInBackground requests the
 * detail endpoint with the activity's questionId and emits the whole HttpResult. On success,
 * onResult stores the parsed JSON on the activity as detail and fills subject, author, share
 * count, time, text, avatar, language label, counts, liked state and up to six images. It sets
 * activity.subject and activity.content, then calls activity.loadAnswers(false) last, so answers
 * load only after every field parsed. On failure it hides the title area and shows the
 * activity_tpis view.
 */
package app.qa.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.qa.TouriQuestionContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.util.CommonUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class QuestionDetailTask extends BackgroundTask {
    public final TouriQuestionContextActivity activity;

    public QuestionDetailTask(TouriQuestionContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // questionId is read from the activity here, so it must be set before the task runs.
        String questionId = activity.questionId;
        HttpApi api = ApiManager.getInstance().create(QaApi.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", questionId);
        // Unlike the answer tasks, the raw HttpResult is emitted and onResult checks its success
        // flag itself.
        subscriber.onNext(api.request("/guest/qa/detail.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult data = (HttpResult)result;
        if (data.success) {
            try {
                // Stored on the activity before any view is filled, so it stays set even if a
                // later field is missing.
                activity.detail = new JSONObject(data.data.toString());
                ((TextView) activity.findViewById(R.id.read_me_daily)).setText(activity.detail.getString("subject"));
                ((TextView) activity.findViewById(R.id.read_me_context_name)).setText(activity.detail.getString("nickname"));

                // With null as the default, a missing shareCount leaves the view untouched, "0"
                // clears it and "12" shows "12".
                String sharecounr = activity.detail.optString("shareCount", null);
                if (sharecounr != null) {
                    if (!sharecounr.equals("0")) {
                        ((TextView) activity.findViewById(R.id.question_context_share_count)).setText(sharecounr);
                    } else {
                        ((TextView) activity.findViewById(R.id.question_context_share_count)).setText("");
                    }
                }
                ((TextView) activity.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(activity.detail.getString("createTime")));
                ((TextView) activity.findViewById(R.id.read_me_context_text)).setText(activity.detail.getString("content"));

                // The translate button is shown only once the text it translates is in place.
                activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.translationss_qa).setOnClickListener(new TranslationClickListener(this));

                String avatar = MediaFiles.toImageUrlSafe(activity.detail.getString("avatar").toString());
                if (StringUtils.isNotEmpty(avatar)) {
                    Glide.with(activity).load(avatar).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
                } else {
                    Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_icon));
                }

                // Tapping the author's avatar or name opens the login screen.
                activity.findViewById(R.id.read_me_context_icon).setOnClickListener(new ContextAvatarLoginClickListener(this));
                activity.findViewById(R.id.read_me_context_name).setOnClickListener(new ContextNameLoginClickListener(this));

                // The value's text form is then parsed as a JSON array. The length test treats
                // short text such as "[]" (2 characters) as no languages, while ["A","B","C"]
                // gives the label suffix "A , B".
                String languages = activity.detail.getString("langNames").toString();
                if (languages.length() > 4) {
                    // At most the first two language names are shown
                    String lang = "";
                    try {
                        JSONArray jsonArray = new JSONArray(languages);

                        if (jsonArray.length() >= 1) {
                            lang = lang + jsonArray.getString(0);
                        }
                        if (jsonArray.length() >= 2) {
                            lang = lang + " , " + jsonArray.getString(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If parsing fails, lang stays empty and the label still carries both prefix
                    // strings.
                    activity.learningText.setText(activity.getString(R.string.questionandanswer) + " , " + activity.getString(R.string.Aboutlearning) + " " + lang);
                } else {

                    activity.learningText.setText(activity.getString(R.string.questionandanswer));
                }

                // Like and answer counts of zero or below show as blank text, so 4 shows "4".
                int likes = activity.detail.getInt("likers");
                if (likes > 0) {
                    activity.praiseCount.setText("" + likes);
                } else {
                    activity.praiseCount.setText("");
                }
                int answers = activity.detail.getInt("answers");
                if (answers > 0) {
                    ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("" + answers);
                } else {
                    ((TextView) activity.findViewById(R.id.dinmic_layout_comments)).setText("");
                }
                activity.subject = activity.detail.getString("mid");
                // getBoolean throws when "liked" is missing, which skips everything below,
                // including loading answers.
                if (activity.detail.getBoolean("liked")) {
                    activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
                } else {
                    activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                }
                activity.praiseButton.setOnClickListener(new ContextLikeLoginClickListener(this));

                // The text length test skips short values such as "[]", leaving the image views as
                // they were.
                String Investigationquestionnaire = activity.detail.getString("images").toString();

                if (Investigationquestionnaire.length() > 5) {
                    activity.dataArray = activity.detail.getJSONArray("images");
                    if (activity.dataArray.length() >= 1) {
                        // cachedItems is refilled with one map per image: the raw source under
                        // "uri" and an empty "likeCount".
                        activity.cachedItems.clear();
                        for (int i = 0; i < activity.dataArray.length(); i++) {
                            HashMap<String, Object> itemMap = new HashMap<String, Object>();
                            // A bad entry is skipped by this inner catch, and the loop goes on
                            // with the next image.
                            try {
                                String src = activity.dataArray.getString(i);
                                itemMap.put("uri", src);
                                itemMap.put("likeCount", "");
                                activity.cachedItems.add(itemMap);
                                if (i == 0) {
                                    // The first image gets the large view, sized to half the
                                    // screen height, for example 960 pixels on a 1920-pixel
                                    // screen.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.contextImage.getLayoutParams();
                                    layoutParams.height = CommonUtils.getScreenHeight() / 2;
                                    activity.contextImage.setLayoutParams(layoutParams);
                                    int halfHeight = CommonUtils.getScreenHeight() / 2;
                                    CommonUtils.getScreenHeight();
                                    String uri = MediaFiles.toImageUrlSafe(src);
                                    Glide.with(activity).load(uri).into(activity.contextImage);
                                    activity.contextImage.setVisibility(View.VISIBLE);
                                }
                                if (i == 1) {
                                    // The second image also reveals the translationg_layouts
                                    // container that holds the smaller image views.
                                    activity.findViewById(R.id.translationg_layouts).setVisibility(View.VISIBLE);
                                    String uri = MediaFiles.toImageUrlSafe(src);
                                    activity.imageOne.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(uri).into(activity.imageOne);
                                }
                                // Indices 2 to 5 fill imageTwo to imageFive. Images past index 5
                                // are kept only in cachedItems.
                                if (i == 2) {
                                    String uri = MediaFiles.toImageUrlSafe(src);
                                    activity.imageTwo.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(uri).into(activity.imageTwo);
                                }
                                if (i == 3) {
                                    String uri = MediaFiles.toImageUrlSafe(src);
                                    activity.imageThree.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(uri).into(activity.imageThree);
                                }
                                if (i == 4) {
                                    String uri = MediaFiles.toImageUrlSafe(src);
                                    activity.imageFour.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(uri).into(activity.imageFour);
                                }
                                if (i == 5) {
                                    String uri = MediaFiles.toImageUrlSafe(src);
                                    activity.imageFive.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(uri).into(activity.imageFive);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        activity.contextImage.setVisibility(View.GONE);
                    }
                }

                // A NullPointerException while reading the start_type extra is swallowed, so
                // answers still load.
                try{
                    activity.content =  activity.getIntent().getStringExtra("start_type");
                } catch (NullPointerException ee){
                }
                // Runs only when every required field above was read.
                activity.loadAnswers(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
        }
    }
}
