/*
 * Receives WeChat SDK callbacks. The intent that starts or reaches the activity goes to
 * IWXAPI.handleIntent, which calls back onReq or onResp. A login-auth response reports either its
 * code or "AUTH_ERROR" to WeChatLoginManager with type 6. Any failed response shows a toast, and
 * the activity then finishes.
 */
package com.dortetix.carmoney.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dortetix.wechat.tools.WeChatLoginManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登陆回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "WXEntryActivity";
    private  IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is created here and reused by onNewIntent for later intents.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 接收到分享于微信的请求，并调用 api 中的 handleIntent 方法，然后 api 会回调 WXEntryActivity 中的 onReq 方法
        try {
            Intent intent= getIntent();
            api.handleIntent(intent,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG,"onReq 请求 =="+JSON.toJSONString(baseReq));
        // Requests are only logged, and the activity closes right away.
        finish();
    }

    @Override
    public void onResp( BaseResp resp) {
        Log.d(TAG, "onResp(BaseResp resp)=="+JSON.toJSONString(resp));
        Log.d(TAG,String.format("BaseResp--B:resp.errStr=%s\nresp.openId=%s\nresp.transaction=%s\nresp.errCode=%s",
                resp.errStr,resp.openId,resp.transaction,resp.errCode));
         Log.d(TAG, "resp.getType()=="+resp.getType());
		// A successful response of any non-auth type produces no callback and only finishes.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK){
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { // 登录授权 
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				String wxCode = sendResp.code; 
				//成功, 授权code返回
				WeChatLoginManager.OnJavaBackMsg(6,wxCode);
			}

		}else{
			// Only auth failures are reported back, but the toast below appears for failures of
			// every type.
			if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
				//失败
				WeChatLoginManager.OnJavaBackMsg(6, "AUTH_ERROR");
			}
			// 错误码: -4 用户拒绝授权, -2 用户取消, -5 不支持
			String code = "未知错误";
			// An error code other than these three keeps the default "未知错误" text.
			switch(resp.errCode){
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				code = "用户拒绝授权";
			break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				code = "不支持的平台";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				code = "用户取消";
				break;
			}
			Toast.makeText(this,code, Toast.LENGTH_SHORT).show();

		}
        // Reached on every path, so the activity does not stay open after a response.
        finish();
    }

}
