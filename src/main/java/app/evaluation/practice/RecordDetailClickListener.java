/*
 * Opens PracticecommeDetensActivity for one practice record and passes the record's "id" field as
 * the "id" extra.
 */
package app.evaluation.practice;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticecommeDetensActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticerecordsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordDetailClickListener implements View.OnClickListener {
    public final PracticerecordsActivity.RecordsAdapter adapter;
    public final JSONObject item;

    public RecordDetailClickListener(PracticerecordsActivity.RecordsAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // If the JSON item has no "id", getString throws. The exception is printed and no screen
        // is opened.
        try {
            adapter.activity.startActivity(new Intent(adapter.activity, PracticecommeDetensActivity.class).putExtra("id",item.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
