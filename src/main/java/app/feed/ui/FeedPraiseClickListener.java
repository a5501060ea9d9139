/*
 * Toggles the praise state of one feed row when its button is clicked. It reads liked and
 * likeCount from the adapter's JSON item at the bound position, then updates the button background
 * and count text. It writes the new state back into the same JSONObject and starts a
 * TeachingVideoLikeToggleTask with the item id and the new flag. Position and holder are fixed
 * when the listener is built, so they must match the row the listener is attached to.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.core.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedPraiseClickListener implements View.OnClickListener {
            public final FeedAdapter adapter;
            public final int position;
            public final FeedAdapter.FeedViewHolder holder;

            public FeedPraiseClickListener(FeedAdapter adapter, int position, FeedAdapter.FeedViewHolder holder) {
                this.adapter = adapter;
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void onClick(View view) {
                // The item is read from adapter.items at click time, so a second click sees the
                // state written by the first.
                JSONObject item = adapter.items.get(position);
                // A missing key is logged and the default is kept, which means not liked and a
                // count of 0.
                boolean liked = false;
                try {
                    liked = item.getBoolean("liked");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                int likeCount = 0;
                try {
                    likeCount = Integer.parseInt(item.getString("likeCount").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Example: likeCount 4 and not liked turns the button on, shows 5, and stores
                // liked true and likeCount 5 before the task starts.
                if (!liked) {
                    // Praise logic

                    AppUtils.showTipPopup(view);
                    holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                    likeCount = likeCount + 1;
                    AppHelper.setTextFromIntAndString(likeCount, "", holder.praiseCountText);

                    try {
                        item.put("liked", true);
                        item.put("likeCount", likeCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        new TeachingVideoLikeToggleTask(adapter, true, item.getString("id").toString()).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Cancel praise

                    holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    // Counts above 1 go down by one, so 3 becomes 2; a count of 1 or 0 shows blank
                    // text and stores 0 rather than showing 0.
                    if (likeCount > 1) {
                        likeCount = likeCount - 1;
                        AppHelper.setTextFromStringAndInt("", likeCount, holder.praiseCountText);

                        try {
                            item.put("likeCount", likeCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.praiseCountText.setText("");

                        try {
                            item.put("likeCount", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        new TeachingVideoLikeToggleTask(adapter, false, item.getString("id").toString()).start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        item.put("liked", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The same object goes back at the same index, so list order and size stay
                // unchanged.
                adapter.items.remove(position);
                adapter.items.add(position, item);
            }
        }
