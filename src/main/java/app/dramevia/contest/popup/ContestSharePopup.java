/*
 * Shows a popup that lists where one contest entry was posted, with each platform's like count,
 * link and share button, plus a summary line with the total likes. The constructor inflates the
 * layout once and wires the close control. Each call to showPlatforms clears and refills the
 * platform list from the entry JSON, builds the summary text with the nickname in bold, wires the
 * view-all button and shows the window. Links to posts on the app's own platform are rebuilt on
 * the web host. shareContest forwards the text, link, avatar and a tag and type pair to
 * ShareActivity.
 */
package app.dramevia.contest.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class ContestSharePopup extends PopupWindow {

    /**
     * These views are looked up once in the constructor and reused by every showPlatforms call.
     */
    public TextView likesText, viewAllText,endTimeText;
    public LayoutInflater inflater;
    public Context context;
    public LinearLayout platformList;

    public ContestSharePopup(Context activity, int w, int h) {

        inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(R.layout.pop_weindow_view_layout, null);
        setContentView(rootView);
        setHeight(h);
        setWidth(w);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the window or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        context = activity;
        platformList = rootView.findViewById(R.id.linear_views);
        viewAllText = rootView.findViewById(R.id.Viewallentries);

        View cross3 = rootView.findViewById(R.id.cross29);
        cross3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        likesText = rootView.findViewById(R.id.countsss);
        endTimeText = rootView.findViewById(R.id.countsssendtiem);
    }

    /**
     * entryJson holds the entry: nickname, platform array, ids and period. jsonObject
     * supplies only "endTime". A missing key stops the filling midway, but the popup is still
     * shown.
     */
    public void showPlatforms(View v, final JSONObject entryJson, JSONObject jsonObject) {

        // Clearing first stops rows from an earlier call piling up when the same popup is shown
        // again.
        platformList.removeAllViews();

        try {

            // A missing "platform" array ends the filling here and leaves the list empty.
            final JSONArray jsonArray = entryJson.getJSONArray("platform");

            AppLog.logError("_______jsonObjectjsonObject______", entryJson.toString());
            AppLog.logError("_______jsonObjectjsonObject______", jsonObject.toString());

            // endTime is optional; without it the end-time view keeps its previous text.
            if (jsonObject.has("endTime")) {

                String timezone = StringUtils.currentZoneShortName();

                // The format string takes the formatted end time first, then the device's short
                // time zone name.
                String endtime = String.format(context.getString(R.string.Closindsdssdsdgtime), StringUtils.formatTime(jsonObject.getString("endTime")), timezone);

                endTimeText.setText(endtime);
            }


            // This sums every platform's likeCount: rows with 3, 5 and 0 give 8 in the summary.
            int totalLikeCount = 0;

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each platform gets its own inflated row, and the views below are looked up on
                // that row, not on the popup root.
                View view = inflater.inflate(R.layout.pop_weindow_list_layout, null);
                final JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Icon paths are turned into image URLs; an empty result skips loading, so the row
                // keeps its layout's default image.
                String imgLinks = MediaFiles.toImageUrl(jsonObject1.getString("platformIcon").toString());
                if (StringUtils.isNotEmpty(imgLinks)){
                    Glide.with(context).load(imgLinks).into((ImageView) view.findViewById(R.id.img_icons_pop));
                }

                String imgLink = MediaFiles.toImageUrl(jsonObject1.getString("likeIcon").toString());

                if (StringUtils.isNotEmpty(imgLink)){
                    Glide.with(context).load(imgLink).into((ImageView) view.findViewById(R.id.praise_off));
                }

                // Posts on the own platform are linked through the web host
                if (jsonObject1.getString("platformType").equals("Fennodex")) {
                    String talkeerlinks = jsonObject1.getString("uri");
                    // Everything from "/wapp/post/" onward is kept and put after the web host, so
                    // a uri whose path ends in /wapp/post/42 is shown as the web host followed by
                    // /wapp/post/42.
                    String talerlikelinks = "http://www.langshow.example" + talkeerlinks.substring(talkeerlinks.indexOf("/wapp/post/"), talkeerlinks.length());
                    ((TextView) view.findViewById(R.id.pop_text_likes)).setText(talerlikelinks);

                } else {
                    ((TextView) view.findViewById(R.id.pop_text_likes)).setText(jsonObject1.getString("uri"));
                }

                // A tap opens the link in WebViewActivity, built the same way as the row text. The
                // row's JSON is captured as final, so each listener uses its own platform.
                view.findViewById(R.id.pop_text_likes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, WebViewActivity.class);

                        try {
                            if (jsonObject1.getString("platformType").equals("Fennodex")) {
                                String imgLink = jsonObject1.getString("uri");
                                String imgLinkalk = "http://www.langshow.example" + imgLink.substring(imgLink.indexOf("/wapp/post/"), imgLink.length());

                                intent.putExtra("url", imgLinkalk);

                            } else {
                                intent.putExtra("url", jsonObject1.getString("uri").toString());
                            }

                            context.startActivity(intent);

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }
                });

                view.findViewById(R.id.Invitefriendslike).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // The share text is filled with nickname, language name, period and
                            // subject, in that order, and the link is added after a blank line.
                            String shareText = String.format(context.getString(R.string.participaContestContestted), entryJson.getString("nickname"), entryJson.getString("languageName"), entryJson.getString("period"), entryJson.getString("subject"));
                            AppLog.logError("______sfrte____", shareText);

                            if (jsonObject1.getString("platformType").equals("Fennodex")) {
                                String imgLink = jsonObject1.getString("uri");
                                String imgLinkalk = "http://www.langshow.example" + imgLink.substring(imgLink.indexOf("/wapp/post/"), imgLink.length());

                                // Own-platform posts share with tag "1" and type "dramevia".
                                // Other platforms use tag "0" and type "languageshowlike".
                                shareContest("1", entryJson.getString("id").toString(), shareText + " " + "\n\n" + imgLinkalk, "dramevia", imgLinkalk, entryJson.getString("avatar"));
                            } else {
                                shareContest("0", entryJson.getString("id").toString(), shareText + " " + "\n\n" + jsonObject1.getString("uri"), "languageshowlike", jsonObject1.getString("uri"), entryJson.getString("avatar"));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                });

                // A missing or non-numeric likeCount throws here and ends the filling at this row.
                // Earlier rows stay visible, this row is never added, and the summary and view-all
                // button are not set.
                int likeCount = jsonObject1.getInt("likeCount");
                ((TextView) view.findViewById(R.id.pop_text_like_count)).setText("" + likeCount);

                totalLikeCount += likeCount;
                platformList.addView(view);
            }

            // The summary starts with the nickname, so the bold span can cover exactly its length.
            String likes = entryJson.getString("nickname").toString()+" "+context.getString(R.string.had)+" " + totalLikeCount + " "+context.getString(R.string.likes)+"";

            // The rank and award part is added only when LSDetailActivity.cachedDetail is set. The
            // money value is followed by its formatUsdConverted result.
            if (LSDetailActivity.cachedDetail != null) {
                // The money value appears twice, once with the RMB label and once through
                // formatUsdConverted, and fills the award string together with the rank.
                String money = LSDetailActivity.cachedDetail.getString("money")+" "+context.getString(R.string.RMB);
                String usdMoney = LSDetailActivity.cachedDetail.getString("money");
                String rMoney= AppUtils.formatUsdConverted(usdMoney);
                likes += " " + String.format(context.getString(R.string.rankedwouldbeawardedasestimated), LSDetailActivity.cachedDetail.getString("rank"), money+" "+rMoney);
            }

            // The update time goes on its own line, and only when the key exists and is non-empty.
            if (entryJson.has("lastStatisticTime")) {
                String lastStatisticTime = entryJson.getString("lastStatisticTime");
                if (StringUtils.isNotEmpty(lastStatisticTime)) {
                    likes += " " + "\n" + String.format(context.getString(R.string.updatedon), StringUtils.formatTime(lastStatisticTime));
                }
            }

            AppLog.logError("_________jsonObjectjsonObject________", entryJson.toString());

            // The span runs from 0 to the nickname's length, so a nickname such as "Ann" bolds the
            // first 3 characters.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(likes);
            // nickname in bold
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, entryJson.getString("nickname").toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            likesText.setText(spannableStringBuilder);

            // Opens LSAllMatchActivity with the entry's id, period, language id, language name and
            // contest id. The keys are read at click time, so a missing one only cancels that tap.
            viewAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        context.startActivity(new Intent(context, LSAllMatchActivity.class).putExtra("id", entryJson.getString("id")).putExtra("period", entryJson.getString("period")).putExtra("languageId", entryJson.getString("languageId")).putExtra("languageName", entryJson.getString("languageName")).putExtra("contestId", entryJson.getString("contestId")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The window is shown after the try block, so it appears even when filling stopped early.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        showAsDropDown(v, 0, 0);
    }

    /**
     * Starts ShareActivity with an empty title. The tag and type values select the kind of post,
     * and id is the entry id.
     */
    public void shareContest(String tag, String id, String shareContext, String type, String link, String imgUrl) {
        context.startActivity(new Intent(context, ShareActivity.class).putExtra("title", "").putExtra("context", shareContext).putExtra("url", link).putExtra("type", type).putExtra("tag", tag).putExtra("id", id).putExtra("img_url", imgUrl));
    }
}
