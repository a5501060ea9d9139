/*
 * Long-pressing a practice record asks, through the owning activity's tip dialog, whether the
 * record should be deleted.
 */
package app.evaluation.practice;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticerecordsActivity;

public class RecordDeleteClickListener implements View.OnLongClickListener {
    public final PracticerecordsActivity.RecordsAdapter adapter;

    public RecordDeleteClickListener(PracticerecordsActivity.RecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.activity.showTipDialog(adapter.activity.getString(R.string.Sureyouwanttodeletethisrecord));
        // Returning false tells the Android view system that the long press was not consumed.
        return false;
    }
}
