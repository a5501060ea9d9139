package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.fennodex.core.AppUtils;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Likes or unlikes the essay of one row of the hot essays, and updates the row's count at once.
 */
public class HotEssayPraiseClickListener implements View.OnClickListener {
    public final HotEssayAdapter adapter;
    public final int position;
    public final HashMap item;
    public final HotEssayAdapter.EssayViewHolder holder;

    public HotEssayPraiseClickListener(HotEssayAdapter adapter, int position, HashMap item, HotEssayAdapter.EssayViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int likers = AppHelper.parseMapInt(item, "likers");
        final boolean like = !(Boolean) item.get("liked");
        if (like) {
            AppUtils.showTipPopup(v);
            holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
            holder.praiseCount.setText("" + (likers + 1));
            item.put("likers", likers + 1);
        } else {
            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            holder.praiseCount.setText(likers > 1 ? "" + (likers - 1) : "");
            item.put("likers", likers > 1 ? likers - 1 : 0);
        }
        item.put("liked", like);
        final String id = item.get("id").toString();
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                if (like) {
                    InstanceRegistry.getInstance(RemoteApi.class).likeArticle(id);
                } else {
                    InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(id);
                }
            }
        }.start2();
    }
}
