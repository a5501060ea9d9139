package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeTranslateClickListener implements View.OnClickListener {
    private final ReadMeContextActivity activity;
    private final AlertDialog dialog;

    public ReadMeTranslateClickListener(ReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        // The editor is seeded with the text currently shown in read_me_context_text. The first
        // argument to showTranslateDialog is false.
        TextView textView = (TextView) activity.findViewById(R.id.read_me_context_text);
        activity.showTranslateDialog(false, textView.getText().toString());
        dialog.dismiss();
    }
}
