/*
 * Loads the contest card in the background and fills the rules screen from it. runInBackground
 * fetches the card with the constructor values and hands the HttpResult to the subscriber.
 * onResult stores the nested contest JSON on activity.jsonObject and writes the labels. It then
 * records btnStatus and, for MY_VIDEO, the video id and review status.
 * RulesParticipateClickListener reads these values when the main button is pressed.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSRulesActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

@SuppressWarnings("unchecked")
public class RulesContestLoadTask extends BackgroundTask {
    public final LSRulesActivity activity;
    public final String contestId;
    public final String period;
    public final String userId;
    public final String languageId;
    public final String status;

    public RulesContestLoadTask(LSRulesActivity activity, String contestId, String period, String userId, String languageId, String status) {
        this.activity = activity;
        this.contestId = contestId;
        this.period = period;
        this.userId = userId;
        this.languageId = languageId;
        this.status = status;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getArticleCard(contestId, period, userId, languageId, status);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        // On failure the screen and the status fields keep their previous values.
        if (result.success) {
            try {
                // A JSONException from any missing key stops the rest of the method. Because
                // btnStatus is read last, a card missing a label key also leaves text unset.
                JSONObject entryJson = new JSONObject(result.data.toString());
                activity.jsonObject = entryJson.getJSONObject("contest");
                TextView period = (TextView) activity.findViewById(R.id.period);
                period.setText(activity.getString(R.string.di) + " " + activity.jsonObject.getString("period") + " " + activity.getString(R.string.qi));
                TextView text_lans = (TextView) activity.findViewById(R.id.text_lans);
                text_lans.setText(activity.jsonObject.getString("languageName") + " Language Show");
                TextView mSubject = (TextView) activity.findViewById(R.id.subjecttext);
                // The plain text is set first, then setIconSpanText rewrites the same view from
                // the same string; Requirementstext gets the same treatment below.
                mSubject.setText(activity.jsonObject.getString("subject"));
                LSRulesActivity.setIconSpanText(activity, R.id.subjecttext, activity.jsonObject.getString("subject"));
                TextView mRequirements = (TextView) activity.findViewById(R.id.Requirementstext);
                mRequirements.setText(activity.jsonObject.getString("requirements"));
                LSRulesActivity.setIconSpanText(activity, R.id.Requirementstext, activity.jsonObject.getString("requirements"));
                // Example: minDuration 30 and maxDuration 60 fill the format with "30 ~  60".
                String videolengthseconds = String.format(activity.getString(R.string.videolengthseconds), activity.jsonObject.getString("minDuration") + " ~  " + activity.jsonObject.getString("maxDuration"));
                activity.setPrefixedText(R.id.text_others1, videolengthseconds);
                String Prizeintotality = String.format(activity.getString(R.string.Prizeintotality), activity.jsonObject.getString("bonus"), activity.jsonObject.getString("bonusUSD"));
                activity.setPrefixedText(R.id.text_others2, Prizeintotality);
                String mTimeZone = StringUtils.currentZoneShortName();
                // endTime goes through StringUtils.formatTime and is followed by the device's
                // short time zone name.
                String Closingtime = String.format(activity.getString(R.string.Closingtime), StringUtils.formatTime(activity.jsonObject.getString("endTime")), mTimeZone);
                activity.setPrefixedText(R.id.text_others5, Closingtime);
                String IfyournativelanguageisEnglishyouarenoteligible = String.format(activity.getString(R.string.IfyournativelanguageisEnglishyouarenoteligible), activity.jsonObject.getString("languageName"));
                activity.setPrefixedText(R.id.text_others6, IfyournativelanguageisEnglishyouarenoteligible);
                // The eligibility line is filled in but then hidden.
                activity.findViewById(R.id.text_others6).setVisibility(View.GONE);
                // btnStatus is stored in text, and RulesParticipateClickListener branches on
                // that field.
                activity.text = entryJson.getString("btnStatus");
                // Any status other than these three leaves the button text unchanged, and the
                // click listener then takes its dialog branch.
                if (activity.text.equals("PARTICIPATE")) {
                    TextView textView = (TextView) activity.findViewById(R.id.wannabethefirs);
                    textView.setText(R.string.Participate);
                } else if (activity.text.equals("MY_VIDEO")) {
                    TextView textView = (TextView) activity.findViewById(R.id.wannabethefirs);
                    textView.setText(R.string.myvideo);
                    if (entryJson.has("myVideoId")) {
                        // statusText receives the entry's video id. The click listener passes it
                        // as the "id" extra to the detail screen.
                        activity.statusText = entryJson.getString("myVideoId");
                    }
                    if (entryJson.has("myVideoStatus")) {
                        // statusLabel receives the review status, which the click listener
                        // compares against STILL_RUNNING, PENDING and the other states.
                        activity.statusLabel = entryJson.getString("myVideoStatus");
                    }
                } else if (activity.text.equals("ALREADY_CLOSED")) {
                    TextView textView = (TextView) activity.findViewById(R.id.wannabethefirs);
                    textView.setText(R.string.alreadyclosed);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
