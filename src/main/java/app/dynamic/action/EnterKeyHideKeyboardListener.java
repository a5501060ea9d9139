package app.dynamic.action;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

/**
 * The action is not checked, so both the down and the up event of KEYCODE_ENTER hide the
 * keyboard and are consumed.
 */
public class EnterKeyHideKeyboardListener implements View.OnKeyListener {
    public final SendReadActivity activity;

    public EnterKeyHideKeyboardListener(SendReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // 如果开启
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                // 关闭软键盘
            }
            // Consuming Enter keeps the view from inserting a line break.
            return true;
            // 返回true，表示处理完成
        }
        return false;
    }
}
