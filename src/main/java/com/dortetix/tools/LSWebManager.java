/*
 * Connects a web view to the native side of a Unity game: it sets up the view, registers a bridge
 * object named "LsApp" for page script, and routes each bridge call by the prefix of its function
 * name to login, banner, rewarded-video, H5-jump and tracking handlers. Each handler answers
 * through CallJS, which runs lsapp_sdk_nativeCallback in the page with the caller's function name
 * and a JSON string. Banner and video results arrive later through listeners, so the function name
 * of the latest request of each such kind is kept in a field and overwritten by the next one.
 * Plat_type, set through setPlatType, chooses both the ad singleton variant and which JumpH5Tools
 * config may replace the page's ad parameters.
 */
package com.dortetix.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dortetix.adtools.CSJBannerAd;
import com.dortetix.adtools.CSJRewardVideoAd;
import com.dortetix.adtools.GDTBannerAd;
import com.dortetix.adtools.GDTRewardVideoAd;
import com.dortetix.adtools.IBannerListener;
import com.dortetix.adtools.IDortetixRewardVideoAdListener;
import com.dortetix.adtools.TToast;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.unity3d.player.UnityPlayer;
import com.urlCheck.unityplugin.GetDeviceId;

import org.json.JSONException;
import org.json.JSONObject;

public class LSWebManager {

    /**
     * Activity used to post work to the UI thread, start intents, build dialogs, resolve private
     * directories and obtain the ad singletons.
     */
    private Activity mContext;

    private LSX5WebView mWebView;
    //js调用该函数的回调方法名字
    private String LOGIN_FUNC_NAME;
    /**
     * Like LOGIN_FUNC_NAME, this and the three fields below hold the funcName of the latest bridge
     * call of their kind, so replies sent later from the ad listeners go to the most recent
     * caller.
     */
    private String OPENBANNER_FUNC_NAME;
    private String CLOSEBANNER_FUNC_NAME;
    private String OPENREWADRVEDIO_FUNC_NAME;
    private String JUMPTOH5GAME_FUNC_NAME;

    int count = 0;

    /**
     * Setup runs at once, so the bridge and client are in place before the caller loads any page
     * into the view.
     */
    public LSWebManager(Activity mContext, LSX5WebView mWebView){
        this.mContext = mContext;
        this.mWebView = mWebView;
        initWebView();
       }

