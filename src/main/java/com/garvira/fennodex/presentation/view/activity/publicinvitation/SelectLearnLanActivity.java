/*
 * Screen listing the user's own languages (myItems, upper list) and candidate languages
 * (learnItems, lower list), and offering to add one through a confirmation dialog. onCreate reads
 * the "type" and "tag" extras, which drive the labels, the loader run on each resume and where the
 * dialogs and button navigate. Both adapters share the activity's lists by reference, so loaders
 * refill those lists and then notify the adapter. loadMyLanguages fetches the user's languages off
 * the main thread and, after a successful parse, starts LoadAvailableLangsTask. Item clicks and
 * the add actions go to task and listener classes that receive this activity.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invitation.task.AddLearnLanguagesTask;
import app.invitation.task.AddTutoringLanguageTask;
import app.invitation.task.LoadAvailableLangsTask;
import app.invitation.task.LoadCurrentLangsTask;
import app.invitation.task.LoadTutoringLangsTask;
import app.invitation.task.SelectLanItemClickListener;
import app.invitation.task.TutoringLanItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SelectLearnLanActivity extends BaseActivity implements View.OnClickListener{
    public MyListView learnList,myLanguageList;
    public LanguageListAdapter learnAdapter, myAdapter;
    /**
     * The adapters hold these exact list instances, so code must mutate them in place (clear/add)
     * rather than assign new lists, or the views stop reflecting the data.
     */
    public List<JSONObject> learnItems = new ArrayList<>(),myItems = new ArrayList<>();
    /**
     * onCreate overwrites both with the intent extras; every later branch compares them with
     * equals.
     */
    public String sourceTag = "",langType = "";

    public SelectLearnLanActivity() {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:

                        break;

                    case 1:

                        break;
                }
            }
        };
    }

    /**
     * Also reachable through refreshMyLanguages, and runs on every onResume where the "tag"/"type"
     * combination does not pick another loader, so each call must fully replace myItems.
     */
    public final void loadMyLanguages(){
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The request runs in runInBackground, off the main thread; only onResult touches
                // views.
                HttpResult res = InstanceRegistry.getInstance(RemoteApi.class).getLearnLangList("");
                String data = "";
                if (res.success) {
                    data = res.data.toString();
                }
                // On a failed request an empty string is emitted, which onResult treats as "do
                // nothing", leaving the previous list on screen.
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object result) {
                String data = (String) result;
                // An empty result skips the parse, the empty-state toggle and the follow-up load
                // of available languages.
                if (StringUtils.isNotEmpty(data)) {
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        // Cleared before refilling so repeated resumes don't append duplicates; a
                        // two-element array leaves exactly two rows.
                        myItems.clear();
                        if (jsonArray.length() > 0) {
                            for (int m = 0; m < jsonArray.length(); m++) {
                                JSONObject object = jsonArray.getJSONObject(m);
                                myItems.add(object);
                            }
                        }
                        // With one or more rows the "none yet" label is hidden; an empty array
                        // shows it.
                        if (myItems.size()>0){
                            findViewById(R.id.Youhavenotutoringlanguagesyet).setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.Youhavenotutoringlanguagesyet).setVisibility(View.VISIBLE);
                        }
                        // The available-language task is started only after this point, so it runs
                        // after a response that is non-empty and parses as a JSON array.
                        myAdapter.notifyDataSetChanged();
                        (new LoadAvailableLangsTask(SelectLearnLanActivity.this)).execute();
                    } catch (JSONException e) {

                    }
                }
            }
        };
        task.execute();
    }


    /**
     * Renders a list of JSONObjects as single text rows; the position doubles as the item id.
     */
    public class LanguageListAdapter extends BaseAdapter {
        public List<JSONObject> items;

        public LanguageListAdapter(List<JSONObject> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused; only its text is rewritten below.
            if (view == null) {
                view = LayoutInflater.from(SelectLearnLanActivity.this).inflate(R.layout.learning_item_list_layout, null);
            }
            JSONObject item = this.items.get(i);
            try {
                // Rows may come from responses that name the language as "name" or as "langName";
                // "name" wins when both exist.
                if (item.has("name")){
                    ((TextView)view.findViewById(R.id.text_item)).setText(item.getString("name"));
                }else {
                    ((TextView)view.findViewById(R.id.text_item)).setText(item.getString("langName"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    public void showAddLanguageDialog(String name,String id){
        // Built as a custom-styled dialog whose layout replaces the standard AlertDialog content.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // Shown before setContentView because AlertDialog installs its own content when first
        // shown, which would replace a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(name);
        ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));//取消
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Add);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" adds a single tutoring language by id with the fixed argument "0";
                // other types resend the whole learning list.
                if(langType.equals("1")){
                    (new AddTutoringLanguageTask(SelectLearnLanActivity.this, id,"0")).execute();
                }else {
                    // Collects the langId of every current entry; for existing ids "3" and "7"
                    // plus a new id "9" the task gets ["3","7","9"].
                    ArrayList<String> langCodes = new ArrayList<>();
                    for (int i = 0; i < myItems.size(); i++){
                        try {
                            // An entry without "langId" throws, is caught, and is left out of the
                            // list.
                            langCodes.add(myItems.get(i).getString("langId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    langCodes.add(id);
                    (new AddLearnLanguagesTask(SelectLearnLanActivity.this, langCodes)).execute();
                }
                // Dismissed right after the task starts, without waiting for its result.
                dialog.dismiss();
            }
        });
    }

    /**
     * Informational dialog with the cancel button hidden; its only button goes to the screen that
     * manages the current kind of language.
     */
    public void showLanguageDialog(String name){
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        // sets the message text and hides the cancel button
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), name,
                window,R.id.quxiaos,View.GONE);
        // The button label and the target below both follow langType, "1" meaning tutoring.
        if(langType.equals("1")){
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Mytutoringlanguage);//确认
        }else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Ilearningalanguage);//确认
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(langType.equals("1")){
                    startActivity(new Intent(SelectLearnLanActivity.this, SelectTouringActivity.class).putExtra("tag", "MyTeacherContextActivity"));
                }else {
                    startActivity(new Intent(SelectLearnLanActivity.this, MylearningLanActivity.class));
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the R.id.textView button is handled here; list rows use the listeners set in
        // onCreate.
        switch (v.getId()){
            case R.id.textView:
                // Coming from PublicinvitationTabActivity the mapping is reversed: type "0" opens
                // the tutoring screen, while elsewhere type "1" does.
                if (sourceTag.equals("PublicinvitationTabActivity")){
                    if (langType.equals("0")){
                        startActivity(new Intent(SelectLearnLanActivity.this, SelectTouringActivity.class).putExtra("tag", "MyTeacherContextActivity"));
                    }else {
                        startActivity(new Intent(SelectLearnLanActivity.this, MylearningLanActivity.class));
                    }
                }else {
                    if(langType.equals("1")){
                        startActivity(new Intent(this, SelectTouringActivity.class).putExtra("tag", "MyTeacherContextActivity"));
                    }else {
                        startActivity(new Intent(this, MylearningLanActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_learn_lan);
        setTitle(R.string.Selectthelanguage);

        // Both extras are read once; the labels, loaders and navigation all branch on them.
        langType = getIntent().getStringExtra("type");
        sourceTag = getIntent().getStringExtra("tag");
        // Each adapter is bound to its own shared list: learnAdapter to learnItems, myAdapter to
        // myItems.
        learnAdapter = new LanguageListAdapter(learnItems);
        myAdapter = new LanguageListAdapter(myItems);
        learnList = (MyListView) findViewById(R.id.select_lear_lan);
        myLanguageList = (MyListView) findViewById(R.id.select_lear_lanmy);

        myLanguageList.setAdapter(myAdapter);
        learnList.setAdapter(learnAdapter);
        findViewById(R.id.textView).setOnClickListener(this);
        // The click listeners receive the activity itself, so they can reach its lists, fields and
        // dialogs.
        learnList.setOnItemClickListener(new SelectLanItemClickListener(this));
        myLanguageList.setOnItemClickListener(new TutoringLanItemClickListener(this));

        // Type "1" switches the headings to the tutoring wording by default.
        if(langType.equals("1")){
            ((TextView)findViewById(R.id.Ilearningalanguage)).setText(R.string.Mytutoringlanguage);
            ((TextView)findViewById(R.id.Youhavenotutoringlanguagesyet)).setText(R.string.Youhavenotutoringlanguagesyet);
        }
        // For the public-invitation source this block runs last and overrides the one above: "0"
        // gets tutoring wording, "1" and "2" learning wording.
        if (sourceTag.equals("PublicinvitationTabActivity")){
            if(langType.equals("0")){
                ((TextView)findViewById(R.id.Ilearningalanguage)).setText(R.string.Mytutoringlanguage);
                ((TextView)findViewById(R.id.Youhavenotutoringlanguagesyet)).setText(R.string.Youhavenotutoringlanguagesyet);
            }else if(langType.equals("1")){
                ((TextView)findViewById(R.id.Ilearningalanguage)).setText(R.string.Ilearningalanguage);
                ((TextView)findViewById(R.id.Youhavenotutoringlanguagesyet)).setText(R.string.Youhavenaddedthelearninglanguageyet);
            }else if(langType.equals("2")){
                ((TextView)findViewById(R.id.Ilearningalanguage)).setText(R.string.Ilearningalanguage);
                ((TextView)findViewById(R.id.Youhavenotutoringlanguagesyet)).setText(R.string.Youhavenaddedthelearninglanguageyet);
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume; the page name must match on both sides.
        MobclickAgent.onPageEnd("SelectLearnLanActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loader follows the same reversed mapping as onClick: from the tab, "0" loads
        // tutoring languages; otherwise "1" loads current languages; all other combinations call
        // loadMyLanguages.
        if (sourceTag.equals("PublicinvitationTabActivity")){
            if(langType.equals("0")){
                // Every branch shows the progress dialog before starting its load.
                this.showProgressDialog(this.getString(R.string.load_more_text));
                (new LoadTutoringLangsTask(SelectLearnLanActivity.this)).execute();
            }else{
                this.showProgressDialog(this.getString(R.string.load_more_text));
                loadMyLanguages();
            }
        }else {
            if(langType.equals("1")){
                this.showProgressDialog(this.getString(R.string.load_more_text));
                (new LoadCurrentLangsTask(SelectLearnLanActivity.this)).execute();
            }else {
                this.showProgressDialog(this.getString(R.string.load_more_text));
                loadMyLanguages();
            }
        }
        // Analytics start is recorded after the load begins, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("SelectLearnLanActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Static entry point that reloads the given activity's own languages, calling loadMyLanguages
     * on it.
     */
    public static void refreshMyLanguages(SelectLearnLanActivity activity) {
        activity.loadMyLanguages();
    }
}
