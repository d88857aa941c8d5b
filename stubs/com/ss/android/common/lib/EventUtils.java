/* Stand-in for the analytics SDK's preset events, which can't be had here: records each event
   with its values through TeaAgent. */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUtils {
    public static void setRegister(String method, boolean is_success) {
        record("register", "method", method, "is_success", is_success);
    }

    public static void setPurchase(String content_type, String content_name, String content_id, int content_num,
                                   String payment_channel, String currency, boolean is_success, int currency_amount) {
        record("purchase", "content_type", content_type, "content_name", content_name, "content_id", content_id,
                "content_num", content_num, "payment_channel", payment_channel, "currency", currency,
                "is_success", is_success, "currency_amount", currency_amount);
    }

    public static void setUpdateLevel(int level) {
        record("update_level", "level", level);
    }

    private static void record(String event, Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TeaAgent.onEvent(event, params);
    }
}
