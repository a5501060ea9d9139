/*
 * Editable list of a course's slides. Each onResume rebuilds materials from the shared lists and
 * recreates the adapter, scroll listener and drag helper. It also wires the save and add-photo
 * buttons. onResult takes picked files tagged "picture" and either uploads them or adds them to
 * the draft list. handler serves the adapter and the confirm dialog: 24 opens ImagesActivity,
 * 324324 records a row and asks to confirm, and 99999 deletes it, on the server when courseId is
 * set or locally otherwise.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.core.AppLog;
import app.fennodex.core.DragListenerAdapter;
import app.course.AddMaterialTask;
import app.course.AddPhotoClickListener;
import app.course.KcMaterialDeleteTask;
import app.course.ListScrollListener;
import app.course.SubmitCoursesClickListener;
import app.feed.ui.CourseImageAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editable list of course slides. Draft mode edits SendKechengActivity.selectedFiles locally; with a courseId
 * each add and delete goes to the server.
 */
public class KCcailiaoListActivity extends BaseActivity{
    /**
     * Recreated in each onResume and given handler, over which it reaches the preview,
     * delete-request and confirm cases.
     */
    public CourseImageAdapter adapter;
    public RecyclerView recyclerView;
    public List<String> materials = new ArrayList<>();
    public String courseId = "";
    /**
     * Slide objects from the "jsarr" extra, indexed like materials; forwarded to ImagesActivity as
     * "courseSlidesObj".
     */
    public JSONArray slides;
    /**
     * Row picked for deletion; set by message 324324 and read only after 99999 confirms.
     */
    public int deletePosition = 0;
    /**
     * Position the list scrolls back to after a delete.
     */
    public int scrollPosition = 0;
    /**
     * Kept so onResume can remove the previous listener before adding a new one, rather than
     * stacking one per resume.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Kept so onResume can detach the previous helper before attaching a new one.
     */
    private android.support.v7.widget.helper.ItemTouchHelper itemTouchHelper;
    @Override
    public void onResult(String tag, Map result) {
        if ("picture".equals(tag)) {
            // The "files" entry holds the picked file paths.
            ArrayList<String> ff = (ArrayList<String>) result.get("files");
            if (StringUtils.isNotEmpty(courseId)) {
                showProgressDialog(getString(R.string.Aretryingtouploadthevideo));
            }
            List<String> cids = new ArrayList<>();
            List<String> finished = new ArrayList<>();
            for (String filename : ff) {
                AppLog.logError("__________filename___",filename);
                if (StringUtils.isNotEmpty(courseId)){
                    // Each upload reports back through reset(); only a status of "complete" yields
                    // the id and image passed to AddMaterialTask.
                    MediaFiles.uploadCourseCover(filename, "0", new RequestParams() {
                        @Override
                        public void reset() {
                            finished.add(filename);
                            if ("complete".equals(params.get("status"))){
                                String cid = params.get("courseId").toString();
                                String courseImg = params.get("courseImg").toString();
                                cids.add(cid);
                                new AddMaterialTask(KCcailiaoListActivity.this,cid,courseImg).start2();
                            }
                            // The dialog closes once as many uploads have finished, completed
                            // or not, as files were chosen. Each completed upload still starts
                            // its own AddMaterialTask.
                            if (finished.size() == ff.size()){
                                dismissProgressDialog();
                            }
                        }
                    });

                }else {
                    // Draft mode appends to SendKechengActivity.selectedFiles only; materials picks it up on
                    // the next onResume.
                    SendKechengActivity.selectedFiles.add(filename);
                    ((TextView)findViewById(R.id.afsdfesfegsdfs)).setText(materials.size() + "/50");
                    // Setting the adapter again makes the RecyclerView rebind its rows.
                    recyclerView.setAdapter(adapter);
                }

            }
        }
    }
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 24:
                    // arg1 becomes the pager's starting position in ImagesActivity.
                    Intent intent = new Intent(KCcailiaoListActivity.this,ImagesActivity.class);
                    intent.putExtra("index",msg.arg1);
                    // In server mode the id and slide JSON travel along so ImagesActivity deletes
                    // through the server.
                    if (StringUtils.isNotEmpty(courseId)){
                        intent.putExtra("id",courseId);
                        intent.putExtra("courseSlidesObj",slides.toString());
                    }
                    startActivity(intent);
                    break;
                case 99999:


