/*
 * Shows a list of share targets for one piece of content described by intent extras, and sends
 * that content to the target the user taps. onCreate reads the extras into fields and fills in
 * defaults. It then wires the row click handler, and either starts ShareCreateLoader or takes url
 * from the intent, builds the rows and attaches the adapter. A click copies the link, opens the
 * Twitter screen, routes the app's own entry to invite, channel or login screens, or hands the
 * content to shareContentWithImage. That method configures a OnekeyShare per platform. The click
 * handler and shareContentWithImage both read the instance fields, while the static shareId feeds
 * share counting. onResume works with the SharingChannelsActivity.isActive flag to close this
 * screen when asked.
 */
package com.garvira.fennodex.presentation.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.ShareCreateLoader;
import app.api.ShareCountTask;
import app.fennodex.core.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends BaseActivity and overrides its shareContentWithImage, so BaseActivity code that calls
 * that method reaches the platform handling below.
 */
public class ShareActivity extends BaseActivity {
    /** 标题 */
    public String title;
    /** 分享链接 */
    public String url;
    /** 图片链接 */
    public String imageUrl;
    /** 描述 */
    public String content;

    /**
     * Bound in onCreate from R.id.listview; its click positions index straight into shareItems.
     */
    public ListView listView;
    /**
     * Each row is a map with "name" (label shown), "type" (the key the click handler and
     * shareContentWithImage compare against) and "img" (a drawable id as Integer).
     * populateShareItems only appends, so every call adds another full set of rows.
     */
    public List<HashMap<String, Object>> shareItems = new ArrayList<HashMap<String, Object>>();
    /**
     * Created in onCreate; in the code shown it is attached to listView only in the
     * languageshowlike path where the rows are built right away.
     */
    public BaseAdapter listAdapter;

    /**
     * Static, so every ShareActivity instance shares it and the most recent onCreate wins;
     * ShareCountTask reads it at click time for Twitter and at completion time for SDK shares.
     */
    public static String shareId = "";

    /**
     * Picks the screen title, the default texts and the branches in both the click handler and
     * shareContentWithImage; it is dereferenced without a null check, so the starting intent must
     * carry "type".
     */
    public String type;
    /**
     * The "" start value is replaced in onCreate by the "tag" extra, which is null when the extra
     * is absent; populateShareItems and shareContentWithImage test it with StringUtils.isNotEmpty
     * before comparing.
     */
    public String tag = "";

