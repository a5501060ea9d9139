/*
 * Click handler that joins the read_me_daily text and the main context text into one string and
 * opens the page's translate dialog with it.
 */
package app.tourist.readme.view;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;

/**
 * 功能: 拼接两段文本后交给页面对话框处理
 */
public class ContextShareClick implements View.OnClickListener {
    public final TouristReadMeContextActivity activity;

    public ContextShareClick(TouristReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity baseActivity = activity;
        StringBuilder sb = new StringBuilder();
        // AppHelper.appendTextViewContent receives read_me_daily, the builder and a newline
        // separator before the main text is appended.
        AppHelper.appendTextViewContent((TextView) activity.findViewById(R.id.read_me_daily), sb, "\n");
        // The context text goes last; false is passed through to showTranslateDialog.
        baseActivity.showTranslateDialog(false, sb.append(((TextView) activity.findViewById(R.id.read_me_context_text)).getText().toString()).toString());
    }
}
