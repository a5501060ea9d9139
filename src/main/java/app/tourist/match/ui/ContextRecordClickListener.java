/*
 * Handles a tap on a practice's play row. When online, it reads the record path and id from the
 * detail JSON that ReadAloudDetailTask stored on the activity, builds a MATCHLIST payload with a
 * download URL, and passes it to the activity's floating-window player. The listener keeps only
 * the task and reaches the activity through it, so detail must already be parsed before a click.
 */
package app.tourist.match.ui;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.MediaFiles;
import app.fennodex.core.AppUtils2;

public class ContextRecordClickListener implements View.OnClickListener {

     /**
      * Kept so that onClick reads task.activity.detail when the click happens, not when the
      * listener is built.
      */
     public final ReadAloudDetailTask task;

     public ContextRecordClickListener(ReadAloudDetailTask task) {
         this.task = task;
     }

     @Override
     public void onClick(View v) {
                        // When offline, a toast is shown and nothing is played.
                        if (AppUtils2.isNetworkConnected()) {
                                  String record = null;
                                      try {
                                          record = task.activity.detail.getString("record");
                                      } catch (JSONException e) {
                                          e.printStackTrace();
                                      }
                                  JSONObject data = new JSONObject();
                                      try {
                                          // Set before playAudioWithFloatWindow is called; this is
                                          // a static field shared with MatchDetailContextActivity.
                                          MatchDetailContextActivity.practiceId = task.activity.detail.getString("id").toString();
                                          // The id is read again here instead of reusing
                                          // practiceId; both come from the same key.
                                          data.put("id", task.activity.detail.getString("id").toString());
                                          data.put("type", "MATCHLIST");
                                          data.put("url", MediaFiles.toDownloadUrl(record));
                                      } catch (JSONException e) {
                                          e.printStackTrace();
                                      }
                                 // If a key was missing, the payload carries only the fields put
                                 // before the failure.
                                 task.activity.playAudioWithFloatWindow(data.toString());
                        } else {
                             AppUtils2.showLongToastText(task.activity.getString(R.string.tip_network_offline));
                        }
                    }
}