    /**
     * Lets code outside this class fill the row list of a given instance through the same
     * populateShareItems path.
     */
    public static void populateShareItemsFor(ShareActivity activity) {
        activity.populateShareItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // A new screen is never one that a cleared flag meant to close. The flag stays false when
        // the screens below were removed without resuming (SharingChannelsActivity's dialog
        // starts MainActivity with CLEAR_TOP), and would close this screen at once.
        SharingChannelsActivity.isActive = true;
        setTitle(R.string.share);
        // shareId is written before anything else reads it, because later clicks and share
        // callbacks pass it to ShareCountTask.
        shareId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // The description arrives under the extra key "context", not "content".
        content = getIntent().getStringExtra("context");
        imageUrl = getIntent().getStringExtra("img_url");

        try {
            tag = getIntent().getStringExtra("tag");
        } catch (NullPointerException e) {

        }

        Log.e("________img_url__________", imageUrl + "___________________");
        // An empty or missing image link falls back to the fixed logo URL, so every later step has
        // a non-null imageUrl.
        if (!StringUtils.isNotEmpty(imageUrl)) {
            imageUrl = "http://www.app.example/static/img/3rd/logo.png";
        }
        // Only the title changes here; invitation also drops the app's own row in
        // populateShareItems when tag is empty.
        if (type.equals("invitation")) {
            setTitle(R.string.invitefriends);
        }

        // Dynamic posts get placeholder texts at once, before any click, so even the app's own
        // entry and Copylink see filled fields.
        if (type.equals("dynamic")) {
            if (!StringUtils.isNotEmpty(title)) {
                title = getString(R.string.Somethingtoshare);
            }
            if (!StringUtils.isNotEmpty(content)) {
                content = getString(R.string.ApostinFennodexApp);
            }

        }
        listView = (ListView) this.findViewById(R.id.listview);
        listAdapter = new ShareListAdapter();

        // Row positions map one to one onto shareItems because the adapter reports exactly that
        // list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> item = shareItems.get(position);

                if (StringUtils.isNotEmpty(imageUrl)) {
                    if (!imageUrl.startsWith("http")) {
                        imageUrl = "http://www.app.example/" + imageUrl;
                    }
                }
                // Copylink copies only the url field and stays on this screen.
                if (item.get("type").equals("Copylink")) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    AppUtils2.showLongToastText(getString(R.string.Copysuccess));

                } else {
                    boolean defaultShare;
                    // The app's own row is recognized because its "type" is the app_name string
                    // itself, as set in populateShareItems.
                    if (item.get("type").equals(getString(R.string.app_name))) {
                        defaultShare = true;
                    } else {
                        defaultShare = false;
                    }

                    if (!defaultShare) {
                        // Empty texts get a generic phrase for outside platforms; teachingVideo
                        // keeps an empty description.
                        if (!StringUtils.isNotEmpty(title)) {
                            title = getString(R.string.ApostinFennodexApp);
                        }
                        if (!StringUtils.isNotEmpty(content)) {
                            if (!type.equals("teachingVideo")) {
                                content = getString(R.string.ApostinFennodexApp);
                            }
                        }

                        // WechatMoments, Wechat, Facebook and Twitter cut long texts on local
                        // copies only, leaving the fields intact. For example, a 250-character
                        // title is passed on as its first 199 characters, while a 200-character
                        // one passes whole.
                        if (item.get("type").toString().equals(WechatMoments.NAME.toString())) {

                            String mtitle = title;

                            if (title.length() > 200) {
                                mtitle = title.substring(0, 199);
                            }

                            String acontent = content;
                            if (content.length() > 200) {
                                acontent = content.substring(0, 199);
                            }
                            shareContentWithImage(mtitle, acontent, url, imageUrl, item.get("type").toString());
                        } else if (item.get("type").toString().equals(Wechat.NAME.toString())) {
                            String mtitle = title;

                            if (title.length() > 200) {
                                mtitle = title.substring(0, 199);
                            }

                            String acontent = content;
                            if (content.length() > 200) {
                                acontent = content.substring(0, 199);
                            }
                            shareContentWithImage(mtitle, acontent, url, imageUrl, item.get("type").toString());

                        } else if (item.get("type").toString().equals(Facebook.NAME.toString())) {
                            String mtitle = title;

                            if (title.length() > 200) {
                                mtitle = title.substring(0, 199);
                            }

                            String acontent = content;
                            if (content.length() > 200) {
                                acontent = content.substring(0, 199);
                            }
                            shareContentWithImage(mtitle, acontent, url, imageUrl, item.get("type").toString());

                        } else if (item.get("type").toString().equals("Twitter".toString())) {
                            String mtitle = title;

                            if (title.length() > 200) {
                                mtitle = title.substring(0, 199);
                            }

                            String acontent = content;
                            if (content.length() > 200) {
                                acontent = content.substring(0, 199);
                            }
                            Intent in = new Intent(ShareActivity.this, TwitterShareActivity.class);
                            in.putExtra("url", url);
                            in.putExtra("title", mtitle);
                            in.putExtra("img_url", imageUrl);
                            in.putExtra("content", acontent);
                            new ShareCountTask(shareId, type, "Twitter").start();
                            startActivity(in);

                        } else if (type.equals("matchinvite")) {
                            String tatlkitle = title + " " + getString(R.string.participatesinaReadAloudContest);
                            shareContentWithImage(tatlkitle, content, url, imageUrl, item.get("type").toString());

                        } else {

                            shareContentWithImage(title, content, url, imageUrl, item.get("type").toString());
                        }

                    } else {
                        // A non-empty member id counts as signed in; otherwise the user is sent to
                        // LoginActivity and this screen stays open.
                        if (StringUtils.isNotEmpty(Application.session.getMemberId())) {
                            boolean hasInputType;
                            // An "inputtype" extra chooses the direct invite screens instead of
                            // SharingChannelsActivity.
                            try {
                                hasInputType = StringUtils.isNotEmpty(getIntent().getStringExtra("inputtype"));
                            } catch (NullPointerException e) {
                                hasInputType = false;
                            }
                            if (hasInputType) {
                                // finish() runs after the type chain whichever branch matched, so
                                // a type outside qa, fmr, article and traslation closes this
                                // screen without opening another.
                                try {
                                    if (type.equals("qa")) {
                                        startActivity(new Intent(ShareActivity.this, InvitedanswerActivity.class).putExtra("id", shareId));

                                    } else if (type.equals("fmr")) {
                                        startActivity(new Intent(ShareActivity.this, InvitereadmeActivity.class).putExtra("id", shareId));

                                    } else if (type.equals("article")) {
                                        startActivity(new Intent(ShareActivity.this, InvitefriendsActivity.class).putExtra("id", shareId));
                                    } else if (type.equals("traslation")) {
                                        startActivity(new Intent(ShareActivity.this, InvitationTandlationActivity.class).putExtra("id", shareId));
                                    }
                                    finish();
                                } catch (NullPointerException e) {
                                    // 邀请页面打开失败时停留在当前页面
                                }
                            } else {
                                // The title goes under the key "titile" as it stands, so the
                                // receiving screen has to read that same key; this screen stays
                                // open underneath.
                                Intent intent = new Intent(ShareActivity.this, SharingChannelsActivity.class);
                                intent.putExtra("id", shareId);
                                intent.putExtra("type", type);
                                intent.putExtra("titile", title);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(ShareActivity.this, LoginActivity.class));
                        }
                    }
                }

            }
        });
        // For languageshowlike without tag "1", url comes straight from the intent and the rows
        // are built and attached here. In every other case this method sets neither url nor the
        // adapter and leaves the rest to ShareCreateLoader, which is handed this activity.
        if (!type.equals("languageshowlike")) {
            new ShareCreateLoader(ShareActivity.this).start();
        } else {
            if (tag.equals("1")) {
                new ShareCreateLoader(ShareActivity.this).start();
            } else {
                url = getIntent().getStringExtra("url");
                populateShareItems();
                listView.setAdapter(listAdapter);
            }
        }


    }


    /**
     * Puts the app's own row first when wanted. Tag "0" omits it; any other non-empty tag includes
     * it; an empty tag includes it unless type is invitation. Then it appends the fixed rows.
     * Example: type "invitation" with empty tag gives 8 rows starting with Copylink; with tag "1"
     * it gives 9.
     */
    public final void populateShareItems() {
        Integer icon_logo = R.drawable.shar_logo_icon;
        if (StringUtils.isNotEmpty(tag)) {
            if (tag.equals("0")) {
            } else {
                HashMap<String, Object> map_app = new HashMap<String, Object>();
                map_app.put("name", getString(R.string.app_name));
                map_app.put("type", getString(R.string.app_name));
                map_app.put("img", icon_logo);
                shareItems.add(map_app);
            }
        } else {
            if (!type.equals("invitation")) {
                HashMap<String, Object> map_app = new HashMap<String, Object>();
                map_app.put("name", getString(R.string.app_name));
                map_app.put("type", getString(R.string.app_name));
                map_app.put("img", icon_logo);
                shareItems.add(map_app);
            }
        }


        // The "type" values must match the strings shareContentWithImage compares; some come from
        // the SDK NAME constants, others such as "QZone" and "WhatsApp" are literals that must
        // match it exactly.
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        map1.put("name", getString(R.string.Copylink));
        map1.put("type", "Copylink");
        map1.put("img", R.drawable.copylike);

        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put("name", getString(R.string.ssdk_facebook));
        map2.put("type", Facebook.NAME);
        map2.put("img", R.drawable.ssdk_oks_classic_facebook);

        HashMap<String, Object> map3 = new HashMap<String, Object>();
        map3.put("name", getString(R.string.weibo));
        map3.put("type", SinaWeibo.NAME);
        map3.put("img", R.drawable.ssdk_oks_classic_sinaweibo);

        HashMap<String, Object> map4 = new HashMap<String, Object>();
        map4.put("name", getString(R.string.ssdk_wechat));
        map4.put("type", Wechat.NAME);
        map4.put("img", R.drawable.ssdk_oks_classic_wechat);

        HashMap<String, Object> map5 = new HashMap<String, Object>();
        map5.put("name", getString(R.string.ssdk_wechatmoments));
        map5.put("type", WechatMoments.NAME);
        map5.put("img", R.drawable.ssdk_oks_classic_wechatmoments);

        HashMap<String, Object> map6 = new HashMap<String, Object>();
        map6.put("name", getString(R.string.ssdk_qq));
        map6.put("type", QQ.NAME);
        map6.put("img", R.drawable.ssdk_oks_classic_qq);


        HashMap<String, Object> map7 = new HashMap<String, Object>();
        map7.put("name", getString(R.string.ssdk_qzone));
        map7.put("type", "QZone");
        map7.put("img", R.drawable.ssdk_oks_classic_qzone);

        HashMap<String, Object> map9 = new HashMap<String, Object>();
        map9.put("name", getString(R.string.ssdk_whatsapp));
        map9.put("type", "WhatsApp");
        map9.put("img", R.drawable.ssdk_oks_classic_whatsapp);

        HashMap<String, Object> map12 = new HashMap<String, Object>();
        map12.put("name", getString(R.string.ssdk_email));
        map12.put("type", "Email");
        map12.put("img", R.drawable.ssdk_oks_classic_email);

        HashMap<String, Object> map13 = new HashMap<String, Object>();
        map13.put("name", getString(R.string.ssdk_shortmessage));
        map13.put("type", ShortMessage.NAME);
        map13.put("img", R.drawable.ssdk_oks_classic_shortmessage);

        HashMap<String, Object> map14 = new HashMap<String, Object>();
        map14.put("name", getString(R.string.ssdk_twitter));
        map14.put("type", "Twitter");
        map14.put("img", R.drawable.ssdk_oks_classic_twitter);


        // The order of these adds is the order the rows appear on screen.
        shareItems.add(map1);
        shareItems.add(map3);
        shareItems.add(map4);
        shareItems.add(map5);
        shareItems.add(map6);
        shareItems.add(map7);
        shareItems.add(map9);
        shareItems.add(map13);

    }

    /**
     * Reads shareItems directly instead of a copy, so the list shows whatever the map list holds
     * when the ListView asks.
     */
    public class ShareListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shareItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, the same index the click handler uses.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, and only the icon and label are rebound.
            if (null == convertView) {
                LayoutInflater inflater = LayoutInflater.from(ShareActivity.this);
                convertView = inflater.inflate(R.layout.share_list_item_layout, null);
            }
            HashMap<String, Object> item = shareItems.get(position);

            ImageView icon = (ImageView) convertView.findViewById(R.id.shar_list_item_image);
            TextView text = (TextView) convertView.findViewById(R.id.shar_list_item_name);

            // "img" holds an Integer, so toString and parseInt give back the drawable id.
            icon.setImageResource(Integer.parseInt(item.get("img").toString()));
            text.setText(item.get("name").toString());

            return convertView;
        }

    }

    /**
     * Builds one OnekeyShare, attaches a result listener, and sets title, text, links and image
     * per platform. The settings depend on whether type is invitation, with a separate branch for
     * the "InviteTabActivity" marker. It then opens the SDK share flow for that single platform.
     * The parameters shadow the fields of the same names, so this.title below means the field.
     */
    @Override
    public void shareContentWithImage(final String title, final String content, final String url, final String imageUrl, final String platformName) {
        Log.e("________platform_", platformName);
        OnekeyShare oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Only onComplete counts the share. It passes the captured platformName with the static
        // shareId and the type field as they stand when the SDK reports back.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("_________", "___分享失败_" + i + "______________" + throwable.toString() + "____________" + platform.getName().toString());
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("_________", "___成功_" + i + "_____________ ___________" + platform.getName().toString());

                new ShareCountTask(shareId, type, platformName).start();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("_________", "___分享失败_" + i + "_____________ ___________" + platform.toString());
            }
        });
        if (type.equals("invitation")) {
            // A content of "InviteTabActivity" marks the generic invite. The text becomes the
            // invite phrase, a newline and the url, and only QQ also gets title, image and links.
            if (content.equals("InviteTabActivity")) {
                String str = getString(R.string.IamusingFennodexApp) + "\n" + url;
                if ("QQ".equals(platformName)) {
                    // For QQ a text longer than 40 characters is cut to its first 20; for example,
                    // 45 characters become 20, while 40 stay whole.
                    if (str.length() > 40) {
                        str = str.substring(0, 20);
                    }


                    oks.setTitleUrl(url);
                    oks.setImageUrl(imageUrl);
                    oks.setTitle(title);
                    oks.setUrl(url);
                    oks.setSiteUrl(url);
                }

                oks.setText(str);

            } else {
                if ("QQ".equals(platformName)) {

                    String str = content;
                    if (str.length() > 40) {
                        str = str.substring(0, 20);
                    }

                    oks.setTitleUrl(url);
                    oks.setImageUrl(imageUrl);
                    oks.setTitle(title);
                    oks.setUrl(url);
                    oks.setText(str);
                    oks.setSiteUrl(url);
                } else if ("Facebook".equals(platformName)) {
                    // The Facebook setting is applied inside onShare, at share time, forcing a
                    // webpage share of url.
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            if ("Facebook".equals(platform.getName())) {
                                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                paramsToShare.setUrl(url);

                            }
                        }
                    });
                } else {
                    // Other platforms in a non-marker invite get the description followed by a
                    // newline and the url.
                    oks.setText(content + "\n" + url);
                }
            }
        } else {
            // These checks are separate ifs, but platformName holds one value, so at most one
            // block takes effect.
            if ("QZone".equals(platformName)) {
                oks.setTitle(title);
                oks.setSite(title);
                oks.setTitleUrl(url);
                // QZone text is cut to 20 characters; a 30-character description becomes its first
                // 20.
                if (content.length() > 20) {
                    oks.setText(content.substring(0, 20));
                } else {
                    oks.setText(content);
                }
                oks.setImageUrl(imageUrl);
                oks.setSiteUrl(url);

            }

            if ("QQ".equals(platformName)) {

                if (!type.equals("invitation")) {
                    oks.setTitleUrl(url);
                }
                oks.setUrl(url);
                oks.setSiteUrl(url);
                oks.setImageUrl(imageUrl);
                oks.setTitle(title);
                oks.setText(content);
            }

            // The image link is given both as URL and as path. languageshowlike shares leave the
            // url out of the text.
            if ("SinaWeibo".equals(platformName)) {
                oks.setUrl(url);
                oks.setImageUrl(imageUrl);
                oks.setImagePath(imageUrl);
                if (!type.equals("languageshowlike")) {
                    oks.setText(content + "\n" + url);
                } else {
                    oks.setText(content);
                }

                oks.setSiteUrl(url);
                oks.setTitleUrl(url);
            }
            //微信分享比较特殊这样处理
            if ("Wechat".equals(platformName) || "WechatMoments".equals(platformName)) {
                Log.e("_Wechat_____", "" + title + "___" + content + "_____" + url);
                // Wechat always gets title, image, text and url as a webpage. Moments gets no
                // text, except for languageshowlike, where the description is used as both title
                // and text.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        Log.e("_Wechat___2__", "" + platform.getName() + "___" + content + "_____" + url + "______" + imageUrl);
                        if ("Wechat".equals(platform.getName())) {
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setTitle(title);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setText(content);
                            paramsToShare.setUrl(url);

                        } else if ("WechatMoments".equals(platform.getName())) {

                            if (type.equals("languageshowlike")) {
                                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                paramsToShare.setTitle(content);
                                paramsToShare.setImageUrl(imageUrl);
                                paramsToShare.setText(content);
                                paramsToShare.setUrl(url);
                            } else {
                                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                paramsToShare.setTitle(title);
                                paramsToShare.setImageUrl(imageUrl);
                                paramsToShare.setUrl(url);
                            }
                        }
                    }
                });
            }

            // Twitter text puts the url after a blank line, with the image given as a URL.
            if ("Twitter".equals(platformName)) {
                oks.setText(content + " \n\n " + url);
                oks.setImageUrl(imageUrl);
            }

            if ("Facebook".equals(platformName)) {
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("Facebook".equals(platform.getName())) {
                            paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                            paramsToShare.setUrl(url);

                        }
                    }
                });
            }

            // Dynamic shares send the description and url. Other types also lead with this.title,
            // the untruncated field, not the parameter.
            if ("WhatsApp".equals(platformName)) {
                if (type.equals("dynamic")) {
                    oks.setText(content + " \n\n " + url);
                } else {
                    oks.setText(this.title + " \n\n " + content + " \n\n " + url);
                }
                oks.setImagePath(imageUrl);
            }


            // The text is the title alone when tag is "1" or type is languageshowlike; otherwise
            // it is the title, a blank line and the url. For example, tag "" with type "qa" gives
            // "title \n\n url".
            if ("ShortMessage".equals(platformName)) {
                if (StringUtils.isNotEmpty(tag)) {
                    if (tag.equals("1")) {
                        oks.setText(title);
                    } else {
                        if (type.equals("languageshowlike")) {
                            oks.setText(title);
                        } else {
                            oks.setText(title + " \n\n " + url);
                        }
                    }
                } else {
                    if (type.equals("languageshowlike")) {
                        oks.setText(title);
                    } else {
                        oks.setText(title + " \n\n " + url);
                    }
                }

                oks.setImageUrl(imageUrl);
                oks.setImagePath(imageUrl);
            }


            // Same text rule as ShortMessage, but no image is set for email.
            if ("Email".equals(platformName)) {
                if (StringUtils.isNotEmpty(tag)) {
                    if (tag.equals("1")) {
                        oks.setText(title);
                    } else {
                        if (type.equals("languageshowlike")) {
                            oks.setText(title);
                        } else {
                            oks.setText(title + " \n\n " + url);
                        }
                    }
                } else {
                    if (type.equals("languageshowlike")) {
                        oks.setText(title);
                    } else {
                        oks.setText(title + " \n\n " + url);
                    }
                }
                Log.e("___Email_________", content + "______" + imageUrl + "___" + url);

            }

        }

        // Fixes the platform so show opens that one target directly rather than a picker.
        oks.setPlatform(platformName);
        oks.show(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A false flag means another screen asked for this one to close. It is set back to true
        // before finishing, so the next screen that checks it is not closed too.
        if (!SharingChannelsActivity.isActive) {
            SharingChannelsActivity.isActive = true;
            finish();
        }
    }
}
