/*
 * Opens TranslationContextActivity from the adapter's activity, passing the row map's "id" value,
 * converted with toString, as the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import java.util.HashMap;

public class TranslationClickListener implements View.OnClickListener {
    public final HashMap data;
    public final TranslationPostListAdapter holder;

    public TranslationClickListener(TranslationPostListAdapter holder, HashMap data) {
        this.holder=holder;
        this.data = data;
    }


    @Override
    public void onClick(View v) {
        // A map without "id" returns null there, and calling toString on it throws
        // NullPointerException inside the click.
        holder.activity.startActivity(
                new Intent(holder.activity, TranslationContextActivity.class)
                        .putExtra("id", data.get("id").toString())

        );
    }


}
