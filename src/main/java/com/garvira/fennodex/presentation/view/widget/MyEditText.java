/*
 * Edit text whose text context menu actions first rewrite the system clipboard: before the default
 * handling of any menu item, the clipboard text is logged and replaced with its HTML-stripped
 * form, so a following paste inserts the stripped text.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.widget.EditText;

import app.fennodex.core.AppUtils;

/**
 * 自定义按下长按操作的editview
 *
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context) {
		super(context);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// This runs for every item id, not only paste, and the clipboard is changed before super
		// acts.
		ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// 剪贴板为空时 getText() 返回 null
		if (cmb.getText() != null) {
			Log.e("_______onTextContextMenuItem____________",cmb.getText().toString().replace("\n", "")+"");
			cmb.setText(AppUtils.stripHtml(cmb.getText().toString()));
		}
		return super.onTextContextMenuItem(id);
	}


}
