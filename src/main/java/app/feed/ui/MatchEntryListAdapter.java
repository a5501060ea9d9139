/*
 * Binds match entries, one JSONObject each, into list rows. A row shows the author, the post time,
 * an optional audio length, the vote state with up to ten voter avatars, a comment count and the
 * latest comment. User actions become Handler messages: a long press sends the position, the vote
 * button sends the entry id with a code that depends on the voted flag, and the audio control
 * sends a JSON playback request. Taps on the row and on the voter strip start
 * MatchDetailContextActivity and MatchVoteListActivity directly. The constructor leaves handler
 * null, so it must be assigned before any message is sent.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchVoteListActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;

public class MatchEntryListAdapter extends BaseAdapter {
    public Handler handler;
    public Context context;
    /**
     * The adapter reads this list in place by position and does not copy it.
     */
    public List<JSONObject> items;

    public MatchEntryListAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Rows are recycled, so each optional part below sets its visibility on both branches to
        // clear what the previous entry left.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.matchdetailadpter_layout, null);
        }
        // Returning false leaves the long press unconsumed, so the framework may still handle it
        // after the message is sent.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Message message = MatchEntryListAdapter.this.handler.obtainMessage();
                message.what = 43524;
                message.arg1 = position;
                MatchEntryListAdapter.this.handler.sendMessage(message);
                return false;
            }
        });
        // item is final so that every listener below captures the entry bound in this call.
        final JSONObject item = MatchEntryListAdapter.this.items.get(position);
        // A missing or mistyped key ends binding at that point, and the rest of the row keeps its
        // recycled content. The row and voter-strip listeners after this try block are still set.
        try {
            String imageCorrection = MediaFiles.toImageUrlSafe(item.getString("avatar").toString());
            Glide.with(this.context).load(imageCorrection).into((ImageView) view.findViewById(R.id.dinammic_layout_icon));
            ((TextView) view.findViewById(R.id.fends_item_namess)).setText(item.getString("nickname"));
            ((TextView) view.findViewById(R.id.dinamic_layout_time)).setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(item.getString("createTime").toString()))));
            // second holds the audio length in seconds as text. For example "12" shows the block
            // with formatCount("12"), while an empty value, 0 or a negative number hides it.
            String value = item.getString("second");
            if (StringUtils.isNotEmpty(value)) {
                int seconds = Integer.parseInt(value);
                if (seconds > 0) {
                    view.findViewById(R.id.relayoutvie_layout).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.dinamic_layout_voidov)).setText(StringUtils.formatCount(seconds + ""));
                } else {
                    view.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
                }
            } else {
                view.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
            }
            Button button = view.findViewById(R.id.dinamic_praise);
            TextView praiseCount = view.findViewById(R.id.praise_count);
            TextView commentCount = view.findViewById(R.id.dinmic_layout_pigai);
            // The icon follows the voted flag, so the button shows vote_off once the entry is
            // voted.
            if (item.getBoolean("voted")) {
                button.setBackgroundResource(R.drawable.vote_off);
            } else {
                button.setBackgroundResource(R.drawable.vote_on);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // voted is read again at click time from the same item object, so any
                        // later change to it decides the code. The code is 23344 when voted and 23
                        // when not, and both messages carry the entry id.
                        if (item.getBoolean("voted")) {
                            Message message = MatchEntryListAdapter.this.handler.obtainMessage();
                            message.what = 23344;
                            message.obj = item.getString("id").toString();
                            MatchEntryListAdapter.this.handler.sendMessage(message);
                            return;
                        }
                        Message voteMessage = MatchEntryListAdapter.this.handler.obtainMessage();
                        voteMessage.what = 23;
                        voteMessage.obj = item.getString("id").toString();
                        MatchEntryListAdapter.this.handler.sendMessage(voteMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // lastComment is first checked through its string form. A non-empty value must then
            // parse as an object, or getJSONObject throws and binding stops.
            if (StringUtils.isNotEmpty(item.getString("lastComment").toString())) {
                JSONObject json = item.getJSONObject("lastComment");
                view.findViewById(R.id.new_dynamic_comments_views).setVisibility(View.VISIBLE);
                Glide.with(this.context).load(MediaFiles.toImageUrlSafe(json.getString("avatar"))).into((ImageView) view.findViewById(R.id.newdynamic_user_icons));
                ((TextView) view.findViewById(R.id.newdynamic_user_name)).setText(json.getString("nickname"));
                ((TextView) view.findViewById(R.id.new_dynamic_comments_textconte)).setText(json.getString("comment"));
            } else {
                view.findViewById(R.id.new_dynamic_comments_views).setVisibility(View.GONE);
            }
            ImageView[] voteAvatars = new ImageView[]{
                    (ImageView) view.findViewById(R.id.imge_1),
                    (ImageView) view.findViewById(R.id.imge_2),
                    (ImageView) view.findViewById(R.id.imge_3),
                    (ImageView) view.findViewById(R.id.imge_4),
                    (ImageView) view.findViewById(R.id.imge_5),
                    (ImageView) view.findViewById(R.id.imge_6),
                    (ImageView) view.findViewById(R.id.imge_7),
                    (ImageView) view.findViewById(R.id.imge_8),
                    (ImageView) view.findViewById(R.id.imge_9),
                    (ImageView) view.findViewById(R.id.imge_10)
            };
            JSONArray votes = item.getJSONArray("votes");
            // All ten avatar slots are hidden first, so a recycled row with fewer votes keeps no
            // old avatars. INVISIBLE keeps each slot's space in the layout.
            for (int i = 0; i < 10; i++) {
                voteAvatars[i].setVisibility(View.INVISIBLE);
            }
            if (votes.length() > 0) {
                // The count shows the full number of votes even when fewer avatars are drawn; for
                // example 14 votes show "14" with avatars 1 to 10 filled.
                praiseCount.setText("" + votes.length());
                view.findViewById(R.id.match_item_liear_view).setVisibility(View.VISIBLE);
                // At most ten voter avatars are shown
                int length = votes.length() > 10 ? 10 : votes.length();
                for (int i2 = 0; i2 < length; i2++) {
                    Glide.with(this.context).load(MediaFiles.toImageUrlSafe(votes.getJSONObject(i2).getString("avatar"))).into(voteAvatars[i2]);
                    voteAvatars[i2].setVisibility(View.VISIBLE);
                }
            } else {
                view.findViewById(R.id.match_item_liear_view).setVisibility(View.GONE);
                // When there are no votes, the count shows a single space rather than empty text.
                praiseCount.setText(" ");
            }
            // A count of "0" clears the text, so only non-zero comment counts appear.
            String comments = item.getString("comments").toString();
            if (comments != null) {
                if (!comments.equals("0")) {
                    commentCount.setText(comments);
                } else {
                    commentCount.setText("");
                }
            }
            view.findViewById(R.id.dinamic_layout_voidov).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils2.isNetworkConnected()) {
                        String record = null;
                        try {
                            record = item.getString("record");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message message = MatchEntryListAdapter.this.handler.obtainMessage();
                        JSONObject json = new JSONObject();
                        try {
                            // Writes this entry's id into the static
                            // MatchDetailContextActivity.practiceId as a side effect of starting
                            // playback.
                            MatchDetailContextActivity.practiceId = item.getString("id").toString();
                            json.put("id", item.getString("id").toString());
                            json.put("type", "MATCHLIST");
                            json.put("url", MediaFiles.toDownloadUrl(record));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        message.obj = json.toString();
                        message.what = 98989899;
                        MatchEntryListAdapter.this.handler.sendMessage(message);
                        return;
                    }
                    AppUtils2.showLongToastText(MatchEntryListAdapter.this.context.getString(R.string.tip_network_offline));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These two listeners are set outside the try block, so they work even when binding failed
        // partway. They read the item's keys only when tapped.
        view.findViewById(R.id.matached_adpter_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MatchEntryListAdapter.this.context.startActivity(new Intent(MatchEntryListAdapter.this.context, MatchDetailContextActivity.class).putExtra("id", item.getString("id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.match_item_liear_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The voter list is passed as its JSON text under json, and the author's
                    // nickname under names.
                    MatchEntryListAdapter.this.context.startActivity(new Intent(MatchEntryListAdapter.this.context, MatchVoteListActivity.class).putExtra("json", item.getJSONArray("votes").toString()).putExtra("names", item.getString("nickname")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
