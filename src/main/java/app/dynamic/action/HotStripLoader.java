package app.dynamic.action;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import rx.Subscriber;

/**
 * Fills a community page's hot strip (fragment_card_page) with the first page of a kind's hot
 * posts, as ReadMeFeedAdapter's header does for the read-after-me page: each post opens its
 * detail screen, and the strip's title and each post's label open the whole hot list.
 */
public class HotStripLoader extends BackgroundTask {
    public final Activity activity;
    public final View root;
    public final Class<? extends HttpApi> api;
    public final String path;
    public final Class<?> detail, hot;
    public final int title;

    public HotStripLoader(Activity activity, View root, Class<? extends HttpApi> api, String path, Class<?> detail, Class<?> hot, int title) {
        this.activity = activity;
        this.root = root;
        this.api = api;
        this.path = path;
        this.detail = detail;
        this.hot = hot;
        this.title = title;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult res = ApiManager.getInstance().createService(api).request(path, AppHelper.createTwoEntryMap("pageNo", "1", "pageSize", "10"));
        subscriber.onNext(res.success ? res.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        TextView titleView = (TextView) root.findViewById(R.id.question_titie_view);
        LinearLayout strip = (LinearLayout) root.findViewById(R.id.linear_new_dynamic_view);
        View.OnClickListener openHot = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, hot));
            }
        };
        titleView.setText(title);
        titleView.setOnClickListener(openHot);
        strip.removeAllViews();
        try {
            JSONArray jar = new JSONObject(String.valueOf(result)).getJSONArray("datas");
            for (int i = 0; i < jar.length(); i++) {
                final JSONObject post = jar.getJSONObject(i);
                // The title shows only once there is a hot post to go with it.
                titleView.setVisibility(View.VISIBLE);
                View itemView = LayoutInflater.from(activity).inflate(R.layout.new_dynamic_item_horcizong_view_layout, null);
                Glide.with(activity).load(MediaFiles.toImageUrl(post.getString("avatar"))).into((ImageView) itemView.findViewById(R.id.image_hot));
                ((TextView) itemView.findViewById(R.id.hot_text_context)).setText(post.getString("subject"));
                ((TextView) itemView.findViewById(R.id.Lifte)).setText(title);
                itemView.findViewById(R.id.Lifte).setOnClickListener(openHot);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.startActivity(new Intent(activity, detail).putExtra("id", post.optString("id")));
                    }
                });
                itemView.findViewById(R.id.newdynamic_realativer_layout).setVisibility(View.GONE);
                strip.addView(itemView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
