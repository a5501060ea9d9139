/*
 * Gathers the three language choices made on HotSelectUserActivity into one JSON string, returns
 * it as the activity result under result code 5656 and closes the screen. The learn, teach and
 * mother selection callbacks fill the ids and labels read here. The score fragments'
 * onActivityResult parses the same six keys.
 */
package app.hot.trans.score;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.hot.fm.HotSelectUserActivity;

import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishSelectUserClickListener implements View.OnClickListener{

    public final HotSelectUserActivity selectActivity;

    public FinishSelectUserClickListener(final HotSelectUserActivity activity){
        selectActivity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject resultOBJ = new JSONObject();
        Intent intent = new Intent();
        try {
            //学习语言
            if(StringUtils.isNotEmpty(selectActivity.learningId)) {
                resultOBJ.put("str_lanid_xue", selectActivity.learningId);//学习语言id
                // The name is taken from the label text, which the matching selection callback set
                // from the same entry as the id.
                resultOBJ.put("str_lanid_xue_name", selectActivity.text.getText().toString());//学习语言文字
            }else {
                resultOBJ.put("str_lanid_xue", "");//学习语言id
                resultOBJ.put("str_lanid_xue_name","");
            }
            //擅长语言
            if(StringUtils.isNotEmpty(selectActivity.professorId)) {
                resultOBJ.put("str_lanid_jiao", selectActivity.professorId);
                resultOBJ.put("str_lanid_jiao_name", selectActivity.text_professor.getText().toString());
            }else {
                resultOBJ.put("str_lanid_jiao", "");
                resultOBJ.put("str_lanid_jiao_name","");
            }
            //本国语言
            if(StringUtils.isNotEmpty(selectActivity.motherTongueId)) {
                resultOBJ.put("str_lanid_muyu", selectActivity.motherTongueId);
                resultOBJ.put("str_lanid_muyu_name", selectActivity.text_singlelanguage.getText().toString());
            }else {
                resultOBJ.put("str_lanid_muyu", "");
                resultOBJ.put("str_lanid_muyu_name","");
            }
            //数据传递
            intent.putExtra("json", resultOBJ.toString());
            // 5656 is the result code the score fragments check for, and finish() right after
            // setResult delivers this intent back to the caller.
            selectActivity.setResult(5656, intent);
            selectActivity.finish();
        } catch (JSONException e) {
            // A JSON error leaves the screen open and sets no result.
            e.printStackTrace();
        }
    }

}
