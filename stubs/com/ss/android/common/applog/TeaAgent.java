/* Stand-in for the analytics SDK, which can't be had here: a small replacement that keeps its
   record in the log, one line per event under tag "AppLog", with the user id and the app name,
   channel and aid given at init. */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaAgent {
    private static TeaConfig config;
    private static String userUniqueId;

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
        onEvent("init", new JSONObject());
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        onEvent("set_user_unique_id", new JSONObject());
    }

    public static void onResume(Context context) {
        onEvent("resume", page(context));
    }

    public static void onPause(Context context) {
        onEvent("pause", page(context));
    }

    private static JSONObject page(Context context) {
        try {
            return new JSONObject().put("page", context.getClass().getName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records one event; the analytics calls of this stand-in all end here. */
    public static void onEvent(String event, JSONObject params) {
        String app = config == null ? "app=?" : "app=" + config.appName + " channel=" + config.channel + " aid=" + config.aid;
        String user = userUniqueId == null ? "(none)" : "\"" + userUniqueId + "\"";
        Log.i("AppLog", event + " " + params + " user=" + user + " " + app);
    }
}
