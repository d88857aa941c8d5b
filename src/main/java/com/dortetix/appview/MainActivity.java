/*
 * Hosts the game in a full-screen activity built on ShareInstallUnityActivity, forwards resume and
 * pause to TeaAgent session tracking, and exposes public methods that pass their arguments on to
 * JumpH5Tools for ad and H5 game handling or to the event helpers for register, purchase, level
 * and custom events. It also records the raw screen position of every touch into two fields before
 * normal dispatch.
 */
package com.dortetix.appview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dortetix.tools.JumpH5Tools;
import com.sh.sdk.shareinstall.plugins.unityplugin.ShareInstallUnityActivity;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ShareInstallUnityActivity
{
	private int rawX;
	private int rawY;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before any content view is added, so it is called ahead
		// of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//设置全屏并隐藏虚拟导航键
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // IMMERSIVE together with HIDE_NAVIGATION keeps the navigation bar hidden until the user
        // swipes from the edge.
        getWindow().getAttributes().systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	}
	
	@Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume is paired with the TeaAgent.onPause call in onPause, so the tracked session
        // follows the activity being in the foreground.
        TeaAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TeaAgent.onPause(this);
    }
	
	@Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
    }
    
    // 解析H5游戏配置
   public void ParseH5AdInfo(String json_str){
    	JumpH5Tools.GetCurInstance().ParseH5AdInfo(json_str);
    }
	
	//进入H5页面
    public void EnterToH5Game(String json_str){
    	JumpH5Tools.GetCurInstance().EnterToH5Game(this,json_str);
    }
    
    //发送注册事件
    public void setRegister(String method,boolean is_success)
    {
    	EventUtils.setRegister(method,is_success);
    }
    
    //发送支付事件
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount)
    {
    	EventUtils.setPurchase(content_type,content_name,content_id,content_num,payment_channel,currency,is_success,currency_amount);
    }
    
    //发送升级事件
    public void setUpdateLevel(int level)
    {
    	EventUtils.setUpdateLevel(level);
    }
    
    //有用户行为事件接入的需求时
    public void onEventV3(String btn_name,String params){

    	// Parses params of the form "k1:v1;k2:v2" into {"k1":"v1","k2":"v2"}, with every value
    	// kept as a string. A piece with no colon is skipped. "t:1:2" keeps only "t":"1". A
    	// repeated key keeps its last value. An empty params string gives an empty object. If a
    	// put fails, the pieces collected so far are still sent.
    	JSONObject uploadParam = new JSONObject();
		try {
	//string =参数1:参数内容1; 参数2:参数内容2; .....
			String[] temps = params.split(";");
			
			for (int i = 0; i < temps.length; i++) {
                String[] temp_item = temps[i].split(":");	
                if (temp_item.length > 1) {
                	uploadParam.put(temp_item[0], temp_item[1]);
				}
		    }
        } catch (JSONException e) {
	 e.printStackTrace();
        }

        AppLogNewUtils.onEventV3(btn_name, uploadParam);
	}
    
    public void setUserUniqueID(String uniqueid){
    	// A null or empty id, or the literal text "null", clears the id by passing null instead.
    	if (uniqueid == null || uniqueid.isEmpty() || uniqueid.equals("null")) {
        	TeaAgent.setUserUniqueID(null);
        }else {
        	TeaAgent.setUserUniqueID(uniqueid);
		}
    	Log.d("Unity", "setUserUniqueID=="+uniqueid);
    }
    
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Coordinates are screen-absolute and truncated to int. The event is always handed on
		// unchanged, so touch handling is not affected.
		rawX = (int)ev.getRawX();
		rawY = (int)ev.getRawY();
		Log.i("Unity", "position_X:"+String.valueOf(rawX));
		Log.i("Unity", "position_Y:"+String.valueOf(rawY));
		return super.dispatchTouchEvent(ev);
	}

}
