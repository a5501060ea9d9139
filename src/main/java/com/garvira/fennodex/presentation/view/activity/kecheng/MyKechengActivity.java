/*
 * Works as a menu: five views in the layout each start another course screen, namely
 * SendKechengActivity, KechengListActivity, MyJiaoKCActivity, MyCreateKCActivity and
 * WeiKaitongKCActivity. Each resume starts MyCourseCountTask with this activity.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.course.MyCourseCountTask;

/**
 * 我的课程
 */
public class MyKechengActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kecheng);
        setTitle(R.string.Mydsdscourses);
        findViewById(R.id.abodsdsdsdsddsut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyKechengActivity.this,SendKechengActivity.class));
            }
        });
        findViewById(R.id.abodsdsdsdsdsut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyKechengActivity.this,KechengListActivity.class));
            }
        });
        findViewById(R.id.CoursesIteach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyKechengActivity.this, MyJiaoKCActivity.class));
            }
        });
        // Opens the tabbed screen that hosts the created list and the shenghe and fabu lists.
        findViewById(R.id.abodsdsdsut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyKechengActivity.this, MyCreateKCActivity.class));
            }
        });
        findViewById(R.id.abodsdsdsdssdsut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyKechengActivity.this, WeiKaitongKCActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen above starts MyCourseCountTask again.
        synchronized (this){
            new MyCourseCountTask(this).execute();
        }
    }
}
