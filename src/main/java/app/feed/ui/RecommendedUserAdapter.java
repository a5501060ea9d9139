/*
 * Binds either recommended users or recommended groups to the same row layout, chosen by the
 * public mode field. "user" gives follow, add and dismiss actions, and any other value gives join
 * and dismiss actions. Each tap starts a background task built from this adapter and the item's
 * id. The follow button keeps its state both in the button text and in the item's isFollow key. A
 * tap reads the text, not the key, to decide between follow and unfollow.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import java.util.ArrayList;
import java.util.List;

import app.media.files.MediaFiles;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedUserAdapter extends BaseAdapter {
    public Context context;
    public Handler handler;
    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference,
     * so the caller and this adapter share one list.
     */
    public List<JSONObject> items = new ArrayList<>();

    public RecommendedUserAdapter(Context context, List<JSONObject> items) {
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
    public long getItemId(int position) {
        // Positions serve as ids, so an id belongs to the row slot rather than to a person or
        // group.
        return position;
    }

    /**
     * Defaults to empty, which selects the group layout. It must equal exactly "user" when a row
     * is bound for that row to get the user layout.
     */
    public String mode = "";

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are recycled, so each branch sets the Following button's visibility and reinstalls
        // every click listener it uses. This keeps a reused row acting on its new item.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.recommended_user_layout, null);
        }
        // Final so the listeners below capture this row's record. They read its id only at tap
        // time, so a missing id fails then and is only logged.
        final JSONObject item = items.get(position);
        try {
            if (mode.equals("user")) {
                TextView recommended_user_name = view.findViewById(R.id.recommended_user_name);
                // optString returns an empty string for a missing key, so missing display fields
                // do not abort binding.
                recommended_user_name.setText(item.optString("nickname"));
                String imageurl = MediaFiles.toImageUrl(item.optString("avatar"));
                final TextView tag = view.findViewById(R.id.Following);
                TextView mothertongue = view.findViewById(R.id.Mothertongue);
                mothertongue.setText(R.string.Mothertongue);
                ImageView recommend_icon = view.findViewById(R.id.recommend_icons);
                Glide.with(context).load(imageurl).into(recommend_icon);
                TextView recommeded_text_lan = view.findViewById(R.id.recommeded_text_lan);
                recommeded_text_lan.setText(item.optString("languageName"));
                TextView addbuddy = view.findViewById(R.id.Addbuddy);
                addbuddy.setText(R.string.add);
                // The dismiss icon starts a request for this member's id. The row stays in items.
                view.findViewById(R.id.recommended_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new BanSuggestedMemberNotifyRequest(RecommendedUserAdapter.this, item.getString("id")).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                //添加好友
                view.findViewById(R.id.Addbuddy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Starts two independent tasks, an invite and a follow, without
                            // waiting for either. This listener changes neither the follow button
                            // nor isFollow.
                            new RecommendedUserInviteFriendTask(RecommendedUserAdapter.this, item.getString("id")).start();
                            new RecommendedUserFollowTask(RecommendedUserAdapter.this, item.getString("id")).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                //显示隐藏
                view.findViewById(R.id.Following).setVisibility(View.VISIBLE);
                // Any value other than the string "1", including a missing key, shows the Follow
                // state.
                String isFollow = item.optString("isFollow");
                if (isFollow.equals("1")) {
                    //已关注
                    tag.setText(R.string.Following);
                    tag.setBackgroundResource(R.drawable.gray_button_bg);
                } else {
                    //未关注
                    tag.setText(R.string.Follow);
                    tag.setBackgroundResource(R.drawable.yellow_btn_bg);
                }
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Compares the current label with the localized Following string, so
                            // the tap sees earlier taps on this row even though the row was not
                            // rebound.
                            String tv = tag.getText().toString();
                            if (context.getString(R.string.Following).equals(tv)) {
                                //取消关注
                                JSONObject object = items.get(position);
                                object.put("isFollow", "0");
                                items.remove(position);
                                items.add(position, object);//重新修改位置一下
                                tag.setText(R.string.Follow);
                                tag.setBackgroundResource(R.drawable.yellow_btn_bg);
                                // In this branch the local state changes before the unfollow task
                                // starts, while the follow branch below starts its task first.
                                new RecommendedUserUnfollowTask(RecommendedUserAdapter.this, item.getString("id")).start();
                            } else {
                                //关注
                                new RecommendedUserFollowTask(RecommendedUserAdapter.this, item.getString("id")).start();
                                tag.setText(R.string.Following);
                                tag.setBackgroundResource(R.drawable.gray_button_bg);
                                JSONObject object = items.get(position);
                                object.put("isFollow", "1");
                                items.remove(position);
                                items.add(position, object);//重新修改位置一下

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                //群
                view.findViewById(R.id.Following).setVisibility(View.GONE);
                TextView recommended_user_name = view.findViewById(R.id.recommended_user_name);
                recommended_user_name.setText(item.optString("name"));
                String imageurl = MediaFiles.toImageUrl(item.optString("faceUrl"));
                // Group rows reuse the Mothertongue view to show the practise label.
                TextView tag = view.findViewById(R.id.Mothertongue);
                tag.setText(R.string.practise);
                ImageView recommend_icon = view.findViewById(R.id.recommend_icons);
                Glide.with(context).load(imageurl).into(recommend_icon);
                TextView recommeded_text_lan = view.findViewById(R.id.recommeded_text_lan);
                recommeded_text_lan.setText(item.optString("languageName"));
                TextView addbuddy = view.findViewById(R.id.Addbuddy);
                addbuddy.setText(R.string.Jointhegroup);
                view.findViewById(R.id.recommended_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new BanSuggestedGroupNotifyRequest(RecommendedUserAdapter.this, item.getString("id")).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                //加入群聊

                view.findViewById(R.id.Addbuddy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Joining only starts the task; the row shows no change here.
                            new JoinRecommendedGroupTask(RecommendedUserAdapter.this, item.getString("id")).start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during binding is logged, and the partly filled row is still returned.
            e.printStackTrace();
        }
        return view;
    }


}
