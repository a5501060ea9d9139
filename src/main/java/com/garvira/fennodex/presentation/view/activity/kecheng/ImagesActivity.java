/*
 * Shows a course's slide images in a ViewPager and deletes the one on screen. onCreate fills
 * imagePaths from entries 1 onward of whichever shared list has more than one entry, checking the
 * draft list first. A page-change listener keeps currentIndex and the "n/total" title in step with
 * swipes. The title-bar icon opens a confirm dialog that reports back to deleteHandler. There the
 * delete branch depends on courseId, which is assigned only when the saved-course list was used.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.framework.R;

import app.course.DeleteImageTask;
import app.feed.ui.ImagePagerAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen pager over a course's slide images, with delete. Draft mode reads
 * SendKechengActivity.selectedFiles and edits it in place. Saved-course mode reads CaogaoDetileActivity.imagePaths and
 * deletes on the server. In both lists the pager position is one less than the list index.
 */
public class ImagesActivity extends BaseActivity {
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Zero-based pager position, first taken from the "index" extra; the matching shared-list
     * entry is one higher.
     */
    public int currentIndex = 0;
    /**
     * Slide objects parsed from the "courseSlidesObj" extra in saved-course mode; each object's
     * "id" is what the server delete receives. Stays null if that extra is empty or does not
     * parse.
     */
    public JSONArray courseSlides;
    public Handler deleteHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // 99999: deletion confirmed
            if(msg.what == 99999){


                // Saved-course delete: courseSlides is indexed by pager position directly, without
                // the +1 used for the shared lists. This branch changes no local list or view; the
                // position goes along to DeleteImageTask.
                if (StringUtils.isNotEmpty(courseId)){
                    int deletePosition = currentIndex;
                    try {
                        // With a single slide left, index 0 is deleted whatever currentIndex says.
                        if (courseSlides.length() == 1){
                            deletePosition = 0;
                        }
                        JSONObject slidObj  = courseSlides.getJSONObject(deletePosition);
                        new DeleteImageTask(ImagesActivity.this,slidObj.getString("id"),deletePosition).start2();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    // Draft delete removes the shared-list entry behind the shown page, pager
                    // position + 1.
                    SendKechengActivity.selectedFiles.remove(currentIndex+1);
                    // Steps the position back one, with a floor of 1.
                    if (currentIndex > 1){
                        currentIndex = currentIndex - 1;
                    }else {
                        currentIndex = 1;
                    }
                    // imagePaths is rebuilt from the trimmed shared list, skipping index 0 again.
                    imagePaths.clear();
                    for (int i = 1;i < SendKechengActivity.selectedFiles.size();i++){
                        imagePaths.add(SendKechengActivity.selectedFiles.get(i));
                    }
                    // The activity closes when no image is left.
                    if (imagePaths.size() == 0){
                        finish();
                    }else {
                        // A fresh adapter over the trimmed list makes the pager rebuild its pages.
                        pagerAdapter = new ImagePagerAdapter(ImagesActivity.this, imagePaths);
                        viewPager.setAdapter(pagerAdapter);

                        // One image left: the position resets to 0 and "1/1" is written straight
                        // to the title view, skipped if the layout has none.
                        if ((SendKechengActivity.selectedFiles.size() - 1) == 1){
                            currentIndex = 0;
                            TextView titleText = findViewById(R.id.title_text);
                            if (titleText != null){
                                titleText.setText("1/1");
                            }
                        }else {
                            setTitleText(currentIndex+1 + "/" + (SendKechengActivity.selectedFiles.size() - 1));
                            viewPager.setCurrentItem(currentIndex+1);
                        }
                    }

                }
            }
        }
    };
    /**
     * Empty means draft mode; it is set only in onCreate's saved-course branch and picks the
     * delete branch.
     */
    public String courseId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garvira.fennodex.R.layout.activity_images);
        currentIndex = getIntent().getIntExtra("index",0);
        viewPager = findViewById(com.garvira.fennodex.R.id.photo_view_page);

        // Index 0 of the shared lists is a placeholder; images start at 1
        if (SendKechengActivity.selectedFiles.size() > 1){
            for (int i = 1;i< SendKechengActivity.selectedFiles.size();i++){
                imagePaths.add(SendKechengActivity.selectedFiles.get(i));
            }
            // Example: "index" 2 with six entries in selectedFiles gives the title "3/5".
            setTitleText(currentIndex+1 + "/" + (SendKechengActivity.selectedFiles.size() - 1));

        }else if (CaogaoDetileActivity.imagePaths.size() > 1){
            // Only this mode reads the course id and the slide JSON, so draft mode keeps courseId
            // empty.
            courseId = getIntent().getStringExtra("id");
            String arrString = getIntent().getStringExtra("courseSlidesObj");
            try {
                if (StringUtils.isNotEmpty(arrString)) {
                    courseSlides = new JSONArray(arrString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 1;i< CaogaoDetileActivity.imagePaths.size();i++){
                imagePaths.add(CaogaoDetileActivity.imagePaths.get(i));
            }
            setTitleText(currentIndex+1 + "/" + (CaogaoDetileActivity.imagePaths.size() - 1));

        }

        // If neither list has more than one entry, imagePaths stays empty and the pager has no
        // pages.
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        // The title bar's image view serves as the delete button: it is shown and given the delete
        // drawable.
        findViewById(com.garvira.fennodex.R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(com.garvira.fennodex.R.id.title_layout_image_view)).setImageResource(com.garvira.fennodex.R.drawable.shanchufsdfd);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Tracking the selected page makes a later delete act on the image now on screen.
                currentIndex = position;
                if (SendKechengActivity.selectedFiles.size()>1){
                    // A single image shows "1/1" by writing the title view directly.
                    if ((SendKechengActivity.selectedFiles.size() - 1) == 1){
                        TextView titleText = findViewById(R.id.title_text);
                        if (titleText != null){
                            titleText.setText("1/1");
                        }
                    }else {
                        setTitleText(currentIndex+1 + "/" + (SendKechengActivity.selectedFiles.size() - 1));
                    }
                }else if (CaogaoDetileActivity.imagePaths.size()>0){
                    if ((CaogaoDetileActivity.imagePaths.size() - 1) == 1){
                        TextView titleText = findViewById(R.id.title_text);
                        if (titleText != null){
                            titleText.setText("1/1");
                        }
                    }else {
                        setTitleText(currentIndex+1 + "/" + (CaogaoDetileActivity.imagePaths.size() - 1));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        findViewById(com.garvira.fennodex.R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation goes to deleteHandler, which deletes the page at currentIndex as it
                // stands at that moment.
                showDeleteConfirmDialog(getString(com.garvira.fennodex.R.string.Suretodelete),deleteHandler);

            }
        });

    }


}
