/*
 * Opens a price dialog for one row of the teacher-language list, with a digits-only field and
 * cancel and save buttons. Saving is handed to PriceSaveListener. The adapter and row position are
 * kept so the save step can reach the activity and its currentLanguages entry at that index.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.R;

import app.fennodex.core.AppUtils2;

public class PriceClickListener implements View.OnClickListener {

    public final int position;
    public final SelectTouringActivity.TeacherLanguageAdapter adapter;

    public PriceClickListener(SelectTouringActivity.TeacherLanguageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        final EditText text = new EditText( adapter.activity );
        // The number class without sign or decimal flags makes the field accept digits only, so
        // the later Integer.parseInt sees no minus sign or decimal point.
        text.setInputType(InputType.TYPE_CLASS_NUMBER);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);

        builder.setTitle(adapter.activity.getString(R.string.price)).setIcon(R.drawable.tm_img).setView(text)
                .setNegativeButton( adapter.activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils2.hideKeyboardFromView(text);
            }
        });

        // This listener is passed instead of the adapter so PriceSaveListener can read both
        // adapter.activity and position.
        builder.setPositiveButton(adapter.activity.getString(R.string.save), new PriceSaveListener(PriceClickListener.this, text));

        AppUtils2.showSoftKeyboard( text );

        builder.show();
    }

}
