/*
 * Country dialling-code picker. It turns country JSON into ShieldingItem entries carrying a name,
 * a first letter, a code and a short code. It sorts them with SortComparator and shows them in an
 * AreaCodeAdapter that is given countryHandler. Entries come from the static countryJsons when it
 * is non-empty; otherwise AreacodeLoader is started. The result back to the caller is always code
 * 19 with "name" and "code" extras, whether it comes from a direct pick or is forwarded from a
 * child started with request 31. Signed-in members also get an entry that opens
 * InputCountCodeActivity.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.gallery.ui.ShieldingItem;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.AreacodeSelectListener;
import app.presentation.actions.SideBarLetterListener;
import app.presentation.actions.AreacodeLoader;
import app.feed.ui.AreaCodeAdapter;
import app.fennodex.core.SortComparator;
import app.fennodex.core.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AreacodeActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance. When it is non-empty, onCreate builds the list
     * from it without starting AreacodeLoader.
     */
    public static List<JSONObject> countryJsons = new ArrayList();
    public PullLoadMoreRecyclerView recyclerView;
    public SideBar sideBar;
    public TextView dialogText;
    public AreaCodeAdapter countryAdapter;
    /**
     * Used in buildCountryList to find each name's initial letter for grouping.
     */
    public CharacterParser pinyinConverter;
    /**
     * Sorted by countryComparator before use; countryHandler indexes this list by position.
     */
    public List<ShieldingItem> countries;
    public SortComparator countryComparator;
    /**
     * Message 23 carries a position in arg1, which indexes countries after sorting. It selects that
     * entry, returns its name and code, and closes the screen. Nothing happens while the list is
     * empty.
     */
    public Handler countryHandler = new Handler() {
        public void  handleMessage( Message msg) {
            super.handleMessage(msg);
            if (msg.what == 23) {
                int position = msg.arg1;
                if (AreacodeActivity.this.countries.size() > 0) {
                    // Only emptiness is checked; arg1 must be a valid index into the sorted list.
                    ShieldingItem model = AreacodeActivity.this.countries.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("name", model.name);
                    // The dialling code stored in path goes out under the "code" key, and
                    // setResult uses 19, the code that onActivityResult also forwards.
                    intent.putExtra("code", model.path);
                    AreacodeActivity.this.setResult(19, intent);
                    AreacodeActivity.this.finish();
                }
            }
        }
    };

    public class PullLoadListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void  onLoadMore() {
            // The list has no further pages, so load-more only stops the loading indicator.
            AreacodeActivity.this.recyclerView.finishLoading();
        }

        @Override
        public void  onRefresh() {
            // A pull-to-refresh starts AreacodeLoader even when countryJsons already holds data.
            new AreacodeLoader(AreacodeActivity.this).start();
        }
    }

    /**
     * Builds one ShieldingItem per country. Names use COUNTRY_CN when the stored "language" is empty
     * or "zh", and COUNTRY otherwise.
     */
    public final List<ShieldingItem> buildCountryList(List<JSONObject> countrieses) {
        List<ShieldingItem> mSortList = new ArrayList<>();
        PrefsStore preferences = new PrefsStore(null);
        // An empty string is the default when no language has been saved, which keeps Chinese
        // names.
        String value = preferences.get("language","").toString();
        // Chinese names unless another language is stored
        boolean isChinese = true;
        // For example, "" and "zh" both keep COUNTRY_CN, while "en" switches to COUNTRY.
        if (StringUtils.isNotEmpty(value)){
            if(!value.equals("zh")){
                isChinese = false;
            }
        }

        for (int i = 0; i < countrieses.size(); i++) {
            ShieldingItem user = new ShieldingItem();
            JSONObject countryObject = countrieses.get(i);
            String name ="";
            if (isChinese) {
                // If the chosen key is missing, the JSONException is printed and name stays "".
                try {
                    name = countryObject.getString("COUNTRY_CN").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    name = countryObject.getString("COUNTRY").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            user.name = name;
            // Takes the first character of the name's pinyin in upper case. Anything outside A to
            // Z, such as a digit, is grouped under "#".
            String pingyin = this.pinyinConverter.toPinyin(name).substring(0, 1).toUpperCase();
            if (pingyin.matches("[A-Z]")) {
                user.letter = pingyin.toUpperCase();
            } else {
                user.letter = "#";
            }
            // Both codes are read in one try block. If COUNTRY_CODE is missing, note is not read
            // at all; if only COUNTRY_SHORT_CUT is missing, path is already set.
            try {
                user.path = countryObject.getString("COUNTRY_CODE").toString();
                user.note = countryObject.getString("COUNTRY_SHORT_CUT").toString();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            mSortList.add(user);
        }
        return mSortList;
    }

    @Override
    public void  onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A child started with request 31 that returns 19 has its intent passed straight on, so
        // the caller gets the same extras as a direct pick.
        if (i == 31 && i2 == 19) {
            setResult(19, intent);
            finish();
        }
    }

    @Override
    public void  onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacode);

        this.recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        this.recyclerView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        this.recyclerView.initLayout();
        this.recyclerView.setOnPullLoadMoreListener(new PullLoadListener());
        this.pinyinConverter = CharacterParser.instance;
        this.countryComparator = new SortComparator();
        this.sideBar = (SideBar) findViewById(R.id.sidrbar);
        this.dialogText = (TextView) findViewById(R.id.dialog);
        this.sideBar.setTextView(this.dialogText);
        // Letter touches on the side bar go to SideBarLetterListener, with dialogText shown as the
        // bar's letter popup.
        this.sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        this.findViewById(R.id.fasfessefsfsdfd).setOnClickListener(new AreacodeSelectListener(this));

        // A non-empty countryJsons lets the list be built at once, without starting a load.
        if (countryJsons.size() > 0) {
            this.countries = buildCountryList(countryJsons);
            // The list is sorted before the adapter gets it, so positions sent to countryHandler
            // match the order on screen.
            Collections.sort(this.countries, this.countryComparator);
            this.countryAdapter = new AreaCodeAdapter(this, this.countries);
            this.countryAdapter.handler = this.countryHandler;
            this.recyclerView.setAdapter(this.countryAdapter);
        } else {
            new AreacodeLoader(this).start();
        }
        // The manual-entry option is shown only when the signed-in account has a non-empty member
        // id.
        if(StringUtils.isNotEmpty(Application.account.getMemberId())){
            findViewById(R.id.Mycountrylistedhere).setVisibility(View.VISIBLE);
            findViewById(R.id.Mycountrylistedhere).setOnClickListener(new View.OnClickListener() {
                @Override
                public void  onClick( View view) {
                    startActivity(new Intent(AreacodeActivity.this,InputCountCodeActivity.class));
                }
            });
        }else{
            findViewById(R.id.Mycountrylistedhere).setVisibility(View.GONE);

        }
    }
}
