/*
 * Fetches one article by the activity's correctionId on a background thread and, on the main
 * result, copies its subject and content into NewCorrectingActivity's draft fields, two preview
 * TextViews and the content EditText. It then shows up to six images in the activity's fixed image
 * slots. runInBackground passes the response data on as JSON text, or null when the call did not
 * succeed. onResult reads only the first element of the "datas" array. Any JSONException ends the
 * update at the step where it happens, and steps already done stay in place.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;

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
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Loads the correction draft and fills the editing fields.
 * <p>Edit content = title + "\n\n" + body.</p>
 */
public class CorrectingLoader extends BackgroundTask {

    /**
     * The activity this task reads correctionId from and writes the draft, views and image slots
     * into.
     */
    public final NewCorrectingActivity activity;

    public CorrectingLoader(NewCorrectingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        // The same query the essay list uses for paging, here asked for page 1 with a very large
        // page size, the id set to correctionId and an empty language argument.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).queryArticles("1", "10000000", activity.correctionId, "");
        // Emits the data only on success, so onResult receives either the response JSON text or
        // null.
        s.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object obj) {
        String response = (String) obj;
        // Logs the raw response text under a fixed tag before it is parsed.
        AppLog.logError("_____319_______", response);
        try {
            JSONArray array = new JSONObject(response).getJSONArray("datas");
            // An empty "datas" array returns before any field or view is touched, so the screen
            // keeps what it had.
            if (array.length() < 1) return;
            JSONObject json = array.getJSONObject(0);

            // getString throws when "content" or "subject" is missing, and the catch at the end
            // then skips every later step.
            activity.draftText = json.getString("content");
            activity.draftTitle = json.getString("subject");
            ((TextView) activity.findViewById(R.id.update_tanslations_title)).setText(activity.draftTitle);
            ((TextView) activity.findViewById(R.id.update_tanslations)).setText(activity.draftText);

            // ── populate the main body EditText ──────────────────────────────────────
            // Format: first line = title, followed by "\n\n", then the body.
            String editContent = activity.draftTitle + "\n\n" + activity.draftText;
            // Example: subject "Hi" and content "Text" give "Hi\n\nText", so the title sits on the
            // first line and the body starts after one blank line.
            activity.contentEdit.setText(editContent);
            // Cursor at position 0, before the title.
            activity.contentEdit.setSelection(0);
            // Focusability is switched on before requestFocus, because a view that cannot take
            // focus ignores the request and the keyboard would have no target.
            activity.contentEdit.setFocusable(true);
            activity.contentEdit.setFocusableInTouchMode(true);
            activity.contentEdit.requestFocus();
            // Bring up the soft keyboard.
            AppUtils2.showSoftKeyboard(activity.contentEdit);

            // Uses the string form of "images". An empty array "[]" is 2 characters long, so it is
            // skipped, while any array holding an entry is longer than 3.
            if (json.getString("images").toString().length() > 3) {
                JSONArray imgArray = null;
                try { imgArray = json.getJSONArray("images"); } catch (JSONException e) { e.printStackTrace(); }
                if (imgArray.length() >= 1) {
                    for (int i = 0; i < imgArray.length(); i++) {
                        String imgUrl = null;
                        try { imgUrl = imgArray.getString(i); } catch (JSONException e) { e.printStackTrace(); }
                        CommonUtils.getScreenWidth();
                        CommonUtils.getScreenHeight();
                        // An empty URL skips the Glide load, but the slot is still made visible
                        // and still gets its click handler.
                        String fullUrl = MediaFiles.toImageUrlSafe(imgUrl);
                        // Index i picks the slot: 0 to imageOne and so on through 5 to imageSex.
                        // Entries from index 6 on get no slot. Each slot's click handler gets its
                        // own index and the whole array.
                        if (i == 0) {
                            if (StringUtils.isNotEmpty(fullUrl)) Glide.with(activity).load(fullUrl).into(activity.imageOne);
                            activity.imageOne.setVisibility(View.VISIBLE);
                            activity.bindImageClick(activity.imageOne, 0, imgArray);
                        } else if (i == 1) {
                            if (StringUtils.isNotEmpty(fullUrl)) Glide.with(activity).load(fullUrl).into(activity.imageTwo);
                            activity.imageTwo.setVisibility(View.VISIBLE);
                            activity.bindImageClick(activity.imageTwo, 1, imgArray);
                        } else if (i == 2) {
                            if (StringUtils.isNotEmpty(fullUrl)) Glide.with(activity).load(fullUrl).into(activity.imageThree);
                            activity.bindImageClick(activity.imageThree, 2, imgArray);
                            activity.imageThree.setVisibility(View.VISIBLE);
                        } else if (i == 3) {
                            if (StringUtils.isNotEmpty(fullUrl)) Glide.with(activity).load(fullUrl).into(activity.imageFour);
                            activity.bindImageClick(activity.imageFour, 3, imgArray);
                            activity.imageFour.setVisibility(View.VISIBLE);
                        } else if (i == 4) {
                            if (StringUtils.isNotEmpty(fullUrl)) Glide.with(activity).load(fullUrl).into(activity.imageFive);
                            activity.bindImageClick(activity.imageFive, 4, imgArray);
                            activity.imageFive.setVisibility(View.VISIBLE);
                        } else if (i == 5) {
                            if (StringUtils.isNotEmpty(fullUrl)) Glide.with(activity).load(fullUrl).into(activity.imageSex);
                            activity.bindImageClick(activity.imageSex, 5, imgArray);
                            activity.imageSex.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
