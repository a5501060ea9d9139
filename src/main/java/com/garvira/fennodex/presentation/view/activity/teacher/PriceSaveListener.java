/*
 * Checks the typed price against the activity's lowestPrice before saving. An empty field, or a
 * price below lowestPrice, shows an alert built from one format string filled with lowestPrice.
 * Otherwise a TouringPriceSaveTask starts for the row at clickListener.position.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.teacher.profile.TouringPriceSaveTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save button of the server-side price dialog. It sends the typed whole-unit price with the row's
 * "id" to TouringPriceSaveTask, with no conversion to cents.
 */
public class PriceSaveListener implements DialogInterface.OnClickListener {

    public final PriceClickListener clickListener;
    public final EditText text;

    public PriceSaveListener(PriceClickListener clickListener, EditText text) {
        this.clickListener = clickListener;
        this.text = text;
    }

    @Override
    public void onClick( DialogInterface dialog, int which) {

        // The row is fetched before the input is checked. Its "id" is read only when a save task
        // is created, and a missing key ends in the JSONException catch.
        JSONObject jsonObject = clickListener.adapter.activity.currentLanguages.get( clickListener.position );

        String stringabe = text.getText().toString();

        if (StringUtils.isNotEmpty(stringabe)) {

            try {
                int price = Integer.parseInt(stringabe);
                // An empty lowestPrice skips the floor check. With lowestPrice "10", an input of 8
                // raises the alert and 12 starts the save.
                if (StringUtils.isNotEmpty(clickListener.adapter.activity.lowestPrice)) {
                    if ( price < Integer.parseInt(clickListener.adapter.activity.lowestPrice) ) {
                        String aloType = String.format(clickListener.adapter.activity.getString(R.string.submitsvpriceuccess), clickListener.adapter.activity.lowestPrice);
                        clickListener.adapter.activity.showAlert(aloType);
                    }else {
                        new TouringPriceSaveTask(clickListener.adapter.activity, jsonObject.getString("id"), price + "").start2();
                    }
                }else {
                    new TouringPriceSaveTask(clickListener.adapter.activity, jsonObject.getString("id"), price + "").start2();
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

        } else {
            String aloType = String.format(clickListener.adapter.activity.getString(R.string.submitsvpriceuccess), clickListener.adapter.activity.lowestPrice);
            clickListener.adapter.activity.showAlert(aloType);
        }
    }

}
