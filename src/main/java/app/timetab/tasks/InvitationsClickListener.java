/*
 * Click handler that opens InvitationsActivity from the booking screen and passes along the
 * frozen-fee entries fetched by BookingFeeLoader.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.InvitationsActivity;

import org.json.JSONArray;

public class InvitationsClickListener implements View.OnClickListener {
    public final BookingFeeLoader owner;
    public final JSONArray array;

    public InvitationsClickListener(BookingFeeLoader bookingFeeLoader, JSONArray array) {
        this.owner = bookingFeeLoader;
        this.array = array;
    }

    @Override
    public void onClick(View v) {
        // The array travels as its JSON text under the "jsar" extra, so the receiver must parse it
        // back.
        owner.activity.startActivity(new Intent(owner.activity, InvitationsActivity.class).putExtra("jsar", array.toString()));
    }
}
