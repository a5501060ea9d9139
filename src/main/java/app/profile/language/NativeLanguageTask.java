/*
 * Loads the member profile off the main thread and writes a sentence naming the member's native
 * language into the settings screen's label, with the language part drawn in a larger, dark style.
 * The profile arrives as a JSON string. An empty result or bad JSON leaves the label unchanged.
 */
package app.profile.language;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NativeLanguageTask extends BackgroundTask {
    public final SetLanguageActivity activity;
    public NativeLanguageTask(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber listener) throws Throwable {
        HttpResult h = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        // A failed call emits null, which the isNotEmpty check in onResult skips.
        listener.onNext(h.success ? h.data.toString() : null);
    }
    @Override
    public void onResult(Object result) {
        String obj = (String) result;
        JSONObject jsonObject = null;
        if (StringUtils.isNotEmpty(obj)) {
            try {
                jsonObject = new JSONObject(obj);
                ColorStateList colorStateList = ColorStateList.valueOf(0xff343434);
                String dataStr = activity.getString(R.string.IS) + " " + jsonObject.getString("nativeLang") + " " + activity.getString(R.string.yournativelanguage);
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(dataStr);
                int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                // Text size scales with screen width in pixels: a display 1080 pixels wide gives
                // 1080 / 17 = 63.
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, windowWidth / 17, colorStateList, null);
                // The span starts at the first space and runs for the length of the language name
                // plus one. With an IS string that has no spaces and nativeLang "English", it
                // starts at index 1, ends before index 9, and so covers " English".
                ssBuilder.setSpan(textAppearanceSpan, dataStr.indexOf(" "), dataStr.indexOf(" ") + jsonObject.getString("nativeLang").length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView text123 = (TextView) activity.findViewById(R.id.tab_item_backgroud);
                text123.setText(ssBuilder);
            } catch (JSONException ignored) {
            }
        }
    }
}
