/*
 * Filter screen for a member search whose choices live in static fields on UserHomeActivity, so
 * they outlive this screen and are shown again when it reopens. Each picker starts a selector with
 * its own request code. onActivityResult stores the chosen id and display name in those fields,
 * and the delete buttons wired in onCreate clear them. After picker results, resets and deletions,
 * refreshResultCount sends the non-empty ids to a count endpoint and shows the total. onResume
 * repaints labels and delete buttons from the shared fields, and OnSelectSubmit copies the visible
 * labels back before finishing.
 */
package com.garvira.fennodex.presentation.view.activity.User;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SlectTeahcerTopsActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.DefaultApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.databinding.ScreeningBinding;
import app.user.relation.ScreeningFieldUpdater;
import app.user.relation.ScreeningPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppLog;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ScreeningActivity extends BaseActivity<ScreeningPresenter,ScreeningBinding> {

    /**
     * Label view looked up in onCreate; onActivityResult and onResume write the picked label name
     * into it.
     */
    public TextView labelView;
    /**
     * Id and name from the last label result (result code 1199), both empty until one arrives;
     * OnSelectSubmit copies labelName into UserHomeActivity.atFilter.
     */
    public String labelId = "";
    public String labelName = "";

    /**
     * Toggles the "near" distance sort. A tap while "near" is set clears it, and both check images
     * show as on. Otherwise it sets "near" and switches deleteImage2 to the off image, which also
     * replaces a "far" sort. No count request is sent here; the next refreshResultCount call picks
     * up the new sort.
     */
    public void OnNearly(View view){
        if (StringUtils.isNotEmpty(UserHomeActivity.distanceSort)){
            if (UserHomeActivity.distanceSort.equals("near")){
                binding.deleteImage2.setImageResource(R.drawable.chan_che_on);
                binding.deleteImage1.setImageResource(R.drawable.chan_che_on);
                UserHomeActivity.distanceSort = "";
            }else {
                binding.deleteImage2.setImageResource(R.drawable.cha_chek_off);
                binding.deleteImage1.setImageResource(R.drawable.chan_che_on);
                UserHomeActivity.distanceSort = "near";
            }
        }else {
            binding.deleteImage2.setImageResource(R.drawable.cha_chek_off);
            binding.deleteImage1.setImageResource(R.drawable.chan_che_on);
            UserHomeActivity.distanceSort = "near";
        }


    }

    /**
     * Mirror of OnNearly for "far": here deleteImage1 takes the off image, and a tap while "far"
     * is active clears the sort.
     */
    public void OnFar(View view){
        if (StringUtils.isNotEmpty(UserHomeActivity.distanceSort)){
            if (UserHomeActivity.distanceSort.equals("far")){
                binding.deleteImage2.setImageResource(R.drawable.chan_che_on);
                binding.deleteImage1.setImageResource(R.drawable.chan_che_on);
                UserHomeActivity.distanceSort = "";
            }else {
                binding.deleteImage2.setImageResource(R.drawable.chan_che_on);
                binding.deleteImage1.setImageResource(R.drawable.cha_chek_off);
                UserHomeActivity.distanceSort = "far";
            }
        }else {
            binding.deleteImage2.setImageResource(R.drawable.chan_che_on);
            binding.deleteImage1.setImageResource(R.drawable.cha_chek_off);
            UserHomeActivity.distanceSort = "far";
        }
    }

    /**
     * Opens the language selector with type "1" under request code 32. onActivityResult stores the
     * pick as learnId and shows it in farText2.
     */
    public void OnSelectLearning(View view){
        Intent intent = new Intent(ScreeningActivity.this,SlectUserLanguageActivity.class);
        intent.putExtra("type","1");
        startActivityForResult(intent, 32);
    }

    /**
     * Same selector with type "2" under request code 33. The pick is stored as nativeId and shown
     * in submitText.
     */
    public void OnSelectMothertongues(View view){
        Intent intent1 = new Intent(ScreeningActivity.this,SlectUserLanguageActivity.class);
        intent1.putExtra("type","2");
        startActivityForResult(intent1, 33);
    }

    /**
     * Resets every filter. It hides the check and arrow images, puts the no-limit text back into
     * each label, and clears all shared ids, the distance sort and the label fields. The filter
     * names are then read back from the labels, so they hold the no-limit text rather than empty
     * strings, while keyword becomes empty. With every id empty, the count refresh at the end
     * shows the "all" text.
     */
    public void OnSelectResuts(View view){
        ScreeningPresenter presenter = getViewModel();
        presenter.activity.binding.backImage.setVisibility(View.GONE);
        presenter.activity.binding.deleteImage.setVisibility(View.GONE);
        presenter.activity.binding.nearlyImage.setVisibility(View.GONE);
        presenter.activity.binding.farImage.setVisibility(View.GONE);
        presenter.activity.binding.learningImage.setVisibility(View.GONE);
        presenter.activity.binding.deleteImage2.setImageResource(R.drawable.chan_che_on);
        presenter.activity.binding.deleteImage1.setImageResource(R.drawable.chan_che_on);
        presenter.activity.binding.learningText.setText(R.string.nolimit);
        presenter.activity.binding.submitText.setText(R.string.nolimit);
        presenter.activity.binding.resultsText.setText(R.string.nolimit);
        presenter.activity.binding.formhomeText.setText(R.string.nolimit);
        presenter.activity.binding.farText2.setText(R.string.nolimit);
        presenter.activity.binding.learningText.setText(R.string.nolimit);
        presenter.activity.binding.professorText.setText(R.string.nolimit);
        presenter.activity.binding.searchEdit.setText("");
        UserHomeActivity.learnId = "";
        UserHomeActivity.teachId = "";
        UserHomeActivity.nativeId = "";
        UserHomeActivity.fromId = "";
        UserHomeActivity.atId = "";
        UserHomeActivity.distanceSort = "";
        ScreeningActivity activity = presenter.activity;
        activity.labelName = "";
        activity.labelId = "";
        UserHomeActivity.tagId = "";
        UserHomeActivity.tagName = "";
        activity.binding.labelText.setBackgroundResource(R.drawable.tm_img);
        // Read after the texts were reset, so each name equals getString(R.string.nolimit).
        // onResume shows that text again because it is non-empty.
        UserHomeActivity.learnFilter = presenter.activity.binding.farText2.getText().toString();
        UserHomeActivity.teachFilter = presenter.activity.binding.formhomeText.getText().toString();
        UserHomeActivity.nativeFilter = presenter.activity.binding.submitText.getText().toString();
        UserHomeActivity.fromFilter = presenter.activity.binding.resultsText.getText().toString();
        UserHomeActivity.homeFilter = presenter.activity.binding.learningText.getText().toString();
        UserHomeActivity.keyword = presenter.activity.binding.searchEdit.getText().toString();
        refreshResultCount();
    }

    /**
     * With a distance sort chosen, the screen stays open behind a progress dialog, which
     * onBroadcastReceived closes on MSG_LOCATION_FINISH. Otherwise it publishes the visible labels
     * as filter names and finishes.
     */
    public void OnSelectSubmit(View view){
        if (StringUtils.isNotEmpty(UserHomeActivity.distanceSort)){
            showProgressDialog(getString(R.string.load_more_text));
        }else {
            // All names are emptied first, so a label still showing the no-limit text ends as an
            // empty filter. For example, farText2 reading the no-limit string leaves learnFilter
            // as "".
            UserHomeActivity.learnFilter = "";
            UserHomeActivity.teachFilter = "";
            UserHomeActivity.nativeFilter = "";
            UserHomeActivity.fromFilter = "";
            UserHomeActivity.homeFilter = "";
            UserHomeActivity.atFilter = labelName;
            if (!binding.farText2.getText().toString().equals(getString(R.string.nolimit))){
                UserHomeActivity.learnFilter = binding.farText2.getText().toString();
            }
            if (!binding.formhomeText.getText().toString().equals(getString(R.string.nolimit))){
                UserHomeActivity.teachFilter = binding.formhomeText.getText().toString();
            }
            if (!binding.submitText.getText().toString().equals(getString(R.string.nolimit))){
                UserHomeActivity.nativeFilter = binding.submitText.getText().toString();
            }
            if (!binding.resultsText.getText().toString().equals(getString(R.string.nolimit))){
                UserHomeActivity.fromFilter = binding.resultsText.getText().toString();
            }
            if (!binding.learningText.getText().toString().equals(getString(R.string.nolimit))){
                UserHomeActivity.homeFilter = binding.learningText.getText().toString();
            }
            // keyword is replaced only when the search box differs from the no-limit text. In this
            // class, only here and the reset write keyword, so count requests use the keyword from
            // the last submit, not what is currently typed.
            if (!binding.searchEdit.getText().toString().equals(getString(R.string.nolimit))){
                UserHomeActivity.keyword = AppHelper.getTrimmedText(binding.searchEdit);
            }
            UserHomeActivity.filterChanged = false;
            finish();
        }

    }

    /**
     * Opens the form selector with type "1" under request code 43. The pick becomes fromId and is
     * shown in resultsText.
     */
    public void OnSelectCountries(View view){
        Intent intent1 = new Intent(ScreeningActivity.this,SlectUserFormActivity.class);
        intent1.putExtra("type","1");
        startActivityForResult(intent1, 43);
    }

    /**
     * Type "2" under request code 44. The pick becomes atId, shown in learningText, with
     * homeFilter as its name.
     */
    public void OnSelectFormhome(View view){
        Intent intent1 = new Intent(ScreeningActivity.this,SlectUserFormActivity.class);
        intent1.putExtra("type","2");
        startActivityForResult(intent1, 44);
    }

    /**
     * Opens the topic picker under request code 52. Its result arrives as a JSON string and fills
     * tagId and tagName.
     */
    public void OnSelectLable(View view){
        startActivityForResult(new Intent(ScreeningActivity.this, SlectTeahcerTopsActivity.class).putExtra("type", "1"), 52);
    }

    /**
     * Opens the language dialog with a no-limit entry, handing ScreeningFieldUpdater the presenter
     * and the professor text view id.
     */
    public void OnSelectProfessor(View view){
        ScreeningPresenter presenter = getViewModel();
        presenter.activity.showLanguageSelectDialogWithNoLimit(true, new ScreeningFieldUpdater(presenter, R.id.screening_professor_text));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logError("________onActivityResult_______",requestCode + "_________" + resultCode);
        if (resultCode == 1199) {
            labelName = data.getStringExtra("lable_name").toString();
            labelId = data.getStringExtra("lable_id").toString();
            labelView.setText(labelName);
            labelView.setBackgroundResource(R.drawable.gray_text_view_bg);
        }
        if (requestCode == 32) {
            if (resultCode == 3) {
                String uid = data.getStringExtra("id");
                String username = data.getStringExtra("name");
                findViewById(R.id.imges_delete_1).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(uid)) {
                    UserHomeActivity.learnId = uid;
                    UserHomeActivity.learnFilter = username;
                    binding.farText2.setText(username);
                }
            }
        } else if (requestCode == 33) {
            if (resultCode == 3) {
                String uid = data.getStringExtra("id");
                String username = data.getStringExtra("name");
                findViewById(R.id.imges_delete_3).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(uid)) {
                    UserHomeActivity.nativeId = uid;
                    UserHomeActivity.nativeFilter = username;
                    binding.submitText.setText(username);
                }
            }
        } else if (requestCode == 52) {
            // Only this branch checks data for null. A missing "json" extra still shows the delete
            // button but leaves the tag untouched.
            if (resultCode == 3 && data != null) {
                String data_string = data.getStringExtra("json");
                findViewById(R.id.imges_delete_2).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(data_string)) {
                    try {
                        // getString throws JSONException for a missing key, and the catch only
                        // prints it. A failure after "_id" therefore leaves tagId updated while
                        // tagName keeps its previous value. A "lan" of "zh" picks chineseText; any
                        // other value picks englishText.
                        JSONObject jsonObject = new JSONObject(data_string);
                        UserHomeActivity.tagId = jsonObject.getString("_id");
                        if (jsonObject.getString("lan").equals("zh")) {
                            UserHomeActivity.tagName = jsonObject.getString("chineseText");
                        } else {
                            UserHomeActivity.tagName = jsonObject.getString("englishText");
                        }
                        ((TextView)findViewById(R.id.screendsddrmhome_text)).setText(UserHomeActivity.tagName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        } else if (requestCode == 43) {
            if (resultCode == 3) {
                String uid = data.getStringExtra("id");
                String username = data.getStringExtra("name");
                findViewById(R.id.imges_delete_4).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(uid)) {
                    UserHomeActivity.fromId = uid;
                    UserHomeActivity.fromFilter = username;
                    binding.resultsText.setText(username);
                }
            }
        } else if (requestCode == 44) {
            if (resultCode == 3) {
                String uid = data.getStringExtra("id");
                String username = data.getStringExtra("name");
                findViewById(R.id.imges_delete_5).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(uid)) {
                    UserHomeActivity.atId = uid;
                    UserHomeActivity.homeFilter = username;
                    binding.learningText.setText(username);
                }
            }
        }
        // Runs for every request and result code, so the count is fetched again even after a
        // cancelled picker.
        refreshResultCount();

    }

    // Fetches how many members match the current filters and shows it.
    public void refreshResultCount() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                // Shared fields are read inside the background work rather than captured when
                // refreshResultCount is called.
                String learnId = UserHomeActivity.learnId;
                String teachId = UserHomeActivity.teachId;
                String nativeId = UserHomeActivity.nativeId;
                String fromId = UserHomeActivity.fromId;
                String atId = UserHomeActivity.atId;
                String keyword = UserHomeActivity.keyword;
                String distanceSort = UserHomeActivity.distanceSort;
                String tagId = UserHomeActivity.tagId;
                HttpApi api = (HttpApi) ApiManager.getInstance().create(DefaultApi.class);
                // Requests page 1 with Integer.MAX_VALUE as the page size. tagId is put even when
                // empty, and the check below puts the same value again. The other ids are added
                // only when non-empty, so empty filters stay out of the request.
                HashMap map = AppHelper.createSingleEntryMap("pageNo", "1");
                map.put("pageSize", Integer.MAX_VALUE);
                map.put("tagId", tagId);
                if (StringUtils.isNotEmpty(learnId)) {
                    map.put("learnId", learnId);
                }
                if (StringUtils.isNotEmpty(teachId)) {
                    map.put("teachId", teachId);
                }
                if (StringUtils.isNotEmpty(nativeId)) {
                    map.put("nativeId", nativeId);
                }
                if (StringUtils.isNotEmpty(fromId)) {
                    map.put("fromId", fromId);
                }
                if (StringUtils.isNotEmpty(atId)) {
                    map.put("atId", atId);
                }
                if (StringUtils.isNotEmpty(keyword)) {
                    map.put("key", keyword);
                }
                if (StringUtils.isNotEmpty(distanceSort)) {
                    map.put("distanceSort", distanceSort);
                }
                if (StringUtils.isNotEmpty(tagId)) {
                    map.put("tagId", tagId);
                }
                HttpResult result = api.request("/member/preCount2.json", map);
                // A failed request delivers null. With a filter set, onResult then keeps the current
                // label; with none, it still shows the "all" text.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object obj) {
                // Either null or the count text passed on by runInBackground.
                String hang = (String) obj;
                // Joins the ids, keyword, distance sort and tag id; the result is empty only when
                // every one of them is empty. Display names such as learnFilter play no part. For
                // example, only distanceSort "near" set gives "near", so the label shows the
                // Results text and the count. With everything empty, it shows the "all" text
                // whatever the server returned.
                String shaixuan = UserHomeActivity.learnId + UserHomeActivity.teachId + UserHomeActivity.fromId + UserHomeActivity.atId
                        + UserHomeActivity.keyword + UserHomeActivity.distanceSort + UserHomeActivity.tagId + UserHomeActivity.nativeId;
                if (StringUtils.isNotEmpty(shaixuan)) {
                    if (hang == null) {
                        return;
                    }
                    ((TextView)findViewById(R.id.Resultsdsfsdfsd)).setText(getString(R.string.Results) + " " + hang);
                } else {
                    ((TextView)findViewById(R.id.Resultsdsfsdfsd)).setText(getString(R.string.Allss));
                }
            }
        }.start2();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before binding.setData(getViewModel()), and the content view
        // must be set before labelView and the delete buttons are looked up.
        viewModel = new ScreeningPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screening);
        binding.setData(getViewModel());
        setTitle(R.string.filter);
        StringUtils.setHint(binding.searchEdit,getString(R.string.Thekeyword));
        labelView = (TextView)findViewById(R.id.screeing_lable);
        // Fetched once on creation from whatever the shared fields hold, before onResume repaints
        // the labels.
        refreshResultCount();

        // Each delete button clears one filter's id and name, puts the no-limit text back, hides
        // itself and refreshes the count. The id is cleared first, so the request leaves that
        // filter out. This one handles the learned language.
        findViewById(R.id.imges_delete_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.imges_delete_1).setVisibility(View.GONE);
                UserHomeActivity.learnId = "";
                UserHomeActivity.learnFilter = "";
                binding.farText2.setText(R.string.nolimit);
                refreshResultCount();
            }
        });
        // Clears the topic tag and resets screendsddrmhome_text, the same view onActivityResult
        // fills for request 52.
        findViewById(R.id.imges_delete_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.imges_delete_2).setVisibility(View.GONE);
                UserHomeActivity.tagId = "";
                UserHomeActivity.tagName = "";
                ((TextView)findViewById(R.id.screendsddrmhome_text)).setText(R.string.nolimit);
                refreshResultCount();
            }
        });
        // Clears the native language, nativeId, and its label submitText.
        findViewById(R.id.imges_delete_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.imges_delete_3).setVisibility(View.GONE);
                UserHomeActivity.nativeId = "";
                UserHomeActivity.nativeFilter = "";
                binding.submitText.setText(R.string.nolimit);
                refreshResultCount();
            }
        });
        // Clears fromId and its label resultsText.
        findViewById(R.id.imges_delete_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.imges_delete_4).setVisibility(View.GONE);
                UserHomeActivity.fromId = "";
                UserHomeActivity.fromFilter = "";
                binding.resultsText.setText(R.string.nolimit);
                refreshResultCount();
            }
        });
        // Clears atId, with homeFilter as its name and learningText as its label.
        findViewById(R.id.imges_delete_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.imges_delete_5).setVisibility(View.GONE);
                UserHomeActivity.atId = "";
                UserHomeActivity.homeFilter = "";
                binding.learningText.setText(R.string.nolimit);
                refreshResultCount();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported before the session pause, mirroring the order in onResume. The page
        // name must match the one passed to onPageStart.
        MobclickAgent.onPageEnd("ScreeningActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreeningPresenter presenter = getViewModel();
        // Labels are overwritten only from non-empty shared values, so an empty value leaves
        // whatever text the view already shows.
        if (StringUtils.isNotEmpty(UserHomeActivity.homeFilter)) {
            presenter.activity.binding.learningText.setText(UserHomeActivity.homeFilter);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.nativeFilter)) {
            presenter.activity.binding.submitText.setText(UserHomeActivity.nativeFilter);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.fromFilter)) {
            presenter.activity.binding.resultsText.setText(UserHomeActivity.fromFilter);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.teachFilter)) {
            presenter.activity.binding.formhomeText.setText(UserHomeActivity.teachFilter);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.learnFilter)) {
            presenter.activity.binding.farText2.setText(UserHomeActivity.learnFilter);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.keyword)) {
            presenter.activity.binding.searchEdit.setText(UserHomeActivity.keyword);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.tagName)) {
            presenter.activity.binding.professorText.setText(UserHomeActivity.tagName);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.atFilter)) {
            presenter.activity.binding.labelText.setText(UserHomeActivity.atFilter);
            presenter.activity.binding.labelText.setBackgroundResource(R.drawable.gray_text_view_bg);
        }
        // Same image mapping as OnNearly and OnFar: "near" turns deleteImage2 off, and any other
        // non-empty value turns deleteImage1 off. An empty sort leaves both images as they are.
        if (StringUtils.isNotEmpty(UserHomeActivity.distanceSort)) {
            if (UserHomeActivity.distanceSort.equals("near")) {
                presenter.activity.binding.deleteImage2.setImageResource(R.drawable.cha_chek_off);
                presenter.activity.binding.deleteImage1.setImageResource(R.drawable.chan_che_on);
            } else {
                presenter.activity.binding.deleteImage2.setImageResource(R.drawable.chan_che_on);
                presenter.activity.binding.deleteImage1.setImageResource(R.drawable.cha_chek_off);
            }
        }
        MobclickAgent.onPageStart("ScreeningActivity");
        MobclickAgent.onResume(this);

        // labelName is an instance field, so it survives only as long as this screen instance,
        // unlike the static filters.
        if (StringUtils.isNotEmpty(labelName)){
            labelView.setText(labelName);
        }
        // Each delete button is shown exactly when its filter id is non-empty, so the buttons
        // follow the shared state, including values picked on an earlier visit.
        if (StringUtils.isNotEmpty(UserHomeActivity.learnId)){
            findViewById(R.id.imges_delete_1).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.imges_delete_1).setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.tagId)){
            findViewById(R.id.imges_delete_2).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.imges_delete_2).setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.nativeId)){
            findViewById(R.id.imges_delete_3).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.imges_delete_3).setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.fromId)){
            findViewById(R.id.imges_delete_4).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.imges_delete_4).setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(UserHomeActivity.atId)){
            findViewById(R.id.imges_delete_5).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.imges_delete_5).setVisibility(View.GONE);
        }

    }

    @Override
    public void onBroadcastReceived(String action,Serializable param) {
        super.onBroadcastReceived(action,param);
        if (action.equals("MSG_LOCATION_FINISH")) {
            dismissProgressDialog();
        }
    }
}
