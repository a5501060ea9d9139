/*
 * Compares the installed version code with a minimum code and a latest code, then shows a
 * forced-update dialog, an optional-update dialog, or nothing. The confirm button swaps the dialog
 * content for a list of download entries. Picking the self-update entry opens a progress dialog
 * and streams the APK on a background thread. That thread reports through progressHandler, which
 * at the end launches the package installer and ends the process. The static downloadUrl,
 * progressValue, apkPath and cancelled carry state between the dialogs, the download thread and
 * the handler.
 */
package app.fennodex.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.util.CommonUtils;
import app.ui.base.BaseActivity;
import app.media.files.AppUtil;
import app.media.files.ChatConstants;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class UpdateManager {
	public Activity activity;
	//以下为下载所需字段 下载进度条
	public ProgressBar progressBar;
	public TextView progressText;
	/**
	 * Static, so downloadRunnable fetches the URL set by the latest checkUpdate call on any
	 * instance.
	 */
	public  static String downloadUrl= "";
	public Dialog progressDialog;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by progressHandler on
	 * message 1.
	 */
	public int progressValue;
	/**
	 * Checked after each written chunk; once true, the loop stops without sending the completion
	 * message.
	 */
	public  boolean cancelled=false;
	//下载的apk保存名字  
	public String saveDir ="";
	/**
	 * Field initializers run in order and saveDir is still empty here, so this starts as the bare
	 * file name until downloadRunnable sets the full path.
	 */
	public String apkPath  = saveDir+"ChatApp.apk";
	//下载线程 
	public Thread downloadThread;
	
	/**
	 * An embedded activity hands over its parent, so dialogs, toasts and intents attach to the
	 * outer activity.
	 */
	public UpdateManager(Activity activity){
		if(activity.getParent()!=null){
			this.activity=activity.getParent();
		}else{
			this.activity=activity;
		}
	}

	/**
	 * 版本检查（1.版本强制更新提示2.非强制更新提示3.无更新）
	 *
     */
	public void checkUpdate(StringTriple triple, String fromActivity, String successNote, JSONArray downUlArray){
		// first holds the minimum version, second the APK URL and third the latest version.
		UpdateManager.downloadUrl=triple.second;
		String versionName = ""+AppUtil.getVersionName();
		int new_version=StringUtils.parseVersionCode(triple.third);
		int cur_version=  StringUtils.parseVersionCode(versionName);
		//最低版本
		int low_version=StringUtils.parseVersionCode(triple.first);
		
		// Example with parsed codes: minimum 200, latest 230, current 210 fails this test, passes
		// the next, and gets the optional dialog. Current 190 forces the update; current 230 shows
		// nothing.
		if(cur_version< low_version){
			//强制更新
			AlertDialog mDialog = new AlertDialog.Builder(activity).create();
			// Not cancelable, so back cannot dismiss it; back goes to ExitKeyListener, which ends
			// the process.
			mDialog.setCancelable(false);
			// show() must come before setContentView, because an AlertDialog installs its own
			// layout when first shown and would replace content set earlier.
			mDialog.show();
			Window window = mDialog.getWindow();
			window.setContentView(R.layout.mandatory_alertdialog);
			TextView querenTv=(TextView)window.findViewById(R.id.queren);
			TextView quxiaoTv=(TextView)window.findViewById(R.id.quxiao);
			TextView msgTv=(TextView)window.findViewById(R.id.alerdialg_text_context);
			msgTv.setText(Html.fromHtml(successNote));
			querenTv.setText(R.string.update);
			quxiaoTv.setText(R.string.nexttime);
			ListView list=(ListView)window.findViewById(R.id.mandatory_list);
			querenTv.setOnClickListener(new MandatoryUpdateClickListener(this,window,list,downUlArray,mDialog));
			// Writes pending WebView cookies to storage, through CookieSyncManager below Lollipop.
			// Both exits from this dialog kill the process.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.getInstance().sync();
			} else {
				CookieManager.getInstance().flush();
			}

			quxiaoTv.setOnClickListener(new CancelUpdateClickListener(this,mDialog));
			mDialog.setOnKeyListener(new ExitKeyListener(this,mDialog));
		}else{
			// Optional update: cancel only dismisses and no key listener is set, so back does
			// nothing on this non-cancelable dialog.
			if(   cur_version< new_version){
			//非强制更新
				AlertDialog mDialog = new AlertDialog.Builder(activity).create();
				mDialog.setCancelable(false);
				mDialog.show();
				Window window = mDialog.getWindow();
				window.setContentView(R.layout.alertdialog);
				TextView querenTv=(TextView)window.findViewById(R.id.queren);
				TextView quxiaoTv=(TextView)window.findViewById(R.id.quxiao);
				TextView msgTv=(TextView)window.findViewById(R.id.alerdialg_text_context);
				msgTv.setText(Html.fromHtml(successNote));
				querenTv.setText(R.string.update);
				quxiaoTv.setText(R.string.nexttime);
				
				ListView list=(ListView)window.findViewById(R.id.mandatory_list);
				querenTv.setOnClickListener(new UpdateClickListener(this,window,list,downUlArray,mDialog));
				quxiaoTv.setOnClickListener(new DismissClickListener(this,mDialog));

			}else{
				//无版本更新
				if(fromActivity.equals("MainActivity")){

				}else if(fromActivity.equals("MoreActivity")){

				}
			}
		}
	}
	

	/**
	 * Lists every entry whose download.allow is "1" and appends a self-update entry. An entry
	 * without download.allow or download.name throws JSONException, which skips the rest and
	 * leaves the list without an adapter.
	 */
	public void showUpdateList(ListView list, JSONArray downUlArray, final AlertDialog alertDialog) {
		final JSONObject myDownUrl=new JSONObject();
		final List<JSONObject> items=new ArrayList<JSONObject>();
		try {
			for(int i=0;i<downUlArray.length();i++){
				JSONObject object = downUlArray.getJSONObject(i);
				if(object.getString("download.allow").equals("1")){
					items.add(object);
				}
			}
			myDownUrl.put("download.name","ChatApp");
			boolean mainFlag = MainActivity.flag;
			// Appended last, so it is always the bottom row. It has only download.name, and clicks
			// on it never read download.url.
			items.add(myDownUrl);

			UpdateListAdapter adapter=new UpdateListAdapter(items);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						JSONObject object=items.get(i);
					try {
						if(object.getString("download.name").equals("ChatApp")){
							alertDialog.dismiss();
							boolean flag = false;
							// Below Marshmallow, storage permission is granted at install, so the
							// download starts directly.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (android.support.v4.content.ContextCompat.checkSelfPermission(Application.instance, "android.permission.WRITE_EXTERNAL_STORAGE")
										!= PackageManager.PERMISSION_GRANTED) {
									flag = false;
								}else{
									flag = true;
								}
							}else{
								flag = true;
							}
							if (flag) {
								startDownload();
							} else {
								// Without the permission no download starts; a system broadcast
								// carrying id 1 is sent instead.
								HashMap<String, String> data = new HashMap<String, String>();
								data.put("id", "1");
								BaseActivity.sendSystemBroadcast(ChatConstants.EventType.afsdafsdfsdfds, data);
							}
						}else{
							// Other entries open their download.url with ACTION_VIEW and hand the
							// link to whichever app handles it.
							Intent intent = new Intent();
							intent.setAction("android.intent.action.VIEW");
							Uri content_url = Uri.parse(object.getString("download.url"));
							intent.setData(content_url);
							activity.startActivity(intent);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}			
	}
	
	
	/**
	 * 显示下载的进度条
	 * 
	 */
    public void startDownload(){
    	  //下载apk应用程序
        AlertDialog.Builder builder  =  new  AlertDialog.Builder(activity);
        // The progress views are assigned before the thread starts, because progress messages
        // write to them.
        builder.setTitle(activity.getString(R.string.tip_invalid_update_title));
        final  LayoutInflater inflater  =  LayoutInflater.from(activity);
        View  view  =  inflater.inflate(R.layout.progress,  null );
        progressBar  =  (ProgressBar) view.findViewById(R.id.progress);
        progressText=(TextView)view.findViewById(R.id.progress_jindu);
        builder.setView(view);
        progressDialog = builder.create();
        // Outside touches are ignored. The back key is caught below, where it sets cancelled and
        // ends the process.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();  
        //按返回键时停止下载并结束进程
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
          
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    cancelled = true;
                    android.os.Process.killProcess(android.os.Process.myPid());
                    progressDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        AppLog.logError("________progress_____", "_开始下载__"+downloadUrl);
        downloadThread=new Thread(downloadRunnable);
        downloadThread.start();
    }  

    /**
     * Streams downloadUrl into a fixed APK file under the external root directory. It sends
     * message 1 after every read, message 2 when the stream ends and message 3 on any IOException,
     * a MalformedURLException included.
     */
    public Runnable downloadRunnable = new Runnable(){
        @Override
        public void run() {
            URL url = null ;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {  
             
                url  = new  URL(downloadUrl);  
                conn  =  (HttpURLConnection)url.openConnection();  
                conn.connect();  
                // getContentLength returns -1 when the server sends no length, and progress then
                // stays 0.
                int length  =  conn.getContentLength();  
                is  =  conn.getInputStream();  
                saveDir = CommonUtils.getExternalRootDir().getAbsolutePath();
                File file  =  new  File(saveDir);  
                // mkdir creates only the last directory level; if a parent is missing, opening the
                // file throws and message 3 is sent.
                if ( ! file.exists() )  
                    file.mkdir();
                apkPath  =  saveDir + File.separator +  "ChatApp.apk" ;
                File apkFile  =  new  File(apkPath);  
                fos  =  new  FileOutputStream(apkFile);  
                int count  =  0 ;
                byte [] buf  =  new  byte [ 1024 ];
                do {
                	int numread  =  is.read(buf);  
                    count  +=  numread;  
                    // Example: length 2048 with two 1024-byte reads gives count 1024, then 2048,
                    // so progress 50, then 100. The float cast keeps the division from truncating
                    // to 0.
                    progressValue  =  length > 0 ? ( int ) ((( float )count / length)  *  100) : 0;
                    AppLog.logError("_______当前下载___________",progressValue+"__________");

                    //更新进度  
                    progressHandler.sendEmptyMessage( 1 ); 
                    // A read of -1 marks the end: the completion message and the saved path come
                    // before the loop exits, and nothing is written for that read.
                    if (numread  <=  0 ){ 	
                    progressHandler.sendEmptyMessage( 2 );
                    //下载完成后保存apk路径
						new PrefsStore("user_info").put("app_path", apkPath);
                     break ; }  
                    //写入文件  
                   fos.write(buf, 0 , numread);  
                } while (!cancelled);  //取消后停止下载
                fos.close();  
                is.close();  
            } catch (MalformedURLException e) {
                e.printStackTrace();
                progressHandler.sendEmptyMessage( 3 );
            } catch(IOException  e){  
                e.printStackTrace();  
                progressHandler.sendEmptyMessage( 3 );
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }  

        }
    };
	
    /**
     * Ignores null and logs a failed close, so closing fos does not prevent closing is.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the creating thread's looper, so this object must be built
     * on the main thread, where the views can be touched.
     */
    public Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {   
            switch  (msg.what)  {   
            // 正在下载
            case  1:
            	progressBar.setProgress(progressValue);  
            	progressText.setText(progressValue+" %");
                break ;   
            // 下载结束   
            case  2:
            	progressDialog.cancel();;
                // 安装文件  
        		AppLog.logError("_________下载完成安装__________", "______"+apkPath);
        	  /**解决7.0 app安装问题**/
        	    File file = new File(apkPath);
                Uri apkUri = null;
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    intent = new Intent(Intent.ACTION_VIEW);
                    apkUri = FileProvider.getUriForFile(activity, "com.garvira.fennodex.fileProvider", file);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                    activity.startActivity(intent);
                }
                cancelled=true;
                //结束当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
                progressDialog.dismiss();
                break;   
            // 下载失败
            case  3:
                // Message 3 closes the progress dialog and shows a toast; the process keeps
                // running.
                progressDialog.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                break;
            default:   
                break ;   
            }   
        }   
    };

	/**
	 * Row adapter over the filtered entries; getView reuses the recycled view when one is given.
	 */
	public class UpdateListAdapter extends BaseAdapter {

		public List<JSONObject> items;


		public UpdateListAdapter(List<JSONObject> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.update_mangager_item_layout, null);
			}
			JSONObject item = null;
			try {
				item = items.get(position);
				// The self-update row shows the bundled logo. Other rows build an icon URL from a
				// fixed host plus download.icon and load it only if StringUtils.isValidUrl accepts
				// it.
				if(item.getString("download.name").equals("ChatApp")){

					((TextView) view.findViewById(R.id.update_names)).setText(item.getString("download.name"));
					ImageView up_btn_startdown = (ImageView) view.findViewById(R.id.update_icons);
					Glide.with(activity).load(R.drawable.logs_128).into(up_btn_startdown);
				}else{
					((TextView) view.findViewById(R.id.update_names)).setText(item.getString("download.name"));
					String url="http://www.chatapp.example"+item.getString("download.icon").toString();
					if(StringUtils.isValidUrl(url)){
						ImageView up_btn_startdown = (ImageView) view.findViewById(R.id.update_icons);
						Glide.with(activity).load(url).into(up_btn_startdown);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return view;
		}
	}
}
