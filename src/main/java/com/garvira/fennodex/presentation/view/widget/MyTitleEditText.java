/*
 * Edit text that, before the default handling of any text context menu item, logs the item id and
 * rewrites the clipboard as a single line, with newlines removed and HTML stripped.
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
public class MyTitleEditText extends EditText {

	public MyTitleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTitleEditText(Context context) {
		super(context);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		Log.e("___onTextContextMenuItem__________",id+"");
		ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// 剪贴板为空时 getText() 返回 null
		if (cmb.getText() != null) {
			// Newlines are removed first, and the joined result then goes through stripHtml before
			// it is written back.
			cmb.setText(AppUtils.stripHtml(cmb.getText().toString().replace("\n", "")));
		}
		return super.onTextContextMenuItem(id);
	}


}
