/*
 * Hosts a flow layout for teacher tags and starts TeacherTopsTask with this activity and an empty
 * string. It also forwards a result from ChaXunhuatiActivity back to its own caller. The search
 * button opens ChaXunhuatiActivity with the same "type" extra under request code 52. When that
 * activity returns, this one hands its data on with result code 3 and finishes, whatever code it
 * received.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.tasks.TeacherTopsTask;
import app.fennodex.core.AppLog;

import org.apmem.tools.layouts.FlowLayout;

public class SlectTeahcerTopsActivity extends BaseActivity {
    public FlowLayout  professionFlow;
    public String type = "";
    public int pageNo = 1;
    public int pageSize = 30;
    /**
     * Set from the stored "language" preference in onCreate; "zh" when empty.
     */
    public String language = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logError("_____onActivityResult_______________",""+requestCode+"________"+resultCode);

        // Any result for request 52, including a cancel with null data, is passed on as code 3.
        if (requestCode == 52) {
            this.setResult(3,data);
            this.finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slect_teahcer_tops);
        professionFlow = (FlowLayout) findViewById(R.id.flows_Profession);
        type = getIntent().getStringExtra("type");
        findViewById(R.id.fsdffseffefsfe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SlectTeahcerTopsActivity.this,ChaXunhuatiActivity.class).putExtra("type",type);
                startActivityForResult(intent,52);
            }
        });

        // If the stored preference is empty, language falls back to "zh".
        PrefsStore s = new PrefsStore(null);
        String  v = s.get2("language", "").toString();
        if (!StringUtils.isNotEmpty(v)) {
            v = "zh";
        }
        language = v;
        new TeacherTopsTask(this,"").start();


    }
}
