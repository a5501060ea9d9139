/*
 * Loads the user's common learning languages with checkPartnerRequest(userId) and appends each one
 * to UserPriceListActivity.priceItems as a map of type "learning". If priceItems is still empty
 * afterwards, it shows a tip line ending in an image. It then wires the tip and two tab views to
 * click listeners that receive this loader or the activity. Otherwise it hides the tip. In both
 * cases the adapter is notified and the progress bar hidden.
 */
package app.pay.flow;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LearningLanguageLoader extends BackgroundTask {

    public final UserPriceListActivity activity;
    public final String userId;

    public LearningLanguageLoader(UserPriceListActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The whole HttpResult is emitted, and onResult parses its data without checking success.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).checkPartnerRequest(userId));

    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        JSONArray jsonArray = null;
        try {
            JSONObject data = new JSONObject(response.data.toString());
            // A list nested under "menu1Data" takes precedence; if neither key exists, jsonArray
            // stays null and the loop condition skips the loop entirely.
            if (data.has("menu1Data")) {
                jsonArray = data.getJSONObject("menu1Data").getJSONArray("commonLearnLangList");
            } else if (data.has("commonLearnLangList")) {
                jsonArray = data.getJSONArray("commonLearnLangList");
            }
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("type", "learning");
                hashMap.put("langName", jsonObject.getString("langName"));
                hashMap.put("langId",jsonObject.getString("langId"));
                activity.priceItems.add(hashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.findViewById(R.id.rogressBar).setVisibility(View.GONE);
        // priceItems can also hold items added by other loaders, so the tip appears only when the
        // list is empty overall.
        if (activity.priceItems.size() == 0) {
            activity.findViewById(R.id.text_tpis).setVisibility(View.VISIBLE);
            String tote = activity.getString(R.string.title_activity_list_demosfdf);
            String message = AppHelper.concatThreeStringsPlain(" ", tote, " ");
            SpannableString sb = new SpannableString(message);
            // imagestart is the message length, and the span covers the range imagestart - 1 to
            // imagestart, so the last character is drawn as the image; a 10-character message puts
            // the image over index 9.
            int imagestart = sb.length(); //添加图片所处的位置
            Drawable d = android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.translationtnew);
            // Bounds are set from the drawable's intrinsic size so the ImageSpan has a size to
            // draw at.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            sb.setSpan(span, imagestart - 1, imagestart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) activity.findViewById(R.id.text_tipess)).setText(sb);
            // These listeners are attached only in the empty case, when the tip and the tab views
            // are the screen's visible content.
            activity.findViewById(R.id.text_tipess).setOnClickListener(new TipClickListener(activity, tote));
            activity.findViewById(R.id.Ilearningalanguage).setOnClickListener(new LearningLanguageClickListener(this));

            activity.findViewById(R.id.Myprofessorlanguage).setOnClickListener(new ProfessorTabClickListener(this));

            activity.findViewById(R.id.cancel).setVisibility(View.GONE);
            activity.findViewById(R.id.user_price_tipes).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.text_tpis).setVisibility(View.GONE);
        }
        // The adapter is notified once, after all items are added, whichever branch ran.
        activity.adapter.notifyDataSetChanged();
        activity.findViewById(R.id.rogressBar).setVisibility(View.GONE);
    }


}
