/*
 * Handles a tap in the language or area picker. The tapped row's position indexes
 * activity.languageList, and that entry's id and name are copied into static fields of
 * SelectRadioActivity. selectType picks the language pair for "lan" or the area pair for "area".
 * The picker then closes.
 */
package app.radio.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.radio.RadioSelectLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.radio.SelectRadioActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioLanguageItemClickListener implements AdapterView.OnItemClickListener {
    private final RadioSelectLanguageActivity activity;

    public RadioLanguageItemClickListener(RadioSelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        JSONObject item = activity.languageList.get(i);
        if (activity.selectType.equals("lan")) {
            try {
                // If name cannot be read after id was read, only the id field changes.
                SelectRadioActivity.languageId = item.getString("id");
                SelectRadioActivity.languageName = item.getString("name");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else if (activity.selectType.equals("area")) {
            try {
                SelectRadioActivity.areaId = item.getString("id");
                SelectRadioActivity.areaName = item.getString("name");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Finish runs on every tap, including an unmatched selectType or a JSON error, so those
        // taps close the picker without a change.
        activity.finish();
    }


}
