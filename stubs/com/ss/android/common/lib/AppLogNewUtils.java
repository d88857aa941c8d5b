/* Stand-in for the analytics SDK's custom-event call, which can't be had here: records the event
   through TeaAgent. */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        TeaAgent.onEvent(event, params);
    }
}
