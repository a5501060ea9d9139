/*
 * Loads a language contest's card and binds it to an LSlistActivity. runInBackground emits
 * getArticleCard for the stored token, languageId, period, subject and requirements. onResult
 * parses the data and may redirect to LSResultsActivity when videos exist. It then fills the
 * contest fields and stores contestJson and status on the activity, plus contestStatus and videoId
 * for MY_VIDEO. A failed request leaves the screen untouched. A JSONException stops the binding
 * partway and keeps whatever was set before it.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSlistActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class ContestInfoLoadTask extends BackgroundTask {

    public final LSlistActivity activity;
    public final String token;
    public final String languageId;
    public final String period;
    public final String subject;
    public final String requirements;

    public ContestInfoLoadTask(LSlistActivity activity, String token, String languageId, String period, String subject, String requirements) {
        this.activity = activity;
        this.token = token;
        this.languageId = languageId;
        this.period = period;
        this.subject = subject;
        this.requirements = requirements;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getArticleCard(token,languageId,period,subject,requirements));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // The videos sit under videos.datas; if either key is missing, the method throws
                // before anything below runs, including the contest binding.
                JSONObject videosObject = jsonObject.getJSONObject("videos");
                JSONArray jsonArray = videosObject.getJSONArray("datas");
                // With at least one video there are three cases. A tag of MyDrameViaActivity
                // is cleared and the screen stays. Any other non-empty tag also stays. An empty
                // tag opens the results screen and finishes this one.
                if (jsonArray.length() > 0) {
                    if (StringUtils.isNotEmpty(activity.tag)) {
                        if (activity.tag.equals("MyDrameViaActivity")) {
                            // Clearing the tag means the next successful load that has videos
                            // takes the redirect branch. For example, the first load after
                            // arriving from MyDrameViaActivity stays on this screen, and a later
                            // refresh opens LSResultsActivity.
                            activity.tag = "";
                        }
                    } else {
                        Intent j = new Intent(activity, LSResultsActivity.class);
                        j.putExtra("contestId", activity.contestId);
                        j.putExtra("period", period);
                        j.putExtra("languageId", languageId);
                        j.putExtra("languageName", activity.languageName);
                        activity.startActivity(j);
                        // finish does not end this method, so the contest fields below are still
                        // written to the finishing activity.
                        activity.finish();
                    }
                }

                // contestJson is assigned before the text fields, so it stays set even if a later
                // key such as bonusUSD is missing.
                activity.contestJson = jsonObject.getJSONObject("contest");
                ((TextView) activity.findViewById(R.id.languageName)).setText(activity.contestJson.getString("languageName"));

                ((TextView) activity.findViewById(R.id.period)).setText(activity.getString(R.string.di) + " " + activity.contestJson.getString("period") + " " + activity.getString(R.string.qi));
                ((TextView) activity.findViewById(R.id.periods)).setText(activity.getString(R.string.di) + " " + activity.contestJson.getString("period") + " " + activity.getString(R.string.qi));
                ((TextView) activity.findViewById(R.id.text_lans)).setText(activity.contestJson.getString("languageName") + " Language Show");
                ((TextView) activity.findViewById(R.id.subjecttext)).setText(activity.contestJson.getString("subject"));
                LSlistActivity.setIconSpanText(activity, R.id.subjecttext, activity.contestJson.getString("subject"));

                ((TextView) activity.findViewById(R.id.Requirementstext)).setText(activity.contestJson.getString("requirements"));
                LSlistActivity.setIconSpanText(activity, R.id.Requirementstext, activity.contestJson.getString("requirements"));

                // minDuration and maxDuration are joined into one format argument. For example, 30
                // and 60 become "30 ~  60", with two spaces after the tilde.
                activity.setPrefixedText(R.id.text_others1, String.format(activity.getString(R.string.videolengthseconds), activity.contestJson.getString("minDuration") + " ~  " + activity.contestJson.getString("maxDuration")));
                // This format receives two arguments, in order: bonus first, then bonusUSD.
                activity.setPrefixedText(R.id.text_others2, String.format(activity.getString(R.string.Prizeintotality), activity.contestJson.getString("bonus"), activity.contestJson.getString("bonusUSD")));
                // The device zone's short name is shown beside the closing time.
                String format = StringUtils.currentZoneShortName();
                activity.setPrefixedText(R.id.text_others5, String.format(activity.getString(R.string.Closingtime), StringUtils.formatDate(activity.contestJson.getString("endTime")), format));
                activity.setPrefixedText(R.id.text_others6, String.format(activity.getString(R.string.IfyournativelanguageisEnglishyouarenoteligible), activity.contestJson.getString("languageName")));
                // text_others6 is filled and then hidden right away, so its text is set but not
                // shown.
                activity.findViewById(R.id.text_others6).setVisibility(View.GONE);
                // btnStatus is read from the top-level object, not from contest.
                activity.status = jsonObject.getString("btnStatus");

                // Any btnStatus other than these three leaves the button text as it was.
                if (activity.status.equals("PARTICIPATE")) {
                    ((TextView) activity.findViewById(R.id.wannabethefirs)).setText(R.string.wannabethefirstcontestant);
                } else if (activity.status.equals("MY_VIDEO")) {
                    ((TextView) activity.findViewById(R.id.wannabethefirs)).setText(R.string.myvideo);
                    // Only the MY_VIDEO case reads myVideoStatus and myVideoId; every other status
                    // keeps the activity's previous values.
                    activity.contestStatus = jsonObject.getString("myVideoStatus");
                    activity.videoId = jsonObject.getString("myVideoId");
                } else if (activity.status.equals("ALREADY_CLOSED")) {
                    ((TextView) activity.findViewById(R.id.wannabethefirs)).setText(R.string.alreadyclosed);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