                    if (StringUtils.isNotEmpty(courseId)){
                        try {
                            // The slide's "id" at deletePosition goes to KcMaterialDeleteTask; no
                            // local list is changed here.
                            JSONObject slidObj = slides.getJSONObject(deletePosition);
                            new KcMaterialDeleteTask(KCcailiaoListActivity.this,slidObj.getString("id")).start2();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        // deletePosition indexes materials, which has no placeholder. The rebuilt
                        // list below puts "" back at index 0 before replacing
                        // SendKechengActivity.selectedFiles.
                        materials.remove(deletePosition);
                        recyclerView.setAdapter(adapter);
                        ((TextView)findViewById(R.id.afsdfesfegsdfs)).setText(materials.size() + "/50");
                        ArrayList<String> listData = new ArrayList<>();
                        listData.add("");
                        // Example: materials [a, b, c] with deletePosition 1 becomes [a, c], and
                        // selectedFiles becomes ["", a, c].
                        for (int k = 0;k < materials.size();k++){
                            listData.add(materials.get(k));
                            AppLog.logError("____mListData______",materials.get(k)+"____onClick_______");
                        }
                        SendKechengActivity.selectedFiles = listData;
                    }
                    // Both delete paths end by restoring scrollPosition.
                    recyclerView.scrollToPosition(scrollPosition);
                    break;

                case 324324:
                    // The row is only remembered here; the confirm dialog sends 99999 back to this
                    // handler before anything is deleted.
                    deletePosition = msg.arg1;
                    showDeleteConfirmDialog(getString(R.string.Suretodelete),handler);

                    break;
            }

        }
    };

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // onResume also makes the save button visible and does all the list setup.
        setContentView(R.layout.activity_kccailiao_list);

        setTitle(R.string.Coursedsdsdslides);

        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume(){
        super.onResume();
        // Refilled on every resume, so edits made elsewhere, such as deletions in ImagesActivity,
        // show on return.
        materials.clear();
        // The draft list wins; saved-course data is read only when it has at most one entry.
        if (SendKechengActivity.selectedFiles.size() > 1){
            for (int i = 1;i<SendKechengActivity.selectedFiles.size();i++){
                materials.add(SendKechengActivity.selectedFiles.get(i));
                AppLog.logError("____mListData______",SendKechengActivity.selectedFiles.get(i));
            }
        }else if (CaogaoDetileActivity.imagePaths.size() > 1){
            for (int i = 1;i<CaogaoDetileActivity.imagePaths.size();i++){
                materials.add(CaogaoDetileActivity.imagePaths.get(i));
                AppLog.logError("____mListData______",CaogaoDetileActivity.imagePaths.get(i));
            }
            // courseId is assigned only here, so draft mode keeps it empty.
            courseId = getIntent().getStringExtra("id");
            String tm = getIntent().getStringExtra("jsarr");
            try {
                // A JSONException is printed and leaves slides as it was.
                slides = new JSONArray(tm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ((TextView)findViewById(R.id.afsdfesfegsdfs)).setText(materials.size() + "/50");
        adapter = new CourseImageAdapter(KCcailiaoListActivity.this,materials);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // The handler is attached after construction; the adapter needs it for preview and delete
        // messages.
        adapter.handler = handler;

        if (scrollListener != null){
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new ListScrollListener(KCcailiaoListActivity.this,layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        DragListenerAdapter dragListenerAdapter = new DragListenerAdapter(adapter);

        // Passing null detaches the old helper, so only one drag helper is bound to the list.
        if (itemTouchHelper != null){
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new android.support.v7.widget.helper.ItemTouchHelper(dragListenerAdapter);
        itemTouchHelper.attachToRecyclerView(recyclerView);


        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.save);
        // The save button hands this activity to SubmitCoursesClickListener.
        findViewById(R.id.title_layout_save).setOnClickListener(new SubmitCoursesClickListener(KCcailiaoListActivity.this));

        // The add-photo view gets an AddPhotoClickListener built with this activity.
        findViewById(R.id.asfesfsdfsdfsdfsd).setOnClickListener(new AddPhotoClickListener(KCcailiaoListActivity.this));
    }
}
