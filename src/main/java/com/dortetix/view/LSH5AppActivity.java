/*
 * Hosts a Unity player and lays a web view over it, kept almost transparent until showWebView is
 * called. Setup depends on the shared JumpH5Tools web-engine initialisation. If it has already
 * succeeded, the view is built at once; otherwise a listener builds it later on the UI thread and
 * loads any URL already known. Page completion and retry clicks are reported to Unity through
 * "GameMain"/"OnJavaMessage", while the remaining public methods forward analytics events to
 * TeaAgent, EventUtils and AppLogNewUtils.
 */
package com.dortetix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dortetix.adtools.TToast;
import com.dortetix.adtools.Utils;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.tools.LSWebManager;
import com.dortetix.tools.LSX5WebView;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LSH5AppActivity extends UnityPlayerActivity{
	/**
	 * Set to this activity in onCreate and used as the context for inflation, dialogs, toasts and
	 * runOnUiThread.
	 */
	Activity mContext;
	private View h5View;
	/**
	 * Game URL to load: taken from the intent extra "game_url" at creation and replaced by
	 * LoadwebUrl, and may be null.
	 */
	private String mIntentUrl;
	private LSX5WebView mWebView;
	private LSWebManager mwebManager;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 // The window feature must be requested before super.onCreate sets up the content.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContext=this;
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
         getWindow().getAttributes().systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
         // Read before the view exists so the delayed path in postDelayedView can load it once the
         // view is built.
         GetIntentParms();
 		initHardwareAccelerate();
 		// In this branch the view is built but no URL is loaded here; loading waits for
 		// LoadwebUrl.
 		if (JumpH5Tools.GetCurInstance().IsX5InitOk) {
 			Log.d("Unity", "初始化完成=111");
 			initView();
		}else {
			Log.d("Unity", "初始化完成=监听开始111");
			JumpH5Tools.GetCurInstance().setIX5InitListener(new JumpH5Tools.IX5InitListener() {
				@Override
				public void setX5InitOk(boolean flag) {
					postDelayedView(flag);
				}
			});
		}
	}
	 /**
	  * Runs on the UI thread. On success it builds the view and loads mIntentUrl if one was given.
	  * On failure it only shows a toast asking for a restart, leaving mWebView null so later
	  * LoadwebUrl calls just store the URL.
	  */
	 void  postDelayedView(final boolean flag)
	 {
		 mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (flag) {
					initView();
					if (mIntentUrl!=null) {
						mWebView.loadUrl(mIntentUrl);
					}
					Log.d("Unity", "初始化完成=postDelayedView");
				}else {
					TToast.show(mContext, "加载失败,请重启游戏!");
				}
			}}
		);
	 }
		/**
		 * Inflates the overlay only while h5View is null, but each call attaches a fresh
		 * LSWebManager and the chrome client to the same web view.
		 */
		void initView() {
			if (h5View==null) {
				h5View = LayoutInflater.from(mContext).inflate(Utils.GetlayoutIdentifier(mContext, "activity_lsh5appview"), null, false);
				mWebView = (LSX5WebView) h5View.findViewById(Utils.GetidIdentifier(mContext, "lsappx5webview"));
				// addContentView stacks the overlay on top of the Unity player's existing content
				// instead of replacing it.
				mContext.addContentView(h5View,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
			}
			// Keep the web view nearly invisible until showWebView() is called
			ShowH5View(false);
			
			mwebManager=new LSWebManager(mContext,mWebView);
			mWebView.setWebChromeClient(mWebChromeClient);
			mwebManager.setPlatType(1);
		}
		 /**
		  * A near-zero alpha rather than GONE keeps the overlay laid out while it looks invisible.
		  */
		 void ShowH5View(boolean flag) {
				if (flag) {
					h5View.setAlpha(1);
				}else {
					h5View.setAlpha(0.001f);
				}
			}
			/**
			 * isFinish sends "load_finish" to Unity once per completed load. Progress 30, 100, 100
			 * sends one message; 100, 40, 100 sends two, because any value below 100 resets the
			 * flag.
			 */
			private WebChromeClient mWebChromeClient = new WebChromeClient() {
				boolean isFinish=false;
				@Override
				public boolean onJsAlert(WebView view, String url, String message,
						final JsResult result) {
					// JavaScript alerts become a non-cancelable native dialog. Returning true
					// marks the alert as handled, and the page's script waits until OK calls
					// confirm().
					new AlertDialog.Builder(mContext)
							.setTitle("Alert对话框").setMessage(message)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							}).setCancelable(false).show();
					return true;
				}
				@Override
				public void onProgressChanged(WebView view, int progress) {
						super.onProgressChanged(view, progress);
						Log.d("Unity","view.getOriginalUrl()== "+view.getOriginalUrl()+",progress="+progress);
						if (progress==100) {
							
							if (!isFinish) {
								Log.d("Unity","加载进度完成: ");
								UnityPlayer.UnitySendMessage("GameMain", "OnJavaMessage", "load_finish");
							}
							isFinish=true;
						}else {
							isFinish=false;
						}
					}
				};
				/**
				 * Turns on window-level hardware acceleration on API 11 and above; any exception
				 * is ignored so startup continues without it.
				 */
				private void initHardwareAccelerate() {
					try {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							getWindow().setFlags(
									WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
									WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
						}
					} catch (Exception e) {

					}
				}

				 void GetIntentParms() {
						Intent intent = getIntent();
							mIntentUrl = intent.getStringExtra("game_url");
					}
				 @Override
					protected void onResume() {
						// The web manager is resumed and paused before the Unity activity's own
						// handling, and TeaAgent is notified after super in both.
						if (mwebManager != null) {
							mwebManager.onResume();
						}
						super.onResume();
						TeaAgent.onResume(this);
					}

					@Override
					protected void onPause() {
						if (mwebManager != null) {
							mwebManager.onPause();
						}
						super.onPause();
						TeaAgent.onPause(this);
					}

					@Override
					protected void onDestroy() {
						super.onDestroy();
						if (mwebManager != null) {
							mwebManager.onDestroy();
						}
						// Cleared so that a later initView call would inflate the layout again.
						h5View=null;
					}
					
					/**
					 * A dialog appears only for exactly three parts: "Error|No network|Retry"
					 * shows one, while "Error|No network" or a four-part string shows nothing. The
					 * dialog closes only through its button, which tells Unity "click_retry".
					 */
					public void ShowNetFailed(String content)
					{
						// Expected format: title|message|button
						String[] arr = content.split("\\|");
						if (arr.length == 3) {
							new AlertDialog.Builder(mContext)
									.setTitle(arr[0]).setMessage(arr[1])
									.setPositiveButton(arr[2], new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
															int which) {
											 UnityPlayer.UnitySendMessage("GameMain", "OnJavaMessage", "click_retry");
										}
									}).setCancelable(false).show();
						}
					}
					public void LoadwebUrl(String json_str)
					{
						// Parses the JSON into the shared JumpH5Tools game info and takes its
						// Game_Url. If the web view isn't built yet, the URL is only stored and is
						// loaded later by postDelayedView.
						JumpH5Tools.GetCurInstance().appGameInfo.Parse(json_str);
						mIntentUrl=JumpH5Tools.GetCurInstance().appGameInfo.Game_Url;
						Log.d("Unity", "mIntentUrl: "+mIntentUrl);
						if (mWebView!=null) {
							mWebView.loadUrl(mIntentUrl);
						}
					}
					public void showWebView()
					{
						Log.d("Unity", "showWebView: ");
						ShowH5View(true);
					}
					/**
					 * 注册
					 */
					public void setRegister(String method, boolean is_success) {
						EventUtils.setRegister(method, is_success);
					}
					
					/**
					 * 商品购买
					 */
					public void setPurchase(String content_type, String content_name,
							String content_id, int content_num, String payment_channel,
							String currency, boolean is_success, int currency_amount) {
						EventUtils.setPurchase(content_type, content_name, content_id, content_num,
								payment_channel, currency, is_success, currency_amount);
					}
					
					/**
					 * 用户升级事件
					 */
					public void setUpdateLevel(int level) {
						EventUtils.setUpdateLevel(level);
					}
					
					// params format: key1:value1;key2:value2
					public void onEventV3(String btn_name,String params)
					{
						// Builds a flat JSON object of string values: "level:3;mode:hard" gives
						// {"level":"3","mode":"hard"}. A pair without a colon is skipped, "a:b:c"
						// keeps only a→b, and a repeated key keeps its last value. An empty string
						// sends an empty object, and params must not be null.
						JSONObject uploadParam = new JSONObject();
						try {
							String [] infos=params.split(";");
							for (int i = 0; i < infos.length; i++) {
								String[] items=infos[i].split(":");
								if (items.length>1) {
									uploadParam.put(items[0], items[1]);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						AppLogNewUtils.onEventV3(btn_name, uploadParam);
					}
					
					/**
					 * 设置用户ID
					 */
					public void setUserUniqueID(String user_id) {
						// Null, empty and the literal text "null" all clear the user id by passing
						// null to TeaAgent.
						if (user_id==null||user_id.isEmpty()||user_id.equals("null")) {
							TeaAgent.setUserUniqueID(null);
						}else {
							TeaAgent.setUserUniqueID(user_id);
						}
					}

}
