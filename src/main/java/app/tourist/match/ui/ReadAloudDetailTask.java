/*
 * Fetches one read-aloud practice entry by id and fills the detail screen with it. runInBackground
 * posts the id to the detail endpoint and emits the response data as text, or null when the
 * request fails. onResult parses text of that form into a JSONObject kept on the activity, then
 * binds author, time, the seconds value, vote and comment counts and voter avatars. It also
 * attaches listeners to the avatar, the item body, the praise button and the seconds row; the
 * first three open login and receive this task so they can reach its activity.
 */
package app.tourist.match.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchDetailContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class ReadAloudDetailTask extends BackgroundTask {

      public final TouriMatchDetailContextActivity activity;
      /**
       * Sent as the request id; unlike ReadAloudCommentsTask, which reads the static matchId, this
       * task uses the value passed in.
       */
      public final String matchId;

      public ReadAloudDetailTask(
           TouriMatchDetailContextActivity activity, String matchId) {
            this.activity = activity;
            this.matchId = matchId;
      }

      @Override
      public void runInBackground(Subscriber subscriber) throws Throwable {
                 InstanceRegistry.getInstance(RemoteApi.class);
                 HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                 HashMap<String, Object> params = new HashMap<>();
                 params.put("id", matchId);
                 HttpResult rs = api.request("/guest/readAloud/practice/detail.json", params);
                      subscriber.onNext(rs.success ? rs.data.toString() : null);
      }

      @Override
      public void onResult(Object anObject) {
              String info = (String) anObject;
                if (StringUtils.isNotEmpty(info)) {
                        try {
                            // Stored on the activity as detail so other activity code can read the
                            // full record.
                            activity.detail = new JSONObject(info);
                            ((TextView) activity.findViewById(R.id.read_me_comments_name)).setText(activity.detail.getString("nickname"));
                            String url = MediaFiles.toImageUrlSafe(activity.detail.getString("avatar").toString());
                            // The contest id is kept in activity.text; this method does not
                            // display it.
                            activity.text = activity.detail.getString("contestId");
                            Glide.with(activity).load(url).into((ImageView) activity.findViewById(R.id.read_me_context_item_icon));
                            // Tapping the author's avatar opens login through
                            // ContextAvatarClickListener.
                            activity.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new ContextAvatarClickListener(this));
                            ((TextView) activity.findViewById(R.id.read_me_context_item_time)).setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(activity.detail.getString("createTime").toString()))));
                            String second = activity.detail.getString("second");
                            if (StringUtils.isNotEmpty(second)) {
                                if (Integer.parseInt(second) > 0) {
                                    activity.findViewById(R.id.relayoutvie_layout).setVisibility(View.VISIBLE);
                                    ((TextView) activity.findViewById(R.id.dinamic_layout_voidov)).setText(activity.detail.getString("second") + '\u201c');
                                } else {
                                    activity.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
                                }
                            } else {
                                activity.findViewById(R.id.relayoutvie_layout).setVisibility(View.GONE);
                            }

                            // contestEndTime is parsed by StringUtils.toTime and formatted by
                            // DateUtils.formatTimeSinceDate; only a null or empty result sets
                            // activity.flag, and nothing here sets it back to false.
                            String mytime = DateUtils.formatTimeSinceDate(StringUtils.toTime(activity.detail.getString("contestEndTime")));
                            if (!StringUtils.isNotEmpty(mytime)) {
                                   activity.flag = true;
                            }
                            // A long press on the item body and a tap on praiseButton both lead to
                            // login through listeners holding this task.
                            activity.findViewById(R.id.match_lieanr_views).setOnLongClickListener(new ContextItemLongClickListener(this));
                            activity.praiseButton.setOnClickListener(new ContextVoteClickListener(this));
                            String like = activity.detail.getString("voteAmount").toString();
                            if (StringUtils.isNotEmpty(like)) {
                                // The vote count is shown only when above zero: "5" shows 5, while
                                // "0" or an empty value blanks the counter rather than showing 0.
                                int iv = Integer.parseInt(like);
                                if (iv > 0) {
                                            activity.praiseCountView.setText("" + iv);
                                } else {
                                             activity.praiseCountView.setText("");
                                }
                            } else {
                                    activity.praiseCountView.setText("");
                            }
                            String comment = activity.detail.getString("comments").toString();
                            if (comment != null) {
                                // The comment count is shown as received, except that the exact
                                // string "0" blanks the counter.
                                if (!comment.equals("0")) {
                                        activity.commentsCountView.setText(comment);
                                } else {
                                         activity.commentsCountView.setText("");
                                }
                            }
                            JSONArray array = activity.detail.getJSONArray("votes");
                            // A non-empty votes array reveals the winners row; an empty one hides
                            // it with GONE.
                            if (array.length() > 0) {
                                activity.findViewById(R.id.layout_winners).setVisibility(View.VISIBLE);
                                // Ten fixed slots in display order; voters beyond the tenth get no
                                // avatar.
                                ImageView[] iv = {(ImageView) activity.findViewById(R.id.imge_11),
                                                  (ImageView) activity.findViewById(R.id.imge_22),
                                                  (ImageView) activity.findViewById(R.id.imge_33),
                                                  (ImageView) activity.findViewById(R.id.imge_44),
                                                  (ImageView) activity.findViewById(R.id.imge_55),
                                                  (ImageView) activity.findViewById(R.id.imge_66),
                                                  (ImageView) activity.findViewById(R.id.imge_77),
                                                  (ImageView) activity.findViewById(R.id.imge_88),
                                                  (ImageView) activity.findViewById(R.id.imge_99),
                                                  (ImageView) activity.findViewById(R.id.imge_100)};

                              // All ten slots are set INVISIBLE first, so a slot filled by an
                              // earlier binding keeps no stale avatar, and unused slots still hold
                              // their layout space.
                              for (int i = 0; i < 10; i++) {
                                          iv[i].setVisibility(View.INVISIBLE);
                              }
                              // Example: 3 voters make imge_11, imge_22 and imge_33 visible with
                              // their avatars and leave seven blank; 15 voters stop at the tenth
                              // slot because of the iv.length bound.
                              for (int i = 0; i < array.length() && i < iv.length; i++) {
                                          iv[i].setVisibility(View.VISIBLE);
                                          String url1 = MediaFiles.toImageUrlSafe(array.getJSONObject(i).getString("avatar"));
                                          Glide.with(activity).load(url1).into(iv[i]);
                              }
                            } else {
                                activity.findViewById(R.id.layout_winners).setVisibility(View.GONE);
                            }
                            // Set last, so a JSONException earlier in the method leaves this row
                            // without the ContextRecordClickListener.
                            activity.findViewById(R.id.relayoutvie_layout).setOnClickListener(new ContextRecordClickListener(this));
                        } catch (JSONException e) {
                            // Missing keys or wrong types are only printed; views bound before the
                            // failure keep their new values.
                            e.printStackTrace();
                        }
                     }
      }
}
