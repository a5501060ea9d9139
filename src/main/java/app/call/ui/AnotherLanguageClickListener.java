/*
 * On click, opens the language picker from the menu's dialog activity with the no-limit entry
 * turned off. The pick comes back through a LanguageSelectCallback, which keeps this listener to
 * reach menuJson and the menu item's nickname.
 */
package app.call.ui;

import android.view.View;

import org.json.JSONObject;

public class AnotherLanguageClickListener implements View.OnClickListener {
    public final MenuItemClickListener menuItem;
    public final JSONObject menuJson;

    public AnotherLanguageClickListener(MenuItemClickListener menuItem, JSONObject menuJson) {
        this.menuItem = menuItem;
        this.menuJson = menuJson;
    }

    @Override
    public void onClick(View v) {
        new LanguagePickerDialogTask(menuItem.holder.activity,false, new LanguageSelectCallback(AnotherLanguageClickListener.this)).start2();
    }
}
