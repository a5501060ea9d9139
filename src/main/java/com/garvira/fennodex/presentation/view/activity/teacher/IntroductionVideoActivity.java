/*
 * Lets a teacher choose a self-introduction video and passes it to a playback screen, then relays
 * that screen's result to its own caller. The upload button opens MediaListActivity for videos
 * with request code 56. Each chosen path opens PlayVideosActivity with request code 13, and
 * onActivityResult maps that screen's result codes 32 and 322 to 45 and 425 before finishing. The
 * requirements button shows one text built from string resources, timeLengthText and minLength.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.listeners.media.MediaType;
import app.teacher.profile.IntroVideoLimitLoader;
import app.fennodex.core.AppLog;
import app.media.files.StringUtils;

import java.util.List;

/*自我介绍视频*/
public class IntroductionVideoActivity extends BaseActivity {

    /**
     * Value of the "tag" extra, passed unchanged to PlayVideosActivity.
     */
    public String sourceTag="";
    public String videoPath="";
    /**
     * Set at the end of onCreate, before any click can read it, from a format string filled with
     * the same 60 and 240 that go to the picker.
     */
    public String timeLengthText ="";
    /**
     * Appended as its own line to the requirements text.
     */
    public String minLength="30";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_video);
        setTitle(R.string.Selfintroductionvideo);
        findViewById(R.id.Uploadmyvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroductionVideoActivity.this, MediaListActivity.class);
                intent.putExtra("tag", "IntroductionVideoActivity");
                // The bounds are passed as strings and match the "60" and "240" used in
                // timeLengthText.
                intent.putExtra("max", "240");
                intent.putExtra("min", "60");
                intent.putExtra("type", MediaType.VIDEO);
                // Request code 56 is the branch in onActivityResult that reads the selected paths.
                startActivityForResult(intent, 56);

            }
        });
        try {
            sourceTag = getIntent().getStringExtra("tag");
            if (StringUtils.isNotEmpty(sourceTag)) {
                if (sourceTag.equals("MyTeacherContextActivity")) {
                    ((TextView)findViewById(R.id.Uploadmyvideo)).setText(R.string.Uploadmyvideos);
                }
            }
        } catch (NullPointerException exc) {
        }
        findViewById(R.id.Requsirementss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(getString(R.string.InhevideobrieflyintroduceyourselftoallTalkeerusers)).append("\n");
                sb.append(getString(R.string.Makethevideoinaplacequietwithoodlight)).append("\n");
                sb.append(getString(R.string.Speakclearlyandconvincinglyshowyouaregoodlanguagetutor)).append("\n");
                sb.append(getString(R.string.Thespeakerinthevideomustbeyourself)).append("\n");
                sb.append(getString(R.string.Showyourfacetotheaudience)).append("\n");
                AppHelper.appendTwoStringsReturn(sb,timeLengthText,"\n");
                sb.append(getString(R.string.Uponapprovathisvideowillbeshowntoallalkeerusers)).append("\n");
                AppHelper.appendTwoStringsReturn(sb,minLength,"\n");
                showTranslateDialog(false, sb.toString());
            }
        });
        // If these numbers change, the picker's "min" and "max" extras need the same values.
        timeLengthText =String.format(getString(R.string.Videotimelength30240seconds),"60","240");
        ((TextView)findViewById(R.id.Videotimelength30240seconds)).setText(timeLengthText);
        new IntroVideoLimitLoader(this).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 56) {
            try {
                // If the picker returns no data or no list, the NullPointerException is caught and
                // nothing happens.
                List<String> timeList = (List<String>) data.getSerializableExtra("selectedPaths");
                for (int i = 0; i < timeList.size(); i++) {
                    String path = timeList.get(i);
                    // Every non-empty path starts its own PlayVideosActivity, so with several
                    // paths videoPath ends as the last one.
                    if (StringUtils.isNotEmpty(path)) {
                        videoPath=path;
                        Intent intent=new Intent(this,PlayVideosActivity.class);
                        intent.putExtra("tag",sourceTag);
                        intent.putExtra("url",videoPath);
                        startActivityForResult(intent,13);
                        AppLog.logError("_____sesrsesr___________","_________________"+path);
                    }
                }
            } catch (NullPointerException exc) {

            }
        }else {
            // Every request other than 56, including 13 from PlayVideosActivity, falls here:
            // result 32 forwards its "url" as result 45, and 322 becomes 425.
            if (resultCode == 32) {

                String url = data.getStringExtra("url");
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(45, intent);
                finish();
            }else {
                // Any other result code keeps this screen open.
                if (resultCode==322){
                    Intent intent = new Intent();
                    setResult(425, intent);

                    finish();
                }
            }
        }

    }
}
