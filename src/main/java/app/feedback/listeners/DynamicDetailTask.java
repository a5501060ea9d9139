/*
 * Loads one dynamic post's detail from the guest detail endpoint and fills the tourist detail
 * screen with it. runInBackground reads the activity's dynamicId, requests the detail and passes
 * the data to onNext as a string, or null when the result is not successful; onResult casts that
 * value back to a String. onResult writes parsed values into fields of the activity and into its
 * static dynamicItems list, sets views through the activity's binding, and ends by asking the view
 * model for comments. An empty response, or a missing or mistyped JSON key, shows the same
 * fallback layout instead.
 */
package app.feedback.listeners;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristDynamicDetailedActivity;

import app.databinding.ReadMeDetailBinding;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Both methods read from and write to the activity passed in, so each task instance serves that
 * one screen.
 */
public class DynamicDetailTask extends BackgroundTask
{
    public final TouristDynamicDetailedActivity activity;

    public DynamicDetailTask(TouristDynamicDetailedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The id is read from the activity when the task runs, not when the task is built.
        String dynamicId = activity.dynamicId;
        HttpApi api = ApiManager.getInstance().getService(DynamicApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", dynamicId);
        // The only parameter sent is id; on success the result data is turned into text with
        // toString.
        HttpResult allArticleBuyPage = api.request("/guest/dynamic/detail.json", params);
        // A failed request emits null instead of throwing, and onResult treats that like an empty
        // body.
        subscriber.onNext(allArticleBuyPage.success ? allArticleBuyPage.data.toString() : null);
    }

    @Override
    public void onResult(Object obj)
    {
        String str = (String) obj;
        // The progress dialog is closed before any check, so it closes on the empty path, the
        // parsed path and the JSON failure path alike.
        activity.dismissProgressDialog();

        // A null or empty string hides the scroll view and layoutZ and shows titleText as the
        // empty state.
        if (!StringUtils.isNotEmpty(str)) {
            activity.getBinding().scrollView.setVisibility(View.GONE);
            activity.getBinding().layoutZ.setVisibility(View.GONE);
            activity.getBinding().titleText.setVisibility(View.VISIBLE);
            return;
        }
            try {
                // The parsed object is kept on the activity. From here on, any getString, getInt
                // or getBoolean on a missing key throws JSONException and jumps to the fallback in
                // the catch block.
                activity.detailJson = new JSONObject(str);

                activity.nickname = activity.detailJson.getString("nickname");

                // content holds the author's memberId, not body text; it is compared with the
                // signed-in member below.
                activity.content = activity.detailJson.getString("memberId");

                // shareCount is optional; when it is present, "0" shows as blank and any other
                // value, such as "7", is shown as it is.
                if (activity.detailJson.has("shareCount"))
                {
                    String x = activity.detailJson.getString("shareCount").toString();
                    if (x != null)
                    {
                        if (!x.equals("0"))
                        {
                            activity.getBinding().textX.setText(x);
                        }
                        else
                        {
                            activity.getBinding().textX.setText("");
                        }
                    }
                }

                // The extra button is only made visible when the post's author is the current
                // member; nothing here hides it again.
                if (activity.content.equals(Application.instance2.getMemberId()))
                {
                    activity.getBinding().button2.setVisibility(View.VISIBLE);
                }

                activity.getBinding().textJ.setText(activity.nickname);

                // Both long-click listeners receive this task, which gives them access to the
                // activity.
                activity.getBinding().textJ.setOnLongClickListener(new InsertMentionLongClickListener(this));

                // createTime goes through StringUtils.formatDate before it is shown.
                activity.getBinding().textY.setText(StringUtils.formatDate(activity.detailJson.getString("createTime").toString()));

                activity.getBinding().textH.setText(activity.detailJson.getString("text"));

                activity.getBinding().textH .setOnLongClickListener(new ShowReportDialogLongClickListener(this));

                // The translate control is shown, and given its click listener, only when the text
                // just set is non-empty.
                if (StringUtils.isNotEmpty(activity.getBinding().textH.getText().toString())) {
                    activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.translationss_qa).setOnClickListener(new DynamicDetailTranslateClickListener(this));
                } else {
                    activity.findViewById(R.id.translationss_qa).setVisibility(View.GONE);
                }


                activity.imageUrl = activity.detailJson.getString("audio");

                // The liked flag is stored in hasMore and picks the drawable: praise_on when
                // liked, dianzanaa otherwise.
                activity.hasMore = activity.detailJson.getBoolean("liked");

                if (activity.hasMore)
                {
                    activity.getBinding().button1.setBackgroundResource(R.drawable.praise_on);
                }
                else
                {
                    activity.getBinding().button1.setBackgroundResource(R.drawable.dianzanaa);
                }

                activity.dynamicUrl = activity.detailJson.getString("avatar").toString();
                // images is read as text and parsed as a JSON array, which the loop further down
                // consumes.
                JSONArray jsonArray = new JSONArray(activity.detailJson.getString("images").toString());
                // browseCount is not displayed, but if it is missing it still throws and sends
                // control to the fallback.
                activity.detailJson.getString("browseCount");
                String commentCount = activity.detailJson.getString("commentCount");

                // commentCount and likeCount follow the same rule: an empty value leaves the view
                // unchanged, "0" clears it, and any other value, such as "12", is shown.
                if (StringUtils.isNotEmpty(commentCount)) {
                    if (commentCount.equals("0")) {
                        activity.getBinding().subtitleText.setText("");
                    } else {
                        activity.getBinding().subtitleText.setText("" + commentCount);
                    }
                }

                String likeCount = activity.detailJson.getString("likeCount");

                if (StringUtils.isNotEmpty(likeCount)) {
                    if (likeCount.equals("0")){
                        activity.getBinding().textT.setText("");
                    }else {
                        activity.getBinding().textT.setText("" + likeCount);
                    }
                }

                // The avatar goes through toImageUrlSafe and the result is also stored as
                // shareTitle. An empty result loads the chan_icons drawable instead.
                String icon = MediaFiles.toImageUrlSafe(activity.dynamicUrl);
                activity.shareTitle = icon;
                if (StringUtils.isNotEmpty(icon))
                {
                    Glide.with(activity)
                            .load(icon)
                            .into(activity.getBinding().imageIcon);
                }
                else
                {
                    Glide.with(activity)
                            .load(R.drawable.chan_icons)
                            .into(activity.getBinding().imageIcon);
                }


                // getInt throws if audioSecond is missing or not numeric. Zero leaves layoutX as
                // it was, and any other value, such as 15, is shown as 15 followed by a left
                // double quotation mark.
                int audioSecond = activity.detailJson.getInt("audioSecond");
                if (audioSecond != 0)
                {
                    activity.getBinding().layoutX.setVisibility(View.VISIBLE);
                    activity.getBinding().labelText.setText(audioSecond + "\u201c");
                }

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    HashMap <String, Object> hashMap = new HashMap<>();
                    String url = jsonArray.getString(i);
                    // Entries of 10 characters or fewer are skipped entirely, but i still counts
                    // them. If the first entry is skipped, imageD stays hidden and the next entry
                    // fills imageQ.
                    if (url.length() > 10)
                    {
                        // Strips one leading "[" and one trailing "]". For example, "[abc.jpg]"
                        // becomes "abc.jpg".
                        if (url.startsWith("["))
                        {
                            url = url.substring(1, url.length());
                        }
                        if (url.endsWith("]"))
                        {
                            url = url.substring(0, url.length() - 1);
                        }
                        hashMap.put("uri", url);
                        hashMap.put("likeCount", "");
                        // Each kept entry is appended to the class's static dynamicItems list;
                        // this method never clears that list.
                        TouristDynamicDetailedActivity.dynamicItems.add(hashMap);

                        // Indexes 0 to 5 map to imageD, imageQ, imageS, imageR, imageP and imageN.
                        // Entries at index 6 or later are added to the list but not shown.
                        if (i == 0)
                        {
                            activity.getBinding().imageD.setVisibility(View.VISIBLE);
                            String imrl = MediaFiles.toImageUrlSafe(url);
                            Log.e("______load___1__", imrl);
                            if (StringUtils.isNotEmpty(imrl))
                            {
                                Glide.with(activity)
                                        .load(imrl)
                                        .into(activity.getBinding().imageD);
                            }
                            // Each shown image is tagged with its index in the images array, and
                            // that index counts skipped entries.
                            activity.getBinding().imageD.setTag(Integer.valueOf(i));
                        }

                        if (i == 1){
                            activity.getBinding().layoutU.setVisibility(View.VISIBLE);
                            String imrl = MediaFiles.toImageUrlSafe(url);
                            // The view is made visible even when the converted URL is empty; only
                            // the Glide load is skipped in that case.
                            if (StringUtils.isNotEmpty(imrl))
                            {
                                Glide.with(activity)
                                        .load(imrl)
                                        .into(activity.getBinding().imageQ);
                            }
                            activity.getBinding().imageQ.setTag(Integer.valueOf(i));
                            activity.getBinding().imageQ.setVisibility(View.VISIBLE);
                        }

                        if (i == 2)
                        {
                            String iamrl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(iamrl))
                            {
                                Glide.with(activity)
                                        .load(iamrl)
                                        .into(activity.getBinding().imageS);
                            }
                            activity.getBinding().imageS.setTag(Integer.valueOf(i));
                            activity.getBinding().imageS.setVisibility(View.VISIBLE);
                        }

                        if (i == 3)
                        {
                            String iamrl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(iamrl))
                            {
                                Glide.with(activity)
                                        .load(iamrl)
                                        .into(activity.getBinding().imageR);
                            }
                            activity.getBinding().imageR.setTag(Integer.valueOf(i));
                            activity.getBinding().imageR.setVisibility(View.VISIBLE);
                        }

                        if (i == 4)
                        {
                            String iamrl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(iamrl))
                            {
                                Glide.with(activity)
                                        .load(iamrl)
                                        .into(activity.getBinding().imageP);
                            }
                            activity.getBinding().imageP.setTag(Integer.valueOf(i));
                            activity.getBinding().imageP.setVisibility(View.VISIBLE);
                        }

                        if (i == 5)
                        {
                            String iareml = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(iareml))
                            {
                                Glide.with(activity)
                                        .load(iareml)
                                        .into(activity.getBinding().imageN);
                            }
                            activity.getBinding().imageN.setTag(Integer.valueOf(i));
                            activity.getBinding().imageN.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // canLoadMore is cleared before loadComments is asked for pageIndex and pageSize,
                // which are passed as strings.
                if (activity.canLoadMore)
                {
                    activity.canLoadMore = false;
                }

                // This line runs only when every step above parsed. A JSONException anywhere
                // earlier means comments are not loaded.
                activity.getViewModel().loadComments(activity.dynamicId, activity.pageIndex+"", activity.pageSize+"");

            } catch (JSONException e) {
                // Same fallback as for an empty response. Views filled before the failing key keep
                // their new values.
                activity.getBinding().scrollView.setVisibility(View.GONE);
                activity.getBinding().layoutZ.setVisibility(View.GONE);
                activity.getBinding().titleText.setVisibility(View.VISIBLE);
            }

    }
}
