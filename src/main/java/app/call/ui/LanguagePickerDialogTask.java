/*
 * Loads the list of areas, converts it to ContactEntry items and shows them in a dialog as
 * languages to pick from. runInBackground fetches and converts. onResult builds the dialog, can
 * add a no-limit entry and reorders the list for the "en" setting. It then hands the resulting
 * list to both the adapter and LanguageItemClickListener, which passes the tapped entry to the
 * callback.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.DialogActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.chat.AreaDataSource;
import app.contact.model.ContactEntry;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.util.CommonUtils;

public class LanguagePickerDialogTask extends BackgroundTask {
    public final DialogActivity activity;
    public final boolean showNoLimit;
    public final RequestParams callback;

    public LanguagePickerDialogTask(DialogActivity activity, boolean showNoLimit, RequestParams callback) {
        this.activity = activity;
        this.showNoLimit = showNoLimit;
        this.callback = callback;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        AreaDataSource dataSource = InstanceRegistry.getInstance(AreaDataSource.class);
        HttpResult areasResult = dataSource.getAreas();
        // areasResult.data is cast to a List; onResult later casts the converted items to
        // ContactEntry.
        List allBeans = (List) areasResult.data;
        List allContactBeans =CommonUtils.convertToTagModels(allBeans);
        subscriber.onNext(allContactBeans);
    }

    @Override
    public void onResult(Object rawResult) {
        final List languages = (List) rawResult;
        // Built every time but only inserted, at index 0, when showNoLimit is true; it then counts
        // among the first 12 that keep server order.
        ContactEntry noLimitLang = new ContactEntry();
        noLimitLang.name = activity.getString(R.string.nolimit);
        noLimitLang.userId = "";
        if (showNoLimit) {
            languages.add(0, noLimitLang);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Transparent).create();
        // The layout is set after show(), replacing the content the dialog created when shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.selectthelanguage_layout);
        // When top padding is needed, 70 pixels go onto both the top padding and the height;
        // padding 10 and height 100 become 80 and 170, so the area below the padding keeps its
        // size.
        if (StringUtils.needsTopPadding()) {
            window.findViewById(R.id.selecat_language_title_view).setPadding(
                    window.findViewById(R.id.selecat_language_title_view).getPaddingLeft(),
                    window.findViewById(R.id.selecat_language_title_view).getPaddingTop() + 70,
                    window.findViewById(R.id.selecat_language_title_view).getPaddingRight(),
                    window.findViewById(R.id.selecat_language_title_view).getPaddingBottom()
            );
            ViewGroup.LayoutParams params = window.findViewById(R.id.selecat_language_title_view).getLayoutParams();
            params.height += 70;
            window.findViewById(R.id.selecat_language_title_view).setLayoutParams(params);
        }
        ((TextView) window.findViewById(R.id.title_text)).setText(R.string.Selectthelanguage);
        window.findViewById(R.id.title_btn_backs).setOnClickListener(new DismissDialogClickListener(LanguagePickerDialogTask.this,dialog));
        ListView listView = (ListView) window.findViewById(R.id.professor_recysview);
        final List sortedLanguages = new ArrayList();
        // This setting decides the ordering; when it is empty or not "en", the list is shown in
        // the order received.
        String content = AppHelper.buildSdkString(null, "language", "");
        if (StringUtils.isNotEmpty(content)) {
            // Applies only to the "en" setting with more than 12 entries. For 30 entries, the
            // first 12 keep server order and the other 18 are sorted by activity.pinyinComparator.
            if (content.equals("en")) {
                if (languages.size() > 12) {
                    //取前12个已有的数据
                    for (int i = 0; i < 12; i++) {
                        sortedLanguages.add(languages.get(i));
                    }
                    List mdata = new ArrayList();
                    for (int i = 12; i < languages.size(); i++) {
                        ShieldingItem shieldingItem = new ShieldingItem();
                        ContactEntry contactEntry = (ContactEntry) languages.get(i);
                        shieldingItem.tag = contactEntry.userId;
                        shieldingItem.name = contactEntry.name;
                        // The first character of the name's pinyin, upper-cased, becomes the index
                        // letter; anything outside A to Z is grouped under "#".
                        String pinyin = activity.pinyinHelper.toPinyin(contactEntry.name).substring(0, 1).toUpperCase();
                        if (pinyin.matches("[A-Z]")) {
                            shieldingItem.letter = pinyin.toUpperCase();
                        } else {
                            shieldingItem.letter = "#";
                        }
                        mdata.add(shieldingItem);
                    }
                    // The comparator works on ShieldingItem, which is why the entries are wrapped
                    // with tag, name and letter before sorting.
                    Collections.sort(mdata, activity.pinyinComparator);
                    for (int i = 0; i < mdata.size(); i++) {
                        ShieldingItem data = (ShieldingItem) mdata.get(i);
                        // Only name and userId survive the round trip; no other fields of the
                        // original entries are carried over.
                        ContactEntry entry = new ContactEntry();
                        entry.name = data.name;
                        entry.userId = data.tag;
                        sortedLanguages.add(entry);
                    }
                    // The list is refilled in place rather than replaced, so the adapter and
                    // LanguageItemClickListener, both given languages, see the sorted order.
                    languages.clear();
                    for (int i = 0; i < sortedLanguages.size(); i++) {
                        languages.add(sortedLanguages.get(i));
                    }
                    listView.setAdapter(activity.new LanguageAdapter(languages));
                } else {
                    listView.setAdapter(activity.new LanguageAdapter(languages));
                }
            } else {
                listView.setAdapter(activity.new LanguageAdapter(languages));
            }

        } else {
            listView.setAdapter(activity.new LanguageAdapter(languages));

        }
       // Every branch gives the adapter and this listener the same list, so a tapped position maps
       // to the entry shown.
       listView.setOnItemClickListener(new LanguageItemClickListener(LanguagePickerDialogTask.this,languages,dialog));
    }
}
