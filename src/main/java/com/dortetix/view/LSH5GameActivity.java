/*
 * Full-screen activity that plays a web game from the intent's "game_url" in an LSX5WebView. A
 * loading panel shows the game name and icon from the shared JumpH5Tools ad info, plus a
 * percentage and progress bar. onCreate reads the URL, sets the layout and calls InitView, which
 * looks up views by resource name, wires the close and refresh buttons, starts the page load and
 * resets the panel. The chrome client feeds page progress into the panel and hides it at 100. A
 * new intent swaps in its URL and reloads, and lifecycle calls are passed on to LSWebManager.
 */
package com.dortetix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.dortetix.adtools.Utils;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.tools.LSWebManager;
import com.dortetix.tools.LSX5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.MalformedURLException;
import java.net.URL;

public class LSH5GameActivity extends Activity{
	public static final int MSG_INIT_UI=1;
	private Activity mContext;
	private View mLayout_lscenter;
	private LinearLayout mLayout_lstop;
	private ImageView mButton_reflush,mButton_close,mImgView_icon;
	private TextView mTxtView_gamename,mTxtView_gamejindu;
	private LSX5WebView  mWebView;
	/**
	 * Stays null when the extra is missing or can't be parsed, in which case nothing is loaded.
	 */
	private URL mIntentUrl;
	private LSWebManager mwebManager;
	/**
	 * Resource ids resolved by name in InitView; the click listener compares each clicked view's
	 * id against them.
	 */
	private int btnclose_ID,btnreflush_ID;
	private ProgressBar mBar_h5game;
	private RequestQueue mQueue;
	/**
	 * Only the close and refresh buttons are registered with this listener; any other id falls
	 * through and does nothing.
	 */
	private View.OnClickListener  mOnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//判断点击事件
			if (v.getId()==btnclose_ID) {
				doFinshView();
			}else if(v.getId()==btnreflush_ID)
			{
				reflushView();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// RGBX_8888 gives the window a 32-bit surface with no alpha channel.
		getWindow().setFormat(PixelFormat.RGBX_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().getAttributes().systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		// The URL must be read before InitView, which starts loading it.
		GetIntentParms();
		initHardwareAccelerate();
		// mContext must be set before the request queue and resource lookups below use it.
		mContext=this;
		mQueue = Volley.newRequestQueue(mContext);
		// The layout must be set before InitView's findViewById calls, or they find nothing.
		setContentView(Utils.GetlayoutIdentifier(mContext, "activity_lsh5gameview"));
		InitView();
	}
	/**
	 * Requests the image at up to 128x128 in ARGB_8888. On success it shows the image in imageView
	 * and reveals mImgView_icon. On error it does nothing, so the icon stays hidden.
	 */
	public void loadImgByVolley(String imgUrl, final ImageView imageView) {
       	ImageRequest imgRequest = new ImageRequest(
       			imgUrl, 
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(final Bitmap bitmap) {
                        mContext.runOnUiThread(new Runnable() {
							
							public void run() {
								imageView.setImageBitmap(bitmap);
								mImgView_icon.setVisibility(View.VISIBLE);
							}
						});
                    }
                }, 
                128, 128, Bitmap.Config.ARGB_8888, 
                new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
        mQueue.add(imgRequest);
    }
	/**
	 * Lollipop and later get immersive, layout-fullscreen flags and a transparent status bar.
	 * KitKat gets only a translucent status bar, and older versions are left as they are.
	 */
	@SuppressLint("NewApi")
	public void statusBarHide(Activity activity){
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
	        WindowManager.LayoutParams params = getWindow().getAttributes();
	        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	        getWindow().setAttributes(params);
	        getWindow().setStatusBarColor(Color.TRANSPARENT);
	    }
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    }
	}
	
	@Override
	protected void onResume() {
		// The web manager is resumed and paused before the base activity's own handling.
		if (mwebManager != null) {
			mwebManager.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mwebManager != null) {
			mwebManager.onPause();
		}
		super.onPause();
	}

	/**
	 * Any failure parsing the extra, including a missing one, is swallowed and leaves mIntentUrl
	 * at its previous value, so a bad URL in a new intent reloads the old game.
	 */
	void GetIntentParms() {
		Intent intent = getIntent();
		if (intent!=null) {
			try {
				mIntentUrl = new URL(intent.getStringExtra("game_url"));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}catch (NullPointerException e) {}catch (Exception e) {}
		}
	}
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
	/**
	 * Rebinds everything on each call: view lookups, a new LSWebManager, button listeners, a fresh
	 * load of mIntentUrl and a reset panel. Views and ids must be resolved before listeners are
	 * set and the load starts.
	 */
	void InitView()
	{
		mWebView=(LSX5WebView) findViewById(Utils.GetidIdentifier(mContext, "lsx5webview"));
		mLayout_lstop=(LinearLayout) findViewById(Utils.GetidIdentifier(mContext, "lstop_h5game_llayout"));
		mButton_reflush=(ImageView) findViewById(Utils.GetidIdentifier(mContext, "btnreflush"));
		mButton_close=(ImageView) findViewById(Utils.GetidIdentifier(mContext, "btnclose"));
		mLayout_lscenter=findViewById(Utils.GetidIdentifier(mContext, "lscenter_h5game_llayout"));
		mTxtView_gamename=(TextView) findViewById(Utils.GetidIdentifier(mContext, "gamename_txt"));
		mImgView_icon=(ImageView) findViewById(Utils.GetidIdentifier(mContext, "icon_imgview"));
		mTxtView_gamejindu=(TextView) findViewById(Utils.GetidIdentifier(mContext, "gamejindu_txt"));
		mBar_h5game=(ProgressBar) findViewById(Utils.GetidIdentifier(mContext, "h5game_progressbar"));
		btnclose_ID=Utils.GetidIdentifier(mContext, "btnclose");
		btnreflush_ID=Utils.GetidIdentifier(mContext, "btnreflush");
		mwebManager=new LSWebManager(mContext,mWebView);
		initBtnListenser();
		initWebView();
		InitViewValue();
	}
	/**
	 * Resets the loading panel: the icon is hidden until its image arrives, the name comes from
	 * the shared ad info, the panel is shown and progress starts at 0.
	 */
	void InitViewValue()
	{
		mImgView_icon.setVisibility(View.INVISIBLE);
		JumpH5Tools.AdCpaInfo adCpaInfo=JumpH5Tools.GetCurInstance().adCpaInfo;
		mTxtView_gamename.setText(adCpaInfo.appname);
		loadImgByVolley(adCpaInfo.icon_url, mImgView_icon);
		mLayout_lscenter.setVisibility(View.VISIBLE);
		setProgressBarValue(0);
	}
	/**
	 * Writes the same value to label and bar; for example, 42 gives "42%" and progress 42.
	 */
	private void setProgressBarValue(int i) {
		mTxtView_gamejindu.setText(i+"%");
		mBar_h5game.setProgress(i);
	}
	void doFinshView()
	{
		finish();
	}
	/**
	 * Refresh reruns InitView, reloading mIntentUrl and showing the loading panel from 0 again.
	 */
	void reflushView()
	{
		InitView();
	}
	
	private void initBtnListenser()
	{
		mButton_reflush.setOnClickListener(mOnClickListener);
		mButton_close.setOnClickListener(mOnClickListener);
	}
	/**
	 * Does nothing when no valid URL was parsed.
	 */
	void LoadwebUrl()
	{
		if (mIntentUrl!=null) {
			mWebView.loadUrl(mIntentUrl.toString());
		}
	}
	private void initWebView() {
		mWebView.setWebChromeClient(mWebChromeClient);
		LoadwebUrl();
	}

	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// As in the Unity-hosted view, the page's script waits until OK confirms the result.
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
				// Once the panel is hidden at 100, only InitView (on create or refresh) shows it
				// again, so a reload from onNewIntent updates it while it stays hidden.
				setProgressBarValue(progress);
				// Hide the loading panel once the page is fully loaded
				if (progress==100) {
					mLayout_lscenter.setVisibility(View.GONE);
				}
			}
		};
	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent replaces the launching one, so its game URL is the one loaded.
		if (intent != null && mWebView != null) {
			// setIntent must come first because GetIntentParms reads the URL through getIntent().
			setIntent(intent);
			GetIntentParms();
			LoadwebUrl();
		}
	}
	@Override
	protected void onDestroy() {
		if (mHandler != null) {
			// Pending handler messages are dropped before the web manager is torn down.
			mHandler.removeCallbacksAndMessages(null);
		}
		if (mwebManager != null) {
			mwebManager.onDestroy();
		}
		super.onDestroy();
	}
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};
	@SuppressLint("NewApi")
	protected void setStickFullScreen(View aView) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			aView.setSystemUiVisibility(8);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// hide navigation bar and status bar, sticky immersive mode
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			aView.setSystemUiVisibility(uiOptions);
		}
	}
}