    /**
     * Takes over every navigation, answers favicon requests locally and pushes Plat_type to the
     * page when a matching resource loads.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        private void openWeb(WebView view, String url) {
            view.loadUrl(url);
        }

        // Posted to the UI thread because the web view and startActivity are used from there; http
        // and https URLs stay in this view, and any other scheme goes to the system as
        // ACTION_VIEW.
        private void openUrl(final WebView view, final String url) {
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            openWeb(view,url);
                        } else {
                            // For example "tel:123" is parsed and offered to whatever activity
                            // handles it; if none does, the exception is caught and printed, and
                            // the page is not told.
                            Uri uri = Uri.parse(url);
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (url.startsWith("openmomeike://")) {
                        }
                    }
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and above the URL is read from the request and handled by openUrl;
            // returning true tells the view the app took the navigation, so it does not load it
            // itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                openUrl(view, url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The string overload always routes through openUrl and always reports the navigation
            // as handled.
            openUrl(view, url);
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The match is by substring, so "/favicon.ico?v=2" also matches; it returns an
            // image/png response with null encoding and null data instead of fetching the icon.
            if (url.contains("/favicon.ico")) {
                return new WebResourceResponse("image/png", null, null);
            }
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Every loaded resource whose URL contains "/lsApp" pushes Plat_type again, so this
            // can run several times for one page.
            if (url.contains("/lsApp")){
                CallSetPlatJS();
            }
        }
    };


    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Each download the page starts raises a yes/no dialog; yes, no and cancel each only
            // show a toast message.
            new AlertDialog.Builder(mContext)
                    .setTitle("allow to download？")
                    .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            TToast.show(mContext, "fake message: i'll download...");
                        }
                    })
                    .setNegativeButton("no", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            TToast.show(mContext, "fake message: refuse download...");
                        }

                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            TToast.show(mContext, "fake message: refuse download...");
                        }
                    })
                    .show();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The client and download listener are set before any settings, so the first navigation is
        // already intercepted.
        mWebView.setWebViewClient(mWebViewClient);

        // 下载回调
        mWebView.setDownloadListener(mDownloadListener);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginsEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSetting.setSupportZoom(false); // 不支持缩放
        webSetting.setBuiltInZoomControls(false); // 不使用内置的缩放控件
        webSetting.setDisplayZoomControls(false);
        // 优先使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //设置可以访问文件
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        //设置多窗体和多窗口
        webSetting.setSupportMultipleWindows(false);
        // Cache
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (private) creates the directory if it does not exist and returns it;
        // its path becomes the app cache location.
        webSetting.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(mContext.getDir("databases", 0).getPath());
        //Geolocation
        webSetting.setGeolocationDatabasePath(mContext.getDir("geolocation", 0)
                .getPath());
        // 开启sdk对H5插件开发
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Page script reaches native code as window.LsApp.native_launchFunc(name, json);
        // CallSetPlatJS writes Plat_type onto this same object.
        mWebView.addJavascriptInterface(new JavascriptBridge(), "LsApp");// 添加js交互接口类,并起别名
        // The mixed-content mode exists from API 21, so it is set only there; the constant comes
        // from the platform WebSettings class because the imported WebSettings is the library's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // createInstance comes first because getInstance returns the instance it creates.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Handler replies use this form, which marks the payload with isRemove true.
     */
    void CallJS(String funcName, JSONObject jsonObject){
        CallJS(funcName,jsonObject, true);

    }
    /**
     * The isRemove flag is written into the caller's own object, so the object passed in is
     * changed; a null object skips that step and is sent as the string "null".
     */
    void CallJS(String funcName, JSONObject jsonObject, boolean isRemove){
        if (jsonObject != null) {
            try {
                jsonObject.put("isRemove",isRemove);
            } catch (Exception e) {
            }
        }
        // Both name and payload are passed as quoted JS strings, so the page receives the JSON as
        // text; e.g. funcName "showBanner_1" with {"code":0} gives
        // lsapp_sdk_nativeCallback("showBanner_1","{\"code\":0,\"isRemove\":true}").
        final String call_js_Str = "javascript:lsapp_sdk_nativeCallback("+JSONObject.quote(funcName)+","+JSONObject.quote(String.valueOf(jsonObject))+")";
        // The bridge calls in on its own thread; the web view takes calls on the UI thread only.
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                mWebView.loadUrl(call_js_Str);
            }
        });
    }

    /**
     * 1 selects the GetInstance ad singletons and the JumpH5Tools "App" configs; 0, the default,
     * selects the h5 singletons and the other configs; other values get the h5 singletons and no
     * config override.
     */
    private int Plat_type = 0;

    public void setPlatType(int _plat_type){
        Plat_type = _plat_type;
    }
    /**
     * Runs on the caller's thread; with Plat_type 1 the page evaluates "window.LsApp.Plat_type =
     * 1".
     */
    void CallSetPlatJS(){
        String call_js_Str = "javascript:window.LsApp.Plat_type = "+Plat_type;
        mWebView.loadUrl(call_js_Str);
    }

    /**
     * Static, so the hash is computed once on first use and shared by every instance for the life
     * of the process.
     */
    private static String _uniName = null;
    public String GetUniName(){
        if (_uniName == null){
            String uuidStr = GetDeviceId.GetIdStr();
            _uniName = GetDeviceId.getMD5(uuidStr,false);
        }
        return _uniName;
    }

    /**
     * Reads "level" as an int and sends "setLevelinTrack|<level>" to the Unity object GameMain,
     * method OnJavaMessage; {"level":5} sends "setLevelinTrack|5" and replies code 0 under the
     * caller's own funcName.
     */
    void setLevelinTrack(String jsonStr,String funcName){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int level = jsonObject.getInt("level");
            UnityPlayer.UnitySendMessage("GameMain", "OnJavaMessage", "setLevelinTrack|"+level);
            JSONObject ret_jsonObj = new JSONObject();
            ret_jsonObj.put("code", 0);
            CallJS(funcName,ret_jsonObj);
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code", -1);
                CallJS(funcName,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same pattern with "uid" read as a string; {"uid":42} is coerced to "42" and sends
     * "logininTrack|42", replying code 0 to the caller's funcName, or -1 if uid is missing.
     */
    void logininTrack(String jsonStr,String funcName){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String uid = jsonObject.getString("uid");
            UnityPlayer.UnitySendMessage("GameMain", "OnJavaMessage", "logininTrack|"+uid);
            JSONObject ret_jsonObj = new JSONObject();
            ret_jsonObj.put("code", 0);
            CallJS(funcName,ret_jsonObj);
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code", -1);
                CallJS(funcName,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Same as logininTrack except for the "registerinTrack|" prefix of the Unity message.
     */
    void registerinTrack(String jsonStr,String funcName){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String uid = jsonObject.getString("uid");
            UnityPlayer.UnitySendMessage("GameMain", "OnJavaMessage", "registerinTrack|"+uid);
            JSONObject ret_jsonObj = new JSONObject();
            ret_jsonObj.put("code", 0);
            CallJS(funcName,ret_jsonObj);
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code", -1);
                CallJS(funcName,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Hands the raw JSON to JumpH5Tools and replies code 0 once EnterToH5Game returns; only a
     * JSONException from the block gives code -1, and both replies use the stored
     * JUMPTOH5GAME_FUNC_NAME.
     */
    void JumpToH5Game(String jsonStr) {
        try {
            JumpH5Tools.GetCurInstance().EnterToH5Game(mContext , jsonStr);
            JSONObject ret_jsonObj = new JSONObject();
            ret_jsonObj.put("code", 0);
            CallJS(JUMPTOH5GAME_FUNC_NAME,ret_jsonObj);
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code", -1);
                CallJS(JUMPTOH5GAME_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Builds the uid from game_id and the device hash: {"game_id":7} replies
     * {"code":0,"uid":"7_<hash>"}; a missing or non-int game_id replies code -1 with the exception
     * text in errMsg.
     */
    void loginGame(String jsonStr){
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            int game_id = jsonObject.getInt("game_id");
            JSONObject ret_jsonObj = new JSONObject();
            ret_jsonObj.put("code", 0);
            ret_jsonObj.put("uid", game_id+"_"+GetUniName());
            CallJS(LOGIN_FUNC_NAME,ret_jsonObj);
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try{
                ret_jsonObj.put("code", -1);
                ret_jsonObj.put("errMsg", e.toString());
                CallJS(LOGIN_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * All four fields are read first, so a missing one fails the call with code -1 even when an
     * override config would have replaced it.
     */
    void showBanner(String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int ad_pos = jsonObject.getInt("ad_pos");
            int ad_type = jsonObject.getInt("ad_type");
            String ad_appid = jsonObject.getString("ad_appid");
            String ad_codeid = jsonObject.getString("ad_codeid");

            // When the config matching Plat_type is marked isUse, its type, app id and code id
            // replace the page's values; e.g. Plat_type 0 with adBanerInfo.isUse true and ad_type
            // 2 shows a GDT banner on the h5 instance with the config's ids.
            if (Plat_type == 0 && JumpH5Tools.GetCurInstance().adBanerInfo.isUse){
                ad_type = JumpH5Tools.GetCurInstance().adBanerInfo.ad_type;
                ad_appid = JumpH5Tools.GetCurInstance().adBanerInfo.appId;
                ad_codeid = JumpH5Tools.GetCurInstance().adBanerInfo.codeId;
            }else if (Plat_type == 1 && JumpH5Tools.GetCurInstance().adAppBanerInfo.isUse){
                ad_type = JumpH5Tools.GetCurInstance().adAppBanerInfo.ad_type;
                ad_appid = JumpH5Tools.GetCurInstance().adAppBanerInfo.appId;
                ad_codeid = JumpH5Tools.GetCurInstance().adAppBanerInfo.codeId;
            }

            // Type 1 needs only the code id, type 2 both ids; any other type shows nothing and
            // sends no reply, and for 1 and 2 the result comes later through iBannerListener.show.
            switch (ad_type){
                case 1:{
                    CSJBannerAd ad;
                    if (Plat_type == 1){
                        ad = CSJBannerAd.GetInstance(mContext);
                    }else {
                        ad = CSJBannerAd.GetInstanceh5(mContext);
                    }
                    ad.setBannerListener(iBannerListener);
                    ad.showBanner(ad_pos, ad_codeid);
                    break;
                }
                case 2:{
                    GDTBannerAd ad;
                    if (Plat_type == 1){
                        ad = GDTBannerAd.GetInstance(mContext);
                    }else {
                        ad = GDTBannerAd.GetInstanceh5(mContext);
                    }
                    ad.setBannerListener(iBannerListener);
                    ad.showBanner(ad_pos, ad_appid, ad_codeid);
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            Log.e("jsLog","传入参数有误="+e);
            JSONObject ret_jsonObj = new JSONObject();
            try{
                ret_jsonObj.put("code", -1);
                ret_jsonObj.put("errMsg", e.toString());
                CallJS(OPENBANNER_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Only ad_type is needed; the same override choice as showBanner is applied, so the close goes
     * to the provider showBanner picked for the same Plat_type and config.
     */
    void closeBanner(String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int ad_type = jsonObject.getInt("ad_type");

            if (Plat_type == 0 && JumpH5Tools.GetCurInstance().adBanerInfo.isUse){
                ad_type = JumpH5Tools.GetCurInstance().adBanerInfo.ad_type;
            }else if (Plat_type == 1 && JumpH5Tools.GetCurInstance().adAppBanerInfo.isUse){
                ad_type = JumpH5Tools.GetCurInstance().adAppBanerInfo.ad_type;
            }
            // The close result arrives through iBannerListener.close; an unknown type closes
            // nothing and sends no reply.
            switch (ad_type){
                case 1:{
                    CSJBannerAd ad;
                    if (Plat_type == 1){
                        ad = CSJBannerAd.GetInstance(mContext);
                    }else {
                        ad = CSJBannerAd.GetInstanceh5(mContext);
                    }
                    ad.closeBanner();
                    break;
                }
                case 2:{
                    GDTBannerAd ad;
                    if (Plat_type == 1){
                        ad = GDTBannerAd.GetInstance(mContext);
                    }else {
                        ad = GDTBannerAd.GetInstanceh5(mContext);
                    }
                    ad.closeBanner();
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try{
                ret_jsonObj.put("code", -1);
                ret_jsonObj.put("errMsg", e.toString());
                CallJS(CLOSEBANNER_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Loads a rewarded video; it is shown from the listener once loaded, and the page hears the
     * outcome from the listener, not from here.
     */
    void showRewardVidio(String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int ad_orientation = jsonObject.getInt("ad_orientation");
            String ad_appid = jsonObject.getString("ad_appid");
            String ad_codeid = jsonObject.getString("ad_codeid");
            // This writes the ad_type field, not a local, because onRewardVideoAdLoad later reads
            // it to choose which loaded ad to show.
            ad_type = jsonObject.getInt("ad_type");

            if (Plat_type == 0 && JumpH5Tools.GetCurInstance().adRewardInfo.isUse){
                ad_type = JumpH5Tools.GetCurInstance().adRewardInfo.ad_type;
                ad_appid = JumpH5Tools.GetCurInstance().adRewardInfo.appId;
                ad_codeid = JumpH5Tools.GetCurInstance().adRewardInfo.codeId;
            }else if (Plat_type == 1 && JumpH5Tools.GetCurInstance().adAppRewardInfo.isUse){
                ad_type = JumpH5Tools.GetCurInstance().adAppRewardInfo.ad_type;
                ad_appid = JumpH5Tools.GetCurInstance().adAppRewardInfo.appId;
                ad_codeid = JumpH5Tools.GetCurInstance().adAppRewardInfo.codeId;
            }
            // 重置上一次的完成状态
            iDortetixRewardVideoAdListener.onVideoError();
            switch (ad_type){
                case 1:{
                    // The chosen singleton is kept in a field so the listener can call
                    // ShowRewardVideoAd on the same object after loading.
                    csjRewardVideoAd = (Plat_type == 1) ? CSJRewardVideoAd.GetInstance(mContext) : CSJRewardVideoAd.GetInstanceH5(mContext);
                    csjRewardVideoAd.LoadRewardVideoAd(ad_codeid,ad_orientation,iDortetixRewardVideoAdListener);
                    break;
                }
                case 2:{
                    gdtRewardVideoAd = (Plat_type == 1) ? GDTRewardVideoAd.GetInstance(mContext) : GDTRewardVideoAd.GetInstanceH5(mContext);
                    gdtRewardVideoAd.LoadRewardVideoAd(ad_appid, ad_codeid, iDortetixRewardVideoAdListener);
                    break;
                }
                // Any type other than 1 or 2 loads nothing and sends no reply.
                default:
                    break;
            }
        } catch (JSONException e) {
            JSONObject ret_jsonObj = new JSONObject();
            try{
                ret_jsonObj.put("code", -1);
                ret_jsonObj.put("errMsg", e.toString());
                CallJS(OPENREWADRVEDIO_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Set by showRewardVidio and read by the video listener; one of the two may still be null
     * while the other is in use.
     */
    CSJRewardVideoAd csjRewardVideoAd;
    GDTRewardVideoAd gdtRewardVideoAd;

    /**
     * Turns banner results into replies on the stored names: show(false) sends
     * {"code":-1,"errMsg":"失败"} to OPENBANNER_FUNC_NAME, show(true) code 0 with "成功".
     */
    IBannerListener iBannerListener = new IBannerListener() {
        @Override
        public void show(boolean issuc) {
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code",issuc?0:-1);
                ret_jsonObj.put("errMsg",issuc?"成功":"失败");
                CallJS(OPENBANNER_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void close(boolean issuc) {
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code",issuc?0:-1);
                ret_jsonObj.put("errMsg",issuc?"成功":"失败");
                CallJS(CLOSEBANNER_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };
    /**
     * Shared by every video request; iscomplete tracks whether the current video played to the end
     * and is reported and cleared when the ad closes.
     */
    IDortetixRewardVideoAdListener iDortetixRewardVideoAdListener = new IDortetixRewardVideoAdListener() {
        boolean iscomplete = false;
        public void reSet(){
            iscomplete = false;
        }
        @Override
        public void onAdShow() { }
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) { }
        @Override
        public void onInstalled(String fileName, String appName) { }
        @Override
        public void onAdVideoBarClick() { }
        // Also called directly by showRewardVidio before each load, which clears any completion
        // left from the previous ad.
        @Override
        public void onVideoError() {
            reSet();
        }
        @Override
        public void onVideoComplete() {
            iscomplete = true;
        }
        @Override
        public void onRewardVideoCached() { }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
            // Shows on the UI thread, choosing by the shared ad_type: 1 uses the CSJ ad, any other
            // value the GDT ad.
            mContext.runOnUiThread(new Runnable() {
                public void run() {

                    int ishow;
                    if (ad_type == 1){
                        ishow = csjRewardVideoAd.ShowRewardVideoAd();
                    }else {
                        ishow = gdtRewardVideoAd.ShowRewardVideoAd();
                    }

                    // A non-zero result means the show did not start; e.g. 3 replies
                    // {"code":-1,"errMsg":"ishow==3"}. Zero sends nothing here, as the reply waits
                    // for onAdClose.
                    if (ishow != 0) {
                        JSONObject ret_jsonObj = new JSONObject();
                        try {
                            ret_jsonObj.put("code", -1);
                            ret_jsonObj.put("errMsg", "ishow==" + ishow);
                            CallJS(OPENREWADRVEDIO_FUNC_NAME,ret_jsonObj);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                }
            });
        }
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) { }

        // Clears completion and replies code -1 with both values, e.g.
        // "errcode=40001,errString=..." ; CallJS posts to the UI thread itself, so this can run on
        // any thread.
        @Override
        public void onError(int errcode, String errString) {
            reSet();
            JSONObject ret_jsonObj = new JSONObject();
            try {
                ret_jsonObj.put("code", -1);
                ret_jsonObj.put("errMsg", "errcode="+errcode+",errString="+errString);
                CallJS(OPENREWADRVEDIO_FUNC_NAME,ret_jsonObj);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onAdClose() {
            // The reply is built before reSet, so it carries this ad's result: a finished video
            // then close sends {"code":0,"iscomplete":true,"isRemove":true}.
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    JSONObject ret_jsonObj = new JSONObject();
                    try {
                        ret_jsonObj.put("code", 0);
                        ret_jsonObj.put("iscomplete", iscomplete);
                        CallJS(OPENREWADRVEDIO_FUNC_NAME,ret_jsonObj);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    reSet();
                }
            });
        }

        @Override
        public void onIdle() { }
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) { }
        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) { }
        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }
    };
    /**
     * 0 until the first video request; holds the type after any config override.
     */
    int ad_type = 0;

    /**
     * JS交互类, JS通过 native_launchFunc(funcName, jsonStr) 调用原生功能
     */
    @SuppressLint("JavascriptInterface")
    public class JavascriptBridge {
        @JavascriptInterface
        public void native_launchFunc(String funcName, String jsonStr){
        // Every call except print_log is logged under the "Unity" tag with its name and payload.
        if (!funcName.startsWith("print_log"))
        Log.i("Unity", "funcName="+funcName+",jsonStr="+jsonStr);

        // "logininTrack" also starts with "login", so it is excluded here; without that check
        // tracking calls would be taken as logins. A null funcName throws at the first startsWith.
        if (funcName.startsWith("login") && !funcName.startsWith("logininTrack")){
            LOGIN_FUNC_NAME = funcName;
            loginGame(jsonStr);
        }else if (funcName.startsWith("showBanner")){
            OPENBANNER_FUNC_NAME = funcName;
            showBanner(jsonStr);
        }else if (funcName.startsWith("closeBanner")){
            CLOSEBANNER_FUNC_NAME = funcName;
            closeBanner(jsonStr);
        }else if (funcName.startsWith("showRewardVidio")){
            OPENREWADRVEDIO_FUNC_NAME = funcName;
            showRewardVidio(jsonStr);
        }else if (funcName.startsWith("jumpToH5Game")){
            JUMPTOH5GAME_FUNC_NAME = funcName;
            JumpToH5Game(jsonStr);
        }else if (funcName.startsWith("logininTrack")){
            logininTrack(jsonStr,funcName);
        }else if (funcName.startsWith("registerinTrack")){
            registerinTrack(jsonStr,funcName);
        }else if (funcName.startsWith("setLevelinTrack")){
            setLevelinTrack(jsonStr,funcName);
        }else if (funcName.startsWith("print_log")){
            Log.d("jsLog", "message: "+jsonStr);
        }



    }

}

    /**
     * Lifecycle notices use an empty object with isRemove false, e.g.
     * lsapp_sdk_nativeCallback("lsApp_onResume","{\"isRemove\":false}"), unlike handler replies,
     * which send true.
     */
    public void onResume() {
      CallJS("lsApp_onResume",new JSONObject(),false);
    }

    public void onPause() {
      CallJS("lsApp_onPause",new JSONObject(),false);
    }

    /**
     * Destroys the view when one was given; mWebView keeps its reference after this.
     */
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }



}
