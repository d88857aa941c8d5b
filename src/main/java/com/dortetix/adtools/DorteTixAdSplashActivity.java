/*
 * Runs the app's launch screen. It goes full screen, loads the splash layout by resource name,
 * makes sure three runtime permissions are held, and then downloads a JSON ad config with Volley.
 * The config picks a CSJ splash ad, a GDT splash ad or none. HTTP errors, bad JSON, a closed or
 * unknown ad type and denied permissions all lead to goToMainActivity, which starts the activity
 * named in the meta-data and finishes this one. The splash ad objects receive this activity, and
 * GDTSplashAd returns to it through ISplashAd.goToMainActivity.
 */
package com.dortetix.adtools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen flow: request runtime permissions, then fetch the ad config from the
 * "url_adsplash" meta-data URL. Depending on it, show a CSJ or GDT splash or go straight to the
 * activity named by "dortetixMainActName".
 */
public class DorteTixAdSplashActivity extends Activity implements ISplashAd {

    Context mContext;
    /**
     * Wall-clock start of the config request in milliseconds; ParseJson logs the elapsed time
     * against it.
     */
    long time1 = 0;
    /**
     * Private result codes for OnHttpResult; only these two are acted on, and any other code is
     * ignored.
     */
    private static final int RESPONSE_RESULT_OK = 3001;
    private static final int RESPONSE_RESULT_ERROR = 3002;

    /**
     * Set only when the permission result is a denial or carries another request code; ParseJson
     * reads it to pick the config key.
     */
    private boolean IsGoToSetPermissions = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws; the window flags
        // below are also set before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getAttributes().systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        mContext = this;
        // The layout id is looked up by name at run time, so it resolves to 0 if no layout has
        // that name.
        setContentView(Utils.GetlayoutIdentifier(mContext, "ad_splash_view"));
        getWindow().setFormat(PixelFormat.RGBX_8888);
        //Android6.0之后需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            // Below API 23 permissions are granted at install, so the config is fetched at once.
            SendHttp();
        }

    }


    /**
     * Sets full-screen flags on the given view by API level: a fixed flag value on API 12 to 18,
     * and fullscreen, hidden navigation and sticky immersive from KitKat on. On API 11 and below
     * nothing is set.
     */
    protected void setStickFullScreen(View v) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            int uiOptions = 8;
            v.setSystemUiVisibility(uiOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            v.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Sends one GET to the URL in the url_adsplash meta-data on a fresh Volley queue. Both
     * listeners stop that queue and pass the outcome to OnHttpResult.
     */
    void SendHttp() {
        time1 = System.currentTimeMillis();
        final RequestQueue mQueue = Volley.newRequestQueue(mContext);
        String url = Utils.getApplicationMetaData(mContext, "url_adsplash");
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // One request per queue: its worker threads stop once the result is in.
                mQueue.stop();
                Log.d("TAG", response);
                OnHttpResult(RESPONSE_RESULT_OK, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mQueue.stop();
                Log.e("TAG", error.getMessage(), error);
                OnHttpResult(RESPONSE_RESULT_ERROR, error.getMessage());
            }
        });
        mQueue.add(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts the handling onto the UI thread, so parsing, ad creation and navigation run there
     * whatever thread calls in. ParseJson's catch block also comes back here with the error code.
     */
    void OnHttpResult(final int code, final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == RESPONSE_RESULT_OK) {
                    ParseJson(result);
                } else if (code == RESPONSE_RESULT_ERROR) {
                    goToMainActivity();
                }
            }
        });
    }


    /**
     * Expects an object like {"ad_open": true, "<key>": {"ad_type": "gdt", "code_id": "..."}},
     * where <key> is the meta-data value of the chosen entry. If ad_open is false, it goes
     * straight to the main activity. A missing field or malformed JSON throws JSONException, which
     * takes the error path and so also ends at the main activity.
     */
    void ParseJson(String json_str) {
        try {
            Log.d("Unity", "获取耗时==" + (System.currentTimeMillis() - time1));
            // IsGoToSetPermissions selects the config entry: "dortetixCSJSplash" when set,
            // "dortetixSplash" otherwise.
            String key = Utils.getApplicationMetaData(mContext, IsGoToSetPermissions ? "dortetixCSJSplash" : "dortetixSplash");
            JSONObject jsonObject = new JSONObject(json_str);
            boolean ad_open = jsonObject.getBoolean("ad_open");
            if (!ad_open)
                goToMainActivity();
            else {
                JSONObject cur_josn = jsonObject.getJSONObject(key);
                String ad_type = cur_josn.getString("ad_type");
                String code_id = cur_josn.getString("code_id");
                // Only the exact strings csj and gdt start an ad, and any other ad_type falls back
                // to the main activity. The new ad object is not stored; it is handed this
                // activity and the code id.
                if (ad_type.equals("csj")) {
                    new CSJSplashAd(DorteTixAdSplashActivity.this, code_id);
                } else if (ad_type.equals("gdt")) {
                    new GDTSplashAd(DorteTixAdSplashActivity.this, code_id);
                } else {
                    goToMainActivity();
                }
            }
        } catch (JSONException error) {
            Log.e("TAG", error.getMessage(), error);
            OnHttpResult(RESPONSE_RESULT_ERROR, error.getMessage());
        }
    }

    @Override
    public void goToMainActivity() {
        // Several splash ad paths (fallback, timeout, error, skip, time over) can end here; only
        // the first one leaves.
        if (isFinishing()) {
            return;
        }
        try {
            // With no dortetixMainActName meta-data the name is "0". Class.forName then fails, the
            // error is only logged, and the activity stays on the splash screen.
            String clsName = Utils.getApplicationMetaData(mContext, "dortetixMainActName");
            Class<?> clz = Class.forName(clsName);
            Intent i = new Intent(mContext, clz);
            startActivity(i);
            // finish marks the activity as finishing, so later calls return at the guard above.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("Unity", e.toString());
        }

    }


    /**
     * 申请定位权限和设备信息权限
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, out of phone state, external storage
        // write and fine location.
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接请求广告配置
        if (lackedPermission.size() == 0) {
            SendHttp();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult, where any
            // other code counts as a denial.
            requestPermissions(requestPermissions, 1024);
        }

    }

    /**
     * Returns false at the first denied entry. An empty array counts as all granted and so leads
     * to SendHttp.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a full grant fetches the ad config. A single denial skips ads entirely: it sets
        // IsGoToSetPermissions and goes to the main activity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            SendHttp();
        } else {
            IsGoToSetPermissions = true;
            goToMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back and Home key codes it returns true without calling super, so their default
        // handling does not run on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
