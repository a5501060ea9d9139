/*
 * Opens the full-screen image viewer for a tapped avatar in the praise list. The listener holds
 * the adapter, which supplies the launching activity, and a row map that supplies the image
 * address. Each click builds a new Intent, so nothing carries over between taps.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import java.util.HashMap;

public class AvatarClickListener implements View.OnClickListener {
    public final PraiseCountActivity.PraiseAdapter holder;
    public final HashMap avatarMap;

    public AvatarClickListener(PraiseCountActivity.PraiseAdapter holder, HashMap avatarMap) {
        this.holder = holder;
        this.avatarMap = avatarMap;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.outer, ImageActivity.class);
        // The viewer receives the fixed string "2" under "key", the same value for every tap.
        intent.putExtra("key", "2");
        // The helper is given the row map's "avatar" key and the extra name "url", so the image
        // address reaches the viewer under "url".
        AppHelper.putMapValueInIntent(this.avatarMap, "avatar", intent, "url");
        this.holder.outer.startActivity(intent);
    }
}
