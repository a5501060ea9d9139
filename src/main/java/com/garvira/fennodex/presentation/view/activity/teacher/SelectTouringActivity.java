/*
 * Lets a teacher view and edit the languages they teach, each with a price, in a ListView backed
 * by currentLanguages. The "tag" extra picks the mode. With a "jsonArray" extra, the list comes
 * from the caller and goes back with result code 536. Under "MyTeacherContextActivity",
 * loadLanguages fills the list from the server. Under "AuditTeacherActivity", deletes and price
 * edits change only the local rows. New languages come from AddlanguageActivity through
 * onActivityResult, and row actions in TeacherLanguageAdapter open the price dialogs and the
 * delete flow. tag must be set in onCreate before loadLanguages runs, because its result handler
 * compares it.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.teacher.profile.BeforeDeleteLanguageSubscriber;
import app.teacher.profile.CommissionSubscriber;
import app.teacher.profile.CustomerChatClickListener;
import app.teacher.profile.SelectTouringDismissListener;
import app.teacher.profile.DismissAndFinishListener;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class    SelectTouringActivity   extends BaseActivity {
    public ListView languageListView;
    public LinearLayout teachLanguageContainer;
    /**
     * These are the rows shown by the adapter, one JSON object per language, read for "langId",
     * "id", "langName" and "price". Row listeners capture indexes into this list.
     */
    public List<JSONObject> currentLanguages = new ArrayList<>();
    /**
     * Holds active plus pending languages. It is filled only by loadLanguages under the
     * MyTeacherContextActivity tag. Its size is what the add buttons compare with 5.
     */
    public List<JSONObject> allLanguages = new ArrayList<>();
    public TeacherLanguageAdapter adapter = new TeacherLanguageAdapter();
    /**
     * The lowest allowed price, as text from the server config. It stays empty until loadLanguages
     * succeeds, and while empty the price dialogs skip the floor check.
     */
    public String lowestPrice = "";
    /**
     * The caller's name from the intent. It decides the save button's role, how a row is deleted,
     * and which price dialog a row opens.
     */
    public String tag="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_touring);

        setTitle(R.string.Myprofessorlanguage);

        languageListView = (ListView) findViewById(R.id.select_list_view);
        teachLanguageContainer = (LinearLayout) findViewById(R.id.select_touing_view);

        final String jsonArray = getIntent().getStringExtra("jsonArray");


        // A non-empty "jsonArray" extra means the caller supplies the list. Here the save button
        // returns the edited list rather than pushing it to the server.
        if (StringUtils.isNotEmpty(jsonArray)) {
            try {
                JSONArray list = new JSONArray(jsonArray);
                for (int i = 0; i < list.length(); i++) {
                    currentLanguages.add( list.getJSONObject(i) );
                }
                languageListView.setAdapter(adapter);
                tag = getIntent().getStringExtra("tag");
                findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
                findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The list goes back as JSON array text under "jsonarry" with result code
                        // 536, which the caller has to match.
                        intent.putExtra("jsonarry",currentLanguages.toString());
                        setResult(536,intent);
                        finish();
                    }
                });
                findViewById(R.id.selcersr_add).setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
                // With no supplied list, the save button's role depends on tag. With a null or
                // empty tag it gets no listener here.
                tag = getIntent().getStringExtra("tag");
                if (StringUtils.isNotEmpty(tag)){
                    if (tag.equals("MyTeacherContextActivity")){
                        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.add);
                        // In this mode the title button works as a second add button, with the
                        // same limit of 5 and request code 23 as selcersr_add below.
                        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppLog.logError("____selcersr_add______",allLanguages.size()+"______________");
                                if ( allLanguages.size() < 5 ) {
                                    if (StringUtils.isNotEmpty(tag)){
                                        startActivityForResult(new Intent(SelectTouringActivity.this, AddlanguageActivity.class).putExtra("tag",tag).putExtra("list",currentLanguages.toString()), 23);
                                    }else {
                                        startActivityForResult(new Intent(SelectTouringActivity.this, AddlanguageActivity.class).putExtra("tag","SelectTouringActivity").putExtra("list",currentLanguages.toString()), 23);
                                    }
                                } else {
                                    showAlert(getString(R.string.Professanguage));
                                }
                            }
                        });
                    }else {

                        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
                        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("jsonarry",currentLanguages.toString());
                                setResult(536,intent);
                                finish();
                            }
                        });
                    }
                }
        }

        // Runs in every mode, because the price dialogs need lowestPrice. Only under the
        // MyTeacherContextActivity tag does it also replace the rows.
        loadLanguages();

        findViewById(R.id.selcersr_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.logError("____selcersr_add______",allLanguages.size()+"______________");
                // The limit counts allLanguages: with 4 active and pending languages one more can
                // be added, and at 5 the alert appears instead. The current rows are sent as
                // "list" text. The "tag" extra is this activity's tag, or "SelectTouringActivity"
                // when tag is empty.
                if ( allLanguages.size() < 5 ) {
                    if (StringUtils.isNotEmpty(tag)){
                        startActivityForResult(new Intent(SelectTouringActivity.this, AddlanguageActivity.class).putExtra("tag",tag).putExtra("list",currentLanguages.toString()), 23);
                    }else {
                        startActivityForResult(new Intent(SelectTouringActivity.this, AddlanguageActivity.class).putExtra("tag","SelectTouringActivity").putExtra("list",currentLanguages.toString()), 23);
                    }
                } else {
                    showAlert(getString(R.string.Professanguage));
                }
            }
        });

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(SelectTouringActivity.this);
            }
        });


        // Started last, after the views and listeners are set up, and given this activity.
        new CommissionSubscriber(this).start2();
    }

    /**
     * The on-screen back button takes the same path as the hardware back key.
     */
    public static void handleBack(SelectTouringActivity activity) {
        activity.confirmExit();
    }

    /**
     * Deletes the language with the given server "id". On success it rebuilds the rows through
     * loadLanguages rather than removing one locally. On failure it shows the response data as a
     * long toast.
     */
    public void deleteLanguage(final String languageId) {

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Runs in the background. The HttpResult passed to onNext is what onResult
                // receives and casts back.
                HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).deleteLangTeach(languageId);
                subscriber.onNext(httpResult);
            }
            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                if (httpResult.success) {
                    loadLanguages();
                } else {
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
            }
        }.start2();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is routed to confirmExit, and false is returned for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                break;
        }
        return false;
    }


    /**
     * Leaving asks for confirmation only under the AuditTeacherActivity tag with at least one row.
     * Its buttons get SelectTouringDismissListener and DismissAndFinishListener, both holding this
     * activity and the dialog. Every other case finishes at once without setting a result.
     */
    public final void confirmExit() {

        if (StringUtils.isNotEmpty(tag)){
            if (tag.equals("AuditTeacherActivity")){
                if (currentLanguages.size()>0){
                    String submitChangesPrompt= getString(R.string.submichangest);
                    final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(submitChangesPrompt);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new SelectTouringDismissListener(SelectTouringActivity.this, dialog));
                    ((TextView)window.findViewById(R.id.queren)).setText(R.string.Writehere);
                    window.findViewById(R.id.queren).setOnClickListener(new DismissAndFinishListener(SelectTouringActivity.this, dialog));
                }else {
                    finish();
                }
            }else {
                finish();
            }
        }else {
            finish();
        }


    }

    /**
     * A one-button notice used for price errors and the language limit. Touching outside does not
     * close it.
     */
    public void showAlert(String text) {

        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside( false);
        // The dialog is shown first so the custom layout set on its window next replaces the
        // default AlertDialog content.
        dialog.show();

        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
        // Sets the message and passes the cancel button id with View.GONE, leaving queren as the
        // only button.
        AppHelper.setTextAndWindowChild(alerdialg_text,text,window,R.id.quxiaos,View.GONE);

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Fetches the teacher config and updates lowestPrice in every mode. Under the
     * MyTeacherContextActivity tag it also replaces both lists with "current_teach_lang". It then
     * appends "current_applying_teach_lang" entries to allLanguages only and draws them in
     * teachLanguageContainer, not the ListView. Pending languages therefore count toward the add
     * limit but have no edit or delete buttons here.
     */
    public void loadLanguages() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit();
                subscriber.onNext(httpResult);
            }
            @Override
            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;

                if (httpResult.success) {
                    try {

                        JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                        if (jsonObject.has("lowest_cost_per_lesson_price")){
                            lowestPrice = jsonObject.getString("lowest_cost_per_lesson_price");
                        }
                        if (tag.equals("MyTeacherContextActivity")){
                            if (jsonObject.has("current_teach_lang")){
                                JSONArray list = jsonObject.getJSONArray("current_teach_lang");
                                // Both lists are cleared before the refill so a reload after an
                                // add or delete does not duplicate rows. The same object from the
                                // array goes into both lists.
                                currentLanguages.clear();
                                allLanguages.clear();
                                for (int i = 0; i < list.length(); i++) {
                                    currentLanguages.add( list.getJSONObject(i) );
                                    allLanguages.add( list.getJSONObject(i) );
                                }
                                languageListView.setAdapter(adapter);
                            }
                            if (jsonObject.has("current_applying_teach_lang")){
                                JSONArray teachList = jsonObject.getJSONArray("current_applying_teach_lang");
                                if (teachList.length()>0){
                                    findViewById(R.id.catuvuer_item_view).setVisibility(View.VISIBLE);
                                    // Cleared first so each load redraws the pending languages
                                    // instead of stacking them. With none pending, the whole
                                    // section is hidden.
                                    teachLanguageContainer.removeAllViews();

                                    for (int tell = 0; tell < teachList.length(); tell++) {
                                        View inflate = LayoutInflater.from(SelectTouringActivity.this).inflate(R.layout.myprofessor_test_list_tiem, null);
                                        final JSONObject jsonObject1 = teachList.getJSONObject(tell);
                                        allLanguages.add(jsonObject1);
                                        String langName = jsonObject1.getString("langName");
                                        String price = StringUtils.formatPrice(jsonObject1.getString("price"));
                                        ((TextView) inflate.findViewById(R.id.text_language)).setText(jsonObject1.getString("langName").toString());
                                        String price1 = StringUtils.formatPrice(jsonObject1.getString("price"));

                                        TextView priceStr = (TextView) inflate.findViewById(R.id.Price_of_skills);
                                        priceStr.setText(price1);
                                        String str =  StringUtils.formatPrice(jsonObject1.getString("price"));
                                        ((TextView) inflate.findViewById(R.id.myprofess_list_sny)).setText(AppUtils.formatUsdWithApprox(str));

                                        // The formatted price is divided by 30 and shown with two
                                        // decimals. A formatted price of 45 gives 1.5, shown as
                                        // "1.50 ".
                                        double temp = Double.parseDouble(price1);

                                        DecimalFormat df2 = new DecimalFormat("######0.00");
                                        temp = temp / 30;
                                        ((TextView) inflate.findViewById(R.id.time_fen)).setText(df2.format(temp) + " ");
                                        teachLanguageContainer.addView(inflate);
                                    }
                                }else {
                                    findViewById(R.id.catuvuer_item_view).setVisibility(View.GONE);
                                }
                            }
                        }



                    } catch (JSONException e) {
                        // A malformed response or a missing key stops the rest of the update. Rows
                        // and views already added stay.
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }

    /**
     * Writes the new price onto the row object in place and rebinds the list. The audit price
     * dialog passes the typed amount times 100, so 25 is stored as "2500". Removing and re-adding
     * at the same index keeps the row order.
     */
    public void updatePrice( String newPriceCent, int position ) {
        JSONObject jsonObject = currentLanguages.get(position);
        try {
            jsonObject.put("price", newPriceCent);
            currentLanguages.remove(position);
            currentLanguages.add(position, jsonObject);
            languageListView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 87 returns an added or edited language, 827 asks for a reload
        if (resultCode==87){
            String json = data.getStringExtra("json");
            if (StringUtils.isNotEmpty(json)){
                AppLog.logError("_____________",json);
                JSONObject jsonObject =null;
                try {
                    jsonObject  = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                boolean exsit = false;
                int position=-1;
                if (currentLanguages.size()>0){
                    // Every row is compared, so if several share the langId the last match is
                    // replaced. An incoming object without "langId" never matches and is appended.
                    for (int t=0;t<currentLanguages.size();t++){
                        String langIds="";
                        if (jsonObject.has("langId")){
                            try {
                                langIds = jsonObject.getString("langId");
                                String id = currentLanguages.get(t).getString("langId");
                                if (langIds.equals(id)){
                                    exsit = true;
                                    position = t;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                if (exsit){
                    if (position!=-1){
                        currentLanguages.remove(position);
                        currentLanguages.add(position,jsonObject);
                    }
                }else {
                    currentLanguages.add(jsonObject);
                }
                languageListView.setAdapter(adapter);
            }
        }else if (827 == resultCode) {
            loadLanguages();
            AppLog.logError("___________________","_________来了老弟____");
        }
    }

    /**
     * Binds currentLanguages to list rows. getItemId returns the position, so item ids shift
     * whenever rows are removed or inserted.
     */
    public class TeacherLanguageAdapter extends BaseAdapter {

        // outer activity, used by the price listeners
        public final SelectTouringActivity activity = SelectTouringActivity.this;

        @Override
        public int getCount() {
            return currentLanguages.size();
        }

        @Override
        public Object getItem(int position) {
            return currentLanguages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(SelectTouringActivity.this).inflate(R.layout.myprofessor_list_tiem, null);
            }

            // The listener is set on every bind, not only at inflation, because a recycled row
            // must capture its current position.
            convertView.findViewById(R.id.elete_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Under the AuditTeacherActivity tag the row is dropped locally at once.
                    // Otherwise the last remaining language cannot be deleted, and with more than
                    // one a confirmation leads to the server-side delete flow.
                    if (StringUtils.isNotEmpty(tag)){
                        if (tag.equals("AuditTeacherActivity")){
                            currentLanguages.remove(position);
                            notifyDataSetChanged();
                        }else {
                            if (currentLanguages.size() > 1) {
                                showConfirmDelete(getString(R.string.Sureyouwanttodeletethislanguage), "1", position);
                            } else {
                                showDeleteWarning(getString(R.string.languagsuspendede));
                            }
                        }
                    }else {
                        if ( currentLanguages.size() > 1 ) {
                            showConfirmDelete(getString(R.string.Sureyouwanttodeletethislanguage), "1", position);
                        } else {
                            showDeleteWarning(getString(R.string.languagsuspendede));
                        }
                    }
                }
            });

            JSONObject jsonObject = currentLanguages.get(position);

            try {
                ((TextView) convertView.findViewById(R.id.text_language)).setText(jsonObject.getString("langName").toString());

                TextView priceStr = (TextView) convertView.findViewById(R.id.Price_of_skills);

                // The price dialog depends on tag. PriceClickListener saves to the server, while
                // the audit dialog changes only the local row. Other tags leave the price text
                // without a click action.
                if (SelectTouringActivity.this.tag.equals("MyTeacherContextActivity")){
                    priceStr.setOnClickListener(new PriceClickListener(this, position));
                }else if (SelectTouringActivity.this.tag.equals("AuditTeacherActivity")){
                    priceStr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final EditText text = new EditText(SelectTouringActivity.this);
                            text.setInputType(InputType.TYPE_CLASS_NUMBER);

                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectTouringActivity.this);
                            builder.setTitle(getString(R.string.price)).setIcon(R.drawable.tm_img).setView(text)
                                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtils2.hideKeyboardFromView(text);
                                }
                            });

                            // Applies the same floor check as PriceSaveListener. The value is then
                            // multiplied by 100 and stored through updatePrice, with no server
                            // call. With lowestPrice "10", 9 shows the alert and 15 stores "1500".
                            builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String stringabe = text.getText().toString();

                                    if (StringUtils.isNotEmpty(stringabe)) {

                                        int price = Integer.parseInt(stringabe);
                                        if (StringUtils.isNotEmpty(lowestPrice)) {
                                            if ( price < Integer.parseInt(lowestPrice) ) {
                                                String aloType = String.format(getString(R.string.submitsvpriceuccess), lowestPrice);
                                                showAlert(aloType);
                                            }else {
                                                updatePrice("" + ( price * 100 ), position);
                                            }
                                        }else {
                                            updatePrice("" + ( price * 100 ), position);
                                        }
                                    } else {
                                        String aloType = String.format(getString(R.string.submitsvpriceuccess), lowestPrice);
                                        showAlert(aloType);
                                    }
                                }
                            });
                            AppUtils2.showSoftKeyboard(text);
                            builder.show();
                        }
                    });
                }


                // The formatted price feeds the price text, the formatUsdWithApprox line and the
                // division by 30 below.
                String str = StringUtils.formatPrice(jsonObject.getString("price"));
                ( (TextView) convertView.findViewById(R.id.myprofess_list_sny) ).setText(AppUtils.formatUsdWithApprox(StringUtils.formatPrice(jsonObject.getString("price"))));


                priceStr.setText(str);

                // As in loadLanguages, the value is divided by 30 and shown with two decimals. A
                // formatted price of 50 gives 1.666…, shown as "1.67 ".
                double temp = Double.parseDouble(str);

                DecimalFormat df2 = new DecimalFormat("######0.00");
                temp = temp / 30;
                ((TextView) convertView.findViewById(R.id.time_fen)).setText(df2.format(temp) + " ");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    /**
     * Lists the courses tied to a language before deleting it. The name comes from languageInfo's
     * "language" object, and each entry of its "list" array adds a row showing "courseName".
     * Confirming deletes by the "id" of the row at position in currentLanguages, not by any id in
     * languageInfo.
     */
    public void showDeleteDialog( JSONObject languageInfo, int position) {
        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final Window window = dialog.getWindow();
        window.setContentView(R.layout.delete_alertdialog_dialog);

        try {
            String  scoutName = languageInfo.getJSONObject("language").getString("name");
            String strAAa = String.format(Application.instance2.getString(R.string.fasfdsdsdsdsdsddsdsutordyet),scoutName);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(strAAa);
            LinearLayout courseListLayout= (LinearLayout) window.findViewById(R.id.fasdfd);
            // Cleared so the course rows are drawn fresh each time.
            courseListLayout.removeAllViews();
            JSONArray jsonArray = languageInfo.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                View inflate = LayoutInflater.from(SelectTouringActivity.this).inflate(R.layout.kecheng_itemsfd_layout, null);
                ((TextView)inflate.findViewById(R.id.afsdfsdfdsfd)).setText(jsonObject.getString("courseName"));
                courseListLayout.addView(inflate);
            }
            String scoutNames = String.format(Application.instance2.getString(R.string.fasfdsdsdsdsdsdsdsdsddsdsutordyet),scoutName);
            ((TextView) window.findViewById(R.id.alerdialg_textsss)).setText(scoutNames);
        } catch (JSONException e) {
            // A missing key stops filling the texts, but both buttons still get their listeners
            // below.
            e.printStackTrace();
        }
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    deleteLanguage(currentLanguages.get(position).getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A confirm dialog with a red confirm button. Only type "1" acts on confirm, passing the row's
     * "langId" and position to BeforeDeleteLanguageSubscriber. Any other type just closes the
     * dialog.
     */
    public void showConfirmDelete(String str, final String type, final int position) {

        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final Window window = dialog.getWindow();

        TextView tittle = (TextView) AppHelper.setContentViewAndVisibility(window,R.layout.alertdialog_activity,R.id.alerdialg_title,View.VISIBLE,R.id.alerdialg_title);
        tittle.setText(R.string.Reminder);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.red));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type.equals("1")){
                    try {
                        new BeforeDeleteLanguageSubscriber(SelectTouringActivity.this, currentLanguages.get(position).getString("langId"), position).start2();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shown when the last language would be deleted. Its delete button deletes nothing: it closes
     * this dialog and opens a second notice whose only button goes to CustomerChatClickListener.
     */
    public void showDeleteWarning(String text) {

        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView)window.findViewById(R.id.queren)).setText(R.string.delete);

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String tutoringtututoring = getString(R.string.tutoringtututoringtoring);
                final AlertDialog dialog2 = new AlertDialog.Builder(SelectTouringActivity.this,R.style.newdialgsss).create();
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();

                final Window window2 = dialog2.getWindow();
                window2.setContentView(R.layout.alertdialog_activity);

                TextView tutoringtext = (TextView) window2.findViewById(R.id.alerdialg_text);
                // Cancel is hidden as in showAlert, so the fixed-label button is the second
                // dialog's only button.
                AppHelper.setTextAndWindowChild(tutoringtext,tutoringtututoring,window2,R.id.quxiaos,View.GONE);

                ((TextView) window2.findViewById(R.id.queren)).setText("Fennodex Service");
                window2.findViewById(R.id.queren).setOnClickListener(new CustomerChatClickListener(SelectTouringActivity.this, dialog2));
            }
        });
    }
}
