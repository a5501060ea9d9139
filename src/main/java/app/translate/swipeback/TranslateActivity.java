/*
 * Provides an activity base that lets the user close the screen with a swipe, plus helpers for
 * translating, copying, reporting, sharing and floating audio playback. onCreate makes the window
 * background transparent and inflates a SwipeBackLayout. onPostCreate then moves the decor view's
 * first child into that layout, registers a SwipeFinishListener and puts the layout back into the
 * decor view, so it relies on onCreate having run first. findViewById falls back to the swipe
 * layout when the window lookup finds nothing. Both dialogs use one layout and pass text to the
 * Google, Bing or Baidu helper, each of which opens a web URL through an ACTION_VIEW intent.
 */
package app.translate.swipeback;

import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.util.play.PlayService;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.service.holder.PlayServiceHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Properties;

public class TranslateActivity extends AppCompatActivity
{
    /**
     * Stays null until onCreate runs, which is why findViewById checks it before use.
     */
    public SwipeBackHolder swipeHelper;

	public void openBaiduTranslate(Context context, String translationsContent)
	{
		Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
		String content_url = null;
		try {
			// URLEncoder turns spaces into "+", so they are replaced with "%20" because the text
			// sits in the URL fragment. For example, "hi there" becomes "hi+there" and then
			// "hi%20there".
			content_url = "http://fanyi.baidu.com/?aldtype=16047#zh/en/"+ URLEncoder.encode(translationsContent, "UTF-8").toString().replace("+", "%20");

			// stripHtml is applied to the whole URL string, not just to the text. If encoding
			// throws, the exception is only printed and no activity starts.
			intent.setData(Uri.parse(AppUtils.stripHtml(Uri.parse(content_url).toString())));

			context.startActivity(intent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	public void openBingTranslate(Context context, String translationsContent)
	{
		Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
		try {
			// Here the text goes into a query parameter, so URLEncoder's "+" for spaces is kept as
			// it is.
			Uri translator = Uri.parse("https://www.bing.com/translator/?text="+URLEncoder.encode(translationsContent, "UTF-8"));
			Log.e("_______content_url________",translator.toString());
			intent.setData(Uri.parse(AppUtils.stripHtml(translator.toString())));
			context.startActivity(intent);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void showTranslateDialog(boolean isCommit, String text, final Context context)
	{


		// The builder uses this activity and the newdialgsss theme. The context parameter is used
		// only for launching the translators.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.newdialgsss);

		final AlertDialog dialog = builder.create();

		dialog.show();
		final Window window = dialog.getWindow();
		// The layout is set after show(), so it replaces the content the dialog installs when it
		// is first shown.
		window.setContentView(R.layout.copy_translation_dialog_layout);

		// Tapping this entry expands the dialog. It shows the three translator entries and the
		// by_translationss_view and by_translationss_view2 views, and hides
		// by_translationss_view1, this entry and copy.
		window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.findViewById(R.id.goog_translationss).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss_view).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss_view2).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translations_baidu).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss_view1).setVisibility(View.GONE);
				window.findViewById(R.id.translationss).setVisibility(View.GONE);
				window.findViewById(R.id.copy).setVisibility(View.GONE);
			}
		});

		window.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The clipboard comes from this activity, not from the context parameter.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(text);
				dialog.dismiss();

				AppUtils2.showLongToast(R.string.Copysuccess);

			}
		});

		window.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
					String content;

					// Drop a leading or trailing "null" from the text
					content=text;
					// The prefix is checked first and the suffix check then runs on the result.
					// For example, "nullHi" becomes "Hi", and "null" alone becomes an empty
					// string, which no longer ends with "null".
					if (content.startsWith("null")) {
						content=text.substring(4,text.length());
					}
					if(content.endsWith("null")){
						content=AppHelper.substringFromEnd(content,4,0);
					}
					openGoogleTranslate(context,content);


			}
		});
		window.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String content;

                content=text;
                if (content.startsWith("null")) {
					content=text.substring(4,text.length());
                }
                if(content.endsWith("null")){
					content=AppHelper.substringFromEnd(content,4,0);
                }
                openBingTranslate(context,content);


			}
		});
		window.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String content;

				content=text;
				if (content.startsWith("null")) {
					content=text.substring(4,text.length());
				}
				if(content.endsWith("null")){
					content=AppHelper.substringFromEnd(content,4,0);
				}
				openBaiduTranslate(context,content);


			}
		});


		// When isCommit is false, the dialog opens already expanded, in the same state a tap on
		// translationss produces. When it is true, the layout's own starting visibility applies
		// until that tap.
		if (!isCommit)

		{
			AppHelper.setWindowTwoVisibilities(window, R.id.goog_translationss, View.VISIBLE, R.id.by_translationss, View.VISIBLE);
			AppHelper.setWindowTwoVisibilities(window, R.id.by_translationss_view, View.VISIBLE, R.id.by_translationss_view2, View.VISIBLE);
			AppHelper.setWindowTwoVisibilities(window, R.id.by_translations_baidu, View.VISIBLE, R.id.by_translationss_view1, View.GONE);
			AppHelper.setWindowTwoVisibilities(window, R.id.translationss, View.GONE, R.id.copy, View.GONE);
		}

	}

	/**
	 * Uses the same layout as showTranslateDialog but relabels the copy entry as a report action.
	 * It never applies the expanded state up front, so the layout's starting visibility applies.
	 */
	public void showReportDialog(final String toId, final String auditObjectType, final String firstId, final String secondId, final String thirdId, final String text, final Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.copy_translation_dialog_layout);

		window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.findViewById(R.id.goog_translationss).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss_view).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss_view2).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translations_baidu).setVisibility(View.VISIBLE);
				window.findViewById(R.id.by_translationss_view1).setVisibility(View.GONE);
				window.findViewById(R.id.translationss).setVisibility(View.GONE);
				window.findViewById(R.id.copy).setVisibility(View.GONE);


			}
		});
		((TextView) window.findViewById(R.id.copy)).setText(R.string.report);
		window.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The report screen gets the five ids and the text, with empty image and audio
				// URLs. It is started from this activity, and the dialog is then dismissed.
				Intent intent = new Intent(context, DynamicReportActivity.class);
				intent.putExtra("toId", toId);
				intent.putExtra("auditObjectType", auditObjectType);
				intent.putExtra("firstId", firstId);
				intent.putExtra("secondId", secondId);
				intent.putExtra("thirdId", thirdId);
				intent.putExtra("text", text);
				intent.putExtra("imgUrl", "");
				intent.putExtra("audioUrl", "");
				startActivity(intent);
				dialog.dismiss();

			}
		});

		window.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Unlike the Baidu entry below, the Google and Bing entries here pass the text
				// without removing "null".
				openGoogleTranslate(context,text);


			}
		});
		window.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openBingTranslate(context,text);

			}
		});
		window.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String content;

				content=text;
				if (content.startsWith("null")) {
					content=text.substring(4,text.length());
				}
				if(content.endsWith("null")){
					content=AppHelper.substringFromEnd(content,4,0);
				}
				openBaiduTranslate(context,content);

			}
		});


	}

	public void openGoogleTranslate(Context context, String translationsContent)
	{
		Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
		Uri translate=null;
		try {

			// The target language is fixed to English with the source detected automatically. The
			// encoded text is appended as the value of the last text parameter in the fragment.
			translate = Uri.parse("https://translate.google.cn/?hl=zh-CN&tab=TT#view=home&op=translate&sl=auto&tl=en&text=" + URLEncoder.encode(translationsContent, "UTF-8"));


		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// translate is only set inside the try block, so this line depends on the encoding having
		// succeeded.
		Log.e("_______content_url________",translate.toString());
		intent.setData(Uri.parse(AppUtils.stripHtml(translate.toString())));

		context.startActivity(intent);

	}



	/**
	 * With overlay permission, this stops any running PlayService and starts FloatWindowService
	 * with type "1" and the given audio URL. Without it, the method opens the overlay-permission
	 * settings page for this package.
	 */
	public void startFloatingPlayer(String auidiourl){

		if( BaseActivity.canDrawOverlay(this)){

			boolean isMiui = false;

			PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;

			if(playService != null){

				// The service is stopped and then told to stop itself, so the floating player does
				// not play alongside it.
				playService.stop();

				playService.stopSelf();

			}

			// MIUI is detected by its build properties
			Properties prop = new Properties();

			// Try-with-resources closes the stream. If build.prop cannot be read, isMiui stays
			// false.
			try (FileInputStream buildProp = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {

				prop.load(buildProp);

				isMiui = prop.getProperty("ro.miui.ui.version.code", null) != null

						|| prop.getProperty("ro.miui.ui.version.name", null) != null

						|| prop.getProperty("ro.miui.internal.storage", null) != null;

			} catch (IOException e) {

				e.printStackTrace();

			}

			// Both branches start the same service with the same extras; they differ only in what
			// they log.
			if(isMiui){

				AppLog.logError("_________\u662f\u5c0f\u7c73\u624b\u673a__________________","______________________________________");

				AppLog.logError("_________\u662f\u5c0f\u7c73\u624b\u673a__________________","__________________\u6253\u5f00\u6743\u9650\u4e86___________________");

				Intent intent = new Intent(Application.instance, FloatWindowService.class);

				intent.putExtra("type","1");

				intent.putExtra("audiourl",auidiourl);

				startService(intent);

			}else{

				AppLog.logError("________\u4e0d_\u662f\u5c0f\u7c73\u624b\u673a__________________","______________________________________");

				Intent intent = new Intent(Application.instance, FloatWindowService.class);

				intent.putExtra("type","1");

				intent.putExtra("audiourl",auidiourl);

				startService(intent);

			}

		}else{

			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);

			intent.setData(Uri.parse("package:" + getPackageName()));

			// Request code 0 marks the result of the settings screen.
			startActivityForResult(intent, 0);

		}

	}

	/**
	 * The context parameter is a string carried as an extra, not an Android Context.
	 */
	public void startShare(String id,String title,String context,String img_url, String type){
		Intent shareIntent = new Intent();
		shareIntent.setClass(TranslateActivity.this, ShareActivity.class);
		shareIntent.putExtra("title",title);
		shareIntent.putExtra("id",id);
		shareIntent.putExtra("context",context);
		shareIntent.putExtra("type",type);
		shareIntent.putExtra("img_url",img_url);

		startActivity(shareIntent);
	}
    @Override
    public View findViewById(int id)
    {
        // The normal window lookup is tried first, and the swipe layout is searched only when it
        // finds nothing.
        View v = super.findViewById(id);
        // Fall back to views inside the swipe-back layout
        if (v == null && swipeHelper != null)
        {
            FrameLayout layout = swipeHelper.swipeBackLayout;
            // Between onCreate and onPostCreate the inflated layout is not yet attached to the
            // window, so only this fallback can reach views inside it.
            return layout != null ? layout.findViewById(id) : null;
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        swipeHelper = new SwipeBackHolder(this);
        // The window and decor view are left without a background, and the theme's background is
        // put back on the moved content in onPostCreate.
        swipeHelper.activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        swipeHelper.activity.getWindow().getDecorView().setBackgroundDrawable(null);
        // The layout is inflated with no parent, so it stays detached until onPostCreate adds it
        // to the decor view.
        swipeHelper.swipeBackLayout = (SwipeBackLayout)LayoutInflater.from(swipeHelper.activity).inflate(R.layout.swipeback_layout, null);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        SwipeBackLayout swipeBackLayout = swipeHelper.swipeBackLayout;
        Activity activity = swipeHelper.activity;
        swipeBackLayout.activity = activity;
        // This reads the theme's windowBackground resource id, which is 0 when the attribute is
        // not set.
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = array.getResourceId(0, 0);
        array.recycle();
        // Move the decor view's content into the swipe-back layout
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child is removed before it is added to the swipe layout because a view can have only
        // one parent.
        decorView.removeView(decorChild);
        swipeBackLayout.addView(decorChild);
        swipeBackLayout.setContentView(decorChild);
        // The listener holds the activity only weakly, so this registration does not keep the
        // activity alive.
        SwipeFinishListener listener = new SwipeFinishListener(activity);
        // The listener list is created only if the layout has none, so existing listeners are
        // kept.
        if (swipeBackLayout.swipeListeners == null)
            swipeBackLayout.swipeListeners = new ArrayList<>();
        swipeBackLayout.swipeListeners.add(listener);
        // The swipe layout takes the removed child's place, so the decor view now holds the
        // content only through the swipe layout.
        decorView.addView(swipeBackLayout);
    }
}
