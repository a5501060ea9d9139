/*
 * Loads the teacher's language configuration and rebuilds the teaching-language labels on the
 * profile screen. onSuccess reads two arrays from the response. It tags entries of the first with
 * typess "1" and entries of the second with "2", then merges them in that order. It then clears
 * the container and inflates one text view per entry, showing the language name and a derived
 * price. Entries tagged "2" also get a top margin and a dotted background. A failed response, or a
 * JSON error partway, leaves whatever was already in the container.
 */
package app.teacher.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.CourseDetailBinding2;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

// load_current_teach_lang
public class TeachLangLoader extends BackgroundTask {
    public final MyTeacherPresenter presenter;

    public TeachLangLoader(MyTeacherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Unlike the other loaders, this emits the whole HttpResult, so onSuccess checks the
        // success flag itself.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void onSuccess(Object _result) {
        HttpResult result = (HttpResult) _result;
        if (!result.success) return;
        try {
            JSONObject sour = new JSONObject(result.data.toString());//全部
            JSONArray current_teach_lang = sour.getJSONArray("current_teach_lang");//老师已讲的
            List<JSONObject> data2 = new ArrayList<>();

            for (int i = 0; i < current_teach_lang.length(); i++) {
                JSONObject js = current_teach_lang.getJSONObject(i);
                // JSONObject.put returns the same object, so the entry added to the merged list is
                // the tagged one.
                data2.add(js.put("typess", "1"));//加一个typess=1
            }
            JSONArray current_applying_teach_lang = sour.getJSONArray("current_applying_teach_lang");//老师申请中的
            for (int i = 0; i < current_applying_teach_lang.length(); i++) {
                JSONObject js = current_applying_teach_lang.getJSONObject(i);
                data2.add(js.put("typess", "2"));//加一个typess=2
            }
            // Clearing first keeps a repeated load from appending a second copy of every label.
            presenter.activity.getBinding().teachLangContainer.removeAllViews();
            for (int i = 0; i < data2.size(); i++) {
                JSONObject js = data2.get(i);
                View view = LayoutInflater.from(presenter.activity).inflate(R.layout.layout_item_view_textview, null);
                TextView textview = (TextView) view.findViewById(R.id.layout_text);
                double price = Double.parseDouble(StringUtils.formatAmount(js.getString("price")));
                DecimalFormat df = new DecimalFormat("######0.00");
                // The formatted price is divided by 30 and printed with two decimals, then
                // followed by a slash and the minutes string resource; for example a price of 45
                // shows as 1.50.
                textview.setText(js.getString("langName") + " ￥" + df.format(price / 30d) + " /" + presenter.activity.getString(R.string.minutsses));
//                 如果老师课程是申请中，背景为虚线
                if (js.has("typess") && js.getString("typess").equals("2")) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 5, 0, 0);
                    textview.setLayoutParams(layoutParams);
                    textview.setBackgroundResource(R.drawable.yellow_btn_dotted);
                }
                presenter.activity.getBinding().teachLangContainer.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
