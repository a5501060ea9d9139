/*
 * Loads one translation's detail and fills the context screen: language pair header, subject,
 * author, time, share, like and translation counts, content text, and up to six images.
 * runInBackground requests the detail endpoint with the static translationId and emits the data as
 * a string, or null when the result is not successful. onResult parses that string into
 * activity.detail and writes statics that other listeners read (savedId, savedUrl, cachedDatas,
 * cachedItems). It also attaches the copy, translate and login listeners, each holding this
 * loader. After a parse attempt, whether it succeeds or hits a JSON error, it calls
 * loadTranslations(true); an empty response returns before that call.
 */
package app.translation.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.util.CommonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class ContextTranslationLoader extends BackgroundTask {
   public final TouriTranslationContextActivity activity;

   public ContextTranslationLoader(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      InstanceRegistry.getInstance(RemoteApi.class);
      HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
      HashMap<String, Object> params = new HashMap<>();
      params.put("id", TouriTranslationContextActivity.translationId);
      HttpResult result = api.request("/guest/trans/detail.json", params);
      // Emitting null on failure sends onResult into its empty-response branch.
      subscriber.onNext(result.success ? result.data.toString() : null);
   }

   @Override
   public void onResult(Object rawObject) {
      String response = (String)rawObject;
      // This branch returns before loadTranslations(true), so a rejected response loads no list.
      if (!StringUtils.isNotEmpty(response)) {
         activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
         activity.dismissProgressDialog();
         return;
      }

      try {
         activity.detail = new JSONObject(response);
         // savedId receives the target language name from tLangName.
         TouriTranslationContextActivity.savedId = activity.detail.getString("tLangName").toString();
         // For sLangName English and tLangName French, the header becomes the translations string,
         // two spaces, then English-->French.
         String translateName = activity.detail.getString("sLangName").toString() + "-->" + activity.detail.getString("tLangName").toString();
         String AddFriend = activity.getString(R.string.translations) + "  " + translateName;
         ((TextView)activity.findViewById(R.id.read_me_adpter_learning)).setText(AddFriend);
         ((TextView)activity.findViewById(R.id.read_me_daily)).setText(activity.detail.getString("subject"));
         TextView contextView = (TextView)activity.findViewById(R.id.read_me_context_name);
         contextView.setText(activity.detail.getString("nickname"));
         String shareCount = activity.detail.getString("shareCount").toString();
         if (shareCount!= null) {
            // A share count of "0" shows blank; any other string, such as "12", is shown as it is.
            if (!shareCount.equals("0")) {
               ((TextView)activity.findViewById(R.id.reamdslation_share_count)).setText(shareCount);
            } else {
               ((TextView)activity.findViewById(R.id.reamdslation_share_count)).setText("");
            }
         }
         ((TextView)activity.findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(activity.detail.getString("createTime")));
         // savedUrl holds the content text that the long-press copy listener reads later.
         TouriTranslationContextActivity.savedUrl = activity.detail.getString("content");
         if (StringUtils.isNotEmpty(TouriTranslationContextActivity.savedUrl)) {
            ((TextView)activity.findViewById(R.id.read_me_context_text)).setText(TouriTranslationContextActivity.savedUrl);
         } else {
            ((TextView)activity.findViewById(R.id.read_me_context_text)).setText("");
         }
         activity.findViewById(R.id.read_me_context_text).setOnLongClickListener(new ContextContentLongClickListener(this));
         activity.findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
         // The translate button becomes visible only once the detail has parsed this far.
         activity.findViewById(R.id.translationss_qa).setOnClickListener(new ContextQaClickListener(this));
         String avatarUrl = MediaFiles.toImageUrlSafe(activity.detail.getString("avatar").toString());
         if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(activity).load(avatarUrl).into((ImageView)activity.findViewById(R.id.read_me_context_icon));
         } else {
            Glide.with(activity).load(R.drawable.chan_icons).into((ImageView)activity.findViewById(R.id.read_me_context_icon));
         }
         // Taps on the author's name, the avatar and the praise button all open the login screen.
         contextView.setOnClickListener(new ContextNameClickListener(this));
         activity.findViewById(R.id.read_me_context_icon).setOnClickListener(new ContextIconClickListener(this));
         int likeCount = activity.detail.getInt("likers");
         if (likeCount > 0) {
            activity.praiseCount.setText(likeCount + "");
         } else {
            activity.praiseCount.setText("");
         }
         // A trans count of zero or less shows blank, as likers does above.
         int transCount = activity.detail.getInt("trans");
         if (transCount > 0) {
            ((TextView)activity.findViewById(R.id.dinmic_layout_comments)).setText(transCount + "");
         } else {
            ((TextView)activity.findViewById(R.id.dinmic_layout_comments)).setText("");
         }
         activity.praiseButton.setOnClickListener(new ContextOwnerLoginClickListener(this));

         String imagesJson = activity.detail.getString("images");
         // Images are read only when their JSON text is longer than five characters; an empty
         // array, "[]", has two characters and is skipped, so the image views keep their current
         // state.
         if (imagesJson.length() > 5) {
            TouriTranslationContextActivity.cachedDatas = activity.detail.getJSONArray("images");
            // With at least one entry, cachedItems is cleared and rebuilt in server order;
            // otherwise the main image is hidden.
            if (TouriTranslationContextActivity.cachedDatas.length() >= 1) {
               TouriTranslationContextActivity.cachedItems.clear();
               for (int index = 0; index < TouriTranslationContextActivity.cachedDatas.length(); ++index) {
                  HashMap<String, Object> item = new HashMap<String, Object>();
                  // Each entry has its own try, so an unreadable entry is skipped and the rest
                  // still load.
                  try {
                     String src = TouriTranslationContextActivity.cachedDatas.getString(index);
                     item.put("uri", src);
                     // likeCount is stored as an empty string for every image.
                     item.put("likeCount", "");
                     TouriTranslationContextActivity.cachedItems.add(item);
                     if (index == 0) {
                        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams)activity.contentImage.getLayoutParams();
                        // The main image is set to half the screen height, for example 960 on a
                        // 1920 screen, before the first URL loads into it.
                        cardParams.height = CommonUtils.getScreenHeight() / 2;
                        activity.contentImage.setLayoutParams(cardParams);
                        int singleWh = CommonUtils.getScreenHeight() / 2;
                        CommonUtils.getScreenHeight();
                        String imgUrl = MediaFiles.toImageUrlSafe(src);
                        Glide.with(activity).load(imgUrl).into(activity.contentImage);
                        activity.contentImage.setVisibility(View.VISIBLE);
                     }
                     // Index 1 also shows translationg_layouts; indices 1 to 5 show imageOne to
                     // imageFive in turn, and each loads its URL only when StringUtils.isNotEmpty
                     // accepts it.
                     if (index == 1) {
                        activity.findViewById(R.id.translationg_layouts).setVisibility(View.VISIBLE);
                        String imgUrl = MediaFiles.toImageUrlSafe(src);
                        activity.imageOne.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                           Glide.with(activity).load(imgUrl).into(activity.imageOne);
                        }
                     }
                     if (index == 2) {
                        activity.imageTwo.setVisibility(View.VISIBLE);
                        String imgUrl = MediaFiles.toImageUrlSafe(src);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                           Glide.with(activity).load(imgUrl).into(activity.imageTwo);
                        }
                     }
                     if (index == 3) {
                        activity.imageThree.setVisibility(View.VISIBLE);
                        String imgUrl = MediaFiles.toImageUrlSafe(src);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                           Glide.with(activity).load(imgUrl).into(activity.imageThree);
                        }
                     }
                     if (index == 4) {
                        activity.imageFour.setVisibility(View.VISIBLE);
                        String imgUrl = MediaFiles.toImageUrlSafe(src);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                           Glide.with(activity).load(imgUrl).into(activity.imageFour);
                        }
                     }
                     // Entries past index 5 are kept in cachedItems but get no view here.
                     if (index == 5) {
                        activity.imageFive.setVisibility(View.VISIBLE);
                        String imgUrl = MediaFiles.toImageUrlSafe(src);
                        if (StringUtils.isNotEmpty(imgUrl)) {
                           Glide.with(activity).load(imgUrl).into(activity.imageFive);
                        }
                     }
                  } catch (JSONException error) {
                     error.printStackTrace();
                  }
               }
            } else {
               activity.contentImage.setVisibility(View.GONE);
            }
         }
         // The dialog is dismissed only after every image load has been started.
         activity.dismissProgressDialog();
      } catch (JSONException error) {
         // A missing or malformed field stops binding; views set earlier keep their values while
         // the error view is shown and the translation layout is hidden.
         activity.dismissProgressDialog();
         activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.trandslation_layout).setVisibility(View.GONE);
      }
      // Runs after both the success path and the JSON-error path, starting the list load with
      // true.
      activity.loadTranslations(true);
   }
}
