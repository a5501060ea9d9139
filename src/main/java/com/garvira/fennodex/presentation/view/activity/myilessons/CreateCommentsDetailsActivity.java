/*
 * Shows the details of a review record whose id comes from the "id" intent extra, and tapping the
 * evaluation view opens CreateCommentsActivity with the same id. CommentDetailsLoadTask runs on
 * every resume, so the details load on first display and again when the user returns from writing
 * a review.
 */
package com.garvira.fennodex.presentation.view.activity.myilessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.lesson.actions.CommentDetailsLoadTask;

public class CreateCommentsDetailsActivity extends BaseActivity {
    public String recordId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_comments_details);

        recordId = getIntent().getStringExtra("id");

        findViewById(R.id.evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateCommentsDetailsActivity.this, CreateCommentsActivity.class);
                intent.putExtra("id", recordId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        new CommentDetailsLoadTask(this).execute();
    }
}
