/*
 * Collects three optional filters, professor, specialty and hobby, each as an id and name pair. It
 * shows the result count the server reports for them and returns them to the caller. Professor and
 * specialty are picked in SelectTeachLanguageActivity (request codes 31 and 32), hobby in
 * SlectTeahcerTopsActivity (33). Starting values come from NewHomActivity2's static fields. Each
 * change refreshes the count via loadResultCount, and the confirm button returns all six values
 * with result code 19.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.UserApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SelectTeacherActivity extends BaseActivity {
    /**
     * An empty string means no filter for that slot. These six fields are what loadResultCount
     * sends and what the confirm button returns.
     */
    public String professorId = "";
    public String professorName = "";
    public String specialtyId = "";
    public String specialtyName = "";
    public String hobbyId = "";
    public String hobbyName = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logError("_________onActivityResult_____", "" + requestCode + "______" + resultCode);

        // Only result code 3 is acted on; both pickers set that code. Any other result still falls
        // through to the count reload below.
        if (requestCode == 31) {
            if (resultCode == 3) {
                professorId = data.getStringExtra("id");
                professorName = data.getStringExtra("name");
                findViewById(R.id.imges_delete_1).setVisibility(View.VISIBLE);
                ( (TextView)findViewById(R.id.fasdfsefsefsf)).setText(professorName);
            }
        }else  if (requestCode == 32) {
            if (resultCode == 3) {
                specialtyId = data.getStringExtra("id");
                specialtyName = data.getStringExtra("name");
                findViewById(R.id.imges_delete_2).setVisibility(View.VISIBLE);
                ( (TextView)findViewById(R.id.fasdfsefseffdfdsf)).setText(specialtyName);
            }
        }else  if (requestCode == 33) {
            if (resultCode == 3) {
                // The hobby comes back as a JSON string under "json". If "lan" is "zh",
                // chineseText is the name, otherwise englishText; e.g.
                // {"_id":"7","lan":"en","englishText":"Music"} sets hobbyId "7" and hobbyName
                // "Music".
                if (data != null) {
                    findViewById(R.id.imges_delete_3).setVisibility(View.VISIBLE);
                    String josns = data.getStringExtra("json");
                    if (StringUtils.isNotEmpty(josns)) {
                        try {
                            JSONObject   jsonObject = new JSONObject(josns);
                            hobbyId = jsonObject.getString("_id");
                            String chineseText = "";
                            if (jsonObject.getString("lan").equals("zh")) {
                                chineseText = jsonObject.getString("chineseText");
                                hobbyName = chineseText;
                            }else {
                                chineseText = jsonObject.getString("englishText");
                                hobbyName = chineseText;
                            }
                            ( (TextView)findViewById(R.id.fsdfefsfs)).setText(chineseText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs after every returned result, including ones that changed nothing.
        loadResultCount();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teacher);
        setTitle(R.string.dsddsdsfilter);
        findViewById(R.id.fasesfsefjiasoshou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Professor and specialty use the same picker and differ only by the "type" extra
                // and the request code.
                Intent intent = new Intent(SelectTeacherActivity.this,SelectTeachLanguageActivity.class).putExtra("type","1");
                startActivityForResult(intent,31);

            }
        });

        findViewById(R.id.fasesfsedsdsoshou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectTeacherActivity.this,SelectTeachLanguageActivity.class).putExtra("type","2");
                startActivityForResult(intent,32);

            }
        });

        findViewById(R.id.fasesdsdsddsoshou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectTeacherActivity.this,SlectTeahcerTopsActivity.class).putExtra("type","2");
                startActivityForResult(intent,33);


            }
        });
        findViewById(R.id.fasdsdsdsdsoshou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears all three filters, hides their delete icons, shows the no-limit
                // label and recounts.
                professorId = "";
                professorName = "";
                specialtyId = "";
                specialtyName = "";
                hobbyId = "";
                hobbyName = "";
                (  findViewById(R.id.imges_delete_1)).setVisibility( View.GONE);
                (   findViewById(R.id.imges_delete_2)).setVisibility(View.GONE);
                (   findViewById(R.id.imges_delete_3)).setVisibility(View.GONE);
                ( (TextView)findViewById(R.id.fasdfsefsefsf)).setText(R.string.nolimit);
                ( (TextView)findViewById(R.id.fasdfsefseffdfdsf)).setText(R.string.nolimit);
                ( (TextView)findViewById(R.id.fsdfefsfs)).setText(R.string.nolimit);
                loadResultCount();

            }
        });

        findViewById(R.id.fasdsddsdsoshou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent =new Intent();
                // These extra keys are what the caller reads back after result code 19.
                mIntent.putExtra("professor_id",professorId);
                mIntent.putExtra("professor_name",professorName);
                mIntent.putExtra("sper_id",specialtyId);
                mIntent.putExtra("sper_name",specialtyName);
                mIntent.putExtra("hoby_id",hobbyId);
                mIntent.putExtra("hoby_name",hobbyName);
                //设置结果，并进行传送
                SelectTeacherActivity.this.setResult(19, mIntent);
                SelectTeacherActivity.this.finish();



            }
        });

        // A slot is prefilled only when NewHomActivity2 holds a non-empty id for it; its name is
        // copied along with the id.
        if (StringUtils.isNotEmpty(NewHomActivity2.professorId)) {
            professorId = NewHomActivity2.professorId;
            professorName = NewHomActivity2.professorName;
            findViewById(R.id.imges_delete_1).setVisibility(View.VISIBLE);
            ( (TextView)findViewById(R.id.fasdfsefsefsf)).setText(professorName);
        }

        if (StringUtils.isNotEmpty(NewHomActivity2.specialtyId)) {
            specialtyId = NewHomActivity2.specialtyId;
            specialtyName = NewHomActivity2.specialtyName;
            findViewById(R.id.imges_delete_2).setVisibility(View.VISIBLE);
            ( (TextView)findViewById(R.id.fasdfsefseffdfdsf)).setText(specialtyName);
        }

        if(StringUtils.isNotEmpty(NewHomActivity2.hobbyId)) {
            hobbyId = NewHomActivity2.hobbyId;
            hobbyName = NewHomActivity2.hobbyName;
            findViewById(R.id.imges_delete_3).setVisibility(View.VISIBLE);
            ( (TextView)findViewById(R.id.fsdfefsfs)).setText(hobbyName);
        }

        // Each delete icon clears just its own filter, hides itself and recounts.
        findViewById(R.id.imges_delete_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.imges_delete_1).setVisibility(View.GONE);
                professorId = "";
                professorName = "";
                ( (TextView)findViewById(R.id.fasdfsefsefsf)).setText(R.string.nolimit);
                loadResultCount();
            }
        });

        findViewById(R.id.imges_delete_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.imges_delete_2).setVisibility(View.GONE);
                specialtyId = "";
                specialtyName = "";
                ( (TextView)findViewById(R.id.fasdfsefseffdfdsf)).setText(R.string.nolimit);
                loadResultCount();
            }
        });

        findViewById(R.id.imges_delete_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.imges_delete_3).setVisibility(View.GONE);
                hobbyId = "";
                hobbyName = "";
                ( (TextView)findViewById(R.id.fsdfefsfs)).setText(R.string.nolimit);
                loadResultCount();
            }
        });
        // Runs after prefilling, so the first count already reflects the inherited filters.
        loadResultCount();
    }

    // Asks the server how many teachers match the current filters and shows the count
    public void loadResultCount() {
        // The request runs in BackgroundTask's runInBackground, and the emitted value reaches
        // onResult.
        new BackgroundTask(){

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String st = null;
                HttpApi api = ApiManager.getInstance().create(UserApi.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("teachId", professorId);
                map.put("pageNo", "1");
                map.put("speakLangId", specialtyId);
                map.put("tagId", hobbyId);
                // pageNo is sent as the string "1", but pageSize as the Integer 2147483647.
                map.put("pageSize", Integer.MAX_VALUE);
                HttpResult result = api.request("/member/teacher/preCount.json", map);
                if (result.success) {
                    st = result.data.toString();
                }
                // Emits null when the request fails, which onResult ignores, so the previous count
                // stays on screen.
                subscriber.onNext(st);
            }

            @Override
            public void onResult(Object result) {
                String st = (String) result;
                // Shows the Results string, a space, then the server's value, e.g. data 12 adds "
                // 12".
                if (StringUtils.isNotEmpty(st)) {
                    ( (TextView)findViewById(R.id.Resultsdfsdfds)).setText(getString(R.string.Results) +" "+st);
                }
            }
        }.start();
    }
}
