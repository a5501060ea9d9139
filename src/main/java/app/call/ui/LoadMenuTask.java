/*
 * Fetches the partner's status for the given user and sets up the process dialog from it.
 * runInBackground calls checkPartnerRequest and emits the HttpResult. onResult parses the data and
 * stores the partner's nickname and native language on the activity. It then chooses which panels
 * and menu texts show and wires the click listeners in this package, which keep this task as
 * holder to reach the activity.
 */
package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class LoadMenuTask extends BackgroundTask {
    public final ProcessDialogActivity activity;
    public final String userId;

    public LoadMenuTask(ProcessDialogActivity activity, String userId) {
        this.activity = activity;
       this.userId=userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.checkPartnerRequest(userId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object rawResult) {
        HttpResult result = (HttpResult) rawResult;
        // When the request fails, the dialog is left untouched.
        if (result.success) {
            try {
                // data is read through toString() and parsed again, so it must be JSON object text
                // containing a parenterMap object.
                JSONObject json = new JSONObject(result.data.toString());
                JSONObject parenterMap = json.getJSONObject("parenterMap");
               String nickname = parenterMap.getString("nickname");
                activity.teacherName=nickname;
                String nativeLangName = parenterMap.getString("nativeLangName");
                // The native language id becomes the default pendingText that AdviseLanguageTask
                // sends unless another language is picked.
                activity.pendingText = parenterMap.getString("nativeLang");
                activity.findViewById(R.id.proces_view2).setVisibility(View.GONE);
                activity.findViewById(R.id.proces_view3).setVisibility(View.GONE);
                activity.findViewById(R.id.proces_view4).setVisibility(View.GONE);
                if (json.has("menuList")) {
                    JSONArray menuList = json.getJSONArray("menuList");

                    if (menuList.length() == 0) {
                        // Only an empty menuList with this flag set to "1" redirects, with ptype
                        // "1"; a missing key throws and skips all the listener setup below.
                        if(json.getString("DISABLE_RECEIVE_OTHER_SEND_LEARN_LANG_ADVISE").equals("1")){
                            if(activity.tag.equals("ChatActivity")){
                                // The current intent is reused, so its extras are forwarded with
                                // ptype; tags other than the two checked leave the dialog open.
                                Intent intent=activity.getIntent();
                                intent.setClass(activity, UserPriceListActivity.class);
                                intent.putExtra("ptype", "1");
                                activity.startActivity(intent);
                                activity.finish();
                            }
                            else if(activity.tag.equals("UserTableActivity")){
                                Intent intent=activity.getIntent();
                                intent.setClass(activity, AppointmentUserActivity.class);
                                intent.putExtra("ptype", "1");
                                activity.startActivity(intent);
                                activity.finish();
                            }

                        }
                    }

                    else {
                        activity.findViewById(R.id.proces_view_diagiwv).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.proces_view1).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.teachingState343).setOnClickListener(new AppointmentClickListener(LoadMenuTask.this, parenterMap));
                        // Example: with two or more entries, the first two fill teachingState1 and
                        // teachingState2 and any later entries are not shown; a single entry goes
                        // to teachingState2 and the first row is hidden.
                        if(menuList.length()>1){
                            activity.setWhiteHighlightedText(R.id.teachingState1,menuList.getString(0).toString(),nickname);
                            activity.setWhiteHighlightedText(R.id.teachingState2,menuList.getString(1).toString(),nickname);
                        }
                        else{
                            activity.setWhiteHighlightedText(R.id.teachingState2,menuList.getString(0).toString(),nickname);
                            activity.findViewById(R.id.teahete_view).setVisibility(View.GONE);
                            activity.findViewById(R.id.teachingState1).setVisibility(View.GONE);
                        }

                    }
                }
                // These listeners are set whenever parsing gets this far, including when menuList
                // is absent or empty, and both receive the whole response.
                activity.findViewById(R.id.teachingState1).setOnClickListener(new MenuItemClickListener(LoadMenuTask.this,json,nickname,nativeLangName));
                activity.findViewById(R.id.teachingState2).setOnClickListener(new CommonLanguageClickListener(LoadMenuTask.this,json,nickname));
                activity.findViewById(R.id.Knowthe).setOnClickListener(new FinishActivityClickListener(LoadMenuTask.this));
                // When extraValue equals "meiyou", the process info is shown at once, from
                // menu1Data or from the whole response when that key is absent.
                if(StringUtils.isNotEmpty(activity.extraValue)){
                    if(activity.extraValue.equals("meiyou")){
                        JSONObject menu1Data = null;
                        if (json.has("menu1Data")) {
                            menu1Data= json.getJSONObject("menu1Data");
                        } else {
                            menu1Data=json;
                        }
                        activity.showProcessInfo(menu1Data,nickname);
                    }
                }
            } catch (JSONException e1) {
                // A missing key stops setup at that point; views already changed stay as they are.
                e1.printStackTrace();
            }
        }
    }
}
