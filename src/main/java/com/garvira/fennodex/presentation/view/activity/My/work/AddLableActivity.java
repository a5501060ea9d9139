/*
 * Adds a hobby or profession topic tag to the user's profile. The intent's "type" extra decides
 * the kind: "HobbyActivity" selects hobby and anything else selects profession. Each non-empty
 * edit of the input starts an AddLabelTagSearchTask with the text. showSuggestions lists the
 * matching topics plus the typed text. A tap either submits an existing tag by id or, for typed
 * text not yet in the local list, asks the user to submit it for approval. submitTag posts to
 * /member/tag/add.json in the background, guarded by topicCount, which saveHobbyTopics fills from
 * the stored topic list.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.my.work.listeners.ClearLabelListener;
import app.my.work.listeners.LabelConfirmListener;
import app.my.work.listeners.LabelDialogDismissListener;
import app.my.work.listeners.LoadLabelTask;
import app.my.work.listeners.AddLabelTagSearchTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 添加标签
 */
public class AddLableActivity extends BaseActivity {
    public ListView suggestionList;
    public EditText inputEdit;
    public TextWatcher textWatcher;
    public String topicType = "";
    public String selectedTopic = "";

    /**
     * The watcher is built in the constructor so it exists before onCreate registers it on the
     * input.
     */
    public AddLableActivity() {
        new ArrayList<>();
        this.textWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Empty input hides the delete icon and the suggestion list. Every non-empty change
                // starts a new search with the full text.
                if (!StringUtils.isNotEmpty(content)) {
                    AddLableActivity.this.findViewById(R.id.img_delete).setVisibility(View.GONE);
                    AddLableActivity.this.suggestionList.setVisibility(View.GONE);
                    return;
                }
                AddLableActivity.this.findViewById(R.id.img_delete).setVisibility(View.VISIBLE);
                new AddLabelTagSearchTask(AddLableActivity.this, content).start2();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lable);
        this.topicType = getIntent().getStringExtra("type");
        this.inputEdit = findViewById(R.id.edit_input);
        // Any other non-null type value, such as one from the interest screen, maps to profession
        // and its hint.
        if (this.topicType.equals("HobbyActivity")) {
            this.topicType = "hobby";
            this.inputEdit.setHint(R.string.Hobbytopicbasketball);
        } else {
            this.topicType = "profession";
            this.inputEdit.setHint(R.string.Professiontopicegretailing);
        }
        this.inputEdit.addTextChangedListener(this.textWatcher);
        this.suggestionList = findViewById(R.id.list_views);
        findViewById(R.id.img_delete).setOnClickListener(new ClearLabelListener(this));
        // Loads the user's current tags once on create; it is started again after each successful
        // add of an existing tag.
        new LoadLabelTask(this).start2();
    }

    /**
     * Starts at 0 and is set by saveHobbyTopics. submitTag only proceeds while it is below 100.
     */
    public int topicCount;

    /**
     * Builds a suggestion list whose indexes match those of topics. Each topicText goes in order,
     * and then a synthetic {id:"", topicText:input} is appended to the caller's topics array. The
     * typed text is added as a suggestion only if no topic equals it. Example: topics a, b and
     * input c give suggestions a, b, c; tapping index 2 finds the synthetic entry with an empty
     * id. With input a, the suggestions are a, b and the extra entry is never reachable.
     */
    public void showSuggestions(final JSONArray topics, final String input) {
        try {
            final ArrayList<String> suggestions = new ArrayList<>();
            suggestions.clear();
            boolean showCustomTopic = true;
            for (int i = 0; i < topics.length(); i++) {
                String topic = topics.getJSONObject(i).getString("topicText");
                if (topic.equals(input)) {
                    showCustomTopic = false;
                }
                suggestions.add(topic);
            }
            JSONObject obj = new JSONObject();
            obj.put("id", "");
            obj.put("topicText", input);
            topics.put(obj);
            if (showCustomTopic) {
                suggestions.add(input);
            }
            // The adapter uses the application context and the registerd_item_layout row.
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(AddLableActivity.this.getApplicationContext(), R.layout.registerd_item_layout, suggestions);
            AddLableActivity.this.suggestionList.setVisibility(View.VISIBLE);
            AddLableActivity.this.suggestionList.setAdapter(arrayAdapter);
            AddLableActivity.this.suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override // android.widget.AdapterView.OnItemClickListener
                public void onItemClick(AdapterView<?> adapterView, View view, int i2, long l) {
                    AppUtils2.hideKeyboard(AddLableActivity.this.inputEdit);
                    // Stores the tapped text for later use by code outside this method.
                    AddLableActivity.this.selectedTopic = suggestions.get(i2);
                    JSONObject topic = null;
                    String topicId = "";
                    try {
                        // The same index is read from topics, which works because suggestions and
                        // topics share indexes.
                        topic = topics.getJSONObject(i2);
                        topicId = topic.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty id marks the typed text rather than a server topic, so it is
                    // checked against the local list before anything is sent.
                    if (!StringUtils.isNotEmpty(topicId)) {
                        String topicText = "";
                        boolean addNewTopic = true;
                        // Hobby text is compared with HobbyActivity.topics, and anything else with
                        // InterestActivity.topics. Both are static lists scanned by exact string
                        // equality.
                        boolean type = AddLableActivity.this.topicType.equals("hobby");
                        int i3 = 0;
                        if (type) {
                            try {
                                topicText = topic.getString("topicText");
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            while (true) {
                                if (i3 >= HobbyActivity.topics.size()) {
                                    break;
                                } else if (topicText.equals(HobbyActivity.topics.get(i3))) {
                                    addNewTopic = false;
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                        } else {
                            try {
                                topicText = topic.getString("topicText");
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                            while (true) {
                                if (i3 >= InterestActivity.topics.size()) {
                                    break;
                                } else if (topicText.equals(InterestActivity.topics.get(i3))) {
                                    addNewTopic = false;
                                    break;
                                } else {
                                    i3++;
                                }
                            }
                        }
                        // Not in the local list: the approval dialog is shown, with its three
                        // strings separated by blank lines.
                        if (addNewTopic) {
                            String message = AppHelper.newBuilderFrom(AppHelper.newBuilderFrom(AppHelper.newBuilderFrom("\n")
                                    .append(AddLableActivity.this.getString(R.string.Thistagnotinalkeerdatabase))
                                    .append("\n\n").toString())
                                    .append(AddLableActivity.this.getString(R.string.ThistagusedonlyafterapprovedTalkeerpersonnel))
                                    .append("\n\n").toString())
                                    .append(AddLableActivity.this.getString(R.string.Submitforapproval)).append("\n")
                                    .toString();
                            AddLableActivity activity = AddLableActivity.this;
                            AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            Window window = alertDialog.getWindow();
                            window.setContentView(R.layout.alertdialog_activity);
                            // This dialog shows its message in alerdialg_textsss and hides the
                            // usual text view and its divider line.
                            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_textsss), message, window,
                                    R.id.alerdialg_textsss, View.VISIBLE);
                            AppHelper.setWindowTwoVisibilities(window, R.id.alerdialg_text, View.GONE, R.id.alerdialog_line, View.GONE);
                            // Both buttons get listeners that receive the activity and this
                            // dialog.
                            window.findViewById(R.id.quxiaos).setOnClickListener(new LabelDialogDismissListener(activity, alertDialog));
                            ((TextView) window.findViewById(R.id.queren)).setText(R.string.submit);
                            window.findViewById(R.id.queren).setOnClickListener(new LabelConfirmListener(activity, alertDialog));
                        } else {
                            // Already in the local list: only a notice is shown, and its OK button
                            // clears the input.
                            AddLableActivity.this.showMessageDialog(AddLableActivity.this.getString(R.string.Thistopicisalreadyinyourlist));
                        }
                    } else {
                        try {
                            JSONObject topic1 = topics.getJSONObject(i2);
                            // Existing tag: the same topics and input are passed so that, on
                            // success, the list can be redrawn without this tag.
                            AddLableActivity.this.submitTag(false, topic1.getString("id"), "", topics, input);
                        } catch (JSONException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Sends one tag add request. When isNewTag is true, tagText carries the text; otherwise tagId
     * names an existing topic. topics and input are used only to refresh the suggestions
     * afterwards.
     */
    public void submitTag(final boolean isNewTag, final String tagId, final String tagText, final JSONArray topics, final String input) {
        if (this.topicCount < 100) {
            try {
                // Pauses the calling thread for 300 ms before the request is started.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new BackgroundTask() {
                @Override
                public void runInBackground(Subscriber subscriber) throws Throwable {
                    // Requests lock on the registry's shared RemoteApi instance, so only one block
                    // synchronized on it runs at a time.
                    RemoteApi remoteApi = InstanceRegistry.get(RemoteApi.class);
                    boolean newTag = isNewTag;
                    String id = tagId;
                    String text = tagText;
                    String type = AddLableActivity.this.topicType;
                    HttpResult result;
                    synchronized (remoteApi) {
                        HttpApi api = ApiManager.getInstance().create(ArticleApi.class);
                        HashMap<String, Object> params = new HashMap<>();
                        // The body carries the new-tag flag, the kind ("hobby" or "profession"),
                        // the id and the text.
                        params.put("isNewTag", newTag);
                        params.put("tagType", type);
                        params.put("tagId", id);
                        params.put("tagText", text);
                        result = api.post("/member/tag/add.json", params);
                    }
                    // The result is emitted to the subscriber and reaches onResult as an Object,
                    // which is cast back to HttpResult.
                    subscriber.onNext(result);
                }

                @Override
                public void onResult(Object o) {
                    if (((HttpResult) o).success) {
                        // A new tag awaits approval, so only a thank-you message is shown and the
                        // list is not reloaded.
                        if (isNewTag) {
                            String message = AppHelper
                                    .newBuilderFrom(AppHelper.newBuilderFrom("\n\n")
                                    .append(AddLableActivity.this.getString(R.string.Thanksforsubmittingthenewtopictag))
                                    .append("\n\n").toString())
                                    .append(AddLableActivity.this.getString(R.string.Talkeerpersonnelwillauditsoonasossible))
                                    .toString();
                            AddLableActivity.this.showMessageDialog(message);
                        } else {
                            // Keeps entries with a non-empty id other than tagId, which also drops
                            // the synthetic typed entry. Example: {1,a}, {2,b}, {"",c} with tagId
                            // 1 leaves {2,b}, and showSuggestions then adds c back.
                            if (topics != null) {
                                JSONArray remaining = new JSONArray();
                                for (int i = 0; i < topics.length(); i++) {
                                    try {
                                        JSONObject item = topics.getJSONObject(i);
                                        if (StringUtils.isNotEmpty(item.getString("id")) && !item.getString("id").equals(tagId)) {
                                            remaining.put(item);
                                        }
                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }
                                }
                                AddLableActivity.this.showSuggestions(remaining, input);
                            }
                            AppUtils2.showLongToastRes(R.string.Addsucddddcess);
                            // The tag list is reloaded the same way onCreate does.
                            new LoadLabelTask(AddLableActivity.this).start2();
                        }
                    } else {
                        AppUtils2.showLongToastRes(R.string.abfailureout);
                    }
                }
            }.start2();
            return;
        }
        // Reached when topicCount is 100 or more, so no request is sent.
        showKnowDialog(getString(R.string.Max50hobbyopicscanbelisted));
    }

    /**
     * One-button notice. The cancel button is hidden but still given a dismiss listener.
     */
    public void showMessageDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView tips1 = (TextView) window.findViewById(R.id.alerdialg_textsss);
        AppHelper.setTextAndWindowChild(tips1, message, window, R.id.alerdialg_textsss, View.VISIBLE);
        AppHelper.setWindowTwoVisibilities(window, R.id.alerdialg_text, View.GONE, R.id.alerdialog_line, View.GONE);
        AppHelper.setWindowChildVisibility(window, R.id.quxiaos, View.GONE, R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Clearing the input triggers the watcher's empty branch, which hides the delete
                // icon and the suggestion list.
                AddLableActivity.this.inputEdit.setText("");
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // Analytics page tracking starts before super.onResume and ends after super.onPause under
        // the same page name.
        MobclickAgent.onPageStart("AddLableActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddLableActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Reads "hobbyTopics" whatever topicType is, and stores it under the same key in the
     * "user_info" prefs. If the key is missing, the exception is printed and topicCount keeps its
     * old value.
     */
    public static void saveHobbyTopics(AddLableActivity activity, JSONObject response) {
        try {
            JSONArray topics = response.getJSONArray("hobbyTopics");
            new PrefsStore("user_info").put("hobbyTopics", topics.toString());
            // The count of stored topics becomes the value submitTag compares with 100.
            activity.topicCount = topics.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
