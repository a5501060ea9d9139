/*
 * Loads the top-level areas in the background and shows them in a transparent, cancelable dialog
 * that has a search box. runInBackground converts the area data to tag models. onResult builds the
 * dialog, chooses a title and fills the list with the activity's LanguageAdapter, reordering the
 * entries when the stored language is "en". The search watcher, clear button, back button and item
 * click listener are attached last and share the dialog's edit text and list view.
 */
package app.main.ui;

import app.fennodex.main.ui.view.activity.BaseActivity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.chat.AreaDataSource;
import app.contact.model.ContactEntry;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

public class LanguageDialogLoader extends BackgroundTask {
    public final boolean editing;
    public final BaseActivity activity;
    public final RequestParams callback;
    /**
     * A non-empty title overrides the editing and choose-areas defaults.
     */
    public final String title;

    public LanguageDialogLoader(BaseActivity baseActivity, String str, boolean z, RequestParams requestParams) {
        this.activity = baseActivity;
        this.title = str;
        this.editing = z;
        this.callback = requestParams;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(CommonUtils.convertToTagModels((List) InstanceRegistry.getInstance(AreaDataSource.class).getTopAreas().data));
    }

    @Override
    public void onResult(Object obj) {
        List list = (List) obj;
        // The builder uses the activity's parent as its context, so this loader expects the
        // activity to be hosted inside a parent activity.
        AlertDialog create = new AlertDialog.Builder(this.activity.getParent(), R.style.Transparent).create();
        Window window = create.getWindow();
        // The dialog is shown before its window content is replaced. AlertDialog installs its own
        // layout when it is first shown, and that layout would cover a view set earlier.
        create.show();
        create.setCancelable(true);
        create.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.selectthelanguage_layout);
        // Clearing both flags lets the search EditText take focus and receive input from the soft
        // keyboard inside the dialog.
        create.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        create.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Adds 70 pixels to both the title view's top padding and its height, so the content keeps
        // its space below the padding. For example, a height of 120 becomes 190.
        if (StringUtils.needsExtraTopPadding()) {
            View findViewById = window.findViewById(R.id.selecat_language_title_view);
            findViewById.setPadding(window.findViewById(R.id.selecat_language_title_view).getPaddingLeft(), window.findViewById(R.id.selecat_language_title_view).getPaddingTop() + 70, window.findViewById(R.id.selecat_language_title_view).getPaddingRight(), window.findViewById(R.id.selecat_language_title_view).getPaddingBottom());
            ViewGroup.LayoutParams layoutParams = window.findViewById(R.id.selecat_language_title_view).getLayoutParams();
            layoutParams.height += 70;
            window.findViewById(R.id.selecat_language_title_view).setLayoutParams(layoutParams);
        }
        // The title is picked in this order: explicit title, then the editing text, then the
        // choose-areas text.
        if (StringUtils.isNotEmpty(this.title)) {
            ((TextView) window.findViewById(R.id.title_text)).setText(this.title);
        } else if (this.editing) {
            ((TextView) window.findViewById(R.id.title_text)).setText(R.string.Editingislocated);
        } else {
            ((TextView) window.findViewById(R.id.title_text)).setText(R.string.Chooseareas);
        }
        ListView listView = (ListView) window.findViewById(R.id.professor_recysview);
        // An empty value here, or any value other than "en", shows the list exactly as received.
        String buildSdkString = AppHelper.buildSdkString(null, "language", "");
        if (StringUtils.isNotEmpty(buildSdkString)) {
            if (!buildSdkString.equals("en")) {
                listView.setAdapter(this.activity.new LanguageAdapter(list));
            } else if (list.size() > 12) {
                // In English the first 12 entries keep their order, the rest are sorted by initial letter
                ArrayList arrayList = new ArrayList();
                // The fixed bound of 12 is valid only because list.size() > 12 was checked above.
                for (int i = 0; i < 12; i++) {
                    arrayList.add(list.get(i));
                }
                ArrayList arrayList2 = new ArrayList();
                for (int i2 = 12; i2 < list.size(); i2++) {
                    // Each tail entry is wrapped in a ShieldingItem with its userId as the tag, so
                    // pinyinComparator can sort on the letter. toPinyin must return a non-empty
                    // string, or substring(0, 1) throws.
                    ShieldingItem shieldingItem = new ShieldingItem();
                    ContactEntry contactEntry = (ContactEntry) list.get(i2);
                    shieldingItem.tag = contactEntry.userId;
                    shieldingItem.name = contactEntry.name;
                    String upperCase = this.activity.pinyinHelper.toPinyin(shieldingItem.name).substring(0, 1).toUpperCase();
                    // An uppercase first character from A to Z becomes the letter; any other
                    // character, such as a digit, becomes "#".
                    if (upperCase.matches("[A-Z]")) {
                        shieldingItem.letter = upperCase.toUpperCase();
                    } else {
                        shieldingItem.letter = "#";
                    }
                    arrayList2.add(shieldingItem);
                }
                Collections.sort(arrayList2, this.activity.pinyinComparator);
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    ShieldingItem shieldingItem2 = (ShieldingItem) arrayList2.get(i3);
                    // The sorted items are rebuilt as new ContactEntry objects that carry only
                    // name and userId. For 20 areas, the first 12 keep their order and the 8
                    // sorted ones follow.
                    ContactEntry contactEntry2 = new ContactEntry();
                    contactEntry2.name = shieldingItem2.name;
                    contactEntry2.userId = shieldingItem2.tag;
                    arrayList.add(contactEntry2);
                }
                ArrayList arrayList3 = new ArrayList();
                for (int i4 = 0; i4 < arrayList.size(); i4++) {
                    arrayList3.add(arrayList.get(i4));
                }
                listView.setAdapter(this.activity.new LanguageAdapter(arrayList3));
            } else {
                // In English with 12 or fewer entries, a copy of the list is shown in its received
                // order.
                ArrayList arrayList4 = new ArrayList();
                for (int i5 = 0; i5 < list.size(); i5++) {
                    arrayList4.add(list.get(i5));
                }
                listView.setAdapter(this.activity.new LanguageAdapter(arrayList4));
            }
        } else {
            listView.setAdapter(this.activity.new LanguageAdapter(list));
        }
        EditText editText = (EditText) window.findViewById(R.id.fsefesfefe);
        ImageView imageView = (ImageView) window.findViewById(R.id.asdfsefsdfsdf);
        // The watcher and the clear listener receive the original list, not the reordered copy
        // built above.
        editText.addTextChangedListener(new ContactSearchWatcher(this, imageView, buildSdkString, list, listView));
        imageView.setOnClickListener(new ClearSearchClickListener(this, editText, listView, list, imageView));
        window.findViewById(R.id.title_btn_backs).setOnClickListener(new CancelDialogClickListener(this, create, editText));
        listView.setOnItemClickListener(new ContactItemClickListener(this, create, editText));
        AppUtils2.hideKeyboard(editText);
    }
}
