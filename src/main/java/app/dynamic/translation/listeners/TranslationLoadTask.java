/*
 * Background task that loads one translation card and fills the edit screen of
 * UpdateTanslationActivity. runInBackground requests getTransCard with 1, 1, the translationId and
 * two empty strings. It emits the raw data string on success, or null otherwise. onResult focuses
 * the input and shows the keyboard, then walks the "datas" array. For each entry it sets the
 * existing content, a "translate into" hint with the target language name, and up to six images in
 * fixed ImageViews. The progress dialog is dismissed at the end.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TranslationLoadTask extends BackgroundTask {

    public final UpdateTanslationActivity activity;

    public TranslationLoadTask(UpdateTanslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTransCard(1, 1, activity.translationId, "", "");
        // null is emitted in place of the data when the request does not succeed.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object resultMsg){
        String json = (String) resultMsg;

        // The keyboard and focus are set up before parsing, so the input is ready even if the JSON
        // cannot be read.
        AppUtils2.showKeyboard(activity.translationInput);
        activity.translationInput.setFocusable(true);
        activity.translationInput.setFocusableInTouchMode(true);
        activity.translationInput.requestFocus();

        try {
            JSONArray translationArray = new JSONObject(json).getJSONArray("datas");
            // Every entry writes to the same views, so with several entries the last one's text
            // and hint remain.
            for (int i = 0; i < translationArray.length(); i++) {
                JSONObject translations = translationArray.getJSONObject(i);
                String content = translations.getString("content");
                // An empty content leaves whatever the field already shows.
                if (StringUtils.isNotEmpty(content))
                    ((TextView) activity.findViewById(R.id.update_tanslations)).setText(content);
                String tLangName = translations.getString("tLangName").toString();
                ((TextView) activity.findViewById(R.id.update_tanslations_tpis)).setText(activity.getString(R.string.Pleasetranslateinto) + " " + tLangName);
                // Images are read only when the raw "images" string is longer than 5 characters.
                // For example, an empty array "[]" has length 2 and is skipped.
                if (translations.getString("images").length()>5) {
                    JSONArray images = translations.getJSONArray("images");
                    if (images == null) continue;
                    for (int j = 0; j < images.length(); j++) {
                        String url = null;
                        try {
                            // If an entry is not a string, the error is logged and url stays null.
                            url =  images.getString(j);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.getScreenWidth();
                        CommonUtils.getScreenHeight();

                        // Each url goes through MediaFiles.toImageUrlSafe before it is loaded.
                        url = MediaFiles.toImageUrlSafe(url);

                        // The index picks a fixed slot: 0 to 4 go to imageOne through imageFive
                        // and 5 to sexImage, and entries from index 6 on are ignored. A slot
                        // becomes visible even when its url is empty, in which case no image is
                        // loaded into it.
                        if (j == 0) {
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(activity.imageOne);
                            activity.imageOne.setVisibility(View.VISIBLE);

                        } else if (j == 1) {
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(activity.imageTwo);
                            activity.imageTwo.setVisibility(View.VISIBLE);

                        } else if (j == 2) {
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(activity.imageThree);
                            activity.imageThree.setVisibility(View.VISIBLE);

                        } else if (j == 3) {
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(activity.imageFour);
                            activity.imageFour.setVisibility(View.VISIBLE);

                        } else if (j == 4) {
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(activity.imageFive);
                            activity.imageFive.setVisibility(View.VISIBLE);

                        } else if (j == 5) {
                            if (StringUtils.isNotEmpty(url))
                                Glide.with(activity).load(url).into(activity.sexImage);
                            activity.sexImage.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        // This runs after the try, so a JSONException during parsing still lets the progress
        // dialog close.
        activity.dismissProgressDialog();
    }
}
