/*
 * Binds a list of submission records, held as JSON objects, to rows that show the creation time,
 * subject, a cover image and a status label chosen from the record's status string. getView reuses
 * recycled rows, so it resets the status text, like count and praise icon before filling them.
 * Only the END_NO_RANK case shows the like count and the icon. The cover comes from videoCover
 * when that is non-empty and from the avatar otherwise, but four review or transcoding states
 * replace it with the avatar regardless.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.List;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDrameViaAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor keeps the caller's list by reference and getCount and getView read it live,
     * so any change to it needs notifyDataSetChanged.
     */
    public List<JSONObject> items;

    public MyDrameViaAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when none is recycled. The steps below overwrite time, subject,
        // image, status, like count and icon, so a reused row does not keep the previous record's
        // values unless a JSONException stops binding partway.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.my_language_show_item_layout, null);
        }
        JSONObject item = items.get(position);
        // getString throws on any missing key, and the catch below then skips every remaining
        // step.
        try {
            ((TextView) view.findViewById(R.id.text_status)).setText("");
            TextView recording = view.findViewById(R.id.my_language_time);
            recording.setText(StringUtils.formatTime(item.getString("createTime")));
            // For example, a STILL_RUNNING item with an empty videoCover shows the avatar, and one
            // with a non-empty videoCover shows the cover.
            String VideoCover = item.getString("videoCover");
            if (StringUtils.isNotEmpty(VideoCover)) {
                //视频不为空
                ImageView imageItem = view.findViewById(R.id.show_itemsss_icon);
                Glide.with(context).load(VideoCover).into(imageItem);
            } else {
                ImageView imageItem = view.findViewById(R.id.show_itemsss_icon);
                Glide.with(context).load(MediaFiles.toImageUrl(item.getString("avatar"))).into(imageItem);
            }
            //隐藏
            view.findViewById(R.id.img_praise_off).setVisibility(View.GONE);
            // Subject and status use getString, so a record without them stops binding here.
            TextView subject = view.findViewById(R.id.subject_textsss);
            subject.setText(item.getString("subject"));
            String Status = item.getString("status");
            TextView TextSlike = view.findViewById(R.id.text_slike);
            // Cleared because only END_NO_RANK writes the like count.
            TextSlike.setText("");
            TextView textView = view.findViewById(R.id.text_status);
            // These are exact, case-sensitive matches. A status that matches none of them leaves
            // the label empty, as cleared above. END_RANK inserts the rank string into the Ranks
            // format text.
            if (Status.equals("STILL_RUNNING")) {
                //未比赛
                textView.setText(R.string.Stillrunnings);
            } else if (Status.equals("BEING_TRANSCODE")) {
                //转码中
                textView.setText(R.string.Beingtranscoded);
                // Replaces the cover loaded above with the avatar, so this branch never shows the
                // video cover.
                ImageView imageItem = view.findViewById(R.id.show_itemsss_icon);
                Glide.with(context).load(MediaFiles.toImageUrl(item.getString("avatar"))).into(imageItem);
            } else if (Status.equals("TRANSCODE_FAIL")) {
                //转码失败
                String contestStatus = item.getString("contestStatus");
                if (contestStatus.equals("running")) {
                    textView.setText(R.string.Transcodingfailure);
                } else {
                    textView.setText(R.string.Transcodingfailurealreadyclosed);
                }
                ImageView imageItem = view.findViewById(R.id.show_itemsss_icon);
                Glide.with(context).load(MediaFiles.toImageUrl(item.getString("avatar"))).into(imageItem);
            } else if (Status.equals("PENDING")) {
                //待审核
                textView.setText(R.string.Tobereviewed);
                ImageView imageItem = view.findViewById(R.id.show_itemsss_icon);
                Glide.with(context).load(MediaFiles.toImageUrl(item.getString("avatar"))).into(imageItem);
            } else if (Status.equals("DISAPPROVED")) {
                //未通过
                String contestStatus = item.getString("contestStatus");
                if (contestStatus.equals("running")) {
                    textView.setText(R.string.Disapproved);
                } else {
                    textView.setText(R.string.Disapprovedandclosed);
                }
                ImageView imageItem = view.findViewById(R.id.show_itemsss_icon);
                Glide.with(context).load(MediaFiles.toImageUrl(item.getString("avatar"))).into(imageItem);
            } else if (Status.equals("END_RANK")) {
                //已完成并有排名
                textView.setText(String.format(context.getString(R.string.Ranks), item.getString("rank")));
            } else if (Status.equals("END_NO_RANK")) {
                //已完成但没有排名
                textView.setText("");
                // The like count is read as a string and shown as it is.
                String likeCount = item.getString("likeCount");
                TextSlike.setText(likeCount);
                //显示
                view.findViewById(R.id.img_praise_off).setVisibility(View.VISIBLE);
            } else if (Status.equals("END_NO_RESULT")) {
                //没有审核没有比赛结束
                textView.setText(R.string.Notreviewedyetbutalreadyclosed);
            }
        } catch (JSONException e) {
            // The error is only logged, and the partly bound row is still returned.
            e.printStackTrace();
        }
        return view;
    }
}
